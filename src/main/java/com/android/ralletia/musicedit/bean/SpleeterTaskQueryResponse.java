/*
 * Reply to a separation status query. taskBean starts as a new PENDING task rather than null.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterTaskQueryResponse extends BaseResponse {
    @SerializedName("taskBean")
    public SpleeterTaskBean taskBean = new SpleeterTaskBean();
}
