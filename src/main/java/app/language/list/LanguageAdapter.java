/*
 * Lists two fixed language choices, Simplified Chinese and English, and marks the one that matches
 * the app's current locale with a check icon. The selected row is recomputed from the locale on
 * every bind and kept in selectedPosition. LanguageClickListener reads that value to ignore taps
 * on the current choice. Taps on other rows go to onItemSelected, which the adapter's owner
 * assigns.
 */
package app.language.list;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.util.CurrentLocaleCoroutineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1<? super Integer, Unit> onItemSelected;
    public int selectedPosition;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (position == 0) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_language);
                if (textView != null) {
                    textView.setText("简体中文");
                }
            } else if (position == 1) {
                TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tv_language);
                if (textView2 != null) {
                    textView2.setText("English");
                }
            }
            // runBlocking waits for the suspend currentLocale call on the binding thread. Any
            // locale whose language is not English, such as French, maps to position 0.
            this.selectedPosition = Intrinsics.areEqual(((Locale) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CurrentLocaleCoroutineKt.currentLocale(c))).getLanguage(), new Locale("en").getLanguage()) ? 1 : 0;
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_done);
            if (imageView != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so only the selected row shows the check
                // and the other row takes no space.
                imageView.setVisibility(this.selectedPosition == position ? 0 : 8);
            }
            // A new listener on each bind captures this row's position and replaces the one left
            // from the row's previous use.
            holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Resources resources = viewGroup.getResources();
        // Rescales the resources' density to a 720 design width before inflation, so the row's
        // dimensions are converted at that scale.
        AutoSizeCompat.autoConvertDensity(resources, 720.0f, true);
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Fixed at two, matching the two positions labeled in onBindViewHolder.
        return 2;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public LanguageViewHolder(View view) {
            super(view);
        }
    }
}
