/*
 * Empty request type; everything it sends comes from BaseRequest.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

@Keep
public class VipPriceRequest extends BaseRequest{

}
