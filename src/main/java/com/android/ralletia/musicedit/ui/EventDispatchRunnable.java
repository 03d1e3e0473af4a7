package com.android.ralletia.musicedit.ui;

import android.view.View;

import app.audio.task.MediaTaskLoader;
import app.audio.edit.MediaItemBase;

import com.android.ralletia.musicedit.bean.AudioInfo;

import java.util.logging.Logger;

/**
 * As in DispatchRunnable, kind selects the branch, and the four fields are cast to that branch's
 * types.
 */
public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;
    public final Object callback;
    public final Object info;

    public EventDispatchRunnable(Object target, Object view, Object callback, Object info, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MediaTaskLoader.AudioInfoCallback mediaCallback = (MediaTaskLoader.AudioInfoCallback) target;
                View mediaView = (View) view;
                MediaItemBase mediaItem = (MediaItemBase) callback;
                AudioInfo audioInfo = (AudioInfo) info;

                // A null callback is allowed and simply skipped.
                if (mediaCallback != null) {
                    mediaCallback.onSuccess(mediaView, mediaItem, audioInfo);
                }
                return;
            }
            // Any other kind was data transport's scheduler, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            default: {
                z4.b_2 dispatcher = (z4.b_2) target;
                u4.q_2 context = (u4.q_2) view;
                r4.h_2 callback1 = (r4.h_2) callback;
                u4.m_2 event = (u4.m_2) info;
                Logger logger = z4.b_2.f;

                try {
                    // The lookup uses the name from context.b(). If nothing is registered, the
                    // callback gets an IllegalArgumentException. On success it gets null, and any
                    // exception is logged and passed to it.
                    v4.m_2 backend = dispatcher.c.a(context.b());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", context.b());
                        logger.warning(message);
                        callback1.c(new IllegalArgumentException(message));
                    } else {
                        u4.m_2 result = backend.a(event);
                        dispatcher.e.a(new z4.a_2(dispatcher, context, result));
                        callback1.c(null);
                    }
                } catch (Exception e1) {
                    logger.warning("Error scheduling event " + e1.getMessage());
                    callback1.c(e1);
                }
            }
            */
        }
    }
}
