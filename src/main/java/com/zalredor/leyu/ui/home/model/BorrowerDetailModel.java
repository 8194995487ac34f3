package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.home.contract.ProfitContract;

/**
 * @func 借款者详情模块实体类实现类
 **/

public class BorrowerDetailModel extends MvpContract implements ProfitContract.ProfitModel {

}
