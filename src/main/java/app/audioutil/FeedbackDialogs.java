/*
 * Shows an error dialog for a media item that cannot be edited or played. If the user picks the
 * feedback button, it opens an email carrying the error message, the item serialized to JSON, the
 * SDK level, device and model, with the media file attached.
 */
package app.audioutil;

import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.MediaItemBase;
import json.JsonParser;
import com.android.ralletia.musicedit.ui.ReadFragmentConstantTask;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.Locale;

public final class FeedbackDialogs {
   public static void showBrokenFileDialog(FragmentActivity activity, MediaItemBase media, String message) {
      fb(activity, media, message);
   }

   public static void fb(final FragmentActivity activity, final MediaItemBase media, final String message) {
      // Nothing is shown when the activity is null or finishing, since the dialog needs a live
      // activity.
      if (activity != null && !activity.isFinishing()) {
         DialogUtils.showConfirmDialog(activity, activity.getString(R.string.error), activity.getString(R.string.file_broke_can_not_edit), activity.getString(R.string.feedback), activity.getString(R.string.general_cancel), new Runnable() {
            @Override
            public final void run() {
               // With a null media the feedback button does nothing, because both the JSON body
               // and the attachment path come from it.
               if (media != null) {
                  String json = new JsonParser().toJson(media);
                  String body = String.format(Locale.getDefault(), "can not edit or play this audio, error msg: %s\njson=%s\napp version: %s\n android os: %d\n device: %s\n model: %s", message, json, "2.2.7.google", Integer.valueOf(Build.VERSION.SDK_INT), Build.DEVICE, Build.MODEL);
                  EmailUtil.sendEmail(activity, new String[]{"feedback@mail.example"}, body, "feedback problem", Uri.fromFile(new File(media.path)));
               }

            }
         }, ReadFragmentConstantTask.tag);
      }
   }
}
