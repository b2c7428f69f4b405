/*
 * An order-confirmation screen built from intent extras: the total price, the order type, an
 * optional card, the package id, name and price, and a JSON device list. onCreate fills the text
 * views and turns the devices into rows for DeviceCountAdapter. It also shows the user's available
 * coins, then hides layout sections according to orderType. Finally it styles the pay button,
 * attaches ConfirmOrderClickListener, and subscribes three observers to the view model. The public
 * fields keep the parsed extras for those helpers, which receive this activity.
 */
package com.talradex.tuntu.ui.buyservice;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.buyservice.order.ConfirmOrderClickListener;
import app.buyservice.order.ConfirmOrderViewModel;
import app.buyservice.order.OrderRecordObserver;
import app.buyservice.order.PayResultObserver;
import app.buyservice.order.ProgressObserver;
import app.ui.device.DeviceCountAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.model.DeviceX;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.model.UserInfoResource;
import com.talradex.tuntu.widget.MediumBoldTextView;

import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfirmOrderActivity extends BaseVmActivity<ConfirmOrderViewModel> {
    /**
     * Parsed from the totalPrice extra in onCreate and shown in tv_sum.
     */
    public double totalPrice = 0;
    /**
     * Chooses which sections the switch in onCreate hides; 0 or any value outside 1 to 6 hides
     * nothing.
     */
    public int orderType = 0;
    /**
     * Stays null when the mCard extra is missing or is not a CardType.
     */
    public CardType card;
    public int packageId = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Remains an empty array unless a non-empty device extra is parsed.
     */
    public JsonArray devices = new JsonArray();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The previous screen passes the shown total (a TextView's text, e.g. "30.00"). A missing
        // totalPrice shows 0.
        CharSequence totalPriceExtra = this.getIntent().getCharSequenceExtra("totalPrice");
        // The text must be a plain decimal such as "30.00"; any other text makes parseDouble throw
        // NumberFormatException out of onCreate.
        this.totalPrice = totalPriceExtra != null ? Double.parseDouble(totalPriceExtra.toString()) : 0;
        this.orderType = this.getIntent().getIntExtra("type", 0);
        Serializable serializableExtra = this.getIntent().getSerializableExtra("mCard");
        // A missing extra or one of another type leaves card null, and the two time views keep
        // their layout text.
        CardType it = serializableExtra instanceof CardType ? (CardType) serializableExtra : null;
        if (it != null) {
            this.card = it;
            TextView tvTimeTitle = (TextView) this._$_findCachedViewById(R.id.tv_base_time);
            // The card name goes into both the tv_base_time view and tv_time_content.
            tvTimeTitle.setText(it.getName());
            TextView tvTimeContent = (TextView) this._$_findCachedViewById(R.id.tv_time_content);
            tvTimeContent.setText(it.getName());
        }

        this.packageId = this.getIntent().getIntExtra("packageId", 0);
        String packageName = this.getIntent().getStringExtra("packageName");
        if (packageName != null) {
            TextView tvPackageName = (TextView) this._$_findCachedViewById(R.id.tv_package_name);
            tvPackageName.setText(packageName);
        }

        String packageValue = this.getIntent().getStringExtra("packagePrice");
        if (packageValue != null) {
            TextView tvPackagePrice = (TextView) this._$_findCachedViewById(R.id.tv_package_price);
            // A price of "100" is shown as "100金币".
            tvPackagePrice.setText(packageValue + "金币");
        }

        String deviceString = this.getIntent().getStringExtra("device");
        // A null or empty extra skips parsing, so devices stays empty and the RecyclerView gets no
        // layout manager or adapter.
        if (deviceString != null && deviceString.length() > 0) {
            // 解析设备列表 JSON，要求整个字符串都被读完
            StringReader reader = new StringReader(deviceString);
            JsonElement element;
            try {
                JsonReader jsonReader = new JsonReader(reader);
                element = JsonParser.parseReader(jsonReader);
                // Parsing stops after one JSON value, so this check rejects trailing content:
                // "[...] x" throws, while a lone JSON null is exempt.
                if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e1) {
                // These catches turn reader failures into Gson's unchecked exceptions, which
                // propagate out of onCreate.
                throw new JsonSyntaxException(e1);
            } catch (IOException e1) {
                throw new JsonIOException(e1);
            } catch (NumberFormatException e1) {
                throw new JsonSyntaxException(e1);
            }
            // The top-level value must be an array; an object such as "{}" or a JSON null makes
            // getAsJsonArray throw.
            JsonArray deviceListOsType = element.getAsJsonArray();
            this.devices = deviceListOsType;
            RecyclerView rv = (RecyclerView) this._$_findCachedViewById(R.id.rv_device);
            if (rv != null) {
                // Orientation 1 is vertical; the list is not reversed.
                rv.setLayoutManager(new LinearLayoutManager(this, 1, false));
                rv.setHasFixedSize(true);
                List list = new ArrayList();
                // Each device element becomes an entry of name, num and type, in that order, for
                // DeviceCountAdapter.
                for (JsonElement itemOsType : this.devices) {
                    Gson gson = new Gson();
                    // JsonTreeReader binds straight from the parsed element. Primitives.wrap
                    // returns a non-primitive class unchanged, so the cast is a plain DeviceX
                    // cast. A null element yields null, which then fails on getName.
                    Object deviceObject = itemOsType == null ? null : gson.fromJson(new JsonTreeReader(itemOsType), DeviceX.class);
                    DeviceX deviceX = Primitives.wrap(DeviceX.class).cast(deviceObject);
                    // A device with name A, num 2 and type 1 becomes the row [A, 2, 1].
                    list.add(CollectionsKt.listOf(new Object[]{deviceX.getName(), Integer.valueOf(deviceX.getNum()), Integer.valueOf(deviceX.getType())}));
                }

                DeviceCountAdapter adapter2 = new DeviceCountAdapter(list, false, 2);
                rv.setAdapter(adapter2);
            }
        }

        TextView tvHaveGold = (TextView) this._$_findCachedViewById(R.id.tv_have_gold);
        // User.Companion.getUser() must return a user here, or this line throws
        // NullPointerException.
        UserInfoResource userResource = User.Companion.getUser().getUser_resource();
        // If the user has no resource record, 0 is shown after 可用金币.
        tvHaveGold.setText("可用金币" + (userResource != null ? userResource.getCoin() : 0));
        TextView tvNext = (TextView) this._$_findCachedViewById(R.id.tv_next);
        tvNext.setText("确认支付");
        MediumBoldTextView sumText = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_sum);
        // The parsed double is shown, not the original text: "30.00" appears as "30.0", and a
        // missing extra as "0.0".
        sumText.setText(String.valueOf(this.totalPrice));
            // Type 1 hides the device and time sections. Type 2 also hides the base service
            // section. Type 3 hides the service title, package row, base service and time, keeping
            // devices. Type 4 hides the service, package, base service and device sections,
            // keeping time. Type 5 hides base service and devices. Type 6 hides the service,
            // package and base service sections, keeping devices and time.
            switch (this.orderType) {
                case 1:
                    MediumBoldTextView tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_confirm_device);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    RecyclerView rvDevice = (RecyclerView) this._$_findCachedViewById(R.id.rv_device);
                    rvDevice.setVisibility(View.GONE);
                    MediumBoldTextView tvTimeTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_time_title);
                    tvTimeTitle.setVisibility(View.GONE);
                    TextView tvTimeContent = (TextView) this._$_findCachedViewById(R.id.tv_time_content);
                    tvTimeContent.setVisibility(View.GONE);
                    break;
                case 2:
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_base_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    ConstraintLayout clBaseServiceContent = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_base_service_content);
                    clBaseServiceContent.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_confirm_device);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    rvDevice = (RecyclerView) this._$_findCachedViewById(R.id.rv_device);
                    rvDevice.setVisibility(View.GONE);
                    tvTimeTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_time_title);
                    tvTimeTitle.setVisibility(View.GONE);
                    tvTimeContent = (TextView) this._$_findCachedViewById(R.id.tv_time_content);
                    tvTimeContent.setVisibility(View.GONE);
                    break;
                case 3:
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    RelativeLayout rlPackage = (RelativeLayout) this._$_findCachedViewById(R.id.rl_package);
                    rlPackage.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_base_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    clBaseServiceContent = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_base_service_content);
                    clBaseServiceContent.setVisibility(View.GONE);
                    tvTimeTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_time_title);
                    tvTimeTitle.setVisibility(View.GONE);
                    tvTimeContent = (TextView) this._$_findCachedViewById(R.id.tv_time_content);
                    tvTimeContent.setVisibility(View.GONE);
                    break;
                case 4:
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    RelativeLayout rlPackage1 = (RelativeLayout) this._$_findCachedViewById(R.id.rl_package);
                    rlPackage1.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_base_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    clBaseServiceContent = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_base_service_content);
                    clBaseServiceContent.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_confirm_device);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    rvDevice = (RecyclerView) this._$_findCachedViewById(R.id.rv_device);
                    rvDevice.setVisibility(View.GONE);
                    break;
                case 5:
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_base_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    clBaseServiceContent = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_base_service_content);
                    clBaseServiceContent.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_confirm_device);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    rvDevice = (RecyclerView) this._$_findCachedViewById(R.id.rv_device);
                    rvDevice.setVisibility(View.GONE);
                    break;
                case 6:
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    rlPackage = (RelativeLayout) this._$_findCachedViewById(R.id.rl_package);
                    rlPackage.setVisibility(View.GONE);
                    tvBaseServiceTitle = (MediumBoldTextView) this._$_findCachedViewById(R.id.tv_base_service_title);
                    tvBaseServiceTitle.setVisibility(View.GONE);
                    clBaseServiceContent = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_base_service_content);
                    clBaseServiceContent.setVisibility(View.GONE);

            }

        // 8dp 圆角的橙色按钮背景
        ConstraintLayout clNext = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_next);
        GradientDrawable drawable = new GradientDrawable();
        // Converts 8dp to pixels, rounding by adding 0.5 and truncating: at density 3.0, 24.5
        // becomes 24 px.
        drawable.setCornerRadius((int) (MyApplication.context.getResources().getDisplayMetrics().density * 8.0F + 0.5F));
        drawable.setColor(Color.parseColor("#EF6C42"));
        clNext.setBackground(drawable);
        ((ConstraintLayout) this._$_findCachedViewById(R.id.cl_next)).setOnClickListener(new ConfirmOrderClickListener(this));
        // Each observer receives this activity and reacts to the view model's message,
        // order-record and pay-result LiveData.
        this.getViewModel().messageLiveData.observe(this, new ProgressObserver(this));
        this.getViewModel().orderRecordLiveData.observe(this, new OrderRecordObserver(this));
        this.getViewModel().payResultLiveData.observe(this, new PayResultObserver(this));
    }

    @Override
    public int getLayoutId() {
        return 2131492902;
    }

    /**
     * Same lazy id cache as in the other screens: found views are stored, and missing ids return
     * null without being cached.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            views.put(id, view);
        }

        return view;
    }

    @Override
    public Class<ConfirmOrderViewModel> getViewModelClass() {
        return ConfirmOrderViewModel.class;
    }
}
