// Stand-in for the Colorful theme library's Colorful class (obfuscated c_2): the theme settings, kept in the default SharedPreferences under COLORFUL_PREF_KEY.
package org.polaric.colorful;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

public class c_2 {
    private static final String KEY = "COLORFUL_PREF_KEY";
    private static final Defaults defaults = new Defaults();
    private static ThemeDelegate delegate;
    private static Context context;

    public enum d_2 {
        RED(android.R.color.holo_red_light, android.R.color.holo_red_dark),
        ORANGE(android.R.color.holo_orange_light, android.R.color.holo_orange_dark),
        GREEN(android.R.color.holo_green_light, android.R.color.holo_green_dark),
        LIGHT_BLUE(android.R.color.holo_blue_light, android.R.color.holo_blue_dark),
        PURPLE(android.R.color.holo_purple, android.R.color.holo_purple),
        GREY(android.R.color.darker_gray, android.R.color.black);

        private final int color, dark;

        d_2(int color, int dark) {
            this.color = color;
            this.dark = dark;
        }

        public int a() { return color; }

        public int b() { return dark; }
    }

    public enum c_3 { TINY, SMALL, REGULAR, LARGE, HUGE }

    public static ThemeDelegate a() { return delegate; }

    public static String b() { return delegate.toString(); }

    public static Defaults c() { return defaults; }

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        delegate = ThemeDelegate.parse(stored != null ? stored : defaults.theme.toString());
    }

    public static Config b(Context ctx) { return new Config(ctx, ThemeDelegate.parse(b())); }

    /** The current theme: style ids to apply and the chosen colours. App styles named Colorful_* are used when present. */
    public static class ThemeDelegate {
        d_2 primary = d_2.LIGHT_BLUE, accent = d_2.ORANGE;
        boolean translucent, dark, daynight, amoled;
        c_3 text = c_3.REGULAR;

        public int a() { return style("Colorful_Primary_" + primary, android.R.style.Animation); }

        public int b() { return style("Colorful_Accent_" + accent, android.R.style.Animation); }

        public int c() {
            boolean night = dark || amoled || daynight && (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            return style(amoled ? "Colorful_Amoled" : night ? "Colorful_Dark" : "Colorful_Light",
                    night ? android.R.style.Theme_Material_NoActionBar : android.R.style.Theme_Material_Light_NoActionBar);
        }

        public d_2 d() { return primary; }

        public d_2 e() { return accent; }

        public boolean f() { return translucent; }

        public int g() { return style("Colorful_Text_" + text, android.R.style.Animation); }

        // android:style/Animation is an empty style, so applying it as a missing overlay changes nothing.
        private static int style(String name, int fallback) {
            int id = context.getResources().getIdentifier(name, "style", context.getPackageName());
            return id != 0 ? id : fallback;
        }

        @Override
        public String toString() {
            return primary + ":" + accent + ":" + translucent + ":" + dark + ":" + daynight + ":" + amoled + ":" + text;
        }

        static ThemeDelegate parse(String s) {
            String[] v = s.split(":");
            ThemeDelegate t = new ThemeDelegate();
            t.primary = d_2.valueOf(v[0]);
            t.accent = d_2.valueOf(v[1]);
            t.translucent = Boolean.parseBoolean(v[2]);
            t.dark = Boolean.parseBoolean(v[3]);
            t.daynight = Boolean.parseBoolean(v[4]);
            t.amoled = Boolean.parseBoolean(v[5]);
            t.text = c_3.valueOf(v[6]);
            return t;
        }
    }

    /** The defaults used until a configuration has been stored. */
    public static class Defaults {
        final ThemeDelegate theme = new ThemeDelegate();

        public Defaults a(d_2 primary) { theme.primary = primary; return this; }

        public Defaults b(d_2 accent) { theme.accent = accent; return this; }

        public Defaults a(boolean translucent) { theme.translucent = translucent; return this; }

        public Defaults b(boolean dark) { theme.dark = dark; return this; }

        public Defaults c(boolean daynight) { theme.daynight = daynight; return this; }

        public Defaults d(boolean amoled) { theme.amoled = amoled; return this; }
    }

    /** An edit of the current configuration; a() makes it current and stores it. */
    public static class Config {
        private final Context ctx;
        private final ThemeDelegate theme;

        Config(Context ctx, ThemeDelegate theme) {
            this.ctx = ctx;
            this.theme = theme;
        }

        public Config a(d_2 primary) { theme.primary = primary; return this; }

        public Config b(d_2 accent) { theme.accent = accent; return this; }

        public Config a(c_3 size) { theme.text = size; return this; }

        public Config a(boolean dark) { theme.dark = dark; return this; }

        public Config b(boolean daynight) { theme.daynight = daynight; return this; }

        public Config c(boolean amoled) { theme.amoled = amoled; return this; }

        public void a() {
            delegate = theme;
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(KEY, theme.toString()).apply();
        }
    }
}
