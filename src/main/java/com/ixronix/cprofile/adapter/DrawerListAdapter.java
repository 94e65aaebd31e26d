/*
 * Fills the navigation drawer list from MenuModel items, choosing each row's layout purely by
 * position: 0 is the first header, 1 the second, 5 the third, and every other position a normal
 * menu row. Binding writes menuTitle into the matching header or menu text view and leaves the
 * first header untouched. Only normal rows get a click handler, which passes the tapped adapter
 * position to mListener in the same numbering as dataList. The list must be arranged so its header
 * items sit at exactly those indices.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.MenuModel;

import java.util.ArrayList;

public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MenuModel> dataList;

    public OnItemSelectedListener mListener;


    /**
     * These values double as RecyclerView view types, and each maps to its own layout in
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_HEADER1 = 0;
    public static final int VIEW_TYPE_HEADER2 = 1;
    public static final int VIEW_TYPE_HEADER3 = 2;
    public static final int VIEW_TYPE_NORMAL = 3;


    public DrawerListAdapter(Context mContext, ArrayList<MenuModel> dataList) {

        this.mContext = mContext;
        this.dataList = dataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drawer_header1, parent, false);
            return new ViewHolder(v, viewType);

        } else if (viewType == VIEW_TYPE_HEADER2) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drawer_header2, parent, false);
            return new ViewHolder(v, viewType);

        } else if (viewType == VIEW_TYPE_HEADER3) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drawer_header3, parent, false);
            return new ViewHolder(v, viewType);

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drawer, parent, false);
            return new ViewHolder(v, viewType);
        }





    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        // The first header's layout has no bound text, so its model entry is never read.
        if (viewHolder.getItemViewType() == VIEW_TYPE_HEADER1) {



        } else if (viewHolder.getItemViewType() == VIEW_TYPE_HEADER2) {
            viewHolder.tvDrawerHeader2.setText(dataList.get(position).menuTitle);
        } else if (viewHolder.getItemViewType() == VIEW_TYPE_HEADER3) {
            viewHolder.tvDrawerHeader3.setText(dataList.get(position).menuTitle);
        } else {
            viewHolder.tvMenuTitle.setText(dataList.get(position).menuTitle);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's mListener at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDrawerHeader2;
        private TextView tvDrawerHeader3;

        private TextView tvMenuTitle;



        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // Only the text view of this holder's own layout is looked up. Fields for other types
            // stay null, and bind touches only the field matching the type.
            if (viewType == VIEW_TYPE_HEADER1) {
            } else if (viewType == VIEW_TYPE_HEADER2) {

                tvDrawerHeader2 = itemView.findViewById(R.id.tvDrawerHeader2);
            } else if (viewType == VIEW_TYPE_HEADER3) {

                tvDrawerHeader3 = itemView.findViewById(R.id.tvDrawerHeader3);
            } else {

                tvMenuTitle = itemView.findViewById(R.id.tvMenuTitle);

                // Only normal rows are clickable. getAdapterPosition is read at click time, so the
                // position is current when rows shift, and -1 if the row was removed. mListener must
                // be set first.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemSelected(view, getAdapterPosition());
                    }
                });
            }
        }
    }


    @Override
    public int getItemViewType(int position) {


        // Positions are fixed. With ten items, rows 0, 1 and 5 are headers and rows 2–4 and 6–9
        // are menu entries. Inserting an item before index 5 shifts a menu entry into the third
        // header's slot.
        if (position == 0) {
            return VIEW_TYPE_HEADER1;
        } else if (position == 1) {
            return VIEW_TYPE_HEADER2;
        } else if (position == 5) {
            return VIEW_TYPE_HEADER3;
        }

        return VIEW_TYPE_NORMAL;

    }


    /**
     * Must be set before the first tap on a menu row, since the click handler calls it unchecked.
     */
    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }


}
