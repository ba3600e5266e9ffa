package com.renletia.nes.utility;

import com.renletia.nes.share.ShareUserSelectionModel;

/**
 * Told by the share list when a user row is picked or unpicked, with the row's position.
 */
public interface ShareItemClicked {

    /**
     * mPosition is the row's place in the share list.
     */
    void sendCallbackToAdd(int mPosition, ShareUserSelectionModel mUser);

    void sendCallbackToRemove(int mPosition, ShareUserSelectionModel mUser);
}
