// Stands in for thoughtbot expandable-recycler-view
// (com.thoughtbot.expandablerecyclerview.ExpandCollapseController).
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.models.ExpandableList;

import java.util.Arrays;

import widget.list.ExpandableListPosition;

public class ExpandController {

    public interface ExpandCollapseListener {
        void onGroupExpanded(int positionStart, int itemCount);

        void onGroupCollapsed(int positionStart, int itemCount);
    }

    public final ExpandableList expandableList;
    private final ExpandCollapseListener listener;

    public ExpandController(ExpandableList expandableList, ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * Expands a collapsed group or collapses an expanded one; returns whether it was expanded.
     */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPos);
        boolean expanded = expandableList.isGroupExpanded(listPos.groupPos);
        if (expandableList.expandedGroupIndexes.length <= listPos.groupPos) {
            expandableList.expandedGroupIndexes =
                    Arrays.copyOf(expandableList.expandedGroupIndexes, expandableList.groups.size());
        }
        expandableList.expandedGroupIndexes[listPos.groupPos] = !expanded;
        int positionStart = expandableList.getFlattenedGroupIndex(listPos) + 1;
        int itemCount = expandableList.groups.get(listPos.groupPos).getItemCount();
        if (listener != null) {
            if (expanded) {
                listener.onGroupCollapsed(positionStart, itemCount);
            } else {
                listener.onGroupExpanded(positionStart, itemCount);
            }
        }
        return expanded;
    }
}
