package app.audioutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class EmailUtil {

    /**
     * title goes into the body text and subject into the subject line. The attachment is added
     * only when non-null.
     */
    public static void sendEmail(Activity activity, String[] addrs,
                                 String title, String subject, Uri attachmentUri) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        i.setType("message/rfc822");

        i.putExtra(Intent.EXTRA_EMAIL, addrs);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, title);
        if (attachmentUri != null) {
            i.putExtra(Intent.EXTRA_STREAM, attachmentUri);
        }

        //过滤出邮件应用
        Intent temp = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // The mailto: query finds only mail apps, while the real intent carries the type and the
        // extras.
        List<ResolveInfo> mailApps = activity.getPackageManager().queryIntentActivities(temp,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
        List<Intent> intents = new ArrayList<>();
        if (!mailApps.isEmpty()) {
            for (ResolveInfo info : mailApps) { // 循环以从所有邮件应用程序获取生成的意图列表
                ActivityInfo activity_info = info.activityInfo;//获取的ActivityInfo来自resolveInfo
                // Each copy is pinned to one mail app's component, so the chooser shows only those
                // apps.
                Intent specificEmailIntent = new Intent(i);
                specificEmailIntent.setPackage(activity_info.packageName);
                specificEmailIntent.setComponent(new ComponentName(activity_info.packageName, activity_info.name));
                intents.add(specificEmailIntent);//将成功创建的意图添加到列表中
            }
        } else {
            // With no mail app found, the unpinned intent is used alone, so the list is never
            // empty at remove(0).
            intents.add(i);
        }

        // The first intent becomes the chooser's target, and the rest appear as extra initial
        // entries.
        final Intent chooser = Intent.createChooser(intents.remove(0), "Send Email");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
