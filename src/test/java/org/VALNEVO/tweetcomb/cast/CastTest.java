package org.VALNEVO.tweetcomb.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.b_2;
import com.google.android.gms.cast.framework.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void tappingAPhotoWithADeviceConnectedLoadsItsUrlOnTheDevice() throws IOException {
        SERVER.addUser("caster1", "Caster One", false);
        String mediaId = field(post("caster1", "media/upload", "media_data=iVBORw0KGgo="), "media_id_string");
        post("caster1", "statuses/update", "status=" + URLEncoder.encode("look at this", "UTF-8") + "&media_ids=" + mediaId);
        MainActivity main = TestApp.signIn("caster1", MainActivity.class);
        d_2 device = b_2.connectDevice(main);

        TestApp.waitFor(() -> photo(main) != null);
        photo(main).performClick();

        List<MediaInfo> loaded = device.a().loaded;
        assertEquals(1, loaded.size());
        assertEquals(SERVER.url() + "media/" + mediaId, loaded.get(0).getContentId());
        assertEquals("images/*", loaded.get(0).getContentType());
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    private static View photo(MainActivity main) {
        View container = main.findViewById(R.id.media_container);
        if (container == null || container.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (View v : all(container)) {
            if (v instanceof ImageView && v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static String post(String user, String endpoint, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/" + endpoint + ".json").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        m.find();
        return m.group(1);
    }
}
