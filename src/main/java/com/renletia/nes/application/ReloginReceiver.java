/*
 * On each broadcast it reads the "relogin" flag from shared preferences. When the flag is "1", the
 * first broadcast only changes it to "2". Any other value sends a re-login request that uses the
 * stored "sessionId" as the token, and this receiver is registered as the LoginManager callback so
 * the result comes back here.
 */
package com.renletia.nes.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renletia.nes.authentication.managers.LoginManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;

import org.json.JSONObject;

public class ReloginReceiver extends BroadcastReceiver implements VolleyCallbackInterface {
    Context mContext;
    private SharePreferenceSingleton objSPS;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        // Example: with "1" stored, the first broadcast writes "2" and sends nothing; the next
        // broadcast sees "2" and calls reLogin.
        if (objSPS.getValueFromPrefString("relogin").equals("1")) {
            objSPS.setValueToPrefString("relogin", "2");
            Log.e("relogintagfirst", "ok");
        } else {
            Log.e("relogintag", "ok");
            reLogin();
        }
    }


    public void reLogin() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The saved session id is sent under the key reloginToken.
            jsonObject.put("reloginToken", objSPS.getValueFromPrefString("sessionId"));
            // The callback is registered before the request is issued so the response is delivered
            // to this receiver.
            LoginManager.getInstance().loginCallback(this, mContext);
            LoginManager.getInstance().getReLogin(jsonObject);
        } catch (Exception e) {
        }
    }

    @Override
    public void successCallBack(String message, String apiName) {
        Log.e("tag", "relogin success");
    }

    @Override
    public void errorCallBack(String message, boolean isapiFailure, String apiName) {
    }
}
