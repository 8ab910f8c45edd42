/*
 * Turns a twitter4j Status into the app's Tweet, recursing into retweeted and quoted statuses.
 * toTweet threads the text through a fixed chain: short URLs are swapped for expanded ones, then
 * each kind of content (photos and image links, Instagram posts, animated and video media, YouTube
 * links, a tl.gd link, a tweet link) is collected into its own list or field, and most kinds also
 * have their URL cut from the text. removeYoutubeUrls, removeTlgdUrl and removeStatusUrl match
 * expanded URLs, so they only work after expandUrls has run; the media steps match each media
 * entity's own URL instead. Whatever URLs survive become the links list.
 */
package org.VALNEVO.tweetcomb.tweet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.VALNEVO.tweetcomb.TweetLinks;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.URLEntity;

public class StatusMapper {

    /**
     * Map Twitter API status object into custom Tweet object. This process involves extracting images,
     * expanding URLs, etc.
     */
    public static Tweet toTweet(Status status) {
        String tlgdId;
        Tweet retweet = null;
        // A retweet's original is mapped by this same method first, so it arrives as a full Tweet
        // with its own media lists and links.
        if(status.getRetweetedStatus() != null) {
            retweet = toTweet(status.getRetweetedStatus());
        }
        String text = expandUrls(status.getText(), status);
        List<String> images = extractImageUrls(status);
        text = removePhotoUrls(text, status);
        // Instagram links are appended after media photos and image links, and are not cut from
        // the text, so they also end up in links.
        images.addAll(extractInstagramUrls(status));
        List<AnimatedMedia> animatedMedia = extractVideoUrls(status);
        text = removeAnimatedUrls(text, status);
        List<YoutubeVideo> youtubeVideos = extractYoutubeVideos(status);
        text = removeYoutubeUrls(text, status);
        tlgdId = extractTlgdId(status.getURLEntities());
        text = removeTlgdUrl(status.getURLEntities(), text);
        List<String> links = new ArrayList<>();
        // Example: with one YouTube link and one news link, the YouTube link was cut above, so
        // only the news link is kept.
        for(URLEntity urlEntity : status.getURLEntities()) {
            // Keep only the URLs that are still in the text after the removals above.
            if(text.contains(urlEntity.getExpandedURL())) {
                links.add(urlEntity.getExpandedURL());
            }
        }

        User user = UserMapper.toAuthor(status.getUser());

        // Choosing quotedStatusId, with -1 treated as no id: with a quoted status, its id comes
        // from getQuotedStatusId unless that is -1, else from the first tweet link; with no quoted
        // status but an id, that id is used; otherwise the first tweet link gives the id, or 0
        // when there is none. Every branch also cuts that first tweet link from the text.
        Tweet quotedTweet = null;
        long quotedStatusId;
        if(status.getQuotedStatus() != null) {
            quotedTweet = StatusMapper.toTweet(status.getQuotedStatus());
            if(status.getQuotedStatusId() != -1) {
                quotedStatusId = status.getQuotedStatusId();
            } else {
                quotedStatusId = extractStatusId(status);
            }
            text = removeStatusUrl(text, status);
        }
        else if(status.getQuotedStatusId() != -1) {
            quotedStatusId = status.getQuotedStatusId();
            text = removeStatusUrl(text, status);
        } else {
            quotedStatusId = extractStatusId(status);
            text = removeStatusUrl(text, status);
        }

        // The status already holds the creation time as a Date. Its toString form names the default
        // zone by a short name that may stand for several zones, so it is not parsed again.
        Date date = status.getCreatedAt();
        int retweetCount = status.getRetweetCount();
        int favoriteCount = status.getFavoriteCount();
        boolean isRetweeted = status.isRetweeted();
        boolean isFavorited = status.isFavorited();

        // location stays null when the status has no place; in the constructor call below, an
        // in-reply-to id of -1 is passed on as 0.
        String location = null;
        if(status.getPlace() != null) {
            location = status.getPlace().getFullName();
        }

        // Creates the tweet object
        return new Tweet(status.getId(),
                 date,
                 retweet,
                 user,
                 text,
                 images,
                 quotedTweet,
                 quotedStatusId,
                 retweetCount,
                 favoriteCount,
                 isRetweeted,
                 isFavorited,
                 animatedMedia,
                 youtubeVideos,
                 status.getInReplyToStatusId() != -1 ? status.getInReplyToStatusId() : 0,
                 location,
                 tlgdId,
                 links);
    }

    /**
     * An Instagram post link gets a media suffix: p/abc/ becomes p/abc/media/?size=l, and p/abc
     * becomes p/abc/media?size=l.
     */
    private static List<String> extractInstagramUrls(Status status) {
        List<String> instagramUrls = new ArrayList<>();
        for(URLEntity urlEntity : status.getURLEntities()) {
            if(urlEntity.getExpandedURL().startsWith("https://www.instagram.com")) {
                if(urlEntity.getExpandedURL().endsWith("/")) {
                    instagramUrls.add(urlEntity.getExpandedURL() + "media/?size=l");
                } else {
                    instagramUrls.add(urlEntity.getExpandedURL() + "/media?size=l");
                }
            }
        }
        return instagramUrls;
    }

    /**
     * Every occurrence of each short URL is replaced, so later steps and the links check see
     * expanded URLs; a null entity array leaves the text as it is.
     */
    private static String expandUrls(String text, Status status) {
        URLEntity[] urlEntities = status.getURLEntities();
        if(urlEntities != null)
        for(URLEntity urlEntity : urlEntities) {
            text = text.replace(urlEntity.getURL(), urlEntity.getExpandedURL());
        }
        return text;
    }

    /**
     * Returns what follows the prefix in the first tl.gd link (a link ending tl.gd/xyz gives xyz),
     * or an empty string when no link matches.
     */
    private static String extractTlgdId(URLEntity[] urlEntities) {
        for(URLEntity urlEntity : urlEntities) {
            String expandedUrl = urlEntity.getExpandedURL();
            if(expandedUrl.startsWith("http://tl.gd/")) {
                return expandedUrl.substring("http://tl.gd/".length(), expandedUrl.length());
            }
        }
        return "";
    }

    /**
     * Only the first tl.gd link is cut, the same one extractTlgdId reads; any later ones remain
     * and may reach links.
     */
    private static String removeTlgdUrl(URLEntity[] urlEntities, String text) {
        for(URLEntity urlEntity : urlEntities) {
            String expandedUrl = urlEntity.getExpandedURL();
            if(expandedUrl.startsWith("http://tl.gd/")) {
                text = text.replace(expandedUrl, "");
                return text;
            }
        }
        return text;
    }

    /**
     * Images come in order: photo media first, using the https media URL with _normal removed,
     * then link entities whose expanded URL ends in an image extension. A .gifv link is stored as
     * .gif, so x.gifv becomes x.gif.
     */
    private static List<String> extractImageUrls(Status status) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        URLEntity[] urlEntities = status.getURLEntities();
        List<String> images = new ArrayList<>();
        if(mediaEntities != null) {
            for(MediaEntity mediaEntity : mediaEntities) {
                if(mediaEntity.getType().equals("photo")) {
                    images.add(mediaEntity.getMediaURLHttps().replace("_normal", ""));
                }
            }
        }
        if(urlEntities != null) {
            for (URLEntity urlEntity : urlEntities) {
                String expandedUrl = urlEntity.getExpandedURL();
                if (expandedUrl.endsWith(".png") || expandedUrl.endsWith(".jpg") || expandedUrl.endsWith(".bmp") || expandedUrl.endsWith(".gif") || expandedUrl.endsWith(".gifv")) {
                    if(expandedUrl.endsWith(".gifv")) {
                        expandedUrl = expandedUrl.replace(".gifv", ".gif");
                    }
                    images.add(expandedUrl);
                }
            }
        }
        return images;
    }

    /**
     * Uses the same photo type and extension tests as extractImageUrls, so the text loses exactly
     * the URLs that became images; photo media are cut by their short URL, image links by their
     * expanded URL.
     */
    private static String removePhotoUrls(String text, Status status) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        URLEntity[] urlEntities = status.getURLEntities();
        if(mediaEntities != null) {
            for (MediaEntity mediaEntity : mediaEntities) {
                if (mediaEntity.getType().equals("photo")) {
                    text = text.replace(mediaEntity.getURL(), "");
                }
            }
        }
        if(urlEntities != null) {
            for(URLEntity urlEntity : urlEntities) {
                String expandedUrl = urlEntity.getExpandedURL();
                if(expandedUrl.endsWith(".png") || expandedUrl.endsWith(".jpg") || expandedUrl.endsWith(".bmp") || expandedUrl.endsWith(".gif") || expandedUrl.endsWith(".gifv"))
                    text = text.replace(expandedUrl, "");
            }
        }
        return text;
    }

    /**
     * Each animated_gif or video entity gives its media URL plus the URL of its first video
     * variant, so such an entity must carry at least one variant.
     */
    private static List<AnimatedMedia> extractVideoUrls(Status status) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        List<AnimatedMedia> videos = new ArrayList<>();
        if(mediaEntities != null) {
            for(MediaEntity mediaEntity : mediaEntities) {
                if(mediaEntity.getType().equals("animated_gif") || mediaEntity.getType().equals("video")) {
                    videos.add(new AnimatedMedia(mediaEntity.getMediaURL(), mediaEntity.getVideoVariants()[0].getUrl()));
                }
            }
        }
        return videos;
    }

    /**
     * Same type test as extractVideoUrls, cutting each such entity's short URL from the text.
     */
    private static String removeAnimatedUrls(String text, Status status) {
        MediaEntity[] mediaEntities = status.getMediaEntities();
        if(mediaEntities != null) {
            for(MediaEntity mediaEntity : mediaEntities) {
                if(mediaEntity.getType().equals("animated_gif") || mediaEntity.getType().equals("video")) {
                    text = text.replace(mediaEntity.getURL(), "");
                }
            }
        }
        return text;
    }

    /**
     * Each YouTube link becomes a YoutubeVideo holding its id. removeYoutubeUrls drops the same links from the
     * text.
     */
    private static List<YoutubeVideo> extractYoutubeVideos(Status status) {
        URLEntity[] urls = status.getURLEntities();
        List<YoutubeVideo> videos = new ArrayList<>();
        if(urls != null) {
            for(URLEntity urlEntity : urls) {
                if(TweetParser.isYoutubeUrl(urlEntity.getExpandedURL())) {
                    videos.add(new YoutubeVideo(TweetParser.extractYoutubeId(urlEntity.getExpandedURL())));
                }
            }
        }
        return videos;
    }

    private static String removeYoutubeUrls(String text, Status status) {
        URLEntity[] urls = status.getURLEntities();
        if(urls != null) {
            for(URLEntity urlEntity : urls) {
                if(TweetParser.isYoutubeUrl(urlEntity.getExpandedURL())) {
                    text = text.replace(urlEntity.getExpandedURL(), "");
                }
            }
        }
        return text;
    }

    /**
     * Returns the id TweetLinks reads from the first URL it accepts as a tweet link, or 0 when no
     * URL qualifies.
     */
    private static long extractStatusId(Status status) {
        URLEntity[] urls = status.getURLEntities();
        if(urls != null) {
            for(URLEntity url : urls) {
                if(TweetLinks.isTweetUrl(url.getExpandedURL())) {
                    return TweetLinks.getTweetId(url.getExpandedURL());
                }
            }
        }
        return 0;
    }

    /**
     * Cuts only that same first tweet link; any further tweet links stay in the text.
     */
    private static String removeStatusUrl(String text, Status status) {
        URLEntity[] urls = status.getURLEntities();
        if(urls != null) {
            for(URLEntity url : urls) {
                if(TweetLinks.isTweetUrl(url.getExpandedURL())) {
                    text = text.replace(url.getExpandedURL(), "");
                    return text;
                }
            }
        }
        return text;
    }
}
