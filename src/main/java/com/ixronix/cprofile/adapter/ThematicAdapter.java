/*
 * Lists thematic categories as RecyclerView rows, each showing the category name and a logo loaded
 * through an ImageLoader built for the activity. Every row uses the same layout and view type 0. A
 * row click passes the clicked view and the holder's current adapter position to mListener, which
 * setItemClickListener must set before the first click.
 */
package com.ixronix.cprofile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.imageloader.ImageLoader;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.thematic.ThematicCategoryModel;

import java.util.ArrayList;

public class ThematicAdapter extends RecyclerView.Adapter<ThematicAdapter.ViewHolder> {

    private Activity mActivity;
    private ArrayList<ThematicCategoryModel> dataList;

    /**
     * Each adapter keeps its own listener, set by setItemClickListener.
     * It must be set before an item is clicked.
     */
    public OnItemSelectedListener mListener;
    private ImageLoader imageLoader;

    public ThematicAdapter(Activity mActivity, ArrayList<ThematicCategoryModel> dataList) {
        this.mActivity = mActivity;
        this.dataList = dataList;

        // A single ImageLoader is created per adapter with the activity and reused for every row's
        // logo.
        this.imageLoader = new ImageLoader(this.mActivity);
    }

    @Override
    public ThematicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thematic, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ThematicAdapter.ViewHolder holder, int position) {

        // Get current position data.
        ThematicCategoryModel model = dataList.get(position);

        // Name and logo are set on every bind, so a recycled row always shows its new item.
        holder.tvThematicName.setText(model.categoryName);

        // Display image.
        imageLoader.displayImage(model.logo, holder.imgThemePic);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is always 0, so all rows share one layout and one recycle pool.
        return 0;
    }

    /**
     * An inner, non-static class, so each holder can read the adapter's mListener when a click
     * happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvThematicName;
        private ImageView imgThemePic;

        public ViewHolder(View itemView, final int itemType) {
            super(itemView);

            this.tvThematicName = itemView.findViewById(R.id.tvThematicName);
            this.imgThemePic = itemView.findViewById(R.id.imgTheme);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the click happens, so moves since binding
                    // are taken into account. It returns RecyclerView.NO_POSITION (-1) if the item
                    // has been removed, and the listener then receives -1.
                    mListener.onItemSelected(view, getAdapterPosition());
                }
            });
        }
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }
}
