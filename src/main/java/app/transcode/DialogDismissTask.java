/*
 * Shared Runnable instances picked by kind, for places where an API needs an action object. Kind 3
 * dismisses the WaitDialog, while kinds 0 to 2 only read a static field and return.
 * showTranscodePrompt passes noopInstance as its cancel action.
 */
package app.transcode;

import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.VideoExtractAudioFragment;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.concurrent.ThreadPoolExecutor;

public final class DialogDismissTask implements Runnable {
    public static final DialogDismissTask convertFragmentInstance = new DialogDismissTask(1);
    public static final DialogDismissTask dismissDialogInstance = new DialogDismissTask(3);
    public static final DialogDismissTask extractFragmentInstance = new DialogDismissTask(2);
    public static final DialogDismissTask noopInstance = new DialogDismissTask(0);
    public final int kind;

    public DialogDismissTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ThreadPoolExecutor threadPoolExecutor = TranscodeHelper.transcodeExecutor;
                return;
            case 1:
                int i = AudioConvertFragment.DEFAULT_CODEC_ID;
                return;
            case 2:
                int i2 = VideoExtractAudioFragment.DEFAULT_INDEX;
                return;
            // Reached by dismissDialogInstance and by any kind outside 0 to 2.
            default:
                WaitDialog.dismiss();
        }
    }
}
