package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * Adds only the url to BaseRequest and is kept out of code shrinking.
 */
@Keep
public class VideoExtractRequest extends BaseRequest {

    @b_2("url")
    public String url;
}
