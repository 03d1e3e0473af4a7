/*
 * Holds the MODE_ int codes and static native methods that play a file, save audio from pcmInput
 * to extPath, stop either, and report the save position in milliseconds and a state code. The
 * static block loads the native library named fmod when the class is first initialized, so a
 * missing library fails there with UnsatisfiedLinkError instead of at a native call.
 */
package com.android.ralletia.musicedit;

import androidx.annotation.Keep;

@Keep
public class FModUtil {

    static {
        System.loadLibrary("fmod");
    }

    /**
     * 正常
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 大叔音
     */
    public static final int MODE_UNCLE = 2;
    /**
     * 女音
     */
    public static final int MODE_GIRL = 1;
    /**
     * 童声
     */
    public static final int MODE_BABY = 10;
    /**
     * 惊悚
     */
    public static final int MODE_THRILL = 3;
    /**
     * 搞笑
     */
    public static final int MODE_FUNNY = 4;
    /**
     * 空旷
     */
    public static final int MODE_VACANT = 5;
    /**
     * 幽灵
     */
    public static final int MODE_GHOST = 12;
    /**
     * 回声
     */
    public static final int MODE_ECHO = 14;
    /**
     * 大厅
     */
    public static final int MODE_HALL = 15;
    /**
     * The codes are neither in declaration order nor contiguous: 0 to 5, 10, 12 and 14 to 27 are
     * taken, while 6 to 9, 11 and 13 have no constant.
     */
    public static final int MODE_Flash = 16;
    public static final int MODE_Golem = 17;
    /**
     * 慢动作
     */
    public static final int MODE_SlowMotion = 18;
    /**
     * 机器人
     */
    public static final int MODE_Robot = 19;
    public static final int MODE_Doubler = 20;
    /**
     * 科幻
     */
    public static final int MODE_Sci_Fi = 21;
    /**
     * 外星
     */
    public static final int MODE_Alien = 22;
    /**
     * 混乱
     */
    public static final int MODE_Chaos = 23;
    public static final int MODE_Interrupt = 24;
    /**
     * 电音
     */
    public static final int MODE_Distortion = 25;
    /**
     * 恐惧
     */
    public static final int MODE_Afraid = 26;
    /**
     * 颤抖
     */
    public static final int MODE_Vibrate = 27;


    public boolean playing = false;

    @Keep
    public static native int native_playSound(String path, int mode);

    @Keep
    public static native int native_saveSound(String pcmInput, int channels, int soundFormat, String extPath);

    @Keep
    public static native void native_stopSave();

    @Keep
    public static native void native_stopSound();

    @Keep
    public static native long native_getSavePositionMs();

    @Keep
    public static native int native_getState();
}
