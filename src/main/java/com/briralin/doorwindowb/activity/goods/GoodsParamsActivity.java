/*
 * Collects name and value parameter pairs for a commodity: the two inputs add a pair to the list,
 * an incoming paramList extra pre-fills it, and the done button posts the whole list to
 * ReleaseGoodsActivity over EventBus before closing.
 */
package com.briralin.doorwindowb.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.GoodsParamsAdapter;
import com.briralin.doorwindowb.bean.Attribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品参数
 */
public class GoodsParamsActivity extends BaseActivity
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;

    private GoodsParamsAdapter mAdapter;

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_goods_params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("商品参数");

        recyclerView.setAdapter(mAdapter = new GoodsParamsAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pre-fill from an earlier visit; without the extra the list starts empty.
        List<Attribute> paramList = (List<Attribute>) getIntent().getSerializableExtra("paramList");
        if (paramList != null)
            mAdapter.addAll(paramList, true);
    }

    /**
     * An empty list is refused with a toast; otherwise the adapter's list goes out under key bean
     * with action ACTION_PARAM, addressed by ReleaseGoodsActivity's simple name.
     */
    @OnClick(R.id.bt_sure1)
    public void done()
    {
        if (mAdapter.getList().size() == 0)
            AndroidUtils.toast(context, "请输入内容");
        else
        {
            EventReceiver receiver = new EventReceiver(ReleaseGoodsActivity.class.getSimpleName());
            Map<String, Object> map = new HashMap<>();
            map.put("bean", mAdapter.getList());
            receiver.setMap(map);
            receiver.setAction(ReleaseGoodsActivity.ACTION_PARAM);
            EventBus.getDefault().post(receiver);
            finish();
        }
    }

    /**
     * Both fields must be non-empty; the pair becomes an Attribute with scpName and scpValue
     * appended to the adapter's list, and the inputs are cleared for the next pair.
     */
    @OnClick(R.id.btn_confirm)
    public void confirm()
    {
        String text1 = editText1.getText().toString();
        String text2 = editText2.getText().toString();
        if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2))
        {
            AndroidUtils.toast(context, "请输入内容");
        }
        else
        {
            Attribute attribute = new Attribute();
            attribute.setScpName(text1);
            attribute.setScpValue(text2);
            mAdapter.getList().add(attribute);
            // The list was changed directly, so the adapter must be told to redraw.
            mAdapter.notifyDataSetChanged();
            editText1.setText("");
            editText2.setText("");
        }
    }
}
