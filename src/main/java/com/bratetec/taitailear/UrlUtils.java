/*
 * Checks whether text matches the Android web URL pattern and parses the query part of a URL into
 * a key-to-value map. urlSplit builds on truncateUrlPage, which cuts off everything up to the '?'.
 */
package com.bratetec.taitailear;

import android.util.Patterns;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UrlUtils {
    public static boolean isHttpUrl(String text) {
        Pattern URL_PATTERN = Patterns.WEB_URL;
        // matches() requires the whole string to fit the pattern; a URL with text around it is
        // rejected.
        boolean isURL = URL_PATTERN.matcher(text).matches();
        if(isURL) {
            return true;
        }else {
            return false;
        }
    }

    public static String truncateUrlPage(String route) {
        String url = null;
        // The whole route is lowercased, so the keys and values in the result are lowercase too.
        // The loop keeps only the last piece after a '?'; for example "a?b=1?c=2" gives "c=2".
        // With no '?' the result is null.
        route = route.trim().toLowerCase();
        String[] str = route.split("[?]");
        if (route.length() > 1 && str.length > 1) {
            for (int i = 1; i < str.length; i++) {
                url = str[i];
            }
        }
        return url;
    }

    public static Map<String, String> urlSplit(String route) {
        String url = null;
        Map<String, String> map = new HashMap<String, String>();
        url = truncateUrlPage(route);
        if (url == null) {
            return map;
        }
        // Example: "X?a=1&b&&c=2=3" gives a→"1", b→"", c→"2". The empty piece between "&&" is
        // skipped, and the text after a second '=' is dropped. When a key repeats, the later value
        // replaces the earlier one.
        String[] arrSplit = url.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                map.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    map.put(arrSplitEqual[0], "");
                }
            }
        }
        return map;
    }
}
