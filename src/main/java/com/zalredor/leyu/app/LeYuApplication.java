/*
 * Entry application that has Tinker load the named LeYuApplicationLike delegate, so startup code
 * can come from patches.
 */
package com.zalredor.leyu.app;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * APP入口
 */

public class LeYuApplication extends TinkerApplication {

    public LeYuApplication() {
        super(7, "com.zalredor.leyu.app.LeYuApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
