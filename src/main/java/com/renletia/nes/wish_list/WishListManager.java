/*
 * A single shared instance posts a bookmark query for the signed-in user and turns the reply into
 * a stored count. initializeForWishlist must run first: it supplies the caller's callback, the
 * request context, the preference store and the fallback error text. getBookmarkEntity then reads
 * the user id and session from the preferences and sends a request tagged "wishListSkills".
 * VolleyRequest answers through getResponse or error, which route that tag to parsing or to the
 * caller's errorCallBack. The instance and its callback are shared, so a later initialize replaces
 * the callback for replies still pending.
 */
package com.renletia.nes.wish_list;

import com.android.volley.Request;
import android.content.Context;

import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that fetches the signed-in user's bookmarks (the wish list) and keeps their count in
 * the preference "wishListCount". The reply type is "wishListSkills".
 */
public class WishListManager implements VolleyResponse {

    private static WishListManager ourInstance = new WishListManager();
    private VolleyRequest mVolleyRequest;
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private SharePreferenceSingleton objSPS;
    private String errorMessage;

    private WishListManager() {
        // The request object is made once, and it reports back to this instance as its
        // VolleyResponse.
        mVolleyRequest = new VolleyRequest(this);
    }

    public static WishListManager getInstance() {
        return ourInstance;
    }

    /**
     * Must run before getBookmarkEntity: it sets the callback, the context of the request and the
     * preference store.
     */
    public void initializeForWishlist(VolleyCallbackInterface volleyCallbackInterface, Context ctx) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(ctx);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(ctx);
        objSPS.setEditor1();
        // This fallback text is used when a reply has no result list or an error arrives without a
        // message.
        errorMessage = ctx.getResources().getString(R.string.some_thing_went_wrong);
    }

    /** Asks for every entity the signed-in user has bookmarked. */
    public void getBookmarkEntity() {
        JSONObject inputJson = new JSONObject();
        try {
            // A missing userOID reads as "", and the request is still sent with that empty id.
            inputJson.put("bookMarkedBy", objSPS.getValueFromPrefString("userOID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The "wishListSkills" tag comes back in getResponse or error and selects what handles the
        // reply.
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://learning-api.example/api/bookmark/getBookmarkEntity",
                inputJson, Constants.getHeader(objSPS.getValueFromPrefString("sessionId")), false, "wishListSkills");
    }

    /** Stores the number of bookmarks; a reply without a result list is an error. */
    private void parseBookmarkEntity(JSONObject data, String requestType) {
        JSONObject saResult = Constants.getJsonObjectValueFromKey(data, "saResult");
        JSONArray result = Constants.getArrayValueFromJsonObject(saResult, "result");
        // Only a result array that is present counts as success, and its length is stored as text;
        // for example, two bookmarks store "2".
        if (result != null) {
            objSPS.setValueToPrefString("wishListCount", String.valueOf(result.length()));
            // The caller gets the reply's statusMessage, not the count; callers read the count
            // back from the preference.
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(data, "statusMessage"), requestType);
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
        }
    }

    @Override
    public void getResponse(JSONObject data, String requestType) {
        // Only the "wishListSkills" tag is handled; replies with any other tag are dropped.
        switch (requestType) {
            case "wishListSkills":
                parseBookmarkEntity(data, requestType);
                break;
        }
    }

    @Override
    public void getResponse(String data, String requestType) {
    }

    @Override
    public void error(String message, boolean showError, String requestType) {
        switch (requestType) {
            case "wishListSkills":
                // A null message is replaced by the stored fallback, and showError is then forced
                // to false.
                if (message != null) {
                    mVolleyCallbackInterface.errorCallBack(message, showError, requestType);
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, requestType);
                }
                break;
        }
    }
}
