/*
 * Status query for a separation job, naming it by file hash and task id on top of BaseRequest's
 * app fields.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterTaskQueryRequest extends BaseRequest{
    @SerializedName("fileMd5")
    public String fileMd5;

    @SerializedName("taskId")
    public long taskId;
}
