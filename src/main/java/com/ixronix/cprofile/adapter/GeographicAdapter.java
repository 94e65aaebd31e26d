/*
 * Lists one row per SubMenuModel and shows its name. Each ViewHolder attaches its click handler
 * once, at creation, and the handler forwards the tapped row's current adapter position to
 * mListener, so setItemClickListener must be called before the first tap.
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
import com.ixronix.cprofile.models.general.SubMenuModel;

import java.util.ArrayList;

/**
 * Lists SubMenuModel names. A tap reports the row's position to this adapter's listener.
 */
public class GeographicAdapter extends RecyclerView.Adapter<GeographicAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SubMenuModel> dataList;
    public OnItemSelectedListener mListener;


    public GeographicAdapter(Context context, ArrayList<SubMenuModel> dataList){
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public GeographicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_geographic, parent, false);
        return new GeographicAdapter.ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the name is bound; the click handler set in the holder's constructor needs no
        // rebinding because it reads the position at tap time.
        holder.tvGeoName.setText(dataList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so holders are never
        // recycled across positions; onCreateViewHolder ignores the type and inflates the same
        // layout.
        return position;
    }


    /**
     * An inner class, so its click handler can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvGeoName;

        public ViewHolder(final View itemView, int viewType){
            super(itemView);
            tvGeoName = itemView.findViewById(R.id.tvHomeGeoName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the position reported stays
                    // correct after items shift; it is RecyclerView.NO_POSITION (-1) while the row
                    // is being removed.
                    mListener.onItemSelected(view, getAdapterPosition());
                }
            });
        }

    }

    public void setItemClickListener(OnItemSelectedListener listener){
        this.mListener = listener;
    }

}
