package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * <pre>
 *     desc   : 问题上报
 * </pre>
 */
@Keep
public class ReportToServerBean {

    /**
     * This does not extend BaseRequest, so appName, packageName and appCode stay empty or 0 until
     * the caller sets them.
     */
    @b_2("appName")
    public String appName = "";

    @b_2("packageName")
    public String packageName = "";

    @b_2("appCode")
    public int appCode = 0;

    @b_2("reportContent")
    public String reportContent = "";

    @b_2("phoneNumber")
    public String phoneNumber = "";

    @b_2("deviceInfo")
    public String deviceInfo = "";

    @b_2("remark1")
    public String remark1 = "";

    @b_2("remark2")
    public String remark2 = "";

    @b_2("remark3")
    public String remark3 = "";
}
