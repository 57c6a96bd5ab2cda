/*
 * Fills a dialog list of image folders, showing each folder's name, image count and size, with
 * progress rows wherever the list holds null. getItemViewType chooses the loader layout for null
 * entries, and onCreateViewHolder inflates the matching view. onBindViewHolder fills only folder
 * rows via populateImageFolderList. A tap on a folder row goes to handlingImageFolderDialogOnClick
 * with the row view and its adapter position.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ImageFolder;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterImageFolderDialogList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_FOLDERS = 1;
    /**
     * Static so the static ImageFolderDialogListViewHolder can call it. Building another adapter
     * of this class replaces it for every holder.
     */
    private static HandleImageFolderDialogOnClick handleImageFolderDialogOnClick;
    Activity ctx;
    private final List<ImageFolder> imageFolderList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any type other than VIEW_TYPE_FOLDERS, including VIEW_TYPE_LOADER, gets the loader
        // layout.
        if (viewType == VIEW_TYPE_FOLDERS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_image_folders, parent, false);
            return new ImageFolderDialogListViewHolder(view);
        } else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows are left as inflated, and only folder holders receive data.
        if (holder instanceof ImageFolderDialogListViewHolder) {
            populateImageFolderList((ImageFolderDialogListViewHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return imageFolderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loader row. For example, in [folder, null] position 1 returns
        // VIEW_TYPE_LOADER.
        if (imageFolderList.get(position) == null){
            return VIEW_TYPE_LOADER;
        }else {
            return VIEW_TYPE_FOLDERS;
        }
    }

    public static class ImageFolderDialogListViewHolder extends RecyclerView.ViewHolder{
        ImageView folderIconIv;
        TextView folderName, qtyOfImgs, sizeOfFolder;
        public ImageFolderDialogListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The icon view is looked up here, but binding never changes it, so each row shows the
            // icon defined in the layout.
            folderIconIv = (ImageView) itemView.findViewById(R.id.recycler_imagefolders_home_statusicon_iv);
            folderName = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_folder_name);
            qtyOfImgs = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_image_qty);
            sizeOfFolder = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_folder_size);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 (NO_POSITION) if the holder has been unbound by the time
                    // the tap arrives.
                    handleImageFolderDialogOnClick.handlingImageFolderDialogOnClick(itemView, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void populateImageFolderList(ImageFolderDialogListViewHolder imageFolderListViewHolder, int pos){
        ImageFolder thisImageFolder = imageFolderList.get(pos);
        imageFolderListViewHolder.folderName.setText(thisImageFolder.getVisibleName());
        // The count is turned into a String because setText with a bare int would treat it as a
        // string resource id.
        imageFolderListViewHolder.qtyOfImgs.setText(String.valueOf(thisImageFolder.getNumOfImages()));
        imageFolderListViewHolder.sizeOfFolder.setText(thisImageFolder.getFileSize());
    }

    public AdapterImageFolderDialogList(Activity ctx, List<ImageFolder> imageFolderList, HandleImageFolderDialogOnClick handleImageFolderDialogOnClick) {
        this.ctx = ctx;
        this.imageFolderList = imageFolderList;
        AdapterImageFolderDialogList.handleImageFolderDialogOnClick = handleImageFolderDialogOnClick;
    }
    public interface HandleImageFolderDialogOnClick{
        void handlingImageFolderDialogOnClick(View view, int clickedItemPos);
    }
}
