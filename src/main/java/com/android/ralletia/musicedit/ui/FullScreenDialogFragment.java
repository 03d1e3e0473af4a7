/*
 * Base DialogFragment that stretches its dialog window edge to edge with a transparent background
 * and transparent system bars, and gives each instance a localized context, an EventBus
 * registration and ButterKnife view bindings. The constructor registers with the default EventBus
 * and builds a locale-wrapped app context. onViewCreated binds views, and onDetach undoes both the
 * registration and the binding. onStart reshapes the window each time the fragment starts,
 * onResume recolors AlertDialog buttons, and show marks the fragment as shown by reflection before
 * adding it through a transaction that tolerates state loss.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.audioutil.LocaleContextWrapper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.lang.reflect.Field;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import event.AudioEvent;

public class FullScreenDialogFragment extends DialogFragment {

    public Unbinder unbinder;
    public ContextWrapper localizedContext;
    public EventBus eventBus;

    public FullScreenDialogFragment() {
        Context context = RalleTiaApplication.appContext;
        // Built once, from the application context and the locale it has at construction; a later
        // locale change does not rebuild it.
        localizedContext = LocaleContextWrapper.createLocalizedContext(context, context.getResources().getConfiguration().locale);
        eventBus = EventBus.getDefault();
        // Registering here subscribes the instance as soon as it is created, before it is shown;
        // onDetach holds the matching unregister.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        eventBus.unregister(this);
        // unbinder is set only in onViewCreated, so it is still null when the fragment detaches
        // without ever having created a view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Only an AlertDialog exposes buttons, so other dialog types keep their colors. getButton
        // returns null for a button the dialog lacks, which is why each result is checked.
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            TextView textView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F90C4B));
            }
            textView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Returns with the window untouched when there is no dialog, no window yet or no host
        // activity, because the light-status-bar check below reads the activity's window.
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (null == window) return;
        Activity activity = getActivity();
        if (null == activity) return;
        // Clearing FLAG_NOT_FOCUSABLE lets the window take focus so the soft keyboard can open,
        // and ADJUST_RESIZE shrinks the content to fit above it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();

        // MATCH_PARENT both ways, zero dim and a transparent pixel format make the dialog cover
        // the screen without darkening what lies behind it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        params.format = PixelFormat.TRANSPARENT;

        window.setAttributes(params);
        // The translucent status and navigation flags must be off for setStatusBarColor and
        // setNavigationBarColor below to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setPadding(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Keep the host activity's light status bar setting
        boolean lightStatusBar = (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // These layout flags let content extend under the status and navigation bars while the
        // insets stay stable as the bars show or hide.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // setSystemUiVisibility replaces the whole flag set, so the host's light-status-bar bit
        // has to be copied in or it would be lost.
        if (lightStatusBar) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flag);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the transparent bar colors set next to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);//设置透明
        window.setNavigationBarColor(0);
    }

    @Subscribe
    public void onEvent(AudioEvent event) {

    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Update the dialog's internal shown state before adding it
        try {
            // The private fields that DialogFragment.show would set are set here: dismissed
            // becomes false and shownByMe becomes true. Any reflection failure, such as an absent
            // field, is printed, and the fragment is still added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            if (dismissed != null) {
                dismissed.setAccessible(true);
                dismissed.set(this, false);
            }
            if (shownByMe != null) {
                shownByMe.setAccessible(true);
                shownByMe.set(this, true);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit would throw IllegalStateException.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
