package org.VALNEVO.tweetcomb.util;

import android.text.Html;

/**
 * Turns Twitter's HTML-escaped text (&amp;, &lt;, ...) into displayable text, keeping line breaks.
 */
public class HtmlTextFormatter {

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
    }
}
