/*
 * Holds remote app settings that Gson fills by their @SerializedName keys. Each field starts with
 * a default, so a key missing from the JSON keeps that default. The accessor methods read nested
 * sections and return a fixed fallback when a section is null, as when the JSON gives null for it.
 * The fallbacks differ by section: ad and pay flags fall back to false, while decode, audio
 * separation, speech-to-text and pro checks fall back to true. @Keep keeps the classes and fields
 * through shrinking so their names still match the JSON.
 */
package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppConfigBean {

    @SerializedName("mainConfigList")
    public List<MainConfig> mainConfigList = new ArrayList<>();

    @SerializedName("adConfig")
    public AdConfig adConfig = new AdConfig();

    @SerializedName("proConfig")
    public ProConfig proConfig = new ProConfig();

    @SerializedName("noVipNoLimitFormatConvert")
    public boolean noVipNoLimitFormatConvert = true;

    @SerializedName("noVipNoLimitVideoToMp3")
    public boolean noVipNoLimitVideoToMp3 = true;

    @SerializedName("preloadRewardAd")
    public boolean preloadRewardAd = true;

    @SerializedName("audioSeparateConfig")
    public AudioSeparateConfig audioSeparateConfig=new AudioSeparateConfig();

    @SerializedName("speechToTextConfig")
    public AudioSeparateConfig speechToTextConfig=new AudioSeparateConfig();

    @SerializedName("decodeAudioConfig")
    public DecodeAudioConfig decodeAudioConfig=new DecodeAudioConfig();

    @SerializedName("payConfig")
    public PayConfig payConfig = new PayConfig();

    @SerializedName("recommendAppConfigList")
    public List<RecommendAppConfig> recommendAppConfigList=new ArrayList<>();

    /**
     * Linear search that returns the first entry with a matching id, or null when none matches.
     */
    public MainConfig getMainConfig(int id) {
        for (MainConfig mainConfig : mainConfigList) {
            if (mainConfig.id == id) {
                return mainConfig;
            }
        }
        return null;
    }

    /**
     * Returns a new default entry (enabled, not pro-only, type 0) when the section or its map is
     * null; otherwise the section decides.
     */
    public DecodeAudioTypeConfig getDecodeTypeConfig(int type){
        if(decodeAudioConfig==null){
            return new DecodeAudioTypeConfig();
        }
        if(decodeAudioConfig.itemTypeEnableMap==null){
            return new DecodeAudioTypeConfig();
        }
        return decodeAudioConfig.getTypeConfig(type);
    }

    public boolean enableWechatPay(){
        if(payConfig==null){
            return false;
        }
        return payConfig.enableWechatPay;
    }

    public boolean enableAliPay(){
        if(payConfig==null){
            return false;
        }
        return payConfig.enableAlipay;
    }

    public boolean enableDecodeAudio(){
        if(decodeAudioConfig==null){
            return true;
        }
        return decodeAudioConfig.enable;
    }

    public boolean audioResultFeedAd() {
        if(adConfig==null){
            return false;
        }
        return adConfig.audioResultInfoAd;
    }

    public boolean audioSeparateSaveFullScreenAd() {
        if(adConfig==null){
            return false;
        }
        return adConfig.audioSeparateSaveFullScreenAd;
    }

    public boolean audioTrimShowBannerAd() {
        if(adConfig==null){
            return false;
        }
        return adConfig.audioTrimShowBannerAd;
    }

    public boolean extractAudioShowBannerAd() {
        if(adConfig==null){
            return false;
        }
        return adConfig.extractAudioShowBannerAd;
    }

    /**
     * With no audioSeparateConfig section, both watch-ad use and pro use are allowed.
     */
    public boolean enableAudioSeparateWatchAdUse(){
        if(audioSeparateConfig==null){
            return true;
        }
        return audioSeparateConfig.enableWatchAdUse;
    }

    public boolean enableAudioSeparateProUse(){
        if(audioSeparateConfig==null){
            return true;
        }
        return audioSeparateConfig.enableProUse;
    }

    public boolean enableSpeechToTextWatchAdUse(){
        if(speechToTextConfig==null){
            return true;
        }
        return speechToTextConfig.enableWatchAdUse;
    }

    public boolean enableSpeechToTextProUse(){
        if(speechToTextConfig==null){
            return true;
        }
        return speechToTextConfig.enableProUse;
    }

    /**
     * A null or empty channel enables pro without consulting proConfig; only a non-empty channel
     * reads enablePro, which is also true when the section is missing.
     */
    public boolean enablePro(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        if (proConfig == null) {
            return true;
        }
        return proConfig.enablePro;
    }

    public List<RecommendAppConfig> getRecommendAppConfigList() {
        // Returns a copy, so callers can change the list without altering the config.
        return new ArrayList<>(recommendAppConfigList);
    }


    @Keep
    public static class MainConfig {

        @SerializedName("id")
        public int id = 0;

        @SerializedName("visible")
        public boolean visible = true;

        @SerializedName("name")
        public String name = "";
    }

    @Keep
    public static class AdConfig {

        @SerializedName("audioTrimShowBannerAd")
        public boolean audioTrimShowBannerAd = false;

        @SerializedName("extractAudioShowBannerAd")
        public boolean extractAudioShowBannerAd = false;

        @SerializedName("audioSeparateSaveFullScreenAd")
        public boolean audioSeparateSaveFullScreenAd = false;

        @SerializedName("audioResultInfoAd")
        public boolean audioResultInfoAd=false;
    }

    @Keep
    public static class PayConfig{
        @SerializedName("enableAlipay")
        public boolean enableAlipay=true;

        @SerializedName("enableWechatPay")
        public boolean enableWechatPay=true;
    }

    @Keep
    public static class ProConfig {
        @SerializedName("enablePro")
        public boolean enablePro = true;
    }

    @Keep
    public static class DecodeAudioConfig{
        @SerializedName("enable")
        public boolean enable=true;

        @SerializedName("itemTypeEnableMap")
        public Map<Integer,DecodeAudioTypeConfig> itemTypeEnableMap=new HashMap<>();

        /**
         * Prefills types 0 through 10 inclusive, eleven entries, all enabled and not pro-only.
         */
        public DecodeAudioConfig(){
            for(int i=0;i<=10;i++){
                DecodeAudioTypeConfig decodeAudioTypeConfig=new DecodeAudioTypeConfig();
                decodeAudioTypeConfig.enable=true;
                decodeAudioTypeConfig.enableOnlyPro=false;
                decodeAudioTypeConfig.type=i;
                itemTypeEnableMap.put(i,decodeAudioTypeConfig);
            }
        }

        public DecodeAudioTypeConfig getTypeConfig(int type){
            // An unknown type gets a fresh default entry whose type is 0, not the requested
            // number.
            if(!itemTypeEnableMap.containsKey(type)){
                return new DecodeAudioTypeConfig();
            }
            return itemTypeEnableMap.get(type);
        }
    }

    @Keep
    public static class DecodeAudioTypeConfig{
        @SerializedName("type")
        public int type;

        @SerializedName("enable")
        public boolean enable=true;

        @SerializedName("enableOnlyPro")
        public boolean enableOnlyPro=false;
    }

    @Keep
    public static class AudioSeparateConfig{

        @SerializedName("enableWatchAdUse")
        public boolean enableWatchAdUse=true;

        @SerializedName("enableProUse")
        public boolean enableProUse=true;
    }

    @Keep
    public static class RecommendAppConfig {
        @SerializedName("appName")
        public String appName="";

        @SerializedName("packageName")
        public String packageName="";

        @SerializedName("downloadUrl")
        public String downloadUrl="";

        @SerializedName("appIconUrl")
        public String appIconUrl="";

        @SerializedName("appDesc")
        public String appDesc="";

        @SerializedName("appImage")
        public String appImage="";

        @SerializedName("appVersion")
        public String appVersion="";

        @SerializedName("mark1")
        public String mark1="";
    }
}
