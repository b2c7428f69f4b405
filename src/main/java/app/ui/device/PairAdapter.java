/*
 * Recycler adapter showing each string pair as one row, with the first value in the left text view
 * and the second in the right. A null pair list gives zero rows, and a null pair shows empty text
 * on both sides.
 */
package app.ui.device;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import me.jessyan.autosize.AutoSizeCompat;
import android.view.LayoutInflater;

/**
 * 左右两列文字的列表适配器
 */
public final class PairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Left null until assigned; getItemCount then reports 0, so no row is bound.
     */
    public ArrayList<Pair<String, String>> pairs;

    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Density is adapted to a 720 design width before each inflate, so the row's dimensions
        // are scaled against that width.
        AutoSizeCompat.autoConvertDensity(parent.getResources(), 720f, true);
        return new PairAdapter.PairViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493060, parent, false));
    }

    @SuppressLint("SetTextI18n")
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemview = holder.itemView;
        // The casts require the layout to use AppCompatTextView for both text ids.
        TextView tvLeft = (AppCompatTextView)itemview.findViewById(R.id.tv_left);
        Pair<String, String> dual;
        tvLeft.setText(pairs != null && (dual = pairs.get(position)) != null ? dual.getFirst() : null);
        AppCompatTextView tvRight = (AppCompatTextView)itemview.findViewById(R.id.tv_right);
        String right = null;
        if (pairs != null) {
            dual = pairs.get(position);
            if (dual != null) {
                right = dual.getSecond();
            }
        }
        tvRight.setText(right);
    }

    
    public int getItemCount() {
        return this.pairs == null ? 0 : pairs.size();
    }

    
    public static final class PairViewHolder extends RecyclerView.ViewHolder {
        
        public PairViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    
    }
}
