/*
 * Shows each RechargeRecord as a row of four text fields: package name, payment sum, payment time
 * and trade number. onCreateViewHolder inflates one fixed layout. onBindViewHolder looks up each
 * TextView by id and skips any the layout lacks. It re-reads the record from records for every
 * field and formats the sum, time and number through string resources that take one argument each.
 */
package app.orders.viewmodel;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.RechargeRecord;

import java.util.List;

public final class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount returns 0. A null entry is tolerated: each field
     * value for that row becomes null.
     */
    public List<RechargeRecord> records;

    public static final class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
        public RechargeRecordViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<RechargeRecord> list = this.records;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        TextView textView = (AppCompatTextView) view.findViewById(R.id.tv_card_type);
        if (textView != null) {
            List<RechargeRecord> list = this.records;
            RechargeRecord record;
            textView.setText((list == null || (record = list.get(position)) == null) ? null : record.getPayPackageName());
        }
        TextView textView2 = (AppCompatTextView) view.findViewById(R.id.tv_pay_sum);
        if (textView2 != null) {
            Resources resources = view.getResources();
            List<RechargeRecord> list2 = this.records;
            boolean isGift = false;
            if (list2 != null) {
                RechargeRecord rechargeRecord = list2.get(position);
                if (rechargeRecord != null) {
                    Integer payType = rechargeRecord.getPayType();
                    // Only a payType equal to 6 sets isGift. A null payType, a null record or a
                    // null list all leave it false, which selects the second sum string resource.
                    isGift = payType != null && payType.intValue() == 6;
                }
            }
            int sumStringId = isGift ? 2131821007 : 2131821008;
            Object[] sumArgs = new Object[1];
            List<RechargeRecord> list3 = this.records;
            RechargeRecord record;
            Number rechargeMoney;
            // The money is converted to Float, so the format argument is a Float or null whatever
            // Number subtype the record returns. For example, an Integer 30 is passed as 30.0.
            sumArgs[0] = (list3 == null || (record = list3.get(position)) == null || (rechargeMoney = record.getRechargeMoney()) == null) ? null : Float.valueOf(rechargeMoney.floatValue());
            textView2.setText(resources.getString(sumStringId, sumArgs));
        }
        TextView textView3 = (AppCompatTextView) view.findViewById(R.id.tv_pay_time);
        if (textView3 != null) {
            Resources resources2 = view.getResources();
            Object[] timeArgs = new Object[1];
            List<RechargeRecord> list4 = this.records;
            RechargeRecord record;
            // The time value is passed exactly as getPayTimeAt returns it; any formatting comes
            // only from the string resource.
            timeArgs[0] = (list4 == null || (record = list4.get(position)) == null) ? null : record.getPayTimeAt();
            textView3.setText(resources2.getString(2131821009, timeArgs));
        }
        TextView textView4 = (AppCompatTextView) view.findViewById(R.id.tv_order_number);
        if (textView4 != null) {
            Resources resources3 = view.getResources();
            Object[] numberArgs = new Object[1];
            List<RechargeRecord> list5 = this.records;
            RechargeRecord record;
            numberArgs[0] = (list5 == null || (record = list5.get(position)) == null) ? null : record.getTradeNo();
            textView4.setText(resources3.getString(2131821006, numberArgs));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493055, viewGroup, false);
        return new RechargeRecordViewHolder(inflate);
    }
}
