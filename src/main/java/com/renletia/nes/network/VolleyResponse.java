/*
 * Listener for VolleyRequest: string or JSON results, or an error message with a show flag, each
 * tagged.
 */
package com.renletia.nes.network;

import org.json.JSONException;
import org.json.JSONObject;

public interface VolleyResponse {
    void getResponse(String result, String TAG);
    void getResponse(JSONObject result, String TAG) throws JSONException;
    void error(String error, boolean showError, String TAG);
}
