/*
 * Provides static helpers over deposit responses. They find the first deposit not sold out in a
 * four-item list, bind a deposit's rate text and sold-out badge to views, and copy deposit ids
 * into an array.
 */
package com.zalredor.leyu.ui.time.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalredor.leyu.util.MoneyUtils;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;

import java.util.List;

public class TimeDepositUtils {
    /**
     * Returns the index of the first deposit with an amount left, -2 if all are sold out,
     * or -1 if the response does not hold exactly four deposits.
     */
    public static int findAvailableIndex(TimeDepositAllResp resp) {
        if (resp == null || resp.data == null || resp.data.size() != 4) {
            return -1;
        }
        for (int i = 0; i < resp.data.size(); i++) {
            TimeDepositResp.DataResp data = resp.data.get(i);
            // A left amount that MoneyUtils parses as 0.0 counts as sold out; for left amounts 0,
            // 0, 500, 0 the loop returns index 2.
            if (MoneyUtils.toDouble(data.amountLeft) != 0.0d) {
                return i;
            }
        }
        return -2;
    }

    public static void bindRateView(TimeDepositResp.DataResp data, TextView rateView, ImageView sellOutView) {
        rateView.setText(data.getRateDesc());
        // The badge follows isSellOut, not the amountLeft test that findAvailableIndex uses.
        sellOutView.setVisibility(data.isSellOut() ? View.VISIBLE : View.GONE);
    }

    public static int[] extractIds(List<TimeDepositResp.DataResp> deposits) {
        // Four slots match the list size findAvailableIndex requires; a shorter list leaves
        // trailing ids at 0, and a fifth item throws ArrayIndexOutOfBoundsException.
        int[] ids = new int[4];
        int i = 0;
        for (TimeDepositResp.DataResp item : deposits) {
            ids[i] = item.id;
            i++;
        }
        return ids;
    }
}
