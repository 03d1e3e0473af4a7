/*
 * Holds the three string fields of a payment result, copied out of a key-value map when it is
 * built. It offers getters and a braced text form.
 */
package com.android.ralletia.musicedit.pay;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class PayResult {
    /**
     * Gson uses the same names here that the constructor looks up in the map.
     */
    @SerializedName("resultStatus")
    private String resultStatus;
    @SerializedName("result")
    private String result;
    @SerializedName("memo")
    private String memo;

    /**
     * A null map leaves all three fields null; keys other than these three are ignored.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // For resultStatus "A", an empty memo and a null result this gives
        // resultStatus={A};memo={};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
