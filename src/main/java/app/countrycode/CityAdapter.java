/*
 * Binds a country list in a RecyclerView. Rows of type 0 are letter headers, and every other row
 * is an entry showing a localized name, a "+"-prefixed dialing code and a divider. getItemViewType
 * picks the row kind from each item's type, onCreateViewHolder inflates one of two layouts for it,
 * and onBindViewHolder fills the views. Entry rows get a CityClickListener, which reports the
 * bound position to itemClickListener; the owner assigns that callback after construction.
 */
package app.countrycode;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.CountryCity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import android.view.LayoutInflater;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.util.CurrentLocaleCoroutineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 1 in the constructor and used as the view type of every item whose own type is not 0.
     */
    public final int cityViewType;
    /**
     * Read by position on every count, bind and click lookup; its size is the item count.
     */
    public List<CountryCity> cities;
    /**
     * Optional callback; while it is null, taps on entry rows do nothing.
     */
    public Function1<? super Integer, Unit> itemClickListener;

    public static final class CityViewHolder extends RecyclerView.ViewHolder {
        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CityAdapter(List<CountryCity> list) {
        this.cities = list;
        this.cityViewType = 1;
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 0 gives view type 0 (header), while type 2 or 5 gives 1
        // (entry).
        return this.cities.get(position).getType() == 0 ? 0 : this.cityViewType;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each entry bind blocks the calling thread in runBlocking to get the current locale.
        // Language "zh" shows getSc() and any other language shows getEn(). Any Throwable, checked
        // or not, passes out through rethrow.
        try {
            // Header rows show only the pinyin letter and return before a click listener is set,
            // so headers are not clickable.
            if (getItemViewType(position) == 0) {
                ((MediumBoldTextView) holder.itemView.findViewById(R.id.tvLetter)).setText(this.cities.get(position).getPinyin());
                return;
            }
            ((TextView) holder.itemView.findViewById(R.id.city_name)).setText(Intrinsics.areEqual(((Locale) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CurrentLocaleCoroutineKt.currentLocale(c))).getLanguage(), new Locale("zh").getLanguage()) ? this.cities.get(position).getSc() : this.cities.get(position).getEn());
            ((TextView) holder.itemView.findViewById(R.id.city_code)).setText("+" + this.cities.get(position).getCode());
            // Divider visibility comes straight from the item, so the data decides where
            // separators appear.
            holder.itemView.findViewById(R.id.view_line).setVisibility(this.cities.get(position).getVisibility());
            // A new listener per bind captures the current position, so a recycled row reports the
            // item it now shows.
            holder.itemView.setOnClickListener(new CityClickListener(this, position));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gets the header layout and any other value the entry layout; attachToRoot is
        // false because RecyclerView attaches the view itself.
        return viewType == 0 ? new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493022, parent, false)) : new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493021, parent, false));
    }

    // Rethrows checked exceptions of the blocking call without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged and
        // the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
