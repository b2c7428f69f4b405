/*
 * A screen that lists pay packages in a two-column grid. A tap on an item goes to
 * SelectPackageLambda through the adapter's onItemClickListener, and the buy button goes to
 * BuyClickListener. onCreate runs FetchPayPackagesFlow with a new empty list and the view model,
 * sends errors to FetchDataErrorLogger, and lets PayPackageObserver watch packageList. The public
 * fields packages and selectedPackage, plus the PaymentListener in paymentListener, are the shared
 * state for those helpers.
 */
package com.talradex.tuntu.ui.evlevan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.callback.PayCallback;
import app.evlevan.pay.BuyClickListener;
import app.evlevan.pay.FetchDataErrorLogger;
import app.evlevan.pay.FetchPayPackagesFlow;
import app.evlevan.pay.PackageAdapter;
import app.evlevan.pay.PayPackageObserver;
import app.evlevan.pay.PayPackageViewModel;
import app.evlevan.pay.PriceItemDecoration;
import app.evlevan.pay.SelectPackageLambda;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.model.PayPackage;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EvleVanActivity extends BaseVmActivity<PayPackageViewModel> {
    /**
     * Reacts to payment outcomes with toasts, and on success also posts an update-user-info event.
     */
    public PayCallback paymentListener = new PaymentListener();
    public List<PayPackage> packages;
    public PayPackage selectedPackage;
    public final PackageAdapter packageAdapter = new PackageAdapter();
    public static final int DEFAULT_VALUE = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);
        RecyclerView rv = (RecyclerView) this._$_findCachedViewById(R.id.rv);
        if (rv != null) {
            // Two spans, vertical orientation (1), not reversed.
            rv.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
            rv.setHasFixedSize(true);
            rv.addItemDecoration(new PriceItemDecoration(this));
            rv.setAdapter(packageAdapter);
        }
        // The click listener is set even when the RecyclerView is missing from the layout.
        PackageAdapter selectPackageListener = this.packageAdapter;
        SelectPackageLambda listener = new SelectPackageLambda(this);
        selectPackageListener.onItemClickListener = listener;

        // Unlike the grid, the buy button is not null-checked and must exist in the layout.
        TextView btnBuy = (TextView) this._$_findCachedViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(new BuyClickListener(this));

        PayPackageViewModel updatePackages = this.getViewModel();
        // The list is wrapped in a Ref so the lambda captures one fixed holder; a new empty
        // ArrayList is created for each onCreate.
        Ref.ObjectRef packageListRef = new Ref.ObjectRef<>();
        packageListRef.element = new ArrayList<>();
        ExtKt.launch(c -> new FetchPayPackagesFlow((List<PayPackage>) packageListRef.element, updatePackages).run(c), new FetchDataErrorLogger(null));
        this.getViewModel().packageList.observe(this, new PayPackageObserver(this));
    }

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
    public Class<PayPackageViewModel> getViewModelClass() {
        return PayPackageViewModel.class;
    }
}
