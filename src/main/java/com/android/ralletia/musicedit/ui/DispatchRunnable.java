package com.android.ralletia.musicedit.ui;

import android.app.job.JobParameters;

import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import app.task.ActionRunnable;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.List;

/*
 * Imports of the body kept out of the build:
import m8.h_2$a;
*/

/**
 * One runnable shared by several callers: kind picks the branch, and target and argument must have
 * the types that branch casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioSeparateFragment fragment = (AudioSeparateFragment) target;
                List selectedItems = (List) argument;
                ThreadUtil.post(new ActionRunnable(fragment, selectedItems, 2));
                return;
            }
            case 1: {
                AudioWorkspaceFragment fragment = (AudioWorkspaceFragment) target;
                List audioFiles = (List) argument;
                boolean empty = audioFiles.isEmpty();
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty-state layout shows only when
                // the list has no files.
                fragment.layout_empty.setVisibility(!empty ? 8 : 0);
                return;
            }
            case 2: {
                MineFragment fragment = (MineFragment) target;
                Throwable exception = (Throwable) argument;
                fragment.showNormalUser();

                LoadingFragment.dismiss(fragment.getActivity());
                ToastUtils.show(fragment.localContext, exception.getMessage());
                return;
            }
            case 3: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;

                service.jobFinished(params, false);
                return;
            }
            // Any other kind was a library executor's guarded task (m8), merged into this class; the
            // app never posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            // Every kind other than 0 to 3 lands here. An exception from the wrapped runnable goes
            // to the listener instead of propagating.
            default: {
                Runnable runnable = (Runnable) target;
                m8.h_2.b_2 listener = (m8.h_2.b_2) argument;
                try {
                    runnable.run();
                } catch (Exception ex) {
                    ((h_2$a) listener).a(ex);
                }
            }
            */
        }
    }
}
