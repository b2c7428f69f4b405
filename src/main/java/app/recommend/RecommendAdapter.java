/*
 * RecyclerView adapter for the recommend list of AppBean items. Its list is set from outside
 * through the apps field, and itemClickListener receives the row position when an add button is
 * tapped. Each bind loads the app logo with rounded corners through Glide and fills in the name
 * and intro. It also styles the add button as available or already speeding, based on is_speeding.
 * While NavHostFragment.accelerating is set, a tap shows a toast instead of calling the listener.
 */
package app.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.model.AppBean;

import android.view.LayoutInflater;
import com.talradex.tuntu.util.ExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getApps and getItemCount treat null as an empty list.
     */
    public List<AppBean> apps;
    public Function1<? super Integer, Unit> itemClickListener;

    public final List<AppBean> getApps() {
        List<AppBean> temp2 = this.apps;
        // Returns a new empty list when apps is null, so anything added to that list is never seen
        // by the adapter.
        return temp2 == null ? new ArrayList<>() : temp2;
    }

    @Override
    public int getItemCount() {
        List<AppBean> items = this.apps;
        return items == null ? 0 : items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        // Glide.with on the application context gives the image loads the application's lifetime
        // rather than a screen's.
        Context context = MyApplication.Companion.getContext();

        List<AppBean> temp3 = this.apps;
        // Every field read in this method repeats this null check on apps, so a null list leaves
        // the row with a null logo and null texts.
        AppBean bean = temp3 == null ? null : temp3.get(position);
        String logo = bean == null ? null : bean.getLogo();

        AppCompatImageView imageView = view.findViewById(R.id.iv_app_icon);
        RoundedCornersTransform cornersTransform = new RoundedCornersTransform(context, 24);
        RequestOptions options = RequestOptions.bitmapTransform(cornersTransform);

        Intrinsics.checkNotNullExpressionValue(options, "bitmapTransform(transformation)");
        RequestBuilder request = Glide.with(context).load(logo).apply(options);
        Intrinsics.checkNotNull(imageView);
        
        request.into(imageView);

        AppCompatTextView appName = view.findViewById(R.id.tv_app_name);
        List<AppBean> appBeans = this.apps;
        AppBean appBean = appBeans == null ? null : appBeans.get(position);
        appName.setText(appBean == null ? null : appBean.getName());

        AppCompatTextView appDetails = view.findViewById(R.id.tv_app_details);
        List<AppBean> appBeans2 = this.apps;
        AppBean appBean2 = appBeans2 == null ? null : appBeans2.get(position);
        appDetails.setText(appBean2 == null ? null : appBean2.getIntro());

        AppBean appBean3 = this.apps == null ? null : this.apps.get(position);
        // Available state: a non-null bean that is not speeding gets an enabled, unselected add
        // button with white text. A null bean or a speeding bean falls to the else branch.
        if ((appBean3 == null || appBean3.is_speeding()) ? false : true) {
            AppCompatImageView imageView2 = view.findViewById(R.id.iv_mark);

            int tv_add = R.id.tv_add;
            ((AppCompatTextView) view.findViewById(tv_add)).setText(view.getResources().getString(2131821425));
            ((TextView) view.findViewById(tv_add)).setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.white));

            imageView2.setSelected(false);
            ConstraintLayout constraintLayout2 = view.findViewById(R.id.cl_add);
            constraintLayout2.setEnabled(true);
            constraintLayout2.setSelected(false);
        } else {
            AppCompatImageView imageView4 = view.findViewById(R.id.iv_mark);

            int tv_add = R.id.tv_add;
            ((AppCompatTextView) view.findViewById(tv_add)).setText(view.getResources().getString(2131821426));
            ((TextView) view.findViewById(tv_add)).setTextColor(ContextCompat.getColor(view.getContext(), 2131099889));

            // Speeding state: the mark and the container are selected and the container is
            // disabled, so it shows its selected state and no longer takes clicks.
            imageView4.setSelected(true);
            ConstraintLayout constraintLayout2 = view.findViewById(R.id.cl_add);
            constraintLayout2.setEnabled(false);
            constraintLayout2.setSelected(true);
        }

        ConstraintLayout clAdd = view.findViewById(R.id.cl_add);

        // The handler captures this bind's position, so it reports the row's position as of the
        // last bind.
        ExtKt.setSingleClick(clAdd, new Function1() {
            @Override
            public Object invoke(Object o) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) o;
                // While acceleration is running, a toast is shown and the listener is not called,
                // whatever state the row is in.
                if (NavHostFragment.accelerating) {
                    String string = view.getResources().getString(2131820978);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.nav_host_stop_hint)");
                    ExtKt.showToast(string);
                } else {
                    Function1 listener = RecommendAdapter.this.itemClickListener;
                    if (listener != null) {
                        Intrinsics.checkNotNull(listener);
                        listener.invoke(Integer.valueOf(position));
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Reapplies AutoSize's density conversion to the parent's resources before the row is
        // inflated from them.
        AutoSizeCompat.autoConvertDensityOfGlobal(parent.getResources());
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493057, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Plain holder; onBindViewHolder looks up the child views by id on itemView on every bind.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
