/*
 * Orders CountryCity entries by natural String order of their pinyin through compareValues, which
 * places a null value before any non-null one.
 */
package com.talradex.tuntu.ui.countrycode;

import com.talradex.tuntu.model.CountryCity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CityPinyinComparator<T> implements Comparator<CountryCity> {
    public CityPinyinComparator() {
    }

    @Override
    public final int compare(CountryCity o1, CountryCity o2) {
        return ComparisonsKt.compareValues(o1.getPinyin(), o2.getPinyin());
    }
}
