/*
 * Supplies the splash model as an MvpContract subclass that adds nothing beyond its superclass
 * constructor.
 */
package com.zalredor.leyu.ui.splash.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.splash.contract.SplashContract;

public class SplashModelImpl extends MvpContract implements SplashContract.SplashModel {
    public SplashModelImpl() {
        super();
    }

}
