/*
 * Changes the login password for its contract. The old and new passwords, plus the captcha id and
 * code, are posted as form fields in a single request, with no local checks before sending.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.UpdatePasswordContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.UpdatePwdResp;

import io.reactivex.Observable;

public class UpdatePasswordModel extends AbstractModel implements UpdatePasswordContract.UpdatePasswordModel {

    @Override
    public Observable<UpdatePwdResp> updatePassword(String oldPassword, String newPassword, String captchaId, String captchaCode) {

        return RetrofitClient.createService(MemberApi.class)
                .updatePassword(oldPassword, newPassword, captchaId, captchaCode);
    }


}
