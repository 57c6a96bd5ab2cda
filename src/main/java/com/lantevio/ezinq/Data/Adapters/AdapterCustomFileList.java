package com.lantevio.ezinq.Data.Adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevio.ezinq.Data.Objects.CatalogBoard;
import com.lantevio.ezinq.Data.Objects.ContextMenuRowLift;
import com.lantevio.ezinq.Data.Objects.CustomFile;
import com.lantevio.ezinq.Data.Objects.CustomFileList;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.MakeView;
import com.lantevio.ezinq.Interface.WorkbenchListClickHandler;
import com.lantevio.ezinq.R;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterCustomFileList extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    // Sub file chip: padding + horizontal gap
    private static final int SUBFOLDER_CHIP_PADDING_DP = 10;
    private static final int SUBFOLDER_CHIP_GAP_DP = 6;
    // Maximum number of flex lines for the sub file chips.
    private static final int SUBFOLDER_MAX_LINES = 2;
    private static final int SUBFOLDER_LINE_HEIGHT_DP = 28;
    // The widest a chip may grow: longer names ellipsize instead of overflowing the row.
    private static final int SUBFOLDER_CHIP_MAX_WIDTH_DP = 168;
    private static final int SUBFOLDER_SHARE_ICON_DP = 10;
    private static final int SUBFOLDER_SHARE_ICON_GAP_DP = 3;
    private static final int SUBFOLDER_SHARE_DOT_DP = 6;
    private static final int SUBFOLDER_SHARE_DOT_GAP_DP = 2;

    /**
     * For example, a 42 dp avatar at density 3 is 126×126 px. At 4 bytes per pixel that is 63,504
     * bytes, so about 33 avatars fit.
     */
    private static final int AVATAR_CACHE_BYTES = 2 * 1024 * 1024;

    final int VIEW_TYPE_LOADER = 0;
    final int VIEW_TYPE_CUSTOM_FILE = 1;

    private final List<CustomFileList> customFileLists;
    private final ContextMenuRowLift rowLift;
    Activity mainActivity;
    WorkbenchListClickHandler clickHandler;
    private final SimpleDateFormat storedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat rowDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // One rendered avatar per row identity + purpose + initials, so rebinds reuse it.
    private final LruCache<String, Bitmap> avatarCache = new LruCache<String, Bitmap>(
            AVATAR_CACHE_BYTES) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Entries are sized in bytes, so AVATAR_CACHE_BYTES is a byte budget.
            return value.getByteCount();
        }
    };

    // Text paint used to measure chip labels up front (see subfolderChipWidth).
    private final TextPaint subfolderTextPaint;

    public AdapterCustomFileList(Activity activity, List<CustomFileList> customFileLists,
                                 WorkbenchListClickHandler clickHandler,
                                 ContextMenuRowLift rowLift) {
        this.customFileLists = customFileLists;
        this.mainActivity = activity;
        this.clickHandler = clickHandler;
        this.rowLift = rowLift;
        // The TextView only supplies the default paint at 10 sp, the same size newSubfolderLabel
        // uses, so measured widths match the drawn labels.
        TextView metricsSource = new TextView(activity);
        metricsSource.setTextSize(10);
        this.subfolderTextPaint = new TextPaint(metricsSource.getPaint());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CUSTOM_FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_custom_file_list, parent, false);
            final CustomFileListViewHolder holder = new CustomFileListViewHolder(view, clickHandler);
            configureSubfolderRow(holder);
            // The position is read at click time, so a moved row reports its current index.
            // NO_POSITION is ignored.
            holder.unlinkedIcon.setOnClickListener(v -> openContactLink(holder));
            // Consume the long-press so it doesn't reach the row.
            holder.unlinkedIcon.setOnLongClickListener(v -> true);
            return holder;

        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader_view, parent, false);
            return new LoadingViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader rows have nothing to bind.
        if (holder instanceof CustomFileListViewHolder) {
            populateItemRows((CustomFileListViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return customFileLists.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // rowLift is optional; a recycled row hands back whatever it holds for that view.
        if (rowLift != null) rowLift.release(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loader row. Only non-null entries reach populateItemRows.
        return customFileLists.get(position) == null ? VIEW_TYPE_LOADER : VIEW_TYPE_CUSTOM_FILE;
    }

    public String convert(String inputDate) {
        SimpleDateFormat fmt = storedDateFormat;
        // Unparseable or null input yields an empty string rather than an exception.
        String reformattedStr = "";
        try {
            Date date = fmt.parse(inputDate);
            if (date != null) {
                reformattedStr = rowDateFormat.format(date);
            }
        } catch (Exception e) {
        }
        return reformattedStr;
    }

    /** Initials avatar for one row, colored by the normalized file purpose; cached per
     *  group id, purpose and initials. */
    private Bitmap avatarFor(int groupId, int fallbackPurpose, String initials) {
        int purpose = com.lantevio.ezinq.Data.Objects.WorkbenchFilePurpose
                .normalize(fallbackPurpose);
        // The "\0" separator keeps fields from running together: group 1 with purpose 23 and group
        // 12 with purpose 3 get different keys. The normalized purpose is used, so raw purposes
        // that normalize alike share one bitmap.
        String key = groupId + "\0" + purpose + "\0" + initials;
        Bitmap cached = avatarCache.get(key);
        if (cached != null) return cached;
        int color = mainActivity.getColor(
                com.lantevio.ezinq.Data.Objects.WorkbenchFilePurpose.colorRes(purpose));
        int size = FormatValue.DPTOPX(42);
        Bitmap bitmap = MakeView.createImageCircle(size, size, color, initials);
        avatarCache.put(key, bitmap);
        return bitmap;
    }

    private void populateItemRows(CustomFileListViewHolder holder, int position) {
        CustomFileList customFileList = customFileLists.get(position);
        // An empty company falls back to the group file name. getCustomerCompany must not return
        // null here.
        String nameForInitials = customFileList.getCustomerCompany().isEmpty()
                ? customFileList.getCfGroupFileName() : customFileList.getCustomerCompany();
        String initials = FormatValue.extractInitials(nameForInitials);
        holder.avatarImageView.setImageBitmap(
                avatarFor(customFileList.getFileGroupId(),
                        customFileList.getFilePurpose(), initials));
        com.lantevio.ezinq.Data.Objects.WorkbenchFilePurpose
                .applyBadge(holder.purposeBadge, customFileList.getFilePurpose());
        holder.customFileGroupName.setText(customFileList.getCfGroupFileName());
        String formattedDate = convert(customFileList.getFileDate());
        holder.dateView.setText(formattedDate);
        bindContactLine(holder, customFileList);
        bindSubfolders(holder, customFileList.getCustomFiles());
    }

    /** Shows the linked contact line with a "+N" count of further contacts. A row that can
     *  still be linked hides the line and shows the unlinked icon instead. */
    private void bindContactLine(CustomFileListViewHolder holder, CustomFileList customFileList) {
        com.lantevio.ezinq.Data.Objects.WorkbenchLinkedContact.Display d =
                com.lantevio.ezinq.Data.Objects.WorkbenchLinkedContact
                        .displayFor(customFileList);
        // Visible and tappable means the row can still be linked. It shows the unlinked icon in
        // place of the contact line.
        if (d.visible && d.tappable) {
            hideContactLine(holder);
            showUnlinkedIcon(holder);
            return;
        }
        hideUnlinkedIcon(holder);
        if (!d.visible) {
            hideContactLine(holder);
            return;
        }
        holder.contactLine.setVisibility(View.VISIBLE);
        holder.contactLine.setPadding(0, FormatValue.DPTOPX(2), 0, 0);
        holder.contactIcon.setVisibility(d.showIcon ? View.VISIBLE : View.GONE);
        holder.contactText.setText(d.linkedText);
        if (d.extra > 0) {
            holder.contactExtra.setText("+" + d.extra);
            holder.contactExtra.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared so a reused row does not keep an old count.
            holder.contactExtra.setText("");
            holder.contactExtra.setVisibility(View.GONE);
        }
    }

    private void hideContactLine(CustomFileListViewHolder holder) {
        holder.contactLine.setVisibility(View.GONE);
        holder.contactExtra.setText("");
        holder.contactExtra.setVisibility(View.GONE);
        // A recycled row must not keep listeners, focus or a background from a previous binding.
        holder.contactLine.setOnClickListener(null);
        holder.contactLine.setOnLongClickListener(null);
        holder.contactLine.setClickable(false);
        holder.contactLine.setFocusable(false);
        holder.contactLine.setBackground(null);
    }

    private void showUnlinkedIcon(CustomFileListViewHolder holder) {
        holder.unlinkedIcon.setVisibility(View.VISIBLE);
        holder.unlinkedIcon.setContentDescription(
                CatalogBoard.text(holder.itemView.getContext(),
                        "guest_inquiry_not_linked", "Not linked to a contact"));
    }

    private void hideUnlinkedIcon(CustomFileListViewHolder holder) {
        holder.unlinkedIcon.setVisibility(View.GONE);
    }

    private void openContactLink(CustomFileListViewHolder holder) {
        int position = holder.getAbsoluteAdapterPosition();
        if (position != RecyclerView.NO_POSITION && holder.clickHandler != null) {
            holder.clickHandler.customFileListOnLinkContact(position);
        }
    }

    /** Tints the contact icon to the secondary page color. */
    private static void tintContactIcon(ImageView icon) {
        if (icon == null || icon.getDrawable() == null) return;
        // mutate() keeps the tint from reaching other users of the same drawable state.
        Drawable tinted = DrawableCompat.wrap(icon.getDrawable().mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(icon.getContext(),
                R.color.page_secondary));
        icon.setImageDrawable(tinted);
    }

    // Sets up the sub-file flex: a fixed gap between chips and at most two lines.
    // Chip widths are precomputed from the measured label, so the chips that fit can be
    // counted exactly for the "+N". A layout watcher re-places the chips when the width changes.
    private void configureSubfolderRow(CustomFileListViewHolder holder) {
        FlexboxLayout g = holder.flexboxLayoutnamewrapper;

        int gap = FormatValue.DPTOPX(SUBFOLDER_CHIP_GAP_DP);
        GradientDrawable gapDrawable = new GradientDrawable();
        // The divider's size is the gap. SHOW_DIVIDER_MIDDLE puts it only between chips, never at
        // the ends.
        gapDrawable.setSize(gap, gap);
        g.setDividerDrawable(gapDrawable);
        g.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        g.setMaxLine(SUBFOLDER_MAX_LINES);

        // A second call must not stack another layout listener on the same flex.
        if (holder.subfolderWatcherAttached) {
            return;
        }
        holder.subfolderWatcherAttached = true;
        g.addOnLayoutChangeListener((v, left, top, right, bottom,
                                     oldLeft, oldTop, oldRight, oldBottom) -> {
            // The width is compared with placedContentWidth. Binding resets that to -1, so the
            // first positive layout after a bind always places the chips.
            int newWidth = right - left;
            // Re-place only when the width differs from the one the chips were placed for.
            if (newWidth <= 0 || newWidth == holder.placedContentWidth
                    || holder.subfolderPlacePosted || holder.boundSubfolders == null
                    || holder.boundSubfolders.isEmpty()) {
                return;
            }
            holder.subfolderPlacePosted = true;
            // The generation is captured so a post that runs after the holder is rebound can see
            // that its data is stale.
            int generation = holder.bindGeneration;
            g.post(() -> {
                // The flag is cleared before the generation check so later width changes can post
                // again even when this run is dropped.
                holder.subfolderPlacePosted = false;
                if (generation != holder.bindGeneration) return; // ViewHolder was rebound
                placeSubfolders(holder);
            });
        });
    }

    // Stores the binding and places the chips right away if the row is already measured;
    // otherwise the layout watcher places them.
    private void bindSubfolders(CustomFileListViewHolder holder, List<CustomFile> customFiles) {
        holder.bindGeneration++;
        holder.boundSubfolders = customFiles;
        // -1 never equals a measured width, so the watcher treats any width as new.
        holder.placedContentWidth = -1; // force a real fill for the new content
        holder.flexboxLayoutnamewrapper.removeAllViews();
        if (customFiles == null || customFiles.isEmpty()) return;
        // An unmeasured row is left empty. The watcher places the chips on its first layout with a
        // positive width.
        if (holder.flexboxLayoutnamewrapper.getWidth() <= 0) return; // unmeasured yet; watcher places it
        placeSubfolders(holder);
    }

    /** Builds the chips for the CURRENT row width: as many as fit on two lines, and
     *  when tight a trailing "+overflow" chip counts the files left out. */
    private void placeSubfolders(CustomFileListViewHolder holder) {
        FlexboxLayout g = holder.flexboxLayoutnamewrapper;
        int rowWidth = g.getWidth();
        if (rowWidth <= 0) return;
        // The width is recorded before the empty check so the watcher does not post again for the
        // same width.
        holder.placedContentWidth = rowWidth;
        // This also removes a spacer left from an earlier placement.
        g.removeAllViews();
        List<CustomFile> customFiles = holder.boundSubfolders;
        if (customFiles == null || customFiles.isEmpty()) return; // defensive: row was rebound mid-post

        // Text-area width: the row width minus the flex's horizontal padding.
        int lineMax = rowWidth - g.getPaddingLeft() - g.getPaddingRight();
        // Padding can exceed the row width; nothing is placed then.
        if (lineMax <= 0) return;

        int chipMaxWidth = FormatValue.DPTOPX(SUBFOLDER_CHIP_MAX_WIDTH_DP);
        int gap = FormatValue.DPTOPX(SUBFOLDER_CHIP_GAP_DP);
        int count = customFiles.size();

        int[] chipWidths = new int[count];
        for (int i = 0; i < count; i++) {
            CustomFile cf = customFiles.get(i);
            // Widths are computed once here, so the fitting and the rendered chips use the same
            // numbers.
            chipWidths[i] = subfolderChipWidth(cf.getFileName(), shareExtrasPx(cf), chipMaxWidth);
        }

        int shown;       // leading file chips to render
        int overflow;    // how many files the trailing "+overflow" chip stands for
        int line1Views; // views that fit the message line before the link icon
        int reservePx = linkIconReservePx(holder, gap);
        if (reservePx == 0) {
            // No link icon: both lines use the full row width.
            line1Views = count;
            if (fitsOnTwoLines(chipWidths, count, 0, lineMax, gap)) {
                shown = count;
                overflow = 0;
            } else {
                // Too many: render the leading chips and append "+overflow" at its
                // real measured width.
                int k = 0; // leading chips to show
                // Try the most leading chips first and drop one at a time. The first count that
                // fits wins, so the most chips are shown. The "+N" label is measured for each
                // candidate because its width grows with its digits. For example, with count 5, j
                // = 4 shows four chips plus "+1".
                for (int j = count - 1; j >= 0; j--) {
                    int ov = count - j;
                    int ovW = subfolderChipWidth("+" + ov, 0, chipMaxWidth);
                    if (fitsOnTwoLines(chipWidths, j, ovW, lineMax, gap)) {
                        k = j;
                        break;
                    }
                }
                shown = k;
                overflow = count - k;
            }
        } else {
            // The link icon owns the row END, so line 1 must stop short of the icon
            // (narrower width for line 1); if it can't hold a single chip the row starts
            // with a spacer and the chips begin on the next line.
            int firstLineMax = lineMax - reservePx;
            LinkLinePlan plan = planBesideLinkIcon(chipWidths, count, firstLineMax,
                    lineMax, gap, chipMaxWidth);
            shown = plan.shown;
            overflow = plan.hidden;
            line1Views = plan.line1Views;
            if (line1Views == 0) {
                // line 1: spacer for the icon; following line: the chips.
                g.addView(linkLineSpacer(lineMax));
            }
        }

        int view = 0; // running index: line boundaries count files AND overflow chips
        for (int i = 0; i < shown; i++) {
            View chip = buildFileChip(customFiles.get(i), chipWidths[i]);
            markSecondLineStart(chip, view, line1Views);
            g.addView(chip);
            view++;
        }
        if (overflow > 0) {
            // The width is measured with the final count, matching the value used while fitting.
            View ov = buildOverflowChip(overflow, subfolderChipWidth("+" + overflow, 0, chipMaxWidth));
            markSecondLineStart(ov, view, line1Views);
            g.addView(ov);
        }
    }

    /** Reserved width at the row END: one gap plus the icon plus its trailing space,
     *  minus the part of the icon the flex's end padding already absorbs. */
    private int linkIconReservePx(CustomFileListViewHolder holder, int gap) {
        if (holder.unlinkedIcon.getVisibility() != View.VISIBLE) return 0;
        int iconPx = unlinkedIconPx();
        int endPadding = holder.flexboxLayoutnamewrapper.getPaddingEnd();
        // Example: gap 12 px, icon 48 px, end padding 20 px and trailing 8 px reserve 12 + 28 + 8
        // = 48 px. Padding wider than the icon adds nothing for the icon.
        return gap + Math.max(iconPx - endPadding, 0) + unlinkedIconTrailingPx();
    }

    private int unlinkedIconPx() {
        return mainActivity.getResources().getDimensionPixelSize(R.dimen.workbench_unlinked_icon);
    }

    /** Space kept free after the unlinked icon. */
    private int unlinkedIconTrailingPx() {
        return mainActivity.getResources()
                .getDimensionPixelSize(R.dimen.workbench_unlinked_icon_trailing);
    }

    /** Full-width first flex line, icon-high, used when no chip fits beside the link icon. */
    private View linkLineSpacer(int widthPx) {
        View spacer = new View(mainActivity);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(widthPx, unlinkedIconPx());
        // No grow or shrink, so the spacer stays exactly lineMax wide and pushes the chips to the
        // next line.
        lp.setFlexGrow(0f);
        lp.setFlexShrink(0f);
        spacer.setLayoutParams(lp);
        spacer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return spacer;
    }

    /** Forces the first child of line 2 to start a fresh flex line. */
    private void markSecondLineStart(View child, int viewIndex, int line1ChipCount) {
        if (line1ChipCount <= 0 || viewIndex != line1ChipCount) return;
        // The cast holds only for chips built by newSubfolderChip, which always set
        // FlexboxLayout.LayoutParams.
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) child.getLayoutParams();
        lp.setWrapBefore(true);
    }

    /** Result of the narrow-first-line capacity model: how many file chips render, how
     *  many collapse into the trailing "+hidden", and how many views fill the message
     *  line (0 = nothing fits on the first line — the row starts with the spacer). */
    private static final class LinkLinePlan {
        final int shown;
        final int hidden;
        final int line1Views;
        LinkLinePlan(int shown, int hidden, int line1Views) {
            this.shown = shown;
            this.hidden = hidden;
            this.line1Views = line1Views;
        }
    }

    /** Packs chips greedily (wrap only when something already sits on a line), with the
     *  first line only `firstWidth` wide and the second line `fullWidth` wide. */
    private LinkLinePlan planBesideLinkIcon(int[] chipWidths, int count, int firstWidth,
                                            int fullWidth, int gap, int chipMaxWidth) {
        LinkLineCursor c = new LinkLineCursor();
        // Everything fits without an overflow chip.
        if (c.takeAll(chipWidths, count, 0, firstWidth, fullWidth, gap)) {
            return new LinkLinePlan(count, 0, c.line1Views);
        }
        for (int k = count - 1; k >= 0; k--) {
            int ov = count - k;
            int ovW = subfolderChipWidth("+" + ov, 0, chipMaxWidth);
            LinkLineCursor cc = new LinkLineCursor();
            if (cc.takeAll(chipWidths, k, ovW, firstWidth, fullWidth, gap)) {
                return new LinkLinePlan(k, ov, cc.line1Views);
            }
        }
        return new LinkLinePlan(0, count, 0);
    }

    /** Greedy two-line packing cursor; counts the views placed on line 1. */
    private static final class LinkLineCursor {
        int row = 1;
        int used = 0;
        int line1Views = 0;

        boolean takeAll(int[] chipWidths, int count, int ovWidth, int firstWidth,
                        int fullWidth, int gap) {
            for (int i = 0; i < count; i++) {
                if (!take(chipWidths[i], firstWidth, fullWidth, gap)) return false;
            }
            // An ovWidth of 0 means no overflow chip is needed.
            return ovWidth <= 0 || take(ovWidth, firstWidth, fullWidth, gap);
        }

        boolean take(int width, int firstWidth, int fullWidth, int gap) {
            if (row == 1 && (firstWidth <= 0 || width > firstWidth || (used > 0 && used + gap + width > firstWidth))) {
                row = 2;
                used = 0;
            }
            // The width is clamped to the current line, so an oversized chip counts as filling
            // that line exactly. The outer max stops a negative line width from going through.
            int w = Math.min(width, Math.max(row == 1 ? firstWidth : fullWidth, 0));
            if (row == 2 && used > 0 && used + gap + w > fullWidth) return false;
            if (used == 0) {
                used = w;
            } else {
                used += gap + w;
            }
            if (row == 1) line1Views++;
            return true;
        }
    }

    private View buildOverflowChip(int overflow, int widthPx) {
        LinearLayout chip = newSubfolderChip();
        TextView chipName = newSubfolderLabel("+" + overflow);
        chip.addView(chipName);
        applyChipWidth(chip, chipName, widthPx);
        return chip;
    }

    private View buildFileChip(CustomFile cf, int widthPx) {
        LinearLayout chip = newSubfolderChip();
        TextView chipName = newSubfolderLabel(cf.getFileName());
        chip.addView(chipName);
        // Shared files get a share icon, plus a red dot when the share was informed.
        if (cf.isShared()) {
            ImageView shareIcon = new ImageView(mainActivity);
            int shareIconPx = FormatValue.DPTOPX(SUBFOLDER_SHARE_ICON_DP);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(shareIconPx, shareIconPx);
            iconLp.setMargins(FormatValue.DPTOPX(SUBFOLDER_SHARE_ICON_GAP_DP), 0, 0, 0);
            iconLp.gravity = Gravity.CENTER_VERTICAL;
            shareIcon.setLayoutParams(iconLp);
            shareIcon.setImageResource(R.drawable.ic_share_nodes_white_light_18);
            shareIcon.setColorFilter(mainActivity.getResources().getColor(R.color.gray_text_color));
            chip.addView(shareIcon);
            if (cf.isShareInformed()) {
                View dot = new View(mainActivity);
                int dotPx = FormatValue.DPTOPX(SUBFOLDER_SHARE_DOT_DP);
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dotPx, dotPx);
                dotLp.setMargins(FormatValue.DPTOPX(SUBFOLDER_SHARE_DOT_GAP_DP), 0, 0, 0);
                dotLp.gravity = Gravity.CENTER_VERTICAL;
                dot.setLayoutParams(dotLp);
                dot.setBackgroundResource(R.drawable.circle_red_dot);
                chip.addView(dot);
            }
        }
        applyChipWidth(chip, chipName, widthPx);
        return chip;
    }

    /** Fixed pixel width of a chip that would hold `text` on a single line at the subfolder
     *  text size, capped at maxWidth. Used to decide how many chips fit per line exactly. */
    private int subfolderChipWidth(String text, int extraPx, int maxWidth) {
        int chipPadding = FormatValue.DPTOPX(SUBFOLDER_CHIP_PADDING_DP);
        // Label allowance = the widest label that (with its icons) still fits maxWidth.
        // Guarded so a small maxWidth never turns the cap negative.
        int labelAllowance = Math.max(maxWidth - 2 * chipPadding - extraPx, FormatValue.DPTOPX(16));
        int measured = (int) Math.ceil(subfolderTextPaint.measureText(text == null ? "" : text));
        // Example at density 1 with 10 dp padding and no extras: a 40 px label gives 20 + 40 = 60.
        // A 200 px label is cut to 168 − 20 = 148, giving 168. A shared file reserves 13 px more
        // for the icon and gap.
        return Math.min(2 * chipPadding + Math.min(measured, labelAllowance) + extraPx, maxWidth);
    }

    /** Reserved pixels beyond the label: share icon + gap (+ dot + gap when informed).
     *  0 when not shared. */
    private int shareExtrasPx(CustomFile cf) {
        if (!cf.isShared()) return 0;
        int px = FormatValue.DPTOPX(SUBFOLDER_SHARE_ICON_DP) + FormatValue.DPTOPX(SUBFOLDER_SHARE_ICON_GAP_DP);
        if (cf.isShareInformed()) {
            px += FormatValue.DPTOPX(SUBFOLDER_SHARE_DOT_DP) + FormatValue.DPTOPX(SUBFOLDER_SHARE_DOT_GAP_DP);
        }
        return px;
    }

    private LinearLayout newSubfolderChip() {
        LinearLayout chip = new LinearLayout(mainActivity);
        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setBackground(mainActivity.getDrawable(R.drawable.bg_sub_file_chip));
        int chipPadding = FormatValue.DPTOPX(SUBFOLDER_CHIP_PADDING_DP);
        chip.setPadding(chipPadding, 0, chipPadding, 0);
        chip.setLayoutParams(new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FormatValue.DPTOPX(SUBFOLDER_LINE_HEIGHT_DP)));
        return chip;
    }

    private TextView newSubfolderLabel(String text) {
        TextView label = new TextView(mainActivity);
        label.setText(text);
        // This must stay equal to the constructor's text size, or the precomputed chip widths
        // drift from the real labels.
        label.setTextSize(10);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextColor(mainActivity.getResources().getColor(R.color.gray_text_color));
        label.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return label;
    }

    /** Gives the chip an EXACT width = the width that was counted for the line. The label's
     *  maxWidth is what lets it shrink below its full measure instead of stretching the chip. */
    private void applyChipWidth(LinearLayout chip, TextView label, int widthPx) {
        int fixed = chip.getPaddingLeft() + chip.getPaddingRight();
        // This relies on the label being added before any icon or dot.
        for (int c = 1; c < chip.getChildCount(); c++) { // index 0 is the label
            View extra = chip.getChildAt(c);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) extra.getLayoutParams();
            fixed += mp.width + mp.leftMargin + mp.rightMargin;
        }
        // Each extra has an exact pixel width, so mp.width is a real size here. A WRAP_CONTENT
        // child would add a negative constant instead. The label gets what is left, floored at 0.
        label.setMaxWidth(Math.max(widthPx - fixed, 0));
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) chip.getLayoutParams();
        // These must be FlexboxLayout.LayoutParams as set in newSubfolderChip. A fixed width keeps
        // the chip at the size that was counted for the line.
        lp.width = widthPx;
        lp.height = FormatValue.DPTOPX(SUBFOLDER_LINE_HEIGHT_DP);
    }

    /** Whether the leading `files` chips, plus an optional "+overflow" chip of
     *  `overflowWidth`, fit within `SUBFOLDER_MAX_LINES` lines. */
    private boolean fitsOnTwoLines(int[] chipWidths, int files, int overflowWidth,
                                   int maxWidth, int gap) {
        int line = 1;
        int lineWidth = 0; // width used on the current line

        for (int i = 0; i < files; i++) {
            // A chip wider than the line is counted as taking the whole line.
            int width = Math.min(chipWidths[i], maxWidth);
            if (lineWidth == 0) {
                lineWidth = width;
            } else if (lineWidth + gap + width <= maxWidth) {
                lineWidth += gap + width;
            } else if (line < SUBFOLDER_MAX_LINES) {
                line++;
                lineWidth = width;
            } else {
                return false; // this file would open a line beyond the limit
            }
        }

        if (overflowWidth <= 0) return true;      // everything fits, no "+N" needed
        int width = Math.min(overflowWidth, maxWidth);
        // lineWidth is 0 only when no files are tried, so a lone overflow chip always fits.
        if (lineWidth == 0) return true;   // first overflow on a fresh line
        if (lineWidth + gap + width <= maxWidth) return true;
        // The overflow width is clamped to maxWidth, so it fits whenever a fresh line may still
        // open.
        return line < SUBFOLDER_MAX_LINES;        // fits only if a new line can open
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CustomFileListViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImageView;
        ImageView purposeBadge;
        TextView customFileGroupName;
        LinearLayout linearLayoutwrapper;
        TextView dateView;
        View contactLine;
        ImageView contactIcon;
        ImageView unlinkedIcon;
        TextView contactText;
        TextView contactExtra;
        FlexboxLayout flexboxLayoutnamewrapper;
        WorkbenchListClickHandler clickHandler;
        // The sub files bound to this row; chips are built from it when placed.
        List<CustomFile> boundSubfolders;
        // The flex width the chips were placed for (-1 = none yet). Re-place runs
        // only when this changes.
        int placedContentWidth = -1;
        // Rebind invalidation: a fill posted before a row moved must not paint stale data.
        int bindGeneration;
        boolean subfolderWatcherAttached;
        boolean subfolderPlacePosted;

        public CustomFileListViewHolder(View itemView, WorkbenchListClickHandler clickHandler) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.custom_file_avatar);
            purposeBadge = itemView.findViewById(R.id.custom_file_purpose_badge);
            customFileGroupName = itemView.findViewById(R.id.custom_filelist_group_name);
            linearLayoutwrapper = itemView.findViewById(R.id.customfilenamedatewrapper);
            dateView = itemView.findViewById(R.id.customfileDate);
            contactLine = itemView.findViewById(R.id.workbench_contact_line);
            contactIcon = itemView.findViewById(R.id.workbench_contact_icon);
            unlinkedIcon = itemView.findViewById(R.id.workbench_unlinked_icon);
            contactText = itemView.findViewById(R.id.workbench_contact_text);
            contactExtra = itemView.findViewById(R.id.workbench_contact_extra);
            flexboxLayoutnamewrapper = itemView.findViewById(R.id.customfilenamewrapper);
            this.clickHandler = clickHandler;
            tintContactIcon(contactIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickHandler.customFileListOnClick(itemView, getAbsoluteAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickHandler.customFileListOnLongClick(itemView, getAbsoluteAdapterPosition());
                    return true;
                }
            });
        }
    }
}
