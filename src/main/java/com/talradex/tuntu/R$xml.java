/*
 * Holds twelve compile-time int IDs for XML resources in a final class with no public constructor.
 * The values run from 2132017152 to 2132017163 and rise in byte-wise name order.
 */
package com.talradex.tuntu;

public final class R$xml {
    private R$xml() {
    }

    public static final int bd_file_paths = 2132017152;

    public static final int file_paths = 2132017153;

    public static final int gdt_file_path = 2132017154;

    public static final int image_share_filepaths = 2132017155;

    public static final int mb_provider_paths = 2132017156;

    public static final int network_security_config = 2132017157;

    public static final int pangle_file_paths = 2132017158;

    /**
     * standalone_badge precedes its longer forms because it is their prefix, and the _gravity_
     * names come before _offset because 'g' is lower than 'o'.
     */
    public static final int standalone_badge = 2132017159;

    public static final int standalone_badge_gravity_bottom_end = 2132017160;

    public static final int standalone_badge_gravity_bottom_start = 2132017161;

    public static final int standalone_badge_gravity_top_start = 2132017162;

    public static final int standalone_badge_offset = 2132017163;
}
