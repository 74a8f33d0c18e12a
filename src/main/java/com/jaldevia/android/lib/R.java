package com.jaldevia.android.lib;

public final class R {

    public static final class drawable {
        public static final int ic_pulltorefresh_arrow = 2130837557;
        public static final int ic_pulltorefresh_arrow_up = 2130837558;
        public static final int ic_pulltorefresh_jx_arrow = 2130837559;
        public static final int ic_pulltorefresh_jx_arrow_up = 2130837560;
        public static final int ic_refresh_complete = 2130837563;
        public static final int ic_refresh_loading = 2130837564;
        public static final int refresh_loading = 2130837616;
    }

    public static final class id {
        public static final int expandable = 2131296256;
        public static final int expandable_toggle_button = 2131296257;
        public static final int pull_to_load_image = 2131296939;
        public static final int pull_to_load_progress = 2131296940;
        public static final int pull_to_load_text = 2131296938;
        public static final int pull_to_refresh_header = 2131296937;
        public static final int pull_to_refresh_image = 2131297035;
        public static final int pull_to_refresh_progress = 2131296941;
        public static final int pull_to_refresh_text = 2131297034;
        public static final int pull_to_refresh_updated_at = 2131297036;
        public static final int tag_url = 2131296267;
    }

    public static final class layout {
        public static final int refresh_footer = 2130968768;
        public static final int refresh_header = 2130968769;
    }

    public static final class string {
        public static final int NULL = 2131361793;
        public static final int app_name = 2131361797;
        public static final int pull_to_refresh_footer_pull_label = 2131361847;
        public static final int pull_to_refresh_footer_refreshing_label = 2131361848;
        public static final int pull_to_refresh_footer_release_label = 2131361849;
        public static final int pull_to_refresh_pull_label = 2131361850;
        public static final int pull_to_refresh_refreshing_label = 2131361851;
        public static final int pull_to_refresh_release_label = 2131361852;
    }
}
