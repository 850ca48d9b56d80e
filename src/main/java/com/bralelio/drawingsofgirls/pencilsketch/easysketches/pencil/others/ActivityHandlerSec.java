/*
 * Handler that holds one activity weakly through its base class and a second activity in a plain
 * field.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others;

import android.app.Activity;

public final class ActivityHandlerSec  extends SecWeakRefHandler {
    final Activity imageRemake;
    public ActivityHandlerSec(Activity remakeActivity, Activity activity) {
        super( activity );
        imageRemake = remakeActivity;
    }

}
