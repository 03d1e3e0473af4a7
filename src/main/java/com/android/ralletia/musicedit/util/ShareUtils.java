/*
 * Launches other apps with audio files, text or a store page through Android intents. File paths
 * become content URIs through a VideoFileProvider. Where the SDK is above M, the intent also
 * carries a read-URI grant; on M and below, setFlags leaves FLAG_ACTIVITY_BROUGHT_TO_FRONT in
 * place of the earlier flags. Methods that target an activity with setClassName first call
 * isAppInstalled, and if the app is missing they show an "app not install" toast instead of
 * launching. Every launch sits in a try that prints and swallows exceptions, so only toMarket
 * reports failure to its caller.
 */
package com.android.ralletia.musicedit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.R;
import app.adapter.ShareAdapter;
import com.android.ralletia.musicedit.fileProvider.BaseFileProvider;
import com.android.ralletia.musicedit.fileProvider.VideoFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtils {

    /**
     * Package names used to target or probe specific apps. WECHAT, QQ and WEI_BO back the
     * dedicated share methods further down.
     */
    public static final String WECHAT = "com.tencent.mm";
    public static final String TWITTER = "com.twitter.android";
    public static final String GMAIL = "com.google.android.gm";
    public static final String INS = "com.instagram.android";

    public static final String FACEBOOK = "com.facebook.katana";
    public static final String YOUTUBE = "com.google.android.youtube";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WEI_BO = "com.sina.weibo";
    public static final String TIK_TOK = "com.ss.android.ugc.aweme";
    public static final String SIGNAL = "org.thoughtcrime.securesms";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String GOOGLE_PLAY = "com.android.vending";


    /**
     * Store package names; the static block below puts several of them into mFlavorMap under
     * flavor keys.
     */
    private final static String HUA_WEI = "com.huawei.appmarket";

    private final static String OPPO = "com.oppo.market";
    private final static String QIHOO_360 = "com.qihoo.appstore";

    private final static String VIVO = "com.bbk.appstore";
    private final static String XIAO_MI = "com.xiaomi.market";
    private final static String YING_YONG_BAO = "com.tencent.android.qqdownloader";
    private final static String WAN_DOU_JIA = "com.wandoujia.phoenix2";

    /**
     * Maps a flavor name to a store package. It is filled once in the static block, and toMarket
     * reads only its "google" entry.
     */
    private static final Map<String, String> mFlavorMap = new HashMap<>();

    static {
        mFlavorMap.put("google", GOOGLE_PLAY);
        mFlavorMap.put("oppo", OPPO);
        mFlavorMap.put("vivo", VIVO);
        mFlavorMap.put("huawei", HUA_WEI);
        mFlavorMap.put("mi", XIAO_MI);
        mFlavorMap.put("yingyongbao", YING_YONG_BAO);
        mFlavorMap.put("wandoujia", WAN_DOU_JIA);
    }

    /**
     * Logs the class and package of each activity found by getShareApps under the tag "aaaa" and
     * returns nothing.
     */
    public static void getShareAppList(Context context) {
        context.getPackageManager();
        List<ResolveInfo> resolveInfoList = getShareApps(context);
        if (resolveInfoList == null) {
            return;
        }
        for (ResolveInfo mInfo : resolveInfoList) {
            Log.i("aaaa", "name: = " + mInfo.activityInfo.name + ", pkg:" + mInfo.activityInfo.packageName + ";name>" + mInfo.activityInfo.name);
        }
    }

    /**
     * Asks PackageManager for activities in the default category that accept ACTION_SEND with an
     * audio MIME type. The empty ArrayList created first is replaced by that query's result.
     */
    public static List<ResolveInfo> getShareApps(Context context) {
        List<ResolveInfo> mApps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("audio/*");//自定义文件类
        PackageManager pManager = context.getPackageManager();
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * Returns true only when the package's enabled setting is default or enabled, and false when
     * it is disabled. For an unknown package, getApplicationEnabledSetting throws
     * IllegalArgumentException, which is caught, so the result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        try {
            final int enabledSetting = packageManager.getApplicationEnabledSetting(packageName);
            if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享音频
     */
    public static void shareMedias(Context context, String packageName, List<String> audioPath) {
        // Does nothing for a null context or null path list.
        if (context == null || audioPath == null) {
            return;
        }
        try {
            BaseFileProvider mFileProvider = new VideoFileProvider();
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : audioPath) {
                Uri uriForFile = mFileProvider.getUriForFile(context, path);
                File file = new File(path);
                // Skips missing files. If the list is empty or none of its files exist, the intent
                // still starts, with an empty stream list.
                if (!file.exists()) {
                    continue;
                }
                uris.add(uriForFile);
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An empty packageName leaves the intent unrestricted, so the system picks the
            // receiver; no chooser is shown here.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // Above M, the read grant lets the receiver open the content URIs. On M and below,
            // setFlags drops the NEW_TASK flag added above and sets BROUGHT_TO_FRONT.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.setType("*/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文字
     */
    public static void shareText(Context context, String shareText) {
        // Returns without launching for a null context or empty text; otherwise it opens a chooser
        // titled with R.string.share.
        if (context == null || TextUtils.isEmpty(shareText)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方 as
     */
    public static void openAs(Context context, String filePath) {
        // Does nothing for a null context or empty path.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            BaseFileProvider mFileProvider = new VideoFileProvider();
            Uri uriForFile = mFileProvider.getUriForFile(context, filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Above M, the URI goes both as data and as EXTRA_STREAM, with the read grant. On M
            // and below the URI and type are set without the grant, and setFlags replaces NEW_TASK.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.setDataAndType(uriForFile, "audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public static void share(FragmentActivity context, String filePath) {
        // Also returns when the activity is finishing, because the chooser is started from that
        // activity.
        if (context == null || context.isFinishing() || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            BaseFileProvider mFileProvider = new VideoFileProvider();
            Uri uriForFile = mFileProvider.getUriForFile(context, filePath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike openAs, on M and below this sets only the type and not the data URI, so there
            // the file reaches the receiver through EXTRA_STREAM alone.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.setType("audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public static void shareTo(FragmentActivity activity, Uri uri, ShareAdapter.ShareItem item) {
        // With a null item, no install check or app targeting happens, and the system resolves the
        // send by type.
        if (item != null) {
            if (!isAppInstalled(activity, item.appPackageName)) {
                ToastUtils.show(activity, "app not install");
                return;
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (item != null) {
                intent.setPackage(item.appPackageName);
                // Sends the intent straight to the activity named by item.appAction in that app,
                // not to any matching activity.
                intent.setClassName(item.appPackageName, item.appAction);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent.setType("audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            // Sits after the branch so the stream is attached on every SDK level, including M and
            // below, where the branch sets only the type and flags. The app name goes along as
            // text.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the URI, with the caller's MIME type and the app name as text, directly to one
     * activity of the WECHAT package. The favorite and moment methods repeat these steps and
     * differ only in the target activity class.
     */
    public static void shareToWeChat(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, WECHAT)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage("com.tencent.mm");
            i.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void shareToWeChatFavorite(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, WECHAT)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage(WECHAT);
            i.setClassName(WECHAT, "com.tencent.mm.ui.tools.AddFavoriteUI");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void shareToMoment(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, WECHAT)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage(WECHAT);
            i.setClassName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Repeats the same steps for the QQ package's JumpActivity. shareToQQFavorite differs only in
     * its target class.
     */
    public static void shareToQQ(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, QQ)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage(QQ);
            i.setClassName(QQ, "com.tencent.mobileqq.activity.JumpActivity");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void shareToQQFavorite(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, QQ)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage(QQ);
            i.setClassName(QQ, "cooperation.qqfav.widget.QfavJumpActivity");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Repeats the same steps for the WEI_BO package, targeting its share dispatcher activity.
     */
    public static void shareToWeiBo(Context context, String mime, Uri uri) {
        if (!isAppInstalled(context, WEI_BO)) {
            ToastUtils.show(context, "app not install");
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(mime);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
            i.setPackage(WEI_BO);
            i.setClassName(WEI_BO, "com.sina.weibo.weiyou.share.WeiyouShareDispatcher");
            context.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean toMarket(Context context, String pkgName) {
        String target = "market://details?id=" + pkgName;
        Uri uri = Uri.parse(target);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = mFlavorMap.get("google");
        if (!TextUtils.isEmpty(packageName)) {
            marketIntent.setPackage(packageName);
        }
        boolean success = false;
        try {
            context.startActivity(marketIntent);
            // Set to true only when startActivity returns without throwing. If no activity in that
            // package can handle the URI, the exception is caught and the method returns false.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}
