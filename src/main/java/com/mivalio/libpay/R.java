package com.mivalio.libpay;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_pop_close = 2131623959;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_h5_pay = 2131427371;
        public static int pop_liantong_pay = 2131427572;
    }

    public static final class id {
        private id() {
        }

        public static int iv_close = 2131231142;
        public static int mWebView = 2131231279;
        public static int tv_content1 = 2131231769;
        public static int tv_content2 = 2131231770;
        public static int tv_content3 = 2131231771;
        public static int tv_open = 2131231817;
        public static int tv_title = 2131231859;
    }
}
