/*
 * Copies plain text to the system clipboard under the label "text" and replaces the current
 * primary clip. A null context or a missing clipboard service makes the call return without doing
 * anything.
 */
package app.audioutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null) {
            return;
        }
        // 创建一个剪贴数据集，包含一个纯文本类型的数据
        ClipData clip = ClipData.newPlainText("text", text);
        // 把剪贴数据集设置到剪贴板
        clipboard.setPrimaryClip(clip);
    }

}
