/*
 * Gson model for a QQ login result: token, expiry values, cost timings, platform keys and a return
 * code, all private.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QQLoginResultInfo {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("authority_cost")
    private int authorityCost;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("expires_time")
    private long expiresTime;

    @SerializedName("login_cost")
    private int loginCost;

    @SerializedName("msg")
    private String msg;

    /**
     * Only openid has a getter and setter, so Gson can fill the other fields but no other class
     * can read them without reflection.
     */
    @SerializedName("openid")
    private String openid;

    @SerializedName("pay_token")
    private String payToken;

    @SerializedName("pf")
    private String pf;

    @SerializedName("pfkey")
    private String pfkey;

    @SerializedName("query_authority_cost")
    private int queryAuthorityCost;

    @SerializedName("ret")
    private int ret;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
