/*
 * Model for the gesture settings screen with no members of its own beyond BaseModel.
 */
package com.zalredor.leyu.ui.gesture.model;

import com.zalredor.leyu.base.mvp.BaseModel;
import com.zalredor.leyu.ui.gesture.contract.GestureSetContract;

public class GestureSetModel extends BaseModel implements GestureSetContract.GestureSetModelContract {
}
