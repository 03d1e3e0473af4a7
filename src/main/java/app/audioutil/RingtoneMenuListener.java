/*
 * Stores the index of each menu item the user selects in the shared RingtoneUtils.selectedIndex,
 * where SetRingtoneTask later reads it to pick the tone type.
 */
package app.audioutil;

import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

/**
 * 菜单监听
 */
public final class RingtoneMenuListener extends OnMenuItemSelectListener<MessageMenu> {
    @Override
    public void onOneItemSelect(MessageMenu dialog, CharSequence text, int index, boolean isSelect) {
        super.onOneItemSelect(dialog, text, index, isSelect);
        RingtoneUtils.selectedIndex = index;
    }
}
