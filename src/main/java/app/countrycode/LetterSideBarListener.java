/*
 * Connects the alphabet side bar to the country list. While a letter is pressed, an overlay shows
 * that letter and the list jumps to the first item whose pinyin equals it. On release the overlay
 * is hidden again.
 */
package app.countrycode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.CountryCity;
import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;
import com.talradex.tuntu.widget.SideBar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 字母条监听
public final class LetterSideBarListener implements SideBar.LetterChangeListener {
    public final ChooseCountryCodeActivity activity;

    @Override
    public void onLetterReleased() {
        ((TextView) this.activity._$_findCachedViewById(R.id.tv_letter)).setVisibility(View.GONE);
    }

    @Override
    public void onLetterChanged(String str) {
        ((TextView) this.activity._$_findCachedViewById(R.id.tv_letter)).setVisibility(View.VISIBLE);
        ((TextView) this.activity._$_findCachedViewById(R.id.tv_letter)).setText(str);
        List<CountryCity> cities = this.activity.getCities();
        // Collects every item whose pinyin equals the letter under exact String equality; only the
        // first match is used.
        ArrayList<CountryCity> arrayList = new ArrayList<>();
        Iterator<CountryCity> it = cities.iterator();
        while (it.hasNext()) {
            CountryCity next = it.next();
            if (Intrinsics.areEqual(next.getPinyin(), str)) {
                arrayList.add(next);
            }
        }
        if (!arrayList.isEmpty()) {
            // The first match's index in the full list becomes the scroll target.
            int index = this.activity.getCities().indexOf(arrayList.get(0));
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            if (linearLayoutManager != null) {
                // An offset of 0 puts that row at the very top; with no match or no layout manager
                // yet, the list does not move.
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    public LetterSideBarListener(ChooseCountryCodeActivity activity) {
        this.activity = activity;
    }
}
