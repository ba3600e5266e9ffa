/*
 * Callback interface: implementers receive a position, a string and the NotesModel.
 */
package com.renletia.nes.SkillingDetails.interfaces;

import com.renletia.nes.SkillingDetails.notes.models.NotesModel;

public interface NotesCallBack {

    void getItemClicked(int pos, String clicked,NotesModel model);


}
