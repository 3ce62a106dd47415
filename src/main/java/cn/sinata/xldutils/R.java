package cn.sinata.xldutils;

public final class R {
  private R() {}

  public static final class anim {
    public static int activity_popup_in=0x7f01000c;

    public static int activity_popup_out=0x7f01000d;

    public static int anim_loading=0x7f010015;

    public static int base_slide_bottom_in=0x7f010016;

    public static int base_slide_bottom_out=0x7f010017;

    public static int base_slide_left_in=0x7f010018;

    public static int base_slide_left_out=0x7f010019;

    public static int base_slide_right_in=0x7f01001a;

    public static int base_slide_right_out=0x7f01001b;

    public static int base_slide_up_in=0x7f01001c;

    public static int base_slide_up_out=0x7f01001d;

    public static int base_stay_orig=0x7f01001e;

    public static int fade_in=0x7f01004f;

    public static int fade_out=0x7f010050;

    public static int popup_in=0x7f01006b;

    public static int popup_in_from_top=0x7f01006c;

    public static int popup_out=0x7f01006d;

    public static int popup_out_from_top=0x7f01006e;

    private anim() {}

  }

  public static final class attr {
    public static int civ_border_color=0x7f030148;

    public static int civ_border_overlay=0x7f030149;

    public static int civ_border_width=0x7f03014a;

    public static int civ_circle_background_color=0x7f03014b;

    public static int civ_fill_color=0x7f03014c;

    public static int civ_outerborder_color=0x7f03014d;

    public static int civ_outerborder_overlay=0x7f03014e;

    public static int civ_outerborder_width=0x7f03014f;

    private attr() {}

  }

  public static final class color {
    public static int alpha_05_black=0x7f05001f;

    public static int alpha_05_white=0x7f050020;

    public static int alpha_10_black=0x7f050021;

    public static int alpha_10_white=0x7f050022;

    public static int alpha_15_black=0x7f050023;

    public static int alpha_15_white=0x7f050024;

    public static int alpha_20_black=0x7f050025;

    public static int alpha_20_white=0x7f050026;

    public static int alpha_25_black=0x7f050027;

    public static int alpha_25_white=0x7f050028;

    public static int alpha_30_black=0x7f050029;

    public static int alpha_30_white=0x7f05002a;

    public static int alpha_35_black=0x7f05002b;

    public static int alpha_35_white=0x7f05002c;

    public static int alpha_40_black=0x7f05002d;

    public static int alpha_40_white=0x7f05002e;

    public static int alpha_45_black=0x7f05002f;

    public static int alpha_45_white=0x7f050030;

    public static int alpha_50_black=0x7f050031;

    public static int alpha_50_white=0x7f050032;

    public static int alpha_55_black=0x7f050033;

    public static int alpha_55_white=0x7f050034;

    public static int alpha_60_black=0x7f050035;

    public static int alpha_60_white=0x7f050036;

    public static int alpha_65_black=0x7f050037;

    public static int alpha_65_white=0x7f050038;

    public static int alpha_70_black=0x7f050039;

    public static int alpha_70_white=0x7f05003a;

    public static int alpha_75_black=0x7f05003b;

    public static int alpha_75_white=0x7f05003c;

    public static int alpha_80_black=0x7f05003d;

    public static int alpha_80_white=0x7f05003e;

    public static int alpha_85_black=0x7f05003f;

    public static int alpha_85_white=0x7f050040;

    public static int alpha_90_black=0x7f050041;

    public static int alpha_90_white=0x7f050042;

    public static int alpha_95_black=0x7f050043;

    public static int alpha_95_white=0x7f050044;

    public static int black=0x7f05004c;

    public static int black_99_color=0x7f05004d;

    public static int blue=0x7f05004e;

    public static int btn_red=0x7f05005e;

    public static int c7=0x7f050061;

    public static int colorAccent=0x7f050068;

    public static int colorDark=0x7f050069;

    public static int colorGray1=0x7f05006a;

    public static int colorGray4=0x7f05006b;

    public static int colorGreen=0x7f05006c;

    public static int colorOrange=0x7f05006d;

    public static int colorPrimary=0x7f05006e;

    public static int colorPrimaryDark=0x7f05006f;

    public static int colorRed2=0x7f050070;

    public static int colorTextG4=0x7f050071;

    public static int colorYellow=0x7f050073;

    public static int color_1d1b26=0x7f050077;

    public static int color_text_price=0x7f0500a4;

    public static int disableColor=0x7f0500d0;

    public static int dividing_line_color=0x7f0500d1;

    public static int guide_mark=0x7f0500d8;

    public static int l_transparent=0x7f0500dc;

    public static int l_white=0x7f0500dd;

    public static int main_color=0x7f05027a;

    public static int one=0x7f050352;

    public static int page_bg=0x7f050353;

    public static int record_progress=0x7f0503be;

    public static int search_text=0x7f0503c2;

    public static int selected=0x7f0503c8;

    public static int tab_selected=0x7f0503d0;

    public static int tab_un_selected=0x7f0503d1;

    public static int textColor33=0x7f0503d4;

    public static int textColor66=0x7f0503d5;

    public static int textColor99=0x7f0503d6;

    public static int textColorHint=0x7f0503d7;

    public static int text_gray1=0x7f0503d8;

    public static int three=0x7f0503d9;

    public static int tipTextColor=0x7f0503da;

    public static int title_bar=0x7f0503db;

    public static int title_text=0x7f0503dc;

    public static int transparent=0x7f0503df;

    public static int two=0x7f0503e8;

    public static int white=0x7f050406;

    private color() {}

  }

  public static final class dimen {
    public static int actionBarSize=0x7f060051;

    public static int activity_horizontal_margin=0x7f060052;

    public static int activity_vertical_margin=0x7f060053;

    public static int buttonTextSize=0x7f060064;

    public static int dp_0=0x7f0600a3;

    public static int dp_1=0x7f0600a6;

    public static int dp_10=0x7f0600a7;

    public static int dp_100=0x7f0600a8;

    public static int dp_105=0x7f0600ae;

    public static int dp_108=0x7f0600b1;

    public static int dp_11=0x7f0600b3;

    public static int dp_12=0x7f0600be;

    public static int dp_120=0x7f0600bf;

    public static int dp_13=0x7f0600c9;

    public static int dp_14=0x7f0600d5;

    public static int dp_140=0x7f0600d6;

    public static int dp_15=0x7f0600e0;

    public static int dp_150=0x7f0600e1;

    public static int dp_16=0x7f0600eb;

    public static int dp_17=0x7f0600f6;

    public static int dp_18=0x7f060101;

    public static int dp_19=0x7f06010c;

    public static int dp_1_5=0x7f060118;

    public static int dp_2=0x7f060119;

    public static int dp_20=0x7f06011a;

    public static int dp_21=0x7f060125;

    public static int dp_22=0x7f060130;

    public static int dp_220=0x7f060131;

    public static int dp_24=0x7f060146;

    public static int dp_25=0x7f060151;

    public static int dp_26=0x7f06015c;

    public static int dp_28=0x7f060172;

    public static int dp_3=0x7f060189;

    public static int dp_30=0x7f06018a;

    public static int dp_32=0x7f0601a0;

    public static int dp_34=0x7f0601b6;

    public static int dp_35=0x7f0601c1;

    public static int dp_36=0x7f0601cc;

    public static int dp_4=0x7f0601d4;

    public static int dp_40=0x7f0601d5;

    public static int dp_41=0x7f0601d7;

    public static int dp_42=0x7f0601d9;

    public static int dp_44=0x7f0601dc;

    public static int dp_45=0x7f0601dd;

    public static int dp_46=0x7f0601de;

    public static int dp_48=0x7f0601e1;

    public static int dp_5=0x7f0601e4;

    public static int dp_50=0x7f0601e5;

    public static int dp_51=0x7f0601e7;

    public static int dp_52=0x7f0601e8;

    public static int dp_54=0x7f0601ea;

    public static int dp_55=0x7f0601eb;

    public static int dp_56=0x7f0601ec;

    public static int dp_58=0x7f0601ee;

    public static int dp_6=0x7f0601f0;

    public static int dp_60=0x7f0601f1;

    public static int dp_64=0x7f0601f6;

    public static int dp_7=0x7f0601fd;

    public static int dp_70=0x7f0601fe;

    public static int dp_72=0x7f060200;

    public static int dp_76=0x7f060205;

    public static int dp_79=0x7f060208;

    public static int dp_8=0x7f06020a;

    public static int dp_80=0x7f06020b;

    public static int dp_9=0x7f060215;

    public static int dp_90=0x7f060216;

    public static int smallTextSize=0x7f0604b3;

    public static int sp_10=0x7f0604b4;

    public static int sp_11=0x7f0604b5;

    public static int sp_12=0x7f0604b6;

    public static int sp_16=0x7f0604ba;

    public static int sp_18=0x7f0604bc;

    public static int sp_20=0x7f0604be;

    public static int sp_22=0x7f0604c0;

    public static int sp_8=0x7f0604cf;

    public static int textSize13=0x7f0604d5;

    public static int textSize14=0x7f0604d6;

    public static int textSize15=0x7f0604d7;

    public static int textSize_16=0x7f0604d8;

    public static int textSize_18=0x7f0604d9;

    public static int textSize_19=0x7f0604da;

    public static int textSize_20=0x7f0604db;

    public static int textSize_24=0x7f0604dc;

    public static int textSize_30=0x7f0604dd;

    public static int title_bar_size=0x7f0604f3;

    private dimen() {}

  }

  public static final class drawable {
    public static int banner_tab_selector=0x7f07007d;

    public static int bg_black_15dp=0x7f07007f;

    public static int bg_gradient_main=0x7f070088;

    public static int bg_search_2=0x7f07008d;

    public static int bg_toast=0x7f070093;

    public static int bg_white_15dp=0x7f070098;

    public static int bg_white_bottom_12dp=0x7f07009a;

    public static int bg_white_top_10dp=0x7f07009d;

    public static int dialog_bg=0x7f0700b0;

    public static int ic_camera_alt_24dp=0x7f0700c0;

    public static int ic_check_circle_24dp=0x7f0700c1;

    public static int ic_lens_black_24dp=0x7f0700d6;

    public static int ic_select_photo_selector=0x7f0700ed;

    public static int menu_bg=0x7f07012b;

    public static int select_top_bottom_arrow=0x7f0701c5;

    public static int shape_00f8fe_6r=0x7f0701cc;

    public static int shape_10whit_corner_25=0x7f0701cd;

    public static int shape_point_banner_gray=0x7f0701e9;

    public static int shape_point_banner_white=0x7f0701ea;

    public static int shape_white_8r=0x7f0701f2;

    private drawable() {}

  }

  public static final class id {
    public static int action_cancel=0x7f08005a;

    public static int action_state=0x7f080064;

    public static int action_sure=0x7f080065;

    public static int ad_container_header=0x7f08006b;

    public static int btn_file=0x7f0800a1;

    public static int container=0x7f0800de;

    public static int content_view=0x7f0800e3;

    public static int error_tips=0x7f080133;

    public static int imageView=0x7f080180;

    public static int iv_loading=0x7f0801b0;

    public static int ll_content=0x7f080208;

    public static int mDatePicker=0x7f080224;

    public static int mMessageView=0x7f080228;

    public static int mProgressBar=0x7f080229;

    public static int progressBar1=0x7f0802b9;

    public static int rl_content=0x7f08030b;

    public static int rootFl=0x7f080311;

    public static int root_layout=0x7f080314;

    public static int swipeRefreshLayout=0x7f080383;

    public static int textView1=0x7f08039c;

    public static int titleBar=0x7f0803b0;

    public static int tv_cancel=0x7f08040e;

    public static int tv_content=0x7f080418;

    public static int tv_footer=0x7f08042b;

    public static int tv_pages=0x7f08044f;

    public static int tv_sure=0x7f08046d;

    public static int tv_tips=0x7f080472;

    public static int tv_title=0x7f080473;

    public static int txt_toast=0x7f08047b;

    public static int vp_hang_mode=0x7f0804ce;

    public static int wv_1=0x7f0804dc;

    public static int zoomDrawee=0x7f0804e0;

    private id() {}

  }

  public static final class layout {
    public static int activity_base_title=0x7f0b001f;

    public static int activity_crop_image=0x7f0b0022;

    public static int activity_date_pick_dialog=0x7f0b0025;

    public static int activity_image_pager=0x7f0b002d;

    public static int activity_select_photo_dialog=0x7f0b003d;

    public static int activity_select_photo_dialog_2=0x7f0b003e;

    public static int base_recyclerview_layout=0x7f0b004b;

    public static int dialog_base_jiulong=0x7f0b0063;

    public static int dialog_single_wheel=0x7f0b006a;

    public static int fragment_image=0x7f0b0073;

    public static int item_select_photo_image=0x7f0b007f;

    public static int item_wheel_text=0x7f0b0083;

    public static int layout_center_toast=0x7f0b0085;

    public static int layout_listview_foot=0x7f0b0090;

    public static int layout_loading_dialogs=0x7f0b0091;

    public static int load_empty=0x7f0b00a8;

    public static int load_error=0x7f0b00a9;

    public static int load_ing=0x7f0b00aa;

    public static int menu_window_view=0x7f0b00be;

    public static int progress_dialog=0x7f0b00ff;

    public static int tab_indicator=0x7f0b0122;

    public static int toast_view=0x7f0b0124;

    private layout() {}

  }

  public static final class mipmap {
    public static int back=0x7f0e0000;

    public static int default_head=0x7f0e0003;

    public static int default_img_failed=0x7f0e0004;

    public static int default_place_holder=0x7f0e0005;

    public static int empty=0x7f0e0006;

    public static int fail=0x7f0e0007;

    public static int ic_img_default=0x7f0e0010;

    public static int icon_magnifier=0x7f0e0022;

    public static int loading=0x7f0e0030;

    public static int no_car_data=0x7f0e0031;

    public static int play_details=0x7f0e0033;

    public static int shoot_time_fold=0x7f0e0034;

    public static int shoot_time_unfold=0x7f0e0035;

    public static int toolbar_back_white=0x7f0e0037;

    private mipmap() {}

  }

  public static final class string {
    public static int bad_network=0x7f110037;

    public static int cancel=0x7f11004a;

    public static int click_load_more=0x7f110050;

    public static int exception=0x7f11006b;

    public static int failed_connect=0x7f11006f;

    public static int json_syntax_exception=0x7f110078;

    public static int loading=0x7f11007c;

    public static int loading_failure_click_reload=0x7f11007e;

    public static int need_permission=0x7f1100ed;

    public static int network_exception=0x7f1100ee;

    public static int no_more_data=0x7f1100f0;

    public static int pageAndSizes=0x7f1100f1;

    public static int press_again_to_exit_the_program=0x7f1100ff;

    public static int socket_timeout_exception=0x7f110156;

    public static int sure=0x7f110169;

    public static int un_network=0x7f1101ad;

    private string() {}

  }

  public static final class style {
    public static int Animation_FadeDialog_Style=0x7f12000d;

    public static int BarButton=0x7f120018;

    public static int BarTitle=0x7f120019;

    public static int BaseAnimationAppTheme=0x7f12012d;

    public static int BaseAppTheme=0x7f12012e;

    public static int BaseDialog=0x7f12012f;

    public static int BaseTextViewStyle=0x7f120130;

    public static int Base_Animation_Activity_Style=0x7f12001c;

    public static int Base_Animation_Dialog_Style=0x7f120020;

    public static int CustomBottomSheetDialogTheme=0x7f120138;

    public static int CustomBottomSheetStyle=0x7f120139;

    public static int DatePickDialog=0x7f12013a;

    public static int DefaultHeadStyle=0x7f12013b;

    public static int DefaultImageStyle=0x7f12013c;

    public static int Dialog=0x7f12013d;

    public static int DialogFromTop=0x7f120140;

    public static int Dialog_Bottom=0x7f12013e;

    public static int FadeActivity=0x7f12014d;

    public static int FadeDialog=0x7f12014e;

    public static int FadePopup=0x7f12014f;

    public static int ImageView_h=0x7f120154;

    public static int LoadingDialogStyle=0x7f120157;

    public static int MoreTextView=0x7f12016c;

    public static int NavigationBar=0x7f12016d;

    public static int Theme_ProgressDialog=0x7f1202f9;

    public static int datePickerStyle=0x7f1204f4;

    public static int dateTextAppearance=0x7f1204f5;

    public static int dialog_style=0x7f1204f7;

    public static int editTextStyle=0x7f1204fc;

    public static int inputAccountStyle=0x7f1204fd;

    public static int inputPhoneStyle=0x7f1204fe;

    public static int passwordStyle=0x7f120504;

    public static int popupAnimationFromTop=0x7f120507;

    public static int tabTextAppearance=0x7f12050a;

    public static int text_10_fff_style=0x7f12050b;

    public static int view_line_dash_h=0x7f120519;

    public static int view_line_h=0x7f12051a;

    public static int view_line_v=0x7f12051b;

    private style() {}

  }

  public static final class styleable {
    public static int[] CircleImageView={
      0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b,
      0x7f03014c, 0x7f03014d, 0x7f03014e, 0x7f03014f
    };

    public static int CircleImageView_civ_border_color=0;

    public static int CircleImageView_civ_border_overlay=1;

    public static int CircleImageView_civ_border_width=2;

    public static int CircleImageView_civ_circle_background_color=3;

    public static int CircleImageView_civ_fill_color=4;

    public static int CircleImageView_civ_outerborder_color=5;

    public static int CircleImageView_civ_outerborder_overlay=6;

    public static int CircleImageView_civ_outerborder_width=7;

    public static int[] LengthEditText={
      0x01010160
    };

    public static int LengthEditText_android_maxLength=0;

    private styleable() {}

  }

}
