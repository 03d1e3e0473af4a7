/*
 * Gson payload for a problem report: app identity, report text, contact number, device details and
 * three spare remark fields. It does not extend BaseRequest, so appName, packageName and appCode
 * start empty or 0 and must be set by the caller.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 问题上报
 * </pre>
 */
@Keep
public class ReportToServerBean {

    @SerializedName("appName")
    public String appName = "";

    @SerializedName("packageName")
    public String packageName = "";

    @SerializedName("appCode")
    public int appCode = 0;

    @SerializedName("reportContent")
    public String reportContent = "";

    @SerializedName("phoneNumber")
    public String phoneNumber = "";

    @SerializedName("deviceInfo")
    public String deviceInfo = "";

    @SerializedName("remark1")
    public String remark1 = "";

    @SerializedName("remark2")
    public String remark2 = "";

    @SerializedName("remark3")
    public String remark3 = "";
}
