/*
 * Appends each string it receives to the builder given at construction and adds no separator, so
 * the lines "[1," and "2]" join as "[1,2]".
 */
package com.talradex.tuntu.ui.countrycode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CapturedBuilderAppender extends Lambda<Unit> implements Function1<String, Unit> {
    public final StringBuilder builder;

    public CapturedBuilderAppender(StringBuilder builder) {
        super(1);
        this.builder = builder;
    }

    @Override
    public Unit invoke(String line) {
        this.builder.append(line);
        return Unit.INSTANCE;
    }
}
