/*
 * Lists the apps inside one package, binding each app's name, intro text and rounded logo into a
 * row. The row count and every bound field are read through the package's app list on each call. A
 * null package or a null app list gives zero rows, and a null app entry gives null texts and a
 * null logo model.
 */
package app.servicedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;

import app.util.RoundedCornersTransform;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and possibly null, so showing a different package needs a new adapter.
     */
    public final PackageX packageX;

    public AppListAdapter(PackageX packageX) {
        this.packageX = packageX;
    }

    @Override
    public int getItemCount() {
        PackageX packageX2 = this.packageX;
        if (packageX2 == null) {
            return 0;
        }
        List<AppX> apps = packageX2.getApps();
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493046, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View view = holder.itemView;
        List<AppX> apps;
        AppX app;
        ((TextView) view.findViewById(R.id.tv_app_name)).setText((this.packageX == null || (apps = this.packageX.getApps()) == null || (app = apps.get(i)) == null) ? null : app.getName());
        ((TextView) view.findViewById(R.id.tv_app_Intro)).setText((this.packageX == null || (apps = this.packageX.getApps()) == null || (app = apps.get(i)) == null) ? null : app.getIntro());
        // Unlike AppDetailAdapter, Glide is given the row view's context here, so it ties the load
        // to that context instead of to the application.
        Context context = view.getContext();
        PackageX packageX2 = this.packageX;
        // A new transform with the argument 20 is built on each bind, where AppDetailAdapter
        // passes 30.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, 20);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCornersTransform);
        Glide.with(context).load((packageX2 == null || (apps = packageX2.getApps()) == null || (app = apps.get(i)) == null) ? null : app.getLogo()).apply(requestOptions).into((ImageView) view.findViewById(R.id.iv_app_icon));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
