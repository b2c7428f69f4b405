/*
 * Shows one row per app, switches each row between two visual states by the fragment's static
 * vpnStarted flag, and draws the app's logo as a circle. The list is fixed at construction and
 * must not be null, because getItemCount reads its size directly. The flag is read only during
 * binding, so a change to it shows only after the rows are bound again.
 */
package app.speeder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

public final class SpeederAppAdapter extends RecyclerView.Adapter {
    public final List<AppBean> apps;

    public SpeederAppAdapter(List<AppBean> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_speeder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder itemHolder = (ViewHolder)holder;

        // The tag holds the position the row was last bound to; it is not updated when items shift
        // without a rebind.
        itemHolder.itemView.setTag(position);
        AppBean app = this.apps.get(position);
        try {
            // no call below declares NameNotFoundException; this keeps the handler compilable
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            final ViewHolder finalHolder = itemHolder;
            // Both branches set all four views, so a recycled row never keeps the other state's
            // visibility.
            if(SpeederFragment.vpnStarted) {
                finalHolder.itemView.findViewById(R.id.vw_speeder1).setVisibility(View.GONE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_bg)).setVisibility(View.VISIBLE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_out_circle)).setVisibility(View.VISIBLE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_in_circle)).setVisibility(View.VISIBLE);

            }else {
                finalHolder.itemView.findViewById(R.id.vw_speeder1).setVisibility(View.VISIBLE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_bg)).setVisibility(View.GONE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_out_circle)).setVisibility(View.GONE);
                ((ImageView)finalHolder.itemView.findViewById(R.id.iv_in_circle)).setVisibility(View.GONE);
            }

            // Glide is given the application context here, not the row or its screen.
            Context context = MyApplication.Companion.getContext();
            String logo = app.getLogo();
            // An empty or null logo skips the load and shows the placeholder.
            if (!TextUtils.isEmpty(logo)) {
                // setDefaultRequestOptions replaces the defaults of the request manager returned
                // for this context with empty options. CircleCrop then crops this one load to a
                // circle.
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()).load(logo).apply(new RequestOptions().transform(new CircleCrop())).into((ImageView) itemHolder.itemView.findViewById(R.id.vw_speeder4));

            } else {
                ImageView logoView = (ImageView) itemHolder.itemView.findViewById(R.id.vw_speeder4);
                // Clearing first cancels any load still pending from the row's previous binding,
                // which could otherwise overwrite the placeholder when it finishes.
                Glide.with(context).clear(logoView);
                logoView.setImageResource(R.drawable.ic_placeholder);
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Glide.with(itemHolder.itemView).load(app.getLogo()).into((ImageView) itemHolder.itemView.findViewById(R.id.vw_speeder4));
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
