package com.android.ralletia.musicedit.pay;

import androidx.annotation.Keep;

import java.util.HashMap;

import config.ConstantsHolder;
import json.JsonKey;

/**
 * Full VIP record serialized under named keys. SampleVipRecordBean.copy reads a subset of these
 * fields.
 */
@Keep
public class VipRecordBean {
    @JsonKey("userId")
    public String userId = "";
    @JsonKey("packageName")
    public String packageName = "";
    @JsonKey("platformName")
    public String platformName = "";
    @JsonKey("appVersion")
    public int appVersion;
    /**
     * Defaults to the local creation time in milliseconds, while payServerTimeStamp stays 0 until
     * set.
     */
    @JsonKey("payTimeStamp")
    public long payTimeStamp = System.currentTimeMillis();
    @JsonKey("payServerTimeStamp")
    public long payServerTimeStamp;
    /**
     * -1 is the default before a type is assigned.
     */
    @JsonKey("vipType")
    public int vipType = -1;
    @JsonKey("payResultJson")
    public String payResultJson = "";
    @JsonKey("expirationTimeStamp")
    public long expirationTimeStamp;
    @JsonKey("remark1")
    public String remark1 = "";
    @JsonKey("remark2")
    public String remark2 = "";
    @JsonKey("remark3")
    public String remark3 = "";
    @JsonKey("remark4")
    public String remark4 = "";
    @JsonKey("remark5")
    public String remark5 = "";
    @JsonKey("remark6")
    public String remark6 = "";
    @JsonKey("remark7")
    public String remark7 = "";
    @JsonKey("remark8")
    public String remark8 = "";

    public VipRecordBean() {
        // Touches ConstantsHolder so its static state is loaded
        HashMap map = ConstantsHolder.map;
    }
}
