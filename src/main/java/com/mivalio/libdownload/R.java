package com.mivalio.libdownload;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static int notify_custom_view_layout = 2131427567;
    }

    public static final class id {
        private id() {
        }

        public static int notify_download_iv = 2131231371;
        public static int notify_progress_instruction_tv = 2131231372;
        public static int notify_progress_pb = 2131231373;
        public static int notify_progress_tv = 2131231374;
        public static int notify_tv = 2131231375;
    }

    public static final class string {
        private string() {
        }

        public static int _has_new_version = 2131820544;
        public static int add_download_queue = 2131820575;
        public static int download_done = 2131820639;
        public static int download_faliure = 2131820641;
        public static int download_tips_desc = 2131820645;
        public static int downloading_ = 2131820647;
        public static int downloading_1 = 2131820648;
        public static int immediately_update = 2131820661;
        public static int loading_ = 2131820669;
        public static int need_permission = 2131820781;
        public static int new_version_downloading = 2131820783;
        public static int save_location_ed = 2131820879;
        public static int talk_later = 2131820906;
        public static int uploading_1 = 2131820974;
        public static int version_content_tip1_ = 2131820975;
        public static int version_content_tips_ = 2131820976;
    }

    public static final class xml {
        private xml() {
        }

        public static int download_file_paths = 2132017157;
        public static int rc_file_suffix = 2132017164;
    }
}
