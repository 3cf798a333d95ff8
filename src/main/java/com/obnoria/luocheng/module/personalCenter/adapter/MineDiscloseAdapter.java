/*
 * Shows the user's disclosure submissions in a RecyclerView. Each row has a title and up to three
 * thumbnails taken from a comma-separated list of image paths. The row behaves like the collect
 * list: a long press opens an overlay with a delete button, a tap on the overlay closes it, and
 * row taps and delete taps go to the listener set through setOnItemClickListener. Binding reads
 * both the title and the image paths from each entry's guestbookExt, and it reads the
 * constructor's list directly.
 */
package com.obnoria.luocheng.module.personalCenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.DiscloseEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class MineDiscloseAdapter extends RecyclerView.Adapter<MineDiscloseAdapter.ViewHolder> {

    /**
     * Read when a click happens, so it can be set after binding. While it is null, clicks are
     * ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DiscloseEntity discloseEntity);

        void onItemDelete(DiscloseEntity discloseEntity);
    }

    private List<DiscloseEntity> list;
    private Context context;

    public MineDiscloseAdapter(Context context, List<DiscloseEntity> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_disclose, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry is skipped entirely, and the holder keeps whatever its previous row bound.
        final DiscloseEntity discloseEntity = list.get(position);
        if (discloseEntity != null) {
            holder.tv_title.setText(discloseEntity.guestbookExt.title);
            // Reset on every bind so that a reused holder never starts with its overlay open.
            holder.ll_item_s.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Opening only. Returning true consumes the long press, so the row click does
                    // not fire after it.
                    if(holder.ll_item_s.getVisibility() == View.GONE){
                        holder.ll_item_s.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)  onItemClickListener.onItemClick(discloseEntity);
                }
            });
            holder.ll_item_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ll_item_s.setVisibility(View.GONE);
                }
            });
            holder.btn_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null) onItemClickListener.onItemDelete(discloseEntity);
                }
            });
            // Every branch below sets the visibility of all three image views, so a reused holder
            // never keeps the image layout of an earlier row.
            if(StringUtils.isEmpty(discloseEntity.guestbookExt.fileSrc)){
               // GONE collapses the whole image area for text-only entries.
               holder.iv_img1.setVisibility(View.GONE);
               holder.iv_img2.setVisibility(View.GONE);
               holder.iv_img3.setVisibility(View.GONE);
             }else {
                // The split count picks the layout, for example "a.jpg,b.jpg" gives 2 and fills
                // the first two slots.
                String [] srcs = discloseEntity.guestbookExt.fileSrc.split(",");
                if(srcs.length == 1){
                    // With a single entry the full fileSrc string is loaded into the first slot.
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc)).into(holder.iv_img1);
                    holder.iv_img1.setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, keeps the empty slots' space, so the one or two shown
                    // images stay at the same width and position as in a three-image row.
                    holder.iv_img2.setVisibility(View.INVISIBLE);
                    holder.iv_img3.setVisibility(View.INVISIBLE);
                }else if(srcs.length == 2){
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc.split(",")[0])).into(holder.iv_img1);
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc.split(",")[1])).into(holder.iv_img2);
                    holder.iv_img1.setVisibility(View.VISIBLE);
                    holder.iv_img2.setVisibility(View.VISIBLE);
                    holder.iv_img3.setVisibility(View.INVISIBLE);
                }else {
                    // Three or more entries fill all slots from the first three paths. In
                    // "a,b,c,d", "d" is not shown.
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc.split(",")[0])).into(holder.iv_img1);
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc.split(",")[1])).into(holder.iv_img2);
                    Glide.with(context).load(Utils.getImgUrl(discloseEntity.guestbookExt.fileSrc.split(",")[2])).into(holder.iv_img3);
                    holder.iv_img1.setVisibility(View.VISIBLE);
                    holder.iv_img2.setVisibility(View.VISIBLE);
                    holder.iv_img3.setVisibility(View.VISIBLE);
                }


            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_img1;
        ImageView iv_img2;
        ImageView iv_img3;
        View ll_item_s;
        View btn_item_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            iv_img3 = itemView.findViewById(R.id.iv_img3);
            ll_item_s = itemView.findViewById(R.id.ll_item_s);
            btn_item_delete = itemView.findViewById(R.id.btn_item_delete);
        }
    }
}
