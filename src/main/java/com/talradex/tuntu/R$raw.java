/*
 * Holds one raw-resource ID as a compile-time int in a final class with no public constructor.
 */
package com.talradex.tuntu;

public final class R$raw {
    private R$raw() {
    }

    public static final int keep = 2131755008;
}
