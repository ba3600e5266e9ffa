/*
 * Sends a prebuilt multipart body as a POST, with headers and a MIME type supplied by the caller,
 * and hands the raw NetworkResponse to the success listener without decoding it. Volley calls
 * getHeaders, getBodyContentType and getBody while sending, then parseNetworkResponse on its
 * worker thread, and after that deliverResponse or deliverError with the result. The static
 * sendError turns a VolleyError into a message string instead of calling a listener, so error
 * callbacks can produce text to show.
 */
package com.renletia.nes.network;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renletia.nes.utility.Constants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartVolleyRequest extends Request<NetworkResponse> {

    private String TAG = MultipartVolleyRequest.class.getSimpleName();
    private final Response.Listener<NetworkResponse> mListener;
    private final Response.ErrorListener mErrorListener;
    private final Map<String, String> mHeaders;
    /**
     * mMimeType and mMultipartBody are returned as is from getBodyContentType and getBody.
     */
    private final String mMimeType;
    private final byte[] mMultipartBody;

    /**
     * The method is fixed to POST; errorListener goes both to the base Request and to
     * mErrorListener, which deliverError below uses.
     */
    public MultipartVolleyRequest(String url, Map<String, String> headers, String mimeType, byte[] multipartBody,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.mListener = listener;
        this.mErrorListener = errorListener;
        this.mHeaders = headers;
        this.mMimeType = mimeType;
        this.mMultipartBody = multipartBody;
    }

    /**
     * The caller's map is returned by reference, so any change the caller makes to it before
     * sending shows up in the headers that are sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return mMimeType;
    }

    @Override
    public byte[] getBody() {
        return mMultipartBody;
    }

    /**
     * Overrides the base delivery so the stored error listener is called directly.
     */
    @Override
    public void deliverError(VolleyError error) {
        mErrorListener.onErrorResponse(error);
    }

    @Override
    protected  void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * The body is not decoded: a success carries the same NetworkResponse together with a cache
     * entry built from its headers, and only an exception while building that entry turns into a
     * ParseError.
     */
    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(
                    response,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Chooses a message by error type. NetworkError and TimeoutError get fixed texts. A
     * ServerError with a body and a status of 400, 401, 403, 404, 415 or 500 uses the body's
     * statusMessage. Every other case returns unexpectedResponse, including any other status, a
     * missing response or body, and any other error type.
     */
    public static String sendError(VolleyError error, String unexpectedResponse) {
        String strMessage = unexpectedResponse;
        if (error instanceof NetworkError) {
            strMessage = "Network is not available. Please establish network connection.";
        } else if (error instanceof ServerError) {
            NetworkResponse response = error.networkResponse;
            if((response != null) && (response.data != null)) {
                switch (response.statusCode) {
                    // For example, a 400 whose body is {"statusMessage":"Bad date"} returns "Bad
                    // date"; a body that is not JSON throws JSONException, which is printed, and
                    // strMessage keeps unexpectedResponse.
                    case 400:
                        try {
                            // The bytes are decoded with the platform default charset.
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            // A null or empty statusMessage falls back to unexpectedResponse.
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;

                    // Same body parsing and fallback as 400.
                    case 401:
                        try {
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;

                    // Same body parsing and fallback as 400.
                    case 403:
                        try {
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;

                    // Same body parsing and fallback as 400.
                    case 404:
                        try {
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;

                    // Same body parsing and fallback as 400.
                    case 415:
                        try {
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;

                    // Same body parsing and fallback as 400; the message text is not inspected any
                    // further here.
                    case 500:
                        try {
                            String responseBody = new String(error.networkResponse.data);
                            JSONObject errorResponse = new JSONObject(responseBody);
                            String errorMessage = Constants.getStringValueOfJsonObject(errorResponse, "statusMessage");
                            strMessage = (errorMessage != null && !"".equals(errorMessage)) ? errorMessage : unexpectedResponse;
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        } else if (error instanceof TimeoutError) {
            strMessage = "Connection Timeout!";
        }
        return strMessage;
    }
}
