/*
 * Lists commodity categories in a vertical list with dividers, and asks the server for them when
 * the screen opens. Pressing the search button asks again, adding a keyword filter when the text
 * field is not empty. Each response is handed to the adapter through addAll with true as the
 * second argument.
 */
package com.briralin.doorwindowb.activity.goods;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.CategoryType;
import com.briralin.doorwindowb.widget.CatetoryAdapter;
import com.briralin.widget.RecycleViewDivider;

public class ChooseClassifyActivity extends BaseActivity {

    @BindView(R.id.editText_keyword)
    EditText editTextKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CatetoryAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a divider of size 1 in the line colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.line)));
        // The adapter is stored in a field so the request callback can fill it later.
        recyclerView.setAdapter(adapter = new CatetoryAdapter());
        getCommodityCategory();
    }

    @OnClick(R.id.btn_search)
    public void search(View view) {
        getCommodityCategory();
    }

    private void getCommodityCategory() {
        RequestParams params = new RequestParams("http://www.doorshop.example/api/open/data/findCommodityCategroy");
        // With an empty field no keyword is sent, so the request is the same as the first load.
        if (editTextKeyword.length() != 0) {
            // Concatenating with "" turns the field's text into a String.
            params.addParamter("keyword", "" + editTextKeyword.getText());
        }
        HttpUtils.getInstance().get(params, new CommonCallback<CategoryType>() {
            @Override
            public void onSuccess(CategoryType response, String responseStr) {
                adapter.addAll(response.getData(), true);
            }
        });
    }
}
