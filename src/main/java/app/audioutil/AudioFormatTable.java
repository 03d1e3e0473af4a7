/*
 * Keeps two static lookup tables that are built once at class load: one maps an upper-case file
 * extension to a numeric FormatInfo type, the other maps a MIME type to the same number. The type
 * ranges group the kinds: 1 to 30 are audio, 1001 to 1003 MIDI-style audio, 2000 to 2012 video,
 * 3000 to 3004 images and 4000 to 4002 playlists. Each is*File check looks up a path's extension
 * through getFormatByPath and tests which range its type falls in.
 */
package app.audioutil;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class AudioFormatTable {

    /**
     * Upper bound of the video range checked by isVideoFile; a new video type above 2012 would
     * need this raised.
     */
    public static final int VIDEO_TYPE_MAX = 2012;

    /**
     * Upper bound of the image range checked by isImageFile.
     */
    public static final int IMAGE_TYPE_MAX = 3004;

    /**
     * Keys are upper case to match the Locale.ROOT upper-casing in getFormatByPath; both maps are
     * public and mutable, so registerFormat can add entries after load.
     */
    public static HashMap<String, FormatInfo> formatsByExtension = new HashMap<String, FormatInfo>();

    public static HashMap<String, Integer> typeByMimeType = new HashMap<String, Integer>();

    public static void registerFormat(String extension, int type, String mime) {
        // Both puts overwrite, so a repeated MIME type keeps the last type registered: "video/mp4"
        // maps to 2001 from M4V, not 2000.
        formatsByExtension.put(extension, new FormatInfo(type));
        typeByMimeType.put(mime, new Integer(type));
    }

    static {
        registerFormat("MP3", 1, "audio/mpeg");
        registerFormat("M4A", 2, "audio/mp4");
        registerFormat("WAV", 3, "audio/x-wav");
        registerFormat("AMR", 4, "audio/amr");
        registerFormat("AWB", 5, "audio/amr-wb");
        registerFormat("WMA", 6, "audio/x-ms-wma");
        registerFormat("OGG", 7, "application/ogg");
        registerFormat("AAC", 8, "audio/aac");
        registerFormat("FLAC", 9, "audio/flac");
        registerFormat("PCM", 10, "audio/pcm");
        registerFormat("QMC0", 11, "audio/qmc0");
        registerFormat("QMC3", 12, "audio/qmc3");
        registerFormat("QMCFLAC", 13, "audio/qmcflac");
        registerFormat("QMCOGG", 14, "audio/qmcogg");
        registerFormat("NCM", 15, "audio/ncm");
        registerFormat("SLK", 16, "audio/slk");
        registerFormat("MGG", 17, "audio/mgg");
        registerFormat("MGG0", 18, "audio/mgg0");
        registerFormat("MGG1", 19, "audio/mgg1");
        registerFormat("MFLAC", 20, "audio/mflac");
        registerFormat("MFLAC0", 21, "audio/mflac0");
        registerFormat("MFLAC1", 22, "audio/mflac1");
        registerFormat("KGM", 23, "audio/kgm");
        registerFormat("KGMA", 24, "audio/kgma");
        registerFormat("VPR", 25, "audio/vpr");
        registerFormat("KWM", 26, "audio/kwm");
        registerFormat("APE", 27, "audio/ape");
        registerFormat("MP2", 28, "audio/mp2");
        registerFormat("AC3", 29, "audio/ac3");
        registerFormat("OPUS", 30, "audio/opus");

        // Several extensions share type 1001, so they cannot be told apart by type.
        registerFormat("MID", 1001, "audio/midi");
        registerFormat("MIDI", 1001, "audio/midi");
        registerFormat("XMF", 1001, "audio/midi");
        registerFormat("RTTTL", 1001, "audio/midi");

        registerFormat("SMF", 1002, "audio/sp-midi");
        registerFormat("IMY", 1003, "audio/imelody");

        registerFormat("MP4", 2000, "video/mp4");
        registerFormat("M4V", 2001, "video/mp4");
        registerFormat("3GP", 2002, "video/3gpp");
        registerFormat("3GPP", 2002, "video/3gpp");
        registerFormat("3G2", 2003, "video/3gpp2");
        registerFormat("3GPP2", 2003, "video/3gpp2");
        registerFormat("WMV", 2004, "video/x-ms-wmv");
        registerFormat("AVI", 2005, "video/avi");
        registerFormat("FLV", 2006, "video/flv");
        registerFormat("MKV", 2007, "video/mkv");
        registerFormat("TS", 2008, "video/ts");
        registerFormat("MOV", 2009, "video/mov");
        registerFormat("RMVB", 2010, "video/rmvb");
        registerFormat("RM", 2011, "video/rm");
        registerFormat("ASF", 2012, "video/asf");

        registerFormat("JPG", 3000, "image/jpeg");
        registerFormat("JPEG", 3000, "image/jpeg");
        registerFormat("GIF", 3001, "image/gif");
        registerFormat("PNG", 3002, "image/png");
        registerFormat("BMP", 3003, "image/x-ms-bmp");
        registerFormat("WBMP", 3004, "image/vnd.wap.wbmp");

        // Playlist types fall outside every is*File range, so these files count as neither audio,
        // video nor image.
        registerFormat("M3U", 4000, "audio/x-mpegurl");
        registerFormat("PLS", 4001, "audio/x-scpls");
        registerFormat("WPL", 4002, "application/vnd.ms-wpl");

        StringBuilder s = new StringBuilder();
        Iterator<String> ext = formatsByExtension.keySet().iterator();
        while (ext.hasNext()) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(ext.next());
        }
    }

    public static FormatInfo getFormatByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path gives type 0, a path without a dot gives null, and an unknown
            // extension gives null from the map lookup.
            return new FormatInfo(0);
        } else {
            int indexFound = path.lastIndexOf(".");
            if (indexFound < 0) {
                return null;
            } else {
                // Only the text after the last dot counts: "Song.mp3" looks up "MP3" and gets type
                // 1, while a dot in a folder name, as in "a.b/c", looks up "B/C" and misses.
                return (FormatInfo) formatsByExtension.get(path.substring(indexFound + 1).toUpperCase(Locale.ROOT));
            }
        }
    }

    public static boolean isAudioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        FormatInfo f = getFormatByPath(path);
        if (f != null) {
            // The range 1 to 1000 leaves room above the current 30 audio types, and 1001 to 1003
            // adds the MIDI-style formats.
            return (f.type >= 1 && f.type <= 1000) || (f.type >= 1001 && f.type <= 1003);
        }
        return false;
    }

    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        FormatInfo f = getFormatByPath(path);
        if (f != null) {
            return f.type >= 3000 && f.type <= IMAGE_TYPE_MAX;
        }
        return false;
    }

    public static boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        FormatInfo f = getFormatByPath(path);
        if (f != null) {
            return f.type >= 2000 && f.type <= VIDEO_TYPE_MAX;
        }
        return false;
    }

    public static final class FormatInfo {
        public int type;

        public FormatInfo(int type) {
            this.type = type;
        }
    }
}
