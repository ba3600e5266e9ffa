/*
 * Declares one callback that hands a share user list back with a calling tag.
 */
package com.renletia.nes.share;

import java.util.ArrayList;

public interface UpdateShareDialog {
    void sendList(ArrayList<ShareUserSelectionModel> mShareList, String callingTag);
}
