package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Objects;

import u9.b_2;

import constants.ConstantsHolder;

/**
 * Kept out of code shrinking.
 */
@Keep
public class VipPriceItem {

    @b_2("packageName")
    public String packageName = "";
    @b_2("platformName")
    public String platformName = "android";
    @b_2("desc")
    public String desc = "";
    @b_2("vipType")
    public int vipType = -1;
    @b_2("price")
    public String price = "";
    @b_2("sku")
    public String sku = "";
    @b_2("order")
    public int order;
    @b_2("oldPrice")
    public float oldPrice;
    @b_2("newPrice")
    public float newPrice;

    public VipPriceItem() {
        // 读取常量以确保 ConstantsHolder 已初始化
        HashMap<?, ?> constants = ConstantsHolder.map;
    }

    /**
     * All nine fields take part. Float.compare treats NaN as equal to itself and 0.0 as different
     * from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipPriceItem that = (VipPriceItem) o;
        return Float.compare(oldPrice, that.oldPrice) == 0 && Float.compare(newPrice, that.newPrice) == 0 && vipType == that.vipType && order ==
                that.order && Objects.equals(packageName, that.packageName) && Objects.equals(platformName, that.platformName)
                && Objects.equals(desc, that.desc) && Objects.equals(price, that.price) && Objects.equals(sku, that.sku);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so a field added or dropped must change in both.
        return Objects.hash(packageName, platformName, oldPrice, newPrice, desc, vipType, order, price, sku);
    }
}
