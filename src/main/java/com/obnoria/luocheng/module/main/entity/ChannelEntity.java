package com.obnoria.luocheng.module.main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A news channel. Also an item of the channel editor grid, where itemType is 1 ("mine" title),
 * 2 ("other" title), 3 (mine channel) or 4 (other channel). Stored with Hawk (Gson), so
 * channelExt needs no Java serialisation.
 */
public class ChannelEntity implements MultiItemEntity, Serializable {

    public String id;
    public String channelId;
    public String channelName;
    public String anotherName;
    public ChannelExtEntity channelExt;
    public int itemType;

    public ChannelEntity() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
