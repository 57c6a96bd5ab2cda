/*
 * Shows download entries with their type, date, a file-type badge, a status line and a type icon,
 * and forwards the download and delete buttons to SetActionsDownloadsSetting. Each bind derives
 * two things from the entry. The status gives either "ready" in green with a check icon or
 * "missing" in red with a warning icon. The file extension gives a color that tints the icon, its
 * background, the badge text and a translucent badge fill. Button listeners are set once per view
 * holder and report the position current at click time.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.Downloads;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.R;
import com.lantevio.ezinq.databinding.SingleRowDownloadsBinding;

import java.util.List;

public class AdapterDownloadsSetting extends RecyclerView.Adapter<AdapterDownloadsSetting.DownloadsViewHolder> {
    Context ctx;
    List<Downloads> downloadsList;
    /**
     * Static because the static view holder reads it; each construction replaces it for all
     * instances.
     */
    private static SetActionsDownloadsSetting setActionsDownloadsSetting;

    public interface SetActionsDownloadsSetting{
        void onDownloadBtnClickFn(View itemView, int adapterPosition);
        void onRemoveBtnClickFn(View itemView, int adapterPosition);
    }
    public AdapterDownloadsSetting(Context ctx, List<Downloads> downloadsList, SetActionsDownloadsSetting setActionsDownloadsSetting) {
        this.ctx = ctx;
        this.downloadsList = downloadsList;
        this.setActionsDownloadsSetting = setActionsDownloadsSetting;
    }

    @NonNull
    @Override
    public DownloadsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        SingleRowDownloadsBinding singleRowDownloadsBinding =  SingleRowDownloadsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DownloadsViewHolder(singleRowDownloadsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadsViewHolder holder, int position) {
        Downloads downloads = downloadsList.get(position);

        holder.singleRowDownloadsBinding.downloadType.setText(downloads.getType());
        holder.singleRowDownloadsBinding.downloadDate.setText(downloads.getDate());

        // The badge shows the extension uppercased, while the color choice below compares a
        // lowercased copy, so "PDF" and "pdf" both take the pdf branch.
        holder.singleRowDownloadsBinding.downloadFileTypeBadge.setText(downloads.getFileType().toUpperCase());

        // Determine icon color based on file type extension
        String fileType = downloads.getFileType().toLowerCase();
        int iconColor = R.color.light_grey_text; // default color

        // Determine status color and icon
        boolean status = downloads.isStatus();
        int statusIconRes;
        int statusColor;

        // Each branch uses one color for both the status text and the icon filter. The icon
        // resource is chosen here but applied once, after the branches.
        if (status == true) {
            holder.singleRowDownloadsBinding.downloadStatus.setText(ctx.getString(R.string.ready_to_download));
            statusColor = R.color.green;
            holder.singleRowDownloadsBinding.downloadStatus.setTextColor(ctx.getColor(statusColor));
            holder.singleRowDownloadsBinding.downloadStatusIcon.setColorFilter(ctx.getColor(statusColor));
            statusIconRes = R.drawable.ic_check_green_light_24;
        } else {
            holder.singleRowDownloadsBinding.downloadStatus.setText(ctx.getString(R.string.file_doesnt_exist));
            statusColor = R.color.red;
            holder.singleRowDownloadsBinding.downloadStatus.setTextColor(ctx.getColor(statusColor));
            holder.singleRowDownloadsBinding.downloadStatusIcon.setColorFilter(ctx.getColor(statusColor));
            statusIconRes = R.drawable.ic_triangle_exclamation_white_light_24;
        }

        // Set the status icon
        holder.singleRowDownloadsBinding.downloadStatusIcon.setImageResource(statusIconRes);

        // pdf maps to red, xls or xlsx to green, zip to the theme color, and anything else to grey
        // with a generic file icon. The chosen color resource stays in iconColor so the badge
        // below matches the icon.
        if (fileType.equals("pdf")) {
            iconColor = R.color.red;
            holder.singleRowDownloadsBinding.downloadIv.setImageDrawable(
                    FormatValue.getColoredDrawable(ctx, R.drawable.ic_file_pdf_white_light_18, iconColor));
            holder.singleRowDownloadsBinding.downloadIconBackground.setBackgroundColor(ctx.getColor(iconColor));
        } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
            iconColor = R.color.green;
            holder.singleRowDownloadsBinding.downloadIv.setImageDrawable(
                    FormatValue.getColoredDrawable(ctx, R.drawable.ic_file_excel_white_light_18, iconColor));
            holder.singleRowDownloadsBinding.downloadIconBackground.setBackgroundColor(ctx.getColor(iconColor));
        } else if (fileType.equals("zip")) {
            iconColor = R.color.ezinq_theme_color;
            holder.singleRowDownloadsBinding.downloadIv.setImageDrawable(
                    FormatValue.getColoredDrawable(ctx, R.drawable.ic_file_zip_light_black_18, iconColor));
            holder.singleRowDownloadsBinding.downloadIconBackground.setBackgroundColor(ctx.getColor(iconColor));
        } else {
            iconColor = R.color.light_grey_text;
            holder.singleRowDownloadsBinding.downloadIv.setImageDrawable(
                    FormatValue.getColoredDrawable(ctx, R.drawable.ic_file_light_black_24, iconColor));
            holder.singleRowDownloadsBinding.downloadIconBackground.setBackgroundColor(ctx.getColor(iconColor));
        }

        // Set the badge background color based on file type
        int badgeBaseColor = ctx.getColor(iconColor);
        // Keeps the RGB bits and replaces the alpha byte with 0x33 (51 of 255, about 20%), so for
        // example 0xFF4CAF50 becomes 0x334CAF50.
        int badgeBgColor = (badgeBaseColor & 0x00FFFFFF) | 0x33000000; // #33 = 20% opacity

        // A single-color state list, so the badge fill is the same in every view state.
        holder.singleRowDownloadsBinding.downloadFileTypeBadge.setBackgroundTintList(
                ColorStateList.valueOf(badgeBgColor));

        // Set the text color based on file type
        holder.singleRowDownloadsBinding.downloadFileTypeBadge.setTextColor(ctx.getColor(iconColor));
    }

    @Override
    public int getItemCount() {
        return downloadsList.size();
    }

    public static class DownloadsViewHolder extends RecyclerView.ViewHolder {

        SingleRowDownloadsBinding singleRowDownloadsBinding;

        public DownloadsViewHolder(SingleRowDownloadsBinding singleRowDownloadsBinding) {

            super(singleRowDownloadsBinding.getRoot());
            this.singleRowDownloadsBinding = singleRowDownloadsBinding;

            // The position is read when clicked and can be RecyclerView.NO_POSITION if the row is
            // being removed; the delete button below works the same way.
            this.singleRowDownloadsBinding.downloadDownloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsDownloadsSetting.onDownloadBtnClickFn(view, getAbsoluteAdapterPosition());
                }
            });

            this.singleRowDownloadsBinding.downloadDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setActionsDownloadsSetting.onRemoveBtnClickFn(view, getAbsoluteAdapterPosition());
                }
            });
        }
    }
}
