/*
 * Declares two callbacks: one receiving a selected position, one signalling deselection.
 */
package com.renletia.nes.skilling.interfaces;

public interface Skilling_Roles {

    public void Role_Selected(int position);
    public void Role_Dis_Selected();
}
