/*
 * Full-screen player for one animated video passed in the launching intent. It loops playback,
 * offers a cast button, and lets the user save or share the file. onCreate reads the entry and
 * wires up the player, the permission helper and the cast listener, which is registered only
 * between onResume and onPause. Save and share both pass a storage permission check before handing
 * the url to VideoDownloader, and differ only in the callback.
 */
package org.VALNEVO.tweetcomb.images;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.cast.CastButtonManager;
import org.VALNEVO.tweetcomb.cast.CastButtonManagerAccessor;
import org.VALNEVO.tweetcomb.cast.PlayListener;
import org.VALNEVO.tweetcomb.cast.VideoFullScreenCastPlayListener;
import org.VALNEVO.tweetcomb.composing.PermissionCallback;
import org.VALNEVO.tweetcomb.composing.PermissionRequester;

public class VideoActivity  extends AppCompatActivity implements OnPreparedListener {

	@BindView(R.id.video_view) EMVideoView videoView;

	private SessionManager sessionManager;
	private PermissionRequester permissionHelper;
	private SessionManagerListener<Session> castListener;
	private String videoUrl;
	private CastButtonManager castButtonManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up video_view in it.
		// videoView stays null until then.
		setContentView(R.layout.video_layout);

		sessionManager = CastContext.getSharedInstance(this).getSessionManager();
		permissionHelper = new PermissionRequester(this);
		castButtonManager = CastButtonManagerAccessor.from(this);
		ButterKnife.bind(this);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_black)));

		// The key matches the one the launching listener writes. A missing extra leaves entry
		// null, which fails on the next line.
		VideoEntry entry = getIntent().getParcelableExtra("video_bundle_key");
		videoUrl = entry.getUrl();
		videoView.setOnPreparedListener(this);
		// Playback starts only from onPrepared, once the player reports that the source is ready.
		videoView.setVideoURI(Uri.parse(entry.getUrl()));

		// Leaves the full screen player once playback moves to a cast device
		castListener = new VideoFullScreenCastPlayListener(
				this,
				VideoEntry.toVideoInfo(entry),
				new PlayListener() {
					@Override
					public void onMediaPlaying() {
						finish();
					}
				},
				sessionManager
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The cast button is set up before the gallery menu is inflated into the same menu.
		castButtonManager.setupCastButton(menu, getMenuInflater());
		getMenuInflater().inflate(R.menu.gallery_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// Paired with the removal in onPause, so cast events end this screen only while it is in
		// the foreground.
		sessionManager.addSessionManagerListener(castListener);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionManager.removeSessionManagerListener(castListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.save:
				// Saving uses a callback that ignores completion, while sharing passes a
				// ShareCallback bound to this activity.
				withStoragePermission(videoUrl, new NoOpStringCallback());
				break;
			case R.id.share:
				withStoragePermission(videoUrl, new ShareCallback(this));
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * If storage write permission is already held, the download starts at once. Otherwise the
	 * permission is requested: on grant the same url and callback are retried, and on denial a
	 * dialog points to the app settings.
	 */
	private void withStoragePermission(final String url, final DownloadCallback callback) {
		if(permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			VideoDownloader.downloadVideo(url, this, callback);
		} else {
			permissionHelper.requestPermission(
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					new PermissionCallback() {
						@Override
						public void onGranted() {
							VideoDownloader.downloadVideo(url, VideoActivity.this, callback);
						}

						@Override
						public void onDenied() {
							showStoragePermissionDialog();
						}
					}
			);
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the helper can call back the PermissionCallback given in
		// withStoragePermission.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onPrepared() {
		// Restarting on completion makes the video loop until the screen closes.
		videoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion() {
				videoView.restart();
			}
		});
		videoView.start();
	}

	private void showStoragePermissionDialog() {
		new AlertDialog.Builder(this)
				.setTitle("Storage permission required")
				.setMessage(
						"In order to perform this action, TweetComb needs to be granted " +
								"permission to access your storage."
				)
				.setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS
						);
						// The package: data URI opens the settings page of this app specifically.
						intent.setData(Uri.parse("package:" + getPackageName()));
						startActivity(intent);
					}
				})
				.setNegativeButton("Cancel", null)
				.create().show();
	}
}
