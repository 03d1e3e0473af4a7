package app.audioutil;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.FileNameSanitizer;

public final class FileNameFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean illegal = FileNameSanitizer.ILLEGAL_CHARS.matcher(String.valueOf(c)).matches();
            if (illegal && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!illegal && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
