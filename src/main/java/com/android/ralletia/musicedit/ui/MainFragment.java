/*
 * Hosts the main screen's two tool grids and decides which checks a tapped tool must pass before
 * ItemDataHelper.jumpToFunction opens it. Taps from both adapters arrive in onItemClick2, which
 * stores the chosen item in selectedItem. The permission methods, onActivityResult and the three
 * event handlers all read that shared field, so it must be set before they run. Type 100 opens
 * with no check, type 7 also needs audio recording, and the other types need storage permissions
 * first; when permissions are missing they are requested and the tool does not open.
 */
package com.android.ralletia.musicedit.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HotAdapter;
import app.adapter.ItemActionListener;
import app.adapter.MainMoreAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.ItemDataHelper;
import app.audioutil.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import event.ConvertToolEvent;
import event.RecordToolEvent;
import event.ReverseToolEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import permission.PermissionHelper;
import permission.PermissionRequestCode;

public class MainFragment extends BaseAudioFragment implements ItemActionListener {
	public HotAdapter recyclerAdapter;
	@BindView(R.id.rvMain)
	public RecyclerView recyclerView;
	@BindView(R.id.rvMore)
	public RecyclerView rvMore;
	/**
	 * Time in milliseconds of the last accepted item click, compared in onItemClick2 to drop
	 * repeat clicks.
	 */
	public long lastClickTime;
	/**
	 * Item last chosen by a click or an event. The permission paths and onActivityResult open this
	 * item, so it must be assigned first.
	 */
	public HotAdapter.HotItem selectedItem;
	public MainMoreAdapter moreAdapter;
	@BindView(R.id.llWatchAdTip)
	public ViewGroup llWatchAdTip;
	public static final int DEFAULT_CODE = 0;

	/**
	 * Opens selectedItem only when the storage permissions are held, after making sure
	 * LocalAudioManager has loaded local audio. Otherwise it asks for the permissions and stops
	 * here.
	 */
	@PermissionRequestCode(100)
	private void requestPermissionBeforeItem() {
		List<String> list = getPermissions();
		String[] ss = new String[list.size()];
		list.toArray(ss);
		boolean has = PermissionHelper.hasPermissions(localContext, ss);
		if (has) {
			LocalAudioManager.getInstance().initIfEmpty(localContext);
			ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
		} else {
			requestStoragePermissions(ss);
		}
	}

	/**
	 * Follows the same flow as requestPermissionBeforeItem, but the set also includes
	 * RECORD_AUDIO. That gives 3 + 1 = 4 names with media permissions, or 2 + 1 = 3 otherwise.
	 * Appending is local because getPermissions returns a new list on each call.
	 */
	@PermissionRequestCode(200)
	private void requestRecordBeforeItem() {
		List<String> list = getPermissions();
		list.add(Manifest.permission.RECORD_AUDIO);
		String[] ss = new String[list.size()];
		list.toArray(ss);
		boolean has = PermissionHelper.hasPermissions(localContext, ss);
		if (has) {
			LocalAudioManager.getInstance().initIfEmpty(localContext);
			ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
		} else {
			requestRecordPermissions(ss);
		}
	}

	@Override
	public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
		// Ignore clicks that follow the previous one within a second
		if (System.currentTimeMillis() - lastClickTime < 1000) return;
		lastClickTime = System.currentTimeMillis();
		if (adapter instanceof HotAdapter) selectedItem = ((HotAdapter) adapter).getItem(position);
		if (adapter instanceof MainMoreAdapter) selectedItem = ((MainMoreAdapter) adapter).getItem(position);
		if (selectedItem != null) {
			// Extras are emptied before dispatch, so the launched tool starts with no extras.
			selectedItem.extras.clear();
			int type = selectedItem.type;
			// Type 100 skips the permission check and opens directly. Type 7 takes the record
			// path, and any other type except 18 takes the storage path.
			if (type == 100) {
				ItemDataHelper.jumpToFunction(getActivity(), selectedItem);
			} else if (type == 7) {
				requestRecordBeforeItem();
			} else if (type == 18) {
				// Text to speech: check the engine's voice data first
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				try {
					// Request code 999 is matched in onActivityResult, which continues the flow
					// when the check returns. A failure to start, such as when no activity handles
					// the action, ends in a not-supported toast.
					startActivityForResult(checkIntent, 999, null);
				} catch (Throwable e) {
					e.printStackTrace();
					ToastUtils.show(localContext, localContext.getString(R.string.tts_not_support));
				}
			} else {
				requestPermissionBeforeItem();
			}
		}
	}

	/**
	 * Chooses the storage permission set: the three READ_MEDIA names when
	 * BuildUtil.useMediaPermissions is true, otherwise read and write external storage.
	 */
	public final List<String> getPermissions() {
		final List<String> list = new ArrayList<>();
		if (BuildUtil.useMediaPermissions()) {
			list.add(Manifest.permission.READ_MEDIA_IMAGES);
			list.add(Manifest.permission.READ_MEDIA_AUDIO);
			list.add(Manifest.permission.READ_MEDIA_VIDEO);
		} else {
			list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		return list;
	}


	/**
	 * Shows the storage rationale text and prompts only when some permission in ss is still
	 * missing. requestRecordPermissions below does the same for the set that includes
	 * RECORD_AUDIO.
	 */
	public final void requestStoragePermissions(String[] ss) {
		boolean has = PermissionHelper.hasPermissions(localContext, ss);
		if (!has) {
			PermissionHelper.requestPermissions(this, localContext.getString(R.string.storage_permission_des), ss);
		}
	}

	public final void requestRecordPermissions(String[] ss) {
		boolean has = PermissionHelper.hasPermissions(localContext, ss);
		if (!has) {
			PermissionHelper.requestPermissions(this, localContext.getString(R.string.storage_permission_des), ss);
		}
	}

	/**
	 * Returns false for every action, so item actions other than clicks are left unhandled here.
	 */
	@Override
	public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
		return false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, null);
	}

	public final void updateWatchAdTipVisibility() {
		SharedPreferences sp = localContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
		sp.getBoolean("ShowWatchAdTip", true);
		// The tip is hidden regardless of the stored preference
		llWatchAdTip.setVisibility(View.GONE);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 999 pairs with the voice-data check started in onItemClick2, and other request
		// codes are left to super.
		if (requestCode == 999) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// Voice data is present, but the tool must still pass the storage permission flow
				// for selectedItem.
				requestPermissionBeforeItem();
			} else {
				try {
					Intent installIntent = new Intent();
					installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(installIntent);
				} catch (Throwable e) {
					e.printStackTrace();
					ToastUtils.show(localContext, localContext.getString(R.string.tts_not_support));
				}
			}
		}
	}

	@OnClick
	public void onClick(View view) {
		// Only taps on the ad tip are handled. The tap opens MainActivity's start-side drawer when
		// the fragment is hosted there.
		if (view == llWatchAdTip) {
			FragmentActivity activity = getActivity();
			if (activity instanceof MainActivity) {
				DrawerLayout drawerLayout = ((MainActivity) activity).drawerLayout;
				if (drawerLayout != null) {
					try {
						// openDrawer can throw when no drawer sits on the start edge. Catching the
						// throwable keeps the preference write below reachable.
						drawerLayout.openDrawer(GravityCompat.START);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			// Stores false to record that the tip was used, and the visibility refresh then hides
			// it.
			AppPrefs.putBoolean2(localContext, "ShowWatchAdTip", false);
			updateWatchAdTipVisibility();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Items whose main config exists and is marked invisible are removed, while items with no
		// config stay. Iterator.remove avoids a ConcurrentModificationException during the pass.
		List<HotAdapter.HotItem> items = ItemDataHelper.createEditItems(localContext);
		Iterator<HotAdapter.HotItem> it = items.iterator();
		while (it.hasNext()) {
			HotAdapter.HotItem item = it.next();
			AppConfigBean.MainConfig config = AppConfigManager.getMainConfig(item.type);
			if (config != null && !config.visible) it.remove();
		}
		recyclerAdapter = new HotAdapter(localContext, items);
		// Setting the listener routes grid taps back to onItemClick2.
		recyclerAdapter.listener = this;
		// The edit tools use two columns, and the convert list below uses four.
		recyclerView.setLayoutManager(new GridLayoutManager(localContext, 2));
		recyclerView.setAdapter(recyclerAdapter);
		List<HotAdapter.HotItem> more = ItemDataHelper.createConvertItems(localContext);
		it = more.iterator();
		while (it.hasNext()) {
			HotAdapter.HotItem item = it.next();
			AppConfigBean.MainConfig config = AppConfigManager.getMainConfig(item.type);
			if (config != null && !config.visible) it.remove();
		}
		moreAdapter = new MainMoreAdapter(localContext, more);
		moreAdapter.listener = this;
		rvMore.setLayoutManager(new GridLayoutManager(localContext, 4));
		rvMore.setAdapter(moreAdapter);
		final List<String> list = getPermissions();
		String[] ss = new String[list.size()];
		list.toArray(ss);
		// Local audio is loaded at startup only if the permissions were already granted. No prompt
		// appears until a tool is tapped.
		boolean has = PermissionHelper.hasPermissions(localContext, ss);
		if (has) {
			LocalAudioManager.getInstance().initIfEmpty(localContext);
		}
		updateWatchAdTipVisibility();
	}

	@Subscribe
	public void onEvent(ConvertToolEvent event) {
		// Ignores events that arrive before onViewCreated has built the adapter.
		if (recyclerAdapter == null) return;
		HotAdapter.HotItem item = recyclerAdapter.findDefaultItem(0);
		if (item != null) {
			selectedItem = item;
			requestPermissionBeforeItem();
		}
	}

	@Subscribe
	public void onEvent(RecordToolEvent event) {
		if (moreAdapter == null) return;
		// Looks up the type 7 tool in the smaller grid and sends it through the record-permission
		// path.
		HotAdapter.HotItem item = moreAdapter.findItemByType(7);
		if (item != null) {
			selectedItem = item;
			requestRecordBeforeItem();
		}
	}

	@Subscribe
	public void onEvent(ReverseToolEvent event) {
		if (recyclerAdapter == null) return;
		// Looks up the type 22 tool in moreAdapter and sends it through the storage path.
		HotAdapter.HotItem item = moreAdapter.findItemByType(22);
		if (item != null) {
			selectedItem = item;
			requestPermissionBeforeItem();
		}
	}
}
