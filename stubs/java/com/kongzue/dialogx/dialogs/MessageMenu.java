// Stands in for DialogX's MessageMenu (com.kongzue.dialogx.dialogs.MessageMenu, DialogX 0.0.50 and
// later, which Maven Central does not serve); built on the served 0.0.49 BottomMenu.
package com.kongzue.dialogx.dialogs;

/**
 * A menu with title, message, rows and buttons; the dialog passed to its listeners is this menu.
 */
public class MessageMenu extends BottomMenu {

    protected MessageMenu() {
        super();
    }

    public static MessageMenu show(String[] menuList) {
        MessageMenu messageMenu = new MessageMenu();
        messageMenu.setMenuList(menuList);
        messageMenu.show();
        return messageMenu;
    }
}
