/*
 * Shows a full-screen rating dialog with five star images, a close button and a surrounding
 * content area. Touching a star highlights it and every star before it, and lifting the finger
 * calls onClick. onClick logs the star's position, then either just closes or opens the app's
 * market listing before closing. Four or five stars also set KEY_SHOW_RATE to false. starIds,
 * filled in onViewCreated, fixes the order that both the logged rating and the highlighting depend
 * on.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.AppPrefs;
import app.audioutil.ShareUtil;

import app.util.FileNameSanitizer;

import java.util.ArrayList;
import java.util.HashMap;

public class RateUsFragment extends FullScreenDialogFragment implements View.OnTouchListener {
    @BindView(R.id.star_five)
    public ImageView star_five;
    @BindView(R.id.star_four)
    public ImageView star_four;
    @BindView(R.id.star_one)
    public ImageView star_one;
    @BindView(R.id.star_three)
    public ImageView star_three;
    @BindView(R.id.star_two)
    public ImageView star_two;
    public Unbinder unbinder;
    public ViewGroup rootView = null;
    /**
     * Star view ids in rating order, one to five; an id's index plus one is its rating. Empty
     * until onViewCreated fills it.
     */
    public ArrayList starIds = new ArrayList();

    @OnClick({R.id.star_one, R.id.star_two, R.id.star_three, R.id.star_four, R.id.star_five, R.id.layout_content,
            R.id.ivClose})
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the content area around the card only closes, with no event sent.
        if (id == R.id.layout_content) {
            dismiss();
            return;
        }
        int i = 0;
        int index = 0;
        // Linear search for the tapped id: a hit sends rate_star with the 1-based position, e.g.
        // star_three at index 2 sends "3". The close button is not in starIds, so it sends
        // nothing.
        while (true) {
            if (index < this.starIds.size()) {
                if (((Integer) this.starIds.get(index)).intValue() == id) {
                    StatisticsUtil.getInstance().sendEvent(getContext(), "rate_star", String.valueOf(index + 1));
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        // One or two stars and the close button end here without opening any store.
        if (id == R.id.star_one || id == R.id.star_two || id == R.id.ivClose) {
            dismiss();
            return;
        }
        Context context = getContext();
        // With no context there is nothing to launch from, so the dialog just closes.
        if (context == null) {
            dismiss();
            return;
        }
        // Only four or five stars set KEY_SHOW_RATE to false; three stars still opens the store
        // but leaves the flag as it is.
        if (id == R.id.star_five || id == R.id.star_four) {
            AppPrefs.putBoolean(context, "KEY_SHOW_RATE", false);
        }
        FragmentActivity activity = getActivity();
        String packageName = context.getPackageName();
        HashMap marketPackages = ShareUtil.marketPackages;
        // When isBbkDevice is true, try that vendor's store first, but only if its version code is
        // at least 5020. i becomes 1 only when that launch did not throw.
        if (FileNameSanitizer.isBbkDevice()) {
            String str = "market://details?id=" + activity.getPackageName() + "&th_name=need_comment";
            boolean z = true;
            if (ShareUtil.getAppVersionCode(activity, "com.bbk.appstore") < 5020) {
                z = false;
            }
            if (z) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setPackage("com.bbk.appstore");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    activity.startActivity(intent);
                    i = 1;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            // A successful vendor-store launch closes here; otherwise control falls through to the
            // generic market link.
            if (i != 0) {
                dismiss();
                return;
            }
        }
        // Generic market link for this package. It is aimed at the package stored under "google"
        // in ShareUtil.marketPackages when that entry is non-empty.
        String str2 = "market://details?id=" + packageName;
        Uri parse = Uri.parse(str2);
        Intent intent2 = new Intent("android.intent.action.VIEW", parse);
        intent2.addFlags(268435456);
        String str3 = (String) ShareUtil.marketPackages.get("google");
        if (!TextUtils.isEmpty(str3)) {
            intent2.setPackage(str3);
        }
        // If the targeted launch throws, the same link is retried with no package so any handler
        // can take it. If that also throws, both errors are printed and the dialog still closes.
        try {
            activity.startActivity(intent2);
        } catch (Throwable th5) {
            try {
                Intent intent3 = new Intent("android.intent.action.VIEW", parse);
                intent3.addFlags(268435456);
                activity.startActivity(intent3);
            } catch (Throwable th6) {
                th6.printStackTrace();
                th5.printStackTrace();
            }
        }
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_rate_us, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The layout root must be a ViewGroup; rootView is used later to find the stars by id.
        ViewGroup onTouchListener = (ViewGroup) view;
        this.rootView = onTouchListener;
        int i = 0;
        setCancelable(true);
        this.unbinder = ButterKnife.bind(this, view);
        // This order defines ratings one to five for both onClick and onTouch.
        this.starIds.add(Integer.valueOf(R.id.star_one));
        this.starIds.add(Integer.valueOf(R.id.star_two));
        this.starIds.add(Integer.valueOf(R.id.star_three));
        this.starIds.add(Integer.valueOf(R.id.star_four));
        this.starIds.add(Integer.valueOf(R.id.star_five));
        while (true) {
            ArrayList arrayList = this.starIds;
            if (i < arrayList.size()) {
                ImageView imageView = (ImageView) this.rootView.findViewById(((Integer) arrayList.get(i)).intValue());
                // A missing star ends setup at that point: later stars get no touch listener and
                // the window is not resized.
                if (imageView == null) {
                    return;
                }
                imageView.setOnTouchListener(this);
                i++;
            } else {
                Window window = getDialog().getWindow();
                if (window != null && getContext() != null) {
                    // Transparent background and no decor padding, so only the layout's own
                    // drawing shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // With null attributes a fresh LayoutParams is applied without the size and
                    // gravity changes below.
                    if (attributes == null) {
                        attributes = new WindowManager.LayoutParams();
                    } else {
                        // -1 is MATCH_PARENT and 17 is Gravity.CENTER: the window fills the screen
                        // with content centered.
                        attributes.width = -1;
                        attributes.height = -1;
                        attributes.gravity = 17;
                    }
                    window.setAttributes(attributes);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_UP (1) or ACTION_POINTER_UP (6) completes the tap. onClick is called directly
        // because returning true consumes the touch stream, so the view's own click handling never
        // runs.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 6) {
            onClick(view);
            return true;
        }
        int i = 0;
        // Find the touched star's index; an id not in starIds falls back to 0, so only the first
        // star lights.
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.starIds;
            if (i2 < arrayList.size()) {
                if (((Integer) arrayList.get(i2)).intValue() == view.getId()) {
                    break;
                }
                i2++;
            } else {
                i2 = 0;
                break;
            }
        }
        // Clear every star, then select indexes 0 through i2, e.g. touching star_four at index 3
        // selects the first four.
        int i3 = 0;
        while (true) {
            ArrayList arrayList2 = this.starIds;
            if (i3 < arrayList2.size()) {
                ((ImageView) this.rootView.findViewById(((Integer) arrayList2.get(i3)).intValue())).setSelected(false);
                i3++;
            } else {
                while (true) {
                    ArrayList arrayList3 = this.starIds;
                    if (i < arrayList3.size()) {
                        if (i <= i2) {
                            ((ImageView) this.rootView.findViewById(((Integer) arrayList3.get(i)).intValue())).setSelected(true);
                        }
                        i++;
                    } else {
                        return true;
                    }
                }
            }
        }
    }
}
