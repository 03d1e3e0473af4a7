package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

@Keep
public class SpeakerListResponse extends BaseResponse {

    /**
     * Starts as an empty list, so it can be iterated before any data arrives.
     */
    @b_2("speakerBeanList")
    public List<SpeakerBean> speakerBeanList = new ArrayList<>();
}
