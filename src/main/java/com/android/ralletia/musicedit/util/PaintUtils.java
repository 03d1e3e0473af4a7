package com.android.ralletia.musicedit.util;

import android.widget.TextView;

public final class PaintUtils {

    // Width in pixels the text takes when drawn with the view's paint.
    public static float getTextViewLength(TextView textView, String text) {
        return text == null ? 0f : textView.getPaint().measureText(text);
    }
}
