/*
 * Nests the game model and view interfaces; both declare nothing beyond IModel and IView.
 */
package com.zalredor.leyu.ui.game.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface GameContracts {

    interface GameModel extends IModel {

    }

    interface GameView extends IView {

    }
}
