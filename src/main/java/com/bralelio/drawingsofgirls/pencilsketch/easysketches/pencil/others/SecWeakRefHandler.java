/*
 * Handler base that stores its activity in a WeakReference, so the handler alone does not keep
 * that activity reachable.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class SecWeakRefHandler extends Handler {
   protected WeakReference<Activity> weakRef;

   public SecWeakRefHandler(Activity activity) {
        weakRef = new WeakReference<Activity>(activity);
    }
}
