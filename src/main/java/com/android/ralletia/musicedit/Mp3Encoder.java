package com.android.ralletia.musicedit;

import com.android.ralletia.musicedit.app.RalleTiaApplication;

import app.core.shared.base.util.NativeLoader;

public class Mp3Encoder {
    static {
            // The native library must be loaded before any native method here runs. Loading is
            // skipped when NativeLoader already reports it as loaded.
            if (!NativeLoader.isLoaded) {
                NativeLoader.load(RalleTiaApplication.appContext);
            }
    }

    /**
     * 初始化
     * @param inSampleRate 输入采样率
     * @param inChannelNum 输入声道数/通道数
     * @param outSampleRate 输出采样率
     * @param outBitrate 输出比特率
     * @param quality 质量
     */
    public native void init(int inSampleRate, int inChannelNum, int outSampleRate, int outBitrate, int quality);

    /**
     * 编码
     * @param pcmBufferLeft 左声道pcm数据
     * @param pcmBufferRight 右声道pcm数据
     * @param mp3Buffer 编码后输出mp3数据
     */
    public native int encodeBuffer(short[] pcmBufferLeft, short[] pcmBufferRight, byte[] mp3Buffer);

    /**
     * 编码结尾，用于缓冲区未编码的数据
     */
    public native int flush(byte[] mp3Buffer);

    /**
     * 资源释放
     */
    public native void destroy();

}
