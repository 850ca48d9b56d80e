/*
 * Robolectric tests of AppMenu's pick button: each test clicks it, checks that an image
 * GET_CONTENT picker was started, feeds a result back and checks what AppMenu starts next. A file
 * URI's path goes to SecImageCrop as is, content is first copied into a .jpg file, and a cancelled
 * pick starts nothing.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.SecImageCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

    /**
     * Returns the shadow so the caller can read what AppMenu started after the result; the picker
     * intent has already been taken off the queue, so the next started activity is the response.
     */
    private ShadowActivity pick(Intent result, int resultCode) {
        AppMenu menu = Robolectric.buildActivity(AppMenu.class).setup().get();
        menu.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(menu);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Delivers the result to AppMenu's onActivityResult as if the picker had returned it.
        shadow.receiveResult(picker, resultCode, result);
        return shadow;
    }

    @Test
    public void pickedFileOpensTheCropScreen() {
        Intent started = pick(new Intent().setData(Uri.fromFile(new File("/sdcard/a.jpg"))), Activity.RESULT_OK)
                .getNextStartedActivity();
        assertEquals(SecImageCrop.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", started.getStringExtra("path"));
        assertArrayEquals(new String[]{"CROP"}, started.getStringArrayExtra("tool_title"));
    }

    @Test
    public void pickedContentIsCopiedIntoAPictureFile() throws Exception {
        Uri uri = Uri.parse("content://com.example.photos/7");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Makes the resolver return these three bytes for the URI, so the final assertion proves
        // an exact copy.
        shadowOf(resolver).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        String path = pick(new Intent().setData(uri), Activity.RESULT_OK).getNextStartedActivity()
                .getStringExtra("path");
        assertEquals(".jpg", path.substring(path.lastIndexOf('.')));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void cancelledPickOpensNothing() {
        // A cancelled result carries no data intent, so null stands in for it.
        assertNull(pick(null, Activity.RESULT_CANCELED).getNextStartedActivity());
    }
}
