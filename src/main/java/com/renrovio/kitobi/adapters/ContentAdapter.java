/*
 * Binds a list of Contents to tiles of R.layout.item_content, setting each title and loading each
 * image with Glide. The list is the caller's own ArrayList, kept by reference, so a caller that
 * changes it must call notifyDataSetChanged, as SearchActivity does. Clicks go from each
 * ViewHolder to the listener set through setItemClickListener; while none is set, clicks do
 * nothing.
 */
package com.renrovio.kitobi.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrovio.kitobi.R;
import com.renrovio.kitobi.listeners.ListItemClickListener;
import com.renrovio.kitobi.models.content.Contents;

import java.io.File;
import java.util.ArrayList;

/**
 * A tile of image and title per Contents; the other lists of the app reuse it with Contents of their own.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Glide loads are tied to this activity, while mContext is used only for the external files
     * path.
     */
    private final Activity mActivity;
    private final ArrayList<Contents> mContentList;
    private ListItemClickListener mItemClickListener;

    public ContentAdapter(Context context, Activity activity, ArrayList<Contents> contentList) {
        mContext = context;
        mActivity = activity;
        mContentList = contentList;
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Contents content = mContentList.get(position);
        holder.title.setText(content.getTitle());
        // The placeholder shows while Glide is still fetching the file, URL or asset.
        Glide.with(mActivity).load(imageSource(content.getCategoryImage())).placeholder(R.drawable.placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * A URL is shown from the file that MainActivity.save() stores for it once that exists, else
     * from the URL; any other name is a bundled asset.
     */
    private Object imageSource(String image) {
        if (image.startsWith("http")) {
            // The file name is the part after the last slash: an image URL ending in /fresh.png
            // gives fresh.png, and one ending in /cover has no dot and becomes cover.jpg.
            String fileName = image.substring(image.lastIndexOf('/') + 1);
            if (!fileName.contains(".")) {
                fileName += ".jpg";
            }
            File file = new File(mContext.getExternalFilesDir("") + "/Template11/" + fileName);
            // Until the file is on disk the URL itself is loaded, so a first display of a
            // downloaded category needs the network.
            return file.exists() ? file : image;
        }
        return Uri.parse("file:///android_asset/" + image);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // The position is read at click time, so it matches the current list even
                    // after rows were added, removed or filtered.
                    mItemClickListener.onItemClick(getAdapterPosition(), v);
                }
            });
        }
    }
}
