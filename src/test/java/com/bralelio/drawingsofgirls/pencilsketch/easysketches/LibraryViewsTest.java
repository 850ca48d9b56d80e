/*
 * Robolectric checks, with native graphics, that drive five library views through real drawing and
 * synthetic finger events, then read pixels, view properties or a callback count. The ev helper
 * builds a multi-finger MotionEvent whose pointer ids match their indices. assertRgb compares
 * colour channels with a slack of 2 to absorb rounding in the filter maths. Each test makes its
 * own views, so only the application context is shared between them.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.SecFlipAnimationX;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.SecFlipAnimationY;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.SecSandboxView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.SecBlurView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.SecCollageView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecMultiTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The library-only views: colour balance, sandbox drag/pinch/twist, multi-touch pinch, flips, reveal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryViewsTest {
    /**
     * ACTION_POINTER_DOWN (5) with pointer index 1 packed into the index bits (1 << 8), giving
     * 0x105: the second finger going down while the first stays.
     */
    private static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Fingers with ids 0, 1, ... at the given x, y pairs. */
    private static MotionEvent ev(int action, float... xy) {
        // Coordinates come in x, y pairs, so eight floats give four fingers and an odd trailing
        // value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            // Id equals index, which DOWN2 relies on when it names the new finger by index 1.
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
            pc[i].pressure = 1;
        }
        // Down and event times are both 0, the precisions are 1 and the other fields are 0; the
        // touchscreen source makes these finger input.
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Each channel may differ by up to 2 from the expected value.
     */
    private static void assertRgb(int r, int g, int b, int pixel) {
        assertEquals("r", r, Color.red(pixel), 2);
        assertEquals("g", g, Color.green(pixel), 2);
        assertEquals("b", b, Color.blue(pixel), 2);
    }

    @Test
    public void collageViewAppliesBalanceToPixels() {
        // A uniform 4 by 4 image, so pixel (1, 1) stands for every pixel.
        Bitmap src = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(200, 100, 50));
        SecCollageView view = new SecCollageView(ctx);
        // Red 200 traces as 1 - (55/255)^2 ≈ 0.953, times 255 ≈ 243; green 100 gives 1 -
        // (155/255)^2 ≈ 0.63, about 161; blue 50 gives about 90.
        view.setImageBitmap(src);
        // Neutral filters: the image screened over itself, 1 - (1 - c)^2.
        assertRgb(243, 161, 90, view.getFilteresBitmap().getPixel(1, 1));

        // Grey 0.213*200 + 0.715*100 + 0.072*50 ≈ 117.7; screening 18 over 118 gives 1 -
        // (237/255)(137/255) ≈ 0.50, about 128 in every channel.
        view.setSaturation(0);
        view.setBrightness(-100);
        // Grey 118 (0.213 R + 0.715 G + 0.072 B) screened with 118 - 100 = 18.
        assertRgb(128, 128, 128, view.getFilteresBitmap().getPixel(1, 1));
    }

    @Test
    public void sandboxDragMovesAndPinchScalesAndTwistsTheBitmap() {
        // 20 by 10 picture whose left 10 by 10 square is red and right half blue, so its turn can
        // be read from where the red lands.
        Bitmap src = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) src.setPixel(x, y, Color.RED);
        SecSandboxView view = new SecSandboxView(ctx, src);
        view.layout(0, 0, 200, 200);
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // One frame is drawn before any touch, on a view laid out at 200 by 200.
        view.draw(new Canvas(out));

        // One finger drags 30 right and 20 down, from (100, 100) to (130, 120).
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 120));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 130, 120));
        // Two fingers 40 apart spread to 80: twice the size about the dragged centre (130, 120).
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 110, 120));
        // The two fingers start 40 apart on y = 120 and the move puts them 80 apart, a ratio of 2.
        view.dispatchTouchEvent(ev(DOWN2, 110, 120, 150, 120));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 110, 120, 190, 120));
        // Clearing to 0 makes every pixel the picture no longer covers read 0 instead of the
        // previous frame.
        out.eraseColor(0);
        view.draw(new Canvas(out));
        assertEquals(0, out.getPixel(100, 100));
        // The probes fit a doubled picture spanning x 110 to 150 and y 110 to 130, red left of x
        // 130: (113, 113) is red, (147, 127) blue, (100, 100) outside.
        assertEquals(Color.RED, out.getPixel(113, 113));
        assertEquals(Color.BLUE, out.getPixel(147, 127));

        // The finger line turns 90 degrees clockwise, so does the picture: red half on top.
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 150, 80, 150, 160));
        out.eraseColor(0);
        view.draw(new Canvas(out));
        // Turned, the 20 by 40 picture spans x 120 to 140 and y 100 to 140, so (147, 127) now
        // falls outside it.
        assertEquals(Color.RED, out.getPixel(130, 103));
        assertEquals(Color.BLUE, out.getPixel(130, 137));
        assertEquals(0, out.getPixel(147, 127));
    }

    @Test
    public void multiTouchPinchScalesViewWithinBounds() {
        FrameLayout parent = new FrameLayout(ctx);
        View child = new View(ctx);
        // The 100 by 100 child sits at the parent's top-left, so touches at x 30 and 70, y 50 land
        // on it and the parent hands both fingers to it.
        parent.addView(child, new FrameLayout.LayoutParams(100, 100));
        SecMultiTouchListener listener = new SecMultiTouchListener();
        // Caps the pinch scale at 2.
        listener.secmaximumScale = 2f;
        child.setOnTouchListener(listener);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);

        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 30, 50));
        parent.dispatchTouchEvent(ev(DOWN2, 30, 50, 70, 50));
        // The span grows from 40 to 50, a scale of 50 / 40 = 1.25.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 25, 50, 75, 50));
        assertEquals(1.25f, child.getScaleX(), 0.01f);
        // The finger span counts from the pinch's start, not compounded per step: 60 / 40.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 20, 50, 80, 50));
        assertEquals(1.5f, child.getScaleY(), 0.01f);
        // 3x is asked for, the listener's maximum 2 is kept; the pinch centre does not drag the view.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, -10, 50, 110, 50));
        assertEquals(2f, child.getScaleX(), 0.01f);
        assertEquals(0f, child.getTranslationX(), 0.5f);
        // Both fingers stay on y = 50, so the angle between them never changes and the rotation
        // must stay 0.
        assertEquals(0f, child.getRotation(), 0.5f);
    }

    @Test
    public void flipsShowOnlyTheIncomingViewFromTheMidpoint() {
        // The same checks run for the horizontal and the vertical flip.
        for (boolean vertical : new boolean[]{false, true}) {
            View from = new View(ctx);
            View to = new View(ctx);
            to.setVisibility(View.GONE);
            Animation flip = vertical ? new SecFlipAnimationY(from, to) : new SecFlipAnimationX(from, to);
            // Width, height and parent size are all 100.
            flip.initialize(100, 100, 100, 100);
            flip.setStartTime(0);
            // Asks for the state 250 ms after a start at 0; the asserts expect the two views to
            // have swapped visibility by then.
            flip.getTransformation(250, new Transformation());
            assertEquals(View.GONE, from.getVisibility());
            assertEquals(View.VISIBLE, to.getVisibility());
        }
    }

    /** The reveal redraws itself until its sweep passes the bottom, then reports once and stops. */
    @Test
    public void revealReportsOnceAndStopsRedrawing() {
        SecBlurView view = new SecBlurView(ctx);
        // A one-element array lets the lambda count calls.
        int[] done = {0};
        view.setSec_Sec_sketchCompleteCallback(bitmap -> done[0]++);
        Bitmap result = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // As Android does, a frame is drawn only when the view has asked for one; a second reveal
        // starts where the first one ended.
        for (int reveal = 1; reveal <= 2; reveal++) {
            // Each round hands the view a fresh mutable copy of the result together with the
            // result itself, and lays it out again.
            view.setSketchBitmaps(result.copy(Bitmap.Config.ARGB_8888, true), result);
            view.layout(0, 0, 20, 20);
            // A frame is drawn only while the view is still dirty; 2000 frames bound the loop
            // should it keep asking for frames.
            for (int frame = 0; frame < 2000 && view.isDirty(); frame++) {
                view.draw(canvas);
            }
            // The count equals the round number, so each reveal reports exactly once.
            assertEquals(reveal, done[0]);
            assertFalse(view.isDirty());
        }
    }
}
