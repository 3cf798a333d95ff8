package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos): start() opens
 * ui.EasyPhotosActivity for a result with the camera flag and the photo count (1 unless set).
 */
public class AlbumBuilder {

    private final Activity mActivity;
    private final boolean mCamera;
    private int mCount = 1;

    public AlbumBuilder(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public AlbumBuilder setCount(int count) {
        mCount = count;
        return this;
    }

    /** Accepted only: the stand-in camera takes no picture, so it needs no FileProvider. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(mActivity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_CAMERA, mCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, mCount);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
