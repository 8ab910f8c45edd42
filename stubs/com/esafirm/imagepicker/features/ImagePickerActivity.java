// Stand-in for esafirm ImagePicker's picker screen: a grid of the gallery's images (a camera cell first when asked); Done returns the chosen paths.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * No storage or camera permission is requested here, unlike the library, which asks before loading
 * or capturing.
 */
public class ImagePickerActivity extends Activity {
    static final String TITLE = "title", LIMIT = "limit", CAMERA = "showCamera", DIRECTORY = "imageDirectory", IMAGES = "selectedImages";
    private static final int REQUEST_CAMERA = 1;
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        boolean camera = getIntent().getBooleanExtra(CAMERA, false);
        int limit = getIntent().getIntExtra(LIMIT, Integer.MAX_VALUE);
        // The gallery is queried on the main thread before the grid shows, while the library loads
        // images in the background.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) paths.add(c.getString(0));
        }
        int offset = camera ? 1 : 0;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        BaseAdapter cells = new BaseAdapter() {
            @Override
            public int getCount() { return paths.size() + offset; }

            @Override
            public Object getItem(int position) { return position < offset ? null : paths.get(position - offset); }

            @Override
            public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = new ImageView(ImagePickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (position < offset) {
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    // Thumbnails are decoded here at one-eighth scale on every bind, uncached and
                    // without view reuse, while the library loads them through an image loader.
                    BitmapFactory.Options thumbnail = new BitmapFactory.Options();
                    thumbnail.inSampleSize = 8;
                    cell.setImageBitmap(BitmapFactory.decodeFile(paths.get(position - offset), thumbnail));
                    cell.setPadding(8, 8, 8, 8);
                    cell.setBackgroundColor(picked.contains(getItem(position)) ? 0xFF2196F3 : 0);
                }
                return cell;
            }
        };
        grid.setAdapter(cells);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (position < offset) {
                takePhoto();
                return;
            }
            String path = paths.get(position - offset);
            if (!picked.remove(path) && picked.size() < limit) picked.add(path);
            cells.notifyDataSetChanged();
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWith(picked));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void takePhoto() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getIntent().getStringExtra(DIRECTORY));
        dir.mkdirs();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(photo.getPath());
            finishWith(taken);
        }
    }

    private void finishWith(ArrayList<String> images) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGES, images));
        finish();
    }
}
