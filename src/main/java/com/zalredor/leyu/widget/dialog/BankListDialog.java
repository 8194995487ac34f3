/*
 * Shows a bank list as a full-width bottom sheet 256 dp tall, built on a BankListView that
 * supplies the layout, the data binding and the click sources. Every constructor runs init, so the
 * view and window size are set before any setter runs. setData passes the list straight through.
 * The close and item-click setters wrap the caller's listener so that the dialog dismisses itself
 * right after the callback.
 */
package com.zalredor.leyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.zalredor.leyu.R;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.helper.DisplayUtils;
import com.zalredor.leyu.widget.BankListView;

import java.util.List;

public class BankListDialog extends Dialog {
    private BankListView mBankListView;

    public BankListDialog(Context context) {
        super(context, R.style.banklist_dialog);
        init(context);
    }

    public BankListDialog(Context context,int themeResId){
        super(context,themeResId);
        init(context);
    }

    /**
     * Passes no theme, so this form uses the platform default dialog theme rather than
     * banklist_dialog.
     */
    public BankListDialog(Context context,boolean cancelAble ,OnCancelListener listener){
        super(context,cancelAble,listener);
        init(context);
    }

    private void init(Context context){
        mBankListView = new BankListView(context);
        setContentView(mBankListView.getContentView());

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converts from dp so the sheet keeps the same physical height at any screen density.
        params.height = DisplayUtils.dp2pxWithContext(context,256.0F);
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
    }

    public static BankListDialog show(Context context){
        // Builds and shows in one call; setters can still be applied to the returned dialog.
        BankListDialog dialog = new BankListDialog(context,R.style.banklist_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * closeListener must not be null, because the wrapper calls it without a check on every close
     * tap before dismissing.
     */
    public void setCloseListener(final OnCloseListener closeListener){
        mBankListView.setCloseListener(new BankListView.OnCloseListener() {
            @Override
            public void onClick() {
                closeListener.onClick();
                dismiss();
            }
        });
    }

    public void setData(List<BankListResp.DataResp> list){
        mBankListView.setData(list);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener){
        mBankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The caller's listener runs first, with the original position i and id l, and
                // then the dialog closes, so the listener cannot keep the sheet open.
                onItemClickListener.onItemClick(adapterView,view,i,l);
                dismiss();
            }
        });
    }


    public interface OnCloseListener{
        public void onClick();
    }
}
