// Stands in for thoughtbot expandable-recycler-view
// (com.thoughtbot.expandablerecyclerview.models.ExpandableGroup).
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableGroup<T> {
    public final String title;
    public List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
