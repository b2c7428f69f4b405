/*
 * Binds the list of purchasable devices. Each row shows a tag icon and a name chosen by the device
 * type, plus an amount stepper capped by the device's upper limit. Stepper changes pass through an
 * inner Function3 that adds the row position and forwards to amountChangeListener, which the owner
 * assigns. The adapter itself never changes the counts in devices.
 */
package app.ui.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DeviceX;
import com.talradex.tuntu.widget.AmountView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import android.view.LayoutInflater;

public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every bind; its size is the item count.
     */
    public List<DeviceX> devices;
    /**
     * Optional; receives the row position, the stepper's new value and the stepper's boolean flag.
     */
    public Function3<? super Integer, ? super Integer, ? super Boolean, Unit> amountChangeListener;

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public DeviceAdapter(List<DeviceX> mList) {
        this.devices = mList;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        AmountView amountView = (AmountView) view.findViewById(R.id.amount_view_device);
        // up_limit is a string. Null falls back to a limit of 1, "5" gives 5, and a non-numeric
        // string makes parseInt throw NumberFormatException.
        String up_limit = this.devices.get(position).getUp_limit();
        amountView.setGoods_storage(up_limit == null ? 1 : Integer.parseInt(up_limit));
        // Types 1 to 5 take their label from string resources and types 6 to 8 from the item's own
        // name. Any other type leaves icon and name untouched, so a recycled row keeps what its
        // previous bind set.
        switch (this.devices.get(position).getType()) {
            case 1:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624162);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(view.getResources().getString(2131820988));
                break;
            case 2:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624163);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(view.getResources().getString(2131820992));
                break;
            case 3:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624125);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(view.getResources().getString(2131820997));
                break;
            // Same icon as type 2 but a different label.
            case 4:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624163);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(view.getResources().getString(2131820993));
                break;
            case 5:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624122);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(view.getResources().getString(2131820994));
                break;
            case 6:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624164);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(this.devices.get(position).getName());
                break;
            case 7:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624121);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(this.devices.get(position).getName());
                break;
            // Identical to type 7.
            case 8:
                ((ImageView) view.findViewById(R.id.iv_device_tag)).setImageResource(2131624121);
                ((TextView) view.findViewById(R.id.tv_device_name)).setText(this.devices.get(position).getName());
                break;
            default:
                break;
        }
        ((AmountView) view.findViewById(R.id.amount_view_device)).setOnAmountChangeListener(new AmountChangeListener(position));
    }

    // Forwards an item's amount change to amountChangeListener together with the item's position.
    private final class AmountChangeListener extends Lambda implements Function3 {
        /**
         * Captured at bind time; because each bind installs a new listener, a recycled row reports
         * its current position.
         */
        private final int position;

        AmountChangeListener(int position) {
            super(3);
            this.position = position;
        }

        @Override
        public Object invoke(Object obj, Object obj1, Object obj2) {
            View view = (View) obj;
            // The view argument is dropped and the row position is sent in its place, ahead of the
            // value and flag.
            int p2 = ((Number) obj1).intValue();
            boolean checked = (Boolean) obj2;
            Function3<? super Integer, ? super Integer, ? super Boolean, Unit> listener = DeviceAdapter.this.amountChangeListener;
            if (listener != null) {
                listener.invoke(position, p2, checked);
            }
            // Returning Unit satisfies the Function3 contract.
            return Unit.INSTANCE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout because getItemViewType is not overridden.
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493053, parent, false));
    }
}
