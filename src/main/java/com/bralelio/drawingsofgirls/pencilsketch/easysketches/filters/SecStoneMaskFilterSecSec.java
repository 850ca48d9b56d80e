/*
 * Group filter that draws a sketch and then warps it around face feature marks. For each mark, a
 * random coin flip picks either a bulge or a pinch distortion. Two identical filters of that kind,
 * with the mark's centre, strength and radius, are chained one after the other. All pairs form a
 * single chain from the sketch to the last distortion, which outputs to this group.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecGroupFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecPinchDistortionFilterSecSecSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSecBulgeDistortionFilterSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.effect.SecSketchFilterSecSecSecSec;

import java.util.Random;

public class SecStoneMaskFilterSecSec extends SecGroupFilterSec {

	
	/**
	 * marks must be non-null and non-empty; with zero marks, distort has length 0 and distort[-1]
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public SecStoneMaskFilterSecSec(SecFaceFeatureMarks[] marks){
		
		SecSketchFilterSecSecSecSec sketch = new SecSketchFilterSecSecSecSec();
		SecSecBulgeDistortionFilterSec[] distort = new SecSecBulgeDistortionFilterSec[marks.length * 2];
		
		 // Unseeded, so each construction can give a different bulge or pinch pattern for the same
		 // marks.
		 Random rand = new Random();
		
		
	     for(int i=0;i<marks.length;i++){
	    	 int rnum = rand.nextInt(2);
	    	 if(rnum == 0){
		    	 distort[i*2] =  new SecSecBulgeDistortionFilterSec(marks[i].getSec_center(),marks[i].getSec_strength(),marks[i].getSec_radius(),1f);
		    	 distort[i*2+1] =  new SecSecBulgeDistortionFilterSec(marks[i].getSec_center(),marks[i].getSec_strength(),marks[i].getSec_radius(),1f);
	    	 }else{
		    	 // Pinch filters fit in this array, so they are bulge distortion filters by type.
		    	 distort[i*2] =  new SecPinchDistortionFilterSecSecSec(marks[i].getSec_center(),marks[i].getSec_strength(),marks[i].getSec_radius(),1f);
		    	 distort[i*2+1] =  new SecPinchDistortionFilterSecSecSec(marks[i].getSec_center(),marks[i].getSec_strength(),marks[i].getSec_radius(),1f);
	    	 }
	    	 if(i==0){
	    		 sketch.addTarget(distort[0]);
	    		 distort[0].addTarget(distort[1]);
	    	 }else{
	    		 // This links the previous pair's second filter to this pair's first. With two
	    		 // marks, i = 0 gives sketch to d0 to d1, and i = 1 gives d1 to d2 to d3.
	    		 distort[i*2-1].addTarget(distort[i*2]);
	    		 distort[i*2].addTarget(distort[i*2+1]);
	    	 }
	     }
	
	     distort[distort.length -1].addTarget(this);
	     
	     registerInitialFilter(sketch);
	     registerTerminalFilter(distort[distort.length - 1]);
	     		
	}
	
	
}
