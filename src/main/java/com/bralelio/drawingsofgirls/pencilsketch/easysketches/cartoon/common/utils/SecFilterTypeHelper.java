/*
 * Maps each filter type number to the drawable id the filter strip shows as its thumbnail, through
 * one switch with no state.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.cartoon.common.utils;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;

/**
 * Thumbnail of each filter type. 0 and 4 to 8 are the sketch styles, 9 to 12 and 14 to 31 the
 * effects in class name order; 1, 2, 3 and 13 are hidden dividers and get the first thumbnail.
 */
public class SecFilterTypeHelper {

    /**
     * A number outside 0 to 31, negative ones included, falls through to default as well, so a new
     * filter type with no case of its own shows the pencil thumbnail rather than failing.
     */
    public static int FilterType2Thumb(int filterType) {
        switch (filterType) {
            case 4: return R.drawable.thumb_pencil2;
            case 5: return R.drawable.thumb_comic;
            case 6: return R.drawable.thumb_colour_pencil;
            case 7: return R.drawable.thumb_colour_pencil2;
            case 8: return R.drawable.thumb_photo;
            case 9: return R.drawable.thumb_beauty;
            case 10: return R.drawable.thumb_c1_pencil;
            case 11: return R.drawable.thumb_c2_sketch;
            case 12: return R.drawable.thumb_chawlk;
            case 14: return R.drawable.thumb_dark;
            case 15: return R.drawable.thumb_doller;
            case 16: return R.drawable.thumb_edge_style;
            case 17: return R.drawable.thumb_effect_com;
            case 18: return R.drawable.thumb_mark;
            case 19: return R.drawable.thumb_micheal;
            case 20: return R.drawable.thumb_movie_poster;
            case 21: return R.drawable.thumb_pt;
            case 22: return R.drawable.thumb_paint_me;
            case 23: return R.drawable.thumb_prisma4_2;
            case 24: return R.drawable.thumb_prisma4;
            case 25: return R.drawable.thumb_prisma_edge;
            case 26: return R.drawable.thumb_prisma;
            case 27: return R.drawable.thumb_prisma_noise;
            case 28: return R.drawable.thumb_my_cross;
            case 29: return R.drawable.thumb_sketch_color;
            case 30: return R.drawable.thumb_sub_pencil;
            case 31: return R.drawable.thumb_temprature;
            // Reached by 0, by the dividers and by any unlisted value; for example
            // FilterType2Thumb(13) and FilterType2Thumb(99) both return thumb_pencil.
            default: return R.drawable.thumb_pencil;
        }
    }
}
