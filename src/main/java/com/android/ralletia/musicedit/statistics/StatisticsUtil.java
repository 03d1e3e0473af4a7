/*
 * Routes the app's logging, event tracking, crash reporting and in-app review prompts to Firebase
 * and the Play review API through one lazily created instance. Every log path ends in println: the
 * static log helper, both instance sendLog overloads and the static sendLogFromNative. println
 * writes a tag-prefixed line into the Crashlytics log and does not write to logcat. sendEvent
 * turns a key and value into a Firebase select-content event. showRate first requests review info
 * and launches the review flow only after that request succeeds.
 */
package com.android.ralletia.musicedit.statistics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import statistics.Analytics;

@Keep
public class StatisticsUtil extends Analytics {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile StatisticsUtil mInstance;

    private StatisticsUtil() {
    }

    public static StatisticsUtil getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (StatisticsUtil.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsUtil();
                }
            }
        }
        return mInstance;
    }


    public static void log(String tag, int level, Throwable tr, Object... msg) {
        String msgStr;
        // With no throwable and exactly one message part, that part's toString is used as is.
        // Otherwise all parts are joined with no separator, and any stack trace follows after a
        // newline. For example, log(tag, level, null, "a", 1) yields "a1".
        if (tr == null && msg != null && msg.length == 1) {
            msgStr = msg[0].toString();
        } else {
            StringBuilder sb = new StringBuilder();
            if (msg != null) {
                for (Object o : msg) {
                    sb.append(o);
                }
            }
            if (tr != null) {
                sb.append("\n");
                sb.append(Log.getStackTraceString(tr));
            }
            msgStr = sb.toString();
        }
        // level is passed through, but println does not use it.
        println(level, tag, msgStr);
    }


    /**
     * Nothing to set up here, because the Firebase instances are fetched on each call.
     */
    @Override
    public void init(Context context) {
        //该方法不用实现
    }

    @Override
    public void sendEvent(Context context, String key, String value) {
        // The key becomes the content type and the value becomes the item id. For example, key
        // "export" and value "mp3" log SELECT_CONTENT with content type "export" and item id
        // "mp3".
        sendEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT
                , new String[]{FirebaseAnalytics.Param.CONTENT_TYPE, FirebaseAnalytics.Param.ITEM_ID}
                , new Object[]{key, value});
    }

    @Override
    public void sendLog(String tag, String value) {
        // The caller supplies no context, so the application context is used. A null value is
        // dropped before anything is logged.
        Context context = RalleTiaApplication.appContext;
        if (value == null) {
            return;
        }
        sendLog(context, tag, value);
    }

    @Override
    public void reportException(Throwable e) {
        // Records the throwable in Crashlytics as a non-fatal exception.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public void showRate(FragmentActivity fragmentActivity) {
        try {
            // Prefers the application context for the review manager and falls back to the
            // activity itself if that is null.
            Context context = fragmentActivity.getApplicationContext();
            if (context == null) {
                context = fragmentActivity;
            }

            ReviewManager manager;
            manager = ReviewManagerFactory.create(context);
            Task request = manager.requestReviewFlow();
            // The review flow needs the ReviewInfo from a successful request. A failed request
            // shows nothing and is not retried.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    try {
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                        // We can get the ReviewInfo object
                        Task flow = manager.launchReviewFlow(fragmentActivity, reviewInfo);
                        // The outcome of the launched flow is ignored, since onTaskComplete does
                        // nothing.
                        flow.addOnCompleteListener(StatisticsUtil::onTaskComplete);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            // Any failure while setting up the request is printed and swallowed, so the rating
            // prompt never throws to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void sendLog(Context context, String tag, String msg) {
        // The context is unused. The message takes the same path as every other log, and INFO is
        // not recorded anywhere.
        println(Log.INFO, tag, msg);
    }

    @Override
    public void sendLog(Context context, String tag, String msg, Throwable tr) {
        // Appends the throwable's stack trace after a newline before logging.
        println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    @Keep
    public static void sendLogFromNative(String tag, String msg) {
        Context context = RalleTiaApplication.appContext;
        if (msg == null) {
            return;
        }
        // A static form of sendLog: it drops null messages and forwards the rest through the
        // singleton.
        StatisticsUtil.getInstance().sendLog(context, tag, msg);
    }


    /**
     * priority is ignored. Each message is stored as tag, "-->", then msg, so tag "Edit" and msg
     * "start" give "Edit-->start". Crashlytics errors are printed and swallowed, and the return
     * value is always -1.
     */
    public static int println(int priority, String tag, String msg) {
        try {
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            String message = tag + "-->" + msg;
            crashReporter.log(message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static void onTaskComplete(Task task) {
        //回调不处理
    }

    private static void sendEvent(Context context, String event, String[] paramsKey, Object[] paramsValue) {
        Bundle params = new Bundle();

        // If either array is null, the event is still logged, with an empty bundle. Arrays of
        // different lengths drop the event entirely.
        if (paramsKey == null || paramsValue == null) {
        } else if (paramsKey.length != paramsValue.length) {
            return;
        } else {
            try {
                for (int i = 0; i < paramsKey.length; i++) {
                    // Only String, Long and Integer values are copied. A value of any other type,
                    // including null, is skipped, so its key is missing from the bundle.
                    if (paramsValue[i] instanceof String) {
                        params.putString(paramsKey[i], (String) paramsValue[i]);
                    } else if (paramsValue[i] instanceof Long) {
                        params.putLong(paramsKey[i], (Long) paramsValue[i]);
                    } else if (paramsValue[i] instanceof Integer) {
                        params.putInt(paramsKey[i], (Integer) paramsValue[i]);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
