/*
 * Feeds a RecyclerView of filter thumbnails drawn from two sources: the first secFilterInfos entry
 * sits at position 0, the N filters from SecUtil.Companion.getFilters() fill positions 1 to N, and
 * the remaining secFilterInfos follow. getItemViewType sorts positions into hidden division rows
 * and thumbnail rows, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * in the thumbnail and selection marker and attaches a click handler. Both click paths share
 * lastSelected. They clear the old row's flag in whichever list owns it, mark the new one, then
 * report through onFilterChangeListener. setSecFilterInfos must run before the list is laid out,
 * because getItemCount reads that list.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.bean.SecFilterInfo;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.cartoon.common.utils.SecFilterTypeHelper;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose.SecUtil;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.photo.activity.SecSecImageActivity;

import java.util.List;

public class SecFilterAdapter extends RecyclerView.Adapter<SecFilterAdapter.FilterHolder> {
    public Context context;
    public onFilterChangeListener onFilterChangeListener;
    /**
     * Adapter position of the one selected row across both lists; 0 means the first secFilterInfos
     * entry.
     */
    public int lastSelected = 0;
    public List<SecFilterInfo> secFilterInfos;
    private LayoutInflater mInflater;

    public SecFilterAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: 10 infos and 4 SecUtil filters give 14 rows, positions 0 to 13.
        return secFilterInfos.size() + SecUtil.Companion.getFilters().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 1 to N are SecUtil filters; returning the position itself gives each of them
        // its own view type, which onCreateViewHolder treats like any type other than -1.
        if ((position != 0) && (position <= SecUtil.Companion.getFilters().size())) {
            return position;
        }
        // Position 0 reads info 0 and later positions subtract N, so with N = 4 position 5 reads
        // info 1.
        SecFilterInfo secFilterInfo = this.secFilterInfos.get((position > 0) ? position - SecUtil.Companion.getFilters().size() : 0);
        // -1 marks a hidden division row
        if (secFilterInfo.getSecfilterType() == 1 || secFilterInfo.getSecfilterType() == 2 || secFilterInfo.getSecfilterType() == 3 || secFilterInfo.getSecfilterType() == 13) {
            return -1;
        }
        return secFilterInfo.getSecfilterType();
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Division rows are created hidden and get no binding or click handler.
        if (holder.getItemViewType() == -1) {
            return;
        }
        if ((position != 0) && (position <= SecUtil.Companion.getFilters().size())) {
            // The SecUtil filter at position p is stored at index p - 1, so position 1 reads index
            // 0.
            int filterIndex = position - 1;
            holder.thumbImage.setImageBitmap(SecUtil.Companion.getFilters().get(filterIndex).getSec_thumbBitmap());
            if (SecUtil.Companion.getFilters().get(filterIndex).isSec_isSelected()) {
                holder.thumbSelected.setVisibility(View.VISIBLE);
            } else {
                holder.thumbSelected.setVisibility(View.GONE);
            }
            holder.filterRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While SecSecImageActivity.sketchDone is false a click only shows a toast;
                    // clicking the current row or a filter that is already flagged does nothing.
                    if (!SecSecImageActivity.sketchDone) {
                        Toast.makeText(context, "Please Wait", Toast.LENGTH_SHORT).show();
                    } else if (onFilterChangeListener != null && position != lastSelected && !SecUtil.Companion.getFilters().get(filterIndex).isSec_isSelected()) {
                        // The previous selection is cleared in the list that owns its position: a
                        // position of 0 or less, or above N, is an info row, while 1 to N is the
                        // SecUtil filter at lastSelected - 1.
                        if ((lastSelected <= 0) || (lastSelected > SecUtil.Companion.getFilters().size())) {
                            secFilterInfos.get(lastSelected == 0 ? 0 : lastSelected - SecUtil.Companion.getFilters().size()).setSelected(false);
                        } else {
                            SecUtil.Companion.getFilters().get(lastSelected - 1).setSec_isSelected(false);
                        }
                        SecUtil.Companion.getFilters().get(filterIndex).setSec_isSelected(true);
                        // Both the old and new rows are rebound so their markers update;
                        // lastSelected changes only afterwards, because the first notify needs the
                        // old position.
                        notifyItemChanged(lastSelected);
                        notifyItemChanged(position);
                        lastSelected = position;
                        // Reports the SecUtil filter index, not the adapter position.
                        onFilterChangeListener.onEmboseFilterSelect(filterIndex);
                    }
                }
            });
            // Returns here so SecUtil rows never fall through to the info branch below.
            return;
        }
        int infoIndex = position > 0 ? position - SecUtil.Companion.getFilters().size() : 0;
        if (secFilterInfos.get(infoIndex).getSecfilterType() != -1) {
            holder.thumbImage.setImageResource(SecFilterTypeHelper.FilterType2Thumb(secFilterInfos.get(infoIndex).getSecfilterType()));
            if (secFilterInfos.get(infoIndex).isSelected()) {
                holder.thumbSelected.setVisibility(View.VISIBLE);
            } else {
                holder.thumbSelected.setVisibility(View.GONE);
            }
            holder.filterRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SecSecImageActivity.sketchDone) {
                        Toast.makeText(context, "Please Wait", Toast.LENGTH_SHORT).show();
                    } else if (onFilterChangeListener != null && secFilterInfos.get(infoIndex).getSecfilterType() != -1 && position != lastSelected && !secFilterInfos.get(infoIndex).isSelected()) {
                        // The previous selection is cleared the same way, by checking whether
                        // lastSelected lies in 1 to N.
                        if ((lastSelected == 0) || (lastSelected > SecUtil.Companion.getFilters().size())) {
                            secFilterInfos.get(lastSelected == 0 ? 0 : lastSelected - SecUtil.Companion.getFilters().size()).setSelected(false);
                        } else {
                            SecUtil.Companion.getFilters().get(lastSelected - 1).setSec_isSelected(false);
                        }
                        secFilterInfos.get(infoIndex).setSelected(true);
                        notifyItemChanged(lastSelected);
                        notifyItemChanged(position);
                        lastSelected = position;
                        // Reports the info's filter type along with its index in secFilterInfos.
                        onFilterChangeListener.onFilterChanged(secFilterInfos.get(infoIndex).getSecfilterType(), infoIndex);
                    }
                }
            });
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except -1, including the position-valued types of SecUtil rows, gets the
        // thumbnail layout, and its three views are looked up once here.
        if (viewType != -1) {
            View view = mInflater.inflate(R.layout.filter_item_layout, parent, false);
            FilterHolder holder = new FilterHolder(view);
            holder.thumbImage = view.findViewById(R.id.filter_thumb_image);
            holder.filterRoot = view.findViewById(R.id.filter_root);
            holder.thumbSelected = view.findViewById(R.id.filter_thumb_selected);
            return holder;
        }
        View divisionView = this.mInflater.inflate(R.layout.filter_division_layout, parent, false);
        // Division rows are created with GONE visibility, so infos of types 1, 2, 3 and 13 take no
        // space in the list.
        divisionView.setVisibility(View.GONE);
        return new FilterHolder(divisionView);
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        FrameLayout filterRoot;
        FrameLayout thumbSelected;

        public FilterHolder(View itemView) {
            super(itemView);
        }
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public int getLastSelected() {
        return this.lastSelected;
    }

    public void setSecFilterInfos(List<SecFilterInfo> secFilterInfos) {
        this.secFilterInfos = secFilterInfos;
        // Rebinds every row, because getItemCount and all the position mapping depend on this
        // list.
        notifyDataSetChanged();
    }

    public void setOnFilterChangeListener(onFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    /**
     * onEmboseFilterSelect receives a SecUtil filter index; onFilterChanged receives a filter type
     * and a secFilterInfos index.
     */
    public interface onFilterChangeListener {
        void onEmboseFilterSelect(int emboseFileterSelectPos);

        void onFilterChanged(int filterType, int selectPos);
    }
}
