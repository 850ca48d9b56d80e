/*
 * Flips one view out and another in top-over-bottom, rotating around the horizontal axis for 300
 * ms about the animated view's centre. initialize must run first to create the Camera and centre
 * point; applyTransformation then hides the first view and shows the second once past halfway.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SecFlipAnimationY extends Animation {

    private Camera sec_camera;

    private float sec_centerX;
    private float sec_centerY;

    private View sec_fromView;
    private View sec_toView;

    public SecFlipAnimationY(View fromView, View toView) {
        sec_fromView = fromView;
        sec_toView = toView;

        setDuration(300);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // Equals interpolatedTime × 180 degrees, since the PI terms cancel; 0.75 yields 135.
        float angle = (float)(Math.PI * interpolatedTime * 180 / Math.PI);

        if(interpolatedTime >= 0.5f)
        {
            // After the midpoint 135 becomes -45, so the second view swings from -90 back to 0 and
            // is not drawn upside down; the visibility swap repeats each later frame.
            angle -= 180;
            sec_fromView.setVisibility(View.GONE);
            sec_toView.setVisibility(View.VISIBLE);
        }
        final Matrix matrix = t.getMatrix();
        sec_camera.save();
        sec_camera.rotateX(angle);
        sec_camera.getMatrix(matrix);
        sec_camera.restore();
        matrix.preTranslate(-sec_centerX, -sec_centerY);
        matrix.postTranslate(sec_centerX, sec_centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division happens before widening, so a 101-pixel width gives a centre of 50.
        sec_centerX = width / 2;
        sec_centerY = height / 2;
        sec_camera = new Camera();
    }
}
