/*
 * Shows one message-center row: init binds the title, date, digest and arrow views, and bindData
 * casts its object to MessageCenterResp.DataResp and copies title, createTime and remark into the
 * three text views.
 */
package com.zalredor.leyu.ui.member.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.list.ItemHolder;
import com.zalredor.leyu.ui.member.model.entity.MessageCenterResp;

public class MessageCenterItem extends ItemHolder {
    @BindView(R.id.tv_active_title)
    TextView mTvActiveTitle;
    @BindView(R.id.tv_active_date)
    TextView mTvActiveDate;
    @BindView(R.id.tv_digest)
    TextView mTvDigest;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;

    /**
     * Has no null check, so a null entry throws NullPointerException; the arrow image is left as
     * the layout set it.
     */
    public void bindMessage(MessageCenterResp.DataResp dataResp) {
        mTvActiveTitle.setText(dataResp.title);
        mTvActiveDate.setText(dataResp.createTime);
        mTvDigest.setText(dataResp.remark);
    }

    /**
     * 复写
     */
    @Override
    public void bindData(Object data) {
        // Requires a MessageCenterResp.DataResp; any other type throws ClassCastException.
        bindMessage((MessageCenterResp.DataResp) data);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_message_center;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }
}
