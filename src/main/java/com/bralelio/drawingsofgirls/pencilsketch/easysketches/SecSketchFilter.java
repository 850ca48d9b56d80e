/*
 * Builds a layered rendering of a source bitmap and returns the stroke layer itself. Threshold
 * passes at 80, 120 and 40 on one base copy are each screened with a drawable texture; the first
 * two are darkened together and the result is multiplied into the third. A shading layer, loaded
 * at the source's shorter side or computed from the source when loading gives null, is
 * level-adjusted and multiplied into that layer before it is returned.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.artist.SecSavingHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.BitmapHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ColorLevels;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.GalleryFileSizeHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.SecondSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ThresoldHelper;

public class SecSketchFilter extends BitmapHelper {
	/**
	 * Key into FilterSizeHelper.hashmap2FSH, and the value passed to SecondSketchFilter on the
	 * fallback path.
	 */
	int secpencilSketchValue1 = 2;
	/**
	 * Threshold for the first pass; the later passes use 120 and 40.
	 */
	int secpencilSketchValue2 = 80;
	private Context context;

	public SecSketchFilter(Activity _context, Handler mHandler) {
		super(_context,mHandler);
		context = _context;
	}

	@Override
	public Bitmap getSketchFromBH(Bitmap srcBmp) throws Throwable {

		Bitmap bm1 = GalleryFileSizeHelper.scaleItBitmap(srcBmp,
				1.0);
		// The same helper serves all passes, so each threshold must be set right before the bitmap
		// that uses it is taken.
		ThresoldHelper th = new ThresoldHelper();
		th.setThresholdValue(secpencilSketchValue2);
		Bitmap bm2 = th.getThresholdBitmap(bm1);

		// resizeBitmap strat effect 1
		Bitmap bmmergefrom = FilterSizeHelper.getFSHbitmap(bm2,
				R.drawable.sketch_6, R.drawable.sketch_6);
		GalleryFileSizeHelper.MakeBitmapForMerge(context, bm2, bmmergefrom,
				PorterDuff.Mode.SCREEN);
		// resizeBitmap end effect 1

		th.setThresholdValue(120);
		Bitmap bm3 = th.getThresholdBitmap(bm1);

		// resizeBitmap strat effect 2
		Bitmap bmmergefrom2 = FilterSizeHelper.getFSHbitmap(bm3,
				R.drawable.sketch_5, R.drawable.sketch_5);
		GalleryFileSizeHelper.MakeBitmapForMerge(context, bm3, bmmergefrom2,
				PorterDuff.Mode.SCREEN);
		// resizeBitmap end effect 2

		// mrgwith screen and do darken
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm2, bm3, PorterDuff.Mode.DARKEN);
		// bm2 is not needed once it has been darkened into bm3.
		if ((bm2 != null) && (!bm2.isRecycled())) {
			bm2.recycle();
			System.gc();
		}

		// brush
		th.setThresholdValue(40);
		Bitmap bm4 = th.getThresholdBitmap(bm1);

		// resizeBitmap strat effect
		Bitmap bmmergefrom3 = FilterSizeHelper.getFSHbitmap(bm4,
				R.drawable.sketch_1, R.drawable.sketch_1);
		GalleryFileSizeHelper.MakeBitmapForMerge(context, bm4, bmmergefrom3,
				PorterDuff.Mode.SCREEN);
		GalleryFileSizeHelper.DrawRectToBitmap(bm4, 50.0F);
		// resizeBitmap end effect

		// main pencil
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm3, bm4, PorterDuff.Mode.MULTIPLY);
		// Unlike bm2, this is recycled without a null or recycled check, so bm3 must be non-null
		// here.
		bm3.recycle();
		// main pencil end

		Bitmap	dec = SecSavingHelper.getBitmapScale(context, FilterSizeHelper.hashmap2FSH.get(secpencilSketchValue1),Math.min(srcBmp.getWidth(), srcBmp.getHeight()));
		
		
		// No stored bitmap loaded, so the shading is computed from the full-size source instead.
		if(dec==null){
			SecondSketchFilter sf = new SecondSketchFilter();
			sf.getSimpleSketchValue(secpencilSketchValue1);
			Bitmap bm5 = sf.getSimpleSketch(srcBmp);
			bm5 = new ColorLevels().getColorLevelBitmap(bm5);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm5, bm4, PorterDuff.Mode.MULTIPLY);
			bm5.recycle();

			System.gc();
			// bm4 is returned directly, so the caller owns it; only the temporary shading layer
			// was recycled just before.
			return bm4;
		}
		else{
			// dec is reassigned to the level-adjusted result, and that result is what gets
			// recycled after the multiply.
			dec = new ColorLevels().getColorLevelBitmap(dec);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(dec, bm4, PorterDuff.Mode.MULTIPLY);
			dec.recycle();

			System.gc();
			return bm4;
		}

	}

}
