package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

// Stand-in for the address picker's BottomDialog: an AddressSelector at the bottom of the screen.
public class BottomDialog extends Dialog {
    private final AddressSelector mSelector;
    private AddressSelector.OnDialogCloseListener mCloseListener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelector = new AddressSelector(context);
        mSelector.setBackgroundColor(0xffffffff);
        // The selector's close button closes the dialog, then tells the caller.
        mSelector.setOnDialogCloseListener(new AddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                dismiss();
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        setContentView(mSelector);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (256 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    public void setTextSize(float sizeSp) {
        mSelector.setTextSize(sizeSp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        mSelector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        mSelector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mSelector.setTextUnSelectedColor(colorRes);
    }
}
