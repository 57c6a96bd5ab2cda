/*
 * Shows image folders with name, image count and size, and reports both taps and long presses on a
 * folder row. A null entry in imageFolderList becomes a loader row through getItemViewType, and
 * only folder rows are bound, through populateImageFolderList. Taps go to onImageFolderItemClickFn
 * and long presses to onImageFolderItemLongClickFn, each with the row's adapter position. Recycled
 * rows are passed to the optional ContextMenuRowLift before reuse.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.ImageFolder;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterImageFolderList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_FOLDERS = 1;
    /**
     * Static so the static ImageFolderListViewHolder can reach it. Each new adapter overwrites it
     * for all holders of every instance.
     */
    private static SetActionsImageFolder setActionsImageFolder;
    Context ctx;
    private final List<ImageFolder> imageFolderList;
    private final ContextMenuRowLift rowLift;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any view type other than VIEW_TYPE_FOLDERS falls to the loader layout.
        if (viewType == VIEW_TYPE_FOLDERS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_image_folders, parent, false);
            return new ImageFolderListViewHolder(view);
        } else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageFolderListViewHolder) {
            populateImageFolderList((ImageFolderListViewHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return imageFolderList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A null rowLift skips this step. Otherwise the row view is released before RecyclerView
        // reuses it, which covers loader rows too.
        if (rowLift != null) {
            rowLift.release(holder.itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element means a loader row. For example, [folder, folder, null] gives two folder
        // rows and a trailing loader.
        if (imageFolderList.get(position) == null){
            return VIEW_TYPE_LOADER;
        }else {
            return VIEW_TYPE_FOLDERS;
        }
    }

    public static class ImageFolderListViewHolder extends RecyclerView.ViewHolder{
        ImageView folderIconIv;
        TextView folderName, qtyOfImgs, sizeOfFolder;
        public ImageFolderListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding never sets folderIconIv, so every row keeps the icon from the layout.
            folderIconIv = (ImageView) itemView.findViewById(R.id.recycler_imagefolders_home_statusicon_iv);
            folderName = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_folder_name);
            qtyOfImgs = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_image_qty);
            sizeOfFolder = (TextView) itemView.findViewById(R.id.recycler_imagefolders_home_folder_size);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is -1 (NO_POSITION) when the holder is no longer bound, and it
                    // is forwarded unchanged.
                    setActionsImageFolder.onImageFolderItemLongClickFn(v, getAbsoluteAdapterPosition());
                    // Returning true consumes the long press, so the click listener below is not
                    // also triggered for the same gesture.
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setActionsImageFolder.onImageFolderItemClickFn(v, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void populateImageFolderList(ImageFolderListViewHolder imageFolderListViewHolder, int pos){
        ImageFolder thisImageFolder = imageFolderList.get(pos);
        imageFolderListViewHolder.folderName.setText(thisImageFolder.getVisibleName());
        imageFolderListViewHolder.qtyOfImgs.setText(String.valueOf(thisImageFolder.getNumOfImages()));
        // The image count above goes through String.valueOf because an int passed to setText is
        // read as a string resource id.
        imageFolderListViewHolder.sizeOfFolder.setText(thisImageFolder.getFileSize());
    }

    public AdapterImageFolderList(Context ctx, List<ImageFolder> imageFolderList, SetActionsImageFolder setActionsImageFolder, ContextMenuRowLift rowLift) {
        this.ctx = ctx;
        this.imageFolderList = imageFolderList;
        AdapterImageFolderList.setActionsImageFolder = setActionsImageFolder;
        this.rowLift = rowLift;
    }
    public interface SetActionsImageFolder{
        void onImageFolderItemClickFn(View view, int clickedItemPos);
        void onImageFolderItemLongClickFn(View view, int clickedLongItemPos);
    }
}
