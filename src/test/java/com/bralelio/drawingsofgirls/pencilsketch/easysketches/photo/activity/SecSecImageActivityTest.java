/*
 * Robolectric tests for the sketch editor. `open` writes a light 200x150 picture with a red block
 * on the left and a blue block on the right, then starts the editor with an optional orientation.
 * `waitFor` pumps the main looper and draws the window whenever it is dirty, so the animated
 * reveal advances. `shown`, `pixels` and `clickRow` read the displayed result and tap filter-strip
 * rows. Tests compare the displayed bitmap pixel for pixel with the same filter run directly, then
 * check saving, style previews, tint, colour, strength, an effect's sliders and one GL frame,
 * recreation, and a missing file. The static `sketchDone` flag is the shared signal that a reveal
 * has ended.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSecCSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecUtil;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecChawlkEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMyMainEffect;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.ActivityHandlerSec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecSecImageActivityTest {
    /**
     * Gives each test its own picture file, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so a test can rebuild the same activity with `recreate()`.
     */
    private ActivityController<SecSecImageActivity> controller;

    /** A 200x150 light picture, turned by orientation, with a red and a blue block, opened in the editor. */
    private SecSecImageActivity open(Float orientation) throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(240, 225, 170));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 20, 20));
        // Red block spans x 20 to 90, the blue one x 110 to 180, both y 20 to 130. The colour
        // check samples (150, 75), inside the blue block.
        canvas.drawRect(20, 20, 90, 130, paint);
        paint.setColor(Color.rgb(20, 20, 200));
        canvas.drawRect(110, 20, 180, 130, paint);
        File file = tmp.newFile("picture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        controller = Robolectric.buildActivity(SecSecImageActivity.class, new Intent().putExtra("path", file.getPath()).putExtra("orientation", orientation));
        return controller.setup().get();
    }

    /**
     * Lets worker threads finish and main-looper posts run, drawing the window when a view has
     * asked for a frame, as a device does (the reveal advances one step per draw).
     */
    private static int waitFor(SecSecImageActivity a, Callable<Boolean> done) throws Exception {
        // An offscreen 480x800 canvas receives every drawn frame.
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        int frames = 0;
        // Up to 4000 rounds of idle, optional draw and a 2 ms sleep. The round count is returned
        // so a caller can check a full reveal ran, e.g. more than 400 rounds.
        for (; frames < 4000 && !done.call(); frames++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Draws only when a view invalidated itself, so each requested frame advances the
            // reveal once.
            if (a.getWindow().getDecorView().isDirty()) {
                a.getWindow().getDecorView().draw(screen);
            }
            Thread.sleep(2);
        }
        assertTrue(done.call());
        return frames;
    }

    private static Bitmap shown(SecSecImageActivity a) {
        // Casting assumes the image view holds a `BitmapDrawable`.
        return ((BitmapDrawable) a.sec_imageView.getDrawable()).getBitmap();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride equals the width, so pixel (x, y) sits at index y * width + x, e.g. (150, 75) at
        // 75 * 200 + 150.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static void clickRow(SecSecImageActivity a, int row) {
        RecyclerView strip = a.findViewById(R.id.filter_recycler);
        strip.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the strip at 480x80 after scrolling makes the row's view holder
        // exist. Without a layout, `findViewHolderForAdapterPosition` would return null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 80);
        strip.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void revealsPencilSketchThenSaves() throws Throwable {
        SecSecImageActivity a = open(null);
        Bitmap picture = a.sec_bitmap;
        // Before the reveal ends a strip click only toasts.
        clickRow(a, 1);
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        // The click left the emboss state at -1 and the original bitmap object still displayed.
        assertEquals(-1, a.sec_emboss);
        assertSame(picture, shown(a));

        waitFor(a, () -> SecSecImageActivity.sketchDone);
        assertEquals(View.GONE, a.sec_blurView.getVisibility());
        // The same sketch filter, run directly on the original picture with a fresh handler, must
        // match the display exactly.
        Bitmap expected = new SecSketchFilter(a, new ActivityHandlerSec(a, a)).getSketchFromBH(picture);
        assertArrayEquals(pixels(expected), pixels(shown(a)));
        assertEquals(200, shown(a).getWidth());
        assertEquals(150, shown(a).getHeight());

        a.findViewById(R.id.btn_save).performClick();
        // Takes the first file in the picture folder as the saved JPEG.
        File[] saved = new File(SecUtil.Companion.getPictureHome()).listFiles();
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, jpeg.getWidth());
        assertEquals(150, jpeg.getHeight());
        // The bitmap kept as final is the very object on screen.
        assertSame(shown(a), SecUtil.Companion.getFinalBitmap());
    }

    @Test
    public void stylesComicColoursAndStrength() throws Throwable {
        SecSecImageActivity a = open(null);
        waitFor(a, () -> SecSecImageActivity.sketchDone);
        int[] pencil = pixels(shown(a));
        a.findViewById(R.id.btn_styles).performClick();
        // The previews appear asynchronously, so the test waits for the third one to exist.
        waitFor(a, () -> a.findViewById(R.id.filter3) != null);
        // The third preview is Comic: applied like its strip row, then the previews close.
        a.findViewById(R.id.filter3).performClick();
        waitFor(a, () -> a.sec_blurView.getVisibility() == View.VISIBLE);
        // A second reveal runs its whole course again (400 wandering frames, then the sweep).
        assertTrue(waitFor(a, () -> SecSecImageActivity.sketchDone) > 400);
        // Previews have closed, and the selection moved from row 0 to row 2.
        assertNull(a.findViewById(R.id.filter3));
        assertTrue(a.sec_filterInfos.get(2).isSelected());
        assertFalse(a.sec_filterInfos.get(0).isSelected());
        int[] comic = pixels(new SecSecCSketchFilter(a, new ActivityHandlerSec(a, a)).getSketchFromBH(a.sec_bitmap));
        // Comic must differ from pencil, or the comparison below would prove nothing.
        assertFalse(Arrays.equals(pencil, comic));
        assertArrayEquals(comic, pixels(shown(a)));

        // JSON colour 0 is #FF0000: grey g becomes (255, g, g), white paper stays white.
        clickRow(a, 1);
        int[] red = pixels(shown(a));
        for (int i = 0; i < comic.length; i++) {
            int g = Color.green(comic[i]);
            // Red forced to 255, green and blue copied from comic's green. For example, grey 128
            // becomes (255, 128, 128) and white 255 stays (255, 255, 255).
            assertEquals(Color.rgb(255, g, g), red[i]);
        }
        // Colour: the lines take the photo's colours (the blue block), paper stays white.
        a.findViewById(R.id.btn_colour).performClick();
        Bitmap coloured = shown(a);
        int line = coloured.getPixel(150, 75);
        // The comic pixel here is dark, so it is a line and not paper.
        assertTrue(Color.red(comic[75 * 200 + 150]) < 0x50);
        // After colouring, that line pixel is blue-dominant by more than 100.
        assertTrue(Color.blue(line) > Color.red(line) + 100);
        assertEquals(Color.WHITE, coloured.getPixel(5, 5));
        // Strength 0 leaves only the photo.
        ((SeekBar) a.findViewById(R.id.strength_bar)).setProgress(0);
        // At zero strength the display equals the original picture pixel for pixel.
        assertArrayEquals(pixels(a.sec_bitmap), pixels(shown(a)));
    }

    @Test
    public void effectRowFillsSlidersAndRenders() throws Exception {
        SecSecImageActivity a = open(90f);
        // Orientation 90 turns the 200x150 picture into 150 wide.
        assertEquals(150, a.sec_bitmap.getWidth());
        waitFor(a, () -> SecSecImageActivity.sketchDone);
        // Row 13 is entry 9, type 12: SecChawlkEffectSec, whose filter reads three keys.
        clickRow(a, 13);
        assertTrue(a.sec_effect instanceof SecChawlkEffectSec);
        LinearLayout sliders = a.findViewById(R.id.settings_layout);
        // One slider row per key the chalk filter reads.
        assertEquals(3, sliders.getChildCount());
        ((SeekBar) sliders.getChildAt(0).findViewById(R.id.seekbar)).setProgress(4);
        // Progress 4 reaches the filter as brightness 4, within 0.01.
        assertEquals(4f, a.sec_effect.getSec_filter().getParameter(SecMyMainEffect.MY_BRIGHTNESS), 0.01f);

        // One GL frame: the picture goes through the filter into the image view.
        Bitmap sketch = shown(a);
        // The renderer callbacks are driven directly with a null GL and a 1x1 surface. The idle
        // afterwards runs the main-looper post that swaps the image.
        a.sec_pipeline.onSurfaceCreated(null, null);
        a.sec_pipeline.onSurfaceChanged(null, 1, 1);
        a.sec_pipeline.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(sketch, shown(a));
        // 150x200 matches the turned picture, not the surface size.
        assertEquals(150, shown(a).getWidth());
        assertEquals(200, shown(a).getHeight());
    }

    @Test
    public void recreatedWithStylesAndPhotoDialogOpen() throws Exception {
        SecSecImageActivity a = open(null);
        waitFor(a, () -> SecSecImageActivity.sketchDone);
        // A save and an open previews dialog are both in place when the activity is recreated.
        a.findViewById(R.id.btn_save).performClick();
        a.findViewById(R.id.btn_styles).performClick();
        waitFor(a, () -> a.findViewById(R.id.filter3) != null);

        // `recreate()` destroys and rebuilds the activity, so `b` is a new instance that runs its
        // own reveal.
        SecSecImageActivity b = controller.recreate().get();
        waitFor(b, () -> SecSecImageActivity.sketchDone);
        // The restored previews still pick a style and close.
        b.findViewById(R.id.filter3).performClick();
        waitFor(b, () -> b.findViewById(R.id.filter3) == null);
    }

    @Test
    public void missingPictureFinishes() {
        // Only `create()` runs, because the editor finishes during `onCreate` when the file is
        // absent.
        SecSecImageActivity a = Robolectric.buildActivity(SecSecImageActivity.class,
                new Intent().putExtra("path", tmp.getRoot() + "/none.jpg")).create().get();
        assertTrue(a.isFinishing());
        assertEquals("Invalid image path.", ShadowToast.getTextOfLatestToast());
    }
}
