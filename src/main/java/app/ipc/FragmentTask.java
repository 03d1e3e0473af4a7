/*
 * Runs one of two UI-side jobs chosen by kind, with host, extra and payload cast per kind; kind 0
 * and every kind other than 1 and 2 do nothing. Kind 1 dismisses the loading dialog for a
 * transcode screen and routes the resulting content URI list through FragmentRoute.handleResult.
 * Kind 2 builds a report: it fills a ReportToServerBean with app, version and device details plus
 * the user's text and phone number, writes it as JSON to a cache file, and zips it with the
 * attached pictures before preparing a multipart file part.
 */
package app.ipc;

import android.os.Build;
import android.util.Log;

import com.android.ralletia.musicedit.bean.ReportToServerBean;
import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.ReportFragment;
import com.android.ralletia.musicedit.ui.UriResultAdapter;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audio.edit.UriHolder;
import app.audioutil.VersionUtils;
import app.audioutil.CpuInfoUtils;
import app.audioutil.FileUtils;
import app.audioutil.ZipUtils;
/*
 * Imports of the bodies kept out of the build:
import dispatch.Dispatcher;
import dispatch.TaskQueue;
*/
import json.JsonParser;
import multipart.ContentType;
import multipart.FileBody;
import multipart.MultipartForm;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are fixed at construction; each kind reads host, extra and payload as different types, so
 * a mismatched pairing fails with ClassCastException in run().
 */
public final class FragmentTask implements Runnable {

    public final int     kind;
    public final Object  host;
    public final Object  extra;
    public final Object payload;

    public FragmentTask(Object host, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's query-logging database, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            case 0:
                break;
            /*
            case 0: {
SupportDb database = (SupportDb) host;
                String sql = (String) extra;
                List inputArguments = (List) payload;
                database.callback.notifyQuery();
            }
            break;
            */
            case 1: {
// Routing uses the adapter's owner, cast to AudioTranscodeFragment, rather than host; with a null
// adapter only the dismiss happens.
final AudioTranscodeFragment fragment = (AudioTranscodeFragment) host;
                final UriResultAdapter uriResultAdapter = (UriResultAdapter) extra;
                final List contentUriList1 = (List) payload;
                LoadingFragment.dismiss(fragment.getActivity());
                if (uriResultAdapter != null) {
                    FragmentRoute.handleResult(((AudioTranscodeFragment) uriResultAdapter.owner).getActivity(), contentUriList1);
                }
            }
            break;
            case 2: {
ReportFragment fragment = (ReportFragment)host;
                String reportContent = (String) extra;
                String phoneNumber = (String) payload;
                try {
                    // The whole report build sits in one try, so any failure, including file or
                    // stream errors, is printed and swallowed and the caller sees nothing.
                    ReportToServerBean bean = new ReportToServerBean();
                    bean.appName = fragment.context.getString(R.string.app_name);
                    bean.packageName = fragment.context.getPackageName();
                    bean.appCode = VersionUtils.getVersionCode(fragment.context);
                    bean.reportContent = reportContent;
                    bean.phoneNumber = phoneNumber;
                    String cpuArch = CpuInfoUtils.getCpuInfo();
                    String deviceModel = Build.MODEL;
                    // Model and manufacturer become empty when null and are trimmed otherwise; the
                    // release string is only null-checked, not trimmed.
                    if (deviceModel == null) {
                        deviceModel = "";
                    } else {
                        deviceModel = deviceModel.trim();
                    }
                    Log.i("getDeviceModel", deviceModel);
                    String manufacturer = Build.MANUFACTURER;
                    if (manufacturer == null) {
                        manufacturer = "";
                    } else {
                        manufacturer = manufacturer.trim();
                    }
                    String systemVersion = Build.VERSION.RELEASE;
                    if (systemVersion == null) {
                        systemVersion = "";
                    }
                    // deviceInfo is a single comma-separated line of key = value pairs in a fixed
                    // order: cpuInfo, deviceModel, Manufacturer, SDKVersion, ReleaseVersion.
                    bean.deviceInfo = "cpuInfo = " + cpuArch + ", deviceModel = " + deviceModel + ", Manufacturer = " + manufacturer + ", SDKVersion = " + Build.VERSION.SDK_INT + ", ReleaseVersion = " + systemVersion;
                    JsonParser converter = new JsonParser();
                    String json = converter.serialize(bean);
                    String absolutePath = FileUtils.getCacheDirectory(fragment.context).getAbsolutePath();
                    // The JSON goes to temp.txt in the cache directory, overwritten on each
                    // report, and is stored in the zip as report.txt.
                    String jsonFilePath = absolutePath + File.separator + "temp.txt";
                    File jsonFile = new File(jsonFilePath);
                    FileUtils.writeBytes(jsonFile, json.getBytes());
                    absolutePath = FileUtils.getCacheDirectory(fragment.context).getAbsolutePath();
                    String zipFilePath = absolutePath + File.separator + "temp.zip";
                    ArrayList<ZipUtils.Entry> entryList = new ArrayList<>();
                    ZipUtils.Entry entry = new ZipUtils.Entry();
                    entry.name = "report.txt";
                    entry.stream = new FileInputStream(jsonFilePath);
                    entryList.add(entry);
                    int index = 0;
                    try {
                    // Pictures are named by a counter that advances only for non-null URIs; for
                    // example, pictures [a, null, b] give 0.png and 1.png.
                    for (UriHolder holder : (ArrayList<UriHolder>) fragment.pictures) {
                        if (holder.uri == null) {
                            continue;
                        }
                        InputStream is = fragment.context.getContentResolver().openInputStream(holder.uri);
                        ZipUtils.Entry addedEntry = new ZipUtils.Entry();
                        addedEntry.name = index + ".png";
                        addedEntry.stream = is;
                        entryList.add(addedEntry);
                        index++;
                    }
                    } catch (Throwable t) {
                        // If opening any picture fails, every stream opened so far, the report's
                        // included, is closed before the exception is rethrown to the outer catch.
                        for (ZipUtils.Entry opened : entryList) {
                            try {
                                opened.stream.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        throw t;
                    }
                    // The zip is written to temp.zip in the cache directory from the entries in
                    // list order, with report.txt first.
                    ZipUtils.zip(zipFilePath, entryList);
                    ContentType type = ContentType.of("application/octet-stream");
                    FileBody body = new FileBody(type, new File(zipFilePath));
                    // The form part uses the field name file and the zip's own file name,
                    // temp.zip.
                    MultipartForm.FormPart.create("file", new File(zipFilePath).getName(), body);
                    // always aborts here; the exception is caught and logged below
                    throw null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            break;
            // Any other kind was Firebase's delegating executor, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            default:
                break;
            /*
            default: {
// The default kind wraps the task and its callback in ParameterizedRunnable kind 4 and runs that
// on the dispatcher's executor.
Dispatcher dispatcher = (Dispatcher) host;
                Runnable task = (Runnable) extra;
                TaskQueue.Callback callback = (TaskQueue.Callback) payload;
                dispatcher.executor.execute(new ParameterizedRunnable(task, callback, 4));
            }
            break;
            */
        }
    }
}
