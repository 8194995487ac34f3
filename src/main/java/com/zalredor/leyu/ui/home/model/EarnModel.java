package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.home.contract.EarnContract;

/**
 * @func 收益模块实体类实现类
 **/
public class EarnModel extends MvpContract implements EarnContract.EarnModel {

}
