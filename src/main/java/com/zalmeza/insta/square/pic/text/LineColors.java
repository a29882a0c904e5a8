package com.zalmeza.insta.square.pic.text;

/**
 * The pickers' palette. The editor's pickers start on the second colour, white, the first border's.
 */
public class LineColors {
    /**
     * Opaque ARGB values; reordering would move white from index 1.
     */
    public static int[] colors = {0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA};
}
