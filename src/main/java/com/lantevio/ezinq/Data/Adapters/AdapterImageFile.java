/*
 * Lists image files with a thumbnail, name and selection checkbox, mixing in progress rows. A null
 * entry in imageFileList stands for a loader row: getItemViewType picks the layout, and
 * onBindViewHolder fills only file rows through populateFileRows. Row taps and checkbox taps both
 * go to onImageFileItemClickFn with the checkbox view, and thumbnail taps go to
 * onImageThumbnailClickFn, each with the holder's adapter position. Selection state lives in each
 * ImageFile and is copied onto the checkbox on every bind.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ImageFile;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowImageFileBinding;

import java.util.List;

public class AdapterImageFile extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Loader rows use 0 and file rows use 1. onCreateViewHolder treats any type other than
     * VIEW_TYPE_IMAGE_FILE as a loader.
     */
    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_IMAGE_FILE = 1;
    private Context ctx;
    private List<ImageFile> imageFileList;
    /**
     * Static so the static ImageFileViewHolder can call it. Every new adapter replaces it for all
     * existing holders as well.
     */
    private static SetActionsImageFile setActionsImageFile;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_IMAGE_FILE) {
            SingleRowImageFileBinding singleRowImageFileBinding = SingleRowImageFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageFileViewHolder(singleRowImageFileBinding);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader holders need no data, so only file holders are populated.
        if (holder instanceof ImageFileViewHolder) {
            populateFileRows((ImageFileViewHolder)holder, position);
        }
    }

    private void populateFileRows(ImageFileViewHolder imageFileViewHolder, int pos) {
        ImageFile currentFile = imageFileList.get(pos);
        // An empty thumb path shows the no_image drawable, and any other path is passed to
        // ImageLoadHelper. getThumb must not return null here, or isEmpty throws.
        if (currentFile.getThumb().isEmpty()) {
            Glide.with(ctx)
                    .load(R.drawable.no_image)
                    .into(imageFileViewHolder.singleRowImageFileBinding.imageFileThumbnail);
        } else {
            ImageLoadHelper.loadProductImage(ctx, currentFile.getThumb(),
                    imageFileViewHolder.singleRowImageFileBinding.imageFileThumbnail);
        }
        imageFileViewHolder.singleRowImageFileBinding.imageFileNameTv.setText(currentFile.getFileName());
        // Clears any checked-change listener left on a recycled checkbox, so setting the stored
        // selection below fires no callback.
        imageFileViewHolder.singleRowImageFileBinding.imageFileCheckbox.setOnCheckedChangeListener(null);
        // Both the selected and the checked flags follow isSelected. Every bind sets them, so a
        // reused row never keeps the previous file's state.
        imageFileViewHolder.singleRowImageFileBinding.imageFileCheckbox.setSelected(currentFile.isSelected());
        imageFileViewHolder.singleRowImageFileBinding.imageFileCheckbox.setChecked(currentFile.isSelected());
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks a loading placeholder. For example, the list [file, file, null]
        // shows two file rows followed by one loader row.
        if (imageFileList.get(position) == null){
            return VIEW_TYPE_LOADER;
        }else {
            return VIEW_TYPE_IMAGE_FILE;
        }
    }

    @Override
    public int getItemCount() {
        return imageFileList.size();
    }

    public static class ImageFileViewHolder extends RecyclerView.ViewHolder{
        SingleRowImageFileBinding singleRowImageFileBinding;
        public ImageFileViewHolder(SingleRowImageFileBinding singleRowImageFileBinding) {
            super(singleRowImageFileBinding.getRoot());
            this.singleRowImageFileBinding = singleRowImageFileBinding;

            singleRowImageFileBinding.imageFileRowClickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap passes the checkbox untouched, so the callback sees the checkbox
                    // in its current state.
                    setActionsImageFile.onImageFileItemClickFn(v, singleRowImageFileBinding.imageFileCheckbox, getAbsoluteAdapterPosition());
                }
            });
            singleRowImageFileBinding.imageFileCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the box has already toggled it before this listener runs. Flipping
                    // it back restores the pre-tap state, so the callback receives the checkbox
                    // exactly as a tap on the row would give it.
                    singleRowImageFileBinding.imageFileCheckbox.setChecked(!singleRowImageFileBinding.imageFileCheckbox.isChecked());
                    setActionsImageFile.onImageFileItemClickFn(v, singleRowImageFileBinding.imageFileCheckbox, getAbsoluteAdapterPosition());
                }
            });
            singleRowImageFileBinding.imageFileThumbnailCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The thumbnail card has its own listener, so tapping the image reports a
                    // separate action instead of a row selection.
                    setActionsImageFile.onImageThumbnailClickFn(getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public AdapterImageFile(Context ctx, List<ImageFile> imageFileList, SetActionsImageFile setActionsImageFile) {
        this.ctx = ctx;
        this.imageFileList = imageFileList;
        AdapterImageFile.setActionsImageFile = setActionsImageFile;
    }
    public interface SetActionsImageFile{
        void onImageFileItemClickFn(View view, CheckBox checkBox, int clickedItemPos);
        void onImageThumbnailClickFn(int clickedItemPos);
    }
}
