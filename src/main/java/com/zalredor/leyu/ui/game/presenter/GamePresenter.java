/*
 * Presenter for the game web screen: it hands the view to BasePresenter and supplies a GameModel
 * as its model.
 */
package com.zalredor.leyu.ui.game.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.ui.game.contract.GameContracts;
import com.zalredor.leyu.ui.game.model.GameModel;

public class GamePresenter extends BasePresenter {
    public GamePresenter(GameContracts.GameView view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return newGameModel();
    }

    /**
     * createModel returns whatever this factory builds, so a subclass can swap in another
     * GameContracts.GameModel by overriding it.
     */
    protected GameContracts.GameModel newGameModel() {
        return new GameModel();
    }
}
