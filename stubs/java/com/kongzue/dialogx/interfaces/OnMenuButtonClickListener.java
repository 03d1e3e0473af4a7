// Stands in for DialogX's OnMenuButtonClickListener (DialogX 0.0.50 and later, which Maven Central
// does not serve): the button listener of MessageMenu, a BottomMenu button listener in 0.0.49.
package com.kongzue.dialogx.interfaces;

public interface OnMenuButtonClickListener<D extends BaseDialog> extends OnBottomMenuButtonClickListener<D> {
}
