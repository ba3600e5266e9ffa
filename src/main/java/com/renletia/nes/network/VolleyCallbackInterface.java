/*
 * Callback contract with an error path that carries a show flag and a tagged success path.
 */
package com.renletia.nes.network;

public interface VolleyCallbackInterface {
    void errorCallBack(String error, boolean showError, String TAG);
    void successCallBack(String response, String TAG);
}
