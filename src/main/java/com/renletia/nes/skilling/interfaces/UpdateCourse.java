/*
 * Declares a single no-argument callback method, updateCourseData, for implementing classes.
 */
package com.renletia.nes.skilling.interfaces;

public interface UpdateCourse {
    public void updateCourseData();
}
