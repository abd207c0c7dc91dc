/*
 * Gathers app-wide keys in one holder of static fields. String tags cover the address, order,
 * payment and sharing flows, and int codes are split into a 1000s and a 2000s block. Four
 * non-final path strings start out null.
 */
package com.melladex.health.pay.zfbold;

public class Constant {
	public final static String FIRST_INSTALL_APP = "";
	public static final String From_Cancle = "";
	public static final String Get_Cancle = "";
	public static final String CHECK_WELCOME = "";
	public static final String HOME_ADDRESS = "";
	public static final String FROM_ADDRESS = "";
	public static final String TO_ADDRESS = "";
	public static final String EditAddress = "";
	public static final String AddAddress = "";
	public static final String Change_Cloud_order = "";
	public static final String Save_Cloud_order = "";
	public static final Object ApplyCloudSender = "";
	
	public static final String FoodExpressType = "";
	public static final String FoodDetailShoppingCart = "";
	public static final String FoodListShoppingCart = "";
	public static final String FoodRankingShoppingCart = "";
	
	public static final String FoodOrderPay = "";
	public static final String GoodOrderListPay = "";
	public static final String GoodCartOrderPay = "";
	public static final String FoodMakeOrder = "";
	public static final String GroupOrderPay = "";
	public static final String HotelMakeOrder = "";
	public static final String AnotherOrder = "";
	
	public static final String FindPayPwdType = "";
	public static final String SetPayPwdType = "";
	
	public static final String HotelLIST = "";
	
	public static final String GoodShare = "";
	public static final String House_type = "";
	public static final String House_setting = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
	public static final String InviteShare = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
	
	public static final String Decorate_case = "";
	public static final String Nearby_setting = "";
	
	/**
	 * Choice codes run from 1001 to 1004, and new ones should stay unique within and across both
	 * blocks so they can't be confused.
	 */
	public final static int Choose_House_type = 1001; 
	public final static int Choose_Decorate_case = 1002;
	public final static int Choose_Nearby_setting = 1003; 
	public final static int Choose_House_setting = 1004;
	
	/**
	 * Order extras use the 2000s block, so the choice block can grow from 1005 up to 2000 without
	 * overlapping.
	 */
	public final static int Make_Order_Remark = 2001; 
	public final static int Make_Order_fapiao = 2002;
	
	/**
	 * These are assigned at runtime rather than declared final, so reading one before it is
	 * assigned yields null.
	 */
	public static String ROOT_PATH; 
	public static String TEMP_BOOK_PATH; 
	// 临时文件的路径
	public static String TEMP_FILE_PATH; 
	// 临时图片的路径
	public static String TEMP_PIC_PATH; 
	
	public static final String server_url = "";
}
