/*
 * Shows devices in a vertical RecyclerView. onCreate binds a DeviceUnbindAdapter to the devices
 * list, then starts loading through ExtKt.launch, which gets a call into a DeviceListLoader bound
 * to this activity and an InitViewErrorCoroutine.
 */
package com.talradex.tuntu.ui.device;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.Device;

import app.ui.device.DeviceListLoader;
import app.ui.device.DeviceUnbindAdapter;
import app.ui.device.InitViewErrorCoroutine;

import com.talradex.tuntu.util.ExtKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceListActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Starts empty and is handed to the adapter in onCreate.
     */
    public final List<Device> devices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492904);

        RecyclerView rv = (RecyclerView) _$_findCachedViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(new DeviceUnbindAdapter(devices));

        // Starts only after the adapter is set, so the RecyclerView already has its adapter when
        // loading begins.
        ExtKt.launch(c -> new DeviceListLoader(this).load(c),
                new InitViewErrorCoroutine(null));

    }

    /**
     * A view is looked up once and then served from viewCache; a null result is not cached, so a
     * missing view is searched for again on every call.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }
}
