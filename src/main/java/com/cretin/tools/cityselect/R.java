package com.cretin.tools.cityselect;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg_search = 2131230855;
        public static final int shape_hot_bg = 2131231327;
        public static final int shape_index_bg = 2131231328;
        public static final int text_cursor = 2131231484;

        private drawable() {}
    }

    public static final class id {
        public static final int current_city = 2131296585;
        public static final int ed_search = 2131296642;
        public static final int fastIndexView = 2131296692;
        public static final int recyclerView = 2131297174;
        public static final int tv_cancel = 2131297516;
        public static final int tv_city = 2131297519;
        public static final int tv_current_city = 2131297534;
        public static final int tv_index = 2131297551;
        public static final int tv_location = 2131297555;
        public static final int tv_retry_location = 2131297589;
        public static final int tv_right = 2131297591;

        private id() {}
    }

    public static final class layout {
        public static final int activity_select_city = 2131492939;
        public static final int item_layout_hot_city = 2131493018;
        public static final int item_layout_normal = 2131493019;
        public static final int layout_city_select_view = 2131493053;
        public static final int layout_current_city = 2131493060;
        public static final int layout_hot_view = 2131493069;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623942;
        public static final int ic_launcher_round = 2131623943;
        public static final int location_view = 2131623953;
        public static final int search_view = 2131623957;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131820643;
        public static final int str_cancel = 2131821087;
        public static final int str_hint_search_city = 2131821088;
        public static final int str_is_location = 2131821089;
        public static final int str_retry_location = 2131821090;

        private string() {}
    }
}
