/*
 * Single-choice dialog for picking one of six list sort orders, reporting the index (0 to 5, in
 * the order of the items shown) to an onSortListener. The caller sets the starting choice with
 * setSortChoice and the listener with setListener before showing it. Tapping an item saves it,
 * reports it and closes the dialog at once; OK reports the current choice again, and Cancel closes
 * without reporting.
 */
package com.android.audioedit.musicedit.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.android.audioedit.musicedit.R;

public class SortFragment extends BaseDialogFragment {
    /**
     * Index into the six-item array below: 0 is newest date first and 5 is shortest duration
     * first.
     */
    private int mSortChoice;
    private onSortListener mListener;

    interface onSortListener {
        void onSortChanged(int choice);
    }

    public int getSortChoice() {
        return mSortChoice;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.sort));
        builder.setSingleChoiceItems(new String[]{
                        getString(R.string.sort_date_new_old),
                        getString(R.string.sort_date_old_new),
                        getString(R.string.sort_file_name_a_z),
                        getString(R.string.sort_file_name_z_a),
                        getString(R.string.sort_duration_long_short),
                        getString(R.string.sort_duration_short_long)},
                mSortChoice, (dialog, which) -> {
                    mSortChoice = which;
                    if (mListener != null) {
                        mListener.onSortChanged(mSortChoice);
                    }
                    dialog.dismiss();
                });
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    // Reports even if nothing changed, so a listener may receive the same index
                    // twice.
                    if (mListener != null) {
                        mListener.onSortChanged(mSortChoice);
                    }
                    dialog.dismiss();
                });
        builder.setNegativeButton(getString(R.string.cancel), (dialog1, which) -> dialog1.dismiss());
        return builder.create();
    }

    public void setSortChoice(int choice) {
        mSortChoice = choice;
    }

    public void setListener(onSortListener listener) {
        mListener = listener;
    }
}
