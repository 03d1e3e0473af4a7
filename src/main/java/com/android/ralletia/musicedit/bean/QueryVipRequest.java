package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

/**
 * <pre>
 *     desc   : 查询是否是会员请求
 * </pre>
 */
@Keep
public class QueryVipRequest extends BaseRequest {
    /**
     * userId starts null, unlike the empty-string defaults in BaseRequest.
     */
    public String userId;
}
