/*
 * Lets the user ship an order. On create it fetches the logistics companies and builds a picker
 * dialog from their names. Picking a row records that company's code, and submit checks the code
 * and waybill number before posting them with the order id. A successful post asks
 * OrderListFragment to refresh and shows a success dialog that closes the activity. The dialog,
 * list and chosen code are shared by the callback, the picker and submit, and they exist only once
 * the company list has loaded.
 */
package com.briralin.doorwindowb.activity.order;

import android.os.Bundle;
import android.widget.EditText;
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
import com.briralin.base.utils.AndroidUtils;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.bean.Order;
import com.briralin.doorwindowb.bean.WuliuName;
import com.briralin.doorwindowb.fragment.order.OrderListFragment;
import com.briralin.widget.dialog.ListDialog;
import com.briralin.widget.dialog.TipsDialog;

import java.util.List;

public class SendGoodsActivity extends BaseActivity implements ListDialog.OnDialogItemClick {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_num)
    EditText etNum;
    /**
     * Stays null if the company list is empty or never arrives, and then tapping the name field
     * does nothing.
     */
    private ListDialog listDialog;
    private List<WuliuName> list;
    /**
     * Code of the chosen company. It is null until a row is picked, and submit treats null as no
     * selection.
     */
    private String lcCode;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_send_goods;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发货");
        getName();
    }


    private void getName() {
        RequestParams params = new RequestParams("http://www.shop-server.example/api/open/data/getLogisticsCode");
        HttpUtils.getInstance().get(params, new CommonCallback<WuliuName>() {
            @Override
            public void onSuccess(WuliuName response, String responseStr) {
                list = response.getData();
                if (list != null && list.size() != 0) {
                    // Names are copied in list order, so a dialog position is also an index into
                    // list, which onDialogItemClick relies on.
                    String[] name = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        name[i] = list.get(i).getLcName();
                    }
                    listDialog = new ListDialog(context);
                    listDialog.setData(name);
                    listDialog.setOnDialogItemClick(SendGoodsActivity.this);
                }
            }
        });
    }

    @Override
    public void onDialogItemClick(int postition, String text) {
        tvName.setText(text);
        // Example: if the second name is picked, postition is 1 and lcCode becomes the code of
        // list.get(1).
        lcCode = list.get(postition).getLcCode();
    }

    @OnClick(R.id.tv_name)
    public void selectName() {
        if (listDialog != null) {
            listDialog.showDialog();
        }
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        if (lcCode == null) {
            AndroidUtils.toast(context, "请选择物流公司");
            return;
        }
        // The waybill number must be 8 to 15 characters inclusive. Seven or 16 characters are
        // rejected, while 8 and 15 are accepted.
        if (etNum.length() > 15 || etNum.length() < 8) {
            AndroidUtils.toast(context, "请输入正确的物流单号");
            return;
        }
        RequestParams params = new RequestParams("http://www.shop-server.example/api/admin/order/shipments");
        // The order comes from the "bean" extra of the starting intent, and its id is sent as
        // soId.
        Order order = (Order) getIntent().getSerializableExtra("bean");
        params.addParamter("soId", order.getOrderId());
        params.addParamter("lcCode", lcCode);
        params.addParamter("soWaybillNumber", etNum.getText().toString());
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // The event is addressed by OrderListFragment's simple class name with the refresh
                // action. The tips dialog then closes this screen.
                EventReceiver receiver = new EventReceiver(OrderListFragment.class.getSimpleName());
                receiver.setAction(BaseFragment.ACTION_REFRESH);
                EventUtils.postEvent(receiver);
                new TipsDialog(context, "发货成功").isFinishActivity(true).showSuccess();
            }
        });
    }
}
