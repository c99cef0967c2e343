package com.beldetro.kxt;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int colors = 0x7f010000;

    public static final int corner_color = 0x7f010001;

    public static final int deses = 0x7f010002;

    public static final int font = 0x7f010003;

    public static final int fontProviderAuthority = 0x7f010004;

    public static final int fontProviderCerts = 0x7f010005;

    public static final int fontProviderFetchStrategy = 0x7f010006;

    public static final int fontProviderFetchTimeout = 0x7f010007;

    public static final int fontProviderPackage = 0x7f010008;

    public static final int fontProviderQuery = 0x7f010009;

    public static final int fontStyle = 0x7f01000a;

    public static final int fontWeight = 0x7f01000b;

    public static final int frame_color = 0x7f01000c;

    public static final int goImg = 0x7f01000d;

    public static final int huanImg = 0x7f01000e;

    public static final int icons = 0x7f01000f;

    public static final int label_text = 0x7f010010;

    public static final int label_text_color = 0x7f010011;

    public static final int label_text_size = 0x7f010012;

    public static final int laser_color = 0x7f010013;

    public static final int mainImg = 0x7f010014;

    public static final int mask_color = 0x7f010015;

    public static final int minTimes = 0x7f010016;

    public static final int result_color = 0x7f010017;

    public static final int result_point_color = 0x7f010018;

    public static final int textColor = 0x7f010019;

    public static final int textSize = 0x7f01001a;

    public static final int type = 0x7f01001b;

    public static final int typenum = 0x7f01001c;

    public static final int vartime = 0x7f01001d;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f020000;
  }

  public static final class color {
    private color() {}

    public static final int bar = 0x7f030000;

    public static final int bg_blue = 0x7f030001;

    public static final int canvas = 0x7f030002;

    public static final int colorAccent = 0x7f030003;

    public static final int colorPrimary = 0x7f030004;

    public static final int colorPrimaryDark = 0x7f030005;

    public static final int corner_color = 0x7f030006;

    public static final int emui_color_gray_1 = 0x7f030007;

    public static final int emui_color_gray_10 = 0x7f030008;

    public static final int emui_color_gray_7 = 0x7f030009;

    public static final int laser_color = 0x7f03000a;

    public static final int notification_action_color_filter = 0x7f03000b;

    public static final int notification_icon_bg_color = 0x7f03000c;

    public static final int notification_material_background_media_default_color = 0x7f03000d;

    public static final int primary_text_default_material_dark = 0x7f03000e;

    public static final int result_point_color = 0x7f03000f;

    public static final int result_view = 0x7f030010;

    public static final int ripple_material_light = 0x7f030011;

    public static final int secondary_text_default_material_dark = 0x7f030012;

    public static final int secondary_text_default_material_light = 0x7f030013;

    public static final int upsdk_black = 0x7f030014;

    public static final int upsdk_blue_text_007dff = 0x7f030015;

    public static final int upsdk_category_button_select_pressed = 0x7f030016;

    public static final int upsdk_color_gray_1 = 0x7f030017;

    public static final int upsdk_color_gray_10 = 0x7f030018;

    public static final int upsdk_color_gray_7 = 0x7f030019;

    public static final int upsdk_white = 0x7f03001a;

    public static final int viewfinder_frame = 0x7f03001b;

    public static final int viewfinder_mask = 0x7f03001c;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f040000;

    public static final int compat_button_inset_vertical_material = 0x7f040001;

    public static final int compat_button_padding_horizontal_material = 0x7f040002;

    public static final int compat_button_padding_vertical_material = 0x7f040003;

    public static final int compat_control_corner_material = 0x7f040004;

    public static final int notification_action_icon_size = 0x7f040005;

    public static final int notification_action_text_size = 0x7f040006;

    public static final int notification_big_circle_margin = 0x7f040007;

    public static final int notification_content_margin_start = 0x7f040008;

    public static final int notification_large_icon_height = 0x7f040009;

    public static final int notification_large_icon_width = 0x7f04000a;

    public static final int notification_main_column_padding_top = 0x7f04000b;

    public static final int notification_media_narrow_margin = 0x7f04000c;

    public static final int notification_right_icon_size = 0x7f04000d;

    public static final int notification_right_side_padding_top = 0x7f04000e;

    public static final int notification_small_icon_background_padding = 0x7f04000f;

    public static final int notification_small_icon_size_as_large = 0x7f040010;

    public static final int notification_subtext_size = 0x7f040011;

    public static final int notification_top_pad = 0x7f040012;

    public static final int notification_top_pad_large_text = 0x7f040013;

    public static final int upsdk_dialog_content_size = 0x7f040014;

    public static final int upsdk_dialog_subtitle_size = 0x7f040015;

    public static final int upsdk_margin_l = 0x7f040016;

    public static final int upsdk_margin_m = 0x7f040017;

    public static final int upsdk_margin_xs = 0x7f040018;

    public static final int upsdk_master_body_2 = 0x7f040019;

    public static final int upsdk_master_subtitle = 0x7f04001a;
  }

  public static final class drawable {
    private drawable() {}

    public static final int base_all = 0x7f050000;

    public static final int base_back = 0x7f050001;

    public static final int base_beauty_biaozhun = 0x7f050002;

    public static final int base_bg_floatwindow = 0x7f050003;

    public static final int base_bg_floatwindow_left = 0x7f050004;

    public static final int base_bg_floatwindow_right = 0x7f050005;

    public static final int base_btn_back = 0x7f050006;

    public static final int base_close = 0x7f050007;

    public static final int base_flash_off = 0x7f050008;

    public static final int base_flash_on = 0x7f050009;

    public static final int base_ic_avatar = 0x7f05000a;

    public static final int base_ic_launcher = 0x7f05000b;

    public static final int base_ic_launcher_round = 0x7f05000c;

    public static final int base_ic_list_kick_user = 0x7f05000d;

    public static final int base_ic_select_on = 0x7f05000e;

    public static final int base_iphone = 0x7f05000f;

    public static final int base_liwu = 0x7f050010;

    public static final int base_meizu = 0x7f050011;

    public static final int base_node = 0x7f050012;

    public static final int base_one = 0x7f050013;

    public static final int base_two = 0x7f050014;

    public static final int base_yuanhuan = 0x7f050015;

    public static final int bg_custom_menu = 0x7f050016;

    public static final int bg_menu = 0x7f050017;

    public static final int bo_filebrowser_delete = 0x7f050018;

    public static final int btn_check_off_holo_light = 0x7f050019;

    public static final int btn_check_off_holo_light_1 = 0x7f05001a;

    public static final int btn_check_off_holo_light_2 = 0x7f05001b;

    public static final int btn_check_on_holo_light = 0x7f05001c;

    public static final int btn_check_on_holo_light_1 = 0x7f05001d;

    public static final int btn_check_on_holo_light_2 = 0x7f05001e;

    public static final int busy = 0x7f05001f;

    public static final int button = 0x7f050020;

    public static final int darkdenim3 = 0x7f050021;

    public static final int default_scroll_handle_bottom = 0x7f050022;

    public static final int default_scroll_handle_left = 0x7f050023;

    public static final int default_scroll_handle_right = 0x7f050024;

    public static final int default_scroll_handle_top = 0x7f050025;

    public static final int file_icon_default = 0x7f050026;

    public static final int file_icon_mid = 0x7f050027;

    public static final int file_icon_mp3 = 0x7f050028;

    public static final int file_icon_mp3_1 = 0x7f050029;

    public static final int file_icon_mp3_2 = 0x7f05002a;

    public static final int file_icon_office = 0x7f05002b;

    public static final int file_icon_office_1 = 0x7f05002c;

    public static final int file_icon_office_2 = 0x7f05002d;

    public static final int file_icon_pdf = 0x7f05002e;

    public static final int file_icon_pdf_1 = 0x7f05002f;

    public static final int file_icon_pdf_2 = 0x7f050030;

    public static final int file_icon_picture = 0x7f050031;

    public static final int file_icon_picture_1 = 0x7f050032;

    public static final int file_icon_picture_2 = 0x7f050033;

    public static final int file_icon_rar = 0x7f050034;

    public static final int file_icon_theme = 0x7f050035;

    public static final int file_icon_theme_1 = 0x7f050036;

    public static final int file_icon_theme_2 = 0x7f050037;

    public static final int file_icon_txt = 0x7f050038;

    public static final int file_icon_txt_1 = 0x7f050039;

    public static final int file_icon_txt_2 = 0x7f05003a;

    public static final int file_icon_video = 0x7f05003b;

    public static final int file_icon_video_1 = 0x7f05003c;

    public static final int file_icon_video_2 = 0x7f05003d;

    public static final int file_icon_wav = 0x7f05003e;

    public static final int file_icon_wma = 0x7f05003f;

    public static final int file_icon_zip = 0x7f050040;

    public static final int file_icon_zip_1 = 0x7f050041;

    public static final int file_icon_zip_2 = 0x7f050042;

    public static final int folder = 0x7f050043;

    public static final int folder_1 = 0x7f050044;

    public static final int folder_2 = 0x7f050045;

    public static final int ic_arrow_left = 0x7f050046;

    public static final int ic_arrow_right = 0x7f050047;

    public static final int ic_base_close = 0x7f050048;

    public static final int ic_cancel = 0x7f050049;

    public static final int ic_chevron_left_white_24dp = 0x7f05004a;

    public static final int ic_chevron_right_white_24dp = 0x7f05004b;

    public static final int ic_close_white_24dp = 0x7f05004c;

    public static final int ic_format_size_white_24dp = 0x7f05004d;

    public static final int ic_hl_link = 0x7f05004e;

    public static final int ic_link = 0x7f05004f;

    public static final int ic_list = 0x7f050050;

    public static final int ic_magnifying_glass = 0x7f050051;

    public static final int ic_nolink = 0x7f050052;

    public static final int ic_search_white_24dp = 0x7f050053;

    public static final int ic_toc_white_24dp = 0x7f050054;

    public static final int ic_zoom_out_map_white_24dp = 0x7f050055;

    public static final int mo_cus_refresh_default = 0x7f050056;

    public static final int mo_filebrowser_back = 0x7f050057;

    public static final int mo_filebrowser_back_1 = 0x7f050058;

    public static final int mo_filebrowser_empty_icon = 0x7f050059;

    public static final int mo_filebrowser_pop_background = 0x7f05005a;

    public static final int mo_filebrowser_pop_chooseok = 0x7f05005b;

    public static final int mo_filebrowser_setting = 0x7f05005c;

    public static final int mo_filebrowser_setting_1 = 0x7f05005d;

    public static final int mo_filebrowserimage_icon_bg = 0x7f05005e;

    public static final int mo_pull_down = 0x7f05005f;

    public static final int mo_pull_down_1 = 0x7f050060;

    public static final int mo_scrollpicture_img_switcher_bg = 0x7f050061;

    public static final int mo_scrollpicture_img_switcher_bg0 = 0x7f050062;

    public static final int mo_scrollpicture_img_switcher_bg1 = 0x7f050063;

    public static final int mo_scrollpicture_img_switcher_bg2 = 0x7f050064;

    public static final int mo_scrollpicture_img_switcher_bg3 = 0x7f050065;

    public static final int notification_action_background = 0x7f050066;

    public static final int notification_bg = 0x7f050067;

    public static final int notification_bg_low = 0x7f050068;

    public static final int notification_bg_low_normal = 0x7f050069;

    public static final int notification_bg_low_pressed = 0x7f05006a;

    public static final int notification_bg_normal = 0x7f05006b;

    public static final int notification_bg_normal_pressed = 0x7f05006c;

    public static final int notification_icon_background = 0x7f05006d;

    public static final int notification_template_icon_bg = 0x7f05006e;

    public static final int notification_template_icon_low_bg = 0x7f05006f;

    public static final int notification_tile_bg = 0x7f050070;

    public static final int notify_panel_notification_icon_bg = 0x7f050071;

    public static final int page_num = 0x7f050072;

    public static final int seek_line = 0x7f050073;

    public static final int seek_thumb = 0x7f050074;

    public static final int slider = 0x7f050075;

    public static final int tiled_background = 0x7f050076;

    public static final int upsdk_cancel_bg = 0x7f050077;

    public static final int upsdk_cancel_normal = 0x7f050078;

    public static final int upsdk_cancel_pressed_bg = 0x7f050079;

    public static final int upsdk_third_download_bg = 0x7f05007a;

    public static final int uz_copyright = 0x7f05007b;

    public static final int uz_icon = 0x7f05007c;

    public static final int uz_pull_down_refresh_arrow = 0x7f05007d;

    public static final int uz_splash_bg = 0x7f05007e;
  }

  public static final class id {
    private id() {}

    public static final int action = 0x7f060000;

    public static final int action0 = 0x7f060001;

    public static final int action_bar = 0x7f060002;

    public static final int action_container = 0x7f060003;

    public static final int action_divider = 0x7f060004;

    public static final int action_image = 0x7f060005;

    public static final int action_layout_10pt = 0x7f060006;

    public static final int action_layout_11pt = 0x7f060007;

    public static final int action_layout_12pt = 0x7f060008;

    public static final int action_layout_13pt = 0x7f060009;

    public static final int action_layout_14pt = 0x7f06000a;

    public static final int action_layout_15pt = 0x7f06000b;

    public static final int action_layout_16pt = 0x7f06000c;

    public static final int action_layout_6pt = 0x7f06000d;

    public static final int action_layout_7pt = 0x7f06000e;

    public static final int action_layout_8pt = 0x7f06000f;

    public static final int action_layout_9pt = 0x7f060010;

    public static final int action_text = 0x7f060011;

    public static final int actions = 0x7f060012;

    public static final int allsize_textview = 0x7f060013;

    public static final int appsize_textview = 0x7f060014;

    public static final int async = 0x7f060015;

    public static final int auto_focus = 0x7f060016;

    public static final int backBtn = 0x7f060017;

    public static final int base_float_close = 0x7f060018;

    public static final int base_float_img = 0x7f060019;

    public static final int base_float_ll = 0x7f06001a;

    public static final int base_float_name = 0x7f06001b;

    public static final int base_float_video = 0x7f06001c;

    public static final int base_title = 0x7f06001d;

    public static final int blocking = 0x7f06001e;

    public static final int browserPager = 0x7f06001f;

    public static final int btn = 0x7f060020;

    public static final int btn_album = 0x7f060021;

    public static final int btn_back = 0x7f060022;

    public static final int btn_flash = 0x7f060023;

    public static final int cancel = 0x7f060024;

    public static final int cancel_action = 0x7f060025;

    public static final int cancel_bg = 0x7f060026;

    public static final int cancel_imageview = 0x7f060027;

    public static final int chronometer = 0x7f060028;

    public static final int content_layout = 0x7f060029;

    public static final int content_textview = 0x7f06002a;

    public static final int decode = 0x7f06002b;

    public static final int decode_failed = 0x7f06002c;

    public static final int decode_succeeded = 0x7f06002d;

    public static final int divider = 0x7f06002e;

    public static final int docNameText = 0x7f06002f;

    public static final int download_info_progress = 0x7f060030;

    public static final int empty_view = 0x7f060031;

    public static final int enable_service_text = 0x7f060032;

    public static final int encode_failed = 0x7f060033;

    public static final int encode_succeeded = 0x7f060034;

    public static final int end_padder = 0x7f060035;

    public static final int file_browse_frame = 0x7f060036;

    public static final int file_checkbox = 0x7f060037;

    public static final int file_checkbox_area = 0x7f060038;

    public static final int file_count = 0x7f060039;

    public static final int file_image = 0x7f06003a;

    public static final int file_image_frame = 0x7f06003b;

    public static final int file_info_layout = 0x7f06003c;

    public static final int file_name = 0x7f06003d;

    public static final int file_path_list = 0x7f06003e;

    public static final int file_size = 0x7f06003f;

    public static final int forever = 0x7f060040;

    public static final int hms_message_text = 0x7f060041;

    public static final int hms_progress_bar = 0x7f060042;

    public static final int hms_progress_text = 0x7f060043;

    public static final int icon = 0x7f060044;

    public static final int icon_group = 0x7f060045;

    public static final int img_back = 0x7f060046;

    public static final int img_cancle = 0x7f060047;

    public static final int img_catalog = 0x7f060048;

    public static final int img_namesort = 0x7f060049;

    public static final int img_setting = 0x7f06004a;

    public static final int img_timesort = 0x7f06004b;

    public static final int imgbt_delete = 0x7f06004c;

    public static final int imgbt_delete_iv = 0x7f06004d;

    public static final int info = 0x7f06004e;

    public static final int italic = 0x7f06004f;

    public static final int iv_pull_down = 0x7f060050;

    public static final int launch_product_query = 0x7f060051;

    public static final int layout_button = 0x7f060052;

    public static final int line1 = 0x7f060053;

    public static final int line3 = 0x7f060054;

    public static final int llShareContainer = 0x7f060055;

    public static final int loadProgress = 0x7f060056;

    public static final int lowerButtons = 0x7f060057;

    public static final int lv_pop = 0x7f060058;

    public static final int media_actions = 0x7f060059;

    public static final int menu_collect = 0x7f06005a;

    public static final int menu_del = 0x7f06005b;

    public static final int menu_location = 0x7f06005c;

    public static final int menu_more = 0x7f06005d;

    public static final int menu_more1 = 0x7f06005e;

    public static final int menu_more2 = 0x7f06005f;

    public static final int menu_tang = 0x7f060060;

    public static final int modified_time = 0x7f060061;

    public static final int name_layout = 0x7f060062;

    public static final int name_show_text = 0x7f060063;

    public static final int name_textview = 0x7f060064;

    public static final int navigation_bar = 0x7f060065;

    public static final int normal = 0x7f060066;

    public static final int not_more_text = 0x7f060067;

    public static final int notification_background = 0x7f060068;

    public static final int notification_main_column = 0x7f060069;

    public static final int notification_main_column_container = 0x7f06006a;

    public static final int oiv_select_temp = 0x7f06006b;

    public static final int operation_bar = 0x7f06006c;

    public static final int outlineButton = 0x7f06006d;

    public static final int outline_button = 0x7f06006e;

    public static final int page = 0x7f06006f;

    public static final int pageNumber = 0x7f060070;

    public static final int pageSlider = 0x7f060071;

    public static final int page_label = 0x7f060072;

    public static final int page_seekbar = 0x7f060073;

    public static final int page_view = 0x7f060074;

    public static final int photoView = 0x7f060075;

    public static final int quit = 0x7f060076;

    public static final int restart_preview = 0x7f060077;

    public static final int return_scan_result = 0x7f060078;

    public static final int right_icon = 0x7f060079;

    public static final int right_side = 0x7f06007a;

    public static final int rl_delete = 0x7f06007b;

    public static final int rl_more = 0x7f06007c;

    public static final int rl_namesort = 0x7f06007d;

    public static final int rl_setting = 0x7f06007e;

    public static final int rl_timesort = 0x7f06007f;

    public static final int rotate_picture = 0x7f060080;

    public static final int scanner_view = 0x7f060081;

    public static final int scroll_layout = 0x7f060082;

    public static final int searchBack = 0x7f060083;

    public static final int searchButton = 0x7f060084;

    public static final int searchForward = 0x7f060085;

    public static final int searchText = 0x7f060086;

    public static final int search_backward_button = 0x7f060087;

    public static final int search_bar = 0x7f060088;

    public static final int search_book_contents_failed = 0x7f060089;

    public static final int search_book_contents_succeeded = 0x7f06008a;

    public static final int search_button = 0x7f06008b;

    public static final int search_close_button = 0x7f06008c;

    public static final int search_forward_button = 0x7f06008d;

    public static final int search_text = 0x7f06008e;

    public static final int size_layout = 0x7f06008f;

    public static final int status_bar_latest_event_content = 0x7f060090;

    public static final int statusbarutil_fake_status_bar_view = 0x7f060091;

    public static final int switcher = 0x7f060092;

    public static final int text = 0x7f060093;

    public static final int text2 = 0x7f060094;

    public static final int third_app_dl_progress_text = 0x7f060095;

    public static final int third_app_dl_progressbar = 0x7f060096;

    public static final int third_app_warn_text = 0x7f060097;

    public static final int time = 0x7f060098;

    public static final int time_show_text = 0x7f060099;

    public static final int title = 0x7f06009a;

    public static final int title_label = 0x7f06009b;

    public static final int topBar = 0x7f06009c;

    public static final int topBar2 = 0x7f06009d;

    public static final int tv_mulu = 0x7f06009e;

    public static final int tv_tishi = 0x7f06009f;

    public static final int tv_xuanze = 0x7f0600a0;

    public static final int txt_title = 0x7f0600a1;

    public static final int v_divider = 0x7f0600a2;

    public static final int v_divider_view = 0x7f0600a3;

    public static final int version_layout = 0x7f0600a4;

    public static final int version_textview = 0x7f0600a5;

    public static final int viewfinder_content = 0x7f0600a6;

    public static final int zoom_button = 0x7f0600a7;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 0x7f070000;

    public static final int status_bar_notification_info_maxnum = 0x7f070001;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_endisable_service = 0x7f080000;

    public static final int activity_scanner = 0x7f080001;

    public static final int base_float_view = 0x7f080002;

    public static final int buttons = 0x7f080003;

    public static final int chat_tools_view_menu = 0x7f080004;

    public static final int document_activity = 0x7f080005;

    public static final int file_choose_main_activity = 0x7f080006;

    public static final int hms_download_progress = 0x7f080007;

    public static final int layout_custom_menu = 0x7f080008;

    public static final int layout_custom_menu_1 = 0x7f080009;

    public static final int layout_draw_canvas = 0x7f08000a;

    public static final int layout_menu_item = 0x7f08000b;

    public static final int main = 0x7f08000c;

    public static final int mo_demo_main_activity = 0x7f08000d;

    public static final int mo_filebrowser_file_browse_item = 0x7f08000e;

    public static final int mo_filebrowser_file_browse_item_old = 0x7f08000f;

    public static final int mo_filebrowser_file_explorer_list = 0x7f080010;

    public static final int mo_filebrowser_pop = 0x7f080011;

    public static final int mo_filebrowser_pop2 = 0x7f080012;

    public static final int mo_filebrowser_pop3 = 0x7f080013;

    public static final int mo_filebrowser_pop_item = 0x7f080014;

    public static final int mupdf_view_layout = 0x7f080015;

    public static final int notification_action = 0x7f080016;

    public static final int notification_action_tombstone = 0x7f080017;

    public static final int notification_media_action = 0x7f080018;

    public static final int notification_media_cancel_action = 0x7f080019;

    public static final int notification_template_big_media = 0x7f08001a;

    public static final int notification_template_big_media_custom = 0x7f08001b;

    public static final int notification_template_big_media_narrow = 0x7f08001c;

    public static final int notification_template_big_media_narrow_custom = 0x7f08001d;

    public static final int notification_template_custom_big = 0x7f08001e;

    public static final int notification_template_icon_group = 0x7f08001f;

    public static final int notification_template_lines_media = 0x7f080020;

    public static final int notification_template_media = 0x7f080021;

    public static final int notification_template_media_custom = 0x7f080022;

    public static final int notification_template_part_chronometer = 0x7f080023;

    public static final int notification_template_part_time = 0x7f080024;

    public static final int outline_entry = 0x7f080025;

    public static final int photo_browser_item_layout = 0x7f080026;

    public static final int photobrowser_main_layout = 0x7f080027;

    public static final int picker_entry = 0x7f080028;

    public static final int toolbar_scanner = 0x7f080029;

    public static final int upsdk_app_dl_progress_dialog = 0x7f08002a;

    public static final int upsdk_ota_update_view = 0x7f08002b;
  }

  public static final class menu {
    private menu() {}

    public static final int layout_menu = 0x7f090000;

    public static final int menu_pop = 0x7f090001;
  }

  public static final class raw {
    private raw() {}

    public static final int beep = 0x7f0a0000;
  }

  public static final class string {
    private string() {}

    public static final int added_favorite = 0x7f0b0000;

    public static final int app_name = 0x7f0b0001;

    public static final int back = 0x7f0b0002;

    public static final int cancel = 0x7f0b0003;

    public static final int category_all = 0x7f0b0004;

    public static final int category_apk = 0x7f0b0005;

    public static final int category_document = 0x7f0b0006;

    public static final int category_favorite = 0x7f0b0007;

    public static final int category_music = 0x7f0b0008;

    public static final int category_other = 0x7f0b0009;

    public static final int category_picture = 0x7f0b000a;

    public static final int category_theme = 0x7f0b000b;

    public static final int category_video = 0x7f0b000c;

    public static final int category_zip = 0x7f0b000d;

    public static final int confirm = 0x7f0b000e;

    public static final int confirm_know = 0x7f0b000f;

    public static final int connect_server_fail_prompt_toast = 0x7f0b0010;

    public static final int dialog_select_type = 0x7f0b0011;

    public static final int dialog_type_audio = 0x7f0b0012;

    public static final int dialog_type_image = 0x7f0b0013;

    public static final int dialog_type_text = 0x7f0b0014;

    public static final int dialog_type_video = 0x7f0b0015;

    public static final int dlog_password_message = 0x7f0b0016;

    public static final int dlog_password_retry = 0x7f0b0017;

    public static final int dlog_password_title = 0x7f0b0018;

    public static final int enable_sd_card = 0x7f0b0019;

    public static final int enter_password = 0x7f0b001a;

    public static final int error_info_cant_send_folder = 0x7f0b001b;

    public static final int fail_to_create_folder = 0x7f0b001c;

    public static final int fail_to_rename = 0x7f0b001d;

    public static final int favorite_photo = 0x7f0b001e;

    public static final int favorite_ringtone = 0x7f0b001f;

    public static final int favorite_screen_cap = 0x7f0b0020;

    public static final int favorite_sdcard = 0x7f0b0021;

    public static final int file_info_canread = 0x7f0b0022;

    public static final int file_info_canwrite = 0x7f0b0023;

    public static final int file_info_ishidden = 0x7f0b0024;

    public static final int file_info_location = 0x7f0b0025;

    public static final int file_info_modified = 0x7f0b0026;

    public static final int file_info_size = 0x7f0b0027;

    public static final int file_size = 0x7f0b0028;

    public static final int getting_message_fail_prompt_toast = 0x7f0b0029;

    public static final int hms_abort = 0x7f0b002a;

    public static final int hms_abort_message = 0x7f0b002b;

    public static final int hms_bindfaildlg_message = 0x7f0b002c;

    public static final int hms_bindfaildlg_title = 0x7f0b002d;

    public static final int hms_cancel = 0x7f0b002e;

    public static final int hms_check_failure = 0x7f0b002f;

    public static final int hms_check_no_update = 0x7f0b0030;

    public static final int hms_checking = 0x7f0b0031;

    public static final int hms_confirm = 0x7f0b0032;

    public static final int hms_download_failure = 0x7f0b0033;

    public static final int hms_download_no_space = 0x7f0b0034;

    public static final int hms_download_retry = 0x7f0b0035;

    public static final int hms_downloading = 0x7f0b0036;

    public static final int hms_downloading_loading = 0x7f0b0037;

    public static final int hms_downloading_new = 0x7f0b0038;

    public static final int hms_game_auto_hide_notice = 0x7f0b0039;

    public static final int hms_game_floatwindow_click_fail_toast = 0x7f0b003a;

    public static final int hms_game_hide_guide_btn_cancel = 0x7f0b003b;

    public static final int hms_game_hide_guide_btn_confirm = 0x7f0b003c;

    public static final int hms_game_hide_guide_content_nosensor = 0x7f0b003d;

    public static final int hms_game_hide_guide_content_sensor = 0x7f0b003e;

    public static final int hms_game_hide_guide_noremind = 0x7f0b003f;

    public static final int hms_game_hide_guide_title = 0x7f0b0040;

    public static final int hms_game_login_notice = 0x7f0b0041;

    public static final int hms_gamebox_name = 0x7f0b0042;

    public static final int hms_install = 0x7f0b0043;

    public static final int hms_install_message = 0x7f0b0044;

    public static final int hms_push_channel = 0x7f0b0045;

    public static final int hms_push_google = 0x7f0b0046;

    public static final int hms_push_vmall = 0x7f0b0047;

    public static final int hms_retry = 0x7f0b0048;

    public static final int hms_update = 0x7f0b0049;

    public static final int hms_update_continue = 0x7f0b004a;

    public static final int hms_update_message = 0x7f0b004b;

    public static final int hms_update_message_new = 0x7f0b004c;

    public static final int hms_update_nettype = 0x7f0b004d;

    public static final int hms_update_title = 0x7f0b004e;

    public static final int install_failed = 0x7f0b004f;

    public static final int install_successful = 0x7f0b0050;

    public static final int instruction = 0x7f0b0051;

    public static final int instruction_pre = 0x7f0b0052;

    public static final int link_control = 0x7f0b0053;

    public static final int menu_item_search = 0x7f0b0054;

    public static final int menu_item_sort = 0x7f0b0055;

    public static final int menu_item_sort_date = 0x7f0b0056;

    public static final int menu_item_sort_name = 0x7f0b0057;

    public static final int menu_item_sort_size = 0x7f0b0058;

    public static final int menu_item_sort_type = 0x7f0b0059;

    public static final int new_folder_name = 0x7f0b005a;

    public static final int no = 0x7f0b005b;

    public static final int no_available_network_prompt_toast = 0x7f0b005c;

    public static final int no_file = 0x7f0b005d;

    public static final int no_media_hint = 0x7f0b005e;

    public static final int no_media_warning = 0x7f0b005f;

    public static final int no_wifi = 0x7f0b0060;

    public static final int notif_server_starting = 0x7f0b0061;

    public static final int notif_title = 0x7f0b0062;

    public static final int open_failed = 0x7f0b0063;

    public static final int operation_cancel = 0x7f0b0064;

    public static final int operation_cancel_selectall = 0x7f0b0065;

    public static final int operation_copy = 0x7f0b0066;

    public static final int operation_copy_path = 0x7f0b0067;

    public static final int operation_create_folder = 0x7f0b0068;

    public static final int operation_create_folder_message = 0x7f0b0069;

    public static final int operation_delete = 0x7f0b006a;

    public static final int operation_delete_confirm_message = 0x7f0b006b;

    public static final int operation_deleting = 0x7f0b006c;

    public static final int operation_favorite = 0x7f0b006d;

    public static final int operation_hide_sys = 0x7f0b006e;

    public static final int operation_info = 0x7f0b006f;

    public static final int operation_move = 0x7f0b0070;

    public static final int operation_moving = 0x7f0b0071;

    public static final int operation_paste = 0x7f0b0072;

    public static final int operation_pasting = 0x7f0b0073;

    public static final int operation_refresh = 0x7f0b0074;

    public static final int operation_rename = 0x7f0b0075;

    public static final int operation_rename_message = 0x7f0b0076;

    public static final int operation_selectall = 0x7f0b0077;

    public static final int operation_send = 0x7f0b0078;

    public static final int operation_show_sys = 0x7f0b0079;

    public static final int operation_unfavorite = 0x7f0b007a;

    public static final int outline_title = 0x7f0b007b;

    public static final int picker_title = 0x7f0b007c;

    public static final int prompt = 0x7f0b007d;

    public static final int push_cat_body = 0x7f0b007e;

    public static final int push_cat_head = 0x7f0b007f;

    public static final int removed_favorite = 0x7f0b0080;

    public static final int sd_folder = 0x7f0b0081;

    public static final int search_backwards = 0x7f0b0082;

    public static final int search_document = 0x7f0b0083;

    public static final int search_forwards = 0x7f0b0084;

    public static final int search_hint = 0x7f0b0085;

    public static final int search_title = 0x7f0b0086;

    public static final int searching_ = 0x7f0b0087;

    public static final int start_server = 0x7f0b0088;

    public static final int status_bar_notification_info_overflow = 0x7f0b0089;

    public static final int stop_server = 0x7f0b008a;

    public static final int storage_warning = 0x7f0b008b;

    public static final int system_default_channel = 0x7f0b008c;

    public static final int tab_remote = 0x7f0b008d;

    public static final int tab_sd = 0x7f0b008e;

    public static final int text_not_found = 0x7f0b008f;

    public static final int text_search_hint = 0x7f0b0090;

    public static final int third_app_dl_cancel_download_prompt_ex = 0x7f0b0091;

    public static final int third_app_dl_install_failed = 0x7f0b0092;

    public static final int third_app_dl_sure_cancel_download = 0x7f0b0093;

    public static final int toast_search_not_found = 0x7f0b0094;

    public static final int upsdk_app_dl_installing = 0x7f0b0095;

    public static final int upsdk_app_download_info_new = 0x7f0b0096;

    public static final int upsdk_app_download_installing = 0x7f0b0097;

    public static final int upsdk_app_size = 0x7f0b0098;

    public static final int upsdk_app_version = 0x7f0b0099;

    public static final int upsdk_appstore_install = 0x7f0b009a;

    public static final int upsdk_apptouch_store_url = 0x7f0b009b;

    public static final int upsdk_cancel = 0x7f0b009c;

    public static final int upsdk_checking_update_prompt = 0x7f0b009d;

    public static final int upsdk_choice_update = 0x7f0b009e;

    public static final int upsdk_detail = 0x7f0b009f;

    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f0b00a0;

    public static final int upsdk_install = 0x7f0b00a1;

    public static final int upsdk_mobile_dld_warn = 0x7f0b00a2;

    public static final int upsdk_no_available_network_prompt_toast = 0x7f0b00a3;

    public static final int upsdk_ota_app_name = 0x7f0b00a4;

    public static final int upsdk_ota_cancel = 0x7f0b00a5;

    public static final int upsdk_ota_force_cancel_new = 0x7f0b00a6;

    public static final int upsdk_ota_notify_updatebtn = 0x7f0b00a7;

    public static final int upsdk_ota_title = 0x7f0b00a8;

    public static final int upsdk_storage_utils = 0x7f0b00a9;

    public static final int upsdk_store_url = 0x7f0b00aa;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f0b00ab;

    public static final int upsdk_third_app_dl_install_failed = 0x7f0b00ac;

    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f0b00ad;

    public static final int upsdk_update_check_no_new_version = 0x7f0b00ae;

    public static final int upsdk_updating = 0x7f0b00af;

    public static final int wifi_state = 0x7f0b00b0;

    public static final int yes = 0x7f0b00b1;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f0c0000;

    public static final int TextAppearance_Compat_Notification = 0x7f0c0001;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0002;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0003;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0004;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c0005;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0006;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0007;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c0008;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0009;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c000a;

    public static final int Theme_NoBackground_NoTitle = 0x7f0c000b;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0c000c;

    public static final int Widget_Compat_NotificationActionText = 0x7f0c000d;

    public static final int file_Theme = 0x7f0c000e;

    public static final int main_Theme = 0x7f0c000f;

    public static final int upsdkDlDialog = 0x7f0c0010;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      0x7f010003, 0x7f01000a, 0x7f01000b
    };

    public static final int FontFamilyFont_font = 0;

    public static final int FontFamilyFont_fontStyle = 1;

    public static final int FontFamilyFont_fontWeight = 2;

    public static final int[] ViewfinderView = {
      0x7f010001, 0x7f01000c, 0x7f010010, 0x7f010011,
      0x7f010012, 0x7f010013, 0x7f010015, 0x7f010017,
      0x7f010018
    };

    public static final int ViewfinderView_corner_color = 0;

    public static final int ViewfinderView_frame_color = 1;

    public static final int ViewfinderView_label_text = 2;

    public static final int ViewfinderView_label_text_color = 3;

    public static final int ViewfinderView_label_text_size = 4;

    public static final int ViewfinderView_laser_color = 5;

    public static final int ViewfinderView_mask_color = 6;

    public static final int ViewfinderView_result_color = 7;

    public static final int ViewfinderView_result_point_color = 8;

    public static final int[] wheelSurfView = {
      0x7f010000, 0x7f010002, 0x7f01000d, 0x7f01000e,
      0x7f01000f, 0x7f010014, 0x7f010016, 0x7f010019,
      0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
    };

    public static final int wheelSurfView_colors = 0;

    public static final int wheelSurfView_deses = 1;

    public static final int wheelSurfView_goImg = 2;

    public static final int wheelSurfView_huanImg = 3;

    public static final int wheelSurfView_icons = 4;

    public static final int wheelSurfView_mainImg = 5;

    public static final int wheelSurfView_minTimes = 6;

    public static final int wheelSurfView_textColor = 7;

    public static final int wheelSurfView_textSize = 8;

    public static final int wheelSurfView_type = 9;

    public static final int wheelSurfView_typenum = 10;

    public static final int wheelSurfView_vartime = 11;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f0e0000;

    public static final int file_paths_private = 0x7f0e0001;

    public static final int file_paths_public = 0x7f0e0002;
  }
}
