/*
 * Supplies the channel-management screen with two fixed channel lists, one of selected channels
 * and one of unselected ones, built locally without any network call. getChannelList fills the
 * selected list and then calls getUnChannelList, which fills the unselected list. Each list is
 * written to Hawk under its own key, and the fragment's adapter is initialised only after both are
 * filled.
 */
package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.fragment.ConsultFragment;
import com.orhanobut.hawk.Hawk;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ConsultViewModel extends BaseViewModel {
    /**
     * observableList receives the six selected channels and observableUnSelectedList the three
     * others.
     */
    public ObservableList<ChannelEntity> observableList = new ObservableArrayList<>();
    public ObservableList<ChannelEntity> observableUnSelectedList = new ObservableArrayList<>();

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public ObservableBoolean requestState = new ObservableBoolean(false);
    }

    /**
     * Held so that getUnChannelList can call back into the fragment once both lists are ready.
     */
    ConsultFragment consultFragment;

    public ConsultViewModel(Context context, ConsultFragment consultFragment) {
        super(context);
        this.consultFragment = consultFragment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // Builds the fixed list of selected channels and stores it with Hawk
    public void getChannelList() {
        // Each entity carries the same value in id and channelId.
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.id = "20";
        channelEntity.anotherName = "sz";
        channelEntity.channelName = "时政";
        channelEntity.channelId = "20";

        ChannelEntity channelEntity2 = new ChannelEntity();
        channelEntity2.id = "16";
        channelEntity2.anotherName = "jzfp";
        channelEntity2.channelName = "精准扶贫";
        channelEntity2.channelId = "16";

        ChannelEntity channelEntity3 = new ChannelEntity();
        channelEntity3.id = "22";
        channelEntity3.anotherName = "zt";
        channelEntity3.channelName = "专题";
        channelEntity3.channelId = "22";

        ChannelEntity channelEntity4 = new ChannelEntity();
        channelEntity4.id = "34";
        channelEntity4.anotherName = "rd";
        channelEntity4.channelName = "热点";
        channelEntity4.channelId = "34";

        ChannelEntity channelEntity5 = new ChannelEntity();
        channelEntity5.id = "17";
        channelEntity5.anotherName = "whhd";
        channelEntity5.channelName = "文化活动";
        channelEntity5.channelId = "17";


        ChannelEntity channelEntity6 = new ChannelEntity();
        channelEntity6.id = "18";
        channelEntity6.anotherName = "lysy";
        channelEntity6.channelName = "旅游摄影";
        channelEntity6.channelId = "18";

        // The list is not cleared first, so a second call appends the six channels again and
        // stores twelve entries.
        observableList.add(channelEntity);
        observableList.add(channelEntity2);
        observableList.add(channelEntity3);
        observableList.add(channelEntity4);
        observableList.add(channelEntity5);
        observableList.add(channelEntity6);
        // Written before getUnChannelList runs, so both keys are stored by the time the adapter is
        // initialised.
        Hawk.put("selectedChannel", observableList);

        getUnChannelList();
    }

    // Builds the fixed list of unselected channels, stores it and sets up the fragment's adapter
    public void getUnChannelList() {
        // As with the selected list, nothing is cleared here, so each further call adds three more
        // entries.
        ChannelEntity channelEntity2 = new ChannelEntity();
        channelEntity2.id = "39";
        channelEntity2.anotherName = "ny";
        channelEntity2.channelName = "农业";
        channelEntity2.channelId = "39";

        ChannelEntity channelEntity3 = new ChannelEntity();
        channelEntity3.id = "21";
        channelEntity3.anotherName = "ms";
        channelEntity3.channelName = "民生";
        channelEntity3.channelId = "21";

        ChannelEntity channelEntity4 = new ChannelEntity();
        channelEntity4.id = "23";
        channelEntity4.anotherName = "pic";
        channelEntity4.channelName = "组图";
        channelEntity4.channelId = "23";


        observableUnSelectedList.add(channelEntity2);
        observableUnSelectedList.add(channelEntity3);
        observableUnSelectedList.add(channelEntity4);
        Hawk.put("unSelectChannel", observableUnSelectedList);
        // Called last, after both lists are filled and saved, so the adapter sees the complete
        // data.
        consultFragment.initAdapter();
    }
}
