/*
 * Model for the gesture edit screen with no members of its own beyond BaseModel.
 */
package com.zalredor.leyu.ui.gesture.model;

import com.zalredor.leyu.base.mvp.BaseModel;
import com.zalredor.leyu.ui.gesture.contract.GestureEditContract;

public class GestureEditModel extends BaseModel implements GestureEditContract.GestureEditModelContract {
}
