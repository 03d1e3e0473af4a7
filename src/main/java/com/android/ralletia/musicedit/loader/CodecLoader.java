package com.android.ralletia.musicedit.loader;

import app.transcode.AudioTranscoder;

/**
 * One file suffix that needs decoding before editing: its type in the decode config
 * (AppConfigBean.DecodeAudioConfig), the extension of the playable file it is decoded to, the
 * codec family that reads it and the transcoder that does the work.
 */
public final class CodecLoader {
    public final int type;
    public final String suffix;
    public final String formatName;
    public final String codec;
    public final AudioTranscoder transcoder;

    public CodecLoader(int type, String suffix, String codec, String formatName) {
        this.type = type;
        this.suffix = suffix;
        this.codec = codec;
        this.formatName = formatName;
        this.transcoder = new AudioTranscoder();
    }
}
