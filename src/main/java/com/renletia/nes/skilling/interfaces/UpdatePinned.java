/*
 * Declares one callback receiving a list of string-keyed maps; Fragment_Classroom implements it.
 */
package com.renletia.nes.skilling.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface UpdatePinned {
    public void updatePinned(ArrayList<HashMap<String, String>> course_pinned_list);
}
