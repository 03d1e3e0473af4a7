/*
 * Shows the user agreement read from a bundled HTML asset, and keeps the screen up until the user
 * presses one of its two buttons. Links in the text that point to local files are replaced with a
 * span that opens the privacy policy page. Agreeing posts an AgreedEvent, stores false under
 * KEY_SHOW_AGREEMENT and removes the fragment. Declining shows a toast and finishes the host
 * activity.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.audioutil.ToastUtils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import event.AgreedEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.android.ralletia.musicedit.util.FragmentRoute;

public class AgreementFragment
        extends BaseAudioFragment {

    @BindView(R.id.tvContent)
    public AppCompatTextView tvContent;

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, so only the agree and disagree buttons act on this
        // screen.
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_agreement, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays empty if the asset cannot be opened or read, which leaves the text view blank.
        String htmlString = "";
        try (InputStreamReader inputReader = new InputStreamReader(localContext.getAssets().open("agreement.htm"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            StringBuilder result = new StringBuilder("");
            try {
                String line;
                while ((line = bufReader.readLine()) != null) {
                    // readLine strips the line breaks, so the lines are joined end to end before
                    // the HTML is parsed.
                    result.append(line);
                }
                htmlString = result.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        tvContent.setText(Html.fromHtml(htmlString));
        // replaceUrlClick replaces this scrolling movement method with the link movement method,
        // so that the spans can be clicked.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        replaceUrlClick(tvContent);
    }


    // Replaces links to local files with a span that opens the privacy policy page
    private void replaceUrlClick(AppCompatTextView mText) {
        mText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mText.getText();
        // Links are rewritten only when the text view holds Spannable text.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) mText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            if (urls.length == 0) {
                return;
            }

            // Spans are edited on a copy that is set back at the end. Each span's start, end and
            // flags are read before it is removed, so the new span covers the same range.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                int flags = style.getSpanFlags(url);
                String originUrl = url.getURL();
                if (originUrl.indexOf("file://") == 0) {
                    PrivacyPolicySpan clickSpan = new PrivacyPolicySpan();
                    style.setSpan(clickSpan, sp.getSpanStart(url), sp.getSpanEnd(url), flags);
                    style.removeSpan(url);
                }
            }

            mText.setText(style);
        }
    }

    /**
     * An inner class so that it can call the fragment's getString and getActivity. It opens
     * PolicyFragment on the bundled English policy page under the localized privacy policy title.
     */
    public final class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public final void onClick(View widget) {
            Bundle args = new Bundle();
            args.putString("KEY_CONTENT_URL", "file:///android_asset/policy_en.htm");
            args.putString("KEY_TITLE", getString(R.string.privacy_policy));
            FragmentRoute.openFragment(getActivity(), PolicyFragment.class, args);
        }
    }

    @OnClick({R.id.tvAgree, R.id.tvDisAgree})
    public void onClick(View view) {
        if (view.getId() == R.id.tvAgree) {
            // The event is posted before the preference is written and the fragment is removed.
            EventBus.getDefault().post(new AgreedEvent());
            // apply writes the preference asynchronously, so the removal below does not wait on
            // disk.
            SharedPreferences editor = localContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
            editor.edit().putBoolean("KEY_SHOW_AGREEMENT", false).apply();
            FragmentRoute.removeFragment(getActivity(), this);
        } else if (view.getId() == R.id.tvDisAgree) {
            ToastUtils.show(localContext, "需要同意才能使用");
            // The activity is finished after the toast. The null check covers a fragment that is
            // no longer attached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
