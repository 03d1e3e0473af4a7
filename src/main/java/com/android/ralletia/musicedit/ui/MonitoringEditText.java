/*
 * A text field that changes the paste action so that only plain text is inserted. It intercepts
 * the paste context-menu id. On API 23 and above it swaps in the paste-as-plain-text id. Below
 * that, it rewrites the clipboard as flattened text first. In both cases it then hands the id to
 * the normal handling, and every other menu id passes through unchanged.
 */
package com.android.ralletia.musicedit.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.audioutil.ClipboardUtils;

public class MonitoringEditText extends AppCompatEditText {


    /**
     * The three standard view constructors, so the field can be inflated from XML or created in
     * code.
     */
    public MonitoringEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitoringEditText(Context context) {
        super(context);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            int v = android.os.Build.VERSION.SDK_INT;
            if (v >= android.os.Build.VERSION_CODES.M) {
                // pasteAsPlainText exists only from API 23.
                id = android.R.id.pasteAsPlainText;
            } else {
                // Below API 23, each clip item is coerced to text, the texts are joined with
                // newlines and written back to the clipboard once before the normal paste runs.
                // A null result becomes "".
                ClipboardManager m = (ClipboardManager) getContext().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clipData = m.getPrimaryClip();
                if (clipData != null) {
                    StringBuilder joined = new StringBuilder();
                    // For example, two clip items "a" and "b" become "a\nb". The newline is added
                    // only between items, so there is none at the end.
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        CharSequence paste = item.coerceToText(getContext());
                        String content = paste != null ? paste.toString() : "";
                        if (i > 0) {
                            joined.append('\n');
                        }
                        joined.append(content);
                    }
                    // This replaces the shared clipboard contents, so later pastes anywhere see
                    // the flattened text.
                    ClipboardUtils.copyToClipboard(getContext(), joined.toString());
                }
            }
        }
        // Runs the default handling with the possibly replaced id.
        return super.onTextContextMenuItem(id);
    }
}
