package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil.SecImageCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: picks a photo with the system picker and opens the crop screen on it.
 */
public class AppMenu extends Activity {

    static final int SEC_PICK_IMAGE = 1;

    /**
     * Applies counted across the app; SecImageCrop shows an interstitial on even counts.
     */
    public static class adds_counter {
        public static int counter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_menu);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sec_pick = new Intent(Intent.ACTION_GET_CONTENT);
                sec_pick.setType("image/*");
                startActivityForResult(sec_pick, SEC_PICK_IMAGE);
            }
        });
    }

    /**
     * A cancelled pick leaves the menu as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SEC_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Intent sec_cropintent = new Intent(this, SecImageCrop.class);
            sec_cropintent.putExtra("path", gettingPicturePath(data.getData()));
            sec_cropintent.putExtra("tool_title", new String[]{"CROP"});
            startActivity(sec_cropintent);
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Could not read the picture.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A file: URI is used as it is. Any other is copied into the cache under the extension of its
     * type, jpg when the type is unknown, because SecImageCrop accepts a path by its extension.
     */
    String gettingPicturePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String sec_ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File sec_file = new File(getCacheDir(), "picked." + (sec_ext == null ? "jpg" : sec_ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(sec_file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return sec_file.getPath();
    }
}
