/*
 * Shows a fixed list of VIP benefits and a three-column grid of price plans, and starts a purchase
 * for the chosen plan. onCreate installs an empty grid and the benefit list, then attaches
 * FragmentRoute and asks it for prices. onPricesLoaded hands the result to setVipPrices on the
 * main thread, which rebuilds the grid from a sorted copy. Tapping a plan only moves the
 * selection; the pay button passes the selected plan's sku to FragmentRoute.purchaseService.
 */
package com.android.ralletia.musicedit.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemActionListener;
import app.adapter.VipRightAdapter;
import app.adapter.VipTypeAdapter;

import app.ads.BillingManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.VipPriceItem;
import com.android.ralletia.musicedit.ui.BaseActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import comparator.VipPriceComparator;

import decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.audio.edit.IdLabel;

import com.android.ralletia.musicedit.util.FragmentRoute;

import purchase.PriceListener;
import purchase.PurchaseService;

import app.audioutil.AppPrefs;
import app.audioutil.ThreadUtil;

public class PayActivity extends BaseActivity implements ItemActionListener, PriceListener {
    public static final int DEFAULT_MODE =  0;

    @BindView(R.id.rvVipRight)
    public RecyclerView rvVipRight;
    @BindView(R.id.rvVipType)
    public RecyclerView rvVipType;
    /**
     * Replaced on each setVipPrices call, so a price reply resets selectedIndex to whatever a new
     * adapter starts with.
     */
    public VipTypeAdapter vipTypeAdapter;
    public VipRightAdapter vipRightAdapter;

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> viewHolder, View view, int position) {
        // Null until setVipPrices first runs. The whole grid is redrawn so that both the old and
        // the new choice repaint.
        if (vipTypeAdapter != null) {
            vipTypeAdapter.selectedIndex = position;
            vipTypeAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick( { R.id.viewPay, R.id.ivRight,
            R.id.ivClose,})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.viewPay) {
            if (vipTypeAdapter == null) {
                return;
            }
            VipPriceItem item = vipTypeAdapter.getItem(vipTypeAdapter.selectedIndex);
            if (item == null) {
                return;
            }
            String sku = item.sku;
            PurchaseService purchaseService = FragmentRoute.purchaseService;
            if (purchaseService != null) {
                // The cast requires the registered service to be a BillingManager; any other
                // PurchaseService type throws ClassCastException here.
                BillingManager adsBillingManager = (BillingManager) purchaseService;
                adsBillingManager.purchase(this, sku);
            }
        } else if (id == R.id.ivRight) {
            AppPrefs.checkLoginState(this);

            Exception ralleTiaException = new Exception(getString(R.string.have_not_login));
        }
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> vh, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay);
        // An empty list is installed first, so the grid and vipTypeAdapter exist before any price
        // reply and the click handlers find an adapter.
        List<VipPriceItem> vipPrices = new ArrayList<>();
        setVipPrices(vipPrices);
        List<IdLabel> vipRights = new ArrayList<>();
        String content = getString(R.string.setting_pro_des_3);
        // Each benefit pairs an icon resource with a label, and the order of the adds is the order
        // shown.
        IdLabel vipRight = new IdLabel(R.mipmap.ic_ad, content);
        vipRights.add(vipRight);
        content = getString(R.string.batch_convert);
        vipRight = new IdLabel(R.mipmap.ic_format_conversion, content);
        vipRights.add(vipRight);
        content = getString(R.string.vip_convert_video);
        vipRight = new IdLabel(R.mipmap.ic_video_to_audio, content);
        vipRights.add(vipRight);
        content = getString(R.string.text_to_audio);
        vipRight = new IdLabel(R.mipmap.icon_tts, content);
        vipRights.add(vipRight);
        content = getString(R.string.audio_to_text);
        vipRight = new IdLabel(R.mipmap.ic_audio_to_text, content);
        vipRights.add(vipRight);
        vipRightAdapter = new VipRightAdapter(this, vipRights);
        vipRightAdapter.listener = this;
        rvVipRight.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVipRight.setAdapter(vipRightAdapter);
        FragmentRoute.attach(this);
        FragmentRoute.queryPrices(this, this);
    }


    @Override
    public final void onLoginRequired() {
        AppPrefs.checkLoginState(this);
    }

    public final void setVipPrices(List<VipPriceItem> vipPrices) {
        // Returns without rebuilding once the activity is finishing, as when a price reply is
        // posted after the screen was closed.
        if (isFinishing()) return;
        // Sorts a copy with VipPriceComparator, so the caller's list keeps its order.
        List<VipPriceItem> vipPricesClone = new ArrayList<>();
        vipPricesClone.addAll(vipPrices);
        Collections.sort(vipPricesClone, new VipPriceComparator());
        vipTypeAdapter = new VipTypeAdapter(this, vipPricesClone);
        vipTypeAdapter.listener = this;
        rvVipType.setLayoutManager(new GridLayoutManager(this, 3));
        // setVipPrices runs once from onCreate and again for each price reply. Without this check,
        // each run would add another GridItemDecoration and the spacing would stack.
        if (rvVipType.getItemDecorationCount() == 0) {
            GridItemDecoration decoration = new GridItemDecoration(this, 3);
            rvVipType.addItemDecoration(decoration);
        }
        rvVipType.setAdapter(vipTypeAdapter);
    }

    // 获取当前用户VIP价格
    @Override
    public final void onPricesLoaded(List list) {
        // Unchecked cast: the elements are taken to be VipPriceItem, and a wrong type fails only
        // later, when the comparator or adapter reads one.
        List<VipPriceItem> items = (List<VipPriceItem>) list;
        // setVipPrices touches views, so it is posted to the main thread whatever thread delivered
        // the prices.
        ThreadUtil.runOnMainThread(() -> setVipPrices(items));
    }

}
