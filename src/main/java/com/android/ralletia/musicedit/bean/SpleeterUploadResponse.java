/*
 * Reply to a separation upload, returning the task id and file hash that SpleeterTaskQueryRequest
 * also carries.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterUploadResponse extends BaseResponse {
    @SerializedName("taskId")
    public long taskId;

    @SerializedName("fileMd5")
    public String fileMd5;
}
