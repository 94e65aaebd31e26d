/*
 * Shows thematic sub-categories as a grid or list of tiles, each with a file name and a preview
 * image loaded through ImageLoader. All items use one view type and one layout. A tap on a tile
 * calls mListener with the tile's current adapter position, so setItemClickListener must be called
 * before any tile can be tapped.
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
import com.ixronix.cprofile.models.thematic.ThematicSubCategoryModel;

import java.util.ArrayList;

public class ThematicSubCategoryAdapter extends RecyclerView.Adapter<ThematicSubCategoryAdapter.ViewHolder> {

    private Activity mActivity;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    private ArrayList<ThematicSubCategoryModel> dataList;
    /**
     * Created once per adapter from the activity and shared by every bind.
     */
    private ImageLoader imageLoader;


    public ThematicSubCategoryAdapter(Activity activity, ArrayList<ThematicSubCategoryModel> arrayList){
        mActivity = activity;
        dataList = arrayList;
        imageLoader = new ImageLoader(mActivity);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thematic_subcategory, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.textViewName.setText(dataList.get(position).fileName);
        // The image loader is given the preview reference and the target view, and fills that view
        // in.
        imageLoader.displayImage(dataList.get(position).filePreviewImage, holder.imageView);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All tiles use a single view type, so any holder can be reused for any item.
        return 0;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }


    /**
     * Kept as an inner class so the click handler can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textViewName;


        public ViewHolder(final View itemView, final int viewType) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.text_view_title);
            imageView = itemView.findViewById(R.id.image_view);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it follows later inserts and
                    // moves; it is -1 (NO_POSITION) while the item is being removed.
                    mListener.onItemSelected(v, getAdapterPosition());
                }
            });

        }
    }
}
