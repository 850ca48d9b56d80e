/*
 * Robolectric check that installs three filters in SecUtil's shared list, gives a SecFilterAdapter
 * five entries, then checks which view type each row gets and what a click on a bound row reports.
 * The rows hold the first entry, then the three filters, then the other entries, eight in all.
 * Both SecUtil's filter list and SecSecImageActivity.sketchDone are static and are set before the
 * adapter is used.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.bean.SecFilterInfo;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecFilter;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecUtil;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecFilterAdapterTest {

    /** With N = 3 filters: row 0 is entry 0, rows 1..3 the filters, row r > 3 entry r - 3. */
    @Test
    public void rowsMapToFiltersThenEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SecFilter> filters = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The lenient org.json parser takes the unquoted keys; all three filters are
            // identical.
            filters.add(new SecFilter(new JSONObject("{name: red, version: 1, sec_display: Red, color: '#FF0000'}"), context.getAssets()));
        }
        SecUtil.Companion.setFilters(filters);
        SecFilterAdapter adapter = new SecFilterAdapter(context);
        ArrayList<SecFilterInfo> infos = new ArrayList<>();
        for (int type : new int[]{0, 1, 4, 13, 9}) {
            infos.add(new SecFilterInfo(type));
        }
        adapter.setSecFilterInfos(infos);
        // Five entries plus three filters make eight rows.
        assertEquals(8, adapter.getItemCount());
        int[] viewTypes = new int[8];
        for (int row = 0; row < 8; row++) {
            viewTypes[row] = adapter.getItemViewType(row);
        }
        // Rows 1 to 3 report their own row number, rows 4 to 7 hold entries 1 to 4 (types 1, 4,
        // 13, 9), and rows 4 and 6 report -1.
        assertArrayEquals(new int[]{0, 1, 2, 3, -1, 4, -1, 9}, viewTypes);

        // Clicks report the row's own entry or filter.
        SecSecImageActivity.sketchDone = true;
        final int[] reported = new int[3];
        adapter.setOnFilterChangeListener(new SecFilterAdapter.onFilterChangeListener() {
            public void onEmboseFilterSelect(int pos) {
                reported[2] = pos;
            }

            public void onFilterChanged(int filterType, int selectPos) {
                reported[0] = filterType;
                reported[1] = selectPos;
            }
        });
        FrameLayout parent = new FrameLayout(context);
        for (int row : new int[]{7, 2}) {
            // The holder is made for the row's own view type, bound to that row, then clicked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(row));
            adapter.bindViewHolder((SecFilterAdapter.FilterHolder) holder, row);
            holder.itemView.performClick();
        }
        // Row 7 reports type 9 and position 4, its entry's index; row 2 reports emboss position 1,
        // the filter's index, and leaves the first two values as row 7 set them.
        assertEquals("[9, 4, 1]", Arrays.toString(reported));
    }
}
