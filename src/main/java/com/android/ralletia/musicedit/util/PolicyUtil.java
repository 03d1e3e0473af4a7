/*
 * Picks the agreement and privacy-policy asset files for the current build flavor. Unmatched
 * flavors get the default Chinese files.
 */
package com.android.ralletia.musicedit.util;

public class PolicyUtil {

    /**
     * Returns a bare file name. getPolicyFileName instead returns a full android_asset URL.
     */
    public static String getAgreementFileName() {
        if (FlavorUtil.isOppoFlavor()) {
            return "agreement_oppo.htm";
        } else if (FlavorUtil.isVivoFlavor()) {
            return "agreement_vivo.htm";
        } else {
            return "agreement.htm";
        }
    }

    public static String getPolicyFileName() {
        // The Google flavor is checked first, so it always gets the English policy.
        if (FlavorUtil.isGoogleFlavor())
            return "file:///android_asset/policy_en.htm";
        if (FlavorUtil.isOppoFlavor()) {
            return "file:///android_asset/policy_cn_oppo.htm";
        } else if (FlavorUtil.isVivoFlavor()) {
            return "file:///android_asset/policy_cn_vivo.htm";
        } else {
            return "file:///android_asset/policy_cn.htm";
        }

    }
}
