/*
 * Callbacks for clicks on MultiLevelListView rows, with separate methods for group items and plain
 * items.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

import android.view.View;

public interface OnItemClickListener {
    void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo);
    void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo);
}
