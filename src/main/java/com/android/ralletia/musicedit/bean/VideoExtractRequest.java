/*
 * Request body whose only field, url, Gson serializes under the key "url".
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoExtractRequest extends BaseRequest {

    @SerializedName("url")
    public String url;
}
