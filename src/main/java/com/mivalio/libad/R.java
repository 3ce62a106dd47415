package com.mivalio.libad;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 0x7f05004c;
        public static int purple_200 = 0x7f050390;
        public static int purple_500 = 0x7f050391;
        public static int purple_700 = 0x7f050392;
        public static int teal_200 = 0x7f0503d2;
        public static int teal_700 = 0x7f0503d3;
        public static int white = 0x7f050406;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f110035;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App = 0x7f12028f;

        private style() {
        }
    }
}
