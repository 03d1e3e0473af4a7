/*
 * Gson model for the profile returned after a QQ login: location, several avatar image addresses,
 * gender, VIP flags and level, nickname, and a return code with its message. Every field is
 * private and exposed through a plain getter and setter pair, so callers read values only through
 * these accessors while Gson fills the fields by reflection.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QQLoginUserInfo {

    @SerializedName("city")
    private String city;

    /**
     * The six avatar fields map JSON keys with numeric and qq suffixes onto camel-case Java names.
     * The SerializedName values, not the field names, must match the JSON.
     */
    @SerializedName("figureurl")
    private String figureurl;

    @SerializedName("figureurl_1")
    private String figureurl1;

    @SerializedName("figureurl_2")
    private String figureurl2;

    @SerializedName("figureurl_qq")
    private String figureurlQq;

    @SerializedName("figureurl_qq_1")
    private String figureurlQq1;

    @SerializedName("figureurl_qq_2")
    private String figureurlQq2;

    @SerializedName("gender")
    private String gender;

    /**
     * An int stored beside the string gender field. Both are kept as received, and nothing here
     * reconciles them.
     */
    @SerializedName("gender_type")
    private int genderType;

    /**
     * Stored as an int rather than a boolean, so any number the JSON supplies is kept as is.
     */
    @SerializedName("is_lost")
    private int isLost;

    /**
     * The VIP flags and levels are typed as String, so numeric JSON values arrive as text, and
     * callers must parse them before comparing them as numbers.
     */
    @SerializedName("is_yellow_vip")
    private String isYellowVip;

    @SerializedName("is_yellow_year_vip")
    private String isYellowYearVip;

    @SerializedName("level")
    private String level;

    @SerializedName("msg")
    private String msg;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("province")
    private String province;

    /**
     * genderType, isLost and ret are the only int fields. A missing key leaves them at 0, while
     * the string fields stay null.
     */
    @SerializedName("ret")
    private int ret;

    @SerializedName("vip")
    private String vip;

    @SerializedName("year")
    private String year;

    @SerializedName("yellow_vip_level")
    private String yellowVipLevel;

    /**
     * Each getter returns the field directly, with no copying or defaulting, so a string getter
     * returns null when the JSON lacked that key.
     */
    public String getCity() {
        return city;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getFigureurl1() {
        return figureurl1;
    }

    public String getFigureurl2() {
        return figureurl2;
    }

    public String getFigureurlQq() {
        return figureurlQq;
    }

    public String getFigureurlQq1() {
        return figureurlQq1;
    }

    public String getFigureurlQq2() {
        return figureurlQq2;
    }

    public String getGender() {
        return gender;
    }

    public int getGenderType() {
        return genderType;
    }

    public int getIsLost() {
        return isLost;
    }

    public String getIsYellowVip() {
        return isYellowVip;
    }

    public String getIsYellowYearVip() {
        return isYellowYearVip;
    }

    public String getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public int getRet() {
        return ret;
    }

    public String getVip() {
        return vip;
    }

    public String getYear() {
        return year;
    }

    public String getYellowVipLevel() {
        return yellowVipLevel;
    }

    /**
     * Setters assign without validation. A value set here is what Gson writes back under the same
     * JSON key if the object is serialized.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFigureurl1(String figureurl1) {
        this.figureurl1 = figureurl1;
    }

    public void setFigureurl2(String figureurl2) {
        this.figureurl2 = figureurl2;
    }

    public void setFigureurlQq(String figureurlQq) {
        this.figureurlQq = figureurlQq;
    }

    public void setFigureurlQq1(String figureurlQq1) {
        this.figureurlQq1 = figureurlQq1;
    }

    public void setFigureurlQq2(String figureurlQq2) {
        this.figureurlQq2 = figureurlQq2;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setIsLost(int isLost) {
        this.isLost = isLost;
    }

    public void setIsYellowVip(String isYellowVip) {
        this.isYellowVip = isYellowVip;
    }

    public void setIsYellowYearVip(String isYellowYearVip) {
        this.isYellowYearVip = isYellowYearVip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setYellowVipLevel(String yellowVipLevel) {
        this.yellowVipLevel = yellowVipLevel;
    }
}
