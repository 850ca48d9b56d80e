package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecUtil;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The host's part of "Run the app" (README): Robolectric plays the device and the user on the picture
 * named by -Dphoto, and writes a PNG of each screen, the saved picture and its path under target/run/.
 * Not part of the plain test run (its name is not a test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File out = new File("target/run");

    /** Starts what an activity asked to start, on a device that reports OpenGL ES 2. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf(controller.get().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
        return controller.setup().get();
    }

    /** Runs the main looper and draws the screen when a view has asked for a frame, as a device does. */
    private static void waitFor(Activity activity, Callable<Boolean> condition) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 6000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (screen.isDirty()) {
                screen.draw(frame);
            }
            Thread.sleep(2);
        }
        assertTrue(condition.call());
    }

    private void screenshot(Window window, String name) throws Exception {
        View screen = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + new File(out, name).getAbsolutePath());
    }

    @Test
    public void run() throws Exception {
        File photo = new File(System.getProperty("photo", ""));
        assertTrue("name a picture file with -Dphoto=/path/to/picture.jpg", photo.isFile());
        out.mkdirs();

        Activity menu = start(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), AppMenu.class));
        screenshot(menu.getWindow(), "1-menu.png");
        menu.findViewById(R.id.btn_pick).performClick();
        Intent picker = shadowOf(menu).getNextStartedActivity();
        shadowOf(menu).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Activity crop = start(shadowOf(menu).getNextStartedActivity());
        waitFor(crop, () -> crop.findViewById(R.id.crop_gallery).getVisibility() == View.VISIBLE);
        screenshot(crop.getWindow(), "2-crop.png");
        crop.findViewById(R.id.pic_apply_layout).performClick();

        Activity editor = start(shadowOf(crop).getNextStartedActivity());
        waitFor(editor, () -> SecSecImageActivity.sketchDone);
        screenshot(editor.getWindow(), "3-editor.png");
        editor.findViewById(R.id.btn_save).performClick();
        waitFor(editor, () -> SecUtil.Companion.getFinalBitmap() != null);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(ShadowDialog.getLatestDialog().getWindow(), "4-saved.png");
        File saved = new File(SecUtil.Companion.getPictureHome()).listFiles()[0];
        Files.write(new File(out, "saved-path.txt").toPath(), (saved.getAbsolutePath() + "\n").getBytes());
        // The device's storage goes with the run, so the saved picture is kept beside its path.
        Files.copy(saved.toPath(), new File(out, saved.getName()).toPath());
        System.out.println("saved: " + saved.getAbsolutePath());
    }
}
