/*
 * Runnable that ends a batch: it closes the progress dialog first, then hands the listener the
 * batch's result lists, in the same order they were passed to the constructor: successful items,
 * their files, failed items, their errors, and skipped items.
 */
package app.transcode;

import android.app.ProgressDialog;

import java.util.List;

public final class FinishNotifier implements Runnable {
    public final ProgressDialog dialog;
    public final TranscodeListener listener;
    public final List successItems;
    public final List successFiles;
    public final List failedItems;
    public final List failedErrors;
    public final List skippedItems;

    public FinishNotifier(ProgressDialog dialog, TranscodeListener listener, List successItems,
            List successFiles, List failedItems, List failedErrors, List skippedItems) {
        this.dialog = dialog;
        this.listener = listener;
        this.successItems = successItems;
        this.successFiles = successFiles;
        this.failedItems = failedItems;
        this.failedErrors = failedErrors;
        this.skippedItems = skippedItems;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.dialog;
        TranscodeListener transcodeListener = this.listener;
        List list = this.successItems;
        List list2 = this.successFiles;
        List list3 = this.failedItems;
        List list4 = this.failedErrors;
        List list5 = this.skippedItems;
        // dialog must not be null; it is dismissed even when there is no listener to notify.
        progressDialog.dismiss();
        if (transcodeListener != null) {
            transcodeListener.onBatchFinished(list, list2, list3, list4, list5);
        }
    }
}
