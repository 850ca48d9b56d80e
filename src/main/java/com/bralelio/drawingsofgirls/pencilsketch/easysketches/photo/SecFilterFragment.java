/*
 * Fragment showing four image buttons, each with a preview bitmap passed to the constructor. A
 * click maps the button's view id to a filter number from 1 to 4 and passes it to the host
 * activity, which must implement onFilterSlectListener. onCreateView inflates the layout, fills
 * the buttons and registers the fragment as their click listener.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;

public class SecFilterFragment extends Fragment implements View.OnClickListener{
    Bitmap sec_bitmap1;
    ImageButton sec_filterButton1;
    ImageButton sec_filterButton2;
    ImageButton sec_filterButton3;
    ImageButton sec_filterButton4;
    Bitmap sec_bitmap2;
    Bitmap sec_bitmap3;
    Bitmap sec_bitmap4;


    /** Used when the system recreates the fragment; the buttons then show no previews. */
    public SecFilterFragment() {
    }

    /**
     * Previews live only in fields, not in the argument bundle, so they are gone after the system
     * rebuilds the fragment with the empty constructor.
     */
    public SecFilterFragment(Bitmap preview1, Bitmap preview2, Bitmap preview3, Bitmap preview4) {
        sec_bitmap1 = preview1;
        sec_bitmap2 = preview2;
        sec_bitmap3 = preview3;
        sec_bitmap4 = preview4;

    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * onFilterSlectListener; clicks from any other view do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Ids map to 1, 2, 3, 4 in button order; secFilter2 is the second button's id.
            case R.id.filter1:
                ((onFilterSlectListener) getActivity()).onFilterSlect( 1 );
                return;
            case R.id.secFilter2:
                ((onFilterSlectListener) getActivity()).onFilterSlect( 2 );
                return;
            case R.id.filter3:
                ((onFilterSlectListener) getActivity()).onFilterSlect( 3 );
                return;
            case R.id.filter4:
                ((onFilterSlectListener) getActivity()).onFilterSlect( 4 );
                return;
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are ignored; the
        // fragment manager adds the returned view to the container.
        View root = layoutInflater.inflate( R.layout.filter_fragmnet,null );
        sec_filterButton1 = root.findViewById( R.id.filter1 );
        sec_filterButton2 = root.findViewById( R.id.secFilter2 );
        sec_filterButton3 = root.findViewById( R.id.filter3 );
        sec_filterButton4 = root.findViewById( R.id.filter4 );
        sec_filterButton1.setImageBitmap( sec_bitmap1 );
        sec_filterButton2.setImageBitmap(sec_bitmap2 );
        sec_filterButton3.setImageBitmap(sec_bitmap3 );
        sec_filterButton4.setImageBitmap( sec_bitmap4 );
        sec_filterButton1.setOnClickListener( this );
        sec_filterButton2.setOnClickListener( this );
        sec_filterButton3.setOnClickListener( this );
        sec_filterButton4.setOnClickListener( this);
        return root;
    }

    /**
     * Receives the 1 to 4 filter number of a clicked button.
     */
    public interface onFilterSlectListener {
        void onFilterSlect(int filterNumber);
    }
}
