/*
 * Shows one content item that ContentViewModel loads for the id passed in the intent, and lays it
 * out by the item's modelId: HTML text in a WebView, a video in the Jzvd player, or a swipeable
 * photo pager. The activity watches the model's state fields. requestState builds the layout,
 * requestCommentState pages comments into a recycler list, and the collect, like and share states
 * keep the icons in step with shareContentEntity. Collect, like, share and comment taps first send
 * users who are not logged in to LoginActivity. A broadcast about a new comment reloads the
 * comments from the first page.
 */
package com.obnoria.luocheng.module.content.v;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;

import cn.jzvd.Jzvd;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityVideoContentBinding;
import com.obnoria.luocheng.module.content.adapter.PhotoPagerAdapter;
import com.obnoria.luocheng.module.content.adapter.VideoCommentAdapter;
import com.obnoria.luocheng.module.content.entity.ContentMediaEntity;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.module.content.vm.ContentViewModel;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.util.LoginHelp;
import com.obnoria.luocheng.util.ShareUtil;
import com.obnoria.luocheng.util.Utils;
import com.obnoria.luocheng.widget.dialog.PublishCommentDialog;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Implements the receiver listener so that receiverUpdate gets the "action.add.comment" broadcast
 * registered at the end of initViewObservable.
 */
public class VideoContentActivity extends BaseActivity<ActivityVideoContentBinding, ContentViewModel> implements BaseActivity.OnReceiverCallbackListener {
    /**
     * Filled in initViewModel from the "id" intent extra and passed to the model, so it can be
     * null if the extra is missing.
     */
    String id;

    /**
     * Backing list owned by the comment adapter; each loaded page from viewModel.observableList is
     * appended, and it is cleared only when page 1 arrives.
     */
    private List<VideoCommentEntity> list = new ArrayList<>();
    private VideoCommentAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_video_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ContentViewModel initViewModel() {
        // The id is read here because this is where the model is built, and the model needs the id
        // at construction.
        id = getIntent().getStringExtra("id");
        return new ContentViewModel(this, id);
    }

    PhotoPagerAdapter viewPagerAdapter;
    /**
     * Image URLs for the pager, built from contentMediaList in the same order, so a pager position
     * also indexes that list for the caption.
     */
    ArrayList<String> urlList=new ArrayList<>();

    @Override
    public void initViewObservable() {

        binding.videoPlayer.setAllControlsVisiblity(View.GONE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.VISIBLE,View.GONE);
        binding.videoPlayer.titleTextView.setVisibility(View.GONE);

        // Runs on every change of the detail request state; nothing is laid out until detailEntity
        // has been set.
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.detailEntity != null) {
                    // Models "2" and "5" both hide the player and render the item's HTML text in
                    // the WebView.
                    if ("2".equals(viewModel.detailEntity.modelId) || "5".equals(viewModel.detailEntity.modelId)) {
                        binding.videoPlayer.setVisibility(View.GONE);
                        WebSettings webSettings = binding.wvContent.getSettings();
                        //支持js
                        webSettings.setJavaScriptEnabled(true);
                        //提高渲染的优先级
                        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                        //设置编码格式
                        webSettings.setDefaultTextEncodingName("utf-8");
                        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
                        webSettings.setAllowFileAccess(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        //设置滚动条在WebView内侧显示
                        binding.wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        String html = viewModel.detailEntity.contentTxt.txt;

                        // Each <img tag gets an inline style with max-width:100%, so wide images
                        // scale down to the WebView width instead of overflowing. The pattern has
                        // no regex metacharacters, so replaceAll acts as a plain replace.
                        html = html.replaceAll("<img", "<img style=\"display:        ;max-width:100%;\"");
                        // The HTML is loaded as a UTF-8 string with no base URL and no history
                        // URL.
                        binding.wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                        // For these models a comment tap opens the publish dialog for the item's
                        // id.
                        binding.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!LoginHelp.isLogin()) {
                                    startActivity(LoginActivity.class);
                                    return;
                                }
                                if (viewModel.detailEntity != null) {
                                    PublishCommentDialog dialog = new PublishCommentDialog(VideoContentActivity.this, viewModel.detailEntity.id);
                                    dialog.show();
                                }
                            }
                        });
                    } else if ("4".equals(viewModel.detailEntity.modelId)) {
                        // Only the first media entry is played. A null or empty list leaves the
                        // player in its layout state.
                        if (viewModel.detailEntity.contentMediaList != null && viewModel.detailEntity.contentMediaList.size() > 0) {
                            binding.videoPlayer.setVisibility(View.VISIBLE);
                            // Utils.getImgUrl turns the stored path into a full URL; the title is
                            // empty.
                            binding.videoPlayer.setUp(Utils.getImgUrl(viewModel.detailEntity.contentMediaList.get(0).mediaPath), "", 1);
                            binding.videoPlayer
                                    .startVideo();
                        }


                        binding.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!LoginHelp.isLogin()) {
                                    startActivity(LoginActivity.class);
                                    return;
                                }
                                if (viewModel.detailEntity != null) {
                                    PublishCommentDialog dialog = new PublishCommentDialog(VideoContentActivity.this, viewModel.detailEntity.id);
                                    dialog.show();
                                }
                            }
                        });
                    } else if ("1".equals(viewModel.detailEntity.modelId)) {
                        //图集
                        binding.videoPlayer.setVisibility(View.GONE);
                        // The gallery hides the refresh layout that holds the comment list and
                        // shows the photo view in its place.
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.photoView.setVisibility(View.VISIBLE);
                        if (viewModel.detailEntity.contentMediaList != null && viewModel.detailEntity.contentMediaList.size() > 0) {
                            for (ContentMediaEntity entity : viewModel.detailEntity.contentMediaList) {

                                urlList.add(Utils.getImgUrl(entity.mediaPath));
                            }

                            // The description and the swap from WebView to text view happen only
                            // when there is at least one media entry.
                            binding.tvContent.setText(viewModel.detailEntity.contentExt.description);
                            binding.wvContent.setVisibility(View.GONE);
                            binding.tvContent.setVisibility(View.VISIBLE);
                        }

                        // The adapter and page listener are created once. Later state changes
                        // reuse them with the same urlList instance.
                        if (viewPagerAdapter == null) {
                            viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), urlList);
                            binding.viewpager.setAdapter(viewPagerAdapter);
                            binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // Example: position 0 with five images shows "1/5". The
                                    // caption comes from the media entry at the same position,
                                    // which relies on urlList matching contentMediaList.
                                    binding.tvNum.setText(String.valueOf(position+1) + "/" + urlList.size());
                                    binding.tvDesc.setText(viewModel.detailEntity.contentMediaList.get(position).mediaIntr);
                                }
                                @Override
                                public void onPageSelected(int position) {
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        }


                        // Here a comment tap opens CommentActivity with the item id under "data",
                        // rather than the publish dialog.
                        binding.tvComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!LoginHelp.isLogin()) {
                                    startActivity(LoginActivity.class);
                                    return;
                                }
                                if (viewModel.detailEntity != null) {

                                    Intent intent=new Intent(VideoContentActivity.this, CommentActivity.class);
                                    intent.putExtra("data",viewModel.detailEntity.id);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    // The title and release date are set for every modelId once detailEntity
                    // exists.
                    binding.tvTitle.setText(viewModel.detailEntity.contentExt.title);
                    binding.tvDate.setText(viewModel.detailEntity.contentExt.releaseDate);
                }
            }
        });

        adapter = new VideoCommentAdapter(R.layout.item_video_comment, list);
        binding.recyclerView.setAdapter(adapter);
        viewModel.uc.requestCommentState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both indicators are stopped on every state change, including the reset to 0, so
                // a spinner never stays on.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // 0 is only the reset the model sets before each code, so it is not a result.
                if (viewModel.uc.requestCommentState.get() == 0) return;
                // An empty page or state 2 ends paging. Example: page 3 returns nothing, so page
                // goes back to 2 and load-more is turned off, and no further page is requested. On
                // page 1 nothing is changed.
                if (viewModel.observableList.size() == 0 || viewModel.uc.requestCommentState.get() == 2) {
                    if (viewModel.page > 1) {
                        viewModel.page = viewModel.page - 1;
                        binding.refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // A failed page adds nothing; its number is stepped back so the next
                    // load-more asks for it again.
                    if (viewModel.uc.requestCommentState.get() == 3) {
                        if (viewModel.page > 1) {
                            viewModel.page = viewModel.page - 1;
                        }
                        return;
                    }

                    // The first page replaces the list and turns load-more back on, since an
                    // earlier empty page may have turned it off.
                    if (viewModel.page == 1) {
                        binding.refreshLayout.setEnableLoadMore(true);
                        list.clear();
                    }
                    list.addAll(viewModel.observableList);

                    adapter.notifyDataSetChanged();
                    // The progress layout switches to content only after a non-empty page has been
                    // added.
                    binding.progressLayout.showContent();
                }

            }
        });


        binding.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // A collect flag of "1" means the item is already collected, so it is removed.
                // Otherwise it is added for detailEntity, including when share content has not
                // loaded yet.
                if (viewModel.shareContentEntity != null && "1".equals(viewModel.shareContentEntity.userCollectFlag)) {
                    viewModel.delCollect();
                } else {
                    viewModel.addCollect(viewModel.detailEntity);
                }
            }
        });
        // After a collect or like change, share content is fetched again. The icons are redrawn
        // only in the shareState callback.
        viewModel.uc.addCollectState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                viewModel.getShareContent();
            }
        });
        // Same refresh as for collect, so the like icon reflects the server's flag rather than the
        // tap.
        viewModel.uc.addLikeState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                viewModel.getShareContent();
            }
        });
        viewModel.uc.shareState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // A flag of "1" selects the filled icon for each of collect and like; any other
                // value selects the plain one.
                if (viewModel.shareContentEntity != null) {
                    if ("1".equals(viewModel.shareContentEntity.userCollectFlag)) {
                        binding.ivCollect.setImageResource(R.mipmap.collect01);
                    } else {
                        binding.ivCollect.setImageResource(R.mipmap.collect);
                    }
                    if ("1".equals(viewModel.shareContentEntity.userUpsFlag)) {
                        binding.ivLike.setImageResource(R.mipmap.praise01);
                    } else {
                        binding.ivLike.setImageResource(R.mipmap.praise);
                    }
                }
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (viewModel.shareContentEntity != null) {
                    // The share uses an empty description and the item's title image, turned into
                    // a full URL.
                    ShareUtil.share(VideoContentActivity.this, viewModel.shareContentEntity.title, "", viewModel.shareContentEntity.shareUrl, Utils.getImgUrl(viewModel.detailEntity.contentExt.titleImg));
                }
            }
        });
        binding.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginHelp.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Mirrors collect: a like flag of "1" cancels the like; otherwise, or with no
                // share content, a like is sent.
                if (viewModel.shareContentEntity != null && "1".equals(viewModel.shareContentEntity.userUpsFlag)) {
                    viewModel.cancelUps();
                } else {

                    viewModel.like();
                }
            }
        });

        // Registered last, after the model callbacks exist, so a reload triggered by the receiver
        // is handled.
        registerBroadcastReceiver("action.add.comment");
        setReceiverListener(this);
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the screen loses focus, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void receiverUpdate(Intent intent) {
        if ("action.add.comment".equals(intent.getAction())) {
            // Resetting to page 1 before fetching makes the comment callback clear the list and
            // re-enable load-more, so the new comment appears at the top.
            viewModel.page = 1;
            viewModel.getCommentList();
        }
    }
}
