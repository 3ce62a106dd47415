package com.mivalio.libpermission;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_guide_permission_tip_flow_window = 2131427369;
        public static int activity_permission_fix = 2131427385;
        public static int activity_permission_guide = 2131427386;
        public static int float_accessibility = 2131427439;
        public static int float_permission_guide = 2131427440;
        public static int item_permission = 2131427451;
        public static int item_permission_fix = 2131427452;
        public static int layout_ignoring_battery_optimizations_mi = 2131427468;
        public static int layout_lock_screen_show_vivo = 2131427475;
        public static int layout_tip_accessibility_samsung = 2131427484;
        public static int layout_tip_accessibility_vivo = 2131427485;
        public static int layout_tip_auto_launch = 2131427486;
        public static int layout_tip_auto_launch_harmony = 2131427487;
        public static int layout_tip_auto_launch_oppo = 2131427488;
        public static int layout_tip_auto_launch_other = 2131427489;
        public static int layout_tip_auto_launch_samsung = 2131427490;
        public static int layout_tip_auto_launch_vivo = 2131427491;
        public static int layout_tip_flow_window = 2131427492;
        public static int layout_tip_notification_listener_service = 2131427493;
        public static int viewstub_background_popup_harmony = 2131427638;
    }

    public static final class id {
        private id() {
        }

        public static int checkTv = 2131230915;
        public static int cl_1 = 2131230924;
        public static int cl_2 = 2131230925;
        public static int descTv = 2131230978;
        public static int iv_app_icon = 2131231134;
        public static int iv_app_icon2 = 2131231135;
        public static int iv_arrows = 2131231136;
        public static int iv_arrows2 = 2131231137;
        public static int iv_check = 2131231140;
        public static int iv_close = 2131231142;
        public static int iv_next = 2131231157;
        public static int iv_picture = 2131231161;
        public static int iv_state = 2131231175;
        public static int iv_switch = 2131231176;
        public static int iv_switch1 = 2131231177;
        public static int iv_switch2 = 2131231178;
        public static int iv_switch3 = 2131231179;
        public static int iv_switch_lock_screen = 2131231180;
        public static int ll_content = 2131231240;
        public static int recycler1 = 2131231484;
        public static int recycler2 = 2131231485;
        public static int rv_permission = 2131231515;
        public static int space = 2131231580;
        public static int space2 = 2131231581;
        public static int space_p = 2131231582;
        public static int titleTv = 2131231672;
        public static int tv1 = 2131231708;
        public static int tv2 = 2131231709;
        public static int tv3 = 2131231710;
        public static int tv_1 = 2131231716;
        public static int tv_2 = 2131231717;
        public static int tv_3 = 2131231718;
        public static int tv_4 = 2131231719;
        public static int tv_accessibility_alert = 2131231721;
        public static int tv_accessibility_des_samsung = 2131231722;
        public static int tv_accessibility_des_vivo = 2131231723;
        public static int tv_accessibility_samsung = 2131231724;
        public static int tv_accessibility_samsung2 = 2131231725;
        public static int tv_app_name = 2131231733;
        public static int tv_app_name1 = 2131231734;
        public static int tv_app_name2 = 2131231735;
        public static int tv_app_name_mi = 2131231736;
        public static int tv_app_name_mi2 = 2131231737;
        public static int tv_app_name_vivo = 2131231738;
        public static int tv_app_version = 2131231740;
        public static int tv_app_version_harmony = 2131231741;
        public static int tv_auto_launch_title = 2131231743;
        public static int tv_auto_launch_title2 = 2131231744;
        public static int tv_auto_launch_title2_harmony = 2131231745;
        public static int tv_auto_launch_title3_harmony = 2131231746;
        public static int tv_auto_launch_title_harmony = 2131231747;
        public static int tv_auto_launch_title_oppo = 2131231748;
        public static int tv_auto_launch_title_oppo2 = 2131231749;
        public static int tv_auto_launch_title_other = 2131231750;
        public static int tv_auto_launch_title_samsung = 2131231751;
        public static int tv_auto_launch_title_vivo = 2131231752;
        public static int tv_auto_launch_title_vivo2 = 2131231753;
        public static int tv_auto_permission = 2131231754;
        public static int tv_auto_permission2 = 2131231755;
        public static int tv_confirm = 2131231765;
        public static int tv_constact_permission = 2131231766;
        public static int tv_constact_permission2 = 2131231767;
        public static int tv_content = 2131231768;
        public static int tv_content2 = 2131231770;
        public static int tv_drag = 2131231781;
        public static int tv_forbackground_permission = 2131231788;
        public static int tv_forbackground_permission2 = 2131231789;
        public static int tv_know = 2131231794;
        public static int tv_lock_screen_show_title_mi = 2131231796;
        public static int tv_lock_screen_show_title_vivo = 2131231797;
        public static int tv_notification_content = 2131231812;
        public static int tv_notification_title = 2131231814;
        public static int tv_open_permission = 2131231818;
        public static int tv_permission_name = 2131231827;
        public static int tv_permission_title = 2131231828;
        public static int tv_permission_title_accessibility = 2131231829;
        public static int tv_permission_title_auto_launch = 2131231830;
        public static int tv_permission_title_auto_launch2 = 2131231831;
        public static int tv_permission_title_auto_launch_samsung = 2131231832;
        public static int tv_permission_title_notification = 2131231833;
        public static int tv_tips = 2131231858;
        public static int tv_title = 2131231859;
        public static int v1 = 2131231901;
        public static int v2 = 2131231902;
        public static int v3 = 2131231903;
        public static int view = 2131231911;
        public static int view2 = 2131231912;
        public static int view_p = 2131231926;
        public static int viewstub_accessibility_samsung = 2131231932;
        public static int viewstub_accessibility_vivo = 2131231933;
        public static int viewstub_auto_launch = 2131231934;
        public static int viewstub_auto_launch_harmony = 2131231935;
        public static int viewstub_auto_launch_oppo = 2131231936;
        public static int viewstub_auto_launch_other = 2131231937;
        public static int viewstub_auto_launch_samsung = 2131231938;
        public static int viewstub_auto_launch_vivo = 2131231939;
        public static int viewstub_background_popup_harmony = 2131231940;
        public static int viewstub_background_popup_vivo = 2131231941;
        public static int viewstub_flow_window = 2131231944;
        public static int viewstub_ignoring_battery_optimizations_mi = 2131231945;
        public static int viewstub_lock_screen_show_vivo = 2131231946;
        public static int viewstub_notification_listener_service = 2131231947;
    }

    public static final class color {
        private color() {
        }

        public static int alpha_50_black = 2131034161;
        public static int black = 2131034188;
        public static int colorTextG4 = 2131034225;
        public static int colorTipGrey = 2131034226;
        public static int color_32b3d3 = 2131034235;
        public static int color_333333 = 2131034236;
        public static int color_3CA5FE = 2131034240;
        public static int color_66666 = 2131034244;
        public static int color_666666 = 2131034245;
        public static int color_7 = 2131034246;
        public static int color_999999 = 2131034251;
        public static int color_F7F8FA = 2131034255;
        public static int color_FFABAAA8 = 2131034257;
        public static int color_c = 2131034265;
        public static int color_f5f5f5 = 2131034269;
        public static int dividing_line_color = 2131034321;
        public static int main_color = 2131034746;
        public static int redTextColor = 2131035071;
        public static int textColor33 = 2131035092;
        public static int transparent = 2131035103;
        public static int white = 2131035142;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_gray_round_18 = 2131165321;
        public static int bg_tip_blue = 2131165329;
        public static int bg_tip_switch = 2131165330;
        public static int bg_white_round_16 = 2131165339;
        public static int ic_baseline_arrow_back_24 = 2131165367;
        public static int ic_baseline_check_24 = 2131165368;
        public static int ic_baseline_check_circle_24 = 2131165369;
        public static int selecter_dot = 2131165638;
        public static int shape_12c279_20 = 2131165646;
        public static int shape_dddddd_20r = 2131165664;
        public static int shape_main_color_20r = 2131165666;
        public static int shape_point_c = 2131165675;
        public static int shape_point_dot = 2131165676;
        public static int shape_point_white = 2131165677;
        public static int shape_white_8r = 2131165682;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int blue_switch_on = 2131623938;
        public static int ic_my_chakan_normal = 2131623954;
        public static int ic_permission_none = 2131623955;
        public static int ic_permission_own = 2131623956;
        public static int icon_close = 2131623968;
        public static int icon_close_white = 2131623969;
        public static int icon_switch_off = 2131623972;
        public static int pic_permission_set = 2131623986;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_permission = 2131886843;
        public static int Theme_permission_Activity = 2131886844;
        public static int Theme_permission_Activity_Transparent = 2131886845;
    }
}
