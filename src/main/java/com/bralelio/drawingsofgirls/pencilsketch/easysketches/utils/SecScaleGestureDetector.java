package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports two-finger pinches of a view from the first two pointers of each event, in the event's
 * coordinates. A pinch begins once two fingers are down and the listener accepts it, and ends when
 * a finger lifts or the gesture is cancelled.
 */
public class SecScaleGestureDetector {

    /**
     * Callbacks of one pinch. onScale returns whether it used the step: if not, the next scale
     * factor is still measured from the last used span (or the span at the begin).
     */
    public interface SecOnScaleGestureListener {
        boolean onScale(View view, SecScaleGestureDetector detector);

        /** Returns whether the pinch should start; if not, the next event asks again. */
        boolean onScaleBegin(View view, SecScaleGestureDetector detector);

        void onScaleEnd(View view, SecScaleGestureDetector detector);
    }

    /**
     * Accepts every begin and ignores the steps and the end; subclasses override what they need.
     */
    public static class SecSimpleOnScaleGestureListener implements SecOnScaleGestureListener {
        @Override
        public boolean onScale(View view, SecScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, SecScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, SecScaleGestureDetector detector) {
        }
    }

    private final SecOnScaleGestureListener sec_listener;
    private boolean sec_inProgress = false;
    private float sec_focusX;
    private float sec_focusY;
    private final SecVector2D sec_currentSpanVector = new SecVector2D();
    private float sec_currentSpan;
    private float sec_previousSpan;

    public SecScaleGestureDetector(SecOnScaleGestureListener listener) {
        sec_listener = listener;
    }

    /**
     * Feeds one touch event of the view; always returns true.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            if (sec_inProgress) {
                sec_listener.onScaleEnd(view, this);
                sec_inProgress = false;
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }

        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        sec_focusX = (x0 + x1) / 2f;
        sec_focusY = (y0 + y1) / 2f;
        sec_currentSpanVector.set(x1 - x0, y1 - y0);
        sec_currentSpan = sec_currentSpanVector.getLength();

        if (!sec_inProgress) {
            sec_previousSpan = sec_currentSpan;
            sec_inProgress = sec_listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (sec_listener.onScale(view, this)) {
                sec_previousSpan = sec_currentSpan;
            }
        }
        return true;
    }

    public boolean isInProgress() {
        return sec_inProgress;
    }

    /** Midpoint of the two fingers at the last event. */
    public float getSecFocusX() {
        return sec_focusX;
    }

    public float getSecFocusY() {
        return sec_focusY;
    }

    /** From the first finger to the second at the last event, as a new vector the caller may change. */
    public SecVector2D getCurrentSpanVector() {
        return new SecVector2D(sec_currentSpanVector.x, sec_currentSpanVector.y);
    }

    /**
     * Current finger distance over the distance of the last used step (or of the begin); 1 when
     * that distance was 0.
     */
    public float getSecScaleFactor() {
        return sec_previousSpan > 0 ? sec_currentSpan / sec_previousSpan : 1f;
    }
}
