/*
 * Supplies a MenuUtil through one getter for any implementer.
 */
package audio.provider;

import menu.MenuUtil;

public interface AdapterProvider {
    MenuUtil getAdapter();
}
