/*
 * Supplies the pages of an audio picker as a FragmentStatePagerAdapter: media store, folder,
 * record and workspace, plus an all-files explorer page in one case. The explorer page is added
 * only when the app targets an SDK below 30 or the device is older than R. Page classes and titles
 * are kept in two lists in the same order, so index n of one matches index n of the other. Each
 * page is built by class name when requested, and pages of type AudioBaseSelectFragment receive
 * the home index and suffix filter held at that moment. A reflected reference to the superclass's
 * fragment list lets getFragment hand back pages that already exist.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.ui.AudioBaseSelectFragment;
import com.android.ralletia.musicedit.ui.AudioFolderFragment;
import com.android.ralletia.musicedit.ui.AudioMediaFragment;
import com.android.ralletia.musicedit.ui.AudioRecordListFragment;
import com.android.ralletia.musicedit.ui.AudioWorkspaceFragment;
import com.android.ralletia.musicedit.ui.BaseFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.util.AndroidVersionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AudioSelectViewPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final List<Class<? extends BaseFragment>> mFragmentClazz;
    private final List<String> mTitles;
    private ArrayList<Fragment> mFragmentsCopy;
    private String mAudioSuffix;
    /**
     * Stays -1 until setHomeIndex is called; only pages created after that call receive the new
     * value.
     */
    private int mHomeIndex = -1;

    public AudioSelectViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentClazz = new ArrayList<>();
        mFragmentClazz.add(AudioMediaFragment.class);
        mFragmentClazz.add(AudioFolderFragment.class);
        mFragmentClazz.add(AudioRecordListFragment.class);
        mFragmentClazz.add(AudioWorkspaceFragment.class);
        mTitles = new ArrayList<>();
        mTitles.add(mContext.getString(R.string.media_store));
        mTitles.add(mContext.getString(R.string.folder));
        mTitles.add(mContext.getString(R.string.record));
        mTitles.add(mContext.getString(R.string.workspace));
        int type = mContext.getApplicationInfo().targetSdkVersion;
        // For example, targetSdkVersion 30 on an R device gives four pages, while targetSdkVersion
        // 29 on the same device gives five.
        if (type < 30 || !AndroidVersionUtils.isROrLater()) {
            mFragmentClazz.add(FileExplorerFragment.class);
            mTitles.add(mContext.getString(R.string.all_file));
        }
        initFragments();
    }

    // Keeps a reference to the superclass's private fragment list via reflection
    private void initFragments() {
        try {
            // The field is looked up on the direct superclass by the name mFragments. If the
            // lookup fails, the stack trace is printed, mFragmentsCopy keeps its previous value
            // (null at first) and getFragment returns null.
            Field mFragments = getClass().getSuperclass().getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            Object obj = mFragments.get(this);
            // This is the superclass's own list object, not a snapshot, so it follows the
            // fragments as the superclass adds them.
            mFragmentsCopy = (ArrayList<Fragment>) obj;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mFragmentClazz == null ? 0 : mFragmentClazz.size();
    }

    public Fragment getFragment(int index) {
        // The result is null when the reflected list is missing or shorter than index.
        if (mFragmentsCopy != null && mFragmentsCopy.size() > index) {
            return mFragmentsCopy.get(index);
        }
        return null;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Every call builds a new instance through the no-argument constructor of the class at
        // that position.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(mContext, mFragmentClazz.get(position).getName());
        if (fragment instanceof AudioBaseSelectFragment) {
            AudioBaseSelectFragment fragment1 = (AudioBaseSelectFragment) fragment;
            fragment1.setHomeIndex(mHomeIndex);
            fragment1.setFilterAudioSuffix(mAudioSuffix);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && mTitles.size() >= position) {
            return mTitles.get(position);
        }
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // The field is read again after restoring, so mFragmentsCopy refers to the list the
        // superclass holds once state is restored.
        initFragments();
    }

    /**
     * The suffix is null until this is called and, like the home index, reaches only pages created
     * afterwards.
     */
    public void setFilterAudioSuffix(String audioSuffix) {
        this.mAudioSuffix = audioSuffix;
    }

    public void setHomeIndex(int homeIndex) {
        this.mHomeIndex = homeIndex;
    }
}
