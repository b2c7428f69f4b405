/*
 * Supplies a new empty ArrayList on each call; its single shared INSTANCE lazily creates the
 * activity's list of section end indices.
 */
package com.talradex.tuntu.ui.countrycode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SectionListInit extends Lambda<List<Integer>> implements Function0<List<Integer>> {
    public static final SectionListInit INSTANCE;

    public SectionListInit() {
        super(0);
    }

    @Override
    public List<Integer> invoke() {
        return new ArrayList<>();
    }

    static {
        INSTANCE = new SectionListInit();
    }
}
