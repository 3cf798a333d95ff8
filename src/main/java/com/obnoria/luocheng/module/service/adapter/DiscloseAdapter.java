/*
 * Shows picked photos as tiles, followed by an add tile while fewer than three are held. The add
 * tile calls OnAddMediaListener so the host can pick photos and pass them back through setData.
 * Each photo tile loads its file path with Glide and removes itself through its delete area. An
 * optional OnItemClickListener reports the adapter position of a tapped photo tile.
 */
package com.obnoria.luocheng.module.service.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.obnoria.luocheng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题爆料上传适配器
 */

public class DiscloseAdapter extends RecyclerView.Adapter<DiscloseAdapter.ViewHolder> {

    /**
     * setData copies the given photos into this list, while getData returns the list itself, so
     * changes made through getData's result reach the adapter without any notify call.
     */
    private List<Photo> mMediaList = new ArrayList<>();
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    OnItemClickListener mItemClickListener;

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    private OnAddMediaListener mOnAddMediaListener;

    public DiscloseAdapter(OnAddMediaListener listener) {
        mOnAddMediaListener = listener;
    }

    public void setData(List<Photo> mediaList) {
        mMediaList.clear();
        mMediaList.addAll(mediaList);
        notifyDataSetChanged();
    }

    public List<Photo> getData() {
        return mMediaList;
    }

    // 最多三张图片，未满时末尾多一个添加按钮
    @Override
    public int getItemCount() {
        // Counts work out as 0 photos giving 1 (add tile only), 2 photos giving 3, and 3 photos
        // giving 3 with no add tile. setData does not cap the list, so 4 photos give 4 tiles.
        return mMediaList.size() >= 3 ? mMediaList.size() :
                mMediaList.size() == 0 ? 1 :
                        mMediaList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at the index just past the last photo, and with no photos it is the
        // only item, at position 0.
        if (position == mMediaList.size() || mMediaList.size() == 0) {
            return TYPE_ADD;
        }
        return TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The padding is applied to the parent RecyclerView each time a holder is created, not to
        // the item view.
        viewGroup.setPadding(20, 0, 20, 0);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_publish_img, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.ivPicture.setImageResource(R.mipmap.add01);
            viewHolder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddMediaListener.onAddMedia();
                }
            });
            // Holders are reused between add and photo tiles, so each branch sets the delete
            // area's visibility. INVISIBLE keeps its space in the layout, unlike GONE.
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llDelete.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, because the bound position is stale after
                    // earlier removals. NO_POSITION means the holder is no longer in the adapter.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mMediaList.remove(position);
                        notifyItemRemoved(position);
                        // From three photos to two the add tile comes back at the end.
                        if (mMediaList.size() == 2) {
                            notifyItemInserted(2);
                        }
                        // Rebinds from the removed index to the end so later tiles pick up their
                        // new positions. Deleting index 0 of 3 photos removes 0, inserts the add
                        // tile at 2, then refreshes 2 items from 0.
                        notifyItemRangeChanged(position, mMediaList.size());
                    }
                }
            });
            // Uses the bind-time position, which is current while binding, unlike inside the click
            // listeners.
            Photo media = mMediaList.get(position);
            Glide.with(viewHolder.itemView.getContext()).load(Uri.fromFile(new File(media.path)))
                    .into(viewHolder.ivPicture);
            // The item click listener is attached only during binding, so a listener set later
            // reaches only holders bound after that.
            if (mItemClickListener != null) {
                //为ItemView设置监听器
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This can be NO_POSITION (-1) while the item is being removed, and it is
                        // passed on unchecked.
                        int position = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(position, v);
                    }
                });
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPicture, iv_video;
        LinearLayout llDelete;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            llDelete = view.findViewById(R.id.llDelete);
            iv_video = view.findViewById(R.id.iv_video);
        }
    }
}
