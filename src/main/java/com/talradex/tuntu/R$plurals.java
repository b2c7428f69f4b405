/*
 * Holds one plural-resource ID as a compile-time int in a final class with no public constructor.
 */
package com.talradex.tuntu;

public final class R$plurals {
    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 2131689472;
}
