package app.addapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;

import app.util.RoundedCornersTransform;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Check list of AddAppServiceActivity: a group per package, a row per app. Ticking a package
 * (PackageCheckListener) or an app (AppCheckListener) keeps checkedIds, the apps' and the packages'
 * isCheck in step and then calls callback.
 */
public final class AddAppAdapter extends BaseExpandableListAdapter {
    public final List<PackageX> packages;
    /**
     * Ids of the checked apps; also filled from the saved selection before the list is shown.
     */
    public final Set<Integer> checkedIds = new LinkedHashSet<>();
    public Function0 callback;

    public AddAppAdapter(List<PackageX> packages) {
        this.packages = packages;
    }

    @Override
    public int getGroupCount() {
        return packages.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return packages.get(groupPosition).getApps().size();
    }

    @Override
    public PackageX getGroup(int groupPosition) {
        return packages.get(groupPosition);
    }

    @Override
    public AppX getChild(int groupPosition, int childPosition) {
        return packages.get(groupPosition).getApps().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_app_package, parent, false);
        PackageX packageX = getGroup(groupPosition);
        // a package shows checked when all of its apps are (the rule the check listeners apply)
        boolean all = true;
        for (AppX app : packageX.getApps()) {
            all = all && checkedIds.contains(app.getId());
        }
        packageX.setCheck(all);
        ((TextView) view.findViewById(R.id.tv_package_name)).setText(packageX.getTitle());
        CheckBox checkBox = view.findViewById(R.id.cb_parent);
        checkBox.setChecked(packageX.isCheck());
        checkBox.setOnClickListener(new PackageCheckListener(packageX, this));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_app_child, parent, false);
        AppX app = getChild(groupPosition, childPosition);
        // the row follows checkedIds, so a restored selection shows and the next tap flips it
        app.setCheck(checkedIds.contains(app.getId()));
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.getName());
        Context context = view.getContext();
        Glide.with(context).load(app.getLogo()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(context, 30))).into((ImageView) view.findViewById(R.id.iv_app_icon));
        ((CheckBox) view.findViewById(R.id.cb_child)).setChecked(app.isCheck());
        view.setOnClickListener(new AppCheckListener(app, this, groupPosition));
        return view;
    }
}
