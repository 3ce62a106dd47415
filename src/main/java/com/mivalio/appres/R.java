package com.mivalio.appres;

public final class R {
    private R() {}
    public static final class color {
        public static int black=0x7f05004c;
        public static int color_1a000000=0x7f050076;
        public static int color_292c3b=0x7f050079;
        public static int color_606166=0x7f050082;
        public static int color_66=0x7f050083;
        public static int color_939599=0x7f050089;
        public static int color_99=0x7f05008a;
        public static int color_b0b0b0=0x7f050095;
        public static int color_bebebe=0x7f050096;
        public static int color_button_gray=0x7f050097;
        public static int color_button_normal=0x7f050098;
        public static int color_dd=0x7f05009a;
        public static int color_divider=0x7f05009b;
        public static int color_ee=0x7f05009c;
        public static int color_f79451=0x7f05009e;
        public static int color_f7faff=0x7f05009f;
        public static int color_ff3c40=0x7f0500a0;
        public static int color_main=0x7f0500a1;
        public static int color_text_button_normal=0x7f0500a2;
        public static int purple_200=0x7f050390;
        public static int purple_500=0x7f050391;
        public static int purple_700=0x7f050392;
        public static int teal_200=0x7f0503d2;
        public static int teal_700=0x7f0503d3;
        public static int transparent=0x7f0503df;
        public static int white=0x7f050406;
        private color() {}
    }
    public static final class drawable {
        public static int bg_button_gray=0x7f070081;
        public static int bg_button_normal=0x7f070082;
        public static int bg_button_normal_border=0x7f070083;
        public static int bg_button_normal_selector=0x7f070084;
        public static int selector_checkbox_box=0x7f0701c7;
        public static int selector_switch=0x7f0701ca;
        public static int selector_switch_bg=0x7f0701cb;
        public static int switch_bg_normal=0x7f0701f4;
        public static int switch_bg_selected=0x7f0701f5;
        private drawable() {}
    }
    public static final class mipmap {
        public static int ic_box=0x7f0e000b;
        public static int ic_box_selected=0x7f0e000c;
        public static int ic_launcher=0x7f0e0011;
        public static int ic_switch=0x7f0e0018;
        public static int ic_switch_checked=0x7f0e0019;
        public static int img_bind_phone=0x7f0e0026;
        public static int img_change_phone_selected_1=0x7f0e0028;
        public static int img_change_phone_selected_2=0x7f0e0029;
        public static int img_change_phone_unselected_2=0x7f0e002a;
        public static int img_logo=0x7f0e002b;
        private mipmap() {}
    }
    public static final class string {
        public static int logout_accout_tips=0x7f11007f;
        private string() {}
    }
    public static final class style {
        public static int button=0x7f1204e9;
        public static int button_h29=0x7f1204ea;
        public static int button_h34=0x7f1204eb;
        public static int button_h38=0x7f1204ec;
        public static int button_h38_gray=0x7f1204ed;
        public static int button_h48=0x7f1204ee;
        public static int button_h48_gray=0x7f1204ef;
        public static int button_h48_main_border=0x7f1204f0;
        public static int checkboxStyle=0x7f1204f1;
        public static int divider_1px=0x7f1204f8;
        private style() {}
    }
}
