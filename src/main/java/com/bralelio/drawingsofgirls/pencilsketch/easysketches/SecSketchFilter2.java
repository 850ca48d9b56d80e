/*
 * Builds a two-layer rendering of a source bitmap. Threshold passes at 70 and 140 on a base copy
 * are each screened with a drawable texture and darkened together into the second layer. A shading
 * layer is loaded from FilterSizeHelper.hashmap1FSH at the source's shorter side, or computed by
 * FirstSketchFilter when loading gives null. It is level-adjusted and multiplied into that layer,
 * which is returned.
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
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.FirstSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.GalleryFileSizeHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.sketches.ThresoldHelper;

public class SecSketchFilter2 extends BitmapHelper {
	private Context context;
	/**
	 * Key into hashmap1FSH, and the value passed to FirstSketchFilter on the fallback path.
	 */
	int secpenci2SketchValue1= 6;
	/**
	 * Threshold for the first pass; the second pass uses 140.
	 */
	int secpenci2SketchValue2= 70;
	public SecSketchFilter2(Activity _context,Handler mHandler)
	{
		super(_context,mHandler);
		this.context = _context;
	}
	@Override
	public Bitmap getSketchFromBH(Bitmap srcBmp) throws Throwable{
		
		Bitmap bm1 = GalleryFileSizeHelper.scaleItBitmap(srcBmp, 1.0);
		ThresoldHelper th=new ThresoldHelper();
		// Set before each getThresholdBitmap call, since the shared helper keeps the last value.
		th.setThresholdValue(secpenci2SketchValue2);
		Bitmap bm2 = th.getThresholdBitmap(bm1);
	
			// resizeBitmap strat effect 1
		Bitmap bmmergefrom = FilterSizeHelper.getFSHbitmap(bm2,R.drawable.sketch_3,R.drawable.sketch_3);
		GalleryFileSizeHelper.MakeBitmapForMerge(context,bm2, bmmergefrom, PorterDuff.Mode.SCREEN);
		// resizeBitmap end effect 1

		th.setThresholdValue(140);
		Bitmap bm3 = th.getThresholdBitmap(bm1);	
		// resizeBitmap strat effect 2
		Bitmap bmmergefrom2 = FilterSizeHelper.getFSHbitmap(bm3,R.drawable.sketch_5,R.drawable.sketch_5);
		
		GalleryFileSizeHelper.MakeBitmapForMerge(context,bm3, bmmergefrom2, PorterDuff.Mode.SCREEN);
		// resizeBitmap end effect 2

		// mrgwith screen and do darken
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm2, bm3,PorterDuff.Mode.DARKEN);
		// bm3 carries the merged strokes from here on, so bm2 is freed.
		bm2.recycle();
				
		Bitmap bm5 = null;
		
		// The size is the shorter side of the original source, for example 600 for 800x600; null
		// falls through to the computed sketch.
		Bitmap	dec = SecSavingHelper.getBitmapScale(context, FilterSizeHelper.hashmap1FSH.get(secpenci2SketchValue1),Math.min(srcBmp.getWidth(), srcBmp.getHeight()));
		
		
		if(dec==null){
			FirstSketchFilter sf = new FirstSketchFilter();
			sf.setSketchValue(secpenci2SketchValue1);
			bm5 = sf.getFirstSketch(srcBmp);
			bm5 = new ColorLevels().getColorLevelBitmap(bm5);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm5, bm3,PorterDuff.Mode.MULTIPLY);
			bm5.recycle();

			System.gc();
			// bm3 goes to the caller unrecycled; only the temporary shading layer was freed.
			return bm3;
		}
		else{
			bm5 = new ColorLevels().getColorLevelBitmap(dec);

			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bm5, bm3, PorterDuff.Mode.MULTIPLY);
			
			bm5.recycle();

			System.gc();
			return bm3;
		}
		
		
	}
}
