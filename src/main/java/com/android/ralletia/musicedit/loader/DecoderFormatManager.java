package com.android.ralletia.musicedit.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The decodable formats as shown to the user: one entry per suffix of CodecLoaderManager.
 */
public final class DecoderFormatManager {
    private static volatile DecoderFormatManager instance;
    public final List<SupportFormat> formats = new ArrayList<>();

    public static DecoderFormatManager getInstance() {
        if (instance == null) {
            synchronized (DecoderFormatManager.class) {
                if (instance == null) {
                    instance = new DecoderFormatManager();
                }
            }
        }
        return instance;
    }

    private DecoderFormatManager() {
        for (CodecLoader loader : CodecLoaderManager.getInstance().getLoaders().values()) {
            formats.add(new SupportFormat(loader.type, loader.suffix.toUpperCase(Locale.ROOT)));
        }
    }

    /**
     * The format named by this file extension, ignoring case, or null when none is.
     */
    public SupportFormat findByExtension(String extension) {
        for (SupportFormat format : formats) {
            if (format.name.equalsIgnoreCase(extension)) {
                return format;
            }
        }
        return null;
    }
}
