/*
 * Builds the account screen: a header showing the user state and a vertical list of setting rows,
 * each row tagged with an integer type. onViewCreated first resets the header to the non-VIP look,
 * then builds the rows, creates the adapter and registers this fragment as its listener. Row taps
 * come back through onItemClick2, which reads the row from the adapter field and branches on its
 * type. Header taps arrive at onClick through the generated view binding. Changes to VIP or login
 * state hand work to background tasks.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.SettingAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.ClipboardUtils;
import app.audioutil.ShareUtil;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import compat.ResourceUtil;
import app.ipc.AudioSaveTask;
import app.ipc.WorkerDispatchTask;
import com.android.ralletia.musicedit.util.FragmentRoute;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;

public class MineFragment extends BaseAudioFragment implements ItemActionListener {

    /**
     * Row type codes stored in SettingItem.type and compared in onItemClick2. Each must differ
     * from the others and from the literal 1000 used for the service row, or two rows would take
     * the same branch.
     */
    public static final int ITEM_SHARE = 1001;

    public static final int ITEM_LOGOUT = 1002;

    public static final int ITEM_RESTORE = 1003;

    public static final int ITEM_REPORT = 1004;

    public static final int ITEM_DELETE_ACCOUNT = 1005;

    public static final int ITEM_PRIVACY_POLICY = 1006;

    /**
     * Created in onViewCreated. onItemClick2 reads rows from this field rather than from the
     * adapter argument it is given.
     */
    public SettingAdapter adapter;

    /**
     * Filled by MineFragment_ViewBinding and set back to null by its unbind, so these view fields
     * are only usable between binding and unbinding.
     */
    @BindView(R.id.ivUserCover)
    public AppCompatImageView ivUserCover;

    @BindView(R.id.tvUserName)
    public AppCompatTextView tvUserName;

    @BindView(R.id.tvClickLogin)
    public AppCompatTextView tvClickLogin;

    @BindView(R.id.rvMine)
    public RecyclerView rvMine;

    @BindView(R.id.viewGoVIP)
    public ViewGroup viewGoVIP;

    @BindView(R.id.ivVipBackground)
    public AppCompatImageView ivVipBackground;

    @BindView(R.id.cardViewVip)
    public CardView cardViewVip;

    /**
     * Single handler for the header taps, chosen by view id. The cover, the name and the login
     * prompt all lead to the same login-state check.
     */
    @OnClick({R.id.ivUserCover, R.id.tvUserName, R.id.tvClickLogin, R.id.tvICPLink,
            R.id.viewGoVIP})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivUserCover || id == R.id.tvUserName || id == R.id.tvClickLogin) {
            AppPrefs.checkLoginState(context);
        } else if (id == R.id.viewGoVIP) {
            FragmentRoute.openVipPage(getActivity());
        } else if (id == R.id.tvICPLink) {
            // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse("https://beian.miit.gov.cn");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Returns false for every position and action, so this fragment handles no row actions.
     */
    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        // The cast holds because onViewCreated adds only SettingItem objects. The position maps
        // straight onto the build order there; for example, position 3 is the report row.
        SettingAdapter.SettingItem item = (SettingAdapter.SettingItem) this.adapter.getItem(position);
        int type = item.type;
        // The restore, logout and delete-account branches are identical. Each checks the login
        // state, then always shows the not-logged-in toast.
        if (type == ITEM_RESTORE) {
            AppPrefs.checkLoginState(context);
            ToastUtils.showToast(context, context.getString(R.string.have_not_login));
            return;
        } else if (type == 1000) {
            ClipboardUtils.copyToClipboard(context, "1234567890");
            ToastUtils.showToast(context, context.getString(R.string.have_copied));
        } else if (type == ITEM_SHARE) {
            ShareUtil.shareText(getActivity(), ShareUtil.getShareText(context));
        } else if (type == ITEM_LOGOUT) {
            AppPrefs.checkLoginState(context);
            ToastUtils.showToast(context, context.getString(R.string.have_not_login));
            return;
        } else if (type == ITEM_REPORT) {
            FragmentActivity activity = getActivity();

            // Skips the transaction when the fragment is detached or the activity is closing.
            if (activity != null && !activity.isFinishing()) {
                try {
                    Fragment fragment = Fragment.instantiate(RalleTiaApplication.appContext,
                            ReportFragment.class.getName());
                    FragmentManager manager = activity.getSupportFragmentManager();

                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_right_in,
                            R.anim.slide_right_out,
                            R.anim.slide_right_in, R.anim.slide_right_out);
                    // The report screen is added on top of the flContent container rather than
                    // replacing it. The back-stack entry named after the class lets Back pop it,
                    // and the same slide animations play on pop.
                    transaction.add(R.id.flContent, fragment, ReportFragment.class.getName());
                    transaction.addToBackStack(ReportFragment.class.getName());
                    // Commits even if the activity state was already saved. The cost is that this
                    // transaction can be lost if the activity is later restored.
                    transaction.commitAllowingStateLoss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (type == ITEM_DELETE_ACCOUNT) {
            AppPrefs.checkLoginState(context);
            ToastUtils.showToast(context, context.getString(R.string.have_not_login));
            return;
        } else if (type == ITEM_PRIVACY_POLICY) {
            // PolicyFragment receives the page to load, a local asset, and its title under these
            // two keys.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CONTENT_URL",
                    "file:///android_asset/policy_en.htm");
            bundle.putString("KEY_TITLE",
                    getString(R.string.privacy_policy));
            FragmentRoute.startFragment(getActivity(), PolicyFragment.class, bundle);
        }
    }

    /**
     * Puts the header into the non-VIP look. The VIP background is set to INVISIBLE, so it keeps
     * its layout space. The go-VIP banner is shown and the card's elevation is set to 0, so it
     * draws flat.
     */
    public final void showNormalUser() {
        AppPrefs.checkLoginState(context);
        tvUserName.setTextColor(
                ResourceUtil.getColor(context, R.color.color_text_view));
        ivVipBackground.setVisibility(View.INVISIBLE);
        viewGoVIP.setVisibility(View.VISIBLE);
        tvClickLogin.setTextColor(ResourceUtil.getColor(context, R.color.second_text_color));
        cardViewVip.setCardElevation(0);
        tvUserName.setText(context.getString(R.string.normal_user));
        tvClickLogin.setText(context.getString(R.string.have_not_vip));
        ivUserCover.setImageResource(R.mipmap.ic_normal_user_logo);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the inflated root's layout_ attributes are not resolved against any
        // container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalUser();
        // The rows are added in this order: restore, service (type 1000), share, report, logout,
        // delete account. The list index is the position later passed to onItemClick2.
        ArrayList<SettingAdapter.SettingItem> list = new ArrayList<>();
        SettingAdapter.SettingItem item = new SettingAdapter.SettingItem();
        item.type = ITEM_RESTORE;
        item.iconRes = R.mipmap.ic_restore;
        item.title = context.getString(R.string.restore_pay);
        list.add(item);
        item = new SettingAdapter.SettingItem();
        item.type = 1000;
        item.iconRes = R.mipmap.ic_kefu;
        item.title = context.getString(R.string.connect_service);
        list.add(item);
        item = new SettingAdapter.SettingItem();
        item.type = ITEM_SHARE;
        item.iconRes = R.mipmap.ic_setting_share;
        item.title = context.getString(R.string.share_app);
        list.add(item);
        item = new SettingAdapter.SettingItem();
        item.type = ITEM_REPORT;
        item.iconRes = R.mipmap.ic_report;
        item.title = context.getString(R.string.report_and_complaint);
        list.add(item);
        item = new SettingAdapter.SettingItem();
        item.type = ITEM_LOGOUT;
        item.iconRes = R.mipmap.ic_exit_login;
        item.title = context.getString(R.string.exit_login);
        list.add(item);
        item = new SettingAdapter.SettingItem();
        item.type = ITEM_DELETE_ACCOUNT;
        item.iconRes = R.mipmap.ic_delete_account;
        item.title = context.getString(R.string.delete_account);
        list.add(item);

        adapter = new SettingAdapter(context, list);
        // Routes row taps back to onItemClick2 and onItemAction.
        adapter.listener = this;
        // 1 is the vertical orientation; false means the list is not reversed.
        rvMine.setLayoutManager(new LinearLayoutManager(rvMine.getContext(), 1, false));
        rvMine.setAdapter(adapter);
    }

    @Override
    public final void onVipChanged() {
        // Queues AudioSaveTask with this fragment on a background thread, so the callback returns
        // at once.
        ThreadUtil.runInBackground(new AudioSaveTask(this, 7));
    }

    @Override
    public final void onLoginChanged() {
        // The task is only queued. checkLoginState then runs on the calling thread, which may be
        // before the task starts.
        ThreadUtil.runInBackground(new WorkerDispatchTask(this, 5));
        AppPrefs.checkLoginState(context);
    }

}
