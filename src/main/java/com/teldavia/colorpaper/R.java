package com.teldavia.colorpaper;

public final class R {
    private R() {}

    public static final class drawable {
        public static int bg_button_fff4f4f4 = 2131165312;
        public static int img_wx_bg = 2131165459;
        public static int tab_menu_mine_selector = 2131165687;
        public static int seekbar_thumb = 2131165636;
        public static int img_splash_tit = 2131165457;
        public static int img_member_top_bg = 2131165453;
        public static int bg_wechat_login_28 = 2131165333;
        public static int shape_coupon_sub_bg_01 = 2131165661;
        public static int ic_tab_mine_nor = 2131165426;
        public static int vx_head_9 = 2131165760;
        public static int ic_mine_menu_06 = 2131165411;
        public static int ic_home_menu = 2131165392;
        public static int ic_wallpaper_camera = 2131165434;
        public static int tab_menu_tuijian_selector = 2131165688;
        public static int img_guide_order = 2131165452;
        public static int ic_mine_menu_02 = 2131165407;
        public static int vx_head_8 = 2131165759;
        public static int shape_coupon_sub_bg_02 = 2131165662;
        public static int shape_main_bottom = 2131165665;
        public static int ic_mine_menu_01 = 2131165406;
        public static int bg_seekbar = 2131165326;
        public static int bg_logo_gradient = 2131165323;
        public static int shape_album_bg_01 = 2131165651;
        public static int ic_mine_menu_arrow = 2131165412;
        public static int vx_head_10 = 2131165752;
        public static int bg_class_title = 2131165317;
        public static int shape_album_bg_02 = 2131165652;
        public static int ic_dialog_vip_menu_02 = 2131165388;
        public static int ic_vip_desc = 2131165431;
        public static int vx_head_4 = 2131165755;
        public static int bg_top_r12_white = 2131165332;
        public static int shape_wallpape_bg_default = 2131165680;
        public static int bg_color_main_25 = 2131165318;
        public static int ic_wallpaper_call = 2131165433;
        public static int icon_heart_normal = 2131165447;
        public static int img_splash_bg = 2131165456;
        public static int ic_mine_youth = 2131165413;
        public static int shape_super_member_bg = 2131165678;
        public static int ic_wechat_pay = 2131165443;
        public static int ic_dialog_vip_menu_01 = 2131165387;
        public static int ic_water_drop = 2131165442;
        public static int bg_item_describe = 2131165322;
        public static int shape_album_bg_03 = 2131165653;
        public static int ic_launcher = 2131165395;
        public static int ic_dialog_vip_close = 2131165386;
        public static int shape_member_info_nor_bg = 2131165667;
        public static int ic_mine_menu_04 = 2131165409;
        public static int ic_music = 2131165418;
        public static int selecter_dot = 2131165638;
        public static int shape_member_type_01_bg_nor = 2131165669;
        public static int progress_drawable = 2131165534;
        public static int ic_wallpaper_type_04 = 2131165441;
        public static int icon_wechat = 2131165449;
        public static int vx_head_2 = 2131165753;
        public static int ic_circle_selected = 2131165381;
        public static int selector_circle_box = 2131165640;
        public static int ic_wallpaper_download = 2131165436;
        public static int img_video_unlock_bg = 2131165458;
        public static int ic_tab_home_sel = 2131165425;
        public static int vx_head_7 = 2131165758;
        public static int ic_top_gray_back = 2131165429;
        public static int shape_b4b4b4 = 2131165654;
        public static int img_btn_blue = 2131165451;
        public static int ic_close = 2131165385;
        public static int shape_btn_open_look_video = 2131165655;
        public static int icon_heart_selected = 2131165448;
        public static int btn_open_vip = 2131165347;
        public static int ic_wallpaper_share = 2131165437;
        public static int bg_fffffaf9_r13 = 2131165319;
        public static int vx_head_3 = 2131165754;
        public static int back = 2131165308;
        public static int bg_wechat_login_bottom = 2131165334;
        public static int btn_qq_bg = 2131165348;
        public static int btn_wx_bg = 2131165353;
        public static int ic_alipay = 2131165363;
        public static int ic_back = 2131165365;
        public static int ic_back_vip_v = 2131165366;
        public static int ic_circle = 2131165379;
        public static int ic_circle_nor = 2131165380;
        public static int ic_dialog_vip_menu_03 = 2131165389;
        public static int ic_dialog_vip_menu_04 = 2131165390;
        public static int ic_launcher_background = 2131165396;
        public static int ic_left_white_back = 2131165397;
        public static int ic_menu_fun_01 = 2131165402;
        public static int ic_menu_fun_02 = 2131165403;
        public static int ic_menu_fun_03 = 2131165404;
        public static int ic_menu_fun_04 = 2131165405;
        public static int ic_mine_menu_03 = 2131165408;
        public static int ic_mine_menu_05 = 2131165410;
        public static int ic_notification_music = 2131165419;
        public static int ic_switch_nor = 2131165422;
        public static int ic_switch_sel = 2131165423;
        public static int ic_tab_home_nor = 2131165424;
        public static int ic_tab_mine_sel = 2131165427;
        public static int ic_tab_tuijian = 2131165428;
        public static int ic_unlock_close = 2131165430;
        public static int ic_wallpape_vip_tag = 2131165432;
        public static int ic_wallpaper_charge = 2131165435;
        public static int ic_wallpaper_type_01 = 2131165438;
        public static int ic_wallpaper_type_02 = 2131165439;
        public static int ic_wallpaper_type_03 = 2131165440;
        public static int ic_youth_menu_01 = 2131165444;
        public static int ic_youth_menu_02 = 2131165445;
        public static int ic_youth_menu_03 = 2131165446;
        public static int img_back_vip_bg = 2131165450;
        public static int img_member_top_tit = 2131165454;
        public static int img_qq_bg = 2131165455;
        public static int seekbar_progress_drawable = 2131165635;
        public static int shape_btn_open_vip = 2131165656;
        public static int shape_btn_open_vip_nor_bg = 2131165657;
        public static int shape_btn_open_vip_sel_bg = 2131165658;
        public static int shape_btn_pay_bg = 2131165659;
        public static int shape_common_top_bg = 2131165660;
        public static int shape_member_info_sel_bg = 2131165668;
        public static int shape_member_type_01_bg_sel = 2131165670;
        public static int shape_member_type_bg_nor = 2131165671;
        public static int shape_member_type_bg_sel = 2131165672;
        public static int shape_thumb = 2131165679;
        public static int tab_menu_home_selector = 2131165686;
        public static int text_color_main_tab = 2131165690;
        public static int vx_head_1 = 2131165751;
        public static int vx_head_5 = 2131165756;
        public static int vx_head_6 = 2131165757;

        private drawable() {}
    }

    public static final class layout {
        public static int layout_item_vx_small = 2131427470;
        public static int activity_feedback_my = 2131427368;
        public static int activity_skin_detail = 2131427391;
        public static int common_header_layout = 2131427405;
        public static int dialog_set_wallpaper = 2131427432;
        public static int layout_dialog_btn_lr = 2131427464;
        public static int activity_guide_user_order = 2131427370;
        public static int activity_wallpaper_all_type = 2131427397;
        public static int dialog_user_logout = 2131427436;
        public static int fragment_mine = 2131427446;
        public static int item_wallpaper_children_type = 2131427456;
        public static int activity_translation = 2131427393;
        public static int float_permission_guide = 2131427440;
        public static int layout_item_vx = 2131427469;
        public static int notification_music = 2131427555;
        public static int fragment_main_skin = 2131427445;
        public static int dialog_user_logoff = 2131427435;
        public static int layout_common_list = 2131427462;
        public static int dialog_sign_protocol = 2131427433;
        public static int float_skin = 2131427441;
        public static int dialog_video_unlock = 2131427437;
        public static int dialog_youth_layout = 2131427438;
        public static int item_wallpaper_detail_listview = 2131427457;
        public static int dialog_edit_password = 2131427429;
        public static int dialog_rule = 2131427431;
        public static int layout_dialog_btn_tb = 2131427465;
        public static int srl_classics_footer = 2131427615;
        public static int activity_wallpaper_details_listview = 2131427398;
        public static int popup_login = 2131427579;
        public static int activity_main = 2131427379;
        public static int item_wallpaper_type = 2131427458;
        public static int activity_account_manage = 2131427357;
        public static int fragment_main_home = 2131427444;
        public static int activity_member_details = 2131427380;
        public static int activity_splash = 2131427392;
        public static int activity_album_wallpaper_listview = 2131427358;
        public static int activity_download_wallpaper_listview = 2131427366;
        public static int activity_login = 2131427374;
        public static int activity_my_like_wallpaper = 2131427384;
        public static int activity_type_wallpaper_listview = 2131427394;
        public static int activity_wallpager_detail = 2131427396;
        public static int dialog_back_vip = 2131427426;
        public static int dialog_common_confirm = 2131427428;
        public static int dialog_omnipotent = 2131427430;
        public static int fragment_home_wallpager_listview = 2131427442;
        public static int item_album_listview = 2131427448;
        public static int item_home_wallpaper_listview = 2131427449;
        public static int layout_cover_image = 2131427463;
        public static int layout_home_wallpaper_no_empty = 2131427467;
        public static int layout_item_vx_small_title = 2131427471;

        private layout() {}
    }

    public static final class raw {
        public static int video_guide_order = 2131755009;

        private raw() {}
    }

    public static final class xml {
        public static int accessibility_config = 2132017152;
        public static int accessibility_service_config = 2132017153;
        public static int backup_rules = 2132017154;
        public static int data_extraction_rules = 2132017156;
        public static int file_paths_public = 2132017159;
        public static int network_security_config = 2132017161;
        public static int ps_file_paths = 2132017163;
        public static int setting_layout = 2132017165;

        private xml() {}
    }

    public static final class integer {
        public static int qmui_anim_duration = 2131296322;

        private integer() {}
    }

    public static final class color {
        public static int textColor33 = 2131035092;
        public static int color_A95E20 = 2131034253;
        public static int color_70F3F6 = 2131034247;
        public static int color_B97136 = 2131034254;
        public static int color_363636 = 2131034238;
        public static int color_F7FAFF = 2131034256;
        public static int color_010101 = 2131034228;
        public static int black = 2131034188;
        public static int teal_700 = 2131035091;
        public static int colorAccent = 2131034216;
        public static int teal_200 = 2131035090;
        public static int color_333333 = 2131034236;
        public static int app_bg = 2131034183;
        public static int white = 2131035142;
        public static int color_0D26CE = 2131034229;
        public static int purple_500 = 2131035025;
        public static int color_album_tit_3 = 2131034260;
        public static int purple_700 = 2131035026;
        public static int color_album_tit_1 = 2131034258;
        public static int transparent = 2131035103;
        public static int purple_200 = 2131035024;
        public static int color_text_content = 2131034275;
        public static int color_3D3D3D = 2131034241;
        public static int color_939599 = 2131034249;
        public static int color_353640 = 2131034237;
        public static int color_80000000 = 2131034248;
        public static int color_999999 = 2131034251;
        public static int color_303133 = 2131034234;
        public static int color_A5F7F7F7 = 2131034252;
        public static int color_album_tit_2 = 2131034259;

        private color() {}
    }

    public static final class anim {
        public static int slide_out_left = 2130772107;
        public static int slide_in_right = 2130772106;
        public static int slide_out_right = 2130772108;
        public static int slide_in_left = 2130772105;

        private anim() {}
    }

    public static final class mipmap {
        public static int bg_btn_rule = 2131623937;
        public static int ic_tab_exam_s = 2131623962;
        public static int ic_tab_exam_u = 2131623963;
        public static int ic_tab_mine_s = 2131623964;
        public static int ic_arrow_right = 2131623944;
        public static int ic_dialog_close = 2131623951;
        public static int ic_tab_mine_u = 2131623965;
        public static int img_bg_mine = 2131623973;
        public static int img_open_order = 2131623980;
        public static int img_rule = 2131623981;

        private mipmap() {}
    }

    public static final class style {
        public static int default_animation = 2131887350;
        public static int TabLayoutStyle = 2131886606;
        public static int mine_menu_tit = 2131887363;
        public static int TabTextAppearance = 2131886607;
        public static int Animation_Design_BottomSheetDialog = 2131886092;
        public static int AppTheme = 2131886100;
        public static int AppTheme_AppBarOverlay = 2131886101;
        public static int BaseDialog = 2131886383;
        public static int Dialog = 2131886397;
        public static int Theme_App = 2131886735;
        public static int Theme_App_Activity = 2131886736;
        public static int Theme_App_Activity_Splash = 2131886737;
        public static int Theme_App_Activity_Transparent = 2131886738;
        public static int layout_line = 2131887359;
        public static int layout_wrap = 2131887360;
        public static int mine_menu_arrow = 2131887361;
        public static int mine_menu_icon = 2131887362;

        private style() {}
    }

    public static final class attr {
        public static int center_text = 2130903322;
        public static int center_textcolor = 2130903323;
        public static int color1 = 2130903404;
        public static int color2 = 2130903405;
        public static int duration = 2130903578;
        public static int gap = 2130903700;
        public static int head_back = 2130903712;
        public static int left_image = 2130903915;
        public static int ltrScale = 2130903947;
        public static int mhPrimaryColor = 2130904012;
        public static int mhScrollableWhenRefreshing = 2130904013;
        public static int mhShadowColor = 2130904014;
        public static int mhShadowRadius = 2130904015;
        public static int mhShowBezierWave = 2130904016;
        public static int mixColor = 2130904022;
        public static int pauseDuration = 2130904125;
        public static int radius1 = 2130904597;
        public static int radius2 = 2130904598;
        public static int right_image = 2130904617;
        public static int right_text = 2130904618;
        public static int rtlScale = 2130904644;
        public static int scaleEndFraction = 2130904646;
        public static int scaleStartFraction = 2130904648;
        public static int srlAccentColor = 2130904716;
        public static int srlClassicsSpinnerStyle = 2130904717;
        public static int srlDrawableArrow = 2130904721;
        public static int srlDrawableArrowSize = 2130904722;
        public static int srlDrawableMarginRight = 2130904723;
        public static int srlDrawableProgress = 2130904724;
        public static int srlDrawableProgressSize = 2130904725;
        public static int srlDrawableSize = 2130904726;
        public static int srlFinishDuration = 2130904746;
        public static int srlPrimaryColor = 2130904759;
        public static int srlScrollableWhenRefreshing = 2130904761;
        public static int srlShadowColor = 2130904762;
        public static int srlShadowRadius = 2130904763;
        public static int srlShowBezierWave = 2130904764;
        public static int srlTextFailed = 2130904766;
        public static int srlTextFinish = 2130904767;
        public static int srlTextLoading = 2130904768;
        public static int srlTextNothing = 2130904769;
        public static int srlTextPulling = 2130904770;
        public static int srlTextRefreshing = 2130904771;
        public static int srlTextRelease = 2130904772;
        public static int srlTextSizeTitle = 2130904775;
        public static int vx_content = 2130905087;
        public static int vx_head = 2130905088;
        public static int vx_name = 2130905089;
        public static int vx_time = 2130905090;

        private attr() {}
    }

    public static final class string {
        public static int app_name = 2131820597;
        public static int readme = 2131820878;
        public static int cd_like_icon = 2131820619;
        public static int accessbility_desc = 2131820572;
        public static int srl_footer_release = 2131820895;
        public static int srl_footer_finish = 2131820890;
        public static int srl_footer_failed = 2131820889;
        public static int srl_footer_loading = 2131820891;
        public static int account_manage_tit_2 = 2131820574;
        public static int account_manage_tit_1 = 2131820573;
        public static int menu_title_08 = 2131820716;
        public static int srl_footer_nothing = 2131820892;
        public static int menu_title_07 = 2131820715;
        public static int menu_title_06 = 2131820714;
        public static int srl_footer_refreshing = 2131820894;
        public static int menu_title_05 = 2131820713;
        public static int srl_footer_pulling = 2131820893;
        public static int menu_title_01 = 2131820709;
        public static int menu_title_02 = 2131820710;
        public static int menu_title_03 = 2131820711;
        public static int menu_title_04 = 2131820712;

        private string() {}
    }

    public static final class id {
        public static int bg_img = 2131230862;
        public static int tv_notification_song_name = 2131231813;
        public static int btn_cancel = 2131230878;
        public static int tv_type_name = 2131231861;
        public static int tv_pay = 2131231824;
        public static int agreementCombineTv = 2131230830;
        public static int currentShowDialog = 2131230959;
        public static int edit_password = 2131231012;
        public static int rl_lock_bg = 2131231500;
        public static int okTv = 2131231377;
        public static int iv_dialog_close = 2131231146;
        public static int tv_vip_title = 2131231866;
        public static int lil_webview = 2131231220;
        public static int tipsTv = 2131231662;
        public static int dialog_space = 2131230988;
        public static int ll_account = 2131231234;
        public static int titleRightView = 2131231671;
        public static int srl_classics_progress = 2131231597;
        public static int iv_top_img = 2131231184;
        public static int progress = 2131231415;
        public static int iv_skin_type_bg = 2131231174;
        public static int tv_tips = 2131231858;
        public static int tv_time = 2131231857;
        public static int fl_video = 2131231055;
        public static int tv_content = 2131231768;
        public static int oldTriggerPageName = 2131231378;
        public static int rb_left = 2131231477;
        public static int tv_member_type_3 = 2131231805;
        public static int messageTv = 2131231313;
        public static int iv_wallpaper = 2131231188;
        public static int ll_dialog_message = 2131231241;
        public static int dialogBtn1 = 2131230984;
        public static int iv_headPicture = 2131231150;
        public static int iv_logo = 2131231153;
        public static int tv_member_privacy = 2131231802;
        public static int tv_notification_type = 2131231815;
        public static int ll_privacy = 2131231249;
        public static int cv_headPicture = 2131230965;
        public static int tag_label = 2131231627;
        public static int tv_member_type_2 = 2131231804;
        public static int titleCenterView = 2131231666;
        public static int tv_drag = 2131231781;
        public static int viewEmpty = 2131231914;
        public static int tv_progress = 2131231838;
        public static int currentPageDialogs = 2131230957;
        public static int btn_notification_close = 2131230884;
        public static int v1 = 2131231901;
        public static int v2 = 2131231902;
        public static int v3 = 2131231903;
        public static int v4 = 2131231904;
        public static int ll_protocol = 2131231250;
        public static int cl_bg = 2131230927;
        public static int tv_msg = 2131231808;
        public static int fl = 2131231050;
        public static int splash_container = 2131231585;
        public static int dialogBtn3 = 2131230986;
        public static int ll_web = 2131231255;
        public static int loginTv = 2131231264;
        public static int iv_vip_tag = 2131231186;
        public static int tv_dailyAmountMoney_02 = 2131231776;
        public static int tabLayout = 2131231621;
        public static int tv_original_price_02 = 2131231821;
        public static int tv_name = 2131231809;
        public static int tv_member_type_1 = 2131231803;
        public static int ll_logoff = 2131231244;
        public static int iv_payorder = 2131231159;
        public static int mainViewPager = 2131231281;
        public static int tv_vip_sub_title = 2131231865;
        public static int cv_web = 2131230966;
        public static int ruleCheckBox = 2131231514;
        public static int iv_right_img = 2131231166;
        public static int cb_protocol = 2131230903;
        public static int tv_symbol_03 = 2131231855;
        public static int ll_member_price = 2131231246;
        public static int ll_agreement = 2131231235;
        public static int iv_thumb = 2131231183;
        public static int layout_vip_sel = 2131231213;
        public static int tv_show_time = 2131231851;
        public static int ll = 2131231229;
        public static int iv = 2131231123;
        public static int layout_vip_nor = 2131231212;
        public static int rb_right = 2131231479;
        public static int cb_vx_skin = 2131230906;
        public static int tv_symbol_02 = 2131231854;
        public static int header_layout = 2131231086;
        public static int layout_wechat = 2131231214;
        public static int radioBtnHome = 2131231470;
        public static int radioBtnMine = 2131231471;
        public static int tv_day_price = 2131231779;
        public static int relative_root = 2131231489;
        public static int tv_message = 2131231807;
        public static int ll_collect = 2131231239;
        public static int iv_set_sel_03 = 2131231169;
        public static int ll_download = 2131231242;
        public static int recyclerAlbum = 2131231486;
        public static int iv_close = 2131231142;
        public static int ll_feedback = 2131231243;
        public static int btn_set = 2131230886;
        public static int tv_show_date = 2131231846;
        public static int iv_open_order = 2131231158;
        public static int layout_member_03 = 2131231209;
        public static int recyclerView = 2131231487;
        public static int radioGroup = 2131231473;
        public static int fl_container = 2131231054;
        public static int tv_price_03 = 2131231836;
        public static int guideline2 = 2131231085;
        public static int viewPager = 2131231915;
        public static int video_container = 2131231909;
        public static int srl_classics_arrow = 2131231595;
        public static int childrenRecyclerView = 2131230919;
        public static int rb_bottom = 2131231475;
        public static int cl_wallpaper_detail = 2131230929;
        public static int cl_base = 2131230926;
        public static int tv_cancel = 2131231758;
        public static int ll_youth = 2131231256;
        public static int iv_close_bg = 2131231143;
        public static int layoutRadioGroup = 2131231204;
        public static int image = 2131231103;
        public static int seekBar = 2131231556;
        public static int header_layout_right = 2131231087;
        public static int iv_face = 2131231149;
        public static int view = 2131231911;
        public static int tv_alpha = 2131231730;
        public static int iv_bottom_img = 2131231139;
        public static int ll_set_02 = 2131231252;
        public static int dialogBtn2 = 2131230985;
        public static int ll_content = 2131231240;
        public static int ll_set_01 = 2131231251;
        public static int progressBar = 2131231416;
        public static int layout_alipay = 2131231205;
        public static int tv_open_vip = 2131231819;
        public static int linearRightView = 2131231225;
        public static int mRecyclerView = 2131231275;
        public static int tv_rule = 2131231842;
        public static int smartRefreshLayout = 2131231572;
        public static int tv_equity_tit = 2131231784;
        public static int viewstub_btn_tb = 2131231943;
        public static int btn_set_wallpaper = 2131230887;
        public static int btn_submit_feedback = 2131230888;
        public static int tv_title = 2131231859;
        public static int cb_voice = 2131230905;
        public static int root = 2131231504;
        public static int srl_classics_title = 2131231598;
        public static int cb_qq_skin = 2131230904;
        public static int titleLy = 2131231670;
        public static int llLogin = 2131231232;
        public static int radioBtnRecommend = 2131231472;
        public static int tv_ok = 2131231816;
        public static int layout_member_02 = 2131231208;
        public static int ll_btn = 2131231237;
        public static int tv_look_video = 2131231800;
        public static int layout_member_01 = 2131231207;
        public static int tv_show_name = 2131231849;
        public static int back = 2131230852;
        public static int iv_back = 2131231138;
        public static int tv_show_progress = 2131231850;
        public static int tv_original_price_01 = 2131231820;
        public static int tv_btn_vip = 2131231757;
        public static int iv_skin = 2131231172;
        public static int tv_dailyAmountMoney_03 = 2131231777;
        public static int iv_set_sel_01 = 2131231167;
        public static int iv_set_sel_02 = 2131231168;
        public static int rb_top = 2131231480;
        public static int iv_menu = 2131231155;
        public static int adContainer = 2131230826;
        public static int btn_close = 2131230879;
        public static int btn_right_text = 2131230885;
        public static int btn_sure = 2131230889;
        public static int cb_agreement = 2131230901;
        public static int cl_root = 2131230928;
        public static int contentLayout = 2131230944;
        public static int currentPageDialogsData = 2131230958;
        public static int etn_feedback = 2131231032;
        public static int etn_phone = 2131231033;
        public static int iv_alipay_status = 2131231133;
        public static int iv_download = 2131231148;
        public static int iv_left_img = 2131231151;
        public static int iv_member_tit = 2131231154;
        public static int iv_music = 2131231156;
        public static int iv_share = 2131231171;
        public static int iv_skin_bg = 2131231173;
        public static int iv_switch_type = 2131231181;
        public static int iv_video_like_num = 2131231185;
        public static int iv_vx_skin = 2131231187;
        public static int iv_wallpaper_type = 2131231189;
        public static int iv_wechat_status = 2131231190;
        public static int iv_youth_status = 2131231191;
        public static int ll_about = 2131231233;
        public static int ll_back_vip_menu = 2131231236;
        public static int ll_logout = 2131231245;
        public static int ll_set_03 = 2131231253;
        public static int mSmartRefreshLayout = 2131231278;
        public static int rl_account = 2131231497;
        public static int rl_login = 2131231501;
        public static int titleLeftView = 2131231669;
        public static int titleTv = 2131231672;
        public static int tv_children_type_name = 2131231761;
        public static int tv_dailyAmountMoney_01 = 2131231775;
        public static int tv_member_type_name = 2131231806;
        public static int tv_open = 2131231817;
        public static int tv_original_price_03 = 2131231822;
        public static int tv_price_02 = 2131231835;
        public static int tv_show_desc = 2131231847;
        public static int tv_show_message = 2131231848;
        public static int tv_show_weekday = 2131231852;
        public static int viewstub_btn_lr = 2131231942;

        private id() {}
    }

    public static final class styleable {
        public static int ClassicsFooter_srlAccentColor;
        public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;
        public static int ClassicsFooter_srlDrawableArrow = 2;
        public static int ClassicsFooter_srlDrawableArrowSize = 3;
        public static int ClassicsFooter_srlDrawableMarginRight = 4;
        public static int ClassicsFooter_srlDrawableProgress = 5;
        public static int ClassicsFooter_srlDrawableProgressSize = 6;
        public static int ClassicsFooter_srlDrawableSize = 7;
        public static int ClassicsFooter_srlFinishDuration = 8;
        public static int ClassicsFooter_srlPrimaryColor = 9;
        public static int ClassicsFooter_srlTextFailed = 10;
        public static int ClassicsFooter_srlTextFinish = 11;
        public static int ClassicsFooter_srlTextLoading = 12;
        public static int ClassicsFooter_srlTextNothing = 13;
        public static int ClassicsFooter_srlTextPulling = 14;
        public static int ClassicsFooter_srlTextRefreshing = 15;
        public static int ClassicsFooter_srlTextRelease = 16;
        public static int ClassicsFooter_srlTextSizeTitle = 17;
        public static int DYLoadingView_color1;
        public static int DYLoadingView_color2 = 1;
        public static int DYLoadingView_duration = 2;
        public static int DYLoadingView_gap = 3;
        public static int DYLoadingView_ltrScale = 4;
        public static int DYLoadingView_mixColor = 5;
        public static int DYLoadingView_pauseDuration = 6;
        public static int DYLoadingView_radius1 = 7;
        public static int DYLoadingView_radius2 = 8;
        public static int DYLoadingView_rtlScale = 9;
        public static int DYLoadingView_scaleEndFraction = 10;
        public static int DYLoadingView_scaleStartFraction = 11;
        public static int HeaderLayout_center_text;
        public static int HeaderLayout_center_textcolor = 1;
        public static int HeaderLayout_head_back = 2;
        public static int HeaderLayout_left_image = 3;
        public static int HeaderLayout_right_image = 4;
        public static int HeaderLayout_right_text = 5;
        public static int MaterialHeader_mhPrimaryColor;
        public static int MaterialHeader_mhScrollableWhenRefreshing = 1;
        public static int MaterialHeader_mhShadowColor = 2;
        public static int MaterialHeader_mhShadowRadius = 3;
        public static int MaterialHeader_mhShowBezierWave = 4;
        public static int MaterialHeader_srlPrimaryColor = 5;
        public static int MaterialHeader_srlScrollableWhenRefreshing = 6;
        public static int MaterialHeader_srlShadowColor = 7;
        public static int MaterialHeader_srlShadowRadius = 8;
        public static int MaterialHeader_srlShowBezierWave = 9;
        public static int VxItemView_vx_content;
        public static int VxItemView_vx_head = 1;
        public static int VxItemView_vx_name = 2;
        public static int VxItemView_vx_time = 3;
        public static int[] ClassicsFooter = {2130904716, 2130904717, 2130904721, 2130904722, 2130904723, 2130904724,
                2130904725, 2130904726, 2130904746, 2130904759, 2130904766, 2130904767, 2130904768, 2130904769,
                2130904770, 2130904771, 2130904772, 2130904775};
        public static int[] DYLoadingView = {2130903404, 2130903405, 2130903578, 2130903700, 2130903947, 2130904022,
                2130904125, 2130904597, 2130904598, 2130904644, 2130904646, 2130904648};
        public static int[] HeaderLayout = {2130903322, 2130903323, 2130903712, 2130903915, 2130904617, 2130904618};
        public static int[] MaterialHeader = {2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904759,
                2130904761, 2130904762, 2130904763, 2130904764};
        public static int[] VxItemView = {2130905087, 2130905088, 2130905089, 2130905090};

        private styleable() {}
    }
}
