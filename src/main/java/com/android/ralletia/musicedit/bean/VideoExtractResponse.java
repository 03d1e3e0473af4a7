package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

@Keep
public class VideoExtractResponse extends BaseResponse {

    @b_2("code")
    public Object code;

    @b_2("message")
    public String message;

    @b_2("data")
    public DataDTO data;

    /**
     * True when data exists and has a playAddr, a music value or at least one pic. Code and
     * message are not checked.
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

        @b_2("playAddr")
        public String playAddr;
        @b_2("desc")
        public String desc;
        @b_2("size")
        public Object size;
        @b_2("cover")
        public String cover;

        /**
         * Starts empty, but isValid still checks for null.
         */
        @b_2("pics")
        public List<String> pics = new ArrayList<>();

        @b_2("type")
        public Object type;

        @b_2("music")
        public String music;
    }
}
