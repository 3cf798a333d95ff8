/*
 * Collects photos for a disclosure in a four-column grid. onAddMedia offers an action sheet with a
 * camera item and an album item, each started through EasyPhotos with request code 101;
 * onActivityResult appends the returned photos to the adapter's data and redraws the grid.
 */
package com.obnoria.luocheng.module.service.v;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityDiscloseBinding;
import com.obnoria.luocheng.module.service.adapter.DiscloseAdapter;
import com.obnoria.luocheng.module.service.vm.DiscloseViewModel;
import com.obnoria.luocheng.util.GlideEngine;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.widget.dialog.iosdialog.ActionSheetDialog;

/**
 * ■ 爆料
 */
public class DiscloseActivity extends BaseActivity<ActivityDiscloseBinding, DiscloseViewModel> implements DiscloseAdapter.OnAddMediaListener, DiscloseAdapter.OnItemClickListener {

  private final int REQUEST_CODE = 1001;
  public DiscloseAdapter adapter;

  @Override
  public int initContentView() {
    return R.layout.activity_disclose;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public DiscloseViewModel initViewModel() {
    return new DiscloseViewModel(this);
  }

  @Override
  public void initViewObservable() {
    GridLayoutManager manager = new GridLayoutManager(this, 4);
    binding.recyclerView.setLayoutManager(manager);
    // The adapter receives the activity itself, which implements
    // DiscloseAdapter.OnAddMediaListener as well as its item listener.
    adapter = new DiscloseAdapter(this);
    adapter.setOnItemClickListener(this);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onAddMedia() {
    new ActionSheetDialog(this).builder().addSheetItem("拍摄", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
      @Override
      public void onClick(int which) {
        // The authority string has to match a FileProvider declared in the app manifest, or the
        // camera cannot be given a file to write into.
        EasyPhotos.createCamera(DiscloseActivity.this).setFileProviderAuthority("com.obnoria.luocheng.FileProvider").start(101);
      }
    }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
      @Override
      public void onClick(int which) {
        // at most 3 media items in total
        int size = 3 - adapter.getData().size();
        // Example: with one photo already in the grid, size is 2, so the album lets the user pick
        // two more.
        EasyPhotos.createAlbum(DiscloseActivity.this, false, GlideEngine.getInstance()).setCount(size).start(101);
      }
    }).show();
  }

  @Override
  public void onItemClick(int position, View view) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results that carry an Intent and come back with request code 101, the code both pickers
    // use, are handled.
    if (data != null && requestCode == 101) {
      ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
      // Photos are appended to the adapter's own list, so earlier picks stay and the whole grid is
      // rebound.
      adapter.getData().addAll(resultPhotos);
      adapter.notifyDataSetChanged();
    }
  }
}
