package me.evdanor.psts;

public final class R {
    public static final class styleable {
        public static final int[] PagerSlidingTabStrip = new int[]{
                0x7f01012e, 0x7f01012f, 0x7f010130, 0x7f010131,
                0x7f010132, 0x7f010133
        };
        public static final int PagerSlidingTabStrip_slidingBlock = 0;
        public static final int PagerSlidingTabStrip_allowWidthFull = 1;
        public static final int PagerSlidingTabStrip_disableViewPager = 2;
        public static final int PagerSlidingTabStrip_disableTensileSlidingBlock = 3;
        public static final int PagerSlidingTabStrip_bottomLineColor = 4;
        public static final int PagerSlidingTabStrip_bottomLineHeight = 5;
    }

    public static final class attr {
        public static final int slidingBlock = 0x7f01012e;
        public static final int allowWidthFull = 0x7f01012f;
        public static final int disableViewPager = 0x7f010130;
        public static final int disableTensileSlidingBlock = 0x7f010131;
        public static final int bottomLineColor = 0x7f010132;
        public static final int bottomLineHeight = 0x7f010133;
    }
}
