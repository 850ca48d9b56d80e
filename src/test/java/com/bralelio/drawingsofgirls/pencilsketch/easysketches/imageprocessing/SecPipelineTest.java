package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecOldStyleFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMyMainEffect;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.blend.SecDarkenBlendFilterSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.SecImageResourceInput;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.SecBitmapOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives effects through the pipeline's own frame methods; GLES20 draws nothing here, so the
 * checks are on the Java graph: when and at which size SecBitmapOutput delivers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecPipelineTest {
    private static final String FILTERS = "com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Bitmap> delivered = new ArrayList<>();
    private final SecFastImageProcessingPipeline pipeline = new SecFastImageProcessingPipeline();
    private final SecFastImageProcessingView view = new SecFastImageProcessingView(context);

    private SecImageResourceInput input(int w, int h) {
        return new SecImageResourceInput(view, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    private void frame() {
        pipeline.onDrawFrame(null);
    }

    /**
     * Each frame yields exactly one bitmap of the input's size: a multi-input filter drawing
     * before all its inputs arrived (or once per input) would change the count. Runs the 22
     * SecMyMainEffect effects and the old-style group (pattern from SecNoDarkEffSec).
     */
    @Test
    public void wholeEffectsDeliverOneBitmapPerFrameAtInputSize() throws Exception {
        List<SecBasicFilter> effects = new ArrayList<>();
        for (File f : new File("src/main/java/" + FILTERS.replace('.', '/')).listFiles()) {
            Class<?> c = Class.forName(FILTERS + "." + f.getName().replace(".java", ""));
            if (SecMyMainEffect.class.isAssignableFrom(c) && c != SecMyMainEffect.class) {
                Constructor<?> ctor = c.getConstructors()[0];
                SecMyMainEffect effect = (SecMyMainEffect) (ctor.getParameterCount() == 0
                        ? ctor.newInstance() : ctor.newInstance(context));
                effects.add(effect.getNewFilter(context));
            }
        }
        assertEquals(22, effects.size());
        effects.add(new SecOldStyleFilterSecSec(context, R.drawable.darklines, 4));
        for (SecBasicFilter effect : effects) {
            delivered.clear();
            SecImageResourceInput input = input(40, 30);
            input.addTarget(effect);
            effect.addTarget(new SecBitmapOutput(delivered::add));
            pipeline.addRootRenderer(input);
            pipeline.onSurfaceCreated(null, null);
            pipeline.onSurfaceChanged(null, 40, 30);
            frame();
            assertEquals(0, delivered.size());
            pipeline.startRendering();
            frame();
            frame();
            assertEquals(effect.getClass().getSimpleName(), 2, delivered.size());
            assertEquals(40, delivered.get(1).getWidth());
            assertEquals(30, delivered.get(1).getHeight());

            // A new picture of another size flows through at its own size.
            input.setImage(Bitmap.createBitmap(16, 24, Bitmap.Config.ARGB_8888));
            frame();
            assertEquals(16, delivered.get(2).getWidth());
            assertEquals(24, delivered.get(2).getHeight());
            pipeline.pauseRendering();
            pipeline.removeRootRenderer(input);
            effect.destroy();
        }
    }

    /**
     * A blend waits for both registered inputs and draws at slot 0's size, whatever order they
     * arrive in; an unregistered source is ignored.
     */
    @Test
    public void blendWaitsForEveryInputAndTakesSlotZeroSize() {
        SecImageResourceInput first = input(40, 30);
        SecImageResourceInput second = input(10, 10);
        SecImageResourceInput stranger = input(5, 5);
        SecDarkenBlendFilterSecSec blend = new SecDarkenBlendFilterSecSec();
        first.addTarget(blend);
        second.addTarget(blend);
        stranger.addTarget(blend);
        blend.registerFilterLocation(first, 0);
        blend.registerFilterLocation(second, 1);
        blend.addTarget(new SecBitmapOutput(delivered::add));
        pipeline.startRendering();

        pipeline.addRootRenderer(first);
        pipeline.addRootRenderer(stranger);
        frame();
        frame();
        assertEquals(0, delivered.size());

        pipeline.removeRootRenderer(first);
        pipeline.addRootRenderer(second);
        frame();
        assertEquals(1, delivered.size());
        assertEquals(40, delivered.get(0).getWidth());
        assertEquals(30, delivered.get(0).getHeight());

        // The round starts over: second alone is not enough.
        frame();
        assertEquals(1, delivered.size());
    }
}
