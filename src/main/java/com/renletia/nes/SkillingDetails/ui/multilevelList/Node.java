package com.renletia.nes.SkillingDetails.ui.multilevelList;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a MultiLevelListView's tree: the adapter's object, its place among its siblings and
 * its expand state. Children are asked from the adapter the first time the node expands.
 */
class Node {

    private final Object mObject;
    private final Node mParent;
    private final boolean mExpandable;
    /**
     * The root is at level -1, so the first level is 0.
     */
    private final int mLevel;
    private int mIdxInLevel;
    private int mLevelSize;
    private boolean mExpanded;
    private List<Node> mSubNodes;
    private final NodeItemInfo mItemInfo = new NodeItemInfo(this);

    /** The invisible root, whose children are the first level. */
    Node() {
        // The root counts as expanded and expandable so its children, the first level, are always
        // listed.
        this(null, null, true);
        mExpanded = true;
    }

    Node(Object object, Node parent, boolean expandable) {
        mObject = object;
        mParent = parent;
        mExpandable = expandable;
        mLevel = parent == null ? -1 : parent.mLevel + 1;
    }

    Object getObject() {
        return mObject;
    }

    Node getParent() {
        return mParent;
    }

    int getLevel() {
        return mLevel;
    }

    int getIdxInLevel() {
        return mIdxInLevel;
    }

    int getLevelSize() {
        return mLevelSize;
    }

    boolean isExpanded() {
        return mExpanded;
    }

    boolean isExpandable() {
        return mExpandable;
    }

    void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    ItemInfo getItemInfo() {
        return mItemInfo;
    }

    /**
     * Null means the children were never loaded, which differs from a loaded empty list.
     */
    boolean hasSubNodes() {
        return mSubNodes != null;
    }

    List<Node> getSubNodes() {
        return mSubNodes;
    }

    /** Sets the children, numbering each within this level. */
    void setSubNodes(List<Node> subNodes) {
        // The list is copied, so later changes to the caller's list do not reach the tree.
        mSubNodes = new ArrayList<>(subNodes);
        for (int i = 0; i < mSubNodes.size(); i++) {
            mSubNodes.get(i).mIdxInLevel = i;
            // Every child gets the same size: with 3 children the indexes are 0, 1, 2 and each
            // level size is 3.
            mSubNodes.get(i).mLevelSize = mSubNodes.size();
        }
    }
}
