/*
 * Maps the keys 1 to 5 to image file names; key 2 maps to the name with no suffix.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import java.util.HashMap;

final class LineHelper_2 extends HashMap<Integer, String> {
    LineHelper_2() {
        put(1, "line2_1.png");
        put(2, "line2.png");
        put(3, "line2_3.png");
        put(4, "line2_4.png");
        put(5, "line2_5.png");
    }
}
