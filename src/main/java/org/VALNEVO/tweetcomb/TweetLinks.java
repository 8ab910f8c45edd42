/*
 * Parses tweet and profile URLs as plain strings. getTweetId finds the status segment after the
 * host and cuts the id at the first "/", "?" or "#", or at a closing ")". It returns -1 when the
 * remainder is not numeric, and isTweetUrl relies on that -1. matchUserHandle takes the path
 * segment before a "?" and matches a handle pattern in it. isUserUrl and getUserHandle both use
 * it.
 */
package org.VALNEVO.tweetcomb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TweetLinks {

    public static long getTweetId(String url){
        int hostEnd = url.indexOf("twitter.com") + "twitter.com".length();
        String statusSegment = "/status/";
        // "/statuses/" is searched only when "/status/" appears nowhere in the URL.
        if (!url.contains("/status/")){
            statusSegment = "/statuses/";
        }
        int statusIndex = url.indexOf(statusSegment, hostEnd);
        String tweetid = url.substring(statusIndex + statusSegment.length(), url.length());
        if (tweetid.contains("/")){
            tweetid = tweetid.substring(0, tweetid.indexOf("/"));
        }
        if (tweetid.contains("?")){
            tweetid = tweetid.substring(0, tweetid.indexOf("?"));
        }
        if (tweetid.contains("#")){
            tweetid = tweetid.substring(0, tweetid.indexOf("#"));
        }
        if (tweetid.endsWith(")")){
            tweetid = tweetid.substring(0, tweetid.indexOf(")"));
        }
        long id;
        try {
            id = Long.parseLong(tweetid);
        } catch (NumberFormatException e){
            id = -1;
        }
        return id;
    }

    public static boolean isTweetUrl(String url) {
        // The parse check means a status URL with a non-numeric id is not treated as a tweet link.
        return url.contains("twitter.com/") && (url.contains("/status/") || url.contains("/statuses/")) && getTweetId(url) != -1;
    }

    public static boolean isUserUrl(String url){
        Matcher matcher = matchUserHandle(url);
        return matcher != null && matcher.matches();
    }

    public static String getUserHandle(String url){
        Matcher matcher = matchUserHandle(url);
        if (matcher != null) {
            return matcher.group(0);
        }
        return "";
    }

    private static Matcher matchUserHandle(String url) {
        try {
            Pattern patt = Pattern.compile("\\/\\/.*\\/(.*?)\\?");
            Matcher matcher = patt.matcher(url);
            if (matcher.groupCount() == 1) {
                matcher.find();
                String pathSegment = matcher.group(1);
                Pattern handlePattern = Pattern.compile("[a-zA-Z_0-9][a-zA-Z_0-9]*");
                Matcher handleMatcher = handlePattern.matcher(pathSegment);
                handleMatcher.find();
                return handleMatcher;
            } else {
                return null;
            }
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
