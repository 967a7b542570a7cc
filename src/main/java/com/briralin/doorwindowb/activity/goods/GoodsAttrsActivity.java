/*
 * Lets the user pick values for each attribute group of a commodity category, then set a price and
 * stock for every combination of the picked values. onCreate fetches the groups for the batId
 * extra into the first list. Each selection-changed event rebuilds the combination rows of the
 * second list through getSelectAttrsList and priceNumListPrepare. Intent extras from an earlier
 * visit or from saved server data can pre-fill both lists. The sure button checks the rows, fills
 * defaults and posts groups, picks and rows to ReleaseGoodsActivity over EventBus before closing.
 */
package com.briralin.doorwindowb.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.adapter.goods.GoodsAttrs2Adapter;
import com.briralin.doorwindowb.adapter.goods.GoodsAttrsAdapter;
import com.briralin.doorwindowb.bean.Attribute;
import com.briralin.doorwindowb.widget.TwoEditDialog;
import com.briralin.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsAttrsActivity extends BaseActivity
{

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Adapter of the attribute groups; each group's getList holds its candidate values, and values
     * whose isBool is true are treated as picked.
     */
    private GoodsAttrsAdapter goodsAttrsAdapter1;
    /**
     * Adapter with one row per value combination; these rows carry the price and stock the user
     * enters and are what the sure button sends.
     */
    private GoodsAttrs2Adapter goodsAttrsAdapter2;

    @BindView(R.id.textView_setAll)
    TextView textViewSetAll;
    private TwoEditDialog twoEditDialog;

    /**
     * Stock written into any row whose num is still empty when the sure button is pressed.
     */
    private String defaultNum = "9999999";

    /**
     * Comma-joined baId of every group returned by the server, e.g. ids 3 and 7 give 3,7; stamped
     * into each row as scpAttrNames on submit.
     */
    private String bigIds = "";

    /**
     * Picked values per group, in group order; set by selection events or rebuilt from
     * attrListOnline, and sent as bean1. It stays null until one of those runs.
     */
    private List<List<Attribute>> selectAttrList;

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_goods_attrs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("商品属性");

        String batId = getIntent().getStringExtra("batId");
        getCommodityAttr(batId);

        initView();
        registerEventBus(context);
    }

    private void initView()
    {
        recyclerView1.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView1.setHasFixedSize(true);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the group list's
        // contents change.
        recyclerView1.setAdapter(goodsAttrsAdapter1 = new GoodsAttrsAdapter(context));

        recyclerView2.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView2.setAdapter(goodsAttrsAdapter2 = new GoodsAttrs2Adapter());

        twoEditDialog = new TwoEditDialog(context);
        // Confirming the dialog writes the same price (first field) and stock (second field) into
        // every current row; when bt is false nothing changes.
        twoEditDialog.setclickListener(new TwoEditDialog.EditDialogClick()
        {
            @Override
            public void buttonClick(boolean bt, String text1, String text2)
            {
                if (bt)
                {
                    List<Attribute> attList = goodsAttrsAdapter2.getList();
                    for (int i = 0; i < attList.size(); i++)
                    {
                        attList.get(i).setPrice(text1);
                        attList.get(i).setNum(text2);
                    }
                    goodsAttrsAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver)
    {
        super.onReceiveEvent(eventReceiver);
        // getSelectAttrsList yields one inner list per group, so the size test compares against
        // the group count; a group with nothing picked makes the product empty. The set-all link
        // is hidden while there are no rows.
        if (eventReceiver.getAction() == ACTION_SELECT_CHANGED)
        {
            selectAttrList = getSelectAttrsList(goodsAttrsAdapter1.getList());
            if (selectAttrList != null && selectAttrList.size() == goodsAttrsAdapter1.getList().size())
            {
                goodsAttrsAdapter2.addAll(priceNumListPrepare(selectAttrList), true);
            }
            textViewSetAll.setVisibility(goodsAttrsAdapter2.getList().size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the Cartesian product of the picked values, one group at a time, into a preallocated
     * array of m slots (the product of the group sizes). Per group, itemLoopNum is how many
     * consecutive slots share one value and loopPerItem how often the value cycle repeats, so
     * earlier groups vary slowest. Example: [A,B] and [X,Y,Z] give m=6; group one has itemLoopNum
     * 3, loopPerItem 1 (A,A,A,B,B,B); group two has itemLoopNum 1, loopPerItem 2, cycling X,Y,Z
     * twice, so rows read A,X then A,Y up to B,Z.
     */
    public List<Attribute> priceNumListPrepare(List<List<Attribute>> strs)
    {
        /**
         * 结果长度
         */
        int m = 1;

        /**
         * 预存结果
         */
        Attribute[] mysesult;

        /**
         *当前项 循环 循环次数
         */
        int itemLoopNum = 1;

        /**
         * 当前项 循环 循环轮次
         */
        int loopPerItem = 1;

        /**
         * 放最终结果的指针
         */
        int index = 0;
        // 迭代方式

        // 结果预存数组定义

        for (int i = 0; i < strs.size(); i++)
        {
            m = m * strs.get(i).size();// 结果长度
        }

        // Any empty group makes m zero, and one of the two checks below then returns the empty
        // array; an empty strs leaves m at 1 and returns a single null entry.
        mysesult = new Attribute[m];

        List<Attribute> list;

        int now = 1;

        for (int i = 0; i < strs.size(); i++)
        {
            List<Attribute> temp = strs.get(i);
            now = now * temp.size();
            int myindex = 0;
            index = 0;

            int currentSize = temp.size();

            /*除0保护*/
            if (now == 0)
            {
                return Arrays.asList(mysesult);
            }
            itemLoopNum = m / now;

            if (itemLoopNum * currentSize == 0)
            {
                return Arrays.asList(mysesult);
            }
            loopPerItem = m / (itemLoopNum * currentSize);

            // j and k together run currentSize times loopPerItem steps, each filling itemLoopNum
            // slots with the value at myindex, which wraps back to 0 after the group's last value.
            for (int j = 0; j < temp.size(); j++)
            {
                for (int k = 0; k < loopPerItem; k++)
                {
                    if (myindex == temp.size())
                    {
                        myindex = 0;
                    }
                    for (int l = 0; l < itemLoopNum; l++)
                    {
                        Attribute attribute = new Attribute();
                        // A new Attribute replaces the slot each pass, carrying only the name
                        // built so far plus a comma and this value; showTitle gets the same text,
                        // so both read A,X after the second group.
                        attribute.setBaBatName((mysesult[index] == null ? "" : mysesult[index].getBaBatName() + ",") + temp.get(myindex).getBaBatName());
                        attribute.setShowTitle((mysesult[index] == null ? "" : mysesult[index].getBaBatName() + ",") + temp.get(myindex).getBaBatName());
                        mysesult[index] = attribute;
                        index++;
                    }
                    myindex++;
                }
            }
        }
        return Arrays.asList(mysesult);
    }

    /**
     * Returns one list per group, in group order, holding the group's values whose isBool is true.
     * Each picked value gets its parent's baId written into it, so the adapter's own objects are
     * changed in place. A group with no pick gives an empty inner list.
     */
    private List<List<Attribute>> getSelectAttrsList(List<Attribute> lt)
    {
        List<List<Attribute>> ltTemp = new ArrayList<>();
        for (int i = 0; i < lt.size(); i++)
        {
            String id = lt.get(i).getBaId();
            List<Attribute> ltTemp2 = new ArrayList<>();
            for (int j = 0; j < lt.get(i).getList().size(); j++)
            {
                if (lt.get(i).getList().get(j).isBool())
                {
                    lt.get(i).getList().get(j).setBaId(id);
                    ltTemp2.add(lt.get(i).getList().get(j));
                }
            }
            ltTemp.add(ltTemp2);
        }
        return ltTemp;
    }

    @OnClick({R.id.bt_sure, R.id.textView_setAll})
    public void onMyClick(View view)
    {
        switch (view.getId())
        {
            case R.id.textView_setAll:
                twoEditDialog.showDialog();
                break;
            // Needs at least one row and a price on every row; the loop stops at the first missing
            // price, after earlier rows have already received default stock and scpAttrNames.
            case R.id.bt_sure:

                List<Attribute> aList = goodsAttrsAdapter1.getList();

                List<Attribute> bList = goodsAttrsAdapter2.getList();

                if (bList == null || bList.size() == 0)
                {
                    AndroidUtils.toast(context, "请选择商品属性");
                    return;
                }

                for (Attribute att : bList)
                {
                    if (TextUtils.isEmpty(att.getPrice()))
                    {
                        AndroidUtils.toast(context, "价格不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(att.getNum()))
                    {
                        att.setNum(defaultNum);
                    }

                    att.setScpAttrNames(bigIds);
                }

                // The event is addressed by ReleaseGoodsActivity's simple name and carries the
                // picks (bean1), the priced rows (bean2) and the groups (bean3); finish runs right
                // after posting.
                EventReceiver receiver = new EventReceiver(ReleaseGoodsActivity.class.getSimpleName());
                Map<String, Object> map = new HashMap<>();
                map.put("bean1", selectAttrList);
                map.put("bean2", bList);
                map.put("bean3", aList);
                receiver.setMap(map);
                receiver.setAction(ReleaseGoodsActivity.ACTION_ATTRS);
                EventBus.getDefault().post(receiver);
                finish();
                break;
        }
    }

    /**
     * Action that makes onReceiveEvent rebuild the combination rows.
     */
    public static final int ACTION_SELECT_CHANGED = 1;

    /**
     * Loads the attribute groups for a category id and then applies the pre-fill extras in order:
     * attrList into the group list after the server groups, priceNumList into the rows, and
     * attrListOnline, which rebuilds both lists from saved server values.
     */
    private void getCommodityAttr(String id)
    {
        RequestParams params = new RequestParams("http://shop.example/api/open/data/findAttributeByCtId");
        params.addParamter("ctId", id);
        HttpUtils.getInstance().get(params, new CommonCallback<Attribute>()
        {
            @Override
            public void onSuccess(Attribute result, String responseStr)
            {
                if (result != null)
                {
                    List<Attribute> attList = result.getData();
                    for (int i = 0; i < attList.size(); i++)
                    {
                        //加载大类的属性id
                        bigIds = bigIds + attList.get(i).getBaId();
                        if (i != attList.size() - 1)
                        {
                            bigIds = bigIds + ",";
                        }
                    }
                }

                goodsAttrsAdapter1.addAll(result.getData(), true);

                //再次进入商品参数时可编辑要判断参数列表
                // 是否有值
                List<Attribute> attrList = (List<Attribute>) getIntent().getSerializableExtra("attrList");
                // Groups saved from an earlier visit are loaded over the server groups.
                if (attrList != null && attrList.size() != 0)
                {
                    goodsAttrsAdapter1.addAll(attrList, true);
                }

                //获取选择的价格和库存
                List<Attribute> priceNumList = (List<Attribute>) getIntent().getSerializableExtra("priceNumList");
                // Saved prices and stock from an earlier visit; since there are rows, the set-all
                // link is shown.
                if (priceNumList != null && priceNumList.size() != 0)
                {
                    goodsAttrsAdapter2.addAll(priceNumList, true);
                    textViewSetAll.setVisibility(View.VISIBLE);
                }
                //拿到在线获取的属性列表
                List<Attribute> attrListOnline = (List<Attribute>) getIntent().getSerializableExtra("attrListOnline");

                // Each saved entry whose scaBaId equals a group's baId is marked picked, named by
                // its scaValue and becomes one of that group's only values, while a copy with the
                // same id and value goes into selectAttrList.
                if (attrListOnline != null && attrListOnline.size() != 0)
                {
                    List<Attribute> aAttList = result.getData();
                    selectAttrList = new ArrayList<>();
                    for (int i = 0; i < aAttList.size(); i++)
                    {
                        List<Attribute> selectAttrList2 = new ArrayList<>();
                        Attribute a = aAttList.get(i);
                        List<Attribute> aList = new ArrayList<>();
                        for (int j = 0; j < attrListOnline.size(); j++)
                        {
                            Attribute b = attrListOnline.get(j);
                            if (a.getBaId().equals(b.getScaBaId()))
                            {
                                b.setBool(true);
                                b.setBaBatName(b.getScaValue());
                                aList.add(b);
                                Attribute t = new Attribute();
                                t.setBaId(b.getScaBaId());
                                t.setBaBatName(b.getScaValue());
                                t.setScaBaId(b.getScaBaId());
                                t.setScaValue(b.getScaValue());
                                selectAttrList2.add(t);
                            }
                        }
                        selectAttrList.add(selectAttrList2);
                        aAttList.get(i).setList(aList);
                    }

                    goodsAttrsAdapter1.setIsAllTrue(true);
                    goodsAttrsAdapter1.addAll(aAttList, true);

                    // One inner list per group was added above, so rows are built here from the
                    // rebuilt picks.
                    if (selectAttrList != null && selectAttrList.size() == goodsAttrsAdapter1.getList().size())
                    {
                        List<Attribute> priceNumListTemp = priceNumListPrepare(selectAttrList);

                        List<Attribute> priceNumListOnline = (List<Attribute>) getIntent().getSerializableExtra("priceNumListOnline");
                        if (priceNumListOnline != null && priceNumListOnline.size() != 0)
                        {
                            // Price and stock are copied by position, so priceNumListOnline must
                            // follow the combination order priceNumListPrepare produces and hold
                            // no more entries than its result, or get(i) goes out of range.
                            for (int i = 0; i < priceNumListOnline.size(); i++)
                            {
                                priceNumListTemp.get(i).setPrice(priceNumListOnline.get(i).getScpPrice());
                                priceNumListTemp.get(i).setNum(priceNumListOnline.get(i).getScpNum());
                            }
                        }
                        goodsAttrsAdapter2.addAll(priceNumListTemp, true);
                    }
                }
            }
        });
    }

}
