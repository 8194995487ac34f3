/*
 * Empty model that fills the update-version contract's model role and adds no network requests.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.ui.member.contract.UpdateVersionContract;

public class AccountModel extends AbstractModel implements UpdateVersionContract.UpdateVersionModel {

}
