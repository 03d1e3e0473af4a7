/*
 * Value object for one position in an expandable list, holding type, group, child and flat-list
 * indices, with equality and hashing over all four. obtain reuses an instance from the static
 * sPool when one is available and otherwise allocates one, then overwrites all four fields.
 */
package widget.list;

import java.util.ArrayList;

public final class ExpandableListPosition {

    public static ArrayList<ExpandableListPosition> sPool = new ArrayList<>(5);
    public int childPos;
    public int flatListPos;
    public int groupPos;
    public int type;

    public ExpandableListPosition() {
    }

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition expandablelistposition;
        synchronized (sPool) {
            // Pool access is synchronized on the list itself; the first pooled entry is taken, its
            // fields are zeroed, and then they are set from the arguments.
            if (sPool.size() <= 0) {
                expandablelistposition = new ExpandableListPosition();
            } else {
                // Reuse a pooled instance after clearing its state
                expandablelistposition = sPool.remove(0);
                expandablelistposition.groupPos = 0;
                expandablelistposition.childPos = 0;
                expandablelistposition.flatListPos = 0;
                expandablelistposition.type = 0;
            }
        }
        expandablelistposition.type = type;
        expandablelistposition.groupPos = groupPos;
        expandablelistposition.childPos = childPos;
        expandablelistposition.flatListPos = flatListPos;
        return expandablelistposition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ExpandableListPosition.class != obj.getClass()) {
            return false;
        }
        ExpandableListPosition expandablelistposition = (ExpandableListPosition) obj;
        if (groupPos != expandablelistposition.groupPos)
            return false;
        if (childPos != expandablelistposition.childPos)
            return false;
        if (flatListPos != expandablelistposition.flatListPos)
            return false;
        if (type != expandablelistposition.type)
            return false;
        return true;
    }

    /**
     * Combines groupPos, childPos, flatListPos and type in that order: for 1, 2, 3, 0 it gives
     * 31*(31*(31*1+2)+3)+0 = 31806, and it agrees with equals because both use all four fields.
     */
    @Override
    public int hashCode() {
        return 31 * (31 * (31 * groupPos + childPos) + flatListPos) + type;
    }

    @Override
    public String toString() {
        return new StringBuilder("ExpandableListPosition{groupPos=").append(groupPos).append(", childPos=").append(childPos).append(", flatListPos=").append(flatListPos).append(", type=").append(type).append('}').toString();
    }
}
