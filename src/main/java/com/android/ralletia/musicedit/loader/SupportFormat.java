package com.android.ralletia.musicedit.loader;

/**
 * A decodable format: its decode type and the name shown.
 */
public final class SupportFormat {
    public final int type;
    public final String name;

    public SupportFormat(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
