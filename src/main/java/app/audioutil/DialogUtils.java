/*
 * Builds and shows confirm dialogs and a selectable menu dialog, wiring each button to an optional
 * Runnable. Every button listener dismisses its dialog before running its action, and a null
 * action only closes the dialog. In the confirm dialogs the cancel button appears only when a
 * non-empty label is passed, and its text is black. The colored variant also styles the OK label
 * with R.color.color_f8875b. The menu variant passes button handling to CancelMenuButtonListener
 * and OkMenuButtonListener and sends item clicks to the caller's listener.
 */
package app.audioutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.kongzue.dialogx.util.TextInfo;

import compat.ResourceUtil;

/**
 * 弹框工具类
 */
public final class DialogUtils {


    /**
     * 显示指定消息的确认对话框，提供： 取消 确认
     *
     * @param context      上下文对象
     * @param title        对话框标题
     * @param message      对话框消息内容
     * @param okMsg        确认按钮
     * @param cancelMsg    取消按钮
     * @param okAction     用户点击"OK"时执行的操作
     * @param cancelAction 用户取消时执行的操作
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final String okMsg, final String cancelMsg, final Runnable okAction, final Runnable cancelAction) {
        // This black text style is applied to the cancel label only.
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(ResourceUtil.getColor(context, R.color.black));

        // setCancelable(true) allows closing the dialog without a button; the Runnables here are
        // attached only to the button listeners.
        MessageDialog messageDialog = MessageDialog.build()
                .setTitle(title)
                .setMessage(message)
                .setOkButton(okMsg)
                .setCancelable(true);
        // With a null or empty cancelMsg no cancel button is configured, so cancelAction can never
        // run.
        if (!TextUtils.isEmpty(cancelMsg)) {
            messageDialog.setCancelTextInfo(textInfo).setCancelButton(cancelMsg).setCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ((MessageDialog) baseDialog).dismiss();
                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                    return false;
                }
            });
        }
        // The OK listener is attached last and show() is chained onto it, so the dialog appears
        // only after both buttons are set up.
        messageDialog.setOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                ((MessageDialog) baseDialog).dismiss();
                if (okAction != null) {
                    okAction.run();
                }
                return false;
            }
        }).show();
    }


    /**
     * 显示一个准备好的菜单对话框
     *
     * @param context        上下文对象
     * @param title          对话框标题
     * @param items          菜单项数组
     * @param okMsg          确认按钮消息
     * @param okAction       点击确认按钮时执行的操作
     * @param cancelMsg      取消按钮消息
     * @param cancelAction   点击取消按钮时执行的操作
     * @param selectedIndex  已选中的项索引
     * @param menuclicklsner 菜单项点击监听器
     */
    public static void showMenuDialog(Context context, String title, String[] items,
                                      String okMsg, Runnable okAction, String cancelMsg, Runnable cancelAction, int selectedIndex,
                                      OnMenuItemSelectListener menuclicklsner) {
        // This style is applied only to the cancel label; the OK label keeps the default styling.
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(ResourceUtil.getColor(context, R.color.black));

        // MessageMenu.show(items) starts the chain, and the later setters configure the returned
        // menu. The chain sets an empty message, the title, the item listener, the cancel and OK
        // buttons, and the starting selection, where an index of 0 marks the first item.
        MessageMenu.show(items).setMessage("").setTitle(title).setOnMenuItemClickListener(menuclicklsner).setCancelButton(cancelMsg, new CancelMenuButtonListener(cancelAction)).setCancelTextInfo(textInfo).setOkButton(okMsg, new OkMenuButtonListener(okAction)).setSelection(selectedIndex);
    }

    /**
     * 显示指定消息的确认对话框（确认按钮为强调色），提供： 取消 确认
     *
     * @param context      上下文对象
     * @param title        对话框标题
     * @param message      对话框消息内容
     * @param okMsg        确认按钮
     * @param cancelMsg    取消按钮
     * @param okAction     用户点击"OK"时执行的操作
     * @param cancelAction 用户取消时执行的操作
     */
    public static void showColoredConfirmDialog(final Context context, final String title, final String message, final String okMsg, final String cancelMsg, final Runnable okAction, final Runnable cancelAction) {
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(ResourceUtil.getColor(context, R.color.black));

        // A second style, used for the OK label further down.
        TextInfo tips_btn_text = new TextInfo();
        tips_btn_text.setFontColor(ResourceUtil.getColor(context, R.color.color_f8875b));

        MessageDialog messageDialog = MessageDialog.build()
                .setTitle(title)
                .setMessage(message)
                .setOkButton(okMsg)
                .setCancelable(true);
        // Same rule as the plain variant: without a cancel label there is no cancel button.
        if (!TextUtils.isEmpty(cancelMsg)) {
            messageDialog.setCancelTextInfo(textInfo).setCancelButton(cancelMsg).setCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ((MessageDialog) baseDialog).dismiss();
                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                    return false;
                }
            });
        }

        // This is the only difference from showConfirmDialog: the OK label gets the colored style
        // before its listener is attached.
        messageDialog.setOkTextInfo(tips_btn_text);
        messageDialog.setOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ((MessageDialog) baseDialog).dismiss();
                        if (okAction != null) {
                            okAction.run();
                        }
                        return false;
                    }
                }).show();
    }

}
