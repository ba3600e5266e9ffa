package com.renletia.nes.SkillingDetails.ui.multilevelList;

/**
 * Read-only position and expansion state of one row in a multilevel list.
 */
public interface ItemInfo {
    int getLevel();

    int getIdxInLevel();

    boolean isExpanded();

    boolean isExpandable();

    int getLevelSize();
}
