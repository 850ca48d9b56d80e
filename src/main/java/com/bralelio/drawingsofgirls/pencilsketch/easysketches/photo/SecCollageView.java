/*
 * Shows one bitmap scaled to fit the view, centred, with colour adjustments made by drawing it
 * three times, each pass through its own paint and SecColorBalanceFilter. The third pass blends in
 * SCREEN mode over the first two. Each setter updates one or all filters, reapplies every filter's
 * colour filter to its paint through setColorMatrix and invalidates, so the next dispatchDraw
 * shows the change. getFilteresBitmap repeats the same three passes at the bitmap's own size to
 * export the result.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SecCollageView extends View {
    private Bitmap secimageDrawable;
    private Paint sec_mBorderPaint;
    private Bitmap finalBitmap;
    private Paint sec_huePaint = new Paint();
    private Paint sec_saturationbPaint = new Paint();
    private Paint sec_tempPaint = new Paint();

    final SecColorBalanceFilter sec_saturationFilter;
    final SecColorBalanceFilter sec_hueFilter;
    final SecColorBalanceFilter sec_tempFilter;
    private final RectF sec_imageRect = new RectF();
    /**
     * View size from onSizeChanged; 0 until layout, which keeps prepareRect from building a rect.
     */
    private float sec_width = 0;
    private float sec_height = 0;

    private static final float SEC_STROKE_WIDTH = 2.0f;
    private static final int PADDING = 2;


    public SecCollageView(Context context) {
        this( context, null );
    }

    public SecCollageView(Context context, AttributeSet attributeSet) {
        this( context, attributeSet, 0 );
    }

    public SecCollageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super( context, attributeSet, defStyleAttr );
        setBackgroundColor( Color.TRANSPARENT );
        sec_huePaint.setAntiAlias( true );
        this.sec_huePaint.setFilterBitmap( true );
        sec_saturationbPaint.setAntiAlias( true );
        sec_saturationbPaint.setFilterBitmap( true );
        sec_tempPaint.setAntiAlias( true );
        sec_tempPaint.setFilterBitmap( true );
        // SCREEN lightens: each channel becomes 1 − (1 − src)(1 − dst), e.g. 0.5 over 0.5 gives
        // 0.75.
        sec_tempPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SCREEN ) );
        this.sec_saturationFilter = new SecColorBalanceFilter();
        sec_hueFilter = new SecColorBalanceFilter();
        sec_tempFilter = new SecColorBalanceFilter();
        // Gives each paint its filter's starting colour filter before any setter runs.
        setColorMatrix();
    }

    /**
     * Every setter calls this after changing a filter and before invalidate, so the next draw uses
     * the new values.
     */
    private void setColorMatrix() {
        this.sec_huePaint.setColorFilter( this.sec_hueFilter.gettingColorMatrixFilter() );
        sec_saturationbPaint.setColorFilter( this.sec_saturationFilter.gettingColorMatrixFilter() );
        sec_tempPaint.setColorFilter( this.sec_tempFilter.gettingColorMatrixFilter() );
    }

    private void initBorderPaint() {
        sec_mBorderPaint = new Paint();
        sec_mBorderPaint.setAntiAlias( true );
        sec_mBorderPaint.setStyle( Paint.Style.STROKE );
        sec_mBorderPaint.setColor( Color.WHITE );
        sec_mBorderPaint.setStrokeWidth( SEC_STROKE_WIDTH );
    }



    /**
     * Needs an image set first. Draws unscaled at the bitmap's own size and config, unlike
     * dispatchDraw, which scales into sec_imageRect.
     */
    public Bitmap getFilteresBitmap() {
        Bitmap filtered = Bitmap.createBitmap( secimageDrawable.getWidth(), this.secimageDrawable.getHeight(), secimageDrawable.getConfig() );
        Canvas canvas = new Canvas( filtered );
        canvas.drawBitmap( this.secimageDrawable, 0.0f, 0.0f, sec_saturationbPaint );
        canvas.drawBitmap( this.secimageDrawable, 0.0f, 0.0f, sec_huePaint );
        canvas.drawBitmap( this.secimageDrawable, 0.0f, 0.0f, sec_tempPaint );
        return filtered;
    }

    /**
     * The rect needs both the view size and the image, so it is rebuilt here and in
     * setImageBitmap; whichever comes last fills it in.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
        sec_width = (float) w;
        sec_height = (float) h;
        prepareRect();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw( canvas );
    }

    // Fits the image into the view keeping its aspect ratio, centred.
    private final void prepareRect() {
        // Skipped until the view is laid out and an image is set; the rect then keeps its earlier
        // value, empty at first.
        if (SecCollageView.this.sec_width > 0.0f && SecCollageView.this.sec_height > 0.0f && SecCollageView.this.secimageDrawable != null) {
            float width = (float) SecCollageView.this.secimageDrawable.getWidth();
            float height = (float) SecCollageView.this.secimageDrawable.getHeight();
            float fitWidth = SecCollageView.this.sec_width;
            float fitHeight = SecCollageView.this.sec_height;
            // The relatively wider side sets the scale, e.g. a 1000×500 image in an 800×800 view:
            // 2 > 1, so height becomes 800 × 500 / 1000 = 400 and the rect is (0, 200, 800, 600).
            if (width / height > fitWidth / fitHeight) {
                fitHeight = (fitWidth * height) / width;
            } else {
                fitWidth = (fitHeight * width) / height;
            }


            float halfWidth = fitWidth / 2.0f;
            float halfHeight = fitHeight / 2.0f;



                sec_imageRect.set((SecCollageView.this.sec_width / 2.0f) - halfWidth, (SecCollageView.this.sec_height / 2.0f) - halfHeight, (SecCollageView.this.sec_width / 2.0f) + halfWidth, (SecCollageView.this.sec_height / 2.0f) + halfHeight);

        }
    }

    /**
     * Drawn after the children, so the image covers any child views; nothing is drawn without an
     * image.
     */
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw( canvas );
        if (this.secimageDrawable != null) {
            // Same three passes in the same order as getFilteresBitmap, so the export matches the
            // screen apart from scale.
            canvas.drawBitmap( this.secimageDrawable, null, this.sec_imageRect, sec_saturationbPaint );
            canvas.drawBitmap( this.secimageDrawable, null, this.sec_imageRect, sec_huePaint );
            canvas.drawBitmap( this.secimageDrawable, null, this.sec_imageRect, sec_tempPaint );
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        secimageDrawable = bitmap;
        prepareRect();
        setColorMatrix();
        invalidate();
    }

    /**
     * Contrast and brightness go only to the temp filter, so they show only through the SCREEN
     * pass; temperature, hue and saturation go to all three.
     */
    public void setContrast(int contrast) {
        sec_tempFilter.setContrast( contrast );
        setColorMatrix();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return finalBitmap;
    }

    public void setBrightness(int brightness) {
        sec_tempFilter.setBrightness( brightness );
        setColorMatrix();
        invalidate();
    }

    public void setTemperature(int value) {
        float temperature = (float) value;
        this.sec_tempFilter.setTemperature( temperature );
        sec_hueFilter.setTemperature( temperature );
        this.sec_saturationFilter.setTemperature( temperature );
        setColorMatrix();
        invalidate();
    }

    public void setHue(int value) {
        float hue = (float) value;
        this.sec_tempFilter.setHue( hue );
        sec_hueFilter.setHue( hue );
        this.sec_saturationFilter.setHue( hue );
        setColorMatrix();
        invalidate();
    }

    public void setSaturation(int value) {
        float saturation = (float) value;
        this.sec_tempFilter.setSaturation( saturation );
        sec_hueFilter.setSaturation( saturation );
        this.sec_saturationFilter.setSaturation( saturation );
        setColorMatrix();
        invalidate();
    }


}
