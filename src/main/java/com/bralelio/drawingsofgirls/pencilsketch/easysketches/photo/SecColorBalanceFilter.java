package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Holds one colour balance and builds it as a single colour matrix. The steps run in this order:
 * saturation, hue, contrast, brightness, temperature. The defaults leave every colour unchanged.
 */
public class SecColorBalanceFilter {
    /** Lightness weights of red, green and blue, used by the hue rotation. */
    private static final float SEC_LUM_R = 0.213f;
    private static final float SEC_LUM_G = 0.715f;
    private static final float SEC_LUM_B = 0.072f;

    /** Percent; 100 keeps the contrast, 0 gives flat mid grey, 200 doubles the distance from 128. */
    private int sec_contrast = 100;
    /** Colour levels added to red, green and blue; 0 keeps the brightness. */
    private int sec_brightness = 0;
    /** Colour levels added to red and taken from blue; above 0 warms, below 0 cools. */
    private float sec_temperature = 0;
    /** Degrees the hue is turned by, keeping lightness. */
    private float sec_hue = 0;
    /** Percent; 100 keeps the saturation, 0 gives grey. */
    private float sec_saturation = 100;

    public void setContrast(int contrast) {
        sec_contrast = contrast;
    }

    public void setBrightness(int brightness) {
        sec_brightness = brightness;
    }

    public void setTemperature(float temperature) {
        sec_temperature = temperature;
    }

    public void setHue(float hue) {
        sec_hue = hue;
    }

    public void setSaturation(float saturation) {
        sec_saturation = saturation;
    }

    /**
     * A new filter of the whole balance as it is now; later setter calls do not change it.
     */
    public ColorMatrixColorFilter gettingColorMatrixFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sec_saturation / 100f);
        matrix.postConcat(gettingHueMatrix(sec_hue));

        float scale = sec_contrast / 100f;
        float shift = 128f * (1f - scale);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift + sec_brightness + sec_temperature,
                0, scale, 0, 0, shift + sec_brightness,
                0, 0, scale, 0, shift + sec_brightness - sec_temperature,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Turns the hue by the given degrees about the grey axis, keeping the lightness of greys.
     */
    private static ColorMatrix gettingHueMatrix(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        return new ColorMatrix(new float[]{
                SEC_LUM_R + cos * (1 - SEC_LUM_R) - sin * SEC_LUM_R,
                SEC_LUM_G - cos * SEC_LUM_G - sin * SEC_LUM_G,
                SEC_LUM_B - cos * SEC_LUM_B + sin * (1 - SEC_LUM_B), 0, 0,
                SEC_LUM_R - cos * SEC_LUM_R + sin * 0.143f,
                SEC_LUM_G + cos * (1 - SEC_LUM_G) + sin * 0.140f,
                SEC_LUM_B - cos * SEC_LUM_B - sin * 0.283f, 0, 0,
                SEC_LUM_R - cos * SEC_LUM_R - sin * (1 - SEC_LUM_R),
                SEC_LUM_G - cos * SEC_LUM_G + sin * SEC_LUM_G,
                SEC_LUM_B + cos * (1 - SEC_LUM_B) + sin * SEC_LUM_B, 0, 0,
                0, 0, 0, 1, 0});
    }
}
