/*
 * Empty model joining MvpContract to LoginContracts.LoginModel; it adds no behavior.
 */
package com.zalredor.leyu.ui.login.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.login.contract.LoginContracts;

public class AccountModel extends MvpContract
    implements LoginContracts.LoginModel{
}
