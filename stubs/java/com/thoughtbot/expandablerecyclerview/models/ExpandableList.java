// Stands in for thoughtbot expandable-recycler-view
// (com.thoughtbot.expandablerecyclerview.models.ExpandableList).
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

import widget.list.ExpandableListPosition;

/**
 * The groups with their expanded flags, seen as one flat list: each group's row, followed by its
 * children's rows while the group is expanded.
 */
public class ExpandableList {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    public boolean isGroupExpanded(int groupIndex) {
        return groupIndex < expandedGroupIndexes.length && expandedGroupIndexes[groupIndex];
    }

    private int numberOfVisibleItemsInGroup(int group) {
        return isGroupExpanded(group) ? groups.get(group).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        int adapted = flPos;
        for (int i = 0; i < groups.size(); i++) {
            int groupItemCount = numberOfVisibleItemsInGroup(i);
            if (adapted == 0) {
                return ExpandableListPosition.obtain(GROUP, i, -1, flPos);
            } else if (adapted < groupItemCount) {
                return ExpandableListPosition.obtain(CHILD, i, adapted - 1, flPos);
            }
            adapted -= groupItemCount;
        }
        throw new IndexOutOfBoundsException("No row at flat position " + flPos);
    }

    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        int runningTotal = 0;
        for (int i = 0; i < listPosition.groupPos; i++) {
            runningTotal += numberOfVisibleItemsInGroup(i);
        }
        return runningTotal;
    }
}
