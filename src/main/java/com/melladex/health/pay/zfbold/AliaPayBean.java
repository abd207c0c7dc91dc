/*
 * Carries a payment request as a mutable bean: a type, a string-to-string map of order parameters
 * and an out_tra_no value, each behind a plain getter and setter.
 */
package com.melladex.health.pay.zfbold;

import com.melladex.health.model.BaseBean;

import java.util.Map;

public class AliaPayBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	// 支付方式
	private String type;
	// 订单信息
	private Map<String, String> alipayData_;
	private String out_tra_no;
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getAlipayData_() {
		return alipayData_;
	}

	/**
	 * Stores the caller's map reference as is, so later changes to that map show up here.
	 */
	public void setAlipayData_(Map<String, String> alipayData_) {
		this.alipayData_ = alipayData_;
	}

	public String getOut_tra_no() {
		return out_tra_no;
	}

	public void setOut_tra_no(String out_tra_no) {
		this.out_tra_no = out_tra_no;
	}
}
