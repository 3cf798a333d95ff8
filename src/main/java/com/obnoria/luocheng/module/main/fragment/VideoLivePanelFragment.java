/*
 * Shows one channel's video panel: a banner strip or an inline live player on top, an advert
 * image, and a content list below, all fed by VideoLivePanelViewModel. The "name" argument picks
 * the mode: "zb" gives a two-column grid and a GSY player for the URL in the "id" argument, and
 * any other value gives a single-column list under a banner. Requests run as a chain, each started
 * by the previous state callback: banner images, then adverts with code "6", then the content
 * list; "zb" skips the banner step. isPlay and isPause, set by player callbacks, lifecycle methods
 * and a pause broadcast, decide when the player is resumed or rotated.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentVideoLivePanelBinding;
import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.loader.ImageLoader;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.adapter.VideoAdapter;
import com.obnoria.luocheng.module.main.adapter.VideoPanelAdapter;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.vm.VideoLivePanelViewModel;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.util.Utils;
import com.obnoria.luocheng.widget.SpacesItemDecoration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class VideoLivePanelFragment
        extends BaseFragment<FragmentVideoLivePanelBinding, VideoLivePanelViewModel>
        implements BaseQuickAdapter.OnItemClickListener, BaseFragment.OnReceiverCallbackListener {
    /**
     * Backing list handed to the adapter; the requestState callback fills it, and item clicks
     * index into it.
     */
    private List<ContentListEntity> mData;
    private OrientationUtils orientationUtils;
    /**
     * isPlay turns true once the stream is prepared; isPause is true between a pause (lifecycle or
     * broadcast) and the next onResume.
     */
    private boolean isPlay, isPause;
    private BaseQuickAdapter adapter;
    /**
     * Mode switch read from the "name" argument; it stays null when there are no arguments, which
     * selects the non-"zb" layout.
     */
    private String anotherName;

    @Override
    public int initContentView() {
        return R.layout.fragment_video_live_panel;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoLivePanelViewModel initViewModel() {
        // These empty defaults hold only when there are no arguments; a bundle that lacks a key
        // yields null instead.
        String channelId = "";
        String channelName = "";
        if (getArguments() != null) {
            channelId = getArguments().getString("data");
            anotherName = getArguments().getString("name");
            channelName = getArguments().getString("type");
        }
        return new VideoLivePanelViewModel(getActivity(), anotherName, channelId, channelName);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Starts the request chain: "zb" goes straight to adverts, while other modes fetch banner
        // images first, and that callback then asks for adverts.
        if ("zb".equals(anotherName)) {
            viewModel.getAdvertisementList("6");
        } else {
            viewModel.getImgList();
        }
    }

    @Override
    public void initViewObservable() {
        // Load more stays off until a first page arrives in the requestState callback.
        binding.refreshLayout.setEnableLoadMore(false);
        mData = new ArrayList<>();
        // Grid width and adapter follow the mode: two columns of item_video with spacing, or one
        // column of item_video_panel with the tip row hidden. Both adapters share mData.
        if ("zb".equals(anotherName)) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.addItemDecoration(
                    new SpacesItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.px10dp), true));
            adapter = new VideoAdapter(R.layout.item_video, mData);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(manager);
            binding.rlTip.setVisibility(View.GONE);
            adapter = new VideoPanelAdapter(R.layout.item_video_panel, mData);
        }
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The loading view stays until requestState reports content, empty or error.
        binding.progressLayout.showLoading();

        // Banner step of the chain. Empty (2) or failed (3) results go straight to the advert
        // request; any other nonzero state fills the banner and then requests adverts too, so the
        // chain continues either way.
        viewModel.uc.requestBannerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestBannerState.get() == 0) { //未请求

                } else if (viewModel.uc.requestBannerState.get() == 2 || //数据为空
                        viewModel.uc.requestBannerState.get() == 3) { //请求网络错误
                    viewModel.getAdvertisementList("6");
                } else {
                    // URLs are built in the same order as observableBannerList, so a clicked
                    // banner position maps back to the same entity.
                    List<String> list = new ArrayList<>();
                    List<ImgEntity> bannerEntities = viewModel.observableBannerList;
                    for (ImgEntity imgEntity : bannerEntities) {
                        list.add(Utils.getImgUrl(imgEntity.titleImg));
                    }
                    binding.homeBanner.setImages(list).setImageLoader(new ImageLoader())
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    ImgEntity entity = viewModel.observableBannerList.get(position);
                                    Intent intent = new Intent(getActivity(), VideoContentActivity.class);
                                    intent.putExtra("id", entity.contentId);
                                    startActivity(intent);
                                }
                            }).start();
                    binding.homeBanner.setBannerAnimation(DefaultTransformer.class);
                    viewModel.getAdvertisementList("6");
                }
            }
        });

        // Advert step: for any state but 0 the content list is requested next; on success only the
        // first advert's content is shown as the column image.
        viewModel.uc.requestMidBannerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.uc.requestMidBannerState.get() == 0) { //未请求

                } else if (viewModel.uc.requestMidBannerState.get() == 2 || //数据为空
                        viewModel.uc.requestMidBannerState.get() == 3) { //请求网络错误
                    viewModel.getContentList();
                } else {
                    Glide.with(getActivity()).load(Utils.getImgUrl(viewModel.observableMidBannerList.get(0).content))
                            .into(binding.ivColumnImg);

                    viewModel.getContentList();
                }
            }
        });

        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both refresh indicators are stopped on every state change, including 0.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.uc.requestState.get() == 0) { //未请求

                } else if ((viewModel.observableList.size() != 0 || viewModel.uc.requestState.get() == 3) && viewModel.uc.requestState.get() != 2) {
                    if (viewModel.uc.requestState.get() == 3) {
                        binding.progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.progressLayout.showLoading();
                                //重新请求数据
                                viewModel.getContentList();
                            }
                        });
                        // On error, mData and the adapter are left as they were.
                        return;
                    }
                    if (viewModel.page == 1) { //等于1代表是刷新或者第一次请求数据
                        binding.refreshLayout.setEnableLoadMore(true);
                        mData.clear();
                    }
                    // Pages after the first append to what is already listed.
                    mData.addAll(viewModel.observableList);
                    adapter.notifyDataSetChanged();
                    binding.progressLayout.showContent();
                } else if (viewModel.page > 1) {
                    //因为是加载更多所以无数据时重置页码值
                    viewModel.page = viewModel.page - 1;
                    // An empty load-more turns the page back, so the next attempt asks
                    // for the same page. Load more is then switched off.
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    //当前请求是第一页的情况下，无数据则显示空数据的提示
                    binding.progressLayout.showEmpty(getResources().getDrawable(R.mipmap.vote_tip), "暂无内容哦~", "");
                }
            }
        });

        // The player is set up only in "zb" mode. Its URL comes from the "id" argument, and a
        // bundle is present here because anotherName was read from it.
        if ("zb".equals(anotherName)) {
            String str = getArguments().getString("id");

            orientationUtils = new OrientationUtils(getActivity(), binding.videoView);
            // Rotation stays off until the stream is prepared.
            orientationUtils.setEnable(false);

            GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setUrl(str)
                    .setCacheWithPlay(true)
                    .setVideoTitle("测试视频")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
                            // isPlay gates onResume, onConfigurationChanged and the pause
                            // broadcast. It is set only here, so in other modes those never touch
                            // the player.
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                // Leaving full screen returns the activity to portrait.
                                orientationUtils.backToProtVideo();
                            }
                        }
                    });
            gsyVideoOptionBuilder.build(binding.videoView);

            //这里是为了关播放页面的按钮
            binding.videoView.getBackButton().setVisibility(View.GONE);

            gsyVideoOptionBuilder
                    .setUrl(str)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .build(binding.videoView);

            gsyVideoOptionBuilder.build(binding.videoView);

            //设置全屏按键功能
            binding.videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orientation is switched before the player goes into its full-window copy.
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    binding.videoView.startWindowFullscreen(getActivity(), true, true);
                }
            });

            //锁定时禁止旋转
            binding.videoView.setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            });
            // Playback starts one second after setup, through the view's message queue, unless the
            // view is gone by then.
            binding.videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        binding.videoView.startPlayLogic();
                    }
                }
            }, 1000L);
        } else {
            // Without the player, the banner takes the top area.
            binding.rlVideo.setVisibility(View.GONE);
            binding.homeBanner.setVisibility(View.VISIBLE);
        }

        binding.ivColumnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an advert there is nothing to open.
                if (viewModel.observableMidBannerList.size() == 0) {
                    return;
                }
                // Only the first advert is used, the same one whose image fills ivColumnImg; its
                // url is passed as "data".
                BannerEntity entity = viewModel.observableMidBannerList.get(0);
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("data", entity.url);
                startActivity(intent);
            }
        });

        //注册暂停视频的广播
        registerBroadcastReceiver("action.video.pause");
        // This fragment handles the registered broadcast in receiverUpdate.
        setReceiverListener(this);
    }

    /**
     * Returns the full-window copy while in full screen, otherwise the inline view, so pause,
     * resume and release act on whichever is showing; returns null once the view is gone.
     */
    private GSYVideoPlayer getCurPlay() {
        if (binding.videoView == null) {
            return null;
        }
        return binding.videoView.getFullWindowPlayer() != null ? binding.videoView.getFullWindowPlayer()
                : binding.videoView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Position indexes mData directly, because the adapter was built on that list; the entity
        // id is passed as "id".
        ContentListEntity entity = mData.get(position);
        Intent intent = new Intent(getActivity(), VideoContentActivity.class);
        intent.putExtra("id", entity.id);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        if (getCurPlay() != null) {
            // The player is paused before super.onPause runs.
            getCurPlay().onVideoPause();
        }
        super.onPause();
        // While paused, onConfigurationChanged does not forward rotation to the player.
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player that onPause stopped, when this page is the one on screen.
        if (isPause && isPlay && getUserVisibleHint() && binding.videoView.isShown()) {
            getCurPlay().onVideoResume(false);
        }
        isPause = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换的时候调用
        if (isPlay && !isPause) {
            // Rotation reaches the player only while it has started and is not paused;
            // orientationUtils is non-null then, because isPlay is set only in the "zb" setup.
            binding.videoView.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released whether or not playback reached onPrepared, so a stream still preparing stops too.
        if (getCurPlay() != null) {
            getCurPlay().release();
        }
        // Detaches the orientation listener made in the "zb" setup; it is null in other modes.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Returns false when GSYVideoManager used the back press to leave the full-window player,
        // and true otherwise; in both cases orientation is first put back to portrait.
        return !GSYVideoManager.backFromWindowFull(getActivity());
    }

    @Override
    public void receiverUpdate(Intent intent) {
        // Pauses only a player that has started; setting isPause lets onResume bring it back when
        // this page is visible again.
        if ("action.video.pause".equals(intent.getAction())) {
            if (binding != null) {
                if (getCurPlay() != null && isPlay) {
                    getCurPlay().onVideoPause();
                    isPause = true;
                }
            }
        }
    }
}
