/*
 * Gson model of an extraction response: a code, a message and a data block holding a play address,
 * description, cover, picture list, music link and loosely typed size and type.
 */
package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoExtractResponse extends BaseResponse {

    @SerializedName("code")
    public Object code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public DataDTO data;

    /**
     * Returns true when data exists and holds at least one usable resource: a play address, a
     * music link or a non-empty pics list. The code and message fields are never checked.
     */
    public boolean isValid() {
        if (null == data) {
            return false;
        }
        if (!TextUtils.isEmpty(data.playAddr)) {
            return true;
        }
        if (!TextUtils.isEmpty(data.music)) {
            return true;
        }
        if (null != data.pics && data.pics.size() > 0) {
            return true;
        }
        return false;
    }

    @Keep
    public static class DataDTO {

        @SerializedName("playAddr")
        public String playAddr;
        @SerializedName("desc")
        public String desc;
        @SerializedName("size")
        public Object size;
        @SerializedName("cover")
        public String cover;

        /**
         * Starts empty, but an explicit JSON null makes Gson overwrite it with null, which is why
         * isValid checks for null.
         */
        @SerializedName("pics")
        public List<String> pics = new ArrayList<>();

        @SerializedName("type")
        public Object type;

        @SerializedName("music")
        public String music;
    }
}
