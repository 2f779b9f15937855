package com.elvevel.mobilegame;

public final class R {
    public static final class id {
        public static final int splashScreenImage=0x7f050113;
        public static final int updateapkprogress=0x7f050114;
    }
    public static final class layout {
        public static final int splashscreen=0x7f030033;
        public static final int updateapkprogress=0x7f030034;
    }
}
