/*
 * Turns the keys of a map into one level of list items. A key mapped to null becomes a leaf Item,
 * and any other key becomes a GroupItem. Only the values' nullness is read, not their contents.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataProvider {
    public static List<BaseItem> getInitialItems(HashMap<Object, Object> map, int depth) {
        return getSubItems(new GroupItem("root"), map, depth);
    }

    public static List<BaseItem> getSubItems(BaseItem parent, HashMap<Object,Object> map,int depth) {
        if(!(parent instanceof GroupItem))
            throw new IllegalArgumentException("GroupItem required");

        // Order follows HashMap iteration, not insertion, so rows may come out in any order; a
        // non-String key fails at the cast below.
        List<Object> mylist = new ArrayList<>(map.keySet());

        // keys mapped to null become leaf items, all others become groups
        List<BaseItem> result = new ArrayList<>(mylist.size());
        for (int i = 0; i < mylist.size(); i++) {
            result.add(map.get(mylist.get(i))== null?new Item((String) mylist.get(i)):new GroupItem((String) mylist.get(i)));
        }

        return result;
    }

    public static boolean isExpandable(BaseItem item) {
        return item instanceof GroupItem;
    }
}
