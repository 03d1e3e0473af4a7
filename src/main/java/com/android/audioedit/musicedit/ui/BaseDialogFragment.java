/*
 * Base dialog fragment that binds ButterKnife views when its view is created and unbinds them on
 * detach. On resume it recolors the positive and negative buttons of an AlertDialog, and it shows
 * itself through a transaction commit that tolerates state loss.
 */
package com.android.audioedit.musicedit.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.audioedit.musicedit.R;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Binding made in onViewCreated; it stays null until then, so onDetach checks it.
     */
    protected Unbinder mUnbinder;

    @Override
    public void onDetach() {
        super.onDetach();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The buttons are looked up on resume, when the dialog exists; either one may be absent,
        // hence the null checks.
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            Button yesButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (yesButton != null) {
                yesButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F90C4B));
            }
            Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // mark the dialog as shown via reflection so the state-loss-tolerant commit below works
        try {
            // Sets DialogFragment's private dismissed and shown-by-me flags to the values its own
            // show method would set, because this method adds the fragment itself.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            if (null != dismissedField) {
                dismissedField.setAccessible(true);
                dismissedField.set(this, false);
            }
            if (null != shownByMeField) {
                shownByMeField.setAccessible(true);
                shownByMeField.set(this, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A reflection failure is only printed, and the fragment is still added and committed.
        // commitAllowingStateLoss lets this run after the host has saved its state, though the add
        // can then be lost when state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
