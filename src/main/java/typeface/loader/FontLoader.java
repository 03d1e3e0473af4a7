/*
 * Loads typefaces from a font provider and caches them by request identifier and style.
 * fetchTypeface checks the bounded cache first, then queries FontProvider for the family and
 * merges the provider status and per-file codes into one result code. On success it builds a
 * Typeface from the files and caches it. The class also holds a single-thread executor, a map of
 * pending callbacks per key, and a lock object, all shared as static state.
 */
package typeface.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import app.collection.BoundedCache;
import app.collection.CompactMap;
import app.font.FontBuilder;
import app.result.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {

    static final int RESULT_SUCCESS = 0;
    private static final int RESULT_NO_FONTS = 1;
    private static final int RESULT_FAILED = -3;
    private static final int RESULT_NAME_NOT_FOUND = -1;
    private static final int RESULT_STATUS_ERROR = -2;

    /**
     * Holds up to 16 typefaces, keyed by the strings that buildCacheKey produces.
     */
    public static final BoundedCache<String, Typeface> cache =
            new BoundedCache<>(16);

    public static final ThreadPoolExecutor executor;

    static {
        final FontThreadFactory threadFactory = new FontThreadFactory();
        // No core threads and at most one worker, so loads run one at a time from an unbounded
        // queue; the idle worker ends after 10 seconds.
        executor = new ThreadPoolExecutor(0 /* corePoolSize */, 1 /* maximumPoolSize */,
                10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Callbacks waiting on a load, grouped by cache key.
     */
    public static final CompactMap<String, ArrayList<ResultCallback<LoadResult>>>
            pendingRequests = new CompactMap<>();

    public static final Object lock = new Object();

    public static String buildCacheKey(@NonNull FontRequest request, int style) {
        // For example, identifier "abc" with style 1 gives the key "abc-1".
        return request.identifier + "-" + style;
    }


    @NonNull
    public static LoadResult fetchTypeface(
            final String cacheKey,
            @NonNull Context context,
            @NonNull FontRequest request,
            int style
    ) {
        // A cache hit skips the provider query entirely.
        Typeface typeface = cache.get(cacheKey);
        if (typeface != null) {
            return new LoadResult(typeface);
        }

        FontResult result;
        int resultCode;
        try {
            result = FontProvider.fetchFamily(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider package becomes RESULT_NAME_NOT_FOUND (-1).
            return new LoadResult(RESULT_NAME_NOT_FOUND);
        }
        FontFile[] fonts;
        // Only status 0 goes on to check the font files. Status 1 becomes -2, and any other status
        // becomes -3.
        switch (result.statusCode) {
            case 0:
                fonts = result.fonts;
                if (fonts == null || fonts.length == 0) {
                    resultCode = RESULT_NO_FONTS;
                } else {
                    resultCode = RESULT_SUCCESS;

                    for (FontFile font : fonts) {
                        // The first file with a nonzero code decides the result: negative codes
                        // become -3, and positive codes pass through unchanged, so a file code of
                        // 2 returns 2.
                        if (font.resultCode != 0) {
                            if (font.resultCode < 0) {
                                resultCode = RESULT_FAILED;
                            } else {
                                resultCode = font.resultCode;
                            }
                            break;
                        }
                    }
                }
                break;
            case 1:
                resultCode = RESULT_STATUS_ERROR;
                break;
            default:
                resultCode = RESULT_FAILED;
                break;
        }

        if (resultCode != RESULT_SUCCESS) {
            return new LoadResult(resultCode);
        }
        fonts = result.fonts;

        // Building the typeface can still return null after a good query, and that case is
        // reported as -3; only non-null typefaces go into the cache.
        typeface = FontBuilder.impl.createFromFiles(context, fonts, style);
        if (typeface != null) {
            cache.put(cacheKey, typeface);
            return new LoadResult(typeface);
        }
        return new LoadResult(RESULT_FAILED);
    }

    /**
     * Holds either a typeface with code 0 or a null typeface with an error code.
     */
    public static final class LoadResult {
        public final Typeface typeface;
        public final int resultCode;

        public LoadResult(int error) {
            this.typeface = null;
            this.resultCode = error;
        }

        @SuppressLint("WrongConstant")
        public LoadResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = RESULT_SUCCESS;
        }
    }

}
