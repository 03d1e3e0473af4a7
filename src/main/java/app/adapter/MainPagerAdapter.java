/*
 * Feeds a ViewPager2 with two pages, MainGoogleFragment at position 0 and MyWorkspaceFragment at
 * position 1, creating each page from its class when it is asked for.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.ralletia.musicedit.ui.MainGoogleFragment;
import com.android.ralletia.musicedit.ui.MyWorkspaceFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public final FragmentActivity activity;
    /**
     * Page classes in page order. getItemCount and createFragment both read this list, so adding a
     * class adds a page.
     */
    public final ArrayList pageClasses;
    public List<Fragment> fragments;

    public MainPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        pageClasses = new ArrayList<>();
        pageClasses.add(MainGoogleFragment.class);
        pageClasses.add(MyWorkspaceFragment.class);

        // Fragment list read through reflection; failures are only logged.
        try {
            Field field = androidx.fragment.app.FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            field.setAccessible(true);

            // If the field lookup or the read throws, fragments stays null.
            fragments = (List<Fragment>) field.get(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.pageClasses == null ? 0 : this.pageClasses.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        Class pageClass = (Class) pageClasses.get(position);
        // Fragment.instantiate builds the page by class name through its public no-argument
        // constructor, so each page class needs one.
        Fragment fragment = Fragment.instantiate(activity, pageClass.getName());
        return fragment;
    }

}
