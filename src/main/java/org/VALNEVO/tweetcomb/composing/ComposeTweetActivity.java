/*
 * Builds the compose screen in code: a text field, a four-column image grid driven by
 * StreamPresenter, a hidden place spinner, and buttons for location and sending. The images list
 * is the shared state. onCreate may seed it with a shared image, onImagesSelected appends picks,
 * ImageListSource reads it through getImages, and send passes a copy of it on. Picker and
 * permission results come back through onActivityResult and onRequestPermissionsResult, which hand
 * them to the picker and the requester built in onCreate.
 */
package org.VALNEVO.tweetcomb.composing;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.actions.StatusUpdateCallback;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.location.LocatedPlace;
import org.VALNEVO.tweetcomb.location.LocationLookupCallback;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.transition.TransitionExtras;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

/**
 * Writes and sends a tweet: text (shared text or "@author " for a reply), up to four attached
 * images, and an optional place found from the device's location. Sending goes through
 * StatusUpdater; the screen closes once the tweet is posted.
 */
public class ComposeTweetActivity extends org.polaric.colorful.CActivity
        implements ImagesListener, ImageSource, LocationLookupCallback {

    /**
     * Ties the picker's result in onActivityResult back to this screen. Results with any other
     * request code are ignored there.
     */
    private static final int PICK_IMAGES_REQUEST = 46;

    /**
     * Attached images in display order. The shared image from onCreate counts toward the
     * four-image cap kept by onImagesSelected.
     */
    private final List<ComposeImage> images = new ArrayList<>();
    private ServiceLocator serviceLocator;
    private PermissionRequester permissions;
    private StreamPresenter<List<ComposeImage>> imageStream;
    private ImagePickerLauncher picker;
    /**
     * Null unless the screen was opened with a "reply_tweet" parcel. It is passed to updateStatus
     * as the tweet being answered.
     */
    private Tweet inReplyTo;
    private EditText textView;
    private Spinner locationSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceLocator = AppContextKt.getServiceLocator(this);
        permissions = new PermissionRequester(this);
        // permissions must already exist at this point, because the picker is given the requester.
        picker = new ImagePickerLauncher(this, this, PICK_IMAGES_REQUEST, permissions);

        Intent intent = getIntent();
        textView = new EditText(this);
        TweetParcel replyParcel = intent.getParcelableExtra("reply_tweet");
        // A reply takes priority: when both a reply parcel and initial text are present, the text
        // extra is ignored.
        if (replyParcel != null) {
            inReplyTo = TweetParcel.toTweetData(replyParcel);
            textView.setText(inReplyTo.getUser().getScreenName() + " ");
        } else if (intent.getStringExtra("initial_text_key") != null) {
            textView.setText(intent.getStringExtra("initial_text_key"));
        }
        Uri sharedImage = intent.getParcelableExtra("initial_image_key");
        if (sharedImage != null) {
            // localPath may copy the shared content into the cache here, on the main thread,
            // before the screen is shown.
            images.add(new ComposeImage(sharedImage, localPath(sharedImage)));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Must equal the name ComposeNavigator gives the button this screen grows from.
        root.setTransitionName(getString(R.string.compose_transition_name));
        root.addView(textView);

        FrameLayout imageContainer = new FrameLayout(this);
        root.addView(imageContainer);
        StreamView streamView = new RecyclerStreamView(AppContextKt.getThemeColors(this))
                .setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // ImageListSource reads this activity's images through getImages, and the converter gets
        // the picker so the grid's cells can open it.
        imageStream = new StreamPresenter<>(streamView, new ImageListSource(this), new ImageListConverter(this, picker));
        streamView.createView(imageContainer, new StreamRetry(imageStream), true);
        imageStream.load();

        locationSpinner = new Spinner(this);
        // Starts GONE, and only onPlacesFound makes it visible. Nothing hides it again, so once
        // places are shown the selected one goes out with every send.
        locationSpinner.setVisibility(View.GONE);
        root.addView(locationSpinner);
        Button locationButton = new Button(this);
        locationButton.setText("Add location");
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPlaces();
            }
        });
        root.addView(locationButton);

        Button sendButton = new Button(this);
        sendButton.setText("Tweet");
        // Zero is treated as no colour, so the default background stays. A non-zero colour from
        // the intent tints the button.
        if (TransitionExtras.getColor(intent) != 0) {
            sendButton.setBackgroundColor(TransitionExtras.getColor(intent));
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(v);
            }
        });
        root.addView(sendButton);
        setContentView(root);
    }

    /**
     * Other apps share images as content:// URIs, which have no file path; StatusUpdater uploads
     * files, so such an image is copied into the cache first.
     */
    private String localPath(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Each copy is named from the current time in milliseconds and sits in the app's cache
        // directory.
        File copy = new File(getCacheDir(), "shared_" + System.currentTimeMillis());
        // Copies in 8 KB chunks. try-with-resources closes both streams even when copying fails.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // Any read or write failure, including a RuntimeException such as one from a null
            // stream, falls back to the URI's own path.
            return uri.getPath();
        }
        return copy.getPath();
    }

    /**
     * Looks the device's location up only when the user asks for it, after the location
     * permission is granted.
     */
    private void findPlaces() {
        // When the permission is already held, the lookup starts at once. Otherwise it starts from
        // onGranted, and a denial does nothing.
        if (permissions.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            serviceLocator.getLocationProvider().getLocationFinder().requestLocation(this, this);
        } else {
            permissions.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                @Override
                public void onGranted() {
                    serviceLocator.getLocationProvider().getLocationFinder().requestLocation(ComposeTweetActivity.this, ComposeTweetActivity.this);
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    private void send(final View sendButton) {
        // The place is sent only when the user looked places up and one is shown.
        LocatedPlace place = locationSpinner.getVisibility() == View.VISIBLE ? (LocatedPlace) locationSpinner.getSelectedItem() : null;
        // Disabled during the upload so a second tap cannot post the tweet twice. Only onFailure
        // enables it again.
        sendButton.setEnabled(false);
        // A copy of images is sent, so images picked while the upload runs do not change what goes
        // out.
        serviceLocator.getActionFactory().statusUpdater().updateStatus(textView.getText().toString(), inReplyTo, new ArrayList<>(images), place, new StatusUpdateCallback() {
            @Override
            public void onSuccess(Tweet tweet) {
                finish();
            }

            @Override
            public void onFailure() {
                sendButton.setEnabled(true);
                Toast.makeText(ComposeTweetActivity.this, "Tweet sending failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancelled picks and missing data are ignored.
        if (requestCode == PICK_IMAGES_REQUEST && resultCode == RESULT_OK && data != null) {
            picker.onPickerResult(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        // Forwarded so that a pending PermissionCallback, such as the one in findPlaces, can be
        // answered.
        permissions.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
    }

    /**
     * Picked images are added after those already attached, up to four in all.
     */
    @Override
    public void onImagesSelected(List<ComposeImage> selected) {
        for (ComposeImage image : selected) {
            // Selections beyond the cap are dropped without notice. With three images attached and
            // two selected, only the first selected one is added.
            if (images.size() < 4) {
                images.add(image);
            }
        }
        // The grid picks up the grown list only through this reload.
        imageStream.load();
    }

    @Override
    public List<ComposeImage> getImages() {
        // Returns the live list, not a copy, and ImageListSource hands it straight to the grid.
        return images;
    }

    @Override
    public void onPlacesFound(List<LocatedPlace> places) {
        // An empty result leaves the spinner hidden, so no place is sent.
        if (!places.isEmpty()) {
            locationSpinner.setAdapter(new LocationSpinnerAdapter(this, places));
            locationSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLookupError(MessageProvider error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
