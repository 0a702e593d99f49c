package com.norsatra.master3d.triple.puzzle.resources;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int ad_view_container = 2131361865;
        public static final int container = 2131361979;
        public static final int noticeBg = 2131362234;
        public static final int noticeMsg = 2131362235;

    }

    public static final class layout {
        private layout() {
        }

        public static final int banner_layout = 2131558451;
        public static final int local_notice = 2131558471;

    }
}
