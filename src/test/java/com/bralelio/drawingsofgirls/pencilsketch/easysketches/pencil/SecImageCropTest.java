/*
 * Robolectric tests drive the crop screen with native graphics. `open` builds the screen from a
 * path and a tool title and reports OpenGL ES 2 support first. `await` pumps the main looper until
 * background work has posted back, and `photo` writes a solid 300x200 JPEG under the shadowed
 * external storage root. The tests cover a crop that starts the editor with a saved picture, two
 * bad inputs that finish the screen with a toast, a save that fails on unwritable storage, and
 * inflation of each listed layout.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecImageCropTest {

    /** Opens the crop screen on a device that reports OpenGL ES 2, as AppMenu opens it. */
    static SecImageCrop open(String path) {
        // The extras go on the intent before `setup()`, so `onCreate` already sees the path and
        // title.
        ActivityController<SecImageCrop> controller = Robolectric.buildActivity(SecImageCrop.class,
                new Intent().putExtra("path", path).putExtra("tool_title", new String[]{"CROP"}));
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // 0x20000 packs major version 2 into the upper 16 bits and minor 0 into the lower, which
        // is OpenGL ES 2.0.
        gles2.reqGlEsVersion = 0x20000;
        // Installed on the not-yet-created activity so any GLES check made while `setup()` runs
        // create, start and resume sees it.
        shadowOf(controller.get().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
        return controller.setup().get();
    }

    /** Runs the main looper, letting worker threads post back, until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 600 rounds of 100 ms looper time plus 20 ms real sleep. The sleep gives worker
        // threads real time, since `idleFor` only advances the main looper's clock.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more so a condition that never came true fails here instead of passing
        // silently.
        assertTrue(condition.call());
    }

    static File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A single flat colour keeps any crop rectangle a decodable picture.
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void applyCropsSavesAndOpensTheEditor() throws Exception {
        SecImageCrop crop = open(photo("photo.jpg").getPath());
        View cropView = crop.findViewById(R.id.pic_CropImageView);
        // Both views must be visible before the apply button is clicked.
        await(() -> cropView.getVisibility() == View.VISIBLE
                && crop.findViewById(R.id.crop_gallery).getVisibility() == View.VISIBLE);

        crop.findViewById(R.id.pic_apply_layout).performClick();

        // No wait is needed here: the click itself records the started intent and the finish.
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(SecSecImageActivity.class.getName(), editor.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(editor.getStringExtra("path"));
        assertNotNull(saved);
        // Only a loose size check, because the crop rectangle depends on the view's default
        // layout.
        assertTrue(saved.getWidth() > 5 && saved.getHeight() > 5);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void unsupportedFileFinishesWithItsToast() throws Exception {
        // An empty file whose extension is not a picture type.
        File text = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        text.createNewFile();
        SecImageCrop crop = open(text.getPath());
        await(crop::isFinishing);
        assertEquals("Unsupported media file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undecodablePictureFinishesWithItsToast() throws Exception {
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.png");
        // The `.png` name passes the extension check, but the text contents fail decoding, which
        // gives a different toast than the `.txt` case.
        Files.write(bad.toPath(), "not a picture".getBytes());
        SecImageCrop crop = open(bad.getPath());
        await(crop::isFinishing);
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveKeepsTheCropOpen() throws Exception {
        SecImageCrop crop = open(photo("photo.jpg").getPath());
        await(() -> crop.findViewById(R.id.crop_gallery).getVisibility() == View.VISIBLE);
        // The storage root is a plain file, so no picture can be written under it.
        File root = File.createTempFile("storage", null);
        // Swapped only after the picture has loaded, so only the save step meets the unwritable
        // root.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());

        crop.findViewById(R.id.pic_apply_layout).performClick();

        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
        // Staying open with the gallery visible leaves the user able to try again.
        assertFalse(crop.isFinishing());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.crop_gallery).getVisibility());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String layout : new String[]{"activty_cropper", "app_menu", "pic_btn_layout", "pic_crop_layout",
                "pic_reset_dialog", "filter_item_layout", "filter_division_layout", "filter_fragmnet",
                "photo_dialogue", "settingsbar", "activity_sec_image"}) {
            // Looks up each layout id by field name through reflection, so a misspelt name throws
            // and fails the test.
            int id = (int) R.layout.class.getField(layout).get(null);
            // The layout name is the failure message, showing which layout inflated to null.
            assertNotNull(layout, LayoutInflater.from(activity).inflate(id, null));
        }
    }
}
