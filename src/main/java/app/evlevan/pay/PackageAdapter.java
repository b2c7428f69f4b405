/*
 * RecyclerView adapter that draws one row per PayPackage: its name, a bold price built with a ￥
 * prefix, and its intro text. The row at selectedIndex is marked selected. Each bound row gets a
 * PackageClickListener that moves the selection and reports the position through
 * onItemClickListener, while PayPackageObserver fills packages.
 */
package app.evlevan.pay;

import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;

import app.util.SpanTextBuilder;

import kotlin.Unit;
import android.view.LayoutInflater;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Java initialises this to 0, so the first row is drawn selected before any click.
   */
  public int selectedIndex;
  public List<PayPackage> packages;
  public Function1<? super Integer, Unit> onItemClickListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PackageAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_gold, parent, false));
  }


  @Override
  public int getItemCount() {
    // A null list yields zero rows, so onBindViewHolder is not asked to read from it.
    List packages = this.packages;
    if (packages == null) {
      return 0;
    } else {
      return packages.size();
    }
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    View v = holder.itemView;
    List list;
    TextView nameView = (TextView)v.findViewById(R.id.tv_name);
    list = this.packages;
    nameView.setText(((PayPackage)list.get(position)).getName());
    TextView priceView = (TextView)v.findViewById(R.id.tv_price);
    SpanTextBuilder price = new SpanTextBuilder("￥");
    price.setRelativeSize(new RelativeSizeSpan(0.7F));
    List priceList = this.packages;
    price.setText(String.valueOf(((PayPackage)priceList.get(position)).getMoney()));
    price.bold = true;
    price.flush();
    priceView.setText(price.builder);
    TextView describeView = (TextView)v.findViewById(R.id.tv_describe);
    list = this.packages;
    describeView.setText(((PayPackage)list.get(position)).getIntro().toString());
    boolean selected;
     if (this.selectedIndex == position) {
        selected = true;
     } else {
        selected = false;
     }

    v.setSelected(selected);
    // The listener captures this bind's position; a rebind after notifyDataSetChanged replaces it
    // with the current one.
    v.setOnClickListener(new PackageClickListener(this, position));
  }

  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
      super(itemView);
    }
  }
}
