/*
 * Reads and writes slider values on group filters through getParameter and setParameter, keyed by
 * SecMyMainEffect constants. A filter that has no branch for a key reads it back as 0, while
 * forwarded keys pass through the basic filter's slider mapping and come back as the slider value.
 * Reflection then reads private fields on the stage filters the groups hold, so the tests can see
 * what a slider sends on to each stage.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Slider values through the group filters whose set/getParameter branch per key.
 */
@RunWith(RobolectricTestRunner.class)
public class SecGroupParameterTest {
    /**
     * Slack for the float rounding in the slider mappings.
     */
    private static final float EPS = 1e-4f;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prisma4MapsEachKeyAndReadsUnknownAsZero() {
        SecPrisma4FilterSecSec prisma = new SecPrisma4FilterSecSec(context, R.drawable.blackstroes, 8);
        // Defaults: saturation 1.3, levels 5, dark 0.35, sharpness 2.
        assertEquals(13f, prisma.getParameter(SecMyMainEffect.MY_SATURATION), EPS);
        assertEquals(2f, prisma.getParameter(SecMyMainEffect.MY_LEVELS), EPS);
        assertEquals(6f, prisma.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);
        assertEquals(2f, prisma.getParameter(SecMyMainEffect.MY_CONTRAST), EPS);

        prisma.setParameter(SecMyMainEffect.MY_SATURATION, 7f);
        // A fractional level loses its fraction, so 2.7 reads back as 2.
        prisma.setParameter(SecMyMainEffect.MY_LEVELS, 2.7f);
        prisma.setParameter(SecMyMainEffect.MY_BRIGHTNESS, 10f);
        prisma.setParameter(SecMyMainEffect.MY_CONTRAST, 4f);
        // Gamma has no branch here, so setting 9 is dropped and it reads 0.
        prisma.setParameter(SecMyMainEffect.MY_GAMMA, 9f);
        assertEquals(7f, prisma.getParameter(SecMyMainEffect.MY_SATURATION), EPS);
        assertEquals(2f, prisma.getParameter(SecMyMainEffect.MY_LEVELS), EPS);
        assertEquals(10f, prisma.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);
        assertEquals(4f, prisma.getParameter(SecMyMainEffect.MY_CONTRAST), EPS);
        assertEquals(0f, prisma.getParameter(SecMyMainEffect.MY_GAMMA), EPS);
    }

    /**
     * Groups that keep some keys and forward others to their SecMySecBasicFilter, whose slider
     * mapping (brightness 0.06 v - 0.3, contrast 0.15 v + 0.5) must read back the slider value.
     */
    @Test
    public void groupsKeepOrForwardKeysByBranch() {
        SecOldStyleFilterSecSec old = new SecOldStyleFilterSecSec(context, R.drawable.darklines, 4);
        old.setParameter(SecMyMainEffect.MY_BRIGHTNESS, 8f);
        old.setParameter(SecMyMainEffect.MY_CONTRAST, 3f);
        // The old-style group has no saturation branch, so 2 reads back as 0.
        old.setParameter(SecMyMainEffect.MY_SATURATION, 2f);
        assertEquals(8f, old.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);
        assertEquals(3f, old.getParameter(SecMyMainEffect.MY_CONTRAST), EPS);
        assertEquals(0f, old.getParameter(SecMyMainEffect.MY_SATURATION), EPS);

        SecOptimistPencilFilterSecSec pencil = new SecOptimistPencilFilterSecSec(
                context, R.drawable.drawingtool2, 1, SecMyMainEffect.MY_NOBLACK, false);
        // The pencil group's saturation starts at 10.
        assertEquals(10f, pencil.getParameter(SecMyMainEffect.MY_SATURATION), EPS);
        pencil.setParameter(SecMyMainEffect.MY_SATURATION, 4f);
        pencil.setParameter(SecMyMainEffect.MY_CONTRAST, 7f);
        assertEquals(4f, pencil.getParameter(SecMyMainEffect.MY_SATURATION), EPS);
        assertEquals(7f, pencil.getParameter(SecMyMainEffect.MY_CONTRAST), EPS);
        // Untouched forwarded key: the basic filter's default brightness 0 reads as slider 5.
        assertEquals(5f, pencil.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);

        SecMyCartoonFilterSecSec cartoon = new SecMyCartoonFilterSecSec(context, true);
        assertEquals(6f, cartoon.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);
        cartoon.setParameter(SecMyMainEffect.MY_LEVELS, 4.9f);
        // Levels 4.9 reads back as 4 and contrast, which has no branch here, as 0.
        cartoon.setParameter(SecMyMainEffect.MY_BRIGHTNESS, 3f);
        assertEquals(4f, cartoon.getParameter(SecMyMainEffect.MY_LEVELS), EPS);
        assertEquals(3f, cartoon.getParameter(SecMyMainEffect.MY_BRIGHTNESS), EPS);
        assertEquals(0f, cartoon.getParameter(SecMyMainEffect.MY_CONTRAST), EPS);
    }

    /** A filter's private field, the value it passes to its shader. */
    private static Object uniform(Object filter, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not inherited.
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(filter);
    }

    /** The starting values and each slider reach the stage that draws them. */
    @Test
    public void slidersReachTheFiltersThatDrawThem() throws Exception {
        // A float next to an Object goes to assertEquals(Object, Object), so the field must be a
        // Float holding exactly 8.
        assertEquals(8f, uniform(new SecMarkFilterSecSec(context).sharp, "sec_intensity"));
        assertEquals(0.003f, uniform(new SecMoviePosterFilterSecSec(context).sec_blur, "sec_blur"));

        SecPrisma4FilterSecSec prisma = new SecPrisma4FilterSecSec(context, R.drawable.drawingtool1, 4);
        assertEquals(2f, uniform(prisma.sharp, "sec_intensity"));
        prisma.setParameter(SecMyMainEffect.MY_SATURATION, 7f);
        prisma.setParameter(SecMyMainEffect.MY_LEVELS, 6f);
        // Slider 10 reaches the mono stage as 0.45 in each channel, as slider 6 read from the
        // default 0.35.
        prisma.setParameter(SecMyMainEffect.MY_BRIGHTNESS, 10f);
        prisma.setParameter(SecMyMainEffect.MY_CONTRAST, 4f);
        assertEquals(0.7f, (float) uniform(prisma.color, "sec_saturation"), EPS);
        // Levels slider 6 reaches the toon stage as 9, three above it, as slider 2 read from the
        // default 5.
        assertEquals(9f, uniform(prisma.toon, "sec_levels"));
        assertArrayEquals(new float[]{0.45f, 0.45f, 0.45f}, (float[]) uniform(prisma.mono, "sec_colour"), EPS);
        assertEquals(4f, uniform(prisma.sharp, "sec_intensity"));

        SecC3FilterSecSec c3 = new SecC3FilterSecSec(context, R.drawable.drawingtool1, 1);
        c3.setParameter(SecMyMainEffect.MY_SATURATION, 5f);
        // Saturation sliders reach their stages in tenths: 5 becomes 0.5 and 3 becomes 0.3.
        assertEquals(0.5f, (float) uniform(c3.sec_color, "sec_saturation"), EPS);
        SecShatchColor2FilterSecSec hatch = new SecShatchColor2FilterSecSec(context, R.drawable.drawingtool1, 1);
        hatch.setParameter(SecMyMainEffect.MY_SATURATION, 3f);
        assertEquals(0.3f, (float) uniform(hatch.color, "sec_saturation"), EPS);

        // Built without a saturation stage: the slider is kept and read back.
        SecOptimistPencilFilterSecSec power = new SecOptimistPencilFilterSecSec(
                context, R.drawable.drawingtool1, 2, SecMyMainEffect.MY_NORMAL, true);
        power.setParameter(SecMyMainEffect.MY_SATURATION, 6f);
        // The value kept is read back unchanged.
        assertEquals(6f, power.getParameter(SecMyMainEffect.MY_SATURATION), EPS);
    }
}
