/*
 * A full VIP payment record that Gson serializes under its field names. It holds the fields of
 * SampleVipRecordBean plus the raw payment result JSON, an expiration timestamp, and seven more
 * remark strings.
 */
package com.android.ralletia.musicedit.pay;

import androidx.annotation.Keep;

import java.util.HashMap;

import constants.ConstantsHolder;
import com.google.gson.annotations.SerializedName;

@Keep
public class VipRecordBean {
    @SerializedName("userId")
    public String userId = "";
    @SerializedName("packageName")
    public String packageName = "";
    @SerializedName("platformName")
    public String platformName = "";
    @SerializedName("appVersion")
    public int appVersion;
    /**
     * Defaults to the creation time in milliseconds since the epoch.
     */
    @SerializedName("payTimeStamp")
    public long payTimeStamp = System.currentTimeMillis();
    @SerializedName("payServerTimeStamp")
    public long payServerTimeStamp;
    /**
     * Stays -1 until a type is set.
     */
    @SerializedName("vipType")
    public int vipType = -1;
    @SerializedName("payResultJson")
    public String payResultJson = "";
    @SerializedName("expirationTimeStamp")
    public long expirationTimeStamp;
    @SerializedName("remark1")
    public String remark1 = "";
    @SerializedName("remark2")
    public String remark2 = "";
    @SerializedName("remark3")
    public String remark3 = "";
    @SerializedName("remark4")
    public String remark4 = "";
    @SerializedName("remark5")
    public String remark5 = "";
    @SerializedName("remark6")
    public String remark6 = "";
    @SerializedName("remark7")
    public String remark7 = "";
    @SerializedName("remark8")
    public String remark8 = "";

    public VipRecordBean() {
        // Touches ConstantsHolder so its static state is loaded
        HashMap map = ConstantsHolder.map;
    }
}
