/*
 * Callback for a chosen list position on the country-code screen. It looks up that item's code and
 * returns it to the caller as the "country_code" extra with result code -1. It then starts a
 * background save and finishes the activity.
 */
package app.countrycode;

import android.app.Activity;
import android.content.Intent;

import com.talradex.tuntu.model.CountryCity;
import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

// 选择国家
public final class CountryPickLambda extends Lambda implements Function1 {
    public final ChooseCountryCodeActivity activity;

    @Override
    public Object invoke(Object obj) {
        int p1 = ((Number) obj).intValue();
        Activity hostActivity = this.activity;
        Intent data = new Intent();
        CityAdapter adapter = this.activity.adapter;
        List<CountryCity> cities;
        CountryCity city;
        Integer code;
        // A null adapter, list or item leaves the extra null, and a position past the end of the
        // list makes get throw.
        if (adapter != null && (cities = adapter.cities) != null && (city = cities.get(p1)) != null) {
            code = city.getCode();
        } else {
            code = null;
        }
        data.putExtra("country_code", code);
        hostActivity.setResult(-1, data);
        // The save is given the position p1 and runs asynchronously; finish() on the next line
        // does not wait for it.
        ExtKt.launch(c -> SaveCountryCodeSuspendKt.saveCountryCode(this.activity, p1, c));
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public CountryPickLambda(ChooseCountryCodeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
