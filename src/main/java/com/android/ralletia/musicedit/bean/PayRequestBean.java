package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * <pre>
 *     desc   : 请求创建订单
 * </pre>
 */
@Keep
public class PayRequestBean extends BaseRequest {

    /**
     * The app and platform fields come from BaseRequest at construction. payType starts at 0,
     * vipType at -1, and every string field starts empty rather than null.
     */
    @b_2("payType")
    public int payType = 0; // 支付方式

    @b_2("vipType")
    public int vipType = -1;

    @b_2("orderId")
    public String orderId = "";

    @b_2("amount")
    public String amount = "";

    @b_2("orderDesc")
    public String orderDesc = ""; // 订单描述

    @b_2("userId")
    public String userId = "";

    @b_2("openId")
    public String openId = "";

    @b_2("orderAttach")
    public String orderAttach = ""; // 订单备注

    @b_2("mark1")
    public String mark1 = "";

    @b_2("mark2")
    public String mark2 = "";

    @b_2("mark3")
    public String mark3 = "";

    @b_2("mark4")
    public String mark4 = "";
}
