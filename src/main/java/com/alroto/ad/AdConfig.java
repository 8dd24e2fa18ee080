/*
 * Static ad configuration tables: five placement key strings, two empty int arrays, five
 * three-element int rows in placementSlots, and a one-element adIds array.
 */
package com.alroto.ad;

public final class AdConfig {
	public static final String[] placementKeys = {
		"kk_ad_first", "kk_ad_second", "kk_ad_third",
		"kk_shuffle", "kk_apppick_gams"
	};

	public static final int[] emptyIds = {};
	public static final int[] emptyCounts = {};

    public static final int[][] placementSlots = {
        new int[]{2, 1, 4},
        new int[]{3, 0, 4},
        new int[]{3, 1, 4},
        new int[]{1, 0, 4},
        new int[]{0, 2, 3}
    };

	public static final int[] adIds = {8082};
}
