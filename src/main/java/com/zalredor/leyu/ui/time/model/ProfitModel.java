/*
 * An empty model that only fulfils the stub contract and makes no requests of its own.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.time.contract.TimeDepositStubContract;

public class ProfitModel extends MvpContract implements TimeDepositStubContract.TimeDepositStubModel {
}
