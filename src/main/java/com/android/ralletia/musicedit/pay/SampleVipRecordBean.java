/*
 * A compact VIP payment record that Gson stores under numeric keys. It can also be built from a
 * '|'-separated string: toString joins the eight fields in the order parseString reads them. copy
 * fills it from a VipRecordBean by taking only the fields the two classes share.
 */
package com.android.ralletia.musicedit.pay;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;

import constants.ConstantsHolder;
import com.google.gson.annotations.SerializedName;

@Keep
public class SampleVipRecordBean {
    @SerializedName("1")
    public String userId = "";
    @SerializedName("2")
    public String packageName = "";
    @SerializedName("3")
    public String platformName = "";
    @SerializedName("4")
    public int appVersion;
    @SerializedName("5")
    public long payTimeStamp = System.currentTimeMillis();
    @SerializedName("6")
    public long payServerTimeStamp;
    @SerializedName("7")
    public int vipType = -1;
    @SerializedName("9")
    public String remark1 = "";

    public SampleVipRecordBean() {
        // Touches ConstantsHolder so its static state is loaded
        HashMap map = ConstantsHolder.map;
    }

    public static SampleVipRecordBean parseString(String vipInfo) {
        SampleVipRecordBean sampleVipRecordBean = new SampleVipRecordBean();
        // Null or empty input returns a record with defaults: empty strings, payTimeStamp set to
        // now, and vipType -1.
        if (TextUtils.isEmpty(vipInfo)) {
            return sampleVipRecordBean;
        }
        String[] split = vipInfo.split("\\|");
        // split drops trailing empty parts, so "u|p|x|1|2|3|" yields six parts and returns
        // defaults.
        if (split.length < 7) {
            return sampleVipRecordBean;
        }
        sampleVipRecordBean.userId = split[0];
        sampleVipRecordBean.packageName = split[1];
        sampleVipRecordBean.platformName = split[2];
        // i2 ends as the index just past the field whose parse failed, or 7 if all succeed; for
        // "u|p|x|abc|5|6|7" appVersion fails, i2 stays 4, remark1 becomes "5", and the later
        // numbers keep their defaults.
        int i2 = 4;
        try {
            sampleVipRecordBean.appVersion = Integer.parseInt(split[3]);
            i2 = 5;
            sampleVipRecordBean.payTimeStamp = Long.parseLong(split[4]);
            i2 = 6;
            sampleVipRecordBean.payServerTimeStamp = Long.parseLong(split[5]);
            i2 = 7;
            sampleVipRecordBean.vipType = Integer.parseInt(split[6]);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // With exactly seven parts and every number parsed, remark1 stays empty.
        if (i2 < split.length) {
            sampleVipRecordBean.remark1 = split[i2];
        }
        return sampleVipRecordBean;
    }

    /**
     * payResultJson, expirationTimeStamp and remark2 to remark8 of the source are not carried
     * over.
     */
    public void copy(VipRecordBean source) {
        this.userId = source.userId;
        this.packageName = source.packageName;
        this.platformName = source.platformName;
        this.appVersion = source.appVersion;
        this.payTimeStamp = source.payTimeStamp;
        this.payServerTimeStamp = source.payServerTimeStamp;
        this.vipType = source.vipType;
        this.remark1 = source.remark1;
    }

    @Override
    public String toString() {
        return this.userId + "|" + this.packageName + "|" + this.platformName + "|" + this.appVersion + "|" + this.payTimeStamp + "|" + this.payServerTimeStamp + "|" + this.vipType + "|" + this.remark1;
    }
}
