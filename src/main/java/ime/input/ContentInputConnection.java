/*
 * Wraps an InputConnection so that committed content is offered to a listener first. On API 25 and
 * up, a non-null InputContentInfo is wrapped in InputContentInfoWrapper; otherwise the listener
 * receives null. When the listener returns true the content counts as handled; otherwise the
 * wrapped connection receives it.
 */
package ime.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.j_2;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentListener callback;

    public ContentInputConnection(InputConnection inputConnection, CommitContentListener listener) {
        super(inputConnection, false);
        callback = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        CommitContentListener listener = callback;
        InputContentInfoWrapper contentInfo = null;
        if (!(inputContentInfo == null || Build.VERSION.SDK_INT < 25)) {
            contentInfo = new InputContentInfoWrapper(new InputContentInfoWrapper.PlatformImpl(inputContentInfo));
        }
        if (((j_2) listener).a(contentInfo, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
