/*
 * Shows a goods item's detail images, one per row, loading each GoodsImage's picture URL into the
 * row's ImageView through the shared ImageLoader. The holder looks up its ImageView once, when it
 * is created.
 */
package com.briralin.doorwindowb.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.image.ImageLoader;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.GoodsImage;

public class GoodsDetailImgAdapter extends BaseListAdapter<GoodsImage, GoodsDetailImgAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods_detail_img;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View v, int viewType) {
        return new Holder(v);
    }

    @Override
    public void bindHolder(Holder holder, GoodsImage t, int position) {
        // The third argument is false here, whereas the avatar load in CommentApdater passes true.
        ImageLoader.getInstance().loadImage(t.getCiPicUrl(), holder.iv, false);
    }

    public final class Holder extends RecyclerView.ViewHolder {
        ImageView iv;

        public Holder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
