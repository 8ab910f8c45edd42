/*
 * Each call starts a new thread that downloads the whole response body, decodes it as UTF-8, pulls
 * out each p element with a regular expression and turns its HTML into plain text. The joined text
 * is the result. It is null if any exception is thrown or no paragraph has text. The result goes
 * back through a Handler on the main looper, so the callback runs on the UI thread.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the page behind a link and answers, on the main thread, with the text of its paragraphs.
 * A failed load or a page without paragraph text is an error.
 */
class ArticleLoader {

    /**
     * The pattern is non-greedy and DOTALL, so each match stops at the nearest closing tag and may
     * span lines. It is case-insensitive, so <P> counts too.
     */
    private static final Pattern PARAGRAPH = Pattern.compile("<p[^>]*>(.*?)</p>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    void loadArticle(final String url, final ArticleCallback callback) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String article = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream page = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            page.write(buffer, 0, n);
                        }
                    }
                    StringBuilder text = new StringBuilder();
                    Matcher matcher = PARAGRAPH.matcher(page.toString("UTF-8"));
                    while (matcher.find()) {
                        // Each paragraph's HTML (entities, inline tags) is decoded, then trimmed.
                        // Empty ones are skipped and the rest are joined by a blank line. Example:
                        // <p>A</p><p> </p><p>B &amp; C</p> gives A, a blank line, then B & C.
                        String paragraph = Html.fromHtml(matcher.group(1), Html.FROM_HTML_MODE_LEGACY).toString().trim();
                        if (!paragraph.isEmpty()) {
                            text.append(text.length() > 0 ? "\n\n" : "").append(paragraph);
                        }
                    }
                    article = text.length() > 0 ? text.toString() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the posted Runnable can capture it.
                final String result = article;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }).start();
    }
}
