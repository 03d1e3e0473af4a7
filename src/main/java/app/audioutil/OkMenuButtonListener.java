/*
 * Handles a menu's OK button. It dismisses the MessageMenu and then runs the stored action if one
 * was given, so in the ringtone menu the chosen tone is applied after the menu closes.
 */
package app.audioutil;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;

/**
 * 菜单按钮点击监听
 */
public final class OkMenuButtonListener implements OnMenuButtonClickListener {
    public final Runnable action;

    public OkMenuButtonListener(Runnable action) {
        this.action = action;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        ((MessageMenu) baseDialog).dismiss();
        if (action != null) {
            action.run();
        }
        return false;
    }
}
