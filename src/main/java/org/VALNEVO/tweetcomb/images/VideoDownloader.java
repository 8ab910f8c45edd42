/*
 * Downloads a video URL into a Videos folder on external storage on a new background thread, then
 * switches to the main thread to tell the user and report the saved path to the callback. On API
 * 16 and later the user gets a notification that opens the file in a video viewer; older versions
 * get a toast. Any IOException during the connection, folder or copy skips the callback and shows
 * a failure toast instead.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.VALNEVO.tweetcomb.R;

public class VideoDownloader {

    /**
     * Returns as soon as the worker thread starts. It shows a Toast directly, so it must be called
     * on a thread with a Looper, normally the UI thread.
     */
    public static void downloadVideo(final String url, final Context context, final DownloadCallback callback) {
        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name keeps its leading slash: for .../media/clip.mp4, fileName is
                    // /clip.mp4, which is appended to the folder path below.
                    int index = url.lastIndexOf("/");
                    final String fileName = url.substring(index, url.length());

                    // File drops the trailing slash, so file + fileName gives .../Videos/clip.mp4.
                    // The result of mkdirs is not checked, and a missing folder shows up as an
                    // IOException when the file is opened.
                    final File file = new File(Environment.getExternalStorageDirectory(), "Videos/");
                    file.mkdirs();

                    URLConnection ucon = new URL(url).openConnection();
                    // Read timeout is 5 seconds and connect timeout is 30 seconds; either one
                    // expiring throws an IOException that is handled below.
                    ucon.setReadTimeout(5000);
                    ucon.setConnectTimeout(30000);

                    // An existing file with the same name is overwritten. Both streams are closed
                    // also when a read or write fails.
                    try (InputStream is = ucon.getInputStream();
                         BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);
                         FileOutputStream outStream = new FileOutputStream(file + fileName)) {
                        byte[] buff = new byte[5 * 1024];

                        int len;
                        // Copies in chunks of up to 5 KB until read returns -1 at the end of the
                        // stream.
                        while ((len = inStream.read(buff)) != -1) {
                            outStream.write(buff, 0, len);
                        }

                        outStream.flush();
                    }

                    final String savedPath = file + fileName;
                    // The notification, the toast and the callback are posted to the main Looper
                    // so they run on the UI thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                NotificationCompat.Builder notiBuild = new NotificationCompat.Builder(context)
                                        .setContentTitle("Video Saved")
                                        .setSmallIcon(R.drawable.ic_launcher);

                                Intent intent = new Intent();
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(new File(savedPath)), "video/*");

                                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                                stackBuilder.addNextIntent(intent);
                                PendingIntent resultPendingIntent =
                                        stackBuilder.getPendingIntent(
                                                0,
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                        );
                                notiBuild.setContentIntent(resultPendingIntent);
                                NotificationManager mNotifyMgr =
                                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // The fixed id 0 means each newly saved video replaces the
                                // previous notification.
                                mNotifyMgr.notify(0, notiBuild.build());
                            } else {
                                Toast.makeText(context.getApplicationContext(), "Video saved", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after the user has been told, on the main thread, and receives
                            // the full file path.
                            callback.onVideoSaved(savedPath);
                        }
                    };
                    mainHandler.post(myRunnable);

                } catch (IOException e) {
                    // On an IOException the callback is not called; a toast tells the user that
                    // the download failed.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context.getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
