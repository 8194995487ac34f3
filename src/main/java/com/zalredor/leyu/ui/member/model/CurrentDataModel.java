/*
 * Empty model that fills the user-info contract's model role and defines no requests.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.ui.member.contract.UserInfoContract;

public class CurrentDataModel extends AbstractModel implements UserInfoContract.UserInfoModel {


}
