/*
 * Builds a layered rendering of a source bitmap from one base copy. Threshold passes at 80, 120
 * and 40 are each screened with a drawable texture, then folded together with darken and multiply
 * into one stroke layer. A shading layer is loaded from a stored bitmap, or computed from the
 * source when none loads, and multiplied into that stroke layer. The stroke layer is then screened
 * onto a filtered copy of the base, and that copy is returned.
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

public class SecSketchColorFilter2 extends BitmapHelper
{
	/**
	 * Serves both as the key into FilterSizeHelper.hashmap2FSH for the stored shading bitmap and
	 * as the value handed to SecondSketchFilter when that lookup yields nothing, so changing it
	 * changes both paths together.
	 */
	int secColorPencilValue = 2;
	/**
	 * Threshold for the first pass; the later passes use the literals 120 and 40.
	 */
	int secColorPencilValue2 = 80;
	private Context context;

	public SecSketchColorFilter2(Activity _context, Handler mHandler) {
		super(_context,mHandler);
		context = _context;
	}

	@Override
	public Bitmap getSketchFromBH(Bitmap srcBmp) throws Throwable {

		// Every threshold pass reads this copy, so it must stay alive through the whole method; it
		// is also the base of the returned bitmap.
		Bitmap bm1 = GalleryFileSizeHelper.scaleItBitmap(srcBmp,
				1.0);
		// One helper is reused for all three passes, so each setThresholdValue must come right
		// before its getThresholdBitmap, because a pass reads whatever value was set last.
		ThresoldHelper th = new ThresoldHelper();
		th.setThresholdValue(secColorPencilValue2);
		Bitmap bm2 = th.getThresholdBitmap(bm1);

		// resizeBitmap strat effect 1
		Bitmap bmmergefrom = FilterSizeHelper.getFSHbitmap(bm2,
				R.drawable.sketch_6, R.drawable.sketch_6);
		// The return value is discarded, so the effect of this call has to land in its bitmap
		// arguments.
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
		
		// From here on only bm3 is used, so bm2 can be recycled once it has been darkened into
		// bm3; System.gc asks the runtime to reclaim the memory sooner.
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
		
		// bm3 has been multiplied into bm4, which carries the strokes from here on.
		if ((bm3 != null) && (!bm3.isRecycled())) {
			bm3.recycle();
			System.gc();
		}

		// main pencil end

		Bitmap bm5 = null;
		
		// The requested size is the shorter side of the original source, for example 600 for an
		// 800x600 image; a null result selects the computed fallback below.
		Bitmap	dec = SecSavingHelper.getBitmapScale(context, FilterSizeHelper.hashmap2FSH.get(secColorPencilValue),Math.min(srcBmp.getWidth(), srcBmp.getHeight()));
		
		
		// Fallback path: the shading is built from the full-size source rather than bm1,
		// level-adjusted, multiplied into bm4 and then discarded.
		if(dec==null){
			SecondSketchFilter sf = new SecondSketchFilter();
			sf.getSimpleSketchValue(secColorPencilValue);
			Bitmap bm6 = sf.getSimpleSketch(srcBmp);
			bm6 = new ColorLevels().getColorLevelBitmap(bm6);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm6, bm4, PorterDuff.Mode.MULTIPLY);
			if ((bm6 != null) && (!bm6.isRecycled())) {
				bm6.recycle();
				System.gc();
			}

			// A new bitmap derived from bm1 with argument 90 becomes the result; bm4 is screened
			// onto it and then recycled, so the caller receives only bm5.
			bm5 = GalleryFileSizeHelper.getFilterBitmapMine(bm1, 90);
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm4, bm5, PorterDuff.Mode.SCREEN);

			if ((bm4 != null) && (!bm4.isRecycled())) {
				bm4.recycle();
				System.gc();
			}

			System.gc();
			return bm5;
		}
		else{
			// Same steps as the fallback but on the loaded bitmap; bm5 first holds the
			// level-adjusted shading and is reassigned to the result after that is recycled.
			bm5 = new ColorLevels().getColorLevelBitmap(dec);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm5, bm4, PorterDuff.Mode.MULTIPLY);
			if ((bm5 != null) && (!bm5.isRecycled())) {
				bm5.recycle();
				System.gc();
			}

			bm5 = GalleryFileSizeHelper.getFilterBitmapMine(bm1, 90);
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm4, bm5, PorterDuff.Mode.SCREEN);

			if ((bm4 != null) && (!bm4.isRecycled())) {
				bm4.recycle();
				System.gc();
			}

			System.gc();
			return bm5;
		}

	}

}
