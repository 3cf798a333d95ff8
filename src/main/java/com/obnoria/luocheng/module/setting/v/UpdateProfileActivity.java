/*
 * Shows and edits the user's profile and runs the avatar flow: pick or shoot a photo, crop it to a
 * square, display it and upload it. onResume refetches the profile through the view model each
 * time the screen comes back. Two flags in viewModel.uc are flipped to tell this activity when to
 * reload the avatar, once from a fetched profile and once from a freshly uploaded picture.
 * onActivityResult routes results from the nickname editor, the photo pickers and the crop screen,
 * and tempImage carries the crop's output path from the pick step to the crop result.
 */
package com.obnoria.luocheng.module.setting.v;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.app.AppApplication;
import com.obnoria.luocheng.databinding.ActivityUpdateProfileBinding;
import com.obnoria.luocheng.mediaChoose.entity.TCVideoFileInfo;
import com.obnoria.luocheng.module.setting.vm.UpdateProfileViewModel;
import com.obnoria.luocheng.util.SDCardUtil;
import com.obnoria.luocheng.util.Utils;

import java.io.File;
import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class UpdateProfileActivity extends BaseActivity<ActivityUpdateProfileBinding, UpdateProfileViewModel> {

    /**
     * Cache path the crop writes to; set when a picked photo is sent to crop, and read again when
     * REQUEST_CODE_PHOTO_DEAL returns.
     */
    String tempImage = "";
    public static final int REQUEST_CODE_PHOTO_DEAL = 2002;//裁剪
    /**
     * Set once a nickname comes back from UpdateNickNameActivity, so
     * UpdateProfileViewModel.findUserInfo keeps the local nickname instead of the server's.
     */
    public boolean isUpdate;

    @Override
    public int initContentView() {
        return R.layout.activity_update_profile;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UpdateProfileViewModel initViewModel() {
        return new UpdateProfileViewModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from another screen, this runs after onActivityResult, so isUpdate is
        // already set by the time this fetch's reply is applied.
        viewModel.findUserInfo();
    }

    @Override
    public void initViewObservable() {
        // Fires after findUserInfo stores a profile; only the flag's flip matters, not its value.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Glide.with(UpdateProfileActivity.this).load(Utils.getImgUrl(viewModel.userInfo.pic)).into(binding.civ);
            }
        });
        viewModel.uc.requestState2.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Glide.with(UpdateProfileActivity.this).load(Utils.getImgUrl(viewModel.pic)).into(binding.civ);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                String nickName = data.getStringExtra("name");
                viewModel.nickName.set(nickName);
                isUpdate = true;
            }
            // Request 1002 carries a TCVideoFileInfo list and 101 an EasyPhotos Photo list; each
            // takes the first entry and sends it to cropPhoto with a fresh cache path.
            if (requestCode == 1002 && resultCode == RESULT_OK) {
                ArrayList<TCVideoFileInfo> result = (ArrayList<TCVideoFileInfo>) data.getSerializableExtra("data");
                tempImage = SDCardUtil.getCacheTempImage(AppApplication.getInstance());//裁剪结果的缓存路径
                Uri uri = getUriForFile(new File(result.get(0).getFilePath()));
                cropPhoto(uri, "file:///" + tempImage);
            } else if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                tempImage = SDCardUtil.getCacheTempImage(AppApplication.getInstance());//裁剪结果的缓存路径
                Uri uri = getUriForFile(new File(resultPhotos.get(0).path));
                cropPhoto(uri, "file:///" + tempImage);
            } else if (requestCode == REQUEST_CODE_PHOTO_DEAL) {//返回处理
                Glide.with(this).load(new File(tempImage)).into(binding.civ);
                viewModel.upload(tempImage);
            }
        }
    }

    /**
     * Asks a system crop activity for a 5:5, that is square, 512 by 512 image written to savePath
     * rather than returned in the intent, since return-data is false; the result arrives with
     * REQUEST_CODE_PHOTO_DEAL.
     */
    protected void cropPhoto(Uri inputUri, final String savePath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 5);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 512);
        intent.putExtra("outputY", 512);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);             //是否返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(savePath));
        startActivityForResult(intent, REQUEST_CODE_PHOTO_DEAL);
    }

    private Uri getUriForFile(File file) {
        if (file == null) {
            throw new NullPointerException();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {  //如果当前手机版本小于7.0
            imageUri = Uri.fromFile(file);
        } else {
            imageUri = FileProvider.getUriForFile(AppApplication.getInstance(), "com.obnoria.luocheng.FileProvider", file);  //使用Support库中的FileProvider
        }
        return imageUri;
    }
}
