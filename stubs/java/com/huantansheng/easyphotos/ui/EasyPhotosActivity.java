/*
 * Stand-in for the EasyPhotos album library: the album screen. It lists the device's pictures
 * (MediaStore) in a grid drawn through Setting.imageEngine; a tap picks or unpicks one, up to
 * Setting.count; "完成" returns the picked ones as EasyPhotos.RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public final List<Photo> photos = new ArrayList<>();
    public final ArrayList<Photo> picked = new ArrayList<>();
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All images show in one grid, newest first, with no folder choice and no camera cell:
        // Setting.isShowCamera is never read, unlike the library's album.
        loadPhotos();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> done());
        root.addView(doneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new PhotoAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            toggle(photos.get(position));
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneText();
    }

    /**
     * No storage permission is requested here, while the library's album asks for it itself; the
     * app must hold it before opening the album.
     */
    private void loadPhotos() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(images, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(images, cursor.getLong(0));
                photos.add(new Photo(cursor.getString(1), uri, cursor.getString(2)));
            }
        }
    }

    public void toggle(Photo photo) {
        if (picked.contains(photo)) {
            picked.remove(photo);
        } else if (picked.size() < Setting.count) {
            picked.add(photo);
        }
        updateDoneText();
    }

    private void updateDoneText() {
        doneButton.setText("完成 (" + picked.size() + "/" + Setting.count + ")");
        doneButton.setEnabled(!picked.isEmpty());
    }

    public void done() {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(EasyPhotosActivity.this);
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, 1)));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Photo photo = photos.get(position);
            if (Setting.imageEngine != null) {
                Setting.imageEngine.loadPhoto(EasyPhotosActivity.this, photo.uri, view);
            }
            // a picked picture is framed in blue
            view.setPadding(6, 6, 6, 6);
            view.setBackgroundColor(picked.contains(photo) ? Color.parseColor("#4F74FF") : Color.TRANSPARENT);
            return view;
        }
    }
}
