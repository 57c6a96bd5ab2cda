package com.lantevio.ezinq.Data.Objects;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.lantevio.ezinq.R;

/**
		 * What a file is for: purchase, sale, trade or general.
		 */
		public final class WorkbenchFilePurpose {
    
		/**
		 * Holds only constants and static helpers and is never instantiated.
		 */
		private WorkbenchFilePurpose() {}

		/**
		 * Purposes are stored as plain ints from 0 to 3.
		 */
		public static final int PURCHASE = 0;
		public static final int SALE     = 1;
		public static final int TRADE    = 2;
		public static final int GENERAL  = 3;

		/**
		 * Folds any value other than purchase, sale or trade to GENERAL.
		 */
		public static int normalize(int purpose) {
			// Any other value, for example -1 or 7, reads as GENERAL.
			if (purpose == PURCHASE || purpose == SALE || purpose == TRADE) return purpose;
			return GENERAL;
		}

		/**
		 * Color resource per purpose.
		 */
		@ColorRes
		public static int colorRes(int purpose) {
			switch (normalize(purpose)) {
				case PURCHASE:
					return R.color.purpose_purchase;
				case SALE:
					return R.color.purpose_sale;
				case TRADE:
					return R.color.purpose_trade;
				case GENERAL:
				default:
					return R.color.purpose_general;
			}
		}

		/**
		 * Icon resource per purpose.
		 */
		@DrawableRes
		public static int iconRes(int purpose) {
			switch (normalize(purpose)) {
				case PURCHASE:
					return R.drawable.ic_cart_shopping_light_white_18;
				case SALE:
					return R.drawable.ic_tag_white_light_18;
				case TRADE:
					return R.drawable.ic_handshake_white_light_18;
				case GENERAL:
				default:
					return R.drawable.ic_box_archive_white_light_18;
			}
		}

		/**
		 * Fills the purpose badge: a circle in the purpose color with a white
		 * border as background, and the purpose icon on top.
		 */
		public static void applyBadge(android.widget.ImageView badge, int purpose) {
			int fill = badge.getContext().getColor(colorRes(purpose));
			android.graphics.drawable.GradientDrawable pin = new android.graphics.drawable.GradientDrawable();
			pin.setShape(android.graphics.drawable.GradientDrawable.OVAL);
			pin.setColor(fill);
			// The border is 2 dp in pixels, so density 3.0 gives 6 px. 0xFFFFFFFF is opaque white.
			pin.setStroke(Math.round(2 * badge.getResources().getDisplayMetrics().density), 0xFFFFFFFF);
			badge.setBackground(pin);
			badge.setImageResource(iconRes(purpose));
		}
	}
