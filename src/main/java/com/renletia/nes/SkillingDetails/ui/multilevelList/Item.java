/*
 * A leaf list item that DataProvider.isExpandable reports as not expandable.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

public class Item extends BaseItem {
    public Item(String name) {
        super(name);
    }
}
