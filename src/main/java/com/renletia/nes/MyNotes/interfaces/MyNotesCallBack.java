/*
 * Callback that reports an item click by position, a type string and the clicked note model.
 */
package com.renletia.nes.MyNotes.interfaces;

import com.renletia.nes.MyNotes.models.MyNotesModel;

public interface MyNotesCallBack {
    void getItemClicked(int pos, String type, MyNotesModel myNotesModel);
}
