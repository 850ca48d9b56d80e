/*
 * Runs the input in series through an adjustment stage, a mono unsharp mask and a texture filter
 * built from resid with a fixed tile count of 1. Only MY_BRIGHTNESS and MY_CONTRAST reach the
 * adjustment stage. Other names are ignored on set and read back as 0.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.processing.SecMonoUnsharpMaskFilterSec;

public class SecMyLineFilterSecSec extends SecGroupFilterSec {
    SecMySecBasicFilter basic = new SecMySecBasicFilter();

    @Override
    public float getParameter(String name) {
        // Both accepted names forward the same way; the check exists only to filter out other
        // names.
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            return basic.getParameter(name);
        } else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            return basic.getParameter(name);
        }
        return 0.0f;
    }

    @Override
    public void setParameter(String name, float parameter) {
        if (name.equals(SecMyMainEffect.MY_BRIGHTNESS)) {
            basic.setParameter(name, parameter);
        } else if (name.equals(SecMyMainEffect.MY_CONTRAST)) {
            basic.setParameter(name, parameter);
        }
    }

    public SecMyLineFilterSecSec(Context context, int resid) {
        SecMonoUnsharpMaskFilterSec secMonoUnsharpMaskFilter = new SecMonoUnsharpMaskFilterSec(1, 2.0f);
        // The tile count is always 1 here, unlike SecMyCrossFilterSecSec, which takes it as an
        // argument.
        SecPTexture4FilterSecSecSec secPTexture4Filter = new SecPTexture4FilterSecSecSec(context, resid, 1);
        basic.addTarget(secMonoUnsharpMaskFilter);
        secMonoUnsharpMaskFilter.addTarget(secPTexture4Filter);
        secPTexture4Filter.addTarget(this);
        registerInitialFilter(basic);
        registerFilter(secMonoUnsharpMaskFilter);
        registerTerminalFilter(secPTexture4Filter);
    }
}
