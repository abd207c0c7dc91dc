package com.melladex.health.pay.wx;

import com.melladex.health.model.BaseBean;

/**
 * 微信支付参数, handed to WeiXinPayActivity in the Bundle under "pay".
 */
public class WeiXinPayBean extends BaseBean {
	// 商户订单号
	private String order_number;
	// 支付标题
	private String sub;
	// 金额, 以分为单位
	private String price;

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
