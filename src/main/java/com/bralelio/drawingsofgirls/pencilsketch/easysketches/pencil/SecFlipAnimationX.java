/*
 * Flips one view out and another in around the vertical axis over 300 ms, pivoting on the animated
 * view's centre. initialize stores the centre and creates the Camera, which applyTransformation
 * needs; from the midpoint on, the first view is hidden and the second shown.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SecFlipAnimationX extends Animation {
    private Camera sec_camera;

    private float sec_centerX;
    private float sec_centerY;

    private View sec_fromView;
    private View sec_toView;

    public SecFlipAnimationX(View fromView, View toView) {
        sec_fromView = fromView;
        sec_toView = toView;

        setDuration(300);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // The PI factors cancel, so the angle is simply interpolatedTime × 180 degrees, e.g. 0.25
        // gives 45.
        float angle = (float)(Math.PI * interpolatedTime * 180 / Math.PI);

        if(interpolatedTime >= 0.5f)
        {
            // Shifting by 180 makes 0.5 map to -90 and 1.0 to 0, so the incoming view ends face-on
            // instead of mirrored.
            angle -= 180;
            sec_fromView.setVisibility(View.GONE);
            sec_toView.setVisibility(View.VISIBLE);
        }
        final Matrix matrix = t.getMatrix();
        sec_camera.save();
        sec_camera.rotateY(angle);
        sec_camera.getMatrix(matrix);
        sec_camera.restore();
        // Moving the origin to the centre before the Camera rotation and back afterwards makes the
        // turn pivot on the middle, not the top-left corner.
        matrix.preTranslate(-sec_centerX, -sec_centerY);
        matrix.postTranslate(sec_centerX, sec_centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        sec_centerX = width / 2;
        sec_centerY = height / 2;
        sec_camera = new Camera();
    }
}
