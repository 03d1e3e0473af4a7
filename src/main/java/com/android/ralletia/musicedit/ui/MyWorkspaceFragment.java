/*
 * Shows a two-tab pager: the audio tab holds MyAudioFragment and the record tab holds
 * MyRecordListFragment. Titles and page classes sit in two lists filled in the same order, so
 * position N pairs title N with class N. A FragmentStatePagerAdapter on the child fragment manager
 * creates each page from its class name, and the TabLayout takes its tabs from that pager.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import event.RefreshEvent;
import org.greenrobot.eventbus.Subscribe;

public class MyWorkspaceFragment extends BaseAudioFragment {

    /**
     * The two lists run in parallel; getCount uses the title count, so a title without a matching
     * class fails in getItem.
     */
    public final ArrayList pageTitles = new ArrayList();
    public final ArrayList pageClasses = new ArrayList();

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_workspace, null);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageTitles.add(localContext.getString(R.string.audio));
        pageTitles.add(localContext.getString(R.string.record));


        pageClasses.add(MyAudioFragment.class);
        pageClasses.add(MyRecordListFragment.class);

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pageTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) pageTitles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                Class<?> fragmentClass = (Class)pageClasses.get(position);
                // Created from the class name, so each page class needs a public no-argument
                // constructor.
                return androidx.fragment.app.Fragment.instantiate(localContext, fragmentClass.getName());
            }
        });
    }



    @Subscribe
    public void onEvent(RefreshEvent event) {
        throw null;
    }


}
