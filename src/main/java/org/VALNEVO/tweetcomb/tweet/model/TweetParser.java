/*
 * Turns Twitter SDK tweets into the app's Tweet values. It collects photo, looping video, YouTube,
 * Instagram, tl.gd and quoted-tweet data and strips the links they came from out of the text.
 * parseTweet drives the work: it first swaps each short link for its expanded form, then runs
 * paired extract and remove helpers in sequence on one text string, so each removal sees the text
 * left by the previous one. Retweeted and quoted statuses go through the same method recursively.
 * All helpers are static and share no state.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import android.net.Uri;
import android.webkit.URLUtil;

import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.TweetEntities;
import com.twitter.sdk.android.core.models.UrlEntity;

import org.VALNEVO.tweetcomb.TweetLinks;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TweetParser {

  /**
   * Maps each input in order, one output per input; an empty list yields an empty list.
   */
  public static List<Tweet> parseTweets(List<com.twitter.sdk.android.core.models.Tweet> input) {
    List<Tweet> parsed = new ArrayList<>();

    for (com.twitter.sdk.android.core.models.Tweet current : input) {
      parsed.add(parseTweet(current));
    }

    return parsed;
  }

  /**
   * Recurses into source.retweetedStatus and source.quotedStatus, so nested statuses are parsed
   * depth-first before this one is built.
   */
  public static Tweet parseTweet(com.twitter.sdk.android.core.models.Tweet source) {
    // Stays null when the source is not a retweet. The nested status is parsed fully, including
    // its own quote.
    Tweet retweet = null;
    if (source.retweetedStatus != null) {
      retweet = parseTweet(source.retweetedStatus);
    }

    // This must run first. Later steps strip text by each entry's expandedUrl, which appears in text
    // only after url is replaced with expandedUrl here.
    String text = expandUrls(source.text, source);

    // Media URLs are collected before removePhotoUrls runs, and both helpers test the same
    // entities, so the links stripped are the ones just collected.
    List<String> mediaUrls = extractMediaUrls(source);
    text = removePhotoUrls(text, source);

    // Instagram images are appended last, giving the order extended-entity photos, image links,
    // then Instagram. Their links stay in the text.
    List<String> instagramUrls = extractInstagramUrls(source);
    mediaUrls.addAll(instagramUrls);

    List<AnimatedMedia> loopingMedia = extractLoopingMedia(source);
    text = removeVideoUrls(text, source);

    List<YoutubeVideo> youtubeVideos = extractYoutubeVideos(source);
    text = removeYoutubeUrls(text, source);

    // An empty string means no tl.gd link. These two calls, extractInstagramUrls and the loop
    // below read source.entities.urls without a null check, so it must be non-null here.
    String twitLongerId = extractTlGdCode(source.entities.urls);
    text = removeTlGdUrl(source.entities.urls, text);

    // Keeps only the expandedUrl values that survive every removal above.
    List<String> detectedUrls = new ArrayList<>();
    for (UrlEntity urlEntity : source.entities.urls) {
      if (text.contains(urlEntity.expandedUrl)) {
        detectedUrls.add(urlEntity.expandedUrl);
      }
    }

    // Stays null when the tweet has no place.
    String placeName = null;
    if (source.place != null) {
      placeName = source.place.fullName;
    }

    User user = ApiUserMapper.toUser(source.user);

    Tweet quotedTweet = null;
    long quotedStatusId;
    // quotedStatusId prefers a nonzero source.quotedStatusId and otherwise falls back to the first
    // tweet link. Every branch strips that first tweet link from text.
    if (source.quotedStatus != null) {
      quotedTweet = parseTweet(source.quotedStatus);

      quotedStatusId = source.quotedStatusId != 0 ? source.quotedStatusId : extractStatusId(source);
      text = removeFirstTweetUrl(text, source);
    } else {
      if (source.quotedStatusId != 0) {
        quotedStatusId = source.quotedStatusId;
        text = removeFirstTweetUrl(text, source);
      } else {
        quotedStatusId = extractStatusId(source);
        text = removeFirstTweetUrl(text, source);
      }
    }

    // Null when createdAt fails to parse; see parseDate.
    Date date = parseDate(source.createdAt);
    int favoriteCount = source.favoriteCount;
    int retweetCount = source.retweetCount;
    boolean retweeted = source.retweeted;
    boolean favorited = source.favorited;

    return new Tweet(source.id, date, retweet, user, text, mediaUrls, quotedTweet, quotedStatusId,
        retweetCount, favoriteCount, retweeted, favorited, loopingMedia, youtubeVideos,
        source.inReplyToStatusId, placeName, twitLongerId, detectedUrls);
  }

  /**
   * Parsing the date string to a Java object
   *
   * @param date the date string provided by the tweet
   */
  private static Date parseDate(String date) {
    // The US locale keeps weekday and month names in English whatever the device locale. UTC
    // applies only when the string lacks a zone, because the z field reads the offset from the
    // text. A new formatter on each call avoids sharing a SimpleDateFormat, which is not
    // thread-safe.
    SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

    Date parsed = null;
    try {
      parsed = formatter.parse(date);

    } catch (ParseException e) {
      // On a malformed string the stack trace is printed and null is returned instead of throwing.
      e.printStackTrace();
    }

    return parsed;
  }

  /**
   * Extracting the statusId, if present This should only get called if the tweet itself doesn't
   * have a status id.
   *
   * @param source The status from which we extract the tweetId in case we are dealing with a
   * quoted status
   */
  private static long extractStatusId(com.twitter.sdk.android.core.models.Tweet source) {
    // Scans entities in order and returns the id from the first tweet link. A result of 0 is the
    // same "none" value that parseTweet tests source.quotedStatusId against.
    if (source.entities != null && source.entities.urls != null) {
      for (UrlEntity entity : source.entities.urls) {
        if (TweetLinks.isTweetUrl(entity.expandedUrl)) {
          return TweetLinks.getTweetId(entity.expandedUrl);
        }
      }
    }

    return 0;
  }

  private static String removeFirstTweetUrl(String text, com.twitter.sdk.android.core.models.Tweet source) {
    if (source.entities != null && source.entities.urls != null) {
      // Stops at the first tweet link, the same one extractStatusId picks, but String.replace
      // removes every occurrence of that link in text.
      for (UrlEntity entity : source.entities.urls) {
        if (TweetLinks.isTweetUrl(entity.expandedUrl)) {
          text = text.replace(entity.expandedUrl, "");
          break;
        }
      }
    }

    return text;
  }

  private static List<YoutubeVideo> extractYoutubeVideos(com.twitter.sdk.android.core.models.Tweet source) {
    TweetEntities entities = source.entities;

    List<YoutubeVideo> videos = new ArrayList<>();

    if (entities != null && entities.urls != null) {
      for (UrlEntity entity : entities.urls) {
        // extractYoutubeId returns null when no id marker matches, so a YoutubeVideo may carry a
        // null id.
        if (isYoutubeUrl(entity.expandedUrl)) {
          videos.add(new YoutubeVideo(extractYoutubeId(entity.expandedUrl)));
        }
      }
    }

    return videos;
  }

  private static List<AnimatedMedia> extractLoopingMedia(com.twitter.sdk.android.core.models.Tweet source) {
    TweetEntities extendedEntity = source.extendedEntities;

    List<AnimatedMedia> loopingMedia = new ArrayList<>();

    if (extendedEntity != null && extendedEntity.media != null) {
      for (MediaEntity mediaEntity : extendedEntity.media) {
        // Each match uses the first element of videoInfo.variants, so that list must not be empty.
        if (mediaEntity.type.equals("animated_gif") || mediaEntity.type.equals("video")) {
          // Pairs the entity's mediaUrl with the first variant's URL; later variants are ignored.
          loopingMedia.add(
              new AnimatedMedia(mediaEntity.mediaUrl, mediaEntity.videoInfo.variants.get(0).url)
          );
        }
      }
    }

    return loopingMedia;
  }

  private static String removeYoutubeUrls(String text, com.twitter.sdk.android.core.models.Tweet source) {
    TweetEntities entities = source.entities;

    if (entities != null && entities.urls != null) {
      for (UrlEntity entity : entities.urls) {
        if (isYoutubeUrl(entity.expandedUrl)) {
          text = text.replace(entity.expandedUrl, "");
        }
      }
    }

    return text;
  }

  private static String removeVideoUrls(String text, com.twitter.sdk.android.core.models.Tweet source) {
    TweetEntities extendedEntity = source.extendedEntities;

    if (extendedEntity != null && extendedEntity.media != null) {
      for (MediaEntity mediaEntity : extendedEntity.media) {
        // Matches the same two types as extractLoopingMedia and strips the entity's url field, not
        // its expandedUrl, from the text.
        if (mediaEntity.type.equals("animated_gif") || mediaEntity.type.equals("video")) {
          text = text.replace(mediaEntity.url, "");
        }
      }
    }

    return text;
  }

  /**
   * Strips only the first tl.gd link, matching extractTlGdCode, which also stops at the first
   * match. The prefix test is case-sensitive and requires plain http.
   */
  private static String removeTlGdUrl(List<UrlEntity> urlEntities, String text) {
    for (UrlEntity entity : urlEntities) {
      String url = entity.expandedUrl;
      if (url.startsWith("http://tl.gd/")) {
        text = text.replace(url, "");
        break;
      }
    }

    return text;
  }

  private static String extractTlGdCode(List<UrlEntity> urlEntities) {
    for (UrlEntity entity : urlEntities) {
      String url = entity.expandedUrl;
      if (url.startsWith("http://tl.gd/")) {
        // Returns the remainder after the prefix, so the prefix followed by abc yields abc.
        return url.substring("http://tl.gd/".length(), url.length());
      }
    }

    return "";
  }

  private static List<String> extractInstagramUrls(com.twitter.sdk.android.core.models.Tweet source) {
    List<String> result = new ArrayList<>();

    for (UrlEntity entity : source.entities.urls) {
      // How the URL ends decides the join: a path ending in p/abc/ becomes p/abc/media/?size=l,
      // and p/abc becomes p/abc/media?size=l.
      if (entity.expandedUrl.startsWith("https://www.instagram.com")) {

        String url = entity.expandedUrl;
        if (url.endsWith("/")) {
          url += "media/?size=l";
        } else {
          url += "/media?size=l";
        }
        result.add(url);
      }
    }

    return result;
  }

  private static String removePhotoUrls(String text, com.twitter.sdk.android.core.models.Tweet source) {
    TweetEntities extendedEntity = source.extendedEntities;
    TweetEntities entities = source.entities;

    if (extendedEntity != null && extendedEntity.media != null) {
      for (MediaEntity mediaEntity : extendedEntity.media) {
        // Photos are matched by the entity url. The link loop below matches expandedUrl, which
        // expandUrls has already placed into the text.
        if (mediaEntity.type.equals("photo")) {
          text = text.replace(mediaEntity.url, "");
        }
      }
    }

    if (entities != null && entities.urls != null) {
      for (UrlEntity urlEntity : entities.urls) {
        // This extension list must stay in step with extractMediaUrls, so that every image link
        // collected there is also removed here.
        if (urlEntity.expandedUrl.endsWith(".png") ||
            urlEntity.expandedUrl.endsWith(".jpg") ||
            urlEntity.expandedUrl.endsWith(".bmp") ||
            urlEntity.expandedUrl.endsWith(".gif") ||
            urlEntity.expandedUrl.endsWith(".gifv")) {

          text = text.replace(urlEntity.expandedUrl, "");
        }
      }
    }

    return text;
  }

  private static String expandUrls(String text, com.twitter.sdk.android.core.models.Tweet source) {

    TweetEntities entities = source.entities;

    if (entities != null && entities.urls != null) {
      for (UrlEntity urlEntity : entities.urls) {
        // String.replace swaps every occurrence of the short url, and entities are applied in list
        // order.
        text = text.replace(urlEntity.url, urlEntity.expandedUrl);
      }
    }

    return text;
  }

  private static List<String> extractMediaUrls(com.twitter.sdk.android.core.models.Tweet source) {

    TweetEntities extendedEntity = source.extendedEntities;
    TweetEntities entities = source.entities;

    List<String> mediaUrls = new ArrayList<>();

    if (extendedEntity != null && extendedEntity.media != null) {
      for (MediaEntity mediaEntity : extendedEntity.media) {
        if (mediaEntity.type.equals("photo")) {
          // Deletes every "_normal" substring from the HTTPS media URL before storing it.
          mediaUrls.add(mediaEntity.mediaUrlHttps.replace("_normal", ""));
        }
      }
    }

    if (entities != null && entities.urls != null) {
      for (UrlEntity urlEntity : entities.urls) {
        if (urlEntity.expandedUrl.endsWith(".png") ||
            urlEntity.expandedUrl.endsWith(".jpg") ||
            urlEntity.expandedUrl.endsWith(".bmp") ||
            urlEntity.expandedUrl.endsWith(".gif") ||
            urlEntity.expandedUrl.endsWith(".gifv")) {

          String mediaUrl = urlEntity.expandedUrl;
          // A link ending in .gifv is stored as .gif, so x.gifv becomes x.gif. replace changes
          // every ".gifv" in the string, not just the ending.
          if (mediaUrl.endsWith(".gifv")) {
            mediaUrl = mediaUrl.replace(".gifv", ".gif");
          }
          mediaUrls.add(mediaUrl);
        }
      }
    }

    return mediaUrls;
  }

  public static boolean isYoutubeUrl(String url) {
    // URLs that fail validation return false before parsing. Only these three exact hosts count,
    // so youtube.com without www returns false.
    if (URLUtil.isValidUrl(url)) {
      Uri uri = Uri.parse(url);

      if ("www.youtube.com".equals(uri.getHost())
          || "m.youtube.com".equals(uri.getHost())
          || "youtu.be".equals(uri.getHost())) {
        return true;
      }
    }

    return false;
  }

  public static String extractYoutubeId(String url) {
    String youtubeId = null;
    // Group 1 captures from the marker up to the next #, & or ?, so watch?v=abc&t=5 yields abc.
    // Because the leading .* is greedy, the last marker in the URL is the one used.
    String pattern = ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*";
    Pattern compiledPattern = Pattern.compile(pattern);
    Matcher matcher = compiledPattern.matcher(url);

    // matches() needs the whole string to fit, which the outer .* allows. Null is returned when no
    // marker appears.
    if (matcher.matches()) {
      youtubeId = matcher.group(1);
    }

    return youtubeId;
  }
}
