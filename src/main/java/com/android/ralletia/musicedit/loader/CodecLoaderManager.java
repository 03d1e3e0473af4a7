package com.android.ralletia.musicedit.loader;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The decode types 0 to 10 of the decode config, by file suffix. Every type decodes to MP3
 * through the engine, so a file decodes when the engine can read what it holds.
 */
public final class CodecLoaderManager {
    private static volatile CodecLoaderManager instance;
    private final Map<String, CodecLoader> loaders = new TreeMap<>();

    public static CodecLoaderManager getInstance() {
        if (instance == null) {
            synchronized (CodecLoaderManager.class) {
                if (instance == null) {
                    instance = new CodecLoaderManager();
                }
            }
        }
        return instance;
    }

    private CodecLoaderManager() {
        register(0, "qmc", "qmc0", "qmc3", "qmc2");
        register(1, "qmc", "qmcflac");
        register(2, "qmc", "qmcogg");
        register(3, "qmc", "mgg", "mgg0", "mgg1");
        register(4, "qmc", "mflac", "mflac0", "mflac1");
        register(5, "ncm", "ncm");
        register(6, "kgm", "kgm", "kgma");
        register(7, "kgm", "vpr");
        register(8, "kwm", "kwm");
        register(9, "silk", "slk");
        register(10, "silk", "silk");
    }

    private void register(int type, String codec, String... suffixes) {
        for (String suffix : suffixes) {
            loaders.put(suffix, new CodecLoader(type, suffix, codec, "mp3"));
        }
    }

    /**
     * The loader of exactly this suffix, ignoring case.
     */
    public CodecLoader getLoader(String suffix) {
        return suffix == null ? null : loaders.get(suffix.toLowerCase(Locale.ROOT));
    }

    /**
     * For a double suffix such as "kgm.flac", the loader of its first part.
     */
    public CodecLoader getFallbackLoader(String suffix) {
        if (suffix == null || suffix.indexOf('.') <= 0) {
            return null;
        }
        return getLoader(suffix.substring(0, suffix.indexOf('.')));
    }

    public Map<String, CodecLoader> getLoaders() {
        return loaders;
    }
}
