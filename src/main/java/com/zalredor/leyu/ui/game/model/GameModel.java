/*
 * Empty model for the game screen; everything it does comes from BaseModel.
 */
package com.zalredor.leyu.ui.game.model;

import com.zalredor.leyu.base.mvp.BaseModel;
import com.zalredor.leyu.ui.game.contract.GameContracts;

public class GameModel extends BaseModel implements GameContracts.GameModel {
}
