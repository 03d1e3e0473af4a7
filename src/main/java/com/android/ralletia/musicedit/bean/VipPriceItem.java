/*
 * Gson model of one VIP price option: package, platform, description, VIP type, price text, sku,
 * display order, and old and new prices. Gson builds it through the no-arg constructor, so the
 * field defaults (platform "android", vipType -1, empty strings) stay in place for keys missing
 * from the JSON.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import constants.ConstantsHolder;

@Keep
public class VipPriceItem {

    @SerializedName("packageName")
    public String packageName = "";
    @SerializedName("platformName")
    public String platformName = "android";
    @SerializedName("desc")
    public String desc = "";
    @SerializedName("vipType")
    public int vipType = -1;
    @SerializedName("price")
    public String price = "";
    @SerializedName("sku")
    public String sku = "";
    @SerializedName("order")
    public int order;
    @SerializedName("oldPrice")
    public float oldPrice;
    @SerializedName("newPrice")
    public float newPrice;

    public VipPriceItem() {
        // 读取常量以确保 ConstantsHolder 已初始化
        HashMap<?, ?> constants = ConstantsHolder.map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipPriceItem that = (VipPriceItem) o;
        // Compares all nine fields. Float.compare makes NaN equal to itself and treats 0.0 and
        // -0.0 as different.
        return Float.compare(oldPrice, that.oldPrice) == 0 && Float.compare(newPrice, that.newPrice) == 0 && vipType == that.vipType && order ==
                that.order && Objects.equals(packageName, that.packageName) && Objects.equals(platformName, that.platformName)
                && Objects.equals(desc, that.desc) && Objects.equals(price, that.price) && Objects.equals(sku, that.sku);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal items give equal hashes.
        return Objects.hash(packageName, platformName, oldPrice, newPrice, desc, vipType, order, price, sku);
    }
}
