/*
 * Displays a page whose title and URL come from the fragment arguments: once the view exists, the
 * title goes into the header text view and the URL is loaded into the WebView. The title-bar back
 * arrow and the system back key both remove this fragment through FragmentRoute.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.util.FragmentRoute;

/**
 * Shows a title and loads a URL passed in the arguments.
 */
public class PolicyFragment extends BaseAudioFragment {
    @BindView(R.id.tvText)
    public WebView tvText;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;

    @OnClick(R.id.ivTitleBack)
    public void onClick(View view) {
        if (view.getId() == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), this);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back removes this fragment the same way the title-bar arrow does, then reports false to
        // the caller.
        FragmentRoute.removeFragment(getActivity(), this);
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is not attached here; the fragment
        // framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_policy, null);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments nothing is filled in and the layout's own defaults stay on screen.
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("KEY_TITLE", "");
        arguments.getInt("KEY_CONTENT_ID", 0);
        String url = arguments.getString("KEY_CONTENT_URL", "");
        // An absent or empty title or URL falls back to "" and is skipped, so that view keeps its
        // current content.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(url)) {
            tvText.loadUrl(url);
        }
    }
}
