package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for EasyPhotos' picker Activity (com.huantansheng.easyphotos): shows nothing and
 * finishes at once. The camera is canceled (there is none here). The album returns RESULT_OK with
 * the jpg/jpeg/png files of the app's external Pictures folder, sorted by name, at most the count
 * asked for, as an ArrayList&lt;Photo&gt; under EasyPhotos.RESULT_PHOTOS; with no such file it is
 * canceled, as when the user leaves the picker without choosing.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_CAMERA = "keyOfEasyPhotosCamera";
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Photo> photos = new ArrayList<>();
        if (!getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return a.getName().compareTo(b.getName());
                    }
                });
                for (File file : files) {
                    String name = file.getName().toLowerCase();
                    if (photos.size() < count && file.isFile()
                            && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                        photos.add(new Photo(file.getName(), file.getAbsolutePath()));
                    }
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
