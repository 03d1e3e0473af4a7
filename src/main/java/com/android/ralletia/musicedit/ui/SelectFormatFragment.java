/*
 * Shows a full-screen dialog that lists the keys of EncoderProfiles.profiles as audio formats,
 * with the first one preselected. When a button other than tvCancel is clicked and a
 * FormatSelectedListener is set, the adapter's item at its selected position goes to
 * onFormatSelected. Any click then dismisses the dialog.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.AudioFormatAdapter;
import app.adapter.ItemActionListener;
import app.audioutil.EncoderProfiles;

import java.util.ArrayList;

public class SelectFormatFragment extends FullScreenDialogFragment implements ItemActionListener
{
    @BindView(R.id.rvAudioFormat)
    public RecyclerView rvAudioFormat;

    /**
     * Refilled from the profile map's keys on each onViewCreated. Its order follows that map's key
     * iteration, and the adapter reads from this same list.
     */
    public final ArrayList formats = new ArrayList();

    public AudioFormatAdapter adapter;

    @OnClick
    public void onClick(View v)
    {
        // tvCancel skips reporting a format, and so does a null listener, yet the dialog still
        // closes in both cases.
        if (v.getId() != R.id.tvCancel && listener != null)
        {
            listener.onFormatSelected(adapter.getItem(adapter.selectedPosition));
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises when the host's
        // state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState)
    {
        super.onViewCreated(contentView, savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null && getContext() != null)
        {
            // A fully transparent background plus zero decor padding lets the layout reach the
            // window edges, and the MATCH_PARENT sizes make the window fill the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr != null)
            {
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                attr.height = WindowManager.LayoutParams.MATCH_PARENT;
                attr.gravity = Gravity.CENTER;
            }
            else
            {
                attr = new WindowManager.LayoutParams();
            }
            window.setAttributes(attr);
        }

        contentView.getContext();
        formats.clear();
        formats.addAll(EncoderProfiles.profiles.keySet());

        rvAudioFormat.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioFormatAdapter(getContext(), formats);
        rvAudioFormat.setAdapter(adapter);
        // Position 0 is preselected and the list is redrawn, so pressing OK without choosing
        // reports the first format.
        adapter.selectedPosition = 0;
        adapter.notifyDataSetChanged();
        adapter.listener = this;
    }

    /**
     * Set by the caller after creating the dialog and read only when a non-cancel button is
     * clicked.
     */
    public FormatSelectedListener listener;

    public interface FormatSelectedListener
    {
        void onFormatSelected(int index);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The layout is inflated without a parent, so its root's XML layout params are not
        // applied; the window attributes set in onViewCreated size the dialog instead.
        return inflater.inflate(R.layout.fragment_select_format, null);
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int which)
    {
        return false;
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position)
    {

    }
}
