/*
 * Starts a separation job. It identifies the audio by file hash, picks a SEPARATE_* task type
 * (SEPARATE_TWO_ITEM by default) and passes the VIP flag.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterUploadRequest extends BaseRequest {
    @SerializedName("fileMd5")
    public String fileMd5 = "";

    @SerializedName("taskType")
    public int taskType = SpleeterTaskBean.SEPARATE_TWO_ITEM;

    @SerializedName("isVip")
    public boolean isVip;
}
