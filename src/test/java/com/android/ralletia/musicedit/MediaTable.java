package com.android.ralletia.musicedit;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media provider, which the host lacks: a table of the files a test
 * registers, answering the media store's queries, updates and deletes from them.
 */
public class MediaTable extends ContentProvider {
    public static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DURATION, MediaStore.Audio.AudioColumns.ALBUM_ID, MediaStore.Audio.AudioColumns.ARTIST};

    public final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextId = 1;

    /** Adds a file under the audio or video table, by its name's extension. */
    public long add(File file, long durationMs) {
        long id = nextId++;
        String name = file.getName();
        boolean video = name.endsWith(".mp4");
        String mime = video ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg" : "audio/x-wav";
        long now = file.lastModified() / 1000;
        rows.put(id, new Object[]{id, file.getAbsolutePath(), name, name.replaceFirst("\\.[^.]*$", ""), mime,
                file.length(), now, now, durationMs, 0L, "<unknown>"});
        return id;
    }

    private boolean matches(Uri uri, Object[] row) {
        String mime = (String) row[4];
        String path = uri.getPath();
        boolean wantVideo = path.contains("/video/");
        boolean wantAudio = path.contains("/audio/");
        if ((wantVideo && !mime.startsWith("video")) || (wantAudio && !mime.startsWith("audio"))) {
            return false;
        }
        String last = uri.getLastPathSegment();
        return last == null || !last.matches("\\d+") || Long.parseLong(last) == (long) row[0];
    }

    private boolean selected(Object[] row, String selection, String[] args) {
        if (selection == null || args == null || args.length == 0) {
            return true;
        }
        if (selection.contains(MediaStore.MediaColumns.DATA)) {
            return args[0].equals(row[1]);
        }
        if (selection.contains(MediaStore.MediaColumns._ID)) {
            return args[0].equals(String.valueOf(row[0]));
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows.values()) {
            if (!matches(uri, row) || !selected(row, selection, args)) {
                continue;
            }
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (COLUMNS[j].equals(columns[i])) {
                        out[i] = row[j];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        for (Object[] row : rows.values()) {
            if (matches(uri, row) && selected(row, selection, args)) {
                for (int j = 0; j < COLUMNS.length; j++) {
                    if (values.containsKey(COLUMNS[j])) {
                        row[j] = values.get(COLUMNS[j]);
                    }
                }
                n++;
            }
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Long> gone = new ArrayList<>();
        for (Object[] row : rows.values()) {
            if (matches(uri, row) && selected(row, selection, args)) {
                gone.add((Long) row[0]);
            }
        }
        gone.forEach(rows::remove);
        return gone.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = add(new File(values.getAsString(MediaStore.MediaColumns.DATA)), 0);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String last = uri.getLastPathSegment();
        Object[] row = last != null && last.matches("\\d+") ? rows.get(Long.parseLong(last)) : null;
        return row == null ? null : (String) row[4];
    }
}
