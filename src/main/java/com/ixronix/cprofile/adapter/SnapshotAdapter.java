/*
 * Lists snapshot files as rows with a name and a preview thumbnail, and reports taps through an
 * OnItemSelectedListener. onBindViewHolder fills in the file name and asks one shared ImageLoader,
 * built from the activity in the constructor, to show the getFilePreview value in the row's
 * ImageView. Each row's click listener is attached once, when its holder is created, not on every
 * bind.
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
import com.ixronix.cprofile.models.general.SnapshotResponse;

import java.util.ArrayList;

public class SnapshotAdapter extends RecyclerView.Adapter<SnapshotAdapter.ViewHolder> {
    private Activity mActivity;
    private ArrayList<SnapshotResponse> dataList;
    /**
     * Each adapter keeps its own listener, set by setItemClickListener.
     * It must be set before any row is clicked, because the click handler calls it directly.
     */
    public OnItemSelectedListener mListener;
    /**
     * One loader is created per adapter and reused for every row's thumbnail.
     */
    private ImageLoader imageLoader;

    public SnapshotAdapter(Activity mActivity, ArrayList<SnapshotResponse> dataList) {
        this.mActivity = mActivity;
        this.dataList = dataList;
        imageLoader = new ImageLoader(this.mActivity);
    }

    @Override
    public SnapshotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snapshots, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final SnapshotAdapter.ViewHolder holder, final int position) {
        holder.tvSnapshotName.setText(dataList.get(position).getFileName());
        imageLoader.displayImage(dataList.get(position).getFilePreview(), holder.ivSnapshotThumb);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so any holder can be recycled for any row.
        return 0;
    }

    /**
     * This class is not static, so its click handler can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSnapshotName;
        private ImageView ivSnapshotThumb;

        public ViewHolder(View itemView, int type) {
            super(itemView);

            tvSnapshotName = itemView.findViewById(R.id.tv_snapshot_name);
            ivSnapshotThumb = itemView.findViewById(R.id.iv_shanpshot_thumb);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at click time, so a tap still
                    // matches the right row after items shift; it can be RecyclerView.NO_POSITION
                    // while the adapter is updating.
                    mListener.onItemSelected(view, getAdapterPosition());
                }
            });
        }
    }

    public void setItemClickListener(OnItemSelectedListener mListener) {
        this.mListener = mListener;
    }
}
