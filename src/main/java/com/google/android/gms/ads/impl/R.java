package com.google.android.gms.ads.impl;

public final class R
{
    public static final class string
    {
        /**
         * Seven constants in a row, each exactly one above the one before it.
         */
        public static final int s1 = 2131755120;
        public static final int s2 = 2131755121;
        public static final int s3 = 2131755122;
        public static final int s4 = 2131755123;
        public static final int s5 = 2131755124;
        public static final int s6 = 2131755125;
        public static final int s7 = 2131755126;
        
    }
}
