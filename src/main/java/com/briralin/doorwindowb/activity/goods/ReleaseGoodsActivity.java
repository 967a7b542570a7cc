/*
 * Lets a shop user create or edit a goods listing: a title, one cover image, a category, a price,
 * two image grids, attribute combinations with their own price and stock, and free-form
 * parameters. When the intent carries an existing goods bean, onCreate calls getData, then
 * initData fills the form, then getCommodityAttr rebuilds the attribute combinations and their
 * stored prices; otherwise the form starts empty. Other screens send their choices back through
 * onReceiveEvent. The fields filled by these paths are shared, and release reads them and posts a
 * single form request, preferring freshly chosen values over loaded ones.
 */
package com.briralin.doorwindowb.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Attribute;
import com.briralin.doorwindowb.bean.CategoryType;
import com.briralin.doorwindowb.bean.Goods;
import com.briralin.doorwindowb.bean.GoodsAttr;
import com.briralin.doorwindowb.bean.GoodsImage;
import com.briralin.doorwindowb.fragment.goods.GoodsListFragment;
import com.briralin.doorwindowb.utils.UploadImageUtils;
import com.briralin.photoview.GridImageView;
import com.briralin.wheelview.WheelWindow;
import com.briralin.widget.dialog.TipsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 发布宝贝
 */
public class ReleaseGoodsActivity extends BaseActivity {

    /**
     * Event action codes matched in onReceiveEvent. Each is one more than the last, so the three
     * stay distinct.
     */
    public static final int ACTION_CATEGORY = 1;
    public static final int ACTION_ATTRS = ACTION_CATEGORY + 1;
    public static final int ACTION_PARAM = ACTION_ATTRS + 1;

    @BindView(R.id.imageView_top)
    ImageView imageViewTop;
    @BindView(R.id.editText_title)
    TextView editTextTitle;
    @BindView(R.id.textView_category)
    TextView textViewCategory;
    @BindView(R.id.editText_price)
    TextView editTextPrice;
    @BindView(R.id.textView_attr)
    TextView textViewAttr;
    @BindView(R.id.textView_param)
    TextView textViewParam;

    @BindView(R.id.gridImageView)
    GridImageView gridImageView;

    @BindView(R.id.gridImageView2)
    GridImageView gridImageView2;

    /**
     * Server URL of the cover image. It is set only after a load in edit mode or after a
     * successful upload, and release refuses to submit while it is empty.
     */
    private String imageViewTopUrl;
    //1 宝贝照片  2 商品详情照片
    private int gridImageViewTag;


    @BindView(R.id.btn_release_no)
    TextView btAdd;
    @BindView(R.id.btn_release)
    TextView btPub;
    //私有参数
    private List<CategoryType> typeList;
    /**
     * Category picker. It is built only after the category request succeeds; until then, tapping
     * the category row opens ChooseClassifyActivity instead.
     */
    private WheelWindow typeWindows;

    /**
     * Index in typeList of the category picked on the wheel; -1 until a pick is made.
     */
    private int type = -1;

    /**
     * Default image cap for both grids. In edit mode initData raises a grid's cap when the stored
     * images already exceed it.
     */
    private int gImgMax = 5;

    /**
     * Selected category. The attribute screen and release both require it, and the request in
     * getCommodityAttr sends its id.
     */
    private CategoryType category;
    /**
     * One inner list per attribute, holding that attribute's chosen values. It is set by the
     * attribute screen event or rebuilt in getCommodityAttr.
     */
    private List<List<Attribute>> selectAttrList;
    private List<Attribute> priceNumList;
    private List<Attribute> attrList;

    private List<Attribute> paramList;

    /**
     * Goods bean passed in under "bean". Null means a new listing; otherwise its id drives loading
     * and the update request.
     */
    private Goods goodsCom;
    private Goods goodsOnline;
    /**
     * Attribute values and price rows loaded from the server in edit mode. They are used only
     * until the attribute screen returns fresh lists.
     */
    private List<Attribute> attrListOnline;
    private List<Attribute> priceNumListOnline;

    /**
     * Comma-joined ids of the loaded attribute groups. For example, ids 3 and 7 give "3,7". In the
     * edit path, release sends it as each price row's attribute names.
     */
    private String bigIds = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_release_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both grids upload picked images at once, and each is tagged 1 or 2 so its listeners can
        // record which grid opened the picker.
        super.onCreate(savedInstanceState);

        goodsCom = (Goods) getIntent().getSerializableExtra("bean");

        setTitle("发布宝贝");
        registerEventBus(context);
        gridImageView.setEditable(true);
        gridImageView.setAutoUpload(true);
        gridImageView.setUploadUrl("http://www.shop-api.example/api/open/common/uploadImageTemp");

        gridImageView.setMax(gImgMax);
        gridImageView.setTag(1);
        gridImageView.setOnSelectImageListener(new GridImageView.OnSelectImageListener() {
            @Override
            public void onSelectImage(Object tag) {
                gridImageViewTag = (int) tag;
            }
        });
        gridImageView.setOnDeleteImageListener(new GridImageView.OnDeleteImageListener() {
            @Override
            public void onDeleteImage(Object tag) {
                gridImageViewTag = (int) tag;
            }
        });

        gridImageView2.setEditable(true);
        gridImageView2.setAutoUpload(true);
        gridImageView2.setUploadUrl("http://www.shop-api.example/api/open/common/uploadImageTemp");

        gridImageView2.setMax(gImgMax);
        gridImageView2.setTag(2);
        gridImageView2.setOnSelectImageListener(new GridImageView.OnSelectImageListener() {
            @Override
            public void onSelectImage(Object tag) {
                gridImageViewTag = (int) tag;
            }
        });
        gridImageView2.setOnDeleteImageListener(new GridImageView.OnDeleteImageListener() {
            @Override
            public void onDeleteImage(Object tag) {
                gridImageViewTag = (int) tag;
            }
        });

        //商品分类
        getCommodityCategory();

        //修改，需要读取数据了
        if (null == goodsCom) {
            setTitle("发布宝贝");
        } else {
            setTitle("编辑宝贝");
            // Edit mode shows delete icons on both grids and starts the load chain, which ends in
            // getCommodityAttr.
            gridImageView.setIsShowDelete(true);
            gridImageView2.setIsShowDelete(true);
            getData();
        }
    }

    private void getCommodityCategory() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/open/data/findCommodityCategroy");
        HttpUtils.getInstance().get(params, new CommonCallback<CategoryType>() {
            @Override
            public void onSuccess(CategoryType response, String responseStr) {
                // The wheel is built only when the response code equals this string. Otherwise
                // typeWindows stays null and the category row falls back to
                // ChooseClassifyActivity.
                if (response.getCode().equals("1001")) {
                    typeList = response.getData();
                    String[] text = new String[typeList.size()];
                    for (int i = 0; i < text.length; i++) {
                        text[i] = typeList.get(i).getCdcName();
                    }
                    typeWindows = new WheelWindow(context);
                    typeWindows.setOnWheelWindowSelectListener(new WheelWindow.OnWheelWindowSelectListener() {
                        @Override
                        public void onWheelWindowSelect(int[] index, String[] text) {
                            // The wheel has a single column, so index[0] is the row picked in
                            // typeList.
                            type = index[0];
                            category = typeList.get(type);
                            textViewCategory.setText(category.getCdcName());
                        }
                    });
                    typeWindows.setData(new String[][]{text});
                }
            }
        });
    }

    /**
     * 获取修改数据
     */
    private void getData() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/open/data/findCommodityById");
        // The stored goods are fetched by the id inside the passed-in bean, and the request shows
        // a progress dialog.
        params.addParamter("id", goodsCom.getInfo().getCdId());
        HttpUtils.getInstance().getWithDialog(params, new CommonCallback<Goods>() {
            @Override
            public void onSuccess(Goods response, String responseStr) {
                initData(response.getData());
            }
        });
    }

    /**
     * Fills the form from the server copy. The category name and id come from the passed-in bean,
     * and only the id is set on a new CategoryType. That is enough for getCommodityAttr, which is
     * called last and needs category before it runs.
     */
    private void initData(Goods gs) {
        goodsOnline = gs.getSsCommodityInfo();
        ImageLoader.getInstance().loadImage(imageViewTopUrl = goodsOnline.getCdPicUrl(), imageViewTop, false);

        editTextTitle.setText(goodsOnline.getCdName());

        textViewCategory.setText(goodsCom.getCdcName());
        category = new CategoryType();
        category.setCdcId(goodsCom.getInfo().getCdCdcId());
        // Both original and practical price are later sent from this one field, so only the
        // practical price is shown here.
        editTextPrice.setText("" + goodsOnline.getCdPracticalPrice());

        //属性转化
        List<GoodsAttr> attributeDtoList = gs.getAttributeDtoList();
        attrListOnline = new ArrayList<>();
        for (int i = 0; i < attributeDtoList.size(); i++) {
            List<GoodsAttr> scaList = attributeDtoList.get(i).getScaList();
            // The group ids are joined with commas between them and no trailing comma. The
            // flattened values keep only their value and the id of their owning group.
            bigIds = bigIds + attributeDtoList.get(i).getId();
            if (i != attributeDtoList.size() - 1) {
                bigIds = bigIds + ",";
            }
            for (int j = 0; j < scaList.size(); j++) {
                GoodsAttr ga = scaList.get(j);
                Attribute attr = new Attribute();
                attr.setScaValue(ga.getScaValue());
                attr.setScaBaId(ga.getScaBaId());
                attrListOnline.add(attr);
            }
        }
        priceNumListOnline = gs.getPriceList();

        // The attribute and parameter rows show their "edited" label only when something was
        // actually loaded. An empty list leaves the label unchanged.
        if (null != attrListOnline && attrListOnline.size() != 0) {
            textViewAttr.setText("已编辑");
        }

        paramList = gs.getParamList();
        if (null != paramList && paramList.size() != 0) {
            textViewParam.setText("已编辑");
        }

        //宝贝照片处理
        List<String> urlTemp = new ArrayList<>();
        for (int i = 0; i < gs.getImageList().size(); i++) {
            urlTemp.add(gs.getImageList().get(i).getCiPicUrl());
        }

        gridImageView.addImageUrl(urlTemp);
        // If the stored images outnumber the default cap, the cap is raised to fit. For example, 7
        // stored images set the cap to 7, so none are dropped.
        if (gs.getImageList().size() > gImgMax) {
            gridImageView.setMax(gs.getImageList().size());
        }
        //商品详情照片处理
        List<String> urlTemp2 = new ArrayList<>();
        for (int i = 0; i < gs.getNewDetailList().size(); i++) {
            urlTemp2.add(gs.getNewDetailList().get(i).getCiPicUrl());
        }
        gridImageView2.addImageUrl(urlTemp2);
        if (gs.getNewDetailList().size() > gImgMax) {
            gridImageView2.setMax(gs.getNewDetailList().size());
        }

        //获取属性
        getCommodityAttr();
    }


    /**
     * Loads all attributes of the category, then groups the loaded values under their attribute by
     * comparing each attribute's baId with each value's scaBaId. This rebuilds selectAttrList and
     * the price rows, so release can resend an edited listing even when the attribute screen was
     * never opened.
     */
    private void getCommodityAttr() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/open/data/findAttributeByCtId");
        params.addParamter("ctId", category.getCdcId());
        HttpUtils.getInstance().get(params, new CommonCallback<Attribute>() {
            @Override
            public void onSuccess(Attribute response, String responseStr) {

                List<Attribute> attrListOnlineT = attrListOnline;
                // Nothing is rebuilt when no attribute values were loaded. In that case
                // selectAttrList stays null, and release keeps asking for more information.
                if (null != attrListOnlineT && attrListOnlineT.size() != 0) {
                    List<Attribute> aAttList = response.getData();
                    selectAttrList = new ArrayList<>();
                    for (int i = 0; i < aAttList.size(); i++) {
                        List<Attribute> selectAttrList2 = new ArrayList<Attribute>();
                        Attribute a = aAttList.get(i);
                        // 所有指定属性的值

                        List<Attribute> aList = new ArrayList<Attribute>();
                        for (int j = 0; j < attrListOnlineT.size(); j++) {
                            Attribute b = attrListOnlineT.get(j);
                            if (a.getBaId().equals(b.getScaBaId())) {
                                // Matched loaded values are marked selected and take their value
                                // as display name, and are attached to the attribute through
                                // setList. A separate copy goes into selectAttrList, so later
                                // changes to one do not touch the other.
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
                        // An attribute with no matching stored values still adds an empty inner
                        // list. That makes the combination count zero, so priceNumListPrepare
                        // returns no rows.
                        selectAttrList.add(selectAttrList2);
                        aAttList.get(i).setList(aList);
                    }

                    if (null != selectAttrList) {
                        List<Attribute> priceNumListTemp = priceNumListPrepare(selectAttrList);
                        List<Attribute> priceNumListOnlineT = priceNumListOnline;
                        if (priceNumListOnlineT != null && priceNumListOnlineT.size() != 0) {
                            // Stored prices and stock are copied by position, up to the shorter
                            // list. This relies on the stored rows listing combinations in the
                            // same order priceNumListPrepare produces them.
                            for (int i = 0; i < priceNumListOnlineT.size() && i < priceNumListTemp.size(); i++) {
                                priceNumListTemp.get(i).setPrice(priceNumListOnlineT.get(i).getScpPrice());
                                priceNumListTemp.get(i).setNum(priceNumListOnlineT.get(i).getScpNum());
                            }
                        }
                        priceNumListOnlineDoSome = priceNumListTemp;
                    }

                }
            }
        });


    }

    private List<Attribute> priceNumListOnlineDoSome;

    /**
     * 将属性值整理成价格实体
     */
    public List<Attribute> priceNumListPrepare(List<List<Attribute>> strs) {
        int total = 1;
        for (int i = 0; i < strs.size(); i++) {
            total *= strs.get(i).size();
        }
        Attribute[] mysesult = new Attribute[total];
        int now = 1;
        for (int i = 0; i < strs.size(); i++) {
            List<Attribute> temp = strs.get(i);
            now *= temp.size();
            int index = 0;
            int currentSize = temp.size();

            if (now == 0) {
                return Arrays.asList(mysesult);
            }

            // Each value repeats itemLoopNum times in a row, and the whole cycle repeats
            // loopPerItem times. In the example's first pass, 6/2=3 repeats and 6/(3*2)=1 cycle.
            int itemLoopNum = total / now;
            if (itemLoopNum * currentSize == 0) {
                return Arrays.asList(mysesult);
            }
            int loopPerItem = total / (itemLoopNum * currentSize);
            int myindex = 0;
            for (int j = 0; j < temp.size(); j++) {
                for (int k = 0; k < loopPerItem; k++) {
                    // Wraps the value index back to the first value when a new cycle starts, so
                    // the list's values are repeated in order.
                    if (myindex == temp.size())
                        myindex = 0;
                    for (int m = 0; m < itemLoopNum; m++) {
                        Attribute attribute = new Attribute();

                        // Appends this value to what earlier passes put in the same slot. The
                        // first pass has no previous entry and starts the string bare.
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


    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        Map<String, Object> map = eventReceiver.getMap();

        switch (eventReceiver.getAction()) {
            case ACTION_CATEGORY:
                // Each action reads its own keys. The attribute screen supplies three lists, which
                // from then on take precedence over the loaded ones both here and in release.
                category = (CategoryType) map.get("bean");
                textViewCategory.setText(category.getCdcName());
                break;
            case ACTION_ATTRS:
                selectAttrList = (List<List<Attribute>>) map.get("bean1");
                priceNumList = (List<Attribute>) map.get("bean2");
                attrList = (List<Attribute>) map.get("bean3");
                textViewAttr.setText("已编辑");
                break;
            case ACTION_PARAM:
                paramList = (List<Attribute>) map.get("bean");
                textViewParam.setText("已编辑");
                break;
        }
    }

    /**
     * Most rows only pick a target activity and fill the intent. Only one startActivity call is
     * made, at the end, and only when a target was chosen.
     */
    @OnClick({R.id.imageView_top, R.id.linearLayout_fenlei, R.id.linearLayout_attrs, R.id.linearLayout_param, R.id.btn_release_no, R.id.btn_release})
    public void onMyClick(View view) {
        Intent intent = new Intent();
        Class<?> c = null;
        switch (view.getId()) {
            case R.id.imageView_top:
                ImageUtils.openImageSelector(context, true, false);
                break;
            case R.id.linearLayout_fenlei:
                if (null != typeWindows)
                    typeWindows.show();
                else
                    c = ChooseClassifyActivity.class;
                break;
            case R.id.linearLayout_attrs:
                // Attributes depend on the category, so without one the screen is not opened.
                if (null == category) {
                    AndroidUtils.toast(context, "请选择分类");
                    return;
                }

                c = GoodsAttrsActivity.class;
                intent.putExtra("batId", category.getCdcId());
                // Freshly edited lists are passed in preference to the loaded ones. Only one of
                // each pair is sent, under different keys.
                if (null != attrList) {
                    intent.putExtra("attrList", (Serializable) attrList);
                } else if (null != attrListOnline) {
                    intent.putExtra("attrListOnline", (Serializable) (attrListOnline));
                }

                if (null != priceNumList) {
                    intent.putExtra("priceNumList", (Serializable) (priceNumList));
                } else if (null != priceNumListOnline) {
                    intent.putExtra("priceNumListOnline", (Serializable) (priceNumListOnline));
                }
                break;
            case R.id.linearLayout_param:
                c = GoodsParamsActivity.class;
                if (null != paramList) {
                    intent.putExtra("paramList", (Serializable) (paramList));
                }
                break;
            // The two buttons differ only in the putaway flag passed to release: "0" or "1".
            case R.id.btn_release_no:
                release("0");
                break;
            case R.id.btn_release:
                release("1");
                break;
        }
        if (null != c) {
            intent.setClass(context, c);
            startActivity(intent);
        }
    }

    private void release(String putaway) {
        List<String> imageViewUrls = gridImageView.getImageUrls();
        List<String> imageViewUrls2 = gridImageView2.getImageUrls();

        // Submission requires a category, an uploaded cover URL, a price, and non-null parameter
        // and attribute lists. A new listing gets attribute and parameter lists only from the
        // other screens' events.
        if (category == null || TextUtils.isEmpty(imageViewTopUrl)
                || editTextPrice.length() == 0
                || paramList == null
                || selectAttrList == null
                || imageViewUrls == null
                ) {
            AndroidUtils.toast(context, "请完善信息");
            return;
        }
        RequestParams params;

        if (null == goodsCom) {
            params = new RequestParams("http://www.shop-api.example/api/shop/commodity/add");
        } else {
            params = new RequestParams("http://www.shop-api.example/api/shop/commodity/add");
            // When editing, the existing id is added so the server can tell which goods the
            // request is for.
            params.addParamter("ssCommodityInfo.cdId", goodsCom.getInfo().getCdId());
        }
        params.addParamter("ssCommodityInfo.cdOriginalPrice", editTextPrice.getText().toString());
        params.addParamter("ssCommodityInfo.cdPracticalPrice", editTextPrice.getText().toString());

        params.addParamter("ssCommodityInfo.cdPutaway", putaway); //是否上架

        if (null != goodsOnline && null != goodsOnline.getCdDetails()) {
            params.addParamter("ssCommodityInfo.cdDetails", goodsOnline.getCdDetails()); //商品描述
        }

        params.addParamter("ssCommodityInfo.cdCdcId", category.getCdcId());

        if (!TextUtils.isEmpty(imageViewTopUrl))
            params.addParamter("ssCommodityInfo.cdPic", imageViewTopUrl); //图片
        params.addParamter("ssCommodityInfo.cdName", editTextTitle.getText().toString());

        //选择属性列表
        //有两种情况 有可能是刚刚选择完成的
        //有可能是和刚刚编辑好的
        if (priceNumList != null) {
            // Each price row sends its title list as one comma-joined value, e.g. ["Red","L"]
            // becomes "Red,L", together with its price and stock.
            for (int i = 0; i < priceNumList.size(); i++) {
                Attribute att = priceNumList.get(i);
                List<String> titleList = att.getShowTitleList();
                String value = "";
                for (int j = 0; j < titleList.size(); j++) {
                    value += titleList.get(j);
                    if (j != titleList.size() - 1) {
                        value += ",";
                    }
                }

                params.addParamter("priceList[" + i + "].scpAttrNames", att.getScpAttrNames());
                params.addParamter("priceList[" + i + "].scpAttrValues", value); //属性名称
                params.addParamter("priceList[" + i + "].scpPrice", att.getPrice());//价格
                params.addParamter("priceList[" + i + "].scpNum", att.getNum());//数量
            }
        } else if (null != priceNumListOnlineDoSome) {
            for (int i = 0; i < priceNumListOnlineDoSome.size(); i++) {
                Attribute att = priceNumListOnlineDoSome.get(i);
                List<String> titleList = att.getShowTitleList();
                String value = "";
                for (int j = 0; j < titleList.size(); j++) {
                    value += titleList.get(j);
                    if (j != titleList.size() - 1) {
                        value += ",";
                    }
                }

                params.addParamter("priceList[" + i + "].scpAttrNames", bigIds);
                params.addParamter("priceList[" + i + "].scpAttrValues", value); //属性名称
                params.addParamter("priceList[" + i + "].scpPrice", att.getPrice());//价格
                params.addParamter("priceList[" + i + "].scpNum", att.getNum());//数量
            }
        }
        //参数列表
        if (paramList != null) {
            for (int i = 0; i < paramList.size(); i++) {
                Attribute attribute = paramList.get(i);
                params.addParamter("paramList[" + i + "].scpName", attribute.getScpName()); //参数名称
                params.addParamter("paramList[" + i + "].scpValue", attribute.getScpValue());//参数值
            }
        }

        //选择属性列表
        if (selectAttrList != null) {
            // c keeps counting across groups, so indexes are not reset per group. For example,
            // groups of 2 and 3 values give indexes 0 to 4.
            int c = 0;
            for (int i = 0; i < selectAttrList.size(); i++) {
                List<Attribute> att = selectAttrList.get(i);
                for (int j = 0; j < att.size(); j++) {
                    params.addParamter("attributeList[" + c + "].scaBaId", att.get(j).getBaId());
                    params.addParamter("attributeList[" + c + "].scaValue", att.get(j).getBaBatName());
                    c++;
                }

            }
        }

        //宝贝照片处理
        for (int i = 0; i < imageViewUrls.size(); i++) {
            params.addParamter("imageList[" + i + "].ciPic", imageViewUrls.get(i));
        }
        //商品详情处理
        for (int i = 0; imageViewUrls2 != null && i < imageViewUrls2.size(); i++) {
            params.addParamter("detailList[" + i + "].scdiPic", imageViewUrls2.get(i));
        }

        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // Only this response code triggers the list refresh event and the success dialog.
                // The dialog finishes the activity. Any other code shows the server message.
                if ("1001".equals(response.getCode())) {

                    EventReceiver receiver = new EventReceiver(GoodsListFragment.class.getSimpleName());
                    receiver.setAction(BaseFragment.ACTION_REFRESH);
                    EventUtils.postEvent(receiver);

                    new TipsDialog(context, "操作成功").isFinishActivity(true).showSuccess();
                } else {
                    AndroidUtils.toast(context, response.getMessage());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result goes first to whichever grid last reported through its listener,
        // before the null check below.
        if (gridImageViewTag == 1) {
            gridImageView.onSelect(data);
        } else if (gridImageViewTag == 2) {
            gridImageView2.onSelect(data);
        }

        if (null == data) {
            return;
        }
        String imageViewPath;
        switch (requestCode) {
            case ImageUtils.REQUEST_IMAGE:
                imageViewPath = data.getStringExtra("RESULT_IMAGE_PATH");
                // The cover preview is set from the local file at once, scaled with 720 by 720.
                // The URL used by release is stored only when the upload callback succeeds.
                imageViewTop.setImageBitmap(ImageUtils.scaleBitmap(imageViewPath, 720, 720));
                UploadImageUtils.uploadImageTemp(imageViewPath, new UploadImageUtils.UploadImageCallBack() {
                    @Override
                    public void onSuccess(int tag, String url) {
                        imageViewTopUrl = url;
                    }
                });
                break;
        }
    }
}
