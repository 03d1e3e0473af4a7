package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import app.audio.edit.PayStatus;

import u9.b_2;

/**
 * Order query result. Every field, orderStatusEnum included, starts null until filled.
 */
@Keep
public class OrderQueryResponse {
    @b_2("finishTime")
    public String finishTime;

    @b_2("outTradeNo")
    public String outTradeNo;

    @b_2("orderId")
    public String orderId;

    @b_2("attach")
    public String attach;

    @b_2("resultMsg")
    public String resultMsg;

    @b_2("orderStatusEnum")
    public PayStatus orderStatusEnum;
}
