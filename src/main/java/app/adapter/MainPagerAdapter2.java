/*
 * Builds the pages of a ViewPager2 as parallel lists of titles and fragment classes, and creates
 * each page fragment by class name through the activity's FragmentFactory. The media store page is
 * always first. Only without scoped storage come the download page, when the device locale is
 * supported, and then the all-files page, so there are one, two or three pages. It reads the base
 * adapter's internal fragment map by reflection so that callers can fetch a created page by
 * position.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.audioutil.BuildUtil;
import app.audioutil.LocaleUtils;
import com.android.ralletia.musicedit.ui.AudioBaseSelectFragment;
import com.android.ralletia.musicedit.ui.AudioMediaFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.ui.ThirdAudioFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import androidx.collection.LongSparseArray;

public final class MainPagerAdapter2 extends FragmentStateAdapter {

    /**
     * Kept index-aligned with fragmentClasses: each add to one list is paired with an add to the
     * other.
     */
    public final ArrayList tabTitles;
    public final ArrayList fragmentClasses;
    public final FragmentActivity activity;
    /**
     * Copied into audioSuffix of each AudioBaseSelectFragment at creation, just as
     * selectedPosition goes into mode. Both must be set before a page is created, and later
     * changes do not reach pages that already exist.
     */
    public String language;
    // Fragment缓存
    public LongSparseArray<Fragment> fragmentCache = null;
    // 当前选择的位置
    public int selectedPosition = -1;

    public MainPagerAdapter2(FragmentActivity activity, Fragment fragment) {
        super(fragment);
        this.activity = activity;
        fragmentClasses = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(activity.getString(R.string.media_store));
        fragmentClasses.add(AudioMediaFragment.class);
        if (!BuildUtil.isScopedStorage()) {
            if (LocaleUtils.isSupportedLocale(activity.getResources().getConfiguration().locale)) {
                tabTitles.add(activity.getString(R.string.download_lib));
                fragmentClasses.add(ThirdAudioFragment.class);
            }
            tabTitles.add(activity.getString(R.string.all_file));
            fragmentClasses.add(FileExplorerFragment.class);
        }
        try {
            // Reads the private mFragments field declared by FragmentStateAdapter, its map of
            // created fragments keyed by item id. Any failure is only printed and leaves
            // fragmentCache null, and getFragment then returns null.
            Field mFragments = MainPagerAdapter2.class.getSuperclass().getDeclaredField("mFragments");
            mFragments.setAccessible(true);
            //noinspection unchecked
            fragmentCache = (LongSparseArray<Fragment>) mFragments.get(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), ((Class<?>) fragmentClasses.get(position)).getName());
        if (fragment instanceof AudioBaseSelectFragment) {
            AudioBaseSelectFragment fragment1 = (AudioBaseSelectFragment) fragment;
            fragment1.mode = selectedPosition;
            fragment1.audioSuffix = language;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragmentClasses == null ? 0 : fragmentClasses.size();
    }

    /**
     * 返回指定位置缓存的Fragment
     */
    public Fragment getFragment(int position) {
        // Looks up by getItemId, which by default equals the position; the range check compares
        // the position against the number of cached fragments.
        if (fragmentCache != null && position >= 0 && fragmentCache.size() > position) {
            return fragmentCache.get(getItemId(position), null);
        }
        return null;
    }

    public Class<?> getFragmentClass(int position) {
        if (fragmentClasses != null && position >= 0 && fragmentClasses.size() > position) {
            return ((Class<?>) fragmentClasses.get(position));
        }
        return null;
    }
}
