/*
 * Holds the success flag, error code, error text and timestamp shared by the reply types that
 * extend it, with Gson keys fixed by SerializedName. It also gives value equality over those four
 * fields, plus a variant that leaves the timestamp out.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 所有返回基类
 * </pre>
 */
@Keep
public class BaseResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("errorDesc")
    public String errorDesc = "";

    @SerializedName("errorCode")
    public int errorCode = 0;

    /**
     * Starts as the local clock at construction. Gson replaces it only when the JSON carries
     * currentTimeStamp, so two replies built at different moments differ here.
     */
    @SerializedName("currentTimeStamp")
    public long currentTimeStamp = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseResponse that = (BaseResponse) o;
        return success == that.success &&
                errorCode == that.errorCode &&
                currentTimeStamp == that.currentTimeStamp &&
                Objects.equals(errorDesc, that.errorDesc);
    }

    /**
     * Same test as equals but ignores currentTimeStamp, so replies with equal success, errorCode
     * and errorDesc match even when created at different times. It still requires the exact same
     * runtime class, and subclass fields are not compared.
     */
    public boolean equalsExcludeTimeStamp(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseResponse that = (BaseResponse) o;
        return success == that.success &&
                errorCode == that.errorCode &&
                Objects.equals(errorDesc, that.errorDesc);
    }

    /**
     * Includes currentTimeStamp to stay consistent with equals, so two objects that match under
     * equalsExcludeTimeStamp can still hash differently.
     */
    @Override
    public int hashCode() {
        return Objects.hash(success, errorDesc, errorCode, currentTimeStamp);
    }
}
