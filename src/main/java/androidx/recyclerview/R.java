package androidx.recyclerview;

public final class R {
    private R() {}

    /**
     * Attribute declarations.
     */
    public static final class attr {
        private attr() {}

        public static final int layoutManager = 2130969257;

        public static final int fastScrollEnabled = 2130969081;

        public static final int fastScrollHorizontalThumbDrawable = 2130969082;

        public static final int fastScrollHorizontalTrackDrawable = 2130969083;

        public static final int fastScrollVerticalThumbDrawable = 2130969084;

        public static final int fastScrollVerticalTrackDrawable = 2130969085;

        public static final int reverseLayout = 2130969591;

        public static final int spanCount = 2130969660;

        public static final int stackFromEnd = 2130969676;

        public static final int recyclerViewStyle = 2130969585;
    }

    /**
     * Dimension declarations.
     */
    public static final class dimen {
        private dimen() {}

        public static final int fastscroll_default_thickness = 2131165358;

        public static final int fastscroll_margin = 2131165359;

        public static final int fastscroll_minimum_range = 2131165360;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165377;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165378;

        public static final int item_touch_helper_swipe_escape_velocity = 2131165379;
    }

    /**
     * ID declarations.
     */
    public static final class id {
        private id() {}

        public static final int item_touch_helper_previous_elevation = 2131362930;
    }

    /**
     * Styleable declarations.
     */
    public static final class styleable {
        private styleable() {}

        /**
         Attributes that can be used with a RecyclerView.

        @see #RecyclerView_android_orientation
        @see #RecyclerView_android_clipToPadding
        @see #RecyclerView_android_descendantFocusability
        @see #RecyclerView_fastScrollEnabled
        @see #RecyclerView_fastScrollHorizontalThumbDrawable
        @see #RecyclerView_fastScrollHorizontalTrackDrawable
        @see #RecyclerView_fastScrollVerticalThumbDrawable
        @see #RecyclerView_fastScrollVerticalTrackDrawable
        @see #RecyclerView_layoutManager
        @see #RecyclerView_reverseLayout
        @see #RecyclerView_spanCount
        @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            16842948, 16842987, 16842993, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969085,
            2130969257, 2130969591, 2130969660, 2130969676
        };

        /**
         Offset of the android:clipToPadding value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_clipToPadding = 1;

        /**
         Offset of the android:descendantFocusability value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_descendantFocusability = 2;

        /**
         Offset of the android:orientation value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_orientation = 0;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollEnabled = 3;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#layoutManager}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_layoutManager = 8;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#reverseLayout}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_reverseLayout = 9;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#spanCount}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_spanCount = 10;

        /**
         Offset of the {@link androidx.recyclerview.R.attr#stackFromEnd}
        value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_stackFromEnd = 11;
    }
}
