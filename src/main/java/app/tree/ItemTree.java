/*
 * Tree node that gives its items, its type and its parent.
 */
package app.tree;

import app.item.TreeItem;

public interface ItemTree {

    TreeItem[] getItems();

    Class<?> getType();

    ItemTree getParent();
}
