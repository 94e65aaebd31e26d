/*
 * Lists districts in a RecyclerView. Entries whose isHeader flag is set are rendered as division
 * headers, and all others as districts with a circle that reflects their isSelected flag. The
 * adapter never changes selection itself: taps on any row, headers included, are forwarded to
 * mListener with the layout position, and the selection helpers read the flags the caller has set.
 * setFilter swaps the list contents in place and redraws every row.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.District;

import java.util.ArrayList;

public class DistrictListAdapter extends RecyclerView.Adapter<DistrictListAdapter.ViewHolder> {

    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * These two values are the only view types that getItemViewType returns, chosen from each
     * entry's isHeader flag.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    /**
     * Held by reference, so setFilter changes the same list object that the caller passed to the
     * constructor.
     */
    private ArrayList<District> dataList;
    private Context mContext;
    boolean header = false;

    public DistrictListAdapter(Context mContext, ArrayList<District> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_district_list_header, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_district_list, parent, false);
            return new ViewHolder(view, viewType);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        District model = dataList.get(position);

        if (holder.getItemViewType() == VIEW_TYPE_HEADER) {
            // On header rows, districtName holds the heading text, which is shown after the
            // TEXT_DIVISION prefix.
            holder.tvHeaderTitle.setText(PreferenceConstants.TEXT_DIVISION + model.districtName);
        } else {
            holder.tvDistrictName.setText(model.districtName);
            // Both backgrounds are set explicitly so a recycled row never keeps the selected
            // circle from a previous item.
            if (dataList.get(position).isSelected) {
                holder.lytCircle.setBackgroundResource(R.drawable.item_selected_circle);
            } else {
                holder.lytCircle.setBackgroundResource(R.drawable.item_normal_circle_blue);
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).isHeader) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_NORMAL;
    }

    public void setItemClickListener(OnItemSelectedListener onClickListener) {
        mListener = onClickListener;
    }


    /**
     * Returns a new list of the selected entries in display order; the list is empty when nothing
     * is selected.
     */
    public ArrayList<District> getSelectedItemList() {

        ArrayList<District> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

            if (dataList.get(i).isSelected == true) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * Joins the ids of the selected entries with commas. For example, selected ids 3 and 7 give
     * "3,3,7," minus nothing, i.e. the builder holds "3,7," before trimming.
     */
    public String getSelectedDistrictList() {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected) {
                sb.append(dataList.get(i).districtId);
                sb.append(",");
            }
        }

        // The trailing comma is cut off, so "3,7," becomes "3,7". When nothing is selected the
        // method returns null, not an empty string.
        if (sb.length()>0){
            return sb.substring(0,sb.length()-1);
        }else{
            return null;
        }
    }

    /**
     * The stored list is cleared and refilled with filterData's entries, then notifyDataSetChanged
     * rebinds every row.
     */
    public void setFilter(ArrayList<District> filterData) {

        if (!dataList.isEmpty()) {
            dataList.clear();
        }

        dataList.addAll(filterData);
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner, non-static class so onClick can read the adapter's current mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvDistrictName, tvHeaderTitle;
        private RelativeLayout lytCircle;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == VIEW_TYPE_HEADER) {
                tvHeaderTitle = itemView.findViewById(R.id.tvHeaderTitle);

            } else {
                lytCircle = itemView.findViewById(R.id.lytCircle);
                tvDistrictName = itemView.findViewById(R.id.tvDistrictName);
            }

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getLayoutPosition reports where the row currently appears on screen, which may
                // differ from the adapter position while an update is still being laid out.
                mListener.onItemSelected(v, getLayoutPosition());
            }
        }
    }


}
