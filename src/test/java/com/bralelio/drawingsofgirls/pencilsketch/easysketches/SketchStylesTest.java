/*
 * Checks sketch styles against a made-up photo: a light ground of luminance 244 with an orange
 * square of luminance 146. Row 80 crosses the square's edges at x 50 and 149, so outline runs a
 * style, finds the darkest pixel of that row and requires it to be clearly darker than both the
 * square's middle (x 100) and the ground (x 10). The remaining tests cover the plain filter
 * helper, the sketch level, the threshold and Porter-Duff merging. Every style shares one activity
 * and one handler.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.ActivityHandlerSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.BitmapHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.GalleryFileSizeHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.SecondSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ThresoldHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchStylesTest {
    private static final int W = 200, H = 160;
    /**
     * Built with get() alone, so the activity goes through no lifecycle callbacks.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final ActivityHandlerSec handler = new ActivityHandlerSec(activity, activity);

    /** A light ground with an orange square from (50,40) to (150,120). */
    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(245, 245, 240));
        for (int x = 50; x < 150; x++) {
            for (int y = 40; y < 120; y++) {
                b.setPixel(x, y, Color.rgb(220, 130, 40));
            }
        }
        return b;
    }

    private static int lum(int c) {
        // Weights in thousandths with integer division: the ground gives 244430 / 1000 = 244.
        return (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }

    private static int[] row(Bitmap b, int y) {
        int[] px = new int[b.getWidth()];
        // Reads one full row, with the width as stride.
        b.getPixels(px, 0, b.getWidth(), 0, y, b.getWidth(), 1);
        return px;
    }

    /**
     * Runs style on the photo; checks the size and that the darkest pixel of row 80 (which crosses
     * the square's edges) is clearly darker than the square's middle and the ground. Returns that
     * row with the darkest pixel put first.
     */
    private int[] outline(BitmapHelper style) throws Throwable {
        String name = style.getClass().getSimpleName();
        Bitmap out = style.getSketchFromBH(photo());
        assertEquals(name, W, out.getWidth());
        assertEquals(name, H, out.getHeight());
        int[] px = row(out, 80);
        // Starting from white, any darker pixel replaces it; on a tie the strict < keeps the first
        // one found.
        int edge = Color.WHITE;
        for (int c : px) {
            edge = lum(c) < lum(edge) ? c : edge;
        }
        // The darker of the two flat areas sets the bar the edge must beat.
        int flat = Math.min(lum(px[100]), lum(px[10]));
        // The edge must be more than 20 levels darker; the message prints both values on failure.
        assertTrue(name + ": edge " + lum(edge) + ", flat " + flat, lum(edge) + 20 < flat);
        // The edge is copied into slot 0, over the ground pixel at x 0, so callers find it there.
        px[0] = edge;
        return px;
    }

    @Test
    public void greyStylesDrawTheOutlineInGrey() throws Throwable {
        for (BitmapHelper style : new BitmapHelper[]{new SecSketchFilter(activity, handler),
                new SecSketchFilter2(activity, handler), new SecSecCSketchFilter(activity, handler)}) {
            for (int c : outline(style)) {
                // Grey means red, green and blue are equal in every pixel of the row, the edge
                // included.
                assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
            }
        }
    }

    @Test
    public void colourStylesDrawTheOutlineInTheShapesHue() throws Throwable {
        for (BitmapHelper style : new BitmapHelper[]{new SecSketchColorFilter(activity, handler),
                new SecSketchColorFilter2(activity, handler)}) {
            int edge = outline(style)[0];
            // The orange square has red 220 > green 130 > blue 40, and the edge must keep that
            // order.
            assertTrue(Color.red(edge) > Color.green(edge) && Color.green(edge) > Color.blue(edge));
        }
    }

    @Test
    public void filterHelperGivesBackThePhotosPixels() {
        Bitmap photo = photo();
        Bitmap out = new SecFilterHelper(activity, handler).getSketchFromBH(photo);
        // Rows 0, 20, ..., 140 must match the photo pixel for pixel.
        for (int y = 0; y < H; y += 20) {
            assertArrayEquals(row(photo, y), row(out, y));
        }
    }

    @Test
    public void higherSketchLevelDrawsBroaderLines() {
        int[] dark = new int[2];
        for (int i = 0; i < 2; i++) {
            SecondSketchFilter filter = new SecondSketchFilter();
            // Levels 1 and 5 are compared.
            filter.getSimpleSketchValue(1 + 4 * i);
            for (int c : row(filter.getSimpleSketch(photo()), 80)) {
                // Counts the pixels in row 80 whose luminance is under 250.
                dark[i] += lum(c) < 250 ? 1 : 0;
            }
        }
        assertTrue(dark[0] + " vs " + dark[1], dark[0] > 0 && dark[1] > dark[0]);
    }

    @Test
    public void thresholdIsWhiteFromTheValueUp() {
        Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        b.setPixel(0, 0, Color.rgb(100, 100, 100));
        b.setPixel(1, 0, Color.rgb(99, 99, 99));
        ThresoldHelper th = new ThresoldHelper();
        th.setThresholdValue(100);
        // Grey 100 meets the value 100 and turns white; 99 falls below and turns black.
        assertArrayEquals(new int[]{Color.WHITE, Color.BLACK}, row(th.getThresholdBitmap(b), 0));
    }

    @Test
    public void mergeCoversAllOfTheSecondBitmapAndLeavesTheFirst() {
        Bitmap src = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(255, 128, 0));
        Bitmap dst = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        dst.eraseColor(Color.rgb(200, 200, 200));
        // The 2 by 2 source is multiplied over the whole 6 by 4 destination: 200 times 255/255 =
        // 200, 200 times 128/255 ≈ 100, 200 times 0 = 0.
        GalleryFileSizeHelper.mergeBitmapWithPorterMode(src, dst, PorterDuff.Mode.MULTIPLY);
        // The source keeps its own colour.
        assertEquals(Color.rgb(255, 128, 0), src.getPixel(1, 1));
        for (int c : row(dst, 3)) {
            assertEquals(200, Color.red(c), 1);
            assertEquals(100, Color.green(c), 1);
            assertEquals(0, Color.blue(c));
        }
    }
}
