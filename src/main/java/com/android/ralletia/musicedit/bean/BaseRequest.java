package com.android.ralletia.musicedit.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.google.gson.annotations.SerializedName;
import app.audioutil.VersionUtils;

/**
 * <pre>
 *     desc   : 所有请求基类
 * </pre>
 */
@Keep
public class BaseRequest {

    @SerializedName("appName")
    public String appName = "";

    @SerializedName("packageName")
    public String packageName = "";

    @SerializedName("appVersion")
    public int appVersion;

    @SerializedName("platformName")
    public String platformName = "";

    /**
     * Fills the common fields from RalleTiaApplication.appContext when it is non-null. Otherwise the
     * strings stay empty and appVersion stays 0 until init is called.
     */
    public BaseRequest() {
        Context context = RalleTiaApplication.appContext;
        if (context != null) {
            init(context);
        }
    }

    /**
     * A null context is ignored and leaves the current values. platformName is always "android",
     * never read from the context.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        this.appName = context.getString(R.string.app_name);
        this.packageName = context.getPackageName();
        this.appVersion = VersionUtils.getVersionCode(context);
        this.platformName = "android";
    }
}
