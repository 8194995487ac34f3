/*
 * Model for the gesture verify screen with no members of its own beyond BaseModel.
 */
package com.zalredor.leyu.ui.gesture.model;

import com.zalredor.leyu.base.mvp.BaseModel;
import com.zalredor.leyu.ui.gesture.contract.GestureVerifyContract;

public class GestureVerifyModel extends BaseModel implements GestureVerifyContract.GestureVerifyModelContract {
}
