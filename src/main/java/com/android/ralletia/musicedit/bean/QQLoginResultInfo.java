package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * Only openid has a getter and setter. The other fields cannot be read or set from outside this
 * class through normal access.
 */
@Keep
public class QQLoginResultInfo {

    @b_2("access_token")
    private String accessToken;

    @b_2("authority_cost")
    private int authorityCost;

    @b_2("expires_in")
    private int expiresIn;

    @b_2("expires_time")
    private long expiresTime;

    @b_2("login_cost")
    private int loginCost;

    @b_2("msg")
    private String msg;

    @b_2("openid")
    private String openid;

    @b_2("pay_token")
    private String payToken;

    @b_2("pf")
    private String pf;

    @b_2("pfkey")
    private String pfkey;

    @b_2("query_authority_cost")
    private int queryAuthorityCost;

    @b_2("ret")
    private int ret;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
