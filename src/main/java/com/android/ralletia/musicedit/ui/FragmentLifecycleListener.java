/*
 * Reacts to fragment destruction in the manager it is registered on, which MainActivity does in
 * onCreate. Only the destroy callback adds behaviour; the resumed, stopped and created callbacks
 * just call the superclass. After a destroy, it looks at the fragments left and, on the
 * main-screen state, checks the ad manager singleton with Objects.requireNonNull.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads.AdManager;

import java.util.Objects;

public final class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        super.onFragmentDestroyed(fm, fragment);
        // Acts only when at most one fragment remains: either none, or a single MainGoogleFragment
        // or MyWorkspaceFragment. In that case it asserts that the ad manager singleton exists.
        if (fm.getFragments() != null && fm.getFragments().size() <= 1) {
            // An empty list and a lone MainGoogleFragment or MyWorkspaceFragment lead to the same
            // non-null check. A lone fragment of any other class, or two or more fragments, skip
            // it.
            if (fm.getFragments().isEmpty()) {
                Objects.requireNonNull(AdManager.getInstance());
            } else {
                Fragment first = fm.getFragments().get(0);
                if ((first instanceof MainGoogleFragment) || (first instanceof MyWorkspaceFragment)) {
                    Objects.requireNonNull(AdManager.getInstance());
                }
            }
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        super.onFragmentResumed(fm, fragment);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment fragment) {
        super.onFragmentStopped(fm, fragment);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fm, fragment, bundle);
    }
}
