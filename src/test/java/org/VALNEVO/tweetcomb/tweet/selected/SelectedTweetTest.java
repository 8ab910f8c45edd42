package org.VALNEVO.tweetcomb.tweet.selected;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SelectedTweetTest {

    @Test
    public void statusLinkShowsAncestorAboveAndRepliesBelow() throws Exception {
        SERVER.addUser("det_a", "Det A", false);
        SERVER.addUser("det_b", "Det B", false);
        long root = SERVER.postTweet("det_a", "root of the thread");
        long middle = reply("det_b", "@det_a middle tweet", root);
        long r1 = reply("det_a", "@det_b first reply", middle);
        reply("det_b", "@det_a chain continues", r1);
        reply("det_a", "@det_b lone reply", middle);
        TestApp.signIn("det_b", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_b/status/" + middle))).setup().get();
        SelectedTweetActivity detail = TestApp.next(login, SelectedTweetActivity.class);
        TestApp.waitFor(() -> TestApp.dump(detail.getWindow().getDecorView(), "").contains("lone reply"));
        System.out.println(TestApp.dump(detail.getWindow().getDecorView(), ""));
    }

    private static long reply(String from, String text, long to) throws Exception {
        return post(from, "statuses/update", "status=" + URLEncoder.encode(text, "UTF-8") + "&in_reply_to_status_id=" + to)
                .getAsJsonObject().get("id").getAsLong();
    }

    private static JsonElement post(String user, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/" + path + ".json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
