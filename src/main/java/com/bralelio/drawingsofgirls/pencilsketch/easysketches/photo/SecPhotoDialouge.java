/*
 * Dialog fragment that shows one bitmap, handed to its constructor, in the ImageView of its
 * inflated layout.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;

public class SecPhotoDialouge extends DialogFragment {
    ImageView sec_imageView;
    Bitmap sec_mBitmap;


    /** Used when the system recreates the dialog; it then shows no bitmap. */
    public SecPhotoDialouge() {
    }

    public SecPhotoDialouge(Bitmap bitmap) {
        sec_mBitmap = bitmap;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are ignored; the
        // bitmap is set each time the view is created.
        View root = layoutInflater.inflate( R.layout.photo_dialogue,null );
        sec_imageView = root.findViewById( R.id.photoImage );
        sec_imageView.setImageBitmap( sec_mBitmap );
        return root;
    }
}
