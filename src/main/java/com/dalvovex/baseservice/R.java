package com.dalvovex.baseservice;

public final class R {
  private R() {}

  public static final class attr {
    public static final int colors=0x7f010000;
    public static final int corner_color=0x7f010001;
    public static final int deses=0x7f010002;
    public static final int font=0x7f010003;
    public static final int fontProviderAuthority=0x7f010004;
    public static final int fontProviderCerts=0x7f010005;
    public static final int fontProviderFetchStrategy=0x7f010006;
    public static final int fontProviderFetchTimeout=0x7f010007;
    public static final int fontProviderPackage=0x7f010008;
    public static final int fontProviderQuery=0x7f010009;
    public static final int fontStyle=0x7f01000a;
    public static final int fontWeight=0x7f01000b;
    public static final int frame_color=0x7f01000c;
    public static final int goImg=0x7f01000d;
    public static final int huanImg=0x7f01000e;
    public static final int icons=0x7f01000f;
    public static final int label_text=0x7f010010;
    public static final int label_text_color=0x7f010011;
    public static final int label_text_size=0x7f010012;
    public static final int laser_color=0x7f010013;
    public static final int mainImg=0x7f010014;
    public static final int mask_color=0x7f010015;
    public static final int minTimes=0x7f010016;
    public static final int result_color=0x7f010017;
    public static final int result_point_color=0x7f010018;
    public static final int textColor=0x7f010019;
    public static final int textSize=0x7f01001a;
    public static final int type=0x7f01001b;
    public static final int typenum=0x7f01001c;
    public static final int vartime=0x7f01001d;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f020000;

    private bool() {}
  }

  public static final class color {
    public static final int bg_blue=0x7f030001;
    public static final int colorAccent=0x7f030003;
    public static final int colorPrimary=0x7f030004;
    public static final int colorPrimaryDark=0x7f030005;
    public static final int corner_color=0x7f030006;
    public static final int laser_color=0x7f03000a;
    public static final int notification_action_color_filter=0x7f03000b;
    public static final int notification_icon_bg_color=0x7f03000c;
    public static final int notification_material_background_media_default_color=0x7f03000d;
    public static final int primary_text_default_material_dark=0x7f03000e;
    public static final int result_point_color=0x7f03000f;
    public static final int result_view=0x7f030010;
    public static final int ripple_material_light=0x7f030011;
    public static final int secondary_text_default_material_dark=0x7f030012;
    public static final int secondary_text_default_material_light=0x7f030013;
    public static final int viewfinder_frame=0x7f03001b;
    public static final int viewfinder_mask=0x7f03001c;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f040000;
    public static final int compat_button_inset_vertical_material=0x7f040001;
    public static final int compat_button_padding_horizontal_material=0x7f040002;
    public static final int compat_button_padding_vertical_material=0x7f040003;
    public static final int compat_control_corner_material=0x7f040004;
    public static final int notification_action_icon_size=0x7f040005;
    public static final int notification_action_text_size=0x7f040006;
    public static final int notification_big_circle_margin=0x7f040007;
    public static final int notification_content_margin_start=0x7f040008;
    public static final int notification_large_icon_height=0x7f040009;
    public static final int notification_large_icon_width=0x7f04000a;
    public static final int notification_main_column_padding_top=0x7f04000b;
    public static final int notification_media_narrow_margin=0x7f04000c;
    public static final int notification_right_icon_size=0x7f04000d;
    public static final int notification_right_side_padding_top=0x7f04000e;
    public static final int notification_small_icon_background_padding=0x7f04000f;
    public static final int notification_small_icon_size_as_large=0x7f040010;
    public static final int notification_subtext_size=0x7f040011;
    public static final int notification_top_pad=0x7f040012;
    public static final int notification_top_pad_large_text=0x7f040013;

    private dimen() {}
  }

  public static final class drawable {
    public static final int base_all=0x7f050000;
    public static final int base_back=0x7f050001;
    public static final int base_beauty_biaozhun=0x7f050002;
    public static final int base_bg_floatwindow=0x7f050003;
    public static final int base_bg_floatwindow_left=0x7f050004;
    public static final int base_bg_floatwindow_right=0x7f050005;
    public static final int base_btn_back=0x7f050006;
    public static final int base_close=0x7f050007;
    public static final int base_flash_off=0x7f050008;
    public static final int base_flash_on=0x7f050009;
    public static final int base_ic_avatar=0x7f05000a;
    public static final int base_ic_launcher=0x7f05000b;
    public static final int base_ic_launcher_round=0x7f05000c;
    public static final int base_ic_list_kick_user=0x7f05000d;
    public static final int base_ic_select_on=0x7f05000e;
    public static final int base_iphone=0x7f05000f;
    public static final int base_liwu=0x7f050010;
    public static final int base_meizu=0x7f050011;
    public static final int base_node=0x7f050012;
    public static final int base_one=0x7f050013;
    public static final int base_two=0x7f050014;
    public static final int base_yuanhuan=0x7f050015;
    public static final int ic_base_close=0x7f050048;
    public static final int notification_action_background=0x7f050066;
    public static final int notification_bg=0x7f050067;
    public static final int notification_bg_low=0x7f050068;
    public static final int notification_bg_low_normal=0x7f050069;
    public static final int notification_bg_low_pressed=0x7f05006a;
    public static final int notification_bg_normal=0x7f05006b;
    public static final int notification_bg_normal_pressed=0x7f05006c;
    public static final int notification_icon_background=0x7f05006d;
    public static final int notification_template_icon_bg=0x7f05006e;
    public static final int notification_template_icon_low_bg=0x7f05006f;
    public static final int notification_tile_bg=0x7f050070;
    public static final int notify_panel_notification_icon_bg=0x7f050071;

    private drawable() {}
  }

  public static final class id {
    public static final int action0=0x7f060001;
    public static final int action_container=0x7f060003;
    public static final int action_divider=0x7f060004;
    public static final int action_image=0x7f060005;
    public static final int action_text=0x7f060011;
    public static final int actions=0x7f060012;
    public static final int async=0x7f060015;
    public static final int auto_focus=0x7f060016;
    public static final int base_float_close=0x7f060018;
    public static final int base_float_img=0x7f060019;
    public static final int base_float_ll=0x7f06001a;
    public static final int base_float_name=0x7f06001b;
    public static final int base_float_video=0x7f06001c;
    public static final int base_title=0x7f06001d;
    public static final int blocking=0x7f06001e;
    public static final int btn_album=0x7f060021;
    public static final int btn_back=0x7f060022;
    public static final int btn_flash=0x7f060023;
    public static final int cancel_action=0x7f060025;
    public static final int chronometer=0x7f060028;
    public static final int decode=0x7f06002b;
    public static final int decode_failed=0x7f06002c;
    public static final int decode_succeeded=0x7f06002d;
    public static final int encode_failed=0x7f060033;
    public static final int encode_succeeded=0x7f060034;
    public static final int end_padder=0x7f060035;
    public static final int forever=0x7f060040;
    public static final int icon=0x7f060044;
    public static final int icon_group=0x7f060045;
    public static final int info=0x7f06004e;
    public static final int italic=0x7f06004f;
    public static final int launch_product_query=0x7f060051;
    public static final int line1=0x7f060053;
    public static final int line3=0x7f060054;
    public static final int media_actions=0x7f060059;
    public static final int normal=0x7f060066;
    public static final int notification_background=0x7f060068;
    public static final int notification_main_column=0x7f060069;
    public static final int notification_main_column_container=0x7f06006a;
    public static final int quit=0x7f060076;
    public static final int restart_preview=0x7f060077;
    public static final int return_scan_result=0x7f060078;
    public static final int right_icon=0x7f060079;
    public static final int right_side=0x7f06007a;
    public static final int rotate_picture=0x7f060080;
    public static final int scanner_view=0x7f060081;
    public static final int search_book_contents_failed=0x7f060089;
    public static final int search_book_contents_succeeded=0x7f06008a;
    public static final int status_bar_latest_event_content=0x7f060090;
    public static final int statusbarutil_fake_status_bar_view=0x7f060091;
    public static final int text=0x7f060093;
    public static final int text2=0x7f060094;
    public static final int time=0x7f060098;
    public static final int title=0x7f06009a;
    public static final int txt_title=0x7f0600a1;
    public static final int viewfinder_content=0x7f0600a6;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha=0x7f070000;
    public static final int status_bar_notification_info_maxnum=0x7f070001;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_scanner=0x7f080001;
    public static final int base_float_view=0x7f080002;
    public static final int chat_tools_view_menu=0x7f080004;
    public static final int file_choose_main_activity=0x7f080006;
    public static final int notification_action=0x7f080016;
    public static final int notification_action_tombstone=0x7f080017;
    public static final int notification_media_action=0x7f080018;
    public static final int notification_media_cancel_action=0x7f080019;
    public static final int notification_template_big_media=0x7f08001a;
    public static final int notification_template_big_media_custom=0x7f08001b;
    public static final int notification_template_big_media_narrow=0x7f08001c;
    public static final int notification_template_big_media_narrow_custom=0x7f08001d;
    public static final int notification_template_custom_big=0x7f08001e;
    public static final int notification_template_icon_group=0x7f08001f;
    public static final int notification_template_lines_media=0x7f080020;
    public static final int notification_template_media=0x7f080021;
    public static final int notification_template_media_custom=0x7f080022;
    public static final int notification_template_part_chronometer=0x7f080023;
    public static final int notification_template_part_time=0x7f080024;
    public static final int toolbar_scanner=0x7f080029;

    private layout() {}
  }

  public static final class raw {
    public static final int beep=0x7f0a0000;

    private raw() {}
  }

  public static final class string {
    public static final int app_name=0x7f0b0001;
    public static final int status_bar_notification_info_overflow=0x7f0b0089;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f0c0001;
    public static final int TextAppearance_Compat_Notification_Info=0x7f0c0002;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0c0003;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f0c0004;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0c0005;
    public static final int TextAppearance_Compat_Notification_Media=0x7f0c0006;
    public static final int TextAppearance_Compat_Notification_Time=0x7f0c0007;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0c0008;
    public static final int TextAppearance_Compat_Notification_Title=0x7f0c0009;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0c000a;
    public static final int Widget_Compat_NotificationActionContainer=0x7f0c000c;
    public static final int Widget_Compat_NotificationActionText=0x7f0c000d;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily={ 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };

    public static final int FontFamily_fontProviderAuthority=0;

    public static final int FontFamily_fontProviderCerts=1;

    public static final int FontFamily_fontProviderFetchStrategy=2;

    public static final int FontFamily_fontProviderFetchTimeout=3;

    public static final int FontFamily_fontProviderPackage=4;

    public static final int FontFamily_fontProviderQuery=5;

    public static final int[] FontFamilyFont={ 0x7f010003, 0x7f01000a, 0x7f01000b };

    public static final int FontFamilyFont_font=0;

    public static final int FontFamilyFont_fontStyle=1;

    public static final int FontFamilyFont_fontWeight=2;

    public static final int[] ViewfinderView={ 0x7f010001, 0x7f01000c, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010015, 0x7f010017, 0x7f010018 };

    public static final int ViewfinderView_corner_color=0;

    public static final int ViewfinderView_frame_color=1;

    public static final int ViewfinderView_label_text=2;

    public static final int ViewfinderView_label_text_color=3;

    public static final int ViewfinderView_label_text_size=4;

    public static final int ViewfinderView_laser_color=5;

    public static final int ViewfinderView_mask_color=6;

    public static final int ViewfinderView_result_color=7;

    public static final int ViewfinderView_result_point_color=8;

    public static final int[] wheelSurfView={ 0x7f010000, 0x7f010002, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010014, 0x7f010016, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d };

    public static final int wheelSurfView_colors=0;

    public static final int wheelSurfView_deses=1;

    public static final int wheelSurfView_goImg=2;

    public static final int wheelSurfView_huanImg=3;

    public static final int wheelSurfView_icons=4;

    public static final int wheelSurfView_mainImg=5;

    public static final int wheelSurfView_minTimes=6;

    public static final int wheelSurfView_textColor=7;

    public static final int wheelSurfView_textSize=8;

    public static final int wheelSurfView_type=9;

    public static final int wheelSurfView_typenum=10;

    public static final int wheelSurfView_vartime=11;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths=0x7f0e0000;

    private xml() {}
  }
}
