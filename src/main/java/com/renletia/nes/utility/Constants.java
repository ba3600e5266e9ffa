package com.renletia.nes.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON readers that never throw (an absent or null key gives the default), the request headers,
 * and date helpers.
 */
public class Constants {

    /** The value as text; "" when the key is absent or null. */
    public static String getStringValueOfJsonObject(JSONObject jsonObject, String key) {
        return getStringValueOfJsonObject(jsonObject, key, "");
    }

    /** The value as text (numbers and booleans as their text form); defaultValue when absent or null. */
    public static String getStringValueOfJsonObject(JSONObject jsonObject, String key, String defaultValue) {
        // Without the isNull check, a JSON null would come back as the text "null".
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return defaultValue;
        }
        return jsonObject.optString(key, defaultValue);
    }

    /** The value as an int; 0 when absent, null or not a number. */
    public static int getValueOfJsonObjectFromInt(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return 0;
        }
        // optInt converts numeric strings and truncates fractions, so both 3.9 and "3.9" give 3.
        return jsonObject.optInt(key, 0);
    }

    /** The value as a long; 0 when absent, null or not a number. */
    public static long getValueOfJsonObjectFromLong(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return 0;
        }
        return jsonObject.optLong(key, 0);
    }

    /** The value as a boolean (true or "true"); false when absent or anything else. */
    public static boolean getBooleanValueFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return false;
        }
        // A string counts as true when it equals "true" ignoring case.
        return jsonObject.optBoolean(key, false);
    }

    /** The array under the key; null when absent or not an array. */
    public static JSONArray getArrayValueFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.optJSONArray(key);
    }

    /** The object under the key; null when absent or not an object. */
    public static JSONObject getJsonObjectValueFromKey(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.optJSONObject(key);
    }

    /** The JSON content type header. */
    public static HashMap<String, String> getHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json; charset=utf-8");
        return header;
    }

    /** The JSON content type header with the session token, which the server reads as x-auth-token. */
    public static HashMap<String, String> getHeader(String token) {
        HashMap<String, String> header = getHeader();
        // The token is added after the content type. A null token is stored as a null value in the
        // map.
        header.put("x-auth-token", token);
        return header;
    }

    /** A millisecond time stamp in the given format. */
    public static String convertTime(SimpleDateFormat format, long time) {
        // The caller's formatter decides the pattern, locale and time zone.
        return format.format(new Date(time));
    }

    /** Whole days from startDate to endDate, as text; negative when endDate is earlier. */
    public static String printDifference(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();
        // toDays truncates toward zero: 47 hours gives "1" and -47 hours gives "-1". A 23-hour day
        // across a daylight-saving change gives "0".
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(different));
    }

    /** Whole days between two millisecond time stamps. */
    public static long getTimeDifferenceInDays(long startTime, long endTime) {
        // The result is negative when endTime is earlier, and it truncates the same way as
        // printDifference.
        return TimeUnit.MILLISECONDS.toDays(endTime - startTime);
    }
}
