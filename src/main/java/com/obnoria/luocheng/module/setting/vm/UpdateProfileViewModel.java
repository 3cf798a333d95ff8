/*
 * Backs the profile screen: loads the user's account, nickname, sex and avatar from the server,
 * lets the user change them and saves them back, and uploads a cropped avatar. context is cast to
 * UpdateProfileActivity to start the pickers and the nickname editor and to read isUpdate, so this
 * model works only with that activity, which feeds the outcomes back through nickName and upload.
 * Changes reach the activity through the ObservableFields bound in the layout and through the two
 * flags in uc, which are flipped rather than set so each change fires a callback. pic holds the
 * uploaded avatar value until updateUserInfo sends it.
 */
package com.obnoria.luocheng.module.setting.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.huantansheng.easyphotos.EasyPhotos;
import com.obnoria.luocheng.module.main.entity.UserInfo;
import com.obnoria.luocheng.module.setting.v.UpdateNickNameActivity;
import com.obnoria.luocheng.module.setting.v.UpdateProfileActivity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;
import com.obnoria.luocheng.util.Constants;
import com.obnoria.luocheng.util.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.widget.dialog.SelectItemDialog;
import me.goldze.mvvmhabit.widget.dialog.iosdialog.ActionSheetDialog;
import me.goldze.mvvmhabit.widget.dialog.listener.ISelectItemListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;

public class UpdateProfileViewModel extends BaseViewModel {
    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> nickName = new ObservableField<>();
    public ObservableField<String> sex = new ObservableField<>();
    /**
     * Last profile fetched; the activity reads its pic to draw the avatar when requestState flips.
     */
    public UserInfo userInfo;
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Built on first use and reused after that.
     */
    SelectItemDialog selectItemDialog;
    /**
     * Value returned by the last successful upload; null until then, and sent as is by
     * updateUserInfo.
     */
    public String pic;

    public BindingCommand onHeadCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            new ActionSheetDialog(context)
                    .builder()
                    .addSheetItem("拍摄", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Both options start with request code 101, which
                            // UpdateProfileActivity.onActivityResult reads back as an EasyPhotos
                            // Photo list; the camera gets the same FileProvider authority the
                            // activity uses.
                            EasyPhotos.createCamera((UpdateProfileActivity) context).setFileProviderAuthority("com.obnoria.luocheng.FileProvider").start(101);
                        }
                    })
                    .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            EasyPhotos.createAlbum((UpdateProfileActivity) context, false, GlideEngine.getInstance()).start(101);
                        }
                    }).show();
        }
    });

    public BindingCommand onNickNameCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Passes the current nickname under "bundle" and "data", the keys
            // UpdateNickNameActivity reads; the edited name returns with request code 1001.
            Intent intent = new Intent(context, UpdateNickNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("data", nickName.get());
            intent.putExtra("bundle", bundle);
            ((UpdateProfileActivity) context).startActivityForResult(intent, 1001);
        }
    });
    public BindingCommand onSexCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            if (selectItemDialog == null) {
                List<String> items = new ArrayList<>();
                items.add("男");
                items.add("女");
                selectItemDialog = new SelectItemDialog(context, new ISelectItemListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Position 0 is the first item, 男; any other position stores 女.
                        if (position == 0) {
                            sex.set("男");
                        } else {
                            sex.set("女");
                        }
                    }
                });
                selectItemDialog.setListItem(items);
            }
            selectItemDialog.show();
        }
    });

    public BindingCommand onCompleteCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            updateUserInfo();
        }
    });

    public UpdateProfileViewModel(Context context) {
        super(context);
    }

    /**
     * Fetches the profile with the stored access token; the activity calls this on every resume,
     * and updateUserInfo calls it after a save.
     */
    public void findUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", SPUtils.getInstance().getString(Constants.sAccessToken));
        RetrofitClient.getInstance().create(ApiService.class)
                .findUserInfo(RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<UserInfo>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }

                    @Override
                    public void onError(String resultCode, String message) {
                    }

                    @Override
                    public void onResult(UserInfo entity) {
                        // A null reply changes nothing and does not flip requestState.
                        if (entity != null) {
                            account.set(entity.telphone);
                            // Keeps a nickname just returned from the editor from being
                            // overwritten, since this fetch runs on the resume that follows.
                            if (!((UpdateProfileActivity) context).isUpdate) { //是否是在此页面修改的，如果不是，从服务器获取展示
                                nickName.set(entity.name);
                            }
                            // A server sex of "1" or "男" shows 男; anything else, including null,
                            // shows 女. Example: "0" gives 女.
                            if ("1".equals(entity.sex) || "男".equals(entity.sex)) {
                                sex.set("男");
                            } else {
                                sex.set("女");
                            }
                            userInfo = entity;
                            // ObservableBoolean notifies only when its value changes, so flipping
                            // it makes the activity's callback fire on every fetch: false becomes
                            // true, and true becomes false the next time.
                            uc.requestState.set(!uc.requestState.get());
                        }
                    }
                });
    }

    public void updateUserInfo() {
        // Nickname and sex must not be empty; pic may be null when no new avatar was uploaded.
        if (StringUtils.isEmpty(nickName.get())) {
            ToastUtils.showShort("请输入昵称");
        } else if (StringUtils.isEmpty(sex.get())) {
            ToastUtils.showShort("请选择性别");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("name", nickName.get());
            params.put("sex", sex.get());
            params.put("pic", pic);
            RetrofitClient.getInstance().create(ApiService.class)
                    .updateUserInfo(RetrofitClient.getInstance().getRequestBody(params))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber(context) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {

                        }

                        @Override
                        public void onError(String resultCode, String message) {

                        }

                        @Override
                        public void onResult(Object response) {
                            ToastUtils.showShort("修改成功");
                            // Refetch to show the saved values; nickName stays local while the
                            // activity's isUpdate is set.
                            findUserInfo();
                        }
                    });
        }
    }

    /**
     * Sends the file at path, the crop output, as a multipart part named "file" with media type
     * image/jpg.
     */
    public void upload(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitClient.getInstance().create(ApiService.class)
                .uploadProfile(body)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<String>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        // On a server error code the view model's dialog is dismissed.
                        UpdateProfileViewModel.this.dismissDialog();
                    }

                    @Override
                    public void onResult(String o) {
                        // Stores the returned value for the next save and flips requestState2 so
                        // the activity loads it through Utils.getImgUrl; the flip works as it does
                        // for requestState.
                        UpdateProfileViewModel.this.pic = o;
                        uc.requestState2.set(!uc.requestState2.get());
                    }
                });
    }

    /**
     * Signals for the activity: requestState flips after each fetched profile, and requestState2
     * after each successful upload.
     */
    public class UIChangeObservable {
        public ObservableBoolean requestState = new ObservableBoolean(false);
        public ObservableBoolean requestState2 = new ObservableBoolean(false);
    }


}
