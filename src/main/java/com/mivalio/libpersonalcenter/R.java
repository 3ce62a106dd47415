package com.mivalio.libpersonalcenter;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int updataAPPBarHeight = 2130905064;
        public static int updataAPPMax = 2130905065;
        public static int updataAPPPrefix = 2130905066;
        public static int updataAPPProgress = 2130905067;
        public static int updataAPPReachedBarColor = 2130905068;
        public static int updataAPPSuffix = 2130905069;
        public static int updataAPPTextColor = 2130905070;
        public static int updataAPPTextVisibility = 2130905071;
        public static int updataAPPUnreachedBarColor = 2130905072;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131034188;
        public static int colorRed2 = 2131034224;
        public static int colorTextG4 = 2131034225;
        public static int colorTipGrey = 2131034226;
        public static int color_32b3d3 = 2131034235;
        public static int color_333333 = 2131034236;
        public static int color_3CA5FE = 2131034240;
        public static int color_7 = 2131034246;
        public static int color_999999 = 2131034251;
        public static int color_F7F8FA = 2131034255;
        public static int color_f5f5f5 = 2131034269;
        public static int dividing_line_color = 2131034321;
        public static int record_progress = 2131035070;
        public static int textColor33 = 2131035092;
        public static int textColorHint = 2131035095;
        public static int transparent = 2131035103;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_bind_phone = 2131165310;
        public static int bg_splash = 2131165328;
        public static int bg_white_15 = 2131165335;
        public static int bg_white_6dp = 2131165337;
        public static int bg_white_round_4 = 2131165340;
        public static int blue_solid_6 = 2131165342;
        public static int color_cursor_white = 2131165354;
        public static int dot_red = 2131165361;
        public static int gray_stroke_9 = 2131165362;
        public static int shape_3ca5fe_25 = 2131165647;
        public static int shape_3ca5fe_tran_24 = 2131165648;
        public static int shape_5d529b_12 = 2131165649;
        public static int shape_97_tran_16 = 2131165650;
        public static int shape_d0_25 = 2131165663;
        public static int shape_white = 2131165681;
    }

    public static final class id {
        private id() {
        }

        public static int back = 2131230852;
        public static int banben = 2131230853;
        public static int btn_logout = 2131230882;
        public static int btn_no_logout = 2131230883;
        public static int btn_submit_feedback = 2131230888;
        public static int btn_sure_logout_account = 2131230890;
        public static int btn_update = 2131230891;
        public static int card_sure_logout = 2131230898;
        public static int cardview = 2131230899;
        public static int cb_agreement = 2131230901;
        public static int cl = 2131230923;
        public static int codelogin = 2131230936;
        public static int et_code = 2131231028;
        public static int et_nickname = 2131231029;
        public static int et_phone = 2131231030;
        public static int etn_code = 2131231031;
        public static int etn_feedback = 2131231032;
        public static int group_code = 2131231072;
        public static int iv = 2131231123;
        public static int iv_1 = 2131231130;
        public static int iv_2 = 2131231131;
        public static int iv_click_change_avatar = 2131231141;
        public static int iv_close = 2131231142;
        public static int iv_direction = 2131231147;
        public static int iv_logo = 2131231153;
        public static int iv_set_success = 2131231170;
        public static int ll_btn = 2131231237;
        public static int ll_code = 2131231238;
        public static int ll_phone = 2131231247;
        public static int loginTv = 2131231264;
        public static int mRichView = 2131231276;
        public static int progress = 2131231415;
        public static int questionTv = 2131231466;
        public static int question_rv = 2131231467;
        public static int rb_female = 2131231476;
        public static int rb_male = 2131231478;
        public static int rg_sex = 2131231491;
        public static int rl_cancle = 2131231498;
        public static int rl_ok = 2131231502;
        public static int rv_picture = 2131231516;
        public static int sdv_head_img = 2131231530;
        public static int text_phone = 2131231649;
        public static int tv_about = 2131231720;
        public static int tv_ad_management = 2131231726;
        public static int tv_age = 2131231728;
        public static int tv_age_text = 2131231729;
        public static int tv_btn = 2131231756;
        public static int tv_cancel = 2131231758;
        public static int tv_cancellation = 2131231759;
        public static int tv_change_phone = 2131231760;
        public static int tv_clear_cache = 2131231762;
        public static int tv_click_change_avatar = 2131231763;
        public static int tv_code = 2131231764;
        public static int tv_content = 2131231768;
        public static int tv_custom_question = 2131231774;
        public static int tv_find = 2131231785;
        public static int tv_getCode = 2131231790;
        public static int tv_hint = 2131231792;
        public static int tv_id = 2131231793;
        public static int tv_know = 2131231794;
        public static int tv_login_code = 2131231798;
        public static int tv_logout_account = 2131231799;
        public static int tv_msg = 2131231808;
        public static int tv_new_phone = 2131231810;
        public static int tv_nickname = 2131231811;
        public static int tv_ok = 2131231816;
        public static int tv_permission_fix = 2131231826;
        public static int tv_picture = 2131231834;
        public static int tv_problem = 2131231837;
        public static int tv_question_name = 2131231840;
        public static int tv_recommend_management = 2131231841;
        public static int tv_service = 2131231844;
        public static int tv_sex = 2131231845;
        public static int tv_time = 2131231857;
        public static int tv_title = 2131231859;
        public static int tv_update_introduce = 2131231862;
        public static int tv_user_id = 2131231863;
        public static int tv_version_code = 2131231864;
        public static int view = 2131231911;
        public static int view_line = 2131231917;
        public static int view_line_h = 2131231918;
        public static int view_line_h1 = 2131231919;
        public static int view_line_h2 = 2131231920;
        public static int view_line_h3 = 2131231921;
        public static int view_line_h4 = 2131231922;
        public static int view_line_id = 2131231923;

        public static int aboutus = 2131230764;
        public static int agreementCombineTv = 2131230830;

        public static int clearCacheFl = 2131230930;
        public static int copyrightNoticeFl = 2131230953;
        public static int floatSwitch = 2131231057;
        public static int icpInformationFl = 2131231098;
        public static int icpTv = 2131231099;
        public static int phoneTv = 2131231405;
        public static int phone_num = 2131231406;
        public static int primacyPolicyFl = 2131231412;
        public static int privacyManagementTv = 2131231413;
        public static int service_phone = 2131231561;
        public static int updateVersionFl = 2131231898;
        public static int userPolicyFl = 2131231900;
        public static int v_message_dot = 2131231906;

        public static int mCountTv = 2131231267;
        public static int mEditEt = 2131231269;
        public static int mInputContainerCl = 2131231270;
        public static int mMessageListRv = 2131231271;
        public static int mSmartRefreshLayout = 2131231278;

        public static int bgIv = 2131230861;
        public static int mCameraIv = 2131231266;
        public static int mRootView = 2131231277;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_about_us = 2131427356;
        public static int activity_change_phone = 2131427360;
        public static int activity_custom_question = 2131427363;
        public static int activity_customer_service_center = 2131427364;
        public static int activity_feedback = 2131427367;
        public static int activity_help_center = 2131427372;
        public static int activity_login_code = 2131427375;
        public static int activity_login_one_key = 2131427376;
        public static int activity_logout_account = 2131427377;
        public static int activity_logout_account_code = 2131427378;
        public static int activity_message = 2131427381;
        public static int activity_message_detail = 2131427382;
        public static int activity_privacy_management = 2131427387;
        public static int activity_privacy_management_set = 2131427388;
        public static int activity_userinfo = 2131427395;
        public static int item_message = 2131427450;
        public static int item_publish_image = 2131427453;
        public static int item_quest_list = 2131427454;
        public static int pop_tip2login = 2131427573;
        public static int popup_bind_phone = 2131427574;
        public static int popup_edit_input = 2131427575;
        public static int popup_feedback_success = 2131427576;
        public static int popup_find_phone = 2131427577;
        public static int popup_logout_account = 2131427580;
        public static int popup_quite_login = 2131427581;
        public static int popup_update_version = 2131427582;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_bangzhuzhongxin_chakan_normal = 2131623946;
        public static int ic_denglu_duihao_normal = 2131623949;
        public static int ic_denglu_duihao_selected = 2131623950;
        public static int ic_img_default = 2131623952;
        public static int ic_my_chakan_normal = 2131623954;
        public static int ic_personal_center_gengduo_normal = 2131623957;
        public static int ic_personalcenter_xiangji_normal = 2131623958;
        public static int ic_tanchuang_guanbi_normal = 2131623966;
        public static int ic_wentifankui_shangchuantupian_normal = 2131623967;
        public static int icon_message = 2131623971;
        public static int img_cancel_update = 2131623975;
        public static int update_bg = 2131623992;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_personal = 2131886846;
        public static int Theme_personal_Activity = 2131886847;
        public static int Theme_personal_Activity_Transparent = 2131886848;
        public static int editTextLine = 2131887355;
        public static int whiteTextView14 = 2131887388;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] UpdataAPPProgressBar =
                {2130905064, 2130905065, 2130905066, 2130905067, 2130905068, 2130905069, 2130905070, 2130905071, 2130905072};
        public static int UpdataAPPProgressBar_updataAPPBarHeight = 0;
        public static int UpdataAPPProgressBar_updataAPPMax = 1;
        public static int UpdataAPPProgressBar_updataAPPPrefix = 2;
        public static int UpdataAPPProgressBar_updataAPPProgress = 3;
        public static int UpdataAPPProgressBar_updataAPPReachedBarColor = 4;
        public static int UpdataAPPProgressBar_updataAPPSuffix = 5;
        public static int UpdataAPPProgressBar_updataAPPTextColor = 6;
        public static int UpdataAPPProgressBar_updataAPPTextVisibility = 7;
        public static int UpdataAPPProgressBar_updataAPPUnreachedBarColor = 8;
    }
}
