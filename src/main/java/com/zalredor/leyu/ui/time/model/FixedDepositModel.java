/*
 * An empty model that only satisfies the empty time-deposit contract and adds no network calls.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.time.contract.TimeDepositEmptyContract;

public class FixedDepositModel extends MvpContract implements TimeDepositEmptyContract.TimeDepositEmptyModel {
}
