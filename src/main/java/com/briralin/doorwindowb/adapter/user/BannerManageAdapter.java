/*
 * Renders banners as rows of a RecyclerView list and lets the user toggle each banner's enabled
 * state or delete it through server calls. The base list adapter asks for the row layout, holder
 * and binding, and each Holder sends clicks on its two buttons to onClick. onClick looks up the
 * banner at the holder's current adapter position and hands it to bt1Click or bt2Click. Both post
 * a request and, on success, show a tip dialog and post a refresh event addressed to
 * BannerManageActivity. The activity reloads the list; the adapter never edits its own items.
 */
package com.briralin.doorwindowb.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.user.BannerManageActivity;
import com.briralin.doorwindowb.bean.Banner;
import com.briralin.widget.dialog.MsgDialog;
import com.briralin.widget.dialog.TipsDialog;

public class BannerManageAdapter extends BaseListAdapter<Banner, BannerManageAdapter.Holder> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_banner_manage;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    /**
     * The status label and the toggle button's text both depend only on whether benabled equals 1.
     * Any other value, such as 0, shows the disabled label and a button that offers to enable.
     */
    @Override
    public void bindHolder(Holder holder, Banner item, int position) throws Exception {
        holder.tvName.setText(item.getBname());
        holder.tvType.setText(item.getBenabled()==1?"（启用中）":"（已禁用）");
        holder.btn1.setText(item.getBenabled()==1?"禁用":"启用");
        ImageLoader.getInstance().loadImage(item.getbPicUrl(), holder.imageView,false);
    }

    /**
     * Listeners are registered once per holder in the constructor rather than in bindHolder, so a
     * recycled row never gets duplicate listeners.
     */
    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName, tvType, btn1, btn2;
        ImageView imageView;
        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            imageView = itemView.findViewById(R.id.imageView);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 = itemView.findViewById(R.id.btn2);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not captured at bind time, so the click
            // acts on whatever banner the row shows now.
            final Banner banner = getItem(getAdapterPosition());
            switch (v.getId()) {
                case R.id.btn1:
                    bt1Click(banner, v.getContext());
                    break;
                case R.id.btn2:
                    bt2Click(banner, v.getContext());
                    break;
            }
        }

    }

    /**
     * Sends all four banner fields back with bEnabled inverted: benabled 1 sends "0", and any
     * other value sends "1". The local Banner is not changed, so the row only updates after the
     * refresh event makes the activity reload.
     */
    private void bt1Click(final Banner banner, final Context context) {
        RequestParams params = new RequestParams("http://www.mall-api.example/api/shop/banner/updateBanner");
        params.addParamter("bId", banner.getBid());
        params.addParamter("bName", banner.getBname());
        params.addParamter("bEnabled", banner.getBenabled() == 1 ? "0" : "1");
        params.addParamter("bPic", banner.getbPicUrl());
        // Only onSuccess is overridden, so when the request fails nothing in this adapter runs: no
        // tip and no refresh.
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                new TipsDialog(context, "成功")
                        .isFinishActivity(false).showSuccess();

                // The event is keyed by the activity's simple class name plus ACTION_REFRESH, so
                // the BannerManageActivity receiver reloads the banner list.
                EventReceiver receiver = new EventReceiver(BannerManageActivity.class.getSimpleName());
                receiver.setAction(BaseActivity.ACTION_REFRESH);
                EventUtils.postEvent(receiver);
            }
        });
    }


    /**
     * Asks for confirmation first. The delete request, which carries only bId, is sent only when
     * buttonClick receives true.
     */
    private void bt2Click(final Banner banner, final Context context) {
        new MsgDialog(context, "确定删除？")
                .setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        if (bt) {
                            RequestParams params = new RequestParams("http://www.mall-api.example/api/shop/banner/delBanner");
                            params.addParamter("bId", banner.getBid());
                            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean response, String responseStr) {
                                    new TipsDialog(context, "成功")
                                            .isFinishActivity(false).showSuccess();
                                    EventReceiver receiver = new EventReceiver(BannerManageActivity.class.getSimpleName());
                                    receiver.setAction(BaseActivity.ACTION_REFRESH);
                                    EventUtils.postEvent(receiver);
                                }
                            });
                        }
                    }
                }).showDialog();
    }

}
