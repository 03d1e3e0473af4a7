package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.android.ralletia.musicedit.pay.VipRecordBean;

import u9.b_2;

/**
 * <pre>
 *     desc   : 查询是否是会员返回
 * </pre>
 */
@Keep
public class QueryVipResponse extends BaseResponse {

    @b_2("isVip")
    public boolean isVip = false;

    /**
     * vipRecord starts as a new object, so it is non-null unless overwritten.
     */
    @b_2("vipRecord")
    public VipRecordBean vipRecord = new VipRecordBean();
}
