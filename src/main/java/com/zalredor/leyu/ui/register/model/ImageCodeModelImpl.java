/*
 * Model for the image captcha flow. It adds no members, since ImageCodePresenter sends its
 * requests through ApiFacade.
 */
package com.zalredor.leyu.ui.register.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.ui.register.contract.ImageCodeContract;

public class ImageCodeModelImpl extends MvpContract implements ImageCodeContract.ImageCodeModel {
}
