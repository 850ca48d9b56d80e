package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class SecSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector secGestureDetector;

    /**
     * A lift (ACTION_UP) ends the swipe directly and is not passed to the gesture
     * detector.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        if (actionMasked != MotionEvent.ACTION_UP) {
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
    public void onSwipeRight(float distanceX) {
    }

    public void onSwipeLeft(float distanceX) {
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
         * distanceX is the previous x minus the current x, so a positive value means the finger moved
         * left. A step counts only when it is mainly horizontal and larger than 1 px.
         */
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD) {
                if (distanceX > 0.0f) {
                    SecSwipeTouchListener.this.onSwipeLeft(distanceX);
                } else {
                    SecSwipeTouchListener.this.onSwipeRight(distanceX);
                }
                return true;
            }
            return false;
        }

        /**
         * A fling also ends the swipe. Returning false leaves the event unconsumed.
         */
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            SecSwipeTouchListener.this.onSwipeEnd();
            return false;
        }
    }
}
