/*
 * Declares one no-argument callback, deleteRole, for implementing classes to supply.
 */
package com.renletia.nes.skilling.interfaces;

public interface DeleteUserRole {

    public void deleteRole();
}
