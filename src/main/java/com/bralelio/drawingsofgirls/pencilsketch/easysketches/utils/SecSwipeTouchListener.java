package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class SecSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector secGestureDetector;

    /**
     * Action 1 is ACTION_UP. A lift ends the swipe directly and is not passed to the gesture
     * detector.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        if (actionMasked != 1) {
            return this.secGestureDetector.onTouchEvent(motionEvent);
        }
        onSwipeEnd();
        return true;
    }

    public SecSwipeTouchListener(Context context) {
        this.secGestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * These hooks do nothing by default; subclasses override them to react.
     */
    public void onSwipeRight(float f) {
    }

    public void onSwipeLeft(float f) {
    }

    public void onSwipeEnd() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_DISTANCE_THRESHOLD = 1;
        private static final int SWIPE_VELOCITY_THRESHOLD = 1;

        /**
         * Returning true from onDown keeps the detector reporting later scroll events for this
         * touch.
         */
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        private GestureListener() {
        }

        /**
         * f is the previous x minus the current x, so a positive value means the finger moved
         * left. A step counts only when it is mainly horizontal and larger than 1 px.
         */
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            if (Math.abs(f) > Math.abs(f2) && Math.abs(f) > 1.0f) {
                if (f > 0.0f) {
                    SecSwipeTouchListener.this.onSwipeLeft(f);
                } else {
                    SecSwipeTouchListener.this.onSwipeRight(f);
                }
                return true;
            }
            return false;
        }

        /**
         * A fling also ends the swipe. Returning false leaves the event unconsumed.
         */
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            SecSwipeTouchListener.this.onSwipeEnd();
            return false;
        }
    }
}
