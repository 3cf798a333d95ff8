/*
 * Shows the user's collected items in a RecyclerView. Each row has a title, a source-and-date line
 * and a cover image loaded with Glide. A long press opens an overlay that holds a delete button,
 * and tapping the overlay closes it again. A tap on the row and a tap on delete go to the listener
 * given through setOnItemClickListener. The adapter reads the list passed to its constructor
 * directly, both for binding and for getItemCount.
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
import com.obnoria.luocheng.module.personalCenter.entity.CollectEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

import me.goldze.mvvmhabit.utils.StringUtils;

public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.ViewHolder> {

    /**
     * The listener is read at click time, not at bind time, so one set after the rows are bound
     * still gets their clicks. While it is null, row taps and delete taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Gets the entity that was bound to the row when the row was last bound.
         */
        void onItemClick(CollectEntity collectEntity);
        void onItemDelete(CollectEntity collectEntity);
    }

    private List<CollectEntity> list;
    private Context context;

    public MineCollectAdapter(Context context, List<CollectEntity> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_collect, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry skips all binding, so the holder keeps the text, image and listeners of the
        // row it last showed.
        final CollectEntity collectEntity = list.get(position);
        if (collectEntity != null) {
            holder.tv_title.setText(collectEntity.title);
            // An empty origin shows the date alone. Otherwise, with origin "X" and date "D", the
            // line reads "来源：X  D", with two spaces before the date.
            if(StringUtils.isEmpty(collectEntity.origin)){
                holder.tv_source_date.setText(collectEntity.createDate);
            }else {
                holder.tv_source_date.setText("来源：" +  collectEntity.origin+"  "+collectEntity.createDate);
            }
            Glide.with(context).load(Utils.getImgUrl(collectEntity.titleImg)).into(holder.iv_img);
            // The overlay is hidden on every bind because holders are reused. Without this, a row
            // recycled from one with an open overlay would appear already open.
            holder.ll_item_s.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press only opens the overlay and never closes it. Returning true
                    // consumes the press, so the row's click listener does not fire as well.
                    if(holder.ll_item_s.getVisibility() == View.GONE){
                        holder.ll_item_s.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)  onItemClickListener.onItemClick(collectEntity);
                }
            });
            holder.ll_item_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the overlay closes it without deleting; only the delete button
                    // reports a deletion.
                    holder.ll_item_s.setVisibility(View.GONE);
                }
            });
            holder.btn_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null) onItemClickListener.onItemDelete(collectEntity);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_source_date;
        ImageView iv_img;
        View ll_item_s;
        View btn_item_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source_date = itemView.findViewById(R.id.tv_source_date);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_item_s = itemView.findViewById(R.id.ll_item_s);
            btn_item_delete = itemView.findViewById(R.id.btn_item_delete);
        }
    }
}
