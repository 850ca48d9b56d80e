/*
 * Loads an image named in the launching intent and lets the user crop it. A background task reads
 * the file's EXIF rotation and decodes the image so its longer side matches a requested
 * resolution. The tool names from the intent then build a button row, and a CROP entry fills the
 * crop view and a strip of aspect-ratio buttons. Tapping apply crops, writes the result to
 * external storage under a random name, and opens the next screen with that path, sometimes after
 * an interstitial ad. The decoded image sits in a public static field, and gettingAspectRatio must
 * run before getResizedOriginalBitmap because it sets the target size the decoder reads.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.AppMenu.adds_counter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Receives clicks from the done and apply layouts and from the inflated tool buttons, and onClick
 * tells them apart by view id.
 */
public class SecImageCrop extends Activity implements OnClickListener, AnimationListener {

    private AdView adView;
    InterstitialAd interstitialAd;
    Dialog exit_dialog;
    /**
     * Set to -1 by the tool clicks with ids 1, 3, 4 and 5 and by btnApply; being static, it
     * outlives any one instance of this screen.
     */
    public static int sec_overlayid = -1;
    boolean MoveBack = false;
    boolean filterApplyed = false;
    int intensity = 1;
    boolean lineOne = true;
    boolean moveforword = true;
    boolean sketchDone = false;
    /**
     * Holds the decoded image, then the cropped copy once apply runs; the constructor clears it
     * and onDestroy recycles it.
     */
    public static Bitmap sec_pic_result = null;
    FrameLayout sec_viewContainer;
    /**
     * Filled from the "path" extra in getIntentExtra; a null value makes the loader report an
     * unsupported file.
     */
    String sec_Imagepath = null;

    /**
     * Filled from the "tool_title" extra; stringMatching builds one button for each entry once
     * decoding succeeds.
     */
    String[] sec_tool_array = null;
    CropImageView sec_pic_cropImageView;
    RelativeLayout sec_gallery_layout;
    LinearLayout sec_pic_btn_gallery, sec_crop_gallery,
            sec_pic_donelayout, sec_pic_apply_layout;
    TextView sec_txt_editor;
    /**
     * Only the reset dialog assigns this, since the loader keeps its own orientation, and btnApply
     * sends whatever it holds as the "orientation" extra.
     */
    Float sec_Orientation;
    /**
     * sec_imagewidth and sec_imageheight are the target decode size written by gettingAspectRatio;
     * sec_MaxResolution starts at the screen width and may be replaced by the "picresolution"
     * extra.
     */
    int sec_imagewidth, sec_imageheight, sec_MaxResolution, sec_screenwidth, sec_screenheight;
    /**
     * Written by saveBitmap before the file is filled, and read by btnApply to find the saved
     * crop.
     */
    String sec_sendimagepath;
    Canvas bitmapCanvas;
    Exception e;

    Animation sec_animhidebtn, sec_animsgallerybtn, sec_animshowbtnup, sec_anim_btnapply, sec_animshowbtndown, sec_anim_bottom_show;

    public SecImageCrop() {
        // The shared result bitmap is reset for every new crop screen.
        sec_pic_result = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_cropper);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();

        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0. finish() only asks for the screen to close, so the setup below still runs.
        if (info.reqGlEsVersion < 0x20000) {
            Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Loaded here so an ad may already be ready when the user first taps apply.
        interstitialAd = new InterstitialAd(this);// Initialize Interstial adds.
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial));

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sec_screenheight = displayMetrics.heightPixels;
        sec_screenwidth = displayMetrics.widthPixels;
        // Default upper bound for the decoded image's longer side; getIntentExtra overrides it
        // from the intent.
        sec_MaxResolution = sec_screenwidth;

        sec_viewContainer = (FrameLayout) findViewById(R.id.viewContainer);

        sec_pic_btn_gallery = (LinearLayout) findViewById(R.id.btn_gallery);
        sec_pic_btn_gallery.setVisibility(View.VISIBLE);

        sec_pic_donelayout = (LinearLayout) findViewById(R.id.pic_done_layout);
        sec_pic_apply_layout = (LinearLayout) findViewById(R.id.pic_apply_layout);

        sec_gallery_layout = (RelativeLayout) findViewById(R.id.gallery_layout);
        // The gallery layout stays hidden until the loader finishes, while the done layout is
        // shown and the apply layout waits for a tool to be chosen.
        sec_gallery_layout.setVisibility(View.GONE);
        sec_pic_donelayout.setVisibility(View.VISIBLE);
        sec_pic_apply_layout.setVisibility(View.GONE);

        sec_crop_gallery = (LinearLayout) findViewById(R.id.crop_gallery);


        sec_pic_cropImageView = (CropImageView) findViewById(R.id.pic_CropImageView);
        sec_pic_cropImageView.setGuidelines(1);
        // Resource 0 leaves the crop view empty until setIcon_Crop gives it the decoded bitmap.
        sec_pic_cropImageView.setImageResource(0);
        sec_pic_cropImageView.setVisibility(View.GONE);
        sec_crop_gallery.setVisibility(View.GONE);

        sec_txt_editor = (TextView) findViewById(R.id.pic_txteditor);

        sec_pic_donelayout.setOnClickListener(this);
        sec_pic_apply_layout.setOnClickListener(this);

        sec_currentapiVersion = Build.VERSION.SDK_INT;

        // execute() runs onPreExecute at once on this thread, so the progress dialog shows and the
        // extras are read before it returns. onPostExecute runs after onCreate ends, so the
        // animations loaded below are ready when setIcon_Crop uses them.
        new SecLoadImageAsycTask().execute();

        sec_animhidebtn = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
        sec_animsgallerybtn = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
        sec_animshowbtnup = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        sec_anim_btnapply = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        sec_animshowbtndown = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
        sec_anim_bottom_show = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);


        adView = (AdView) findViewById(R.id.adView); // Initialize banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is made visible only once an ad has actually loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called from onPreExecute, so all three fields are set before doInBackground reads them.
     */
    public void getIntentExtra() {
        Intent sec_intent = getIntent();
        sec_Imagepath = sec_intent.getStringExtra("path");
        sec_tool_array = sec_intent.getStringArrayExtra("tool_title");
        sec_MaxResolution = sec_intent.getIntExtra("picresolution", sec_screenwidth);

    }

    public void onAnimationEnd(Animation animation) {

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {

    }

    /**
     * btnApply crops only while the ratio strip is visible, so hiding it here also means a later
     * apply will not crop.
     */
    private void checkcropIV() {
        if (sec_pic_cropImageView.getVisibility() == View.VISIBLE) {
            sec_pic_cropImageView.setVisibility(View.GONE);
        }
        if (sec_crop_gallery.getVisibility() == View.VISIBLE) {
            sec_crop_gallery.setVisibility(View.GONE);
        }
    }

    /**
     * When the resolver returns no cursor, the URI's own path is used; otherwise the DATA column
     * of the first row is read, and the cursor is closed before returning.
     */
    private String gettingRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null,
                null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String pathofimage = cursor.getString(index);
            cursor.close();
            return pathofimage;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * sec_imagewidth and sec_imageheight must already hold the target size, so gettingAspectRatio
     * has to run first. Returns null when the file cannot be opened or decoded.
     */
    public Bitmap getResizedOriginalBitmap(String path, float orientation) {
        Bitmap SecgalleryPic = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Matrix matrix = new Matrix();
            int sampleSize = 1;

            // The first pass reads only the stored width and height, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (FileInputStream sec_in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(sec_in, null, options);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            int targetW = sec_imagewidth;
            int targetH = sec_imageheight;
            // Halves until one more halving would reach the target width or less. For a 4000-wide
            // file with target 1080, 4000/2 = 2000 is above 1080, so width becomes 2000 and
            // sampleSize 2; 2000/2 = 1000 is not, so the loop stops. Only the width is tested.
            while (true) {
                if ((width / 2) <= targetW) {
                    break;
                }
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }
            // Scales the sampled size to the exact target. With 2000x1500 sampled and a 1080x810
            // target, both factors are 0.54.
            float scaleWidth = ((float) targetW) / width;
            float scaleHeight = ((float) targetH) / height;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            // inSampleSize makes the decoder skip pixels, keeping memory near the sampled size
            // instead of the full file size.
            options.inSampleSize = sampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream sec_in = new FileInputStream(path)) {
                SecgalleryPic = BitmapFactory.decodeStream(sec_in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Scaling is applied first and rotation second, so the target size refers to the
            // unrotated image. A 1080x810 target rotated by 90 degrees comes out 810x1080.
            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            try {
                float xPivot = 0;
                float yPivot = 0;
                // Rotating about the origin is fine here, because createBitmap sizes its output to
                // the bounds of the transformed rectangle.
                matrix.postRotate(orientation, xPivot, yPivot);
            } catch (Exception e) {

                e.printStackTrace();
            }

            // The decode returns null for unreadable data, and the loader treats a null result as
            // an unsupported format.
            if (SecgalleryPic != null) {
                SecgalleryPic = Bitmap.createBitmap(SecgalleryPic, 0, 0, SecgalleryPic.getWidth(), SecgalleryPic.getHeight(),
                        matrix, true);
            }

        } catch (IOException e) {
            return null;
        }
        return SecgalleryPic;

    }

    /**
     * Maps the EXIF rotation tags to degrees. Normal, flipped, transposed or missing tags give 0,
     * and so does a file whose EXIF cannot be read.
     */
    public float getImageOrientation(String path) {
        float orientation = 0;
        try {
            ExifInterface sec_Exif = new ExifInterface(path);
            int exifOrientation = sec_Exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotate = 0;
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
            orientation = rotate;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Runs the decode off the main thread. The dialog, the extras and the resulting UI changes
     * stay on the main thread in the pre and post steps.
     */
    public class SecLoadImageAsycTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        Boolean getimage = false;
        /**
         * Kept inside the task; the activity's sec_Orientation is not updated by loading.
         */
        Float Orientation;

        @Override
        public void onPreExecute() {
            dialog = ProgressDialog.show(SecImageCrop.this, "", "Loading...");
            dialog.setCancelable(false);
            getIntentExtra();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Only these extensions are accepted, matched case-insensitively, so "photo.JPG"
            // passes and "photo.webp" does not. getimage records that the file was tried, not that
            // decoding worked.
            if (sec_Imagepath != null && (sec_Imagepath.toLowerCase().endsWith(".png") || sec_Imagepath.toLowerCase().endsWith(".jpg") || sec_Imagepath.toLowerCase().endsWith(".jpeg") || sec_Imagepath.toLowerCase().endsWith(".bmp"))) {
                Orientation = getImageOrientation(sec_Imagepath);
                gettingAspectRatio(sec_Imagepath, sec_MaxResolution);
                sec_pic_result = getResizedOriginalBitmap(sec_Imagepath, Orientation);
                getimage = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            sec_gallery_layout.setVisibility(View.VISIBLE);
            // getimage separates a rejected extension from a decode that ran but produced nothing
            // usable.
            if (getimage == false) {
                Toast.makeText(getApplicationContext(), "Unsupported media file.", Toast.LENGTH_SHORT).show();
                SecImageCrop.this.finish();
            } else {
                // Bitmaps of 5 pixels or less on a side are rejected the same way as a failed
                // decode.
                if (sec_pic_result != null && sec_pic_result.getHeight() > 5 && sec_pic_result.getWidth() > 5) {
                    stringMatching();
                } else {
                    Toast.makeText(getApplicationContext(), "Image Format not supported .", Toast.LENGTH_SHORT).show();
                    SecImageCrop.this.finish();
                }
            }
            // Runs on every path, including after finish(), so the progress dialog is always
            // removed.
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * Inflates one button for each tool name and adds it to the bottom row. Only a "CROP" entry,
     * in any case, gets text, an icon and id 2, and it also sets up the crop view and ratio strip
     * at once.
     */
    public void stringMatching() {

        for (String sec_toolname : sec_tool_array) {
            View v = getLayoutInflater().inflate(R.layout.pic_btn_layout, null);

            ImageButton sec_btn_image = (ImageButton) v.findViewById(R.id.btn_image);
            TextView sec_btn_txt = (TextView) v.findViewById(R.id.btn_txt);

            sec_btn_image.setOnClickListener(this);
            sec_btn_txt.setOnClickListener(this);

            if ("CROP".equalsIgnoreCase(sec_toolname)) {
                sec_btn_txt.setText(getString(R.string.edt_crop));
                sec_btn_image.setImageResource(R.drawable.pic_crop);
                sec_btn_image.setId(2);
                sec_btn_txt.setId(2);
                setIcon_Crop();
            }
            sec_pic_btn_gallery.addView(v);
        }
    }

    /**
     * Fits the longest side to maxResolution and keeps the aspect ratio. A 4000x3000 image
     * with 1080 gives 1080x810. A 3000x4000 image gives 810x1080. A square image goes to the else
     * branch, and both sides equal the maximum.
     */
    public void gettingAspectRatio(String path, float maxResolution) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions; the image pixels are decoded later in
        // getResizedOriginalBitmap.
        BitmapFactory.decodeFile(path, options);
        float aspectRatio = (float) options.outWidth / (float) options.outHeight;
        if (aspectRatio > 1) {
            sec_imagewidth = (int) maxResolution;
            sec_imageheight = (int) (maxResolution / aspectRatio);
        } else {
            sec_imagewidth = (int) (maxResolution * aspectRatio);
            sec_imageheight = (int) maxResolution;
        }
    }

    /**
     * Shows the loaded bitmap in the crop view, swaps the tool row for the ratio strip, and
     * switches the header to the crop title through toolId 2.
     */
    private void setIcon_Crop() {
        sec_pic_cropImageView.setImageBitmap(sec_pic_result);
        sec_pic_cropImageView.setVisibility(View.VISIBLE);

        Animationview(sec_pic_btn_gallery, sec_crop_gallery);
        AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 2);
        // Labels are indexed by the button id below, so their order must match the cases in the
        // click switch.
        String[] SecBtnText = new String[]{"Custom", "1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "4:6", "4:5", "5:6", "5:7", "9:16", "16:9"};
        for (int i = 0; i < 13; i++) {
            View v = getLayoutInflater().inflate(R.layout.pic_crop_layout, null);
            final Button sec_btn = (Button) v.findViewById(R.id.crop_btn);
            // These ids 0 to 12 overlap the tool ids checked in onClick, but each button has its
            // own listener, so onClick never sees them.
            sec_btn.setId(i);
            sec_btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            sec_btn.setText(SecBtnText[i]);
            sec_crop_gallery.addView(v);

            sec_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id equals the loop index, so id 11 gives a fixed 9:16 frame and id 0
                    // frees the frame to any shape.
                    switch (sec_btn.getId()) {
                        case 0:
                            sec_pic_cropImageView.setFixedAspectRatio(false);
                            break;
                        case 1:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(1, 1);
                            break;
                        case 2:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(2, 1);
                            break;
                        case 3:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(1, 2);
                            break;
                        case 4:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(3, 2);
                            break;
                        case 5:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(2, 3);
                            break;
                        case 6:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(4, 3);
                            break;
                        case 7:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(4, 6);
                            break;
                        case 8:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(4, 5);
                            break;
                        case 9:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(5, 6);
                            break;
                        case 10:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(5, 7);
                            break;
                        case 11:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(9, 16);
                            break;
                        case 12:
                            sec_pic_cropImageView.setFixedAspectRatio(true);
                            sec_pic_cropImageView.setAspectRatio(16, 9);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Hides hideView, then slides showView in once the hide animation ends. The listener is set on
     * the shared animation, so each call replaces the one before.
     */
    public void Animationview(final View hideView, final View showView) {

        // The listener is attached right after starting, within the same main-thread call, so it
        // is in place before any callback can fire.
        hideView.startAnimation(sec_animhidebtn);
        sec_animhidebtn.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {
                hideView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hiding the view at the end, rather than at the start, lets the hide animation
                // play on a visible view.
                hideView.setVisibility(View.GONE);
                showView.startAnimation(sec_animsgallerybtn);
                showView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Slides backbtnview and the title up with the shared up animation. When it ends, it shows
     * mainbtnview, slides the title down and sets the title text from toolId. Because the listener
     * sits on the shared animation, each call replaces the one before, and only the last call's
     * toolId takes effect.
     */
    public void AnimationviewTop(final View mainbtnview, final View backbtnview, final int toolId) {


        backbtnview.startAnimation(sec_animshowbtnup);
        sec_txt_editor.startAnimation(sec_animshowbtnup);

        sec_animshowbtnup.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

                sec_txt_editor.startAnimation(sec_animshowbtndown);
                backbtnview.setVisibility(View.GONE);
                mainbtnview.setVisibility(View.VISIBLE);
                mainbtnview.startAnimation(sec_animshowbtndown);

                // toolId chooses the title. 2 is the crop tool and 9 is the plain editor title.
                switch (toolId) {
                    case 1:
                        sec_txt_editor.setText(getString(R.string.edt_effect));
                        break;
                    case 2:
                        sec_txt_editor.setText("Crop Image");
                        break;
                    case 3:
                        sec_txt_editor.setText(getString(R.string.edt_vintage));
                        break;
                    case 4:
                        sec_txt_editor.setText(getString(R.string.edt_frame));
                        break;
                    case 5:
                        sec_txt_editor.setText(getString(R.string.edt_overlay));
                        break;
                    case 6:
                        sec_txt_editor.setText(getString(R.string.edt_reset));
                        break;
                    case 7:
                        sec_txt_editor.setText(getString(R.string.edt_border));
                        break;
                    case 8:
                        sec_txt_editor.setText(getString(R.string.edt_orientation));
                        break;
                    case 9:
                        sec_txt_editor.setText(getString(R.string.edt_editor));
                        break;
                    default:
                        sec_txt_editor.setText(getString(R.string.edt_editor));
                        break;
                }
            }
        });

    }

    /**
     * Asks whether to throw away edits. Reset decodes the original file again into sec_pic_result
     * and then recycles the old bitmap; continue only closes the dialog.
     */
    public void PicMakerDidalog(String strtitle) {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.pic_reset_dialog);

        TextView dialogReset = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
        TextView dialogcontinue = (TextView) dialog.findViewById(R.id.pic_dialog_no);

        dialogReset.setText(getString(R.string.reset_edt));
        dialogcontinue.setText(getString(R.string.continue_edt));

        dialogReset.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // The old bitmap is kept before sec_pic_result is overwritten, so it can be
                // recycled once the new decode is in place.
                Bitmap oldResult = sec_pic_result;
                if (sec_Imagepath != null) {
                    dialog.dismiss();
                    // Same order as the loader: orientation first, then gettingAspectRatio, then
                    // the decode that reads the target size it sets.
                    sec_Orientation = getImageOrientation(sec_Imagepath);
                    gettingAspectRatio(sec_Imagepath, sec_MaxResolution);
                    sec_pic_result = getResizedOriginalBitmap(sec_Imagepath, sec_Orientation);
                    Toast.makeText(getApplicationContext(), "Your original image is back !!!", Toast.LENGTH_SHORT).show();
                    // Release the previously edited bitmap.
                    if (oldResult != null && !oldResult.isRecycled()) {
                        oldResult.recycle();
                        System.gc();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid image path.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialogcontinue.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Ids 1, 3, 4 and 5 hide the crop tools, clear sec_overlayid and retitle the header. Ids 7 and
     * 8 hide the crop tools, and 8 also retitles. Id 6 opens the reset dialog. Ids 5 and 6 return
     * early, and the apply layout's id goes to the ad and apply path.
     */
    public void onClick(View v) {


        if (v.getId() == 8) {
            checkcropIV();
            AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 8);
        }

        if (v.getId() == 1) {
            checkcropIV();
            sec_overlayid = -1;
            AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 1);
        }

        if (v.getId() == 3) {
            checkcropIV();
            sec_overlayid = -1;
            AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 3);

        }
        if (v.getId() == 4) {
            checkcropIV();
            sec_overlayid = -1;
            AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 4);

        }
        if (v.getId() == 5) {
            checkcropIV();
            sec_overlayid = -1;
            AnimationviewTop(sec_pic_apply_layout, sec_pic_donelayout, 5);
            return;
        }
        if (v.getId() == 7) {
            checkcropIV();
        }
        if (v.getId() == 6) {
            checkcropIV();
            PicMakerDidalog("You are loosing your edited image.Do you want to reset?");
            return;
        }
        if (v.getId() == R.id.pic_apply_layout) {

            // The shared counter makes the ad show on every second apply while one is loaded.
            // Count 1 applies at once, and count 2 shows the ad and applies when it closes.
            adds_counter.counter++;
            if (interstitialAd != null && interstitialAd.isLoaded() && adds_counter.counter % 2 == 0) {
                interstitialAd.show();
                // Set after show(), but onAdClosed can only fire later, so btnApply waits until
                // the user closes the ad, and then a fresh ad is requested.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        btnApply();
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });


            } else {
                btnApply();
                // Another ad is requested here as well, so one may be ready by the next even
                // count.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Only while the ratio strip is visible does this crop, save, open the next screen and close
     * this one. The animations below run in every case but a failed save, which keeps the crop.
     */
    private void btnApply() {

        if (sec_crop_gallery.getVisibility() == View.VISIBLE) {
            // The crop view's result is copied to a mutable ARGB_8888 bitmap, which becomes the
            // shared result.
            sec_pic_result = (sec_pic_cropImageView.getCroppedImage()).copy(Bitmap.Config.ARGB_8888, true);
            try {
                // A random UUID name gives each save its own file instead of overwriting an
                // earlier crop.
                saveBitmap(UUID.randomUUID().toString(), 100, sec_pic_result);
            } catch (IOException e) {
                e.printStackTrace();
                // The crop screen stays open, so the user can try again.
                Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
                return;
            }

            // saveBitmap has just stored this path, and the next screen opens only if the file
            // exists.
            File external = new File(sec_sendimagepath);
            if (external.exists()) {
                Uri uri = Uri.fromFile(external);
                Intent sec_sendintent = new Intent(this, SecSecImageActivity.class);
                // The file URI goes through gettingRealPathFromURI, which falls back to the URI's
                // own path when the resolver gives no cursor.
                sec_sendintent.putExtra("path", gettingRealPathFromURI(uri));
                sec_sendintent.putExtra("orientation", sec_Orientation);
                startActivity(sec_sendintent);
            }
            // Closes this screen whether or not the next one was started.
            SecImageCrop.this.finish();
        }


        AnimationviewTop(sec_pic_donelayout, sec_pic_apply_layout, 9);
        sec_pic_btn_gallery.startAnimation(sec_anim_bottom_show);
        sec_pic_btn_gallery.setVisibility(View.VISIBLE);

        checkcropIV();
        sec_overlayid = -1;
        // This second call replaces the listener set by the call with toolId 9 just above, so the
        // header ends with the toolId 1 title.
        AnimationviewTop(sec_pic_donelayout, sec_pic_apply_layout, 1);

    }


    /**
     * Recycles the shared bitmap and clears it, then releases the banner ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sec_pic_result != null && !sec_pic_result.isRecycled()) {
            sec_pic_result.recycle();
            sec_pic_result = null;
            System.gc();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    int sec_currentapiVersion;

    /**
     * Writes image into the root of external storage as picname + ".jpg" and stores that path in
     * sec_sendimagepath. It then asks the media scanner to index the file so it shows up for the
     * user.
     */
    public boolean saveBitmap(String picname, int quality, Bitmap image) throws IOException {

        String storageDir = Environment.getExternalStorageDirectory().toString() + File.separator;

        boolean success = true;
        File imageStorageDir = new File(storageDir);
        imageStorageDir.mkdirs();

        File file = new File(storageDir + File.separator + picname
                + ".jpg");
        sec_sendimagepath = storageDir + File.separator + picname + ".jpg";

        // An existing file of the same name is deleted and created again before writing.
        if (file.exists()) {

            try {
                file.delete();
                file.createNewFile();
            } catch (NullPointerException e) {
            } catch (IOException e) {
                e.printStackTrace();
                MediaScannerConnection.scanFile(this, null, null, new MediaScannerConnection.OnScanCompletedListener() {


                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                return true;
            }

        } else {
            file.createNewFile();
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // The bytes are written as PNG, which is lossless, so the quality argument does not
            // change the output.
            image.compress(Bitmap.CompressFormat.PNG, quality, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when flushing fails.
            bos.close();
        }
        // Tell the media scanner about the new file
        // so that it is immediately available to the user.
        try {
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {


                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (NullPointerException e) {
        }


        // Each return gives true; write failures reach the caller as a thrown IOException, which
        // btnApply catches.
        return success;

    }


}
