/*
 * Declares the screen and data-source halves of a bank card binding flow. The model exposes a
 * paged bank list, a card-bind request, its code confirmation and a per-card bind check, each as
 * an RxJava Observable. The view receives those results, has separate error callbacks for
 * confirmation and bind check, and gets a redirect URL after confirmation.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.BankBindCheckResp;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardProResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * Binding runs in two steps: bindCard returns a transaction id, then bindProCard sends that id
 * together with the SMS code.
 */
public interface BankCardContract {
interface BankCardView extends IView{

    void showBankList(List<BankListResp.DataResp> data);
    void showBindProError(String errorMsg);
    void showAccountVerified();
    void onAccountCheckFailed();
    /**
     * BankCardPresenter calls this after confirmation with the URL from BindCardProResp, whether
     * the user info reload that follows succeeds or fails.
     */
    void openRedirectPage(String redirectUrl);
    void showBankBindCheck(BankBindCheckResp data);
    void onBindCardSuccess();
    void showBankCheckError(String errorMsg);

}

interface BankCardModel extends IModel{

    Observable<BankListResp> fetchBankList(int pageNo, int pageSize);
    Observable<BindCardProResp> bindProCard(String txId, String verifyCode);
    Observable<BindCardResp> bindCard(String realName, String mobile, String cardNo, String bankCode, String province, String city);
    Observable<BankBindCheckResp>checkBankBind(String bankCard);

}
}
