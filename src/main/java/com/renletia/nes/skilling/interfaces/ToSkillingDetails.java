/*
 * Declares one callback that receives a program id string and an Android Bundle.
 */
package com.renletia.nes.skilling.interfaces;

import android.os.Bundle;

public interface ToSkillingDetails {

    public void goToDetails(String programId, Bundle bundle);
}
