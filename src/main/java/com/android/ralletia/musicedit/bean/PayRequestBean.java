/*
 * Builds an order-creation request. App name, package, version and platform come from
 * BaseRequest's constructor, and this class adds payment type, VIP tier, amount, user identifiers
 * and free-form marks.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 请求创建订单
 * </pre>
 */
@Keep
public class PayRequestBean extends BaseRequest {

    @SerializedName("payType")
    public int payType = 0; // 支付方式

    /**
     * Defaults to -1 while payType defaults to 0, so a request sent without setting vipType
     * carries -1.
     */
    @SerializedName("vipType")
    public int vipType = -1;

    @SerializedName("orderId")
    public String orderId = "";

    /**
     * The amount is sent as a string, not a number.
     */
    @SerializedName("amount")
    public String amount = "";

    @SerializedName("orderDesc")
    public String orderDesc = ""; // 订单描述

    @SerializedName("userId")
    public String userId = "";

    @SerializedName("openId")
    public String openId = "";

    @SerializedName("orderAttach")
    public String orderAttach = ""; // 订单备注

    @SerializedName("mark1")
    public String mark1 = "";

    @SerializedName("mark2")
    public String mark2 = "";

    @SerializedName("mark3")
    public String mark3 = "";

    @SerializedName("mark4")
    public String mark4 = "";
}
