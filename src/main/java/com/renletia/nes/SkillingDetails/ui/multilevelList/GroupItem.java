/*
 * Marks a list item as expandable and stores its nesting level, which is zero until setLevel is
 * called.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

public class GroupItem extends BaseItem {
    private int mLevel = 0;
    public GroupItem(String name) {
        super(name);
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }
}
