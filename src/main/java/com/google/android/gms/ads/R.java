package com.google.android.gms.ads;

public final class R
{
    public static final class styleable
    {
        /**
         * Each constant is the index of its attribute within AdsAttrs.
         */
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = { 2130968619, 2130968620, 2130968621 };
        
    }
}
