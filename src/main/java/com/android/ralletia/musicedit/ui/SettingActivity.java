/*
 * Builds a settings screen. onCreate fills a fixed list of SettingItem rows, each tagged with an
 * integer type, and shows them through a SettingAdapter whose item clicks come back to
 * onItemClick2. onItemClick2 picks the action from the clicked item's type: sharing the app text,
 * showing the rate-us dialog, opening an asset page in PolicyFragment, opening the system app
 * details screen, copying the row's description, or composing a feedback email. The title-bar back
 * button finishes the activity.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.ItemActionListener;
import app.adapter.SettingAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.ClipboardUtils;
import app.audioutil.EmailUtil;
import app.audioutil.ShareUtil;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.ArrayList;
import java.util.Locale;

public class SettingActivity extends BaseActivity implements ItemActionListener
{
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rvSet)
    public RecyclerView rvSet;

    public SettingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // tvTitle is used right after setContentView, so the bound fields must already be set by
        // the time it returns.
        tvTitle.setText(R.string.settings);
        final ArrayList<SettingAdapter.SettingItem> list = new ArrayList<>();

        SettingAdapter.SettingItem i0 = new SettingAdapter.SettingItem();
        // This row shows the current save path from AppPrefs as its description; type 10 has no
        // branch in onItemClick2, so clicking it does nothing.
        i0.type = 10;
        i0.iconRes = R.mipmap.ic_folder;
        i0.title = getString(R.string.output_path);
        i0.description = AppPrefs.getSavePath(this);
        list.add(i0);


        i0 = new SettingAdapter.SettingItem();
        i0.type = 0;
        i0.iconRes = R.mipmap.ic_setting_share;
        i0.title = getString(R.string.share_app);
        list.add(i0);

        i0 = new SettingAdapter.SettingItem();
        i0.type = 1;
        i0.iconRes = R.mipmap.ic_setting_score;
        i0.title = getString(R.string.rate_us);
        list.add(i0);

        i0 = new SettingAdapter.SettingItem();
        i0.type = 2;
        i0.iconRes = R.mipmap.ic_setting_privacy;
        i0.title = getString(R.string.privacy_policy);
        list.add(i0);

        i0 = new SettingAdapter.SettingItem();
        i0.type = 7;
        i0.iconRes = R.mipmap.ic_feedback;
        i0.title = getString(R.string.feedback);
        list.add(i0);


        getString(R.string.privacy_policy);

        // The version row's description is the fixed version string, the same one written into the
        // feedback email below.
        i0 = new SettingAdapter.SettingItem();
        i0.type = 6;
        i0.iconRes = R.mipmap.icon_info1;
        i0.title = getString(R.string.version_suffix);
        i0.description = "2.2.7.google";
        list.add(i0);

        adapter = new SettingAdapter(this, list);
        adapter.listener = this;
        rvSet.setLayoutManager(new LinearLayoutManager(this));
        rvSet.setAdapter(adapter);
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter adapter, View view, int position)
    {
        SettingAdapter.SettingItem item = ((SettingAdapter) adapter).getItem(position);
        // Returns early when the adapter has no item for the position.
        if (null == item) return;
        // Dispatch goes by the type value set in onCreate, not by row position, so reordering rows
        // keeps each row's action.
        if (item.type == 0)
        {
            ShareUtil.shareText(this, ShareUtil.getShareText(this));
        }
        else if (item.type == 4)
        {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CONTENT_URL", "file:///android_asset/disclaimer.html");
            bundle.putString("KEY_TITLE", SettingActivity.this.getString(R.string.declare));
            // PolicyFragment receives the page location and title under the KEY_CONTENT_URL and
            // KEY_TITLE bundle keys; the privacy branch below uses the same keys with a different
            // asset page.
            FragmentRoute.start(this, PolicyFragment.class, bundle);
        }
        else if (item.type == 2)
        {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CONTENT_URL", "file:///android_asset/policy_en.htm");
            bundle.putString("KEY_TITLE", SettingActivity.this.getString(R.string.privacy_policy));
            FragmentRoute.start(this, PolicyFragment.class, bundle);
        }
        else if (item.type == 3)
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI names this app, so the system details screen that opens is this
            // app's own page.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
        else if (item.type == 1)
        {
            RateUsFragment f = new RateUsFragment();
            f.show(getSupportFragmentManager(), "RateUsFragment");
        }
        else if (item.type == 5)
        {
            // Copies the row's description, so a type-5 row needs a description to copy.
            ClipboardUtils.copyToClipboard(this, item.description);
            ToastUtils.show(this, getString(R.string.have_copied));
        }
        else if (item.type == 7)
        {
            // The message leaves blank lines for the user's own text, then appends the version,
            // SDK level, device and model. Formatting uses Locale.getDefault, so the digits of the
            // SDK number follow the device locale.
            String msg = String.format(Locale.getDefault(),
                    "feedback or report problem to us: \n\n\n\n\napp version: %s\n android os: %d\n device: %s\n model: %s",
                    "2.2.7.google", Build.VERSION.SDK_INT, Build.DEVICE, Build.MODEL);

            EmailUtil.sendEmail(this, new String[]{"feedback@mail.example"}, msg, "Feedback ", null);
        }
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter adapter, View view, int position, int which)
    {
        // Returning false reports that item actions other than clicks are not handled here.
        return false;
    }

    @OnClick
    public void onClick(View v)
    {
        // Only ivTitleBack is handled, and it closes the screen.
        if (v.getId() == R.id.ivTitleBack)
        {
            finish();
        }
    }
}
