/*
 * Serves as the base for effects. Each effect holds one filter in sec_filter, which subclasses
 * create through getNewFilter. getSeekbarView builds a slider row whose movement writes an integer
 * parameter into a filter and, when hosted by SecSecImageActivity, asks it to redraw. The String
 * keys are the parameter names that every filter's setParameter and getParameter compare against.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

public abstract class SecMyMainEffect {
	/**
	 * Filters compare these keys with equals, so the string contents, not the object identity,
	 * select a parameter.
	 */
	public static String MY_BRIGHTNESS = "MY_BRIGHTNESS";
	public static String MY_CONTRAST = "MY_CONTRAST";
	public static String MY_GAMMA = "MY_GAMMA";
	public static String MY_LEVELS = "MY_LEVELS";
	public static String MY_SATURATION = "MY_SATURATION";
	public static int MY_NORMAL = 3;
	public static int MY_NOBLACK = 2;
	public static int SEC_SPARSE = 1;
	protected SecBasicFilter sec_filter;

	public void setSec_filter(SecBasicFilter secBasicFilter) {
		sec_filter = secBasicFilter;
	}

	public SecBasicFilter getSec_filter() {
		return sec_filter;
	}

	public View getSeekbarView(Context context, SecBasicFilter secBasicFilter,
			int iSeekBarMax, int iIconImage, final String strParameter) {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The row is inflated
		// with no parent and returned for the caller to attach.
		LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.settingsbar, null, false);
		SeekBar seekBar = linearLayout.findViewById(R.id.seekbar);
		((ImageView) linearLayout.findViewById(R.id.icon))
				.setImageResource(iIconImage);
		// The starting position comes from the filter's current value, truncated to int. For
		// example, a cartoon saturation of 1.3 reads back as 13.
		seekBar.setProgress((int) secBasicFilter.getParameter(strParameter));
		// SRC_IN tints the track and thumb white.
		seekBar.getProgressDrawable().setColorFilter(Color.WHITE,
				PorterDuff.Mode.SRC_IN);
		seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		// setMax comes after setProgress, so the progress is first held to the SeekBar's default
		// maximum of 100.
		seekBar.setMax(iSeekBarMax);
		// The listener is attached last, so the setProgress and setMax calls above do not write
		// back into the filter.
		seekBar.setOnSeekBarChangeListener(new mSeekbarChange(secBasicFilter,
				strParameter, context));
		return linearLayout;
	}

	/**
	 * The base returns null; each effect overrides this to build and store its own filter.
	 */
	public SecBasicFilter getNewFilter(Context context) {
		return null;
	}

	/**
	 * An inner class, so each instance keeps a reference to the enclosing effect.
	 */
	class mSeekbarChange implements SeekBar.OnSeekBarChangeListener {
		private final String strParameter;
		private final SecBasicFilter mSecBasicFilter;
		private final Context context;

		mSeekbarChange(SecBasicFilter secBasicFilter, String strParameter,
				Context context) {
			mSecBasicFilter = secBasicFilter;
			this.strParameter = strParameter;
			this.context = context;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar,
				int iProgress, boolean fromUser) {
			// Runs on every change, whether or not fromUser is true, and passes the integer
			// progress as a float.
			mSecBasicFilter.setParameter(strParameter, iProgress);
			// Any other context still updates the filter but triggers no redraw.
			if (context instanceof SecSecImageActivity) {
				((SecSecImageActivity) context).requestRender();
			}
		}

		/**
		 * Touch start and stop need no action, because each progress change is already applied.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
