/*
 * Moves, scales and rotates a view from touch input. onTouch first feeds every event to
 * SecScaleGestureDetector, then tracks one active pointer for plain drags, which are ignored while
 * a scale gesture is in progress. For two-finger gestures the inner listener fills a
 * TransformInformation from the detector's focus, scale factor and span vectors, and the static
 * move applies it: pivot change, translation, clamped uniform scale, then wrapped rotation. The
 * public toggles and scale bounds are read on each gesture event, so changes take effect
 * immediately.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.view.MotionEvent;
import android.view.View;

public class SecMultiTouchListener
        implements View.OnTouchListener {

    private static final int INVALID_POINTER_ID = -1;

    private float secmPrevX;
    private float secmPrevY;

    /**
     * Translation also gates one-finger dragging in onTouch, not only the focus movement of
     * two-finger gestures.
     */
    public boolean secisRotateEnabled = true;
    public boolean secisTranslateEnabled = true;
    public boolean secisScaleEnabled = true;

    private int secmActivePointerId = INVALID_POINTER_ID;
    private SecScaleGestureDetector secmSecScaleGestureDetector;

    /**
     * Bounds for the absolute scale, copied into each TransformInformation so move can clamp the
     * product of the current scale and the step.
     */
    public float secminimumScale = 0.05f;
    public float secmaximumScale = 10.0f;

    public SecMultiTouchListener() {
        secmSecScaleGestureDetector = new SecScaleGestureDetector(new ScaleGestureListenerSec());
    }

    public SecMultiTouchListener(boolean isRotateEnabled) {
        this();
        secisRotateEnabled = isRotateEnabled;
    }

    @Override
    public boolean onTouch( View view, MotionEvent event) {
        // The detector sees each event before the translate check, so scaling and rotation still
        // work when translation is off.
        secmSecScaleGestureDetector.onTouchEvent( view, event);

        if (!secisTranslateEnabled) {
            return true;
        }

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are in the view's own space; the drag keeps comparing against this
                // start point because moving the view carries its local frame along under the
                // finger.
                secmPrevX = event.getX();
                secmPrevY = event.getY();

                // At ACTION_DOWN only one pointer exists, so index 0 is the finger that starts the
                // drag.
                secmActivePointerId = event.getPointerId(0);

                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndexMove = event.findPointerIndex(secmActivePointerId);
                // findPointerIndex gives -1 when the tracked pointer is not in this event, for
                // example after ACTION_UP reset the id.
                if (pointerIndexMove != -1) {
                    float currX = event.getX(pointerIndexMove);
                    float currY = event.getY(pointerIndexMove);
                    if (!secmSecScaleGestureDetector.isInProgress()) {
                        adjustTranslation( view, currX - secmPrevX, currY - secmPrevY);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                secmActivePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The tracked pointer went up: continue with the other one
                int pointerIndexPointerUp = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndexPointerUp);
                if (pointerId == secmActivePointerId) {
                    // With index 0 lifted the other finger is index 1, otherwise index 0;
                    // resetting the previous point to that finger's position avoids a jump on the
                    // next move.
                    int newPointerIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                    secmPrevX = event.getX(newPointerIndex);
                    secmPrevY = event.getY(newPointerIndex);
                    secmActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                secmActivePointerId = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    public static void move(View view, TransformInformation transformInfo, boolean isRotationEnabled) {

        computeRenderOffset(view, transformInfo.pivotX, transformInfo.pivotY);
        adjustTranslation(view, transformInfo.deltaX, transformInfo.deltaY);

        // Scale X is used for both axes to keep scaling uniform; for example 8 times a step of 1.5
        // gives 12, clamped to the maximum of 10.
        float scale = view.getScaleX() * transformInfo.deltaScale;
        scale = Math.max(transformInfo.minimumScale, Math.min(transformInfo.maximumScale, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);

        if (isRotationEnabled) {
            // Wraps by a single turn, so 170 plus 20 gives 190, which becomes -170.
            float rotation = secAdjustAngle(view.getRotation() + transformInfo.deltaAngle);
            view.setRotation(rotation);
        }
    }

    /**
     * The delta is measured in the view's scaled and rotated frame; mapVectors turns it into
     * parent space, so with a scale of 2 a local drag of 10 px moves the view 20 px.
     */
    private static void adjustTranslation(View view,  float deltaX,  float deltaY) {
        float[] deltaVector = {deltaX, deltaY};
        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    private static float secAdjustAngle(float degrees) {
        if (degrees > 180.0f) {
            degrees -= 360.0f;
        } else if (degrees < -180.0f) {
            degrees += 360.0f;
        }
        return degrees;
    }

    /**
     * Scale and rotation act around the pivot, so moving the pivot would shift the rendered view;
     * the local origin is mapped before and after the change and the translation is reduced by
     * that shift, so the view stays in place.
     */
    private static void computeRenderOffset( View view,  float pivotX,  float pivotY) {
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] prevPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);
            float offsetX = currPoint[0] - prevPoint[0];
            float offsetY = currPoint[1] - prevPoint[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    private class ScaleGestureListenerSec
            extends SecScaleGestureDetector.SecSimpleOnScaleGestureListener {
        private float mPivotX;
        private float mPivotY;
        private SecVector2D mPrevSpanVector = new SecVector2D();

        /**
         * Pivot and span vector are recorded once per gesture; each onScale measures focus
         * movement and rotation angle against these starting values.
         */
        @Override
        public boolean onScaleBegin( View view,  SecScaleGestureDetector detector) {
            mPivotX = detector.getSecFocusX();
            mPivotY = detector.getSecFocusY();
            mPrevSpanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale( View view,  SecScaleGestureDetector detector) {
            TransformInformation transformInfo = new TransformInformation();
            transformInfo.deltaScale = secisScaleEnabled ? detector.getSecScaleFactor() : 1.0f;
            transformInfo.deltaAngle = secisRotateEnabled ? SecVector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
            transformInfo.deltaX = secisTranslateEnabled ? detector.getSecFocusX() - mPivotX : 0.0f;
            transformInfo.deltaY = secisTranslateEnabled ? detector.getSecFocusY() - mPivotY : 0.0f;
            transformInfo.pivotX = mPivotX;
            transformInfo.pivotY = mPivotY;
            transformInfo.minimumScale = secminimumScale;
            transformInfo.maximumScale = secmaximumScale;

            SecMultiTouchListener.move(view, transformInfo, secisRotateEnabled);

            return false;
        }
    }

    private class TransformInformation {
         float deltaX;
         float deltaY;
         float deltaScale;
         float deltaAngle;
         float pivotX;
         float pivotY;
         float minimumScale;
         float maximumScale;
    }
}
