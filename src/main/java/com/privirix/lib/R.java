package com.privirix.lib;

public final class R {
	public static final class drawable {
        public static final int mad_more_top_banner_bg=0x7f020019;
        public static final int ic_launcher=0x7f020013;
        public static final int tot_more_item=0x7f020021;
        public static final int tot_more_top_banner=0x7f020022;
        public static final int tot_moreapp_list_arrow=0x7f020023;
        public static final int tot_default_icon=0x7f02001d;
        public static final int tot_defaultbg=0x7f02001e;
        public static final int tot_get_from_google=0x7f020020;
        public static final int tot_free=0x7f02001f;
        public static final int tot_star=0x7f020025;
        public static final int tot_moreapp_list_free=0x7f020024;
    }
    public static final class layout {
        public static final int tot_activity_main=0x7f04000e;
        public static final int tot_exit_dialog=0x7f040010;
        public static final int tot_layout_widget=0x7f040012;
        public static final int widget=0x7f04001b;
        public static final int tot_myadtest_activity=0x7f040015;
        public static final int tot_moreapp_list_activity=0x7f040013;
        public static final int tot_enter_dialog=0x7f04000f;
        public static final int tot_moreapp_list_item=0x7f040014;
        public static final int tot_mydialog=0x7f040016;
        public static final int tot_exit_list_item=0x7f040011;
    }
    public static final class id {
        public static final int exit_cancel=0x7f090020;
        public static final int widget_image = 0x7f090036;
        public static final int game_icon=0x7f090021;
        public static final int textview=0x7f090016;
        public static final int free=0x7f090024;
        public static final int appIcon=0x7f09002a;
        public static final int gamelist=0x7f090027;
        public static final int quit_question=0x7f09001d;
        public static final int exit_more=0x7f09001f;
        public static final int app_icon=0x7f090025;
        public static final int star=0x7f090023;
        public static final int exit_exit=0x7f09001e;
        public static final int title=0x7f090026;
        public static final int game_name=0x7f090022;
        public static final int appName=0x7f09002b;
        public static final int button_layout=0x7f09001c;
        public static final int container=0x7f090014;
        public static final int imgview=0x7f090015;
        public static final int layout=0x7f090006;
        public static final int layout_root=0x7f090017;
        public static final int left=0x7f090028;
        public static final int list_container=0x7f09001b;
        public static final int notice_title=0x7f090019;
        public static final int ok=0x7f09001a;
        public static final int right=0x7f090029;
        public static final int title_layout=0x7f090018;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class xml {
        public static final int my_wallpaper=0x7f060003;
        public static final int appwidget_provider = 0x7f060000;
    }
    public static final class style {
        public static final int customized_dialog=0x7f080000;
    }
}
