package com.renletia.nes.utility;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders rows (maps of strings) by the value under one key, smallest first: as numbers when both
 * values are numbers (time stamps), otherwise as text.
 */
public class MapComparator implements Comparator<Map<String, String>> {

    private final String key;

    public MapComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Map<String, String> first, Map<String, String> second) {
        String a = first.get(key);
        String b = second.get(key);
        try {
            // Numbers only when both values parse as longs.
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            // Mixed or missing values compare as text; a missing one reads as "null".
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }
}
