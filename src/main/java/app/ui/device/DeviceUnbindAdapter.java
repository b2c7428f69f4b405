/*
 * Shows a list of devices. Each row gets its model text, a rounded dark background built in code,
 * and an icon chosen by the device's OS type. Rows get no click handling here.
 */
package app.ui.device;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.Device;

import java.util.List;

// 列表
public final class DeviceUnbindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its size is the item count, and each bind reads one element by position.
     */
    public final List<Device> devices;

    public static final class DeviceUnbindViewHolder extends RecyclerView.ViewHolder {
        public DeviceUnbindViewHolder(View itemView) {
            super(itemView);
        }
    }

    public DeviceUnbindAdapter(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DeviceUnbindViewHolder viewHolder = (DeviceUnbindViewHolder) holder;
        Device data = this.devices.get(i);
        View itemView = viewHolder.itemView;
        ((TextView) itemView.findViewById(R.id.device_item_type)).setText(data.getDeviceModel());
        // A fresh GradientDrawable is built on each bind, so rows never share drawable state.
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.fragment_device_unbind_item1);
        GradientDrawable drawable = new GradientDrawable();
        // Converts 16dp to pixels, rounded to nearest: at density 2.75, 16 × 2.75 + 0.5 = 44.5,
        // which truncates to 44 px.
        drawable.setCornerRadius((int) (MyApplication.Companion.getContext().getResources().getDisplayMetrics().density * 16.0f + 0.5f));
        // Opaque dark color in #RRGGBB form, parsed again on each bind.
        drawable.setColor(Color.parseColor("#212333"));
        constraintLayout.setBackground(drawable);
        // Uses the same number-to-icon mapping as DeviceAdapter's tag icons, with 7 and 8 sharing
        // one icon. Any other value leaves a recycled row's previous icon in place.
        switch (data.getOsType()) {
            case 1:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624162);
                // Each case returns because setting the icon is the last step of binding.
                return;
            case 2:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624163);
                return;
            case 3:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624125);
                return;
            case 4:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624163);
                return;
            case 5:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624122);
                return;
            case 6:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624164);
                return;
            case 7:
            case 8:
                ((ImageView) itemView.findViewById(R.id.device_item_icon)).setImageResource(2131624121);
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses one layout; attachToRoot is false so RecyclerView can attach the view
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493024, viewGroup, false);
        return new DeviceUnbindViewHolder(view);
    }
}
