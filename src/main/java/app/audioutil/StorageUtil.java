package app.audioutil;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import app.audio.edit.NameValue;
import org.greenrobot.eventbus.EventBus;
import event.MediaChangedEvent;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class StorageUtil {

    public static final class StorageInfo {
        public final String label;

        public StorageInfo(String label) {
            this.label = label;
        }
    }

    /**
     * Returns volumes as name/path pairs. suffix holds the MediaStore volume name on API 30 and
     * later and is empty otherwise. enabled marks the primary volume, or the non-removable ones on
     * older releases.
     */
    public static List<NameValue> getAllStorageVolumes(final Context context) {
        final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<NameValue> paths = new ArrayList<>();

        Log.i("StorageUtil:", "getAllStorage 111 ");
        // getDirectory, getMediaStoreVolumeName and the volume callback exist only from API 30.
        if (BuildUtil.isAndroidR()) {
            if (storageCallback == null) {
                storageCallback = new StorageManager.StorageVolumeCallback() {
                    @Override
                    public void onStateChanged(StorageVolume volume) {
                        super.onStateChanged(volume);
                        // Any volume state change posts a MediaChangedEvent so listeners can
                        // reload.
                        EventBus.getDefault().post(new MediaChangedEvent());
                    }
                };
            }
            // The callback is static and created once. Unregistering before registering keeps
            // repeated calls from adding it twice.
            storageManager.unregisterStorageVolumeCallback(storageCallback);
            if (storageExecutor == null) {
                storageExecutor = Executors.newSingleThreadExecutor();
            }
            storageManager.registerStorageVolumeCallback(storageExecutor, storageCallback);

            List<StorageVolume> volumes = storageManager.getStorageVolumes();
            for (StorageVolume storageVolume : volumes) {
                if (storageVolume == null) continue;
                String state = storageVolume.getState();

                File dir = storageVolume.getDirectory();
                if (dir == null) continue;

                final String dirPath = dir.getAbsolutePath();
                Log.i("StorageUtil:", "state = " + state + ", dir = " + dirPath);

                // Only mounted volumes, writable or read-only, are listed in this branch.
                if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED) || state.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                    NameValue nameValue = new NameValue(storageVolume.getDescription(context), dirPath);
                    nameValue.suffix = storageVolume.getMediaStoreVolumeName();
                    nameValue.enabled = storageVolume.isPrimary();
                    paths.add(nameValue);
                }
            }
        } else {
            try {
                // Before API 30 the hidden getVolumeList and getPath are reached by reflection. A
                // missing getDescription is tolerated and a name is derived instead.
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");

                Method getPath = storageVolumeClazz.getMethod("getPath");
                Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
                Method getDescription = null;
                try {
                    getDescription = storageVolumeClazz.getMethod("getDescription");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                Object result = getVolumeList.invoke(storageManager);
                final int length = Array.getLength(result);
                File rootDir = Environment.getExternalStorageDirectory();
                for (int i = 0; i < length; i++) {
                    Object storageVolume = Array.get(result, i);
                    String path = (String) getPath.invoke(storageVolume);
                    String description = "";
                    if (getDescription != null) description = (String) getDescription.invoke(storageVolume);

                    // Without a description, the primary storage gets the localized inner-storage
                    // label and other volumes get their last path segment.
                    if (TextUtils.isEmpty(description)) {
                        if (rootDir != null && rootDir.getAbsolutePath().equalsIgnoreCase(path)) {
                            description = context.getString(R.string.inner_storage);
                        } else {
                            description = FileUtils.getFileName(path);
                        }
                    }

                    // This branch lists every returned volume without checking its mount state.
                    boolean removable = (Boolean) isRemovable.invoke(storageVolume);
                    NameValue nameValue = new NameValue(description, path);
                    nameValue.suffix = "";
                    nameValue.enabled = !removable;
                    paths.add(nameValue);
                    Log.i("StorageUtil:", "path = " + path + ", removable = " + removable);
                }
            } catch (Throwable t) {
                // A reflection failure keeps whatever volumes were added before it.
                t.printStackTrace();
            }
        }

        Log.i("StorageUtil:", "getAllStorage 222 ");

        // Guarantees at least the primary external storage when nothing else was found.
        if (paths.isEmpty()) {
            File externalStorage = Environment.getExternalStorageDirectory();
            if (externalStorage != null) {
                NameValue nameValue = new NameValue(context.getString(R.string.inner_storage), externalStorage.getAbsolutePath());
                nameValue.enabled = true;
                paths.add(nameValue);
            }
        }

        return paths;
    }

    public static StorageManager.StorageVolumeCallback storageCallback;

    private static Executor storageExecutor;
}
