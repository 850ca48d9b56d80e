/*
 * Picks a folder on shared external storage for saved pictures and builds time-stamped JPEG paths
 * inside it. createFolders must run before getNextFileName, because it sets the static folder that
 * getNextFileName reads; until then, or while the folder does not exist, getNextFileName returns
 * null.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class SecSavingUtils {
    public static File SEC_GALLERY_FOLDER;
    private static final String FOLDER_NAME = "V5PRISMA";
    private boolean isExternalStorageAvilable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    public static String getNextFileName() {
        if(SEC_GALLERY_FOLDER != null && SEC_GALLERY_FOLDER.exists()) {
            // The name is Editor followed by the current time in milliseconds and .jpg, so two
            // calls within the same millisecond give the same path.
            final File file = new File(SEC_GALLERY_FOLDER, "Editor"+System.currentTimeMillis()+ ".jpg");
            return file.getAbsolutePath();
        }
        return null;
    }
    public static void createFolders() {
        File file;
        // Below API 8 the public Pictures directory call is unavailable, so the storage root is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            file = Environment.getExternalStorageDirectory();

        }
        else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        }

        // Falls back to the storage root whenever no Pictures directory is returned.
        if (file == null){
            file = Environment.getExternalStorageDirectory();
        }
        SEC_GALLERY_FOLDER = new File(file, FOLDER_NAME);

        if ( SEC_GALLERY_FOLDER.exists()) {
            SEC_GALLERY_FOLDER.list();
            System.out.println();
        }
        else {
            // mkdirs also creates any missing parent directories.
            SEC_GALLERY_FOLDER.mkdirs();
        }
        System.out.println();

    }
}
