/*
 * Collects a title, a description and up to three picked photos, uploads the photos one at a time,
 * then submits the disclosure with the returned file IDs. onCommitCommand checks the inputs, reads
 * the photos from DiscloseActivity's adapter into mediaEntities, clears fileIds and uploads the
 * first photo. Each successful upload appends its ID to fileIds; it then uploads the next photo
 * or, once the ID count equals the photo count, calls addDisclose. addDisclose posts title,
 * content and the joined IDs, and finishes the activity on success. The uploads are chained
 * through callbacks, so they run strictly in order.
 */
package com.obnoria.luocheng.module.service.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;

public class DiscloseViewModel extends BaseViewModel {
    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> content=new ObservableField<>();
    /**
     * Photos captured at commit time. The upload callback picks the next photo by position, so
     * this list must keep its order and size while an upload chain is running.
     */
    List<Photo> mediaEntities;
    int size;//已选图片张数
    /**
     * Comma-joined IDs, for example "a" after the first upload and "a,b" after the second.
     */
    String fileIds;//上传后返回的文件ID
    public DiscloseViewModel(Context context) {
        super(context);
    }

    public BindingCommand onCommitCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Checks run in the order title, content, photos, count. The first check that fails
            // shows its toast, and nothing is uploaded.
            if (StringUtils.isEmpty(title.get())){
                ToastUtils.showShort("请输入标题");
            }else {
                if (StringUtils.isEmpty(content.get())){
                    ToastUtils.showShort("请输入简介");
                }else {
                    // The cast requires that this view model was created with a DiscloseActivity
                    // as its context.
                    mediaEntities= ((DiscloseActivity)context).adapter.getData();
                    if (mediaEntities==null||mediaEntities.size()==0){
                        ToastUtils.showShort("请选择图片");
                    }else {
                        if (mediaEntities.size()>3){
                            ToastUtils.showShort("最多只能选择3张图片");
                        }else {
                            size=mediaEntities.size();
                            //重新提交时丢弃上次未完成的上传结果
                            fileIds=null;
                            // Only the first photo is sent here; each successful upload's callback
                            // starts the next one.
                            upload(mediaEntities.get(0).path);
                        }
                    }
                }
            }
        }
    });
    /**
     * The progress dialog is shown for every file. It is dismissed when the final submit ends or
     * when an upload fails.
     */
    public void upload(String filePath) {
        File file = new File(filePath);
        // Every part is labelled image/jpg and sent under form field "file" with the file's own
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        showDialog();
        RetrofitClient.getInstance().create(ApiService.class).uploadImage(body)
                //线程调用，详见RxUtils文件
                .compose(RxUtils.bindToLifecycle(context))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<String>(context, false) {
                    @Override
                    public void onResult(String data) {
                        // The first ID starts the string; each later ID is appended after a comma.
                        if (StringUtils.isEmpty(fileIds)){
                            fileIds=data;
                        }else {
                            fileIds+=","+data;
                        }
                        // Progress is counted by splitting on commas. With three photos, after the
                        // second upload fileIds is "a,b"; 2 is not 3, so the photo at index 2 goes
                        // next.
                        if (mediaEntities.size()==fileIds.split(",").length){
                            addDisclose();
                        }else {
                            String[] strings=fileIds.split(",");
                            // One ID so far means index 1 is next. Otherwise two are done and
                            // index 2 is next, which is enough because onCommitCommand allows at
                            // most three photos.
                            if (strings.length==1){
                                upload(mediaEntities.get(1).path);
                            }else {
                                upload(mediaEntities.get(2).path);
                            }
                        }
                    }

                    // A failed upload ends the chain. fileIds keeps the IDs already received until
                    // the next commit sets it back to null.
                    @Override
                    public void onError(String code, String msg) {
                        //接收数据失败，根据自己的需求处理这个异常
                        dismissDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        // BaseSubscriber has shown the failure; submitting again starts over
                        dismissDialog();
                    }
                });
    }

    /**
     * Called only from the upload callback, once every photo has an ID. All IDs travel as a single
     * comma-joined fileIds value.
     */
    public void addDisclose(){
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("title", title.get());
        rawParameters.put("content", content.get());
        rawParameters.put("fileIds", fileIds);
        RetrofitClient.getInstance().create(ApiService.class).addDisclose(RetrofitClient.getInstance().getRequestBody(rawParameters))
                //线程调用，详见RxUtils文件
                .compose(RxUtils.bindToLifecycle(context))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<Object>(context,1) {
                    @Override
                    public void onResult(Object data) {
                        // Closes the dialog that upload opened, then leaves the screen.
                        dismissDialog();
                        finishActivity();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        //接收数据失败，根据自己的需求处理这个异常
                        dismissDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        // BaseSubscriber has shown the failure; the screen stays for another try
                        dismissDialog();
                    }
                });

    }
}
