/*
 * Shows a list of SectionModel rows, each a name with a checkbox, and lets the user toggle them.
 * The selection lives in each model's isSelected flag, not in the views. A tap on the row and a
 * change of the checkbox both flip that flag and set the checkbox to match. getSelectedSectionList
 * later reads the flags to build a comma-separated string of the chosen sectionIds.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.SectionModel;

import java.util.ArrayList;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SectionModel> dataList;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;

    public SectionListAdapter(Context mContext, ArrayList<SectionModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public SectionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_list, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final SectionListAdapter.ViewHolder holder, final int position) {
        final SectionModel sectionData = dataList.get(position);

        holder.tvSectionName.setText(sectionData.sectionName);
        holder.chkBoxSection.setChecked(sectionData.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sectionData is the same object as dataList.get(position), so writing isSelected
                // through the list also changes what this check reads next time.
                if (sectionData.isSelected) {
                    holder.chkBoxSection.setChecked(false);
                    dataList.get(position).isSelected = false;
                } else {
                    holder.chkBoxSection.setChecked(true);
                    dataList.get(position).isSelected = true;
                }
            }
        });
        // When the row click sets the checkbox, this listener runs before the flag is written; it
        // sees the old flag and calls setChecked with the value already set, which changes
        // nothing, so one tap flips the state only once.
        holder.chkBoxSection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (sectionData.isSelected) {
                    holder.chkBoxSection.setChecked(false);
                    dataList.get(position).isSelected = false;
                } else {
                    holder.chkBoxSection.setChecked(true);
                    dataList.get(position).isSelected = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is never reused
        // for a different row.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSectionName;
        private CheckBox chkBoxSection;

        public ViewHolder(View itemView, int type) {
            super(itemView);

            tvSectionName = itemView.findViewById(R.id.tvSectionName);
            chkBoxSection = itemView.findViewById(R.id.chkBoxSection);
        }
    }

    public void setItemClickListener(OnItemSelectedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Example: with sections 3 and 7 selected the builder holds "3,7," and the trailing separator
     * is cut to give "3,7"; with none selected the result is null, not an empty string.
     */
    public String getSelectedSectionList() {
        StringBuilder sectionIds = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected) {
                sectionIds.append(dataList.get(i).sectionId);
                sectionIds.append(",");
            }
        }

        String output;
        String SEPARATOR = ",";
        if (sectionIds.length() > 0) {
            output = sectionIds.substring(0, sectionIds.length() - SEPARATOR.length());
        } else {
            output = null;
        }

        return output;
    }
}
