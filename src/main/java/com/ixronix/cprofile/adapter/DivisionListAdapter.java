/*
 * Shows a tappable list of divisions in which each row's circle background reflects the isSelected
 * flag on its DivisionModel. Tapping a row calls mListener, then flips that flag and repaints the
 * circle. selectAll sets every flag and rebinds all rows, and getSelectedDivisionList reads the
 * flags back as a comma-joined id string. The flags live on the model objects in the list passed
 * to the constructor, so the selection is visible to anyone holding that list.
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
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.DivisionModel;

import java.util.ArrayList;

public class DivisionListAdapter extends RecyclerView.Adapter<DivisionListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference; selection changes are written into these model objects.
     */
    private ArrayList<DivisionModel> dataList;
    public OnItemSelectedListener mListener;

    public DivisionListAdapter(Context mContext, ArrayList<DivisionModel> dataList) {

        this.mContext = mContext;
        this.dataList = dataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_division_list, parent, false);

        return new ViewHolder(v, viewType);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        DivisionModel itemModel = dataList.get(position);
        viewHolder.tvDivisionName.setText(itemModel.divisionName);


        // The background is set on every bind because holders are recycled and would otherwise
        // keep the previous row's circle.
        if (dataList.get(position).isSelected) {
            viewHolder.lytCircle.setBackgroundResource(R.drawable.item_selected_circle);
        } else {
            viewHolder.lytCircle.setBackgroundResource(R.drawable.item_normal_circle_blue);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flag flips, so it sees the state before this click.
                // mListener must be set before any click.
                mListener.onItemSelected(v, position);

                if (dataList.get(position).isSelected) {
                    dataList.get(position).isSelected = false;
                    viewHolder.lytCircle.setBackgroundResource(R.drawable.item_normal_circle_blue);
                } else {
                    dataList.get(position).isSelected = true;
                    viewHolder.lytCircle.setBackgroundResource(R.drawable.item_selected_circle);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDivisionName;
        private RelativeLayout lytCircle;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            lytCircle = itemView.findViewById(R.id.lytCircle);
            tvDivisionName = itemView.findViewById(R.id.tvDivisionName);
        }
    }

    /**
     * Every row uses the same layout, so all holders share one pool.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row so each circle matches its new flag.
     */
    public void selectAll(boolean checkedValue){

        for (int i = 0; i < dataList.size(); i++) {

            dataList.get(i).isSelected = checkedValue;

        }

        notifyDataSetChanged();


    }

    // Comma-separated ids of the selected divisions, or null when none is selected
    public String getSelectedDivisionList(){

        String divisionIdList = null;
        StringBuilder stringBuilder = new StringBuilder();


        for (int i = 0; i < dataList.size(); i++) {

            if(dataList.get(i).isSelected){
                stringBuilder.append(dataList.get(i).divisionId).append(",");
            }

        }

        // Drops the trailing comma. For example, selected ids 3 and 7 build "3,7," and return
        // "3,7". With none selected the builder stays empty and null is returned.
        if(stringBuilder.length() >0){
            divisionIdList = stringBuilder.substring(0, stringBuilder.length() - 1);
        }

        return divisionIdList;
    }



}
