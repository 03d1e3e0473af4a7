/*
 * Shows the VIP service agreement screen. Its title is set from a string resource, and its body is
 * read from the asset vip_agreement.txt into a text view that scrolls. The fragment removes itself
 * through FragmentRoute both on back press and when the title back icon is tapped.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.audioutil.AssetReader;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.util.FragmentRoute;

public class VipAgreementFragment extends BaseAudioFragment {
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvText)
    public AppCompatTextView tvText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the layout's root is inflated without layout params from a container
        // and is not attached here.
        View view = inflater.inflate(R.layout.fragment_vip_agreement, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tvTitle and tvText must already be bound at this point, or these calls throw
        // NullPointerException.
        tvTitle.setText(localContext.getString(R.string.vip_server_agreement));
        // ScrollingMovementMethod lets the agreement text scroll inside the text view itself.
        tvText.setMovementMethod(new ScrollingMovementMethod());
        tvText.setText(AssetReader.readText(localContext, "vip_agreement.txt"));
    }

    @Override
    public boolean onBackPressed() {
        // Back and the title back icon both remove this fragment through FragmentRoute in the same
        // way.
        FragmentRoute.removeFragment(getActivity(), this);
        return false;
    }

    @OnClick(R.id.ivTitleBack)
    public void onClick(@NonNull View v) {
        // Only ivTitleBack is wired to this method by the binding, but the id is still checked
        // before removing.
        if (v.getId() == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), this);
        }
    }
}
