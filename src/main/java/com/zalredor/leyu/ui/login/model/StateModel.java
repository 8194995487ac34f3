/*
 * Empty model joining MvpContract to RequestCodeContract.RequestCodeModel; it adds no behavior.
 */
package com.zalredor.leyu.ui.login.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.login.contract.RequestCodeContract;

public class StateModel extends MvpContract implements RequestCodeContract.RequestCodeModel {
}
