package com.renletia.nes.utility;

import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date formatting and small text helpers shared by the screens. Dates shown to the user read
 * "dd MMM yyyy" (e.g. "05 Mar 2024"); dates sent to the server are epoch milliseconds.
 */
public class CommonMethods {

    private static final String DATE_FORMAT = "dd MMM yyyy";
    /**
     * hh is the 12-hour clock, shown with AM or PM.
     */
    private static final String TIME_FORMAT = "hh:mm a";
    /** Time stamps below this are seconds (before the year 5138), others milliseconds (after 1973). */
    private static final long SECONDS_LIMIT = 100000000000L;

    /**
     * A time stamp as "dd MMM yyyy". Callers pass seconds (System.currentTimeMillis() / 1000,
     * stored dates) as well as milliseconds (Calendar.getTimeInMillis()), told apart by size.
     */
    public static String convertTimestampToDateString(long timestamp) {
        // For example, 1700000000 (seconds) becomes 1700000000000 ms, while 1700000000000 is left
        // unchanged.
        long millis = timestamp < SECONDS_LIMIT ? timestamp * 1000L : timestamp;
        return format(DATE_FORMAT, new Date(millis));
    }

    /** A millisecond time stamp of a community post, answer or comment as "dd MMM yyyy". */
    public static String convertTimestampCommunity(long millis) {
        return format(DATE_FORMAT, new Date(millis));
    }

    /** The day of a chat message (milliseconds), as "dd MMM yyyy", for the day headers. */
    public static String convertTimestampToChatDate(long millis) {
        return format(DATE_FORMAT, new Date(millis));
    }

    /** A "dd MMM yyyy" date as epoch milliseconds, in text. */
    public static String convertDateToTimestamp(String date) throws ParseException {
        // The date parses to midnight in the device time zone. The English locale makes month
        // names like "Mar" parse on any device; other text throws ParseException.
        return String.valueOf(new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date).getTime());
    }

    /** Now, in the form the server takes: epoch milliseconds. */
    public static long getCurrentDateApiFormat() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDate() {
        return format(DATE_FORMAT, new Date());
    }

    public static String getCurrentTime() {
        return format(TIME_FORMAT, new Date());
    }

    public static String getTodaysDateInDDMMMYYYY() {
        return format(DATE_FORMAT, new Date());
    }

    public static String getYesterdaysDateInDDMMMYYYY() {
        Calendar calendar = Calendar.getInstance();
        // Calendar handles the rollover, so 1 Mar gives 28 or 29 Feb.
        calendar.add(Calendar.DATE, -1);
        return format(DATE_FORMAT, calendar.getTime());
    }

    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /** The text with every case-insensitive occurrence of the search text in bold (HTML). */
    public static String convertMatchingString(String text, String matchingString) {
        // A null or blank search returns the text unchanged, which may itself be null.
        if (text == null || matchingString == null || matchingString.trim().isEmpty()) {
            return text;
        }
        // quote makes the search text match literally. Trimming means "  java " still matches
        // "Java".
        Matcher matcher = Pattern.compile(Pattern.quote(matchingString.trim()), Pattern.CASE_INSENSITIVE).matcher(text);
        // $0 keeps the original case of each match, so "java" in "Java" gives "<b>Java</b>".
        return matcher.replaceAll("<b>$0</b>");
    }

    private static String format(String pattern, Date date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. The English
        // locale keeps month names in English.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
