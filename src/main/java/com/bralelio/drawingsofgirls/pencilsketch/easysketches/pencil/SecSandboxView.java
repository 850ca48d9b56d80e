/*
 * Shows a bitmap that the user can drag with one finger and pinch-zoom or twist with two. onTouch
 * feeds each MotionEvent to a two-pointer SecTouchManager and folds the gesture into the
 * accumulated position, scale and angle, then invalidates. onDraw rebuilds a Matrix from those
 * three values on every frame, so the touch handler only ever changes state and never draws.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecVector2D;

public class SecSandboxView extends View implements View.OnTouchListener
{
    private SecVector2D sec_position;
    private float sec_scale;
    /**
     * Accumulated rotation in radians; converted to degrees only when the matrix is built.
     */
    private float sec_angle;
    /**
     * Stays false until the first draw, when the view size is known and the position can be
     * centred.
     */
    private boolean sec_isInitialized;

    private final Bitmap sec_bitmap;
    private final int sec_height;
    private final int sec_width;

    private SecTouchManager secTouchManager;

    private Matrix sec_transform;

    private SecVector2D currentA;
    private SecVector2D currentB;
    private SecVector2D previousA;
    private SecVector2D previousB;

    public SecSandboxView(Context context, Bitmap bitmap)
    {
        super(context);

        sec_angle = 0;
        sec_scale = 1;

        sec_position = new SecVector2D();

        sec_isInitialized = false;

        sec_bitmap = bitmap;

        sec_width = bitmap.getWidth();
        sec_height = bitmap.getHeight();

        secTouchManager = new SecTouchManager(2);

        sec_transform = new Matrix();

        currentA = null;
        currentB = null;

        previousA = null;
        previousB = null;

        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        currentA = null;
        currentB = null;

        previousA = null;
        previousB = null;

        try
        {
            // The manager must be updated before any point or vector query so that current and
            // previous values refer to this event.
            secTouchManager.update(motionEvent);

            if ( secTouchManager.gettingPressCount() == 1 )
            {
                currentA  = secTouchManager.getPoint( 0 );
                previousA = secTouchManager.getPreviousPoint( 0 );

                // With a single finger, its movement since the last event is added to the
                // position, panning the image.
                sec_position.add( secTouchManager.moveDelta( 0 ) );
            }
            else if ( secTouchManager.gettingPressCount() == 2 )
            {
                currentA  = secTouchManager.getPoint( 0 );
                previousA = secTouchManager.getPreviousPoint( 0 );

                currentB  = secTouchManager.getPoint( 1 );
                previousB = secTouchManager.getPreviousPoint( 1 );

                SecVector2D directionA      = secTouchManager.getVector( 0,1 );
                SecVector2D previousDirection = secTouchManager.getPreviousVector( 0,1 );

                float currentDistance   = directionA.getLength();
                float previousDistance = previousDirection.getLength();

                // Scale changes by the ratio of finger distances, e.g. 100 px apart before and 120
                // now multiplies it by 1.2; a zero previous distance is skipped to avoid dividing
                // by zero.
                if (previousDistance != 0)
                {
                    sec_scale *= currentDistance / previousDistance;
                }

                float angle = SecVector2D.getSignedAngleBetween( directionA, previousDirection );
                // The signed change in direction of the line between the two fingers is subtracted
                // from the accumulated angle.
                sec_angle -= angle;
            }

            invalidate();
        }
        catch ( Throwable t )
        {}

        return true;
    }

    private static float gettingDegreesFromRadians(float theta)
    {
        double deg = theta;
        deg *= 180;
        deg /= Math.PI;
        return (float)deg;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (!sec_isInitialized)
        {
            // getWidth and getHeight are 0 in the constructor, so the bitmap is centred here on
            // first draw.
            sec_position.set( getWidth()/2, getHeight()/2 );
            sec_isInitialized = true;
        }

        Paint paint = new Paint();

        sec_transform.reset();
        // Order matters: first the bitmap's centre is moved to the origin (a 200×100 bitmap shifts
        // by -100,-50), so rotation and scaling happen about its centre before it is placed at the
        // position.
        sec_transform.postTranslate( -sec_width/2.0f, -sec_height/2.0f );

        sec_transform.postRotate( gettingDegreesFromRadians( sec_angle ) );
        sec_transform.postScale( sec_scale, sec_scale );

        sec_transform.postTranslate( sec_position.getX(), sec_position.getY() );

        canvas.drawBitmap( sec_bitmap, sec_transform, paint );
    }
}
