package com.renletia.nes.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.loader.AsyncHttpRequestFactory;

import java.net.URI;

/**
 * The app's one request queue. The app's URLs name fixed hosts; when the system property
 * "nes.server" (e.g. "http://127.0.0.1:34567") is set at the time of a request, the request's
 * scheme, host and port are replaced by it, keeping path and query. Unset, URLs go out as written.
 * Ion's requests take the same setting.
 */
public class VolleySingleton {

    /** The system property naming the server every request goes to. */
    private static final String SERVER_PROPERTY = "nes.server";

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        // Volley passes every URL through rewrite just before sending, so the property is read on
        // each request.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return rewrite(originalUrl);
            }
        }));
        // The screens that send through Ion (profile roles, resources) follow the same setting.
        Ion.getDefault(context).configure().setAsyncHttpRequestFactory(new AsyncHttpRequestFactory() {
            @Override
            public AsyncHttpRequest createAsyncHttpRequest(Uri uri, String method, Headers headers) {
                // Ion requests pass through the same rewrite.
                return new AsyncHttpRequest(Uri.parse(rewrite(uri.toString())), method, headers);
            }
        });
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // Only the first caller's context is used; Volley gets its application context.
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }


    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    /** The URL sent to the server of the setting, or the URL itself when the setting is unset. */
    static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // URI.create throws on a malformed URL, but only when the property is set.
        URI original = URI.create(url);
        String rest = original.getRawPath() == null ? "" : original.getRawPath();
        if (original.getRawQuery() != null) {
            rest += "?" + original.getRawQuery();
        }
        return server.replaceAll("/+$", "") + rest;
    }
}
