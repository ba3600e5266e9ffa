/*
 * Adapts a Node to ItemInfo by forwarding every query to the wrapped node. Callers see its level,
 * position and expansion state without reaching Node itself. Nothing is cached, so each call
 * reflects the node's current state.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

class NodeItemInfo implements ItemInfo {
    private Node mNode;

    public NodeItemInfo(Node node) {
        mNode = node;
    }

    @Override
    public int getLevel() {
        return mNode.getLevel();
    }

    @Override
    public int getIdxInLevel() {
        return mNode.getIdxInLevel();
    }

    @Override
    public boolean isExpanded() {
        return mNode.isExpanded();
    }

    @Override
    public boolean isExpandable() {
        return mNode.isExpandable();
    }

    @Override
    public int getLevelSize() {
        return mNode.getLevelSize();
    }
}
