/*
 * Shows recharge records as RecyclerView rows. Each row gets the record's creation time, its pay
 * package name, and a price text that SpanTextBuilder builds from a yen sign and the recharge
 * amount. Holders keep no state of their own; every field is looked up on the row view at bind
 * time.
 */
package ui.my;

import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import app.util.SpanTextBuilder;
import com.talradex.tuntu.model.RechargeRecord;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeRecordAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so changes made by the owner show up after a notify call.
     */
    public final List<RechargeRecord> records;

    public static final class RechargeViewHolder extends RecyclerView.ViewHolder {
        public RechargeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public RechargeRecordAdapter(List<RechargeRecord> dataset) {
        Intrinsics.checkNotNullParameter(dataset, "dataset");
        this.records = dataset;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Throws ClassCastException for any holder not made by onCreateViewHolder.
        RechargeViewHolder rechargeViewHolder = (RechargeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(rechargeViewHolder, "holder");
        RechargeRecord rechargeRecord = this.records.get(position);
        Intrinsics.checkNotNullParameter(rechargeRecord, "data");
        View itemView = rechargeViewHolder.itemView;
        ((TextView) itemView.findViewById(R.id.tv_recharge_time)).setText(rechargeRecord.getCreateAt());
        ((TextView) itemView.findViewById(R.id.tv_recharge_name)).setText(rechargeRecord.getPayPackageName());
        int priceId = R.id.tv_recharge_price;
        TextView textView = (TextView) itemView.findViewById(priceId);
        SpanTextBuilder builder = new SpanTextBuilder("￥");
        // A RelativeSizeSpan of 0.7 draws the text it covers at 70 percent of the normal size.
        builder.setRelativeSize(new RelativeSizeSpan(0.7f));
        // The amount is turned into text as it is, with no currency formatting or rounding here.
        String valueOf = String.valueOf(rechargeRecord.getRechargeMoney());
        builder.setText(valueOf);
        builder.bold = true;
        // flush runs after the text and the bold flag are set, and before the builder's content is
        // given to the view.
        builder.flush();
        textView.setText(builder.builder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493033, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new RechargeViewHolder(inflate);
    }
}
