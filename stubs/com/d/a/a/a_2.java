// Stand-in for a rate-the-app dialog library (obfuscated com.d.a.a.a_2, builder b_2): counts launches in SharedPreferences and every LAUNCHES-th launch, until answered, asks for a star rating; ratings at the threshold or above open the store page, lower ones an e-mail to the feedback address.
package com.d.a.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class a_2 {
    private static final int LAUNCHES = 5;

    public static class b_2 {
        private final Context context;
        private final String packageName;
        private boolean cancelable = true;
        private int threshold = 4;
        private String email, message, negative, positive, title;

        public b_2(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        /** Only the two buttons close the dialog. */
        public b_2 e() { cancelable = false; return this; }

        public b_2 d(int stars) { threshold = stars; return this; }

        public b_2 f(String email) { this.email = email; return this; }

        public b_2 b(String message) { this.message = message; return this; }

        public b_2 e(String negative) { this.negative = negative; return this; }

        public b_2 c(String positive) { this.positive = positive; return this; }

        public b_2 a(String title) { this.title = title; return this; }

        public void b() {
            SharedPreferences prefs = context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE);
            int launches = prefs.getInt("launches", 0) + 1;
            prefs.edit().putInt("launches", launches).apply();
            if (prefs.getBoolean("answered", false) || launches % LAUNCHES != 0) return;
            RatingBar stars = new RatingBar(context);
            stars.setNumStars(5);
            stars.setStepSize(1);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(stars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(frame).setCancelable(cancelable)
                    .setPositiveButton(positive, (d, w) -> {
                        prefs.edit().putBoolean("answered", true).apply();
                        rate(stars.getRating());
                    })
                    .setNegativeButton(negative, (d, w) -> prefs.edit().putBoolean("answered", true).apply())
                    .show();
        }

        private void rate(float rating) {
            Intent intent = rating >= threshold
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)).putExtra(Intent.EXTRA_SUBJECT, title);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no browser or mail app: nothing to hand the answer to
            }
        }
    }
}
