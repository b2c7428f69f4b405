/*
 * Recycler adapter listing device counts, where each item is a list holding a name at index 0, a
 * count at 1 and a type code at 2. Binding writes the name with a suffix and the count as text,
 * shows or hides the divider line, and picks the background image from the type code. With
 * showDivider set, every row except the last shows its divider; with it cleared, no row does.
 */
package app.ui.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

/**
 * 设备适配器
 */
public final class DeviceCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list needs at least three entries, or binding fails on get.
     */
    public List<? extends List<? extends Object>> items;

    public boolean showDivider;

    /**
     * @param list Object: 0 name, 1 num, 2 type
     * @param showDivider 是否显示分割线
     */
    public DeviceCountAdapter(List<? extends List<? extends Object>> list, boolean showDivider) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.showDivider = true;
        this.items = list;
        this.showDivider = showDivider;
    }

    /**
     * 带默认参数掩码的构造方法，掩码含 2 时 showDivider 取默认值 true
     */
    public DeviceCountAdapter(List list, boolean showDivider, int mask) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Bit 2 of mask forces the default: mask 2 yields true whatever was passed, while mask 0
        // keeps the argument.
        boolean divider = (mask & 2) != 0 ? true : showDivider;
        this.showDivider = true;
        this.items = list;
        this.showDivider = divider;
    }

    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching; the parent only supplies layout parameters.
        return new DeviceCountAdapter.DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493025, parent, false));
    }

    
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The name is joined by string concatenation and the count goes through String.valueOf, so
        // a null in either shows as the text "null".
        View view = holder.itemView;
        ((TextView)view.findViewById(R.id.tv_device_name)).setText(items
                .get(position).get(0) + "设备 ");
        ((TextView)view.findViewById(R.id.tv_device_num)).setText(String.valueOf(items.get(position).get(1)));
        // 显示分割线
        if (showDivider) {
            // 最后一条隐藏分割线
            if (position == items.size() - 1) {
                view.findViewById(R.id.v_device_line).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.v_device_line).setVisibility(View.VISIBLE);
            }
        } else {
            // 不显示分割线
            view.findViewById(R.id.v_device_line).setVisibility(View.GONE);
        }
        // The type is compared by boxed equality, so it must be an Integer: each of 1 to 8 sets an
        // image, with 2 and 4 sharing one and 7 and 8 sharing another. Any other value, including
        // a non-Integer number such as a Long, sets no image.
        Object type = items.get(position).get(2);
        if (Intrinsics.areEqual(type, 1)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624162);
        } else if (Intrinsics.areEqual(type, 4)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624163);
        } else if (Intrinsics.areEqual(type, 5)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624122);
        } else if (Intrinsics.areEqual(type, 6)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624164);
        } else if (Intrinsics.areEqual(type, 7)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624121);
        } else if (Intrinsics.areEqual(type, 2)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624163);
        } else if (Intrinsics.areEqual(type, 3)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624125);
        } else if (Intrinsics.areEqual(type, 8)) {
            ((ImageView)view.findViewById(R.id.iv_device_bg)).setImageResource(2131624121);
        }
    }

    
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }

    
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        
        public DeviceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    
    }
}
