package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.home.contract.AssetsContract;

/**
 * @func 资产模块实体类实现类
 **/
public class HomeModel extends MvpContract implements AssetsContract.AssetsModel {

}
