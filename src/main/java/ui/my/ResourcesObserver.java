/*
 * Observer of the user's resources for MyServiceActivity. With a non-empty item list it inflates
 * the resources layout once and wires the two lists and three buttons. On every such update it
 * then refills appPackages and osTypes from the first item and pushes them into both adapters and
 * the time and count labels. With null or an empty list it inflates the other stub instead. An
 * inflated ViewStub leaves the hierarchy, so findViewById then returns null and each stub is
 * inflated at most once.
 */
package ui.my;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.OsType;
import com.talradex.tuntu.model.ResourcesItem;
import com.talradex.tuntu.model.UserResources;
import com.talradex.tuntu.ui.my.MyServiceActivity;

import kotlin.collections.CollectionsKt;

import app.ui.device.DeviceCountAdapter;

import java.util.ArrayList;

public final class ResourcesObserver implements Observer {
    public final MyServiceActivity activity;

    @Override
    public final void onChanged(Object object) {
        UserResources resources = (UserResources) object;
        // A null value and an empty item list both take the else branch.
        if (resources != null && !resources.getItems().isEmpty()) {
            ViewStub stub = (ViewStub) activity.findViewById(2131297835);
            // The stub is only there until the first inflation.
            if (stub != null) {
                stub.inflate();
                int rvId = R.id.rv;
                // Adapters, layout managers, the decoration and the click listeners are set up
                // only while the stub exists. This keeps later updates from adding a second
                // MyServiceItemDecoration.
                RecyclerView packageList = (RecyclerView) activity._$_findCachedViewById(rvId);
                ((RecyclerView) packageList.findViewById(rvId)).setLayoutManager(new LinearLayoutManager(activity, 0, false));
                packageList.setHasFixedSize(true);
                packageList.addItemDecoration(new MyServiceItemDecoration(activity));
                packageList.setAdapter(activity.adapter);
                // If rv_device is not found it is skipped, and only the package list is set up.
                RecyclerView deviceList = (RecyclerView) activity._$_findCachedViewById(R.id.rv_device);
                if (deviceList != null) {
                    deviceList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                    deviceList.setHasFixedSize(true);
                    deviceList.setAdapter(activity.osTypeChooser);
                }
                Drawable drawable = activity.getResources().getDrawable(2131623965);
                // setCompoundDrawables draws nothing without bounds; here the icon is 50 by 50
                // pixels.
                drawable.setBounds(0, 0, 50, 50);
                ((TextView) activity._$_findCachedViewById(R.id.tv_card_time)).setCompoundDrawables(drawable, null, null, null);
                ((TextView) activity._$_findCachedViewById(R.id.bind_package)).setOnClickListener(new MainJumpClick(activity));
                ((TextView) activity._$_findCachedViewById(R.id.bind_device)).setOnClickListener(new BuyDevicesClick(activity));
                ((TextView) activity._$_findCachedViewById(R.id.prolong_time)).setOnClickListener(new ProlongTimeClick(activity));
            }
            // Both lists are cleared first, so each update replaces their contents instead of
            // appending to them.
            activity.appPackages.clear();
            activity.osTypes.clear();
            // Only the first item is shown; get(0) cannot fail because this branch requires a
            // non-empty list.
            ResourcesItem item = resources.getItems().get(0);
            activity.appPackages.addAll(item.getApp_packages());
            AppPackageAdapter packageAdapter = activity.adapter;
            // The adapter is given the activity's own list object, so it sees the same contents as
            // appPackages.
            packageAdapter.items = activity.appPackages;
            packageAdapter.notifyDataSetChanged();
            activity.osTypes.addAll(item.getOs_types());
            DeviceCountAdapter deviceAdapter = activity.osTypeChooser;
            // Each OS type becomes a list of three values, name, num and type, for
            // DeviceCountAdapter; for example name "A", num 2, type 1 gives ["A", 2, 1].
            // collectionSizeOrDefault only presizes the list.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activity.osTypes, 10));
            for (OsType type : activity.osTypes) {
                list.add(CollectionsKt.listOf(new Object[]{type.getName(), Integer.valueOf(type.getNum()),
                        Integer.valueOf(type.getType())}));
            }
            deviceAdapter.items = list;
            deviceAdapter.notifyDataSetChanged();
            ((TextView) activity._$_findCachedViewById(R.id.tv_card_time))
                    .setText((item.getExpired_at() == null ? "" : item.getExpired_at()).toString());
            ((TextView) activity._$_findCachedViewById(R.id.tv_num_package)).setText(String.valueOf(activity.appPackages.size()));
        } else {
            // A null stub here means this layout was already inflated by an earlier update.
            ViewStub stub = (ViewStub) activity.findViewById(2131297836);
            if (stub != null) {
                stub.inflate();
            }
        }
    }

    public ResourcesObserver(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }
}
