/*
 * Shows a report form with a text box, a phone box and a three-column grid of five picture slots,
 * and sends the report on a background thread. Tapping a slot opens the system content picker
 * through pickImageLauncher and remembers the slot in selectedIndex. The picker result writes the
 * chosen Uri into that slot, and the item action clears it again. The send click checks for text
 * and a non-VPN connection, then shows a LoadingFragment and starts a FragmentTask with the text
 * and phone.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.ReportAdapter;
import com.android.ralletia.musicedit.util.FragmentRoute;
import keyboard.KeyboardUtils;
import app.audio.edit.UriHolder;
import app.audioutil.NetworkUtils;
import app.audioutil.ToastUtils;
import app.ipc.FragmentTask;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;

public class ReportFragment extends BaseAudioFragment implements ItemActionListener {
    @BindView(R.id.tvTitle) public AppCompatTextView tvTitle;
    @BindView(R.id.tvSave) public AppCompatTextView tvSave;
    @BindView(R.id.rvPicture) public RecyclerView rvPicture;
    @BindView(R.id.etText) public AppCompatEditText etText;
    @BindView(R.id.etPhone) public AppCompatEditText etPhone;

    /**
     * Backs the adapter directly; onViewCreated refills it with five empty holders, so slots are
     * cleared or replaced in place and never added or removed.
     */
    public ArrayList<UriHolder> pictures = new ArrayList<>();
    public ReportAdapter adapter;
    /**
     * Registered as a field initialiser because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback ignores a null Uri, which GetContent
     * delivers when the picker is dismissed, and skips the update while no slot has been chosen
     * (selectedIndex -1).
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
            if (adapter != null && uri != null && this.selectedIndex >= 0) {
                UriHolder item = adapter.getItem(this.selectedIndex);
                if (item != null) {
                    item.uri = uri;
                    adapter.notifyDataSetChanged();
                }
            }
    });
    
    /**
     * Stays -1 until a slot is tapped; after that it keeps the last tapped position, even once a
     * pick has completed.
     */
    public int selectedIndex = -1;


    public LoadingFragment loadingFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(localContext.getString(R.string.report_and_complaint));

        // Clearing first keeps the list at exactly five slots when the view is recreated for the
        // same fragment instance; with three columns they lay out as a row of three and a row of
        // two.
        pictures.clear();
        pictures.add(new UriHolder());
        pictures.add(new UriHolder());
        pictures.add(new UriHolder());
        pictures.add(new UriHolder());
        pictures.add(new UriHolder());

        adapter = new ReportAdapter(localContext, pictures);
        adapter.listener = this;
        rvPicture.setLayoutManager(new GridLayoutManager(localContext, 3));
        rvPicture.setAdapter(adapter);

        tvSave.setVisibility(View.GONE);
    }

    @OnClick
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), ReportFragment.class);
        } else if (id == R.id.tvSend) {
            // A missing Editable counts as empty text, so the report is refused before any network
            // check.
            final String text = etText.getText() != null ? etText.getText().toString() : "";
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(localContext, localContext.getText(R.string.report_empty));
                return;
            }
            boolean connect = NetworkUtils.hasNonVpnConnection(localContext);
            if (!connect) {
                ToastUtils.show(localContext, localContext.getString(R.string.network_not_connect));
                return;
            }
            FragmentActivity parentActivity = getActivity();
            // The loading dialog is skipped when the activity is gone or finishing, but the report
            // thread below still starts.
            if (parentActivity != null && !parentActivity.isFinishing()) {
                loadingFragment = new LoadingFragment();
                loadingFragment.setProgressText(localContext.getString(R.string.reporting));
                loadingFragment.show(
                        parentActivity.getSupportFragmentManager(),
                        LoadingFragment.class.getName()
                );
            }
            // Unlike the text, an empty phone number is not rejected and is passed on as is.
            final String phone = etPhone.getText() != null ? etPhone.getText().toString() : "";
            new Thread(new FragmentTask(ReportFragment.this, text, phone, 2)).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> parentAdapter, View view, int position) {
        // The picker result arrives later through the launcher callback, so setting selectedIndex
        // after launch still happens before the callback reads it; if launch throws, the previous
        // index is kept.
        try {
            pickImageLauncher.launch("image/*");
            selectedIndex = position;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> parentAdapter, View view, int position, int act) {
        // Clears only the picture in this slot and redraws that one position; the slot itself
        // stays, and false is returned to the adapter.
        UriHolder item = adapter.getItem(position);
        if (item != null) {
            item.uri = null;
            adapter.notifyItemChanged(position);
        }
        return false;
    }
    
    public static final int DEFAULT_VALUE = 0;
}
