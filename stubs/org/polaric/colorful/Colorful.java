// Stand-in for the Colorful theme library's Colorful class: the theme settings, kept in the default SharedPreferences under COLORFUL_PREF_KEY.
package org.polaric.colorful;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

/**
 * Holds the current theme in the static delegate and stores it as the colon-joined string that
 * toString() writes. init() parses the stored string or, when there is none, the defaults;
 * config() edits a parsed copy of the current theme; and apply() makes that copy current and saves
 * it. init() must run first, since the style lookups use the context it keeps.
 */
public class Colorful {
    private static final String KEY = "COLORFUL_PREF_KEY";
    private static final Defaults defaults = new Defaults();
    private static ThemeDelegate delegate;
    private static Context context;

    public enum ThemeColor {
        RED(android.R.color.holo_red_light, android.R.color.holo_red_dark),
        ORANGE(android.R.color.holo_orange_light, android.R.color.holo_orange_dark),
        GREEN(android.R.color.holo_green_light, android.R.color.holo_green_dark),
        LIGHT_BLUE(android.R.color.holo_blue_light, android.R.color.holo_blue_dark),
        PURPLE(android.R.color.holo_purple, android.R.color.holo_purple),
        GREY(android.R.color.darker_gray, android.R.color.black);

        private final int color, dark;

        ThemeColor(int color, int dark) {
            this.color = color;
            this.dark = dark;
        }

        public int getColorRes() { return color; }

        public int getDarkColorRes() { return dark; }
    }

    public enum TextSize { TINY, SMALL, REGULAR, LARGE, HUGE }

    public static ThemeDelegate getThemeDelegate() { return delegate; }

    public static String getThemeString() { return delegate.toString(); }

    public static Defaults defaults() { return defaults; }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        delegate = ThemeDelegate.parse(stored != null ? stored : defaults.theme.toString());
    }

    public static Config config(Context ctx) { return new Config(ctx, ThemeDelegate.parse(getThemeString())); }

    /** The current theme: style ids to apply and the chosen colours. App styles named Colorful_* are used when present. */
    public static class ThemeDelegate {
        ThemeColor primary = ThemeColor.LIGHT_BLUE, accent = ThemeColor.ORANGE;
        boolean translucent, dark, daynight, amoled;
        TextSize text = TextSize.REGULAR;

        public int getStyleResPrimary() { return style("Colorful_Primary_" + primary, android.R.style.Animation); }

        public int getStyleResAccent() { return style("Colorful_Accent_" + accent, android.R.style.Animation); }

        public int getStyleResBase() {
            boolean night = dark || amoled || daynight && (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            return style(amoled ? "Colorful_Amoled" : night ? "Colorful_Dark" : "Colorful_Light",
                    night ? android.R.style.Theme_Material_NoActionBar : android.R.style.Theme_Material_Light_NoActionBar);
        }

        public ThemeColor getPrimaryColor() { return primary; }

        public ThemeColor getAccentColor() { return accent; }

        public boolean isTranslucent() { return translucent; }

        public int getStyleResText() { return style("Colorful_Text_" + text, android.R.style.Animation); }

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
            t.primary = ThemeColor.valueOf(v[0]);
            t.accent = ThemeColor.valueOf(v[1]);
            t.translucent = Boolean.parseBoolean(v[2]);
            t.dark = Boolean.parseBoolean(v[3]);
            t.daynight = Boolean.parseBoolean(v[4]);
            t.amoled = Boolean.parseBoolean(v[5]);
            t.text = TextSize.valueOf(v[6]);
            return t;
        }
    }

    /** The defaults used until a configuration has been stored. */
    public static class Defaults {
        final ThemeDelegate theme = new ThemeDelegate();

        public Defaults primaryColor(ThemeColor primary) { theme.primary = primary; return this; }

        public Defaults accentColor(ThemeColor accent) { theme.accent = accent; return this; }

        public Defaults translucent(boolean translucent) { theme.translucent = translucent; return this; }

        public Defaults dark(boolean dark) { theme.dark = dark; return this; }

        public Defaults daynight(boolean daynight) { theme.daynight = daynight; return this; }

        public Defaults amoled(boolean amoled) { theme.amoled = amoled; return this; }
    }

    /** An edit of the current configuration; apply() makes it current and stores it. */
    public static class Config {
        private final Context ctx;
        private final ThemeDelegate theme;

        Config(Context ctx, ThemeDelegate theme) {
            this.ctx = ctx;
            this.theme = theme;
        }

        public Config primaryColor(ThemeColor primary) { theme.primary = primary; return this; }

        public Config accentColor(ThemeColor accent) { theme.accent = accent; return this; }

        public Config textSize(TextSize size) { theme.text = size; return this; }

        public Config dark(boolean dark) { theme.dark = dark; return this; }

        public Config daynight(boolean daynight) { theme.daynight = daynight; return this; }

        public Config amoled(boolean amoled) { theme.amoled = amoled; return this; }

        public void apply() {
            delegate = theme;
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(KEY, theme.toString()).apply();
        }
    }
}
