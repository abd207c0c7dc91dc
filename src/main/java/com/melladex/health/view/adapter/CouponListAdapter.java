/*
 * Binds each CouponBean to a coupon card and wires its status button by the type given to the
 * constructor. Type 1 lists coupons the user holds; any other type lists coupons that can be
 * claimed. Amounts come from the nested coupon when it is present, otherwise from the bean's own
 * fields. In held mode, tapping a usable coupon while a goods item is set checks the coupon
 * against the goods price. A coupon that passes goes as CHOOSE_COUP0N to the order screen and this
 * screen closes. In claim mode a tap posts GET_COUPON to the handler given at construction.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.CouponBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.view.activity.goods.MakeGoodsOrderActivity;

import java.util.List;

/**
 * 优惠券
 * <br>
 * 1未使用2已使用3已过期<br>
 */
public class CouponListAdapter extends RecyclerAdapter<CouponBean> {

    private int type;// 1已领取的2未领取
    private Handler handler;
    private Activity context;
    /**
     * Set only by the second constructor; while it is null, taps on held coupons do nothing.
     */
    private GoodsBean goodsBean;

    public CouponListAdapter(Activity context, int layoutId, List<CouponBean> datas, Handler handler, int type) {
        super(context, layoutId, datas);
        this.type = type;
        this.handler = handler;
        this.context = context;
    }

    public CouponListAdapter(Activity context, int layoutId, List<CouponBean> datas, Handler handler, int type, GoodsBean goodsBean) {
        super(context, layoutId, datas);
        this.type = type;
        this.handler = handler;
        this.context = context;
        this.goodsBean = goodsBean;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CouponBean item) {

        // A null or empty nickname or category falls back to fixed placeholder texts.
        if (item.getTechnician() != null) {
            ImageView iv_technician_header = holder.getView(R.id.iv_technician_header);
            Glides.getInstance().loadCircle(mContext, item.getTechnician().getHeader(), iv_technician_header, R.drawable.default_shop);
            holder.setText(R.id.tv_technician_name, (!StringUtil.isNullOrEmpty(item.getTechnician().getNickName())) ? item.getTechnician().getNickName() : "健康到位技师");
            holder.setText(R.id.tv_technician_category_name, (!StringUtil.isNullOrEmpty(item.getTechnician().getOnCategory())) ? item.getTechnician().getOnCategory() : "分类");
        }


        // cut and limit are appended to the unit texts as they are, with no formatting.
        if (item.getCoupon() != null) {
            holder.setText(R.id.tv_cut_money, item.getCoupon().getCut() + "元");
            holder.setText(R.id.tv_limit_money, "满" + item.getCoupon().getLimit() + "元可用");
        } else {
            holder.setText(R.id.tv_cut_money, item.getCut() + "元");
            holder.setText(R.id.tv_limit_money, "满" + item.getLimit() + "元可用");
        }

        Button btn_status = holder.getView(R.id.btn_status);

        if (type == 1) {

            // substring(5, 10) takes characters 5 to 9 of endTime, the MM-dd part when it starts
            // with yyyy-MM-dd; a null endTime leaves only the expired suffix.
            holder.setText(R.id.tv_limit_time, ((item.getEndTime() != null) ? item.getEndTime().substring(5, 10) : "") + " 过期");

            // Status 1 (unused) gets the blue background; 2 (used), 3 (expired) and any other
            // value get the gray one with their own label.
            switch (item.getStatus()) {
                case 1:
                    btn_status.setText("未使用");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_blue_bg);
                    btn_status.setClickable(true);
                    break;
                case 2:
                    btn_status.setText("已使用");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                    btn_status.setClickable(false);
                    break;
                case 3:
                    btn_status.setText("已过期");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                    btn_status.setClickable(false);
                    break;
                default:
                    btn_status.setText("无效");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                    btn_status.setClickable(false);
                    break;
            }

            btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (goodsBean != null) {

                        // Each status is checked again at tap time, and any status but 1 shows its
                        // own toast instead of choosing the coupon.
                        if (item.getStatus() == 1) {

                            // The limit is taken from the same place as the displayed one: the
                            // nested coupon if present, else the bean.
                            double limit = (item.getCoupon() != null) ? item.getCoupon().getLimit() : item.getLimit();
                            // A limit of 0 or less means no minimum, so the coupon is sent without
                            // a price check.
                            if (limit > 0) {
                                // For example, with limit 100 a nowPrice of 120 passes and the
                                // coupon is sent, while 99.9 shows the below-limit toast and the
                                // list stays open.
                                if (goodsBean.getNowPrice() >= limit) {

                                    if (MakeGoodsOrderActivity.handler_ != null) {
                                        // The coupon goes as CHOOSE_COUP0N to the order screen's
                                        // static handler.
                                        Message message = MakeGoodsOrderActivity.handler_.obtainMessage(HandlerCode.CHOOSE_COUP0N, item);
                                        message.sendToTarget();
                                    }
                                    // Here the screen closes even when handler_ is null, while the
                                    // no-minimum branch below closes only after a message was
                                    // sent.
                                    context.finish();
                                } else {
                                    ToastUtil.show("商品价格未达到该优惠券限额");
                                }
                            } else {
                                if (MakeGoodsOrderActivity.handler_ != null) {
                                    Message message = MakeGoodsOrderActivity.handler_.obtainMessage(HandlerCode.CHOOSE_COUP0N, item);
                                    message.sendToTarget();
                                    context.finish();
                                }
                            }


                        } else if (item.getStatus() == 2) {
                            ToastUtil.show("该优惠券已使用");
                        } else if (item.getStatus() == 3) {
                            ToastUtil.show("该优惠券已过期");
                        } else {
                            ToastUtil.show("无效的优惠券");
                        }

                    }

                }
            });

        } else {

            // In claim mode the card shows how many days the coupon stays valid instead of an end
            // date.
            holder.setText(R.id.tv_limit_time, item.getDay() + "天内有效");

            // Status 1 here shows the coupon as already claimed; otherwise num above 0 enables the
            // claim button, and 0 or less shows it as all taken.
            if (item.getStatus() == 1) {
                btn_status.setText("已领取");
                btn_status.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                btn_status.setClickable(false);
            } else {
                if (item.getNum() > 0) {
                    btn_status.setText("立即领取");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_blue_bg);
                    btn_status.setClickable(true);
                    btn_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The claim itself is left to whoever handles GET_COUPON; with no
                            // handler, the tap does nothing.
                            if (handler != null) {
                                Message message = handler.obtainMessage(HandlerCode.GET_COUPON, item);
                                message.sendToTarget();
                            }
                        }
                    });
                } else {
                    btn_status.setText("已领完");
                    btn_status.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                    btn_status.setClickable(false);
                }
            }

        }


    }

}
