/*
 * Binds a list of apps into rows that show each app's name and a rounded logo loaded with Glide.
 * The list is a public field that can be replaced, and a null list gives zero rows. A null entry
 * gets a null name and a null logo model.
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
import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppX;

import app.util.RoundedCornersTransform;

import java.util.List;

public final class AppDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount and onBindViewHolder both check for that before reading it.
     */
    public List<AppX> appList;

    public AppDetailAdapter(List<AppX> list) {
        this.appList = list;
    }

    @Override
    public int getItemCount() {
        List<AppX> list = this.appList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View view = holder.itemView;
        AppX app;
        ((TextView) view.findViewById(R.id.tv_app_name)).setText((this.appList == null || (app = this.appList.get(i)) == null) ? null : app.getName());
        // Glide is given the application context, so these loads follow the application's
        // lifecycle rather than the hosting screen's.
        Context context = MyApplication.Companion.getContext();
        List<AppX> list = this.appList;
        // A new corner transform is built on every bind with the argument 30, where AppListAdapter
        // passes 20.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, 30);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCornersTransform);
        Glide.with(context).load((list == null || (app = list.get(i)) == null) ? null : app.getLogo()).apply(requestOptions).into((ImageView) view.findViewById(R.id.iv_app_icon));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
