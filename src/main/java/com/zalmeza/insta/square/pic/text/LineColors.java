package com.zalmeza.insta.square.pic.text;

/**
 * The pickers' palette.
 */
public class LineColors {
    public static int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA};
}
