/*
 * Runs the sketch editor. It loads the picture from the path extra, rotates it by the orientation
 * extra, shrinks it to fit the display, then fills a strip of filter entries and starts with the
 * first pencil style. Types up to 8 go through drawSketch: it takes a cached result or computes
 * one on a worker thread, reveals it through sec_blurView, and once the reveal reports back,
 * composes it over the picture in sec_imageView. The colour, emboss and strength controls
 * recompose that result without computing it again. Higher types go through applyEffect, which
 * routes the picture through a GPU filter on the sec_glView pipeline into sec_imageView. The
 * static sketchDone flag keeps the Styles picker waiting until a reveal ends.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecFilterAdapter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecFilterHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSecCSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSketchColorFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSketchColorFilter2;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSketchFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.SecSketchFilter2;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.bean.SecFilterInfo;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecCacheManager;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecUtil;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecBeautyEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecC1PencilEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecC2SketchEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecChawlkEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecDarkEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecDollerEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecEdgeStyleEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecEffectComSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecFilterChangedInterface;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMarkEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMichealEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMoviePosterEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecMyMainEffect;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPTEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPaintMeEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPrisma4Effect2Sec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPrisma4EffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPrismaEdgeEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPrismaEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecPrismaNoiseEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecSecMyCrossEffect;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecSketchColorEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecSubPencilEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecTempratureEffectSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.SecFastImageProcessingPipeline;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.SecFastImageProcessingView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.input.SecImageResourceInput;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.output.SecBitmapOutput;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.ActivityHandlerSec;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.others.BitmapHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.SecBlurView;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.SecFilterFragment;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.SecPhotoDialouge;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecCustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor. Opened with extras path and orientation; draws the picture as a pencil sketch behind
 * a reveal, then offers other sketch styles (types 0 and 4 to 8), line colours, strength, GPU
 * effects (types 9 to 12 and 14 to 31) and saving.
 */
public class SecSecImageActivity extends FragmentActivity implements SecFilterChangedInterface,
        SecFilterAdapter.onFilterChangeListener, SecBlurView.SecSketchComplete,
        SecFilterFragment.onFilterSlectListener {

    /**
     * False from the start of a sketch until its reveal ends; until then the strip only toasts.
     */
    public static boolean sketchDone = false;
    /** Sketch types previewed by Styles, in the fragment's button order. */
    static final int[] SEC_STYLE_TYPES = {0, 4, 5, 7};
    /**
     * Default slider keys for effects that don't choose their own; applyEffect adds one seekbar
     * per key, in array order.
     */
    static final String[] SEC_ADJUST_KEYS = {SecMyMainEffect.MY_BRIGHTNESS, SecMyMainEffect.MY_SATURATION, SecMyMainEffect.MY_CONTRAST};
    /**
     * Toon-like effects get saturation, levels and brightness; SEC_ALL_KEYS adds contrast to
     * these.
     */
    static final String[] SEC_TOON_KEYS = {SecMyMainEffect.MY_SATURATION, SecMyMainEffect.MY_LEVELS, SecMyMainEffect.MY_BRIGHTNESS};
    static final String[] SEC_ALL_KEYS = {SecMyMainEffect.MY_SATURATION, SecMyMainEffect.MY_LEVELS, SecMyMainEffect.MY_BRIGHTNESS, SecMyMainEffect.MY_CONTRAST};

    SecCustomImageView sec_imageView;
    SecBlurView sec_blurView;
    SecFastImageProcessingView sec_glView;
    /**
     * One pipeline for the whole activity; applyEffect starts it the first time an effect is
     * chosen.
     */
    SecFastImageProcessingPipeline sec_pipeline = new SecFastImageProcessingPipeline();
    /**
     * Created with the first effect and reused after that; each effect's filter is hooked onto it
     * as a target.
     */
    SecImageResourceInput sec_input;
    SecMyMainEffect sec_effect;
    LinearLayout sec_settingsLayout;
    SecFilterAdapter sec_adapter;
    List<SecFilterInfo> sec_filterInfos = new ArrayList<>();
    SecFilterFragment sec_filterFragment;
    ActivityHandlerSec sec_handler;
    /** The picture, fitted to the screen, and the current style's own result. */
    Bitmap sec_bitmap;
    Bitmap sec_sketch;
    /** Line colour: the photo's colours, else SecUtil filter sec_emboss if not -1, else grey. */
    boolean sec_colorSketch = false;
    int sec_emboss = -1;
    /**
     * Sketch opacity in percent, from the strength bar; at 100 the lines are laid over the picture
     * at full alpha.
     */
    int sec_progress = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        // May be absent, in which case the picture is rotated by 0 degrees.
        Float orientation = (Float) getIntent().getSerializableExtra("orientation");
        // decodeFile gives null for a file it cannot decode, which leads to the toast and finish.
        sec_bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (sec_bitmap == null) {
            Toast.makeText(getApplicationContext(), "Invalid image path.", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps a finishing activity from setting up its layout.
            return;
        }
        sec_bitmap = SecUtil.Companion.rotateBitmap(sec_bitmap, orientation == null ? 0 : orientation.intValue());
        // Only shrinks, keeping the aspect ratio.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The smaller of the width and height ratios, capped at 1. A 4000x3000 picture on a
        // 1080x2340 screen gives min(0.27, 0.78) = 0.27, so 1080x810. An 800x600 picture keeps a
        // scale of 1.
        float scale = Math.min(1f, Math.min((float) metrics.widthPixels / sec_bitmap.getWidth(), (float) metrics.heightPixels / sec_bitmap.getHeight()));
        sec_bitmap = Bitmap.createScaledBitmap(sec_bitmap, Math.round(sec_bitmap.getWidth() * scale), Math.round(sec_bitmap.getHeight() * scale), true);
        // The stored path becomes the prefix of drawSketch's cache key.
        SecUtil.Companion.setSelectedImagePath(path);
        SecUtil.Companion.initFilters(getAssets());

        setContentView(R.layout.activity_sec_image);
        sec_handler = new ActivityHandlerSec(this, this);
        sec_imageView = findViewById(R.id.image_view);
        sec_imageView.setImageBitmap(sec_bitmap);
        sec_blurView = findViewById(R.id.blur_view);
        sec_blurView.setSec_Sec_sketchCompleteCallback(this);
        sec_glView = findViewById(R.id.gl_view);
        sec_glView.setPipeline(sec_pipeline);
        sec_settingsLayout = findViewById(R.id.settings_layout);

        // Types 1, 2, 3 and 13 are dividers and are left out.
        sec_filterInfos.add(new SecFilterInfo(0));
        // Strip order is 0, 4 to 12, then 14 to 31, so list index and type differ: index 1 is type
        // 4, index 9 is type 12 and index 10 is type 14.
        for (int type = 4; type <= 31; type++) {
            if (type != 13) {
                sec_filterInfos.add(new SecFilterInfo(type));
            }
        }
        // Selected so that the strip matches the filterChanged(0) call at the end of onCreate.
        sec_filterInfos.get(0).setSelected(true);
        sec_adapter = new SecFilterAdapter(this);
        sec_adapter.setSecFilterInfos(sec_filterInfos);
        sec_adapter.setOnFilterChangeListener(this);
        RecyclerView recyclerView = findViewById(R.id.filter_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(sec_adapter);

        ((SeekBar) findViewById(R.id.strength_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move of the bar recomposes the sketch at the new opacity.
                setSketchProgress(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.btn_styles).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showStyles();
            }
        });
        findViewById(R.id.btn_colour).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleColorSketch();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
        // Comes last so that the views, handler and adapter it uses already exist.
        filterChanged(0);
    }

    public void onFilterChanged(int filterType, int selectPos) {
        filterChanged(filterType);
    }

    public void onEmboseFilterSelect(int emboseFileterSelectPos) {
        embossFilterSelected(emboseFileterSelectPos);
    }

    public void filterChanged(int filter) {
        // Types 0 to 8 are CPU sketch styles; all higher types are GPU effects.
        if (filter <= 8) {
            drawSketch(filter);
        } else {
            applyEffect(filter);
        }
    }

    /**
     * The sketch style of a type; 0 and any unknown type give the first pencil.
     */
    BitmapHelper getStyle(int type) {
        switch (type) {
            case 4: return new SecSketchFilter2(this, sec_handler);
            case 5: return new SecSecCSketchFilter(this, sec_handler);
            case 6: return new SecSketchColorFilter(this, sec_handler);
            case 7: return new SecSketchColorFilter2(this, sec_handler);
            case 8: return new SecFilterHelper(this, sec_handler);
            default: return new SecSketchFilter(this, sec_handler);
        }
    }

    /**
     * Takes the style's result from the cache or draws it on a worker thread, then reveals it.
     */
    void drawSketch(int type) {
        // Cleared before the cache lookup, so Styles waits even for a cached result until the
        // reveal reports back.
        sketchDone = false;
        // A new style drops any emboss colour, but sec_colorSketch is kept, so a colour sketch
        // stays coloured.
        sec_emboss = -1;
        clearEffect();
        // The path and the type joined as text: for example, photo.jpg and type 5 give photo.jpg5.
        final String key = SecUtil.Companion.getSelectedImagePath() + type;
        Bitmap cached = SecCacheManager.getmInstance().getBitmap(key);
        if (cached != null) {
            revealSketch(cached);
            return;
        }
        // The style object is built on the UI thread; only getSketchFromBH runs on the worker.
        final BitmapHelper style = getStyle(type);
        new Thread(new Runnable() {
            public void run() {
                Bitmap result = null;
                try {
                    // Any throwable is caught and printed, which leaves result null.
                    result = style.getSketchFromBH(sec_bitmap);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (result != null) {
                    // Only results that are not null are cached, so a style that failed is
                    // computed again the next time it is chosen.
                    SecCacheManager.getmInstance().setBitmap(key, result);
                }
                final Bitmap sketch = result;
                // revealSketch is run through sec_handler rather than on the worker thread.
                sec_handler.post(new Runnable() {
                    public void run() {
                        revealSketch(sketch);
                    }
                });
            }
        }).start();
    }

    void revealSketch(Bitmap sketch) {
        // A null result gets a toast and sets sketchDone directly, so Styles is not left waiting
        // for a reveal that never starts.
        if (sketch == null) {
            Toast.makeText(getApplicationContext(), "This style is not available.", Toast.LENGTH_SHORT).show();
            sketchDone = true;
            return;
        }
        sec_sketch = sketch;
        Bitmap result = composeSketch();
        sec_blurView.setVisibility(View.VISIBLE);
        // The blur view gets a mutable copy and the composed result; when the reveal ends, it
        // calls back through sketchDone.
        sec_blurView.setSketchBitmaps(result.copy(Bitmap.Config.ARGB_8888, true), result);
    }

    /**
     * Only the first call of a reveal counts.
     * Shows the current composition, so changes made during the reveal are kept.
     */
    public void sketchDone(Bitmap bitmap) {
        // A later call during the same reveal returns here.
        if (sketchDone) {
            return;
        }
        sketchDone = true;
        sec_blurView.setVisibility(View.GONE);
        // Composes again instead of using the bitmap passed in.
        sec_imageView.setImageBitmap(composeSketch());
    }

    /**
     * The picture with the current sketch laid over it at sec_progress %, its lines coloured as
     * chosen: SCREEN keeps white paper white and gives black lines the colour below.
     */
    Bitmap composeSketch() {
        // The plain sketch is used when neither a colour sketch nor an emboss colour is chosen.
        Bitmap lines = sec_sketch;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        if (sec_colorSketch) {
            lines = sec_bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // SCREEN gives 1-(1-a)(1-b): white paper stays white and a black line takes the
            // photo's colour beneath it.
            new Canvas(lines).drawBitmap(sec_sketch, 0.0f, 0.0f, paint);
        } else if (sec_emboss != -1) {
            SecFilter secFilter = SecUtil.Companion.getFilters().get(sec_emboss);
            lines = sec_sketch.copy(Bitmap.Config.ARGB_8888, true);
            paint.setColor(Color.parseColor(secFilter.getSec_color()));
            paint.setAlpha(secFilter.getSec_alpha());
            // The paint covers the sketch copy in SCREEN mode, so a black line becomes the
            // filter's colour, for example (200,50,50), while white stays 255. A lower paint alpha
            // weakens the tint.
            new Canvas(lines).drawPaint(paint);
        }
        Bitmap result = sec_bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint alphaPaint = new Paint();
        // Integer math: 60 % gives 153, 100 gives 255, and 0 gives 0, which leaves only the
        // picture.
        alphaPaint.setAlpha(sec_progress * 255 / 100);
        new Canvas(result).drawBitmap(lines, 0.0f, 0.0f, alphaPaint);
        return result;
    }

    /**
     * Shows the current sketch composed again, without a reveal.
     */
    void recomposeSketch() {
        // Before the first sketch arrives, for example when the bar moves during the first
        // computation, there is nothing to compose.
        if (sec_sketch == null) {
            return;
        }
        // Unhooks any GPU effect, so its output stops reaching sec_imageView.
        clearEffect();
        sec_imageView.setImageBitmap(composeSketch());
    }

    public void embossFilterSelected(int filter) {
        sec_emboss = filter;
        // Emboss colour and colour sketch exclude each other.
        sec_colorSketch = false;
        recomposeSketch();
    }

    public void toggleColorSketch() {
        sec_colorSketch = !sec_colorSketch;
        sec_emboss = -1;
        recomposeSketch();
    }

    public void setSketchProgress(int progress) {
        sec_progress = progress;
        recomposeSketch();
    }

    /**
     * Runs the picture through the effect's GPU filter into sec_imageView, with one slider row
     * for each key the filter's setParameter reads.
     */
    void applyEffect(int type) {
        clearEffect();
        // Effects that don't pick their own keys get brightness, saturation and contrast.
        String[] keys = SEC_ADJUST_KEYS;
        switch (type) {
            case 9: sec_effect = new SecBeautyEffectSec(this); break;
            case 10: sec_effect = new SecC1PencilEffectSec(this); keys = new String[]{SecMyMainEffect.MY_BRIGHTNESS}; break;
            case 11: sec_effect = new SecC2SketchEffectSec(this); break;
            case 12: sec_effect = new SecChawlkEffectSec(this); break;
            case 14: sec_effect = new SecDarkEffectSec(this); break;
            case 15: sec_effect = new SecDollerEffectSec(this); break;
            // An empty key array gives no slider rows.
            case 16: sec_effect = new SecEdgeStyleEffectSec(); keys = new String[0]; break;
            case 17: sec_effect = new SecEffectComSec(this); break;
            case 18: sec_effect = new SecMarkEffectSec(this); keys = new String[]{SecMyMainEffect.MY_CONTRAST}; break;
            case 19: sec_effect = new SecMichealEffectSec(); break;
            case 20: sec_effect = new SecMoviePosterEffectSec(this); keys = SEC_ALL_KEYS; break;
            case 21: sec_effect = new SecPTEffectSec(this); keys = SEC_TOON_KEYS; break;
            case 22: sec_effect = new SecPaintMeEffectSec(this); break;
            case 23: sec_effect = new SecPrisma4Effect2Sec(this); keys = SEC_ALL_KEYS; break;
            case 24: sec_effect = new SecPrisma4EffectSec(this); keys = SEC_ALL_KEYS; break;
            case 25: sec_effect = new SecPrismaEdgeEffectSec(this); keys = SEC_TOON_KEYS; break;
            case 26: sec_effect = new SecPrismaEffectSec(); keys = SEC_TOON_KEYS; break;
            case 27: sec_effect = new SecPrismaNoiseEffectSec(this); break;
            case 28: sec_effect = new SecSecMyCrossEffect(this); break;
            case 29: sec_effect = new SecSketchColorEffectSec(this); break;
            case 30: sec_effect = new SecSubPencilEffectSec(this); keys = new String[]{SecMyMainEffect.MY_SATURATION, SecMyMainEffect.MY_LEVELS}; break;
            // Type 31 lands here, as does every type above 8 that has no case, such as 13.
            default: sec_effect = new SecTempratureEffectSec(this); keys = new String[0]; break;
        }
        // Built once, from sec_bitmap, which onCreate set.
        if (sec_input == null) {
            sec_input = new SecImageResourceInput(sec_glView, sec_bitmap);
            sec_pipeline.addRootRenderer(sec_input);
            sec_pipeline.startRendering();
        }
        // Each effect hooks its filter onto the same input; clearEffect has already removed the
        // previous one.
        sec_input.addTarget(sec_effect.getSec_filter());
        // sec_imageView is passed as the callback, so it receives each bitmap read back from the
        // filter.
        sec_effect.getSec_filter().addTarget(new SecBitmapOutput(sec_imageView));
        for (String key : keys) {
            // Keys other than brightness, contrast and saturation get the levels icon.
            int icon = key.equals(SecMyMainEffect.MY_BRIGHTNESS) ? R.drawable.icon_brightness
                    : key.equals(SecMyMainEffect.MY_CONTRAST) ? R.drawable.icon_contrast
                    : key.equals(SecMyMainEffect.MY_SATURATION) ? R.drawable.icon_saturation : R.drawable.icon_levels;
            // Saturation runs in tenths up to 2.0, the other keys up to 10.
            sec_settingsLayout.addView(sec_effect.getSeekbarView(this, sec_effect.getSec_filter(),
                    key.equals(SecMyMainEffect.MY_SATURATION) ? 20 : 10, icon, key));
        }
        // The new graph draws only when a render is requested; on the input's first frame it also
        // uploads the picture.
        requestRender();
    }

    /**
     * Unhooks the current effect, so its output no longer reaches sec_imageView, and drops its
     * sliders.
     */
    void clearEffect() {
        // Removes the slider rows before the next effect adds its own.
        sec_settingsLayout.removeAllViews();
        if (sec_effect != null) {
            // An effect is only set after applyEffect has built sec_input, so sec_input is not
            // null here.
            sec_input.removeTarget(sec_effect.getSec_filter());
            sec_effect = null;
        }
    }

    public void requestRender() {
        sec_glView.requestRender();
    }

    /**
     * Draws the Styles previews from a small copy of the picture off the UI thread, then shows
     * them in a SecFilterFragment.
     */
    void showStyles() {
        // The copy is made on the UI thread before the worker starts, so the worker reads only
        // small.
        final Bitmap small = SecUtil.Companion.resizeBitmapByLongSize(sec_bitmap, 160);
        new Thread(new Runnable() {
            public void run() {
                final Bitmap[] previews = new Bitmap[SEC_STYLE_TYPES.length];
                for (int i = 0; i < previews.length; i++) {
                    try {
                        // A style that throws leaves its preview null, and the null is passed on
                        // as it is.
                        previews[i] = getStyle(SEC_STYLE_TYPES[i]).getSketchFromBH(small);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                sec_handler.post(new Runnable() {
                    public void run() {
                        // Takes four previews, matching the four entries of SEC_STYLE_TYPES.
                        sec_filterFragment = new SecFilterFragment(previews[0], previews[1], previews[2], previews[3]);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, sec_filterFragment).commit();
                    }
                });
            }
        }).start();
    }

    /**
     * i runs from 1 to 4. Selects that style's strip row the way a click on it does, applies it and
     * closes the fragment.
     */
    public void onFilterSlect(int i) {
        // Styles can only be applied once the current reveal has ended.
        if (!sketchDone) {
            Toast.makeText(this, "Please Wait", Toast.LENGTH_SHORT).show();
            return;
        }
        // Adapter positions share one range. 0 is the first strip entry, 1 to size are SecUtil
        // filters at position - 1, and positions above size are sec_filterInfos at position -
        // size. With size 10, position 14 is entry 4 and position 3 is filter 2.
        int size = SecUtil.Companion.getFilters().size();
        int lastSelected = sec_adapter.getLastSelected();
        if ((lastSelected == 0) || (lastSelected > size)) {
            sec_filterInfos.get(lastSelected == 0 ? 0 : lastSelected - size).setSelected(false);
        } else {
            SecUtil.Companion.getFilters().get(lastSelected - 1).setSec_isSelected(false);
        }
        int entry = 0;
        // Finds the strip entry of the chosen type: i = 2 gives type 4, which is entry 1.
        while (sec_filterInfos.get(entry).getSecfilterType() != SEC_STYLE_TYPES[i - 1]) {
            entry++;
        }
        sec_filterInfos.get(entry).setSelected(true);
        // Maps the entry back to a position by the same scheme: entry 1 with size 10 gives 11.
        sec_adapter.setLastSelected(entry == 0 ? 0 : entry + size);
        sec_adapter.notifyDataSetChanged();
        // By id, since a fragment that the system recreated is not sec_filterFragment.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
        // Applies the style the same way a click on that strip entry does.
        onFilterChanged(SEC_STYLE_TYPES[i - 1], entry);
    }

    /**
     * Saves the shown bitmap as a new JPEG in the picture folder and shows it in a dialog.
     */
    void save() {
        // Saves whatever sec_imageView shows, whether a composed sketch or an effect's output.
        Bitmap shown = ((BitmapDrawable) sec_imageView.getDrawable()).getBitmap();
        // 90 is passed to saveImage as the JPEG quality.
        SecUtil.Companion.saveImage(shown, SecUtil.Companion.getPictureHome() + "/" + SecUtil.Companion.makePictureName(), 90, this);
        SecUtil.Companion.setFinalBitmap(shown);
        new SecPhotoDialouge(shown).show(getSupportFragmentManager(), "photo");
    }
}
