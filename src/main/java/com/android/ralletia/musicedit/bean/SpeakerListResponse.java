/*
 * Reply carrying the available voices as SpeakerBean entries alongside BaseResponse's status
 * fields. The list is empty, not null, when the key is omitted.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpeakerListResponse extends BaseResponse {

    @SerializedName("speakerBeanList")
    public List<SpeakerBean> speakerBeanList = new ArrayList<>();
}
