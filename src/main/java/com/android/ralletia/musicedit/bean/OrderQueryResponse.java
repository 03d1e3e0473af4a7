/*
 * Gson model for an order lookup result: the order and trade identifiers, finish time, attached
 * data, a message, and the payment state mapped onto the PayStatus enum.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import app.audio.edit.PayStatus;

import com.google.gson.annotations.SerializedName;

@Keep
public class OrderQueryResponse {
    @SerializedName("finishTime")
    public String finishTime;

    @SerializedName("outTradeNo")
    public String outTradeNo;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("attach")
    public String attach;

    @SerializedName("resultMsg")
    public String resultMsg;

    @SerializedName("orderStatusEnum")
    public PayStatus orderStatusEnum;
}
