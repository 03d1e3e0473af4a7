package com.android.ralletia.musicedit.ui;

import android.view.View;

import app.audioutil.NetworkUtils;
import app.audioutil.ThreadUtil;

import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/*
 * Imports of the body kept out of the build:
import android.database.SQLException;
*/

/**
 * kind decides how target and argument are cast. A pair that does not match its kind throws
 * ClassCastException when run.
 */
public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseAudioFragment.NetworkCheckRunnable task = (BaseAudioFragment.NetworkCheckRunnable) this.target;
                Runnable callback = (Runnable) this.argument;
                // Only a connection that is not a VPN counts. Without one, the error dialog
                // receives the callback. With one, the callback runs directly unless it is null.
                if (!NetworkUtils.hasNonVpnConnection(task.outer.localContext)) {
                    task.outer.showNetworkErrorDialog(callback);
                } else if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                LoadingFragment fragment = (LoadingFragment) this.argument;
                MainActivity i = MainActivity.instance;
                Objects.requireNonNull(activity);
                FragmentRoute.removeFragment(activity, fragment);
                break;
            }
            case 2: {
                MyAudioFragment fragment = (MyAudioFragment) this.target;
                List audioFiles = (List) this.argument;
                int i = MyAudioFragment.DEFAULT_TYPE;
                Objects.requireNonNull(fragment);
                // An empty list hides the list and shows the empty layout. The adapter still
                // receives the list either way.
                boolean isEmpty = audioFiles.isEmpty();
                fragment.rvAudio.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                fragment.layout_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                fragment.adapter2.setData(audioFiles);
                break;
            }
            case 3: {
                VideoExtractFragment.ExtractListenerImpl task = (VideoExtractFragment.ExtractListenerImpl) this.target;
                List extractResults = (List) this.argument;
                VideoExtractFragment fragment = task.fragment;
                ThreadUtil.post(fragment::showLoading);
                VideoExtractFragment fragment2 = task.fragment;
                fragment2.startDownloads(extractResults, fragment2.taskListener);
                break;
            }
            // Any other kind was Firebase's forced event flush, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            default: {
                x8.c_2 eventGDTLogger = (x8.c_2) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                Objects.requireNonNull(eventGDTLogger);
                // A SQLException is ignored, so the latch below is still counted down and the
                // waiting thread is released.
                try {
                    r4.f_2<t8.b0_2> transport = eventGDTLogger.h;
                    r4.d_2 highest = r4.d_2.HIGHEST;
                    if (transport instanceof u4.s_2) {
                        u4.q_2 request = ((u4.s_2) transport).a.e(highest);
                        u4.u_2.a().d.a(request, 1);
                    } else {
                        y4.a_2.f("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (SQLException ignored) {
                }
                latch.countDown();
                break;
            }
            */

        }
    }
}
