/*
 * Fills a container with one equally wide thumbnail per photo, animated video and YouTube link of
 * a tweet, in that order, loading each image through ImageLoader. Every thumbnail records its
 * position in the whole row when it is built, and a tap that opens GalleryActivity passes that
 * position as the starting index along with all three lists. A tap acts directly only when the
 * tweet has media of a single kind: lone videos play or cast, and lone YouTube links open
 * YoutubeActivity. Long presses on photos and videos show a preview dialog that closes when the
 * finger lifts. The context must be an Activity, since the click handlers cast it to one.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.YoutubeActivity;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;

public class ThumbnailGridBuilder {

    /**
     * All three lists must be non-null, because each add method reads their sizes; the cast
     * manager is used only by photo and video taps.
     */
    public void populate(final Context context, final ViewGroup view, final List<String> images, final List<AnimatedMedia> videos, final List<YoutubeVideo> youtube, final CastSessionManager castManager) {

        // Rebuild the thumbnail row from scratch
        view.removeAllViews();
        // The add calls must run in this order. Each thumbnail's gallery index is the child count
        // before it is added, so photos take indexes 0 to n-1, videos follow, then YouTube items;
        // for example, 2 photos and 1 video give the video index 2.
        addPhotoThumbnails(context, view, images, videos, youtube, castManager);
        addVideoThumbnails(context, view, images, videos, youtube, castManager);
        addYoutubeThumbnails(context, view, images, videos, youtube);
    }

    private void addPhotoThumbnails(final Context context, final ViewGroup view, final List<String> imagesUrls, final List<AnimatedMedia> animatedMedia, final List<YoutubeVideo> youtube, final CastSessionManager castManager) {
        // Create a thumbnail for each item
        for (int i = 0; i < imagesUrls.size(); i++) {
            // Copy of the loop counter that the listeners can capture, since they only take
            // effectively final values; it is the position within imagesUrls.
            final int finalI = i;
            // Position in the whole row, read before the add; here it equals i because photos come
            // first in an emptied container.
            final int index = view.getChildCount();
            ImageView newImageView = new ImageView(context);
            // set the ImageView's scale type and layout params
            newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero width with weight 1 makes every thumbnail share the row width equally, provided
            // the container is a horizontal LinearLayout.
            LinearLayout.LayoutParams newImageViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            newImageViewParams.weight = 1.0f;
            // Every thumbnail after the first gets a 5 pixel left margin as a gap.
            if (view.getChildCount() > 0)
                newImageViewParams.setMargins(5, 0, 0, 0);
            newImageView.setLayoutParams(newImageViewParams);

            // add the new ImageView to the grid
            view.addView(newImageView);

            // download and display the thumbnail image
            new ImageLoader().load(imagesUrls.get(i), newImageView);

            // set the ImageView's on-click listener to cast the photo if a cast session is active and open a GalleryActivity for this tweet
            newImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casting does not replace the gallery: the photo is sent to the cast device,
                    // or queued while it connects, and the gallery opens either way.
                    if (castManager.isCastConnected()) {
                        castManager.play(imagesUrls.get(finalI));
                    } else if (castManager.isCastConnecting()){
                        castManager.playWhenConnected(imagesUrls.get(finalI));
                    }
                    openGallery(context, imagesUrls, animatedMedia, index, youtube);
                }
            });

            // Returning true consumes the long press, so the click listener does not also fire
            // when the finger lifts.
            newImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    // Passing the pressed view lets the dialog hook that view's touch events so it
                    // can close on release.
                    showImageDialog(context, imagesUrls.get(finalI), view);
                    return true;
                }

            });
        }
    }

    private void addVideoThumbnails(final Context context, final ViewGroup view, final List<String> images, final List<AnimatedMedia> videos, final List<YoutubeVideo> youtube, final CastSessionManager castManager) {
        // Create a thumbnail for each item
        for (int i = 0; i < videos.size(); i++) {
            final int finalI = i;
            // Row position after all photos; with 2 photos, the first video gets 2.
            final int index = view.getChildCount();
            ImageView newImageView = new ImageView(context);
            // set the ImageView's scale type and layout params
            newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams newImageViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            newImageViewParams.weight = 1.0f;
            if (view.getChildCount() > 0)
                newImageViewParams.setMargins(5, 0, 0, 0);

            // The FrameLayout takes the weighted row params so that the play icon can sit centred
            // over the full-size thumbnail.
            FrameLayout newFrameLayout = new FrameLayout(context);
            newFrameLayout.setLayoutParams(newImageViewParams);
            newImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            newFrameLayout.addView(newImageView);

            // overlay the play icon
            ImageView newPlayImageView = new ImageView(context);
            newPlayImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_icon));
            FrameLayout.LayoutParams newPlayImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            newPlayImageViewParams.gravity = Gravity.CENTER;
            newPlayImageView.setLayoutParams(newPlayImageViewParams);

            newFrameLayout.addView(newPlayImageView);

            view.addView(newFrameLayout);

            // download and display the thumbnail image
            new ImageLoader().load(videos.get(i).getThumbnailUrl(), newImageView);

            // play the video directly when there are only videos, otherwise open a GalleryActivity for this tweet
            if (images.isEmpty() && youtube.isEmpty()) {
                // In this branch no photos come before the videos, so index equals the position in
                // videos and is valid for videos.get.
                newImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (castManager.isCastConnected()) {
                            // The context is cast to Activity here and below; any other Context
                            // type would throw ClassCastException on tap.
                            castManager.playWithExpandedControls((Activity) context, videos.get(index));
                        } else if (castManager.isCastConnecting()){
                            castManager.playWhenConnected((Activity) context, videos.get(index));
                        } else {
                            Intent intent = new Intent(context, VideoActivity.class);
                            // The video reaches VideoActivity as a Parcelable VideoEntry under
                            // this key.
                            intent.putExtra("video_bundle_key", new VideoEntry(videos.get(index)));
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                });
                newImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        showVideoDialog(context, videos.get(index), view);
                        return true;
                    }
                });
            } else {
                // With mixed media, a tap opens the gallery at this thumbnail's row position.
                newImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGallery(context, images, videos, index, youtube);
                    }
                });
                newImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        // Uses finalI, not index: index counts the photos before this video, while
                        // videos.get needs the position within videos.
                        showVideoDialog(context, videos.get(finalI), view);
                        return true;
                    }
                });
            }

        }
    }

    /**
     * Shows a title-less dialog that plays the video in a loop for as long as the thumbnail stays
     * pressed.
     */
    private void showVideoDialog(final Context context, final AnimatedMedia video, final View thumbnail) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent window background leaves only the layout's own content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.video_layout);

        final EMVideoView videoView = (EMVideoView) dialog.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {

                // Set once the video is ready; each completion restarts playback, so the preview
                // loops until the dialog closes.
                videoView.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        videoView.restart();
                    }
                });
                videoView.start();
            }
        });
        // The prepared listener is attached before the URI is set, so it is already in place when
        // preparation finishes.
        videoView.setVideoURI(Uri.parse(video.getVideoUrl()));

        /* dismiss the dialog as soon as the touch on the thumbnail is released
         * or cancelled, so the preview only shows while the thumbnail is held.
         */
        thumbnail.setOnTouchListener(new View.OnTouchListener() {
            // Replaces any earlier touch listener on the thumbnail; returning false leaves the
            // event to the view's own click and long-press handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    dialog.dismiss();
                }
                return false;
            }
        });

        dialog.show();

    }

    /**
     * Launches GalleryActivity with all three media lists; startingIndex is a position in the
     * combined photo, video, YouTube order.
     */
    private void openGallery(Context context, List<String> images, List<AnimatedMedia> videos, int startingIndex, List<YoutubeVideo> youtube) {
        // open a new activity and supply extras specifying the image URLs, videos, YouTube ids and the position of the item that should be focused on
        Intent intent = new Intent(context, GalleryActivity.class);
        // The cast requires the caller's photo list to be an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("photos", (ArrayList<String>) images);
        // Videos and YouTube items are converted to Parcelable entries, and YouTube items keep
        // only their id.
        intent.putParcelableArrayListExtra("videos", VideoEntry.toVideoEntries(videos));
        intent.putParcelableArrayListExtra("youtube", YoutubeEntry.toYoutubeEntries(youtube));
        intent.putExtra("index", startingIndex);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Shows url in a title-less dialog until the touch on fullImageView ends; unlike the other
     * helpers in this class, it is public.
     */
    public void showImageDialog(final Context context, final String url, final View fullImageView)
    {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.fullscreen_image);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);

        // Loads the same URL as the photo thumbnail, now into the dialog's image view.
        ImageLoader loader = new ImageLoader();
        loader.load(url, imageView);

        /* dismiss the dialog as soon as the touch on the thumbnail is released
         * or cancelled, so the preview only shows while the thumbnail is held.
         */
        fullImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    dialog.dismiss();
                }
                return false;
            }
        });

        dialog.show();

    }

    /**
     * Adds the YouTube thumbnails last; unlike photos and videos, they get no long-press preview
     * and no cast handling.
     */
    private void addYoutubeThumbnails(final Context context, final ViewGroup view, final List<String> imagesUrls, final List<AnimatedMedia> animatedMedia, final List<YoutubeVideo> youtube) {
        // Create a thumbnail for each item
        for (int i = 0; i < youtube.size(); i++) {
            // Row position, counting all photos and videos before this item.
            final int index = view.getChildCount();
            ImageView newImageView = new ImageView(context);
            // set the ImageView's scale type and layout params
            newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams newImageViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            newImageViewParams.weight = 1.0f;
            if (view.getChildCount() > 0)
                newImageViewParams.setMargins(5, 0, 0, 0);

            FrameLayout newFrameLayout = new FrameLayout(context);
            newFrameLayout.setLayoutParams(newImageViewParams);
            newImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            newFrameLayout.addView(newImageView);

            // overlay the YouTube icon
            ImageView newPlayImageView = new ImageView(context);
            newPlayImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.youtube_icon));
            FrameLayout.LayoutParams newPlayImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            newPlayImageViewParams.gravity = Gravity.CENTER;
            newPlayImageView.setLayoutParams(newPlayImageViewParams);

            newFrameLayout.addView(newPlayImageView);

            view.addView(newFrameLayout);

            // download and display the thumbnail image
            new ImageLoader().load(youtube.get(i).getThumbnailUrl(), newImageView);

            // open the YouTube player directly when there are only YouTube links, otherwise open a GalleryActivity for this tweet
            if (imagesUrls.isEmpty() && animatedMedia.isEmpty()) {
                // With no photos or videos, the row holds only YouTube items, so index equals the
                // position in youtube.
                newImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, YoutubeActivity.class);
                        // The video id is passed under the key ID.
                        intent.putExtra("ID", youtube.get(index).getVideoId());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            } else {
                newImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGallery(context, imagesUrls, animatedMedia, index, youtube);
                    }
                });
            }

        }
    }

}
