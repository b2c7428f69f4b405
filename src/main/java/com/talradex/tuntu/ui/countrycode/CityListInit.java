/*
 * Supplies a new empty ArrayList on each call; its single shared INSTANCE serves as the lazy
 * initializer for the activity's city list, which onCreate then fills.
 */
package com.talradex.tuntu.ui.countrycode;

import com.talradex.tuntu.model.CountryCity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class CityListInit extends Lambda<List<CountryCity>> implements Function0<List<CountryCity>> {
    public static final CityListInit INSTANCE;

    public CityListInit() {
        super(0);
    }

    @Override
    public List<CountryCity> invoke() {
        return new ArrayList<>();
    }

    static {
        INSTANCE = new CityListInit();
    }
}
