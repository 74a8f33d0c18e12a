package com.tallenor.kmpullrefresh;

public final class R {

    public static final class anim {
        public static final int anim_more_refreshing = 2131034112;
        public static final int anim_refreshing = 2131034113;
    }

    public static final class attr {
        public static final int PagerIndicatorStyle = 2130772029;
        public static final int SliderStyle = 2130772028;
        public static final int auto_cycle = 2130772025;
        public static final int indicator_visibility = 2130772024;
        public static final int layoutManager = 2130772001;
        public static final int padding_bottom = 2130771992;
        public static final int padding_left = 2130771989;
        public static final int padding_right = 2130771990;
        public static final int padding_top = 2130771991;
        public static final int pager_animation = 2130772026;
        public static final int pager_animation_span = 2130772027;
        public static final int reverseLayout = 2130772003;
        public static final int selected_color = 2130771981;
        public static final int selected_drawable = 2130771983;
        public static final int selected_height = 2130771986;
        public static final int selected_padding_bottom = 2130771996;
        public static final int selected_padding_left = 2130771993;
        public static final int selected_padding_right = 2130771994;
        public static final int selected_padding_top = 2130771995;
        public static final int selected_width = 2130771985;
        public static final int shape = 2130771980;
        public static final int spanCount = 2130772002;
        public static final int stackFromEnd = 2130772004;
        public static final int unselected_color = 2130771982;
        public static final int unselected_drawable = 2130771984;
        public static final int unselected_height = 2130771988;
        public static final int unselected_padding_bottom = 2130772000;
        public static final int unselected_padding_left = 2130771997;
        public static final int unselected_padding_right = 2130771998;
        public static final int unselected_padding_top = 2130771999;
        public static final int unselected_width = 2130771987;
        public static final int visibility = 2130771979;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165241;
    }

    public static final class drawable {
        public static final int ic_more_refreshing = 2130837553;
        public static final int ic_pull_refresh_up = 2130837556;
        public static final int ic_pulltorefresh_arrow = 2130837557;
        public static final int ic_pulltorefresh_arrow_up = 2130837558;
        public static final int ic_pulltorefresh_jx_arrow = 2130837559;
        public static final int ic_pulltorefresh_jx_arrow_up = 2130837560;
        public static final int ic_refresh_complete = 2130837563;
        public static final int ic_refresh_loading = 2130837564;
        public static final int ic_refreshing = 2130837565;
        public static final int indicator_corner_bg = 2130837606;
        public static final int refresh_loading = 2130837616;
    }

    public static final class id {
        public static final int Accordion = 2131296275;
        public static final int Background2Foreground = 2131296276;
        public static final int CubeIn = 2131296277;
        public static final int Default = 2131296278;
        public static final int DepthPage = 2131296279;
        public static final int Fade = 2131296280;
        public static final int FlipHorizontal = 2131296281;
        public static final int FlipPage = 2131296282;
        public static final int Foreground2Background = 2131296283;
        public static final int RotateDown = 2131296284;
        public static final int RotateUp = 2131296285;
        public static final int Stack = 2131296286;
        public static final int Tablet = 2131296287;
        public static final int ZoomIn = 2131296288;
        public static final int ZoomOut = 2131296289;
        public static final int ZoomOutSlide = 2131296290;
        public static final int daimajia_indicator_wrapper = 2131296576;
        public static final int daimajia_slider_image = 2131297037;
        public static final int daimajia_slider_viewpager = 2131297041;
        public static final int default_center_bottom_indicator = 2131297042;
        public static final int description = 2131297040;
        public static final int description_layout = 2131297039;
        public static final int expandable = 2131296256;
        public static final int expandable_toggle_button = 2131296257;
        public static final int invisible = 2131296268;
        public static final int item_touch_helper_previous_elevation = 2131296258;
        public static final int loading_bar = 2131297038;
        public static final int oval = 2131296270;
        public static final int pull_to_load_image = 2131296939;
        public static final int pull_to_load_progress = 2131296940;
        public static final int pull_to_load_text = 2131296938;
        public static final int pull_to_refresh_header = 2131296937;
        public static final int pull_to_refresh_image = 2131297035;
        public static final int pull_to_refresh_progress = 2131296941;
        public static final int pull_to_refresh_text = 2131297034;
        public static final int pull_to_refresh_updated_at = 2131297036;
        public static final int rect = 2131296271;
        public static final int tag_slider = 2131296266;
        public static final int tag_url = 2131296267;
        public static final int visible = 2131296269;
    }

    public static final class layout {
        public static final int indicator_layout = 2130968649;
        public static final int km_pull_refresh_footer = 2130968736;
        public static final int km_pull_refresh_header = 2130968737;
        public static final int refresh_footer = 2130968768;
        public static final int refresh_header = 2130968769;
        public static final int render_type_default = 2130968770;
        public static final int render_type_text = 2130968771;
        public static final int slider_layout = 2130968773;
    }

    public static final class string {
        public static final int NULL = 2131361793;
        public static final int app_name = 2131361797;
        public static final int image = 2131361814;
        public static final int pull_to_refresh_footer_pull_label = 2131361847;
        public static final int pull_to_refresh_footer_refreshing_label = 2131361848;
        public static final int pull_to_refresh_footer_release_label = 2131361849;
        public static final int pull_to_refresh_pull_label = 2131361850;
        public static final int pull_to_refresh_refreshing_label = 2131361851;
        public static final int pull_to_refresh_release_label = 2131361852;
    }

    public static final class style {
        public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131427332;
        public static final int AndroidImageSlider_Corner_Oval_Orange = 2131427333;
        public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131427334;
    }

    public static final class styleable {
        public static final int PagerIndicator_padding_bottom = 13;
        public static final int PagerIndicator_padding_left = 10;
        public static final int PagerIndicator_padding_right = 11;
        public static final int PagerIndicator_padding_top = 12;
        public static final int PagerIndicator_selected_color = 2;
        public static final int PagerIndicator_selected_drawable = 4;
        public static final int PagerIndicator_selected_height = 7;
        public static final int PagerIndicator_selected_padding_bottom = 17;
        public static final int PagerIndicator_selected_padding_left = 14;
        public static final int PagerIndicator_selected_padding_right = 15;
        public static final int PagerIndicator_selected_padding_top = 16;
        public static final int PagerIndicator_selected_width = 6;
        public static final int PagerIndicator_shape = 1;
        public static final int PagerIndicator_unselected_color = 3;
        public static final int PagerIndicator_unselected_drawable = 5;
        public static final int PagerIndicator_unselected_height = 9;
        public static final int PagerIndicator_unselected_padding_bottom = 21;
        public static final int PagerIndicator_unselected_padding_left = 18;
        public static final int PagerIndicator_unselected_padding_right = 19;
        public static final int PagerIndicator_unselected_padding_top = 20;
        public static final int PagerIndicator_unselected_width = 8;
        public static final int PagerIndicator_visibility = 0;
        public static final int[] PagerIndicator = {R.attr.visibility, R.attr.shape, R.attr.selected_color, R.attr.unselected_color, R.attr.selected_drawable, R.attr.unselected_drawable, R.attr.selected_width, R.attr.selected_height, R.attr.unselected_width, R.attr.unselected_height, R.attr.padding_left, R.attr.padding_right, R.attr.padding_top, R.attr.padding_bottom, R.attr.selected_padding_left, R.attr.selected_padding_right, R.attr.selected_padding_top, R.attr.selected_padding_bottom, R.attr.unselected_padding_left, R.attr.unselected_padding_right, R.attr.unselected_padding_top, R.attr.unselected_padding_bottom};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView = {16842948, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
        public static final int SliderLayout_auto_cycle = 1;
        public static final int SliderLayout_indicator_visibility = 0;
        public static final int SliderLayout_pager_animation = 2;
        public static final int SliderLayout_pager_animation_span = 3;
        public static final int[] SliderLayout = {R.attr.indicator_visibility, R.attr.auto_cycle, R.attr.pager_animation, R.attr.pager_animation_span};
        public static final int Themes_PagerIndicatorStyle = 1;
        public static final int Themes_SliderStyle = 0;
        public static final int[] Themes = {R.attr.SliderStyle, R.attr.PagerIndicatorStyle};
    }
}
