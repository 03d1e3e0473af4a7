/*
 * Reply to a VIP status query: the BaseResponse status fields plus an isVip flag and a VIP record
 * that starts as an empty object, not null.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.android.ralletia.musicedit.pay.VipRecordBean;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 查询是否是会员返回
 * </pre>
 */
@Keep
public class QueryVipResponse extends BaseResponse {

    @SerializedName("isVip")
    public boolean isVip = false;

    @SerializedName("vipRecord")
    public VipRecordBean vipRecord = new VipRecordBean();
}
