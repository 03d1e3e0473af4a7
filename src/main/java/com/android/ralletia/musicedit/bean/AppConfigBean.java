package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonannotations.JsonKey;

/**
 * Remote app configuration. Each accessor falls back to a fixed default when its section is null.
 */
@Keep
public class AppConfigBean {

    @JsonKey("mainConfigList")
    public List<MainConfig> mainConfigList = new ArrayList<>();

    @JsonKey("adConfig")
    public AdConfig adConfig = new AdConfig();

    @JsonKey("proConfig")
    public ProConfig proConfig = new ProConfig();

    @JsonKey("noVipNoLimitFormatConvert")
    public boolean noVipNoLimitFormatConvert = true;

    @JsonKey("noVipNoLimitVideoToMp3")
    public boolean noVipNoLimitVideoToMp3 = true;

    @JsonKey("preloadRewardAd")
    public boolean preloadRewardAd = true;

    @JsonKey("audioSeparateConfig")
    public AudioSeparateConfig audioSeparateConfig=new AudioSeparateConfig();

    @JsonKey("speechToTextConfig")
    public AudioSeparateConfig speechToTextConfig=new AudioSeparateConfig();

    @JsonKey("decodeAudioConfig")
    public DecodeAudioConfig decodeAudioConfig=new DecodeAudioConfig();

    @JsonKey("payConfig")
    public PayConfig payConfig = new PayConfig();

    @JsonKey("recommendAppConfigList")
    public List<RecommendAppConfig> recommendAppConfigList=new ArrayList<>();

    /**
     * Returns the first entry whose id matches, or null when none does.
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
     * A null section or a null map yields a fresh default: enabled, not pro-only.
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

    /**
     * Pay options count as disabled when payConfig is absent.
     */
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

    /**
     * Decoding stays enabled when its section is absent.
     */
    public boolean enableDecodeAudio(){
        if(decodeAudioConfig==null){
            return true;
        }
        return decodeAudioConfig.enable;
    }

    /**
     * All ad flags read false when adConfig is absent.
     */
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
     * Audio separation stays usable, by ad and by pro, when its section is absent.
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

    /**
     * speechToTextConfig reuses AudioSeparateConfig and likewise defaults to true when absent.
     */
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
     * An empty or null channel enables pro whatever proConfig says. Otherwise a null proConfig
     * also enables it.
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

    /**
     * Returns a new list, so callers cannot change the stored list, though the elements are
     * shared. The field must not be null here.
     */
    public List<RecommendAppConfig> getRecommendAppConfigList() {
        return new ArrayList<>(recommendAppConfigList);
    }


    @Keep
    public static class MainConfig {

        @JsonKey("id")
        public int id = 0;

        @JsonKey("visible")
        public boolean visible = true;

        @JsonKey("name")
        public String name = "";
    }

    @Keep
    public static class AdConfig {

        @JsonKey("audioTrimShowBannerAd")
        public boolean audioTrimShowBannerAd = false;

        @JsonKey("extractAudioShowBannerAd")
        public boolean extractAudioShowBannerAd = false;

        @JsonKey("audioSeparateSaveFullScreenAd")
        public boolean audioSeparateSaveFullScreenAd = false;

        @JsonKey("audioResultInfoAd")
        public boolean audioResultInfoAd=false;
    }

    @Keep
    public static class PayConfig{
        @JsonKey("enableAlipay")
        public boolean enableAlipay=true;

        @JsonKey("enableWechatPay")
        public boolean enableWechatPay=true;
    }

    @Keep
    public static class ProConfig {
        @JsonKey("enablePro")
        public boolean enablePro = true;
    }

    @Keep
    public static class DecodeAudioConfig{
        @JsonKey("enable")
        public boolean enable=true;

        @JsonKey("itemTypeEnableMap")
        public Map<Integer,DecodeAudioTypeConfig> itemTypeEnableMap=new HashMap<>();

        /**
         * Pre-fills types 0 to 10 inclusive (11 entries), each enabled and not pro-only.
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

        /**
         * An unknown type gets a fresh default whose type field is 0, not the type that was
         * requested.
         */
        public DecodeAudioTypeConfig getTypeConfig(int type){
            if(!itemTypeEnableMap.containsKey(type)){
                return new DecodeAudioTypeConfig();
            }
            return itemTypeEnableMap.get(type);
        }
    }

    @Keep
    public static class DecodeAudioTypeConfig{
        @JsonKey("type")
        public int type;

        @JsonKey("enable")
        public boolean enable=true;

        @JsonKey("enableOnlyPro")
        public boolean enableOnlyPro=false;
    }

    @Keep
    public static class AudioSeparateConfig{

        @JsonKey("enableWatchAdUse")
        public boolean enableWatchAdUse=true;

        @JsonKey("enableProUse")
        public boolean enableProUse=true;
    }

    @Keep
    public static class RecommendAppConfig {
        @JsonKey("appName")
        public String appName="";

        @JsonKey("packageName")
        public String packageName="";

        @JsonKey("downloadUrl")
        public String downloadUrl="";

        @JsonKey("appIconUrl")
        public String appIconUrl="";

        @JsonKey("appDesc")
        public String appDesc="";

        @JsonKey("appImage")
        public String appImage="";

        @JsonKey("appVersion")
        public String appVersion="";

        @JsonKey("mark1")
        public String mark1="";
    }
}
