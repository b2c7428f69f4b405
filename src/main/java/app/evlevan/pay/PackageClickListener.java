/*
 * Click handler for one package row. It records the row's position as the adapter's selection and
 * forwards that position to the adapter's item listener.
 */
package app.evlevan.pay;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PackageClickListener implements View.OnClickListener {
  public final PackageAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view) {
    PackageAdapter adapter = this.adapter;
    int position = this.position;
    adapter.selectedIndex = position;
    // Redraws every row, so the old highlight is cleared while the new one is set.
    adapter.notifyDataSetChanged();
    Function1 listener = adapter.onItemClickListener;
    if (listener != null) {
      listener.invoke(Integer.valueOf(position));
    }

  }

  public PackageClickListener(PackageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
