/*
 * Runs one of three jobs picked by kind, reading its inputs from three untyped fields that each
 * branch casts to the types it needs. Kind 0 hands a transcoding failure to a TranscodeListener.
 * Kind 1 prepares text-to-speech requests for a TTSFragment, splitting text longer than 200
 * characters into segments. Kind 2 starts extracting part of a video for an activity. Passing
 * objects of other types than the chosen branch casts to makes run throw ClassCastException, and a
 * kind with no case does nothing.
 */
package app.transcode;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audioutil.AudioFileUtils;
import app.util.StringUtil;
/*
 * Imports of the body kept out of the build:
import app.concurrent.StartRunnable;
*/

import com.android.ralletia.musicedit.bean.TextToSpeechRequest;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.service.RequestCrypto;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.TTSFragment;

import java.util.ArrayList;
import java.util.Objects;
import com.google.gson.Gson;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run; what target, payload and extra hold depends on it.
     */
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object payload;
    public final java.lang.Object extra;

    /**
     * Arguments are stored by position, not by their names: the first becomes target, the second
     * payload and the third extra, so for kind 0 they must be the listener, then the item, then
     * the Throwable.
     */
    public BackgroundTask2(Object e, Object transcodeListener, Object mediaItemBase, int kind) {
        this.kind = kind;
        this.target = e;
        this.payload = transcodeListener;
        this.extra = mediaItemBase;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TranscodeListener listener = (TranscodeListener) target;
                MediaItemBase mediaItemBase = (MediaItemBase) payload;
                Throwable e = (Throwable) extra;
                // With a null listener the failure is dropped instead of throwing.
                if (listener != null) {
                    listener.onFailure(mediaItemBase, e);
                }
                return;
            }
            case 1: {
                TTSFragment tTSFragment = (TTSFragment) target;
                TextToSpeechRequest textToSpeechBean = (TextToSpeechRequest) payload;
                Runnable runnable = (Runnable) extra;
                int i = TTSFragment.INITIAL_INDEX;
                // Fails fast with NullPointerException when no fragment was passed.
                Objects.requireNonNull(tTSFragment);
                String str2;
                TextToSpeechRequest textToSpeechBean2;
                String str;
                // Text of at most 200 characters goes out as one request; longer text takes the
                // segmenting path below.
                if (textToSpeechBean.text.length() <= 200) {
                    str2 = new Gson().toJson(textToSpeechBean);
                    RequestCrypto.encryptString(tTSFragment.localContext, str2);
                    RequestCrypto.encryptJsonBody(textToSpeechBean);
                    throw null;
                }
                String str3 = textToSpeechBean.text;
                int i2 = 0;
                tTSFragment.unusedList.clear();
                int length = str3.length();
                // Split long text into segments of at least 250 chars, ending at a separator
                for (int i3 = 250; i3 < length; i3++) {
                    if (StringUtil.isSeparator(str3.charAt(i3))) {
                        tTSFragment.unusedList.add(str3.substring(i2, i3 + 1));
                        i2 = i3 + 1;
                        // Jumps ahead so that the next search starts well past the cut. Example:
                        // length 600 with a separator at 250 gives segment 0..250 (251 chars) and
                        // i2 = 251, and after the loop's own increment the next index checked is
                        // 501, so a second cut can only come at 501 or later.
                        i3 += 250;
                    }
                }
                // The remainder after the last cut is always added, so text with no separator from
                // index 250 on becomes a single segment holding the whole text.
                tTSFragment.unusedList.add(str3.substring(i2, length));
                tTSFragment.clearAudioFiles();
                for (String str4 : (ArrayList<String>) tTSFragment.unusedList) {
                    // A segment counts as blank when it is empty, or when every character left
                    // after trimming passes StringUtil.isSeparator; blank segments are skipped.
                    boolean isBlank = true;
                    if (!TextUtils.isEmpty(str4)) {
                        String trim = str4.trim();
                        int length2 = trim.length();
                        for (int i4 = 0; i4 < length2; i4++) {
                            if (!StringUtil.isSeparator(trim.charAt(i4))) {
                                isBlank = false;
                                break;
                            }
                        }
                    }
                    if (isBlank) {
                        continue;
                    } else {
                        textToSpeechBean2 = tTSFragment.buildRequest(str4);
                        str = new Gson().toJson(textToSpeechBean2);
                        RequestCrypto.encryptString(tTSFragment.localContext, str);
                        RequestCrypto.encryptJsonBody(textToSpeechBean2);
                        throw null;
                    }
                }
                if (!tTSFragment.unusedList.isEmpty()) {
                    tTSFragment.lastRequestJson = new Gson().toJson(textToSpeechBean);
                }
                tTSFragment.preparePlayback();
                if (runnable != null) {
                    runnable.run();
                }
                // The loading screen is dismissed last, after the optional completion callback has
                // run.
                LoadingFragment.dismiss(tTSFragment.getActivity());
                return;
            }
            case 2: {
                // Kind 2 expects an activity, an ExtendedMediaItem and a VideoInfo in target,
                // payload and extra.
                AudioFileUtils.startVideoPartExtract((FragmentActivity) target,
                        (ExtendedMediaItem) payload,
                        (VideoInfo) extra);
                return;
            }
            // Any other kind was Firebase's delegating executor, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            /*
            default:
                ((m8.g_2) target).t.execute(
                        new StartRunnable((Runnable) payload, (m8.h_2.b_2) extra,
                                3));
            */
        }
    }
}
