/*
 * Wraps Volley to send JSON-object and string requests, shows and dismisses a shared progress
 * dialog around them, and turns every outcome into calls on the one VolleyResponse listener given
 * at construction. A caller must call setContext before either request method, because the dialog,
 * resource strings, the request-queue lookup and the login redirect all use that Context.
 * Successes pass through the two sendCallBack overloads. Failures pass through sendError, which
 * maps Volley error types and HTTP status codes to a message plus a show flag. For 403 and
 * AuthFailureError it instead clears the stored session and opens LoginActivity.
 */
package com.renletia.nes.network;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.authentication.LoginActivity;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequest {
    /**
     * Used only for log lines; the per-request TAG parameters shadow it, which is why the
     * anonymous listeners reach it as VolleyRequest.this.TAG.
     */
    private String TAG = VolleyRequest.class.getSimpleName();
    private VolleyResponse mVolleyResponse;
    private Context mContext;
    /**
     * Static, so every request from every instance carries the same tag, and the queue can cancel
     * all of them together by that tag.
     */
    private static String TAG_REQUEST = "RequestCancel";
    /**
     * Every success and error from this instance goes to this listener.
     */
    public VolleyRequest(VolleyResponse volleyResponce) {
        this.mVolleyResponse = volleyResponce;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * String responses reach the listener without any status check and are then logged.
     */
    private void sendCallBack(String response, String TAG) {
        mVolleyResponse.getResponse(response, TAG);
        BaseActivity.printLog(this.TAG, "volleyStringRequest response: "+response);
    }

    /**
     * Only a non-null response that has a statusCode key is reported; for any other object the
     * listener gets neither a success nor an error.
     */
    private void sendCallBack(JSONObject response, String TAG) throws JSONException {
        if(response != null )  {
            String unexpectedResponse = mContext.getResources().getString(R.string.some_thing_went_wrong);
            if(response.has("statusCode")) {
                String statusCode = Constants.getStringValueOfJsonObject(response, "statusCode", "200");
                // For example, {"statusCode":"404","statusMessage":"No events"} leads to error("No
                // events", false, TAG); "200", "201", "204" and "OK" all count as success and pass
                // the whole object on.
                switch (statusCode) {
                    case "200":
                    case "201":
                    case "204":
                    case "OK":
                        mVolleyResponse.getResponse(response, TAG);
                        break;
                    default:
                        // Status-level failures in a 2xx body are reported with showError false,
                        // unlike most transport errors in sendError.
                        String errorMSG = Constants.getStringValueOfJsonObject(response, "statusMessage");
                        if (errorMSG != null && !"".equals(errorMSG))
                            mVolleyResponse.error(errorMSG, false, TAG);
                        else
                            mVolleyResponse.error(mContext.getResources().getString(R.string.unexpected_response), false, TAG);
                        break;
                }

            }
        }
    }

    /**
     * Maps each failure to exactly one listener call, except the 403 and AuthFailureError
     * branches, which log the user out instead. Most branches pass showError true; only a 500 that
     * carries a message passes false.
     */
    private void sendError(VolleyError error, String TAG) {
        String unexpectedResponse = mContext.getResources().getString(R.string.unexpected_response);
        if (error instanceof NetworkError) {
            mVolleyResponse.error("Network is not available. Please establish network connection.", true, TAG);
        } else if (error instanceof ServerError) {
            NetworkResponse response = error.networkResponse;
            // A ServerError without a response or body is reported as unexpected_response.
            if((response != null) && (response.data != null)){
                switch (response.statusCode) {
                    // Answered with fixed text without reading the body.
                    case 301:
                        mVolleyResponse.error("Unexpected response", true, TAG);
                        break;
                    // Uses the body's statusMessage if it is non-empty, otherwise
                    // unexpected_response; a body that is not JSON also gives unexpected_response.
                    case 503:
                        String responseBody503 = new String(error.networkResponse.data);
                        JSONObject errorResponse503 = null;
                        try {
                            errorResponse503 = new JSONObject(responseBody503);
                            String errorMessage503 = Constants.getStringValueOfJsonObject(errorResponse503, "statusMessage");
                            if (errorMessage503 != null && !"".equals(errorMessage503)) {
                                mVolleyResponse.error(errorMessage503, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Same handling as 503.
                    case 400:
                        String responseBody400 = new String(error.networkResponse.data);
                        JSONObject errorResponse400 = null;
                        try {
                            errorResponse400 = new JSONObject(responseBody400);
                            String errorMessage400 = Constants.getStringValueOfJsonObject(errorResponse400, "statusMessage");
                            if (errorMessage400 != null && !"".equals(errorMessage400)) {
                                mVolleyResponse.error(errorMessage400, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Same handling as 503.
                    case 401:
                        String responseBody7401 = new String(error.networkResponse.data);
                        JSONObject errorResponse7401 = null;
                        try {
                            errorResponse7401 = new JSONObject(responseBody7401);
                            String errorMessage7401 = Constants.getStringValueOfJsonObject(errorResponse7401, "statusMessage");
                            if (errorMessage7401 != null && !"".equals(errorMessage7401)) {
                                mVolleyResponse.error(errorMessage7401, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Same handling as 503.
                    case 404:
                        String responseBody404 = new String(error.networkResponse.data);
                        JSONObject errorResponse404 = null;
                        try {
                            errorResponse404 = new JSONObject(responseBody404);
                            String errorMessage404 = Constants.getStringValueOfJsonObject(errorResponse404, "statusMessage");
                            if (errorMessage404 != null && !"".equals(errorMessage404)) {
                                mVolleyResponse.error(errorMessage404, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Clears the login flag, userID, sessionId and relogin, then opens
                    // LoginActivity. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
                    // Context, and CLEAR_TOP drops activities above an existing LoginActivity. The
                    // listener hears about it only if one of these steps throws.
                    case 403:
                        String resData403 = new String(response.data);
                        try {
                            SharePreferenceSingleton instance = SharePreferenceSingleton.getSingletonInstance();
                            instance.setValueToPrefBoolean("login", false);
                            instance.setValueToPrefString("userID", "");
                            instance.setValueToPrefString("sessionId", "");
                            instance.setValueToPrefString("relogin", "");

                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Same handling as 503.
                    case 204:
                        String responseBody204 = new String(error.networkResponse.data);
                        JSONObject errorResponse204 = null;
                        try {
                            errorResponse204 = new JSONObject(responseBody204);
                            String errorMessage204 = Constants.getStringValueOfJsonObject(errorResponse204, "statusMessage");
                            if (errorMessage204 != null && !"".equals(errorMessage204)) {
                                mVolleyResponse.error(errorMessage204, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;

                    // Unlike the other statuses, a 500 with a message uses showError false. The
                    // exact text "User is not logged in." is replaced, so a body of
                    // {"statusMessage":"User is not logged in."} yields "Authorization failed.
                    // Please re-login.".
                    case 500:
                        String responseBody500 = new String(error.networkResponse.data);
                        JSONObject errorResponse500 = null;
                        try {
                            errorResponse500 = new JSONObject(responseBody500);
                            String errorMessage500 = Constants.getStringValueOfJsonObject(errorResponse500, "statusMessage");
                            if (errorMessage500 != null && !"".equals(errorMessage500)) {
                                if ("User is not logged in.".equals(errorMessage500)) {
                                    mVolleyResponse.error("Authorization failed. Please re-login.", false, TAG);
                                }
                                else
                                    mVolleyResponse.error(errorMessage500, false, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                        break;
                    // Other statuses close the progress dialog if it is still showing, then parse
                    // the body as 503 does.
                    default:
                        if (CustomProgressDialog.getInstance().isDialogShowing()) {
                            CustomProgressDialog.getInstance().dismissDialog();
                        }
                        String responseBodyEtc = new String(error.networkResponse.data);
                        JSONObject errorResponseEtc = null;
                        try {
                            errorResponseEtc = new JSONObject(responseBodyEtc);
                            String errorMessageEtc = Constants.getStringValueOfJsonObject(errorResponseEtc, "statusMessage");
                            if (errorMessageEtc != null && !"".equals(errorMessageEtc)) {
                                mVolleyResponse.error(errorMessageEtc, true, TAG);
                            } else
                                mVolleyResponse.error(unexpectedResponse, true, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mVolleyResponse.error(unexpectedResponse, true, TAG);
                        }
                }
            }
            else
                mVolleyResponse.error(unexpectedResponse, true, TAG);
        } else if (error instanceof TimeoutError) {
            // Fixed message; nothing from the response is read.
            mVolleyResponse.error("Connection Timeout!", true, TAG);
        } else if (error instanceof ParseError) {
            // Volley raises this when a response body cannot be parsed, for example non-JSON text
            // sent back to a JsonObjectRequest.
            mVolleyResponse.error("Unable to parse response.", true, TAG);
        } else if (error instanceof AuthFailureError) {
            // Clears the same session values as the 403 branch, shows a toast and opens
            // LoginActivity; the listener is never called on this path, even if these steps throw.
            try {
                SharePreferenceSingleton instance = SharePreferenceSingleton.getSingletonInstance();
                instance.setValueToPrefBoolean("login", false);
                instance.setValueToPrefString("userID", "");
                instance.setValueToPrefString("sessionId", "");
                instance.setValueToPrefString("relogin", "");
                BaseActivity.toast(mContext, "User is not logged in.");
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            mVolleyResponse.error(unexpectedResponse, true, TAG);
    }

    /**
     * Queues a JsonObjectRequest that sends params as its body. The success path goes through
     * sendCallBack(JSONObject) and the error path through sendError, and each path closes the
     * dialog first when one was shown.
     */
    public void volleyJSONObjectRequest(final int requestMethod, String url,
                                        JSONObject params, final HashMap<String, String> header, final Boolean dialogRequired, final String TAG){

        // When dialogRequired is set, the progress dialog shows the internet_connection_error and
        // loading strings until one of the listeners dismisses it.
        BaseActivity.printLog(this.TAG, "volleyJSONObjectRequest Called");
        // Display Progress Dialog
        if(dialogRequired)
            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error), mContext.getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (requestMethod, url, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(dialogRequired)
                            CustomProgressDialog.getInstance().dismissDialog();
                        // A JSONException thrown by the listener's getResponse is printed and
                        // swallowed; it is not turned into an error callback.
                        try {
                            sendCallBack(response, TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseActivity.printLog(VolleyRequest.this.TAG, "volleyJSONObjectRequest Success");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(dialogRequired)
                            CustomProgressDialog.getInstance().dismissDialog();
                        sendError(error, TAG);
                        BaseActivity.printLog(VolleyRequest.this.TAG, "volleyJSONObjectRequest Fail");
                    }
                }){
            // A null header map falls back to Volley's default headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return header != null ? header : super.getHeaders();
            }
        };
        // 10000 ms timeout, one retry and a multiplier of 1.0, so the retry waits up to 10000 +
        // 10000 × 1.0 = 20000 ms before the error listener fires.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        jsonObjectRequest.setTag(TAG_REQUEST);
        // The queue is looked up with the Context from setContext.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * The response text goes to the listener unchecked through sendCallBack(String); errors use
     * the same sendError as the JSON variant.
     */
    public void volleyStringRequest(int requestMethod, String url, JSONObject params, final HashMap<String, String> header,
                                    final Boolean dialogRequired, final String TAG) {
        BaseActivity.printLog(this.TAG, "volleyStringRequest Called");
        if(dialogRequired)
            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error), mContext.getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);

        // Always sent as GET, whatever requestMethod says
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(dialogRequired)
                          CustomProgressDialog.getInstance().dismissDialog();
                        sendCallBack(response, TAG);
                        BaseActivity.printLog(VolleyRequest.this.TAG, "volleyStringRequest Success");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if(dialogRequired)
                    CustomProgressDialog.getInstance().dismissDialog();
                sendError(error, TAG);
                BaseActivity.printLog(VolleyRequest.this.TAG, "volleyStringRequest Fail");
            }
        }){
            // As in the JSON variant, a null header map falls back to Volley's defaults.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return header != null ? header : super.getHeaders();
            }
        };
        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Gets the shared cancel tag and the same 10000 ms, single-retry policy as the JSON
        // variant.
        stringRequest.setTag(TAG_REQUEST);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }
}
