/*
 * Holds the display name shared by group and leaf list items.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

public class BaseItem {
    private String mName;

    public BaseItem(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
