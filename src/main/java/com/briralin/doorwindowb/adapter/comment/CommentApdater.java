/*
 * Lists customer comments; each row shows the commenter's avatar and name, the text, date, star
 * rating, the commented item, any images and any existing reply. A row without a reply shows a
 * button that records the row's position in index and opens EditTextActivity for typing a reply.
 * replay posts text as the reply to the comment at index, then fires a refresh event addressed to
 * CommentListFragment. index is the only state shared between the button and replay, so the button
 * must have been tapped on the right row before replay is called.
 */
package com.briralin.doorwindowb.adapter.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseFragment;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.EditTextActivity;
import com.briralin.doorwindowb.bean.Comment;
import com.briralin.doorwindowb.fragment.comment.CommentListFragment;
import com.briralin.photoview.GridImageView;
import com.briralin.widget.StarBar;

import java.util.ArrayList;

public class CommentApdater extends BaseListAdapter<Comment, CommentApdater.Holder> {
    /**
     * Adapter position of the comment last chosen for a reply. The reply button sets it and replay
     * reads it; it stays 0 until a button is tapped.
     */
    private int index;

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, Comment t, int position) {
        ImageLoader.getInstance().loadImage(t.getUsPicUrl(), holder.imageView, true);
        holder.tvName.setText(t.getUsNickName());
        holder.tvContent.setText(t.getSceContent());
        holder.tvDate.setText(t.getSceTm());
        holder.starBar.setRate(t.getSceStar());
        holder.tvGoods.setText("评论商品：" + t.getCdName());

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's reply line.
        if (t.getReplay() != null) {
            holder.tvReplay.setVisibility(View.VISIBLE);
            holder.tvReplay.setText("我的回复：" + t.getReplay().getCerContent());
        } else {
            holder.tvReplay.setVisibility(View.GONE);
        }

        // A null or empty image list hides the grid. Otherwise each entry's image URL is collected
        // in order and handed to the grid in one call.
        if (t.getImages() == null || t.getImages().size() == 0) {
            holder.gridImageView.setVisibility(View.GONE);
        } else {
            holder.gridImageView.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            for (Comment comment : t.getImages()) {
                list.add(comment.getImgUrl());
            }
            holder.gridImageView.addImage(list);
        }
        // The button shows only for comments without a reply, the same test the click handler
        // repeats before opening the editor.
        holder.btn.setVisibility(t.getReplay() == null ? View.VISIBLE : View.GONE);
    }

    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv)
        ImageView imageView;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_goods)
        TextView tvGoods;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_replay)
        TextView tvReplay;

        @BindView(R.id.gridImageView)
        GridImageView gridImageView;

        @BindView(R.id.starbar)
        StarBar starBar;

        TextView btn;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            btn = (TextView) itemView.findViewById(R.id.btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment is looked up at click time by adapter position, because the
                    // holder may have been rebound to another comment since it was created.
                    Comment comment = getItem(getAdapterPosition());
                    if (comment.getReplay() == null) {
                        // Stored before the editor opens so replay knows which comment to answer.
                        index = getAdapterPosition();

                        Intent intent = new Intent(v.getContext(), EditTextActivity.class);
                        intent.putExtra(EditTextActivity.MIN_HEIGHT, true);
                        intent.putExtra(EditTextActivity.TITLE, "回复评论");
                        intent.putExtra(EditTextActivity.RECEIVER_NAME, CommentListFragment.class.getSimpleName());
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Posts content as the reply to the comment at index, keyed by its getSceId. On success it
     * sends a refresh action addressed by CommentListFragment's simple class name. Only success is
     * handled here; a failed request sends no event.
     */
    public void replay(String content) {
        RequestParams params = new RequestParams("https://www.shop-backend.example/api/shop/evalute/reply");
        params.addParamter("cerCeId", getItem(index).getSceId());
        params.addParamter("cerContent", content);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String s) {
                EventReceiver eventReceiver = new EventReceiver(CommentListFragment.class.getSimpleName());
                eventReceiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(eventReceiver);
            }
        });
    }
}
