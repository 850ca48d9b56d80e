/*
 * Animates a sketch being revealed: a white cover hides the result bitmap, and an eraser circle,
 * trailed by a hand drawable, lets the result show through. setSketchBitmaps starts the run; until
 * then onDraw draws nothing. Each frame onDraw erases the circle from an overlay copied from the
 * cover, draws the overlay over result, then calls updating to move the circle and asks for
 * another frame. updating wanders to eased random points for 400 frames, then sweeps left and
 * right in rows down the image, and once past the bottom hands result to the SecSketchComplete
 * callback.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;

public class SecBlurView extends View {
    private Paint sec_mPaint;
    boolean sec_MoveBack = false;
    Bitmap bitmap;
    Context sec_context;
    Canvas sec_pcanvas;
    /**
     * Counts wandering frames; at 400 updating switches to the row sweep.
     */
    int sec_Tilltime = 0;
    Bitmap sec_pic_forDraw;
    Bitmap sec_pic_result;
    int mWidth;
    int mHeight;
    boolean filterApplyed = false;
    int sec_intensity = 1;
    /**
     * Uptime in ms when the current wander target was picked; it is 0 before the first pick, so
     * the first frame picks one at once.
     */
    long sec_mInterpolateTime;
    private boolean sec_isDrawingStart = false;
    boolean sec_lineOne = true;
    /**
     * Centre of the eraser circle and top-left corner of the hand drawable.
     */
    PointF sec_mImagePos = new PointF();
    /**
     * Start and end of the current wander move; the old target becomes the new start, so moves
     * join up.
     */
    PointF sec_mImageSource = new PointF();
    PointF sec_mImageTarget = new PointF();
    /**
     * Sweep direction: forward adds a tenth of the width to x each frame, back subtracts one. It
     * starts true, so the sweep first runs right from wherever the wander ended.
     */
    boolean sec_moveforword=true;
    int sec_radius = 0;
    int sec_touchX = 0;
    int sec_touchY = 0;
    /**
     * Cover copy with the erased holes, the same size as the cover.
     */
    Bitmap sec_bmOverlay;
    private SecSketchComplete sec_Sec_sketchCompleteCallback;
    Canvas sec_bitmapCanvas;
    int sec_heightMeasure;
    int sec_widthMeasure;


    public SecBlurView(Context context) {
        super( context );
        sec_context = context;
        initialize();
    }

    public SecBlurView(Context context, AttributeSet attributeSet) {
        super( context, attributeSet );
        sec_context = context;
        initialize();
    }

    private void initialize() {
        setFocusable( true );
        setBackgroundColor( Color.TRANSPARENT );
        // A transparent colour with SRC_OUT makes every shape
        // drawn with this paint clear the pixels under it.
        sec_mPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        sec_mPaint.setColor( Color.TRANSPARENT );
        sec_mPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_OUT ) );
        sec_mPaint.setAntiAlias( true );
    }


    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
    }

    /**
     * Both bitmaps must be non-null and the same size. The overlay and layout size come from
     * cover, but drawing, measuring and step sizes also use result. cover is overwritten with
     * opaque white.
     */
    public void setSketchBitmaps(Bitmap cover, Bitmap result) {
        sec_pic_forDraw = cover;
        sec_pic_result = result;
        setBackgroundColor( Color.TRANSPARENT );
        sec_bmOverlay = Bitmap.createBitmap( sec_pic_forDraw.getWidth(), sec_pic_forDraw.getHeight(), Bitmap.Config.ARGB_8888 );
        sec_pcanvas = new Canvas( sec_bmOverlay );
        sec_pic_forDraw.eraseColor( Color.WHITE );
        // A new reveal starts with the wandering phase again.
        sec_Tilltime = 0;
        sec_lineOne = true;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( sec_pic_forDraw.getWidth(), sec_pic_forDraw.getHeight() );
        // Centred in the parent FrameLayout.
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams( layoutParams );
        sec_isDrawingStart = true;
        invalidate();
    }


    public void setSec_Sec_sketchCompleteCallback(SecSketchComplete sec_Sec_sketchCompleteCallback) {
        this.sec_Sec_sketchCompleteCallback = sec_Sec_sketchCompleteCallback;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        if (sec_isDrawingStart) {
            canvas.drawBitmap( sec_pic_result, 0.0f, 0.0f, null );
            sec_pcanvas.drawBitmap( sec_pic_forDraw, 0.0f, 0.0f, null );
            // Radius is a twentieth of the result height in integer division, e.g. 800 px gives 40
            // px.
            sec_pcanvas.drawCircle( sec_mImagePos.x, sec_mImagePos.y, (float) (sec_pic_result.getHeight() / 20), sec_mPaint );
            // Invalidating inside onDraw redraws every frame. This drives the animation until a
            // frame starts with the sweep past the bottom: that frame reports and is the last.
            boolean sec_nextFrame = this.sec_Tilltime < 400 || this.sec_mImagePos.y <= sec_pic_forDraw.getHeight();
            updating();
            if (sec_nextFrame) {
                invalidate();
            }
            // Drawn over result, the overlay's cleared circle lets the result beneath show.
            canvas.drawBitmap( sec_bmOverlay, 0.0f, 0.0f, null );
            // Writing result under the holed overlay back into the cover keeps every erased spot:
            // next frame the overlay is rebuilt from this cover, so old holes hold result pixels
            // and only the new circle is cleared.
            sec_bitmapCanvas = new Canvas( sec_pic_forDraw );
            sec_bitmapCanvas.drawBitmap( sec_pic_result, 0.0f, 0.0f, null );
            sec_bitmapCanvas.drawBitmap( sec_bmOverlay, 0.0f, 0.0f, null );
            // The hand's top-left corner sits at the circle centre, so it trails below and right
            // of the erased spot.
            canvas.drawBitmap( BitmapFactory.decodeResource( getResources(), R.drawable.drawing_hand ), sec_mImagePos.x, sec_mImagePos.y, null );
            this.sec_intensity = 20;
        }
    }

    public void updating() {
        if (this.sec_Tilltime < 400) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // More than 100 ms since the last pick: the old target becomes the source and a new
            // random target inside the cover is chosen.
            if (uptimeMillis - this.sec_mInterpolateTime > 100) {
                this.sec_mImageSource.set( this.sec_mImageTarget );
                double randomX = Math.random();
                double width = sec_pic_forDraw.getWidth();
                this.sec_mImageTarget.x = (float) (randomX * width);
                double randomY = Math.random();
                double height = sec_pic_forDraw.getHeight();
                this.sec_mImageTarget.y = (float) (randomY * height);
                this.sec_mInterpolateTime = uptimeMillis;
            }
            // t runs from 0 to 1 over the 100 ms move; smoothstep 3t² − 2t³ starts and ends
            // slowly, e.g. t = 0.25 gives 0.15625 and t = 0.5 gives 0.5.
            float t = ((float) (uptimeMillis - this.sec_mInterpolateTime)) / 100.0f;
            float eased = t * t * (3.0f - (t * 2.0f));
            this.sec_mImagePos.x = this.sec_mImageSource.x + ((this.sec_mImageTarget.x - this.sec_mImageSource.x) * eased);
            this.sec_mImagePos.y = this.sec_mImageSource.y + (eased * (this.sec_mImageTarget.y - this.sec_mImageSource.y));
            this.sec_Tilltime++;
            return;
        }
        // First sweep frame: restart at the top, keeping the x the wander ended on.
        if (this.sec_lineOne) {
            this.sec_mImagePos.y = 0.0f;
            this.sec_lineOne = false;
        }
        // At an edge the direction turns and y steps down a tenth of the result height, e.g. 80 px
        // for a height of 800: y takes 0, 80, …, 800, and the step to 880 ends the sweep.
        if (this.sec_mImagePos.y <= sec_pic_forDraw.getHeight()) {
            if (this.sec_mImagePos.x <= 0.0f) {
              sec_moveforword = true;
                this.sec_MoveBack = false;
                this.sec_mImagePos.y += (float) (sec_pic_result.getHeight() / 10);
            } else if (this.sec_mImagePos.x >= ((float) sec_pic_forDraw.getWidth())) {
                sec_moveforword = false;
                this.sec_MoveBack = true;
                this.sec_mImagePos.y += (float) (sec_pic_result.getHeight() / 10);
            }
            // The edge test runs before the move, so x can pass an edge by up to one step before
            // the next frame turns it, e.g. width 500, step 50: x goes 480, 530, then turns.
            if (sec_moveforword) {
                this.sec_mImagePos.x += (float) (sec_pic_forDraw.getWidth() / 10);
            } else if (this.sec_MoveBack) {
                this.sec_mImagePos.x -= (float) (sec_pic_result.getWidth() / 10);
            }
        } else if (this.sec_Sec_sketchCompleteCallback != null) {
            // This frame started past the bottom, so onDraw asks for no other: it reports once.
            this.sec_Sec_sketchCompleteCallback.sketchDone( sec_pic_result );
        }
    }

    /**
     * Once result is set, the view measures exactly to its size.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.sec_widthMeasure = widthMeasureSpec;
        this.sec_heightMeasure = heightMeasureSpec;
        if (sec_pic_result != null) {
            setMeasuredDimension( sec_pic_result.getWidth(), sec_pic_result.getHeight() );
        } else {
            setMeasuredDimension( this.sec_widthMeasure, this.sec_heightMeasure );
        }
    }

    /**
     * Records the touch point on ACTION_DOWN and ACTION_MOVE. Returning true keeps the rest of the
     * gesture coming to this view.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.sec_touchX = (int) motionEvent.getX();
            this.sec_touchY = (int) motionEvent.getY();
            invalidate();
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.sec_touchX = (int) motionEvent.getX();
            this.sec_touchY = (int) motionEvent.getY();
            invalidate();
        }
        return true;
    }

    /**
     * Called with the result bitmap when the sweep ends.
     */
    public interface SecSketchComplete {
        void sketchDone(Bitmap bitmap);
    }
}
