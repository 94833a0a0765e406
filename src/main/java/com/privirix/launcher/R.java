package com.privirix.launcher;

/**
 * R 中包含 Module 中所有的资源文件的索引值
 */
public final class R {
	public static final class anim {
		public static final int anim_shake = 0x7f050000;
		public static final int fade_in_fast = 0x7f050001;
		public static final int fade_out_fast = 0x7f050002;
	}
	public static final class array {
		public static final int extra_wallpapers = 0x7f0e0000;
		public static final int wallpapers = 0x7f0e0001;
	}
	public static final class attr {
		public static final int cellCountX = 0x7f010004;
		public static final int cellCountY = 0x7f010005;
		/** Specifies the height of each cell in the layout. */
		public static final int cellHeight = 0x7f010007;
		/** Specifies the Width of each cell in the layout. */
		public static final int cellWidth = 0x7f010006;
		public static final int className = 0x7f010020;
		public static final int clingFocusedX = 0x7f01001e;
		public static final int clingFocusedY = 0x7f01001f;
		public static final int container = 0x7f010022;
		public static final int defaultScreen = 0x7f010003;
		public static final int direction = 0x7f010000;
		public static final int drawIdentifier = 0x7f010002;
		public static final int heightGap = 0x7f010009;
		public static final int icon = 0x7f010028;
		public static final int key = 0x7f01002b;
		public static final int maxAppCellCountX = 0x7f010018;
		public static final int maxAppCellCountY = 0x7f010019;
		public static final int maxGap = 0x7f01000a;
		public static final int packageName = 0x7f010021;
		public static final int pageLayoutHeightGap = 0x7f010010;
		public static final int pageLayoutPaddingBottom = 0x7f010012;
		public static final int pageLayoutPaddingLeft = 0x7f010013;
		public static final int pageLayoutPaddingRight = 0x7f010014;
		public static final int pageLayoutPaddingTop = 0x7f010011;
		public static final int pageLayoutWidthGap = 0x7f01000f;
		public static final int pageSpacing = 0x7f010015;
		public static final int prefericon = 0x7f01002d;
		public static final int scrollIndicatorPaddingLeft = 0x7f010016;
		public static final int scrollIndicatorPaddingRight = 0x7f010017;
		public static final int screen = 0x7f010023;
		public static final int sourceImageViewId = 0x7f01000e;
		public static final int sourceViewId = 0x7f010001;
		public static final int spanX = 0x7f010026;
		public static final int spanY = 0x7f010027;
		public static final int strokeColor = 0x7f01000b;
		public static final int strokeTextColor = 0x7f01000c;
		public static final int strokeWidth = 0x7f01000d;
		public static final int title = 0x7f010029;
		public static final int uri = 0x7f01002a;
		public static final int value = 0x7f01002c;
		public static final int widgetCellHeightGap = 0x7f01001b;
		public static final int widgetCellWidthGap = 0x7f01001a;
		public static final int widgetCountX = 0x7f01001c;
		public static final int widgetCountY = 0x7f01001d;
		public static final int widthGap = 0x7f010008;
		public static final int x = 0x7f010024;
		public static final int y = 0x7f010025;
	}
	public static final class bool {
		public static final int allow_rotation = 0x7f0b0002;
		public static final int config_largeHeap = 0x7f0b0000;
		public static final int config_useCustomClings = 0x7f0b0005;
		public static final int config_useDropTargetDownTransition = 0x7f0b0003;
		public static final int config_workspaceFadeAdjacentScreens = 0x7f0b0004;
		public static final int hotseat_transpose_layout_with_orientation = 0x7f0b0006;
		public static final int is_large_screen = 0x7f0b0001;
	}
	public static final class color {
		public static final int appwidget_error_color = 0x7f0a0003;
		public static final int bubble_dark_background = 0x7f0a0002;
		public static final int delete_target_hover_tint = 0x7f0a0000;
		public static final int info_target_hover_tint = 0x7f0a0001;
		public static final int shadow = 0x7f0a0007;
		public static final int workspace_all_apps_and_delete_zone_text_color = 0x7f0a0004;
		public static final int workspace_all_apps_and_delete_zone_text_shadow_color = 0x7f0a0005;
		public static final int workspace_icon_text_color = 0x7f0a0006;
	}
	public static final class dimen {
		public static final int all_apps_button_vertical_padding = 0x7f0d0076;
		public static final int app_icon_drawable_padding = 0x7f0d0019;
		public static final int app_icon_drawable_padding_land = 0x7f0d001a;
		public static final int app_icon_padding_top = 0x7f0d001b;
		/** App icon. */
		public static final int app_icon_size = 0x7f0d0023;
		public static final int app_widget_preview_label_margin_left = 0x7f0d0038;
		public static final int app_widget_preview_label_margin_right = 0x7f0d0039;
		public static final int app_widget_preview_label_margin_top = 0x7f0d0037;
		public static final int app_widget_preview_padding_left = 0x7f0d0034;
		public static final int app_widget_preview_padding_right = 0x7f0d0035;
		public static final int app_widget_preview_padding_top = 0x7f0d0036;
		public static final int apps_customize_cell_height = 0x7f0d0025;
		public static final int apps_customize_cell_width = 0x7f0d0024;
		public static final int apps_customize_max_gap = 0x7f0d0026;
		public static final int apps_customize_pageLayoutHeightGap = 0x7f0d006b;
		public static final int apps_customize_pageLayoutPaddingBottom = 0x7f0d006d;
		public static final int apps_customize_pageLayoutPaddingLeft = 0x7f0d006e;
		public static final int apps_customize_pageLayoutPaddingRight = 0x7f0d006f;
		public static final int apps_customize_pageLayoutPaddingTop = 0x7f0d006c;
		public static final int apps_customize_pageLayoutWidthGap = 0x7f0d006a;
		public static final int apps_customize_tab_bar_height = 0x7f0d0021;
		public static final int apps_customize_tab_bar_margin_top = 0x7f0d0022;
		public static final int apps_customize_widget_cell_height_gap = 0x7f0d0028;
		public static final int apps_customize_widget_cell_width_gap = 0x7f0d0027;
		public static final int bubble_indicator_padding = 0x7f0d001c;
		public static final int button_bar_height = 0x7f0d0029;
		public static final int button_bar_height_bottom_padding = 0x7f0d002b;
		public static final int button_bar_height_plus_padding = 0x7f0d002e;
		public static final int button_bar_height_top_padding = 0x7f0d002a;
		public static final int button_bar_width_left_padding = 0x7f0d002c;
		public static final int button_bar_width_right_padding = 0x7f0d002d;
		/** CellLayout attributes. */
		public static final int cell_layout_bottom_padding = 0x7f0d0065;
		public static final int cell_layout_bottom_padding_land = 0x7f0d004d;
		public static final int cell_layout_bottom_padding_port = 0x7f0d004c;
		public static final int cell_layout_left_padding = 0x7f0d0062;
		public static final int cell_layout_left_padding_land = 0x7f0d0047;
		public static final int cell_layout_left_padding_port = 0x7f0d0046;
		public static final int cell_layout_right_padding = 0x7f0d0063;
		public static final int cell_layout_right_padding_land = 0x7f0d0049;
		public static final int cell_layout_right_padding_port = 0x7f0d0048;
		public static final int cell_layout_top_padding = 0x7f0d0064;
		public static final int cell_layout_top_padding_land = 0x7f0d004b;
		public static final int cell_layout_top_padding_port = 0x7f0d004a;
		public static final int clingPunchThroughGraphicCenterRadius = 0x7f0d0000;
		public static final int cling_text_block_offset_x = 0x7f0d0002;
		public static final int cling_text_block_offset_y = 0x7f0d0003;
		public static final int dock_height = 0x7f0d005e;
		public static final int dragViewOffsetX = 0x7f0d0031;
		public static final int dragViewOffsetY = 0x7f0d0032;
		public static final int dragViewScale = 0x7f0d0033;
		public static final int drop_target_drag_padding = 0x7f0d002f;
		public static final int folderClingMarginTop = 0x7f0d0001;
		public static final int folder_cell_height = 0x7f0d000c;
		public static final int folder_cell_width = 0x7f0d000b;
		public static final int folder_height_gap = 0x7f0d0042;
		public static final int folder_icon_padding_top = 0x7f0d000d;
		public static final int folder_name_inner_padding_top_bottom = 0x7f0d003f;
		public static final int folder_name_padding_left_right = 0x7f0d0070;
		public static final int folder_name_padding_left_right_land = 0x7f0d0044;
		public static final int folder_name_padding_left_right_port = 0x7f0d0045;
		public static final int folder_name_padding_top = 0x7f0d0040;
		public static final int folder_padding = 0x7f0d0043;
		public static final int folder_preview_padding = 0x7f0d003e;
		public static final int folder_preview_size = 0x7f0d003d;
		public static final int folder_width_gap = 0x7f0d0041;
		public static final int hotseat_cell_height = 0x7f0d0013;
		public static final int hotseat_cell_width = 0x7f0d0012;
		public static final int hotseat_height_gap = 0x7f0d0015;
		public static final int hotseat_width_gap = 0x7f0d0014;
		public static final int hotset_icon_padding_top = 0x7f0d0060;
		public static final int indicator_margin_bottom = 0x7f0d005f;
		/** QSBBar attributes. */
		public static final int qsb_bar_height = 0x7f0d0006;
		public static final int qsb_bar_height_inset = 0x7f0d0005;
		public static final int qsb_padding_left = 0x7f0d0007;
		public static final int qsb_padding_right = 0x7f0d0008;
		public static final int qsb_voice_proxy_padding_right = 0x7f0d0075;
		public static final int reveal_radius = 0x7f0d0004;
		public static final int scroll_zone = 0x7f0d0030;
		public static final int search_bar_height = 0x7f0d0009;
		public static final int shortcut_preview_padding_left = 0x7f0d003a;
		public static final int shortcut_preview_padding_right = 0x7f0d003b;
		public static final int shortcut_preview_padding_top = 0x7f0d003c;
		public static final int toolbar_button_horizontal_padding = 0x7f0d001e;
		public static final int toolbar_button_vertical_padding = 0x7f0d001d;
		public static final int toolbar_external_icon_height = 0x7f0d0020;
		public static final int toolbar_external_icon_width = 0x7f0d001f;
		public static final int wallpaper_chooser_grid_height = 0x7f0d0078;
		public static final int wallpaper_chooser_grid_width = 0x7f0d0077;
		public static final int workspace_bottom_padding = 0x7f0d0069;
		public static final int workspace_bottom_padding_land = 0x7f0d0055;
		public static final int workspace_bottom_padding_port = 0x7f0d0054;
		public static final int workspace_cell_height = 0x7f0d0072;
		public static final int workspace_cell_height_land = 0x7f0d0058;
		public static final int workspace_cell_height_port = 0x7f0d0059;
		public static final int workspace_cell_width = 0x7f0d0071;
		public static final int workspace_cell_width_land = 0x7f0d0056;
		public static final int workspace_cell_width_port = 0x7f0d0057;
		/** Workspace attributes. */
		public static final int workspace_divider_padding_bottom = 0x7f0d0011;
		public static final int workspace_divider_padding_left = 0x7f0d000e;
		public static final int workspace_divider_padding_right = 0x7f0d000f;
		public static final int workspace_divider_padding_top = 0x7f0d0010;
		public static final int workspace_divider_width = 0x7f0d0079;
		public static final int workspace_height_gap = 0x7f0d0074;
		public static final int workspace_height_gap_land = 0x7f0d005c;
		public static final int workspace_height_gap_port = 0x7f0d005d;
		public static final int workspace_icon_text_size = 0x7f0d0017;
		public static final int workspace_left_padding = 0x7f0d0066;
		public static final int workspace_left_padding_land = 0x7f0d004f;
		public static final int workspace_left_padding_port = 0x7f0d004e;
		public static final int workspace_max_gap = 0x7f0d000a;
		public static final int workspace_overscroll_drawable_padding = 0x7f0d0016;
		public static final int workspace_page_spacing = 0x7f0d0061;
		public static final int workspace_right_padding = 0x7f0d0067;
		public static final int workspace_right_padding_land = 0x7f0d0051;
		public static final int workspace_right_padding_port = 0x7f0d0050;
		public static final int workspace_spring_loaded_page_spacing = 0x7f0d0018;
		public static final int workspace_top_padding = 0x7f0d0068;
		public static final int workspace_top_padding_land = 0x7f0d0053;
		public static final int workspace_top_padding_port = 0x7f0d0052;
		public static final int workspace_width_gap = 0x7f0d0073;
		public static final int workspace_width_gap_land = 0x7f0d005a;
		public static final int workspace_width_gap_port = 0x7f0d005b;
	}
	public static final class drawable {
		public static final int bg_gray_texture = 0x7f020000;
		public static final int bg_repeat = 0x7f020001;
		public static final int bubble_focused = 0x7f020002;
		public static final int bubble_normal = 0x7f020003;
		public static final int com_privirix_fingerprint_scanner = 0x7f020004;
		public static final int com_privirix_game2048 = 0x7f020005;
		public static final int com_privirix_volumebooster = 0x7f020006;
		public static final int com_privirix_xray_scanner = 0x7f020007;
		public static final int focusable_view_bg = 0x7f020008;
		public static final int focused_bg = 0x7f020009;
		public static final int folder_arrow = 0x7f02000a;
		public static final int folder_bg = 0x7f02000b;
		public static final int folder_top_shadow = 0x7f02000c;
		public static final int grid_focused = 0x7f02000d;
		public static final int grid_pressed = 0x7f02000e;
		public static final int grid_selected = 0x7f02000f;
		public static final int heat = 0x7f020010;
		public static final int ic_delete = 0x7f020011;
		public static final int ic_delete_pressed = 0x7f020012;
		public static final int ic_launcher = 0x7f020013;
		public static final int ic_launcher_home = 0x7f020014;
		public static final int ic_launcher_wallpaper = 0x7f020015;
		public static final int icbk_glass_cover = 0x7f020016;
		public static final int icon_folder = 0x7f020017;
		public static final int icon_shadow = 0x7f020018;
		public static final int mad_more_top_banner_bg = 0x7f020019;
		public static final int portal_ring_inner_holo = 0x7f02001a;
		public static final int search_clear_icon = 0x7f02001b;
		public static final int search_textview_bg = 0x7f02001c;
		public static final int tot_default_icon = 0x7f02001d;
		public static final int tot_defaultbg = 0x7f02001e;
		public static final int tot_free = 0x7f02001f;
		public static final int tot_get_from_google = 0x7f020020;
		public static final int tot_more_item = 0x7f020021;
		public static final int tot_more_top_banner = 0x7f020022;
		public static final int tot_moreapp_list_arrow = 0x7f020023;
		public static final int tot_moreapp_list_free = 0x7f020024;
		public static final int tot_star = 0x7f020025;
		public static final int wallpaper_01 = 0x7f020026;
		public static final int wallpaper_01_small = 0x7f020027;
		public static final int wallpaper_02 = 0x7f020028;
		public static final int wallpaper_02_small = 0x7f020029;
		public static final int wallpaper_03 = 0x7f02002a;
		public static final int wallpaper_03_small = 0x7f02002b;
		public static final int wallpaper_gallery_background = 0x7f02002c;
		public static final int wallpaper_gallery_item = 0x7f02002d;
		public static final int wallpaper_picker_preview = 0x7f02002e;
	}
	public static final class id {
		public static final int adll = 0x7f090002;
		public static final int application_icon = 0x7f090003;
		public static final int apps_customize_progress_bar = 0x7f090004;
		public static final int appIcon = 0x7f09002a;
		public static final int appName = 0x7f09002b;
		public static final int app_icon = 0x7f090025;
		public static final int bubble_view = 0x7f09000f;
		public static final int button_layout = 0x7f09001c;
		public static final int cell1 = 0x7f09000d;
		public static final int container = 0x7f090014;
		public static final int drag_layer = 0x7f09000b;
		public static final int drawer_appscreen_num = 0x7f090005;
		public static final int edit_folder_name = 0x7f09002f;
		public static final int edit_name_clean_btn = 0x7f090030;
		public static final int exit_cancel = 0x7f090020;
		public static final int exit_exit = 0x7f09001e;
		public static final int exit_more = 0x7f09001f;
		public static final int folder_content = 0x7f090031;
		public static final int folder_icon_name = 0x7f09000a;
		public static final int folder_name = 0x7f090013;
		public static final int folder_name_container = 0x7f09002c;
		public static final int folder_name_for_edit_container = 0x7f09002e;
		public static final int folder_name_for_show = 0x7f09002d;
		public static final int fold_full_screen_container = 0x7f09000e;
		public static final int free = 0x7f090024;
		public static final int game_icon = 0x7f090021;
		public static final int game_name = 0x7f090022;
		public static final int gamelist = 0x7f090027;
		public static final int gallery = 0x7f090032;
		public static final int hotseat = 0x7f090010;
		public static final int horizontal = 0x7f090001;
		public static final int icon = 0x7f090011;
		public static final int imgview = 0x7f090015;
		public static final int label = 0x7f090012;
		public static final int layout = 0x7f090006;
		public static final int layout_root = 0x7f090017;
		public static final int left = 0x7f090028;
		public static final int list_container = 0x7f09001b;
		public static final int notice_title = 0x7f090019;
		public static final int ok = 0x7f09001a;
		public static final int preview_background = 0x7f090009;
		public static final int provider = 0x7f090008;
		public static final int provider_icon = 0x7f090007;
		public static final int quit_question = 0x7f09001d;
		public static final int right = 0x7f090029;
		public static final int set = 0x7f090033;
		public static final int star = 0x7f090023;
		public static final int textview = 0x7f090016;
		public static final int title = 0x7f090026;
		public static final int title_layout = 0x7f090018;
		public static final int vertical = 0x7f090000;
		public static final int wallpaper_chooser_fragment = 0x7f090034;
		public static final int wallpaper_image = 0x7f090035;
		public static final int widget_image = 0x7f090036;
		public static final int workspace = 0x7f09000c;
	}
	public static final class integer {
		public static final int apps_customize_cling_focused_x = 0x7f0c0028;
		public static final int apps_customize_cling_focused_y = 0x7f0c0029;
		public static final int apps_customize_maxCellCountX = 0x7f0c0024;
		public static final int apps_customize_maxCellCountY = 0x7f0c0025;
		public static final int apps_customize_widget_cell_count_x = 0x7f0c0026;
		public static final int apps_customize_widget_cell_count_y = 0x7f0c0027;
		public static final int calendar_day_in_month_size = 0x7f0c0022;
		public static final int calendar_day_in_week_size = 0x7f0c0023;
		public static final int cell_count_x = 0x7f0c001e;
		public static final int cell_count_y = 0x7f0c001f;
		public static final int config_allAppsBatchLoadDelay = 0x7f0c000e;
		public static final int config_allAppsBatchSize = 0x7f0c000f;
		public static final int config_appsCustomizeDragSlopeThreshold = 0x7f0c000d;
		/**
		 * All apps fading
		 */
		public static final int config_appsCustomizeFadeInTime = 0x7f0c0007;
		public static final int config_appsCustomizeFadeOutTime = 0x7f0c0008;
		public static final int config_appsCustomizeSpringLoadedBgAlpha = 0x7f0c0001;
		public static final int config_appsCustomizeWorkspaceAnimationStagger = 0x7f0c000a;
		public static final int config_appsCustomizeWorkspaceShrinkTime = 0x7f0c0009;
		/**
		 * All apps zooming
		 */
		public static final int config_appsCustomizeZoomInTime = 0x7f0c0004;
		public static final int config_appsCustomizeZoomOutTime = 0x7f0c0005;
		public static final int config_appsCustomizeZoomScaleFactor = 0x7f0c0006;
		public static final int config_cameraDistance = 0x7f0c001a;
		/**
		 * Drag and drop config
		 */
		public static final int config_dragFadeOutAlpha = 0x7f0c0018;
		public static final int config_dragFadeOutDuration = 0x7f0c0019;
		public static final int config_dragOutlineFadeTime = 0x7f0c0011;
		public static final int config_dragOutlineMaxAlpha = 0x7f0c0012;
		public static final int config_dropAnimDuration = 0x7f0c0013;
		public static final int config_dropAnimMaxDist = 0x7f0c0017;
		public static final int config_dropAnimMaxDuration = 0x7f0c0015;
		public static final int config_dropTargetBgTransitionDuration = 0x7f0c0010;
		public static final int config_flingToDeleteMinVelocity = 0x7f0c0000;
		public static final int config_folderAnimDuration = 0x7f0c0016;
		public static final int config_onExitCloseDelay = 0x7f0c0014;
		public static final int config_tabTransitionDuration = 0x7f0c000c;
		public static final int config_workspaceAppsCustomizeAnimationStagger = 0x7f0c000b;
		public static final int config_workspaceSpringLoadShrinkPercentage = 0x7f0c0003;
		/**
		 * Workspace animation
		 */
		public static final int config_workspaceUnshrinkTime = 0x7f0c0002;
		public static final int folder_max_count_x = 0x7f0c001b;
		public static final int folder_max_count_y = 0x7f0c001c;
		public static final int folder_max_num_items = 0x7f0c001d;
		public static final int hotseat_cell_count = 0x7f0c0020;
		public static final int hotseat_item_scale_percentage = 0x7f0c0021;
	}
	public static final class layout {
		public static final int add_list_item = 0x7f040000;
		public static final int adlayout = 0x7f040001;
		public static final int application = 0x7f040002;
		public static final int apps_customize_application = 0x7f040003;
		public static final int apps_customize_progressbar = 0x7f040004;
		public static final int bubble_indicator = 0x7f040005;
		public static final int custom_workspace_cling = 0x7f040006;
		public static final int dock = 0x7f040007;
		public static final int external_widget_drop_list_item = 0x7f040008;
		public static final int folder_icon = 0x7f040009;
		public static final int hotseat = 0x7f04000a;
		public static final int launcher = 0x7f04000b;
		public static final int preference_icon = 0x7f04000c;
		public static final int rename_folder = 0x7f04000d;
		public static final int tot_activity_main = 0x7f04000e;
		public static final int tot_enter_dialog = 0x7f04000f;
		public static final int tot_exit_dialog = 0x7f040010;
		public static final int tot_exit_list_item = 0x7f040011;
		public static final int tot_layout_widget = 0x7f040012;
		public static final int tot_moreapp_list_activity = 0x7f040013;
		public static final int tot_moreapp_list_item = 0x7f040014;
		public static final int tot_myadtest_activity = 0x7f040015;
		public static final int tot_mydialog = 0x7f040016;
		public static final int user_folder = 0x7f040017;
		public static final int wallpaper_chooser = 0x7f040018;
		public static final int wallpaper_chooser_base = 0x7f040019;
		public static final int wallpaper_item = 0x7f04001a;
		public static final int widget = 0x7f04001b;
		public static final int workspace_screen = 0x7f04001c;
	}
	public static final class mipmap {
		public static final int ad_gallery = 0x7f030000;
		public static final int ad_market = 0x7f030001;
		public static final int appstore = 0x7f030002;
		public static final int browser = 0x7f030003;
		public static final int calculator = 0x7f030004;
		public static final int calendar = 0x7f030005;
		public static final int camera = 0x7f030006;
		public static final int contacts = 0x7f030007;
		public static final int deskclock = 0x7f030008;
		public static final int dialer = 0x7f030009;
		public static final int facebook = 0x7f03000a;
		public static final int fakecalendar = 0x7f03000b;
		public static final int gallery = 0x7f03000c;
		public static final int gamecenter = 0x7f03000d;
		public static final int greatapps = 0x7f03000e;
		public static final int ic_launcher_application = 0x7f03000f;
		public static final int icon_2048 = 0x7f030010;
		public static final int launcher_setting = 0x7f030011;
		public static final int mail = 0x7f030012;
		public static final int map = 0x7f030013;
		public static final int mms = 0x7f030014;
		public static final int music = 0x7f030015;
		public static final int notelist = 0x7f030016;
		public static final int reminders = 0x7f030017;
		public static final int settings = 0x7f030018;
		public static final int stock = 0x7f030019;
		public static final int twitter = 0x7f03001a;
		public static final int video = 0x7f03001b;
		public static final int weather = 0x7f03001c;
	}
	public static final class string {
		public static final int accessibility_all_apps_button = 0x7f07002a;
		public static final int accessibility_delete_button = 0x7f07002b;
		public static final int accessibility_search_button = 0x7f070028;
		public static final int accessibility_voice_search_button = 0x7f070029;
		public static final int activity_not_found = 0x7f070007;
		public static final int all_apps_button_label = 0x7f070021;
		public static final int all_apps_cling_add_item = 0x7f070050;
		public static final int all_apps_cling_title = 0x7f07004f;
		public static final int all_apps_home_button_label = 0x7f070022;
		public static final int app_name = 0x7f070000;
		public static final int apps_customize_apps_scroll_format = 0x7f07004a;
		public static final int apps_customize_widgets_scroll_format = 0x7f07004b;
		public static final int cab_app_selection_text = 0x7f070037;
		public static final int cab_folder_selection_text = 0x7f070039;
		public static final int cab_menu_app_info = 0x7f070036;
		public static final int cab_menu_delete_app = 0x7f070035;
		public static final int cab_shortcut_selection_text = 0x7f07003a;
		public static final int cab_widget_selection_text = 0x7f070038;
		public static final int cancel_action = 0x7f070012;
		public static final int chooser_wallpaper = 0x7f070004;
		public static final int clean_default_launcher_summary = 0x7f070078;
		public static final int clean_default_launcher_title = 0x7f070077;
		public static final int clean_successfully = 0x7f070079;
		public static final int cling_dismiss = 0x7f070054;
		public static final int completely_out_of_space = 0x7f070018;
		public static final int custom_workspace_cling_description_1 = 0x7f07005c;
		public static final int custom_workspace_cling_description_2 = 0x7f07005e;
		public static final int custom_workspace_cling_title_1 = 0x7f07005b;
		public static final int custom_workspace_cling_title_2 = 0x7f07005d;
		public static final int default_scroll_format = 0x7f070048;
		public static final int delete_target_label = 0x7f070025;
		public static final int delete_target_uninstall_label = 0x7f070026;
		public static final int delete_zone_label_all_apps = 0x7f070024;
		public static final int delete_zone_label_all_apps_system_app = 0x7f07002c;
		public static final int delete_zone_label_workspace = 0x7f070023;
		public static final int dream_name = 0x7f070045;
		public static final int exit_rate = 0x7f07006e;
		public static final int exit_rate_cancel = 0x7f07006f;
		public static final int exit_rate_msg = 0x7f07006d;
		public static final int exit_rate_need_work = 0x7f070070;
		public static final int exit_rate_title = 0x7f07006c;
		public static final int external_drop_widget_error = 0x7f07000d;
		public static final int external_drop_widget_pick_format = 0x7f07000c;
		public static final int external_drop_widget_pick_title = 0x7f07000e;
		public static final int feedback_setting_title = 0x7f070065;
		public static final int feedback_summary = 0x7f070069;
		public static final int feedback_title = 0x7f070068;
		public static final int folder_cling_create_folder = 0x7f070053;
		public static final int folder_cling_move_item = 0x7f070052;
		public static final int folder_cling_title = 0x7f070051;
		public static final int folder_closed = 0x7f070058;
		public static final int folder_hint_text = 0x7f070046;
		public static final int folder_name = 0x7f070003;
		public static final int folder_name_default = 0x7f07005f;
		public static final int folder_name_format = 0x7f07005a;
		public static final int folder_opened = 0x7f070055;
		public static final int folder_renamed = 0x7f070059;
		public static final int folder_tap_to_close = 0x7f070056;
		public static final int folder_tap_to_rename = 0x7f070057;
		public static final int gadget_error_text = 0x7f070043;
		public static final int group_applications = 0x7f070014;
		public static final int group_shortcuts = 0x7f070015;
		public static final int group_wallpapers = 0x7f070017;
		public static final int group_widgets = 0x7f070016;
		public static final int help_url = 0x7f070034;
		public static final int home = 0x7f070001;
		public static final int hotseat_out_of_space = 0x7f07001a;
		public static final int info_target_label = 0x7f070027;
		public static final int invalid_hotseat_item = 0x7f07001b;
		public static final int long_press_widget_to_add = 0x7f070009;
		public static final int market = 0x7f07000a;
		public static final int menu_add = 0x7f07002d;
		public static final int menu_help = 0x7f070033;
		public static final int menu_item_add_item = 0x7f070013;
		public static final int menu_manage_apps = 0x7f07002e;
		public static final int menu_notifications = 0x7f070031;
		public static final int menu_search = 0x7f070030;
		public static final int menu_settings = 0x7f070032;
		public static final int menu_wallpaper = 0x7f07002f;
		public static final int moreapp = 0x7f07006b;
		public static final int moreapp_title = 0x7f07006a;
		public static final int no_thanks = 0x7f070071;
		public static final int out_of_space = 0x7f070019;
		public static final int permdesc_install_shortcut = 0x7f07003c;
		public static final int permdesc_read_settings = 0x7f070040;
		public static final int permdesc_uninstall_shortcut = 0x7f07003e;
		public static final int permdesc_write_settings = 0x7f070042;
		public static final int permlab_install_shortcut = 0x7f07003b;
		public static final int permlab_read_settings = 0x7f07003f;
		public static final int permlab_uninstall_shortcut = 0x7f07003d;
		public static final int permlab_write_settings = 0x7f070041;
		public static final int pick_wallpaper = 0x7f070006;
		public static final int rate_summary = 0x7f070076;
		public static final int rate_title = 0x7f070075;
		public static final int real_iphone_launcher_settins = 0x7f070060;
		public static final int rename_action = 0x7f070011;
		public static final int rename_folder_label = 0x7f07000f;
		public static final int rename_folder_title = 0x7f070010;
		public static final int select_system_wallpaper_summary = 0x7f070064;
		public static final int select_system_wallpaper_title = 0x7f070063;
		public static final int select_wallpaper_summary = 0x7f070062;
		public static final int select_wallpaper_title = 0x7f070061;
		public static final int share = 0x7f070072;
		public static final int share_summary = 0x7f070067;
		public static final int share_title = 0x7f070066;
		public static final int shortcut_duplicate = 0x7f07001e;
		public static final int shortcut_installed = 0x7f07001c;
		public static final int shortcut_uninstalled = 0x7f07001d;
		public static final int title_select_application = 0x7f070020;
		public static final int title_select_shortcut = 0x7f07001f;
		public static final int topapp = 0x7f070074;
		public static final int topapp_title = 0x7f070073;
		/**
		 * the string defined for UID
		 */
		public static final int uid_name = 0x7f070002;
		public static final int uninstall_system_app_text = 0x7f070044;
		public static final int wallpaper_instructions = 0x7f070005;
		public static final int widget_dims_format = 0x7f07000b;
		public static final int widgets_tab_label = 0x7f070008;
		public static final int workspace_cling_move_item = 0x7f07004d;
		public static final int workspace_cling_open_all_apps = 0x7f07004e;
		public static final int workspace_cling_title = 0x7f07004c;
		public static final int workspace_description_format = 0x7f070047;
		public static final int workspace_scroll_format = 0x7f070049;
	}
	public static final class style {
		public static final int ClingText = 0x7f080004;
		public static final int ClingTitleText = 0x7f080003;
		public static final int CustomClingText = 0x7f08000d;
		public static final int CustomClingTitleText = 0x7f08000c;
		public static final int DropTargetButton = 0x7f080012;
		public static final int DropTargetButtonContainer = 0x7f080011;
		public static final int QSBBar = 0x7f08000e;
		public static final int SearchButton = 0x7f080010;
		public static final int SearchDropTargetBar = 0x7f08000f;
		public static final int Theme = 0x7f080002;
		public static final int Theme_WallpaperPicker = 0x7f080001;
		public static final int WorkspaceIcon = 0x7f080005;
		public static final int WorkspaceIcon_Landscape = 0x7f080007;
		public static final int WorkspaceIcon_Landscape_AppsCustomize = 0x7f08000b;
		public static final int WorkspaceIcon_Landscape_Folder = 0x7f080009;
		public static final int WorkspaceIcon_Portrait = 0x7f080006;
		public static final int WorkspaceIcon_Portrait_AppsCustomize = 0x7f08000a;
		public static final int WorkspaceIcon_Portrait_Folder = 0x7f080008;
		public static final int customized_dialog = 0x7f080000;
	}
	public static final class styleable {
		public static final int[] AppsCustomizePagedViewAttributes = new int[] {
				R.attr.maxAppCellCountX, R.attr.maxAppCellCountY,
				R.attr.widgetCellWidthGap, R.attr.widgetCellHeightGap,
				R.attr.widgetCountX, R.attr.widgetCountY,
				R.attr.clingFocusedX, R.attr.clingFocusedY
		};
		public static final int AppsCustomizePagedView_clingFocusedX = 6;
		public static final int AppsCustomizePagedView_clingFocusedY = 7;
		public static final int AppsCustomizePagedView_maxAppCellCountX = 0;
		public static final int AppsCustomizePagedView_maxAppCellCountY = 1;
		public static final int AppsCustomizePagedView_widgetCellHeightGap = 3;
		public static final int AppsCustomizePagedView_widgetCellWidthGap = 2;
		public static final int AppsCustomizePagedView_widgetCountX = 4;
		public static final int AppsCustomizePagedView_widgetCountY = 5;
		public static final int[] CellLayoutAttributes = new int[] {
				R.attr.cellWidth, R.attr.cellHeight,
				R.attr.widthGap, R.attr.heightGap,
				R.attr.maxGap
		};
		public static final int CellLayout_cellHeight = 1;
		public static final int CellLayout_cellWidth = 0;
		public static final int CellLayout_heightGap = 3;
		public static final int CellLayout_maxGap = 4;
		public static final int CellLayout_widthGap = 2;
		public static final int[] ClingAttributes = new int[] {
				R.attr.drawIdentifier
		};
		public static final int Cling_drawIdentifier = 0;
		public static final int[] DrawableStateProxyViewAttributes = new int[] {
				R.attr.sourceViewId
		};
		public static final int DrawableStateProxyView_sourceViewId = 0;
		public static final int[] EmptyAttributesFirst = new int[] {};
		public static final int[] EmptyAttributesSecond = new int[] {};
		public static final int[] ExtraAttributes = new int[] {
				R.attr.key, R.attr.value
		};
		public static final int Extra_key = 0;
		public static final int Extra_value = 1;
		public static final int[] FavoriteAttributes = new int[] {
				R.attr.className, R.attr.packageName,
				R.attr.container, R.attr.screen,
				R.attr.x, R.attr.y,
				R.attr.spanX, R.attr.spanY,
				R.attr.icon, R.attr.title,
				R.attr.uri
		};
		public static final int Favorite_className = 0;
		public static final int Favorite_container = 2;
		public static final int Favorite_icon = 8;
		public static final int Favorite_packageName = 1;
		public static final int Favorite_screen = 3;
		public static final int Favorite_spanX = 6;
		public static final int Favorite_spanY = 7;
		public static final int Favorite_title = 9;
		public static final int Favorite_uri = 10;
		public static final int Favorite_x = 4;
		public static final int Favorite_y = 5;
		public static final int[] HandleViewAttributes = new int[] {
				R.attr.direction
		};
		public static final int HandleView_direction = 0;
		public static final int[] HolographicLinearLayoutAttributes = new int[] {
				R.attr.sourceImageViewId
		};
		public static final int HolographicLinearLayout_sourceImageViewId = 0;
		public static final int[] HotseatAttributes = new int[] {
				R.attr.cellCountX, R.attr.cellCountY
		};
		public static final int Hotseat_cellCountX = 0;
		public static final int Hotseat_cellCountY = 1;
		public static final int[] IconPreferenceScreenAttributes = new int[] {
				R.attr.prefericon
		};
		public static final int IconPreferenceScreen_prefericon = 0;
		public static final int[] PagedViewAttributes = new int[] {
				R.attr.pageLayoutWidthGap, R.attr.pageLayoutHeightGap,
				R.attr.pageLayoutPaddingTop, R.attr.pageLayoutPaddingBottom,
				R.attr.pageLayoutPaddingLeft, R.attr.pageLayoutPaddingRight,
				R.attr.pageSpacing, R.attr.scrollIndicatorPaddingLeft,
				R.attr.scrollIndicatorPaddingRight
		};
		public static final int PagedView_pageLayoutHeightGap = 1;
		public static final int PagedView_pageLayoutPaddingBottom = 3;
		public static final int PagedView_pageLayoutPaddingLeft = 4;
		public static final int PagedView_pageLayoutPaddingRight = 5;
		public static final int PagedView_pageLayoutPaddingTop = 2;
		public static final int PagedView_pageLayoutWidthGap = 0;
		public static final int PagedView_pageSpacing = 6;
		public static final int PagedView_scrollIndicatorPaddingLeft = 7;
		public static final int PagedView_scrollIndicatorPaddingRight = 8;
		public static final int[] StrokedTextViewAttributes = new int[] {
				R.attr.strokeColor, R.attr.strokeTextColor,
				R.attr.strokeWidth
		};
		public static final int StrokedTextView_strokeColor = 0;
		public static final int StrokedTextView_strokeTextColor = 1;
		public static final int StrokedTextView_strokeWidth = 2;
		public static final int[] WorkspaceAttributes = new int[] {
				R.attr.defaultScreen, R.attr.cellCountX,
				R.attr.cellCountY
		};
		public static final int Workspace_cellCountX = 1;
		public static final int Workspace_cellCountY = 2;
		public static final int Workspace_defaultScreen = 0;
	}
	public static final class xml {
		public static final int appwidget_provider = 0x7f060000;
		public static final int default_workspace = 0x7f060001;
		public static final int launcher_settings = 0x7f060002;
		public static final int my_wallpaper = 0x7f060003;
		public static final int update_workspace = 0x7f060004;
		public static final int wallpaper_picker_preview = 0x7f060005;
	}
}
