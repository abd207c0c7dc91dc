/*
 * Converts JSON text to and from model objects with Gson. Each list getter parses a JSON array
 * into a List of one bean type, using an anonymous TypeToken subclass so Gson knows the element
 * class. The other methods parse a single object, parse a raw Map, or serialize any object back to
 * JSON. Every method builds its own Gson rather than sharing one.
 */
package com.melladex.health.widget;

import com.melladex.health.model.AddressBean;
import com.melladex.health.model.BankBean;
import com.melladex.health.model.Category;
import com.melladex.health.model.CommentBean;
import com.melladex.health.model.CouponBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.LunBoBean;
import com.melladex.health.model.MessageBean;
import com.melladex.health.model.MoneyDetailBean;
import com.melladex.health.model.MyCollectBean;
import com.melladex.health.model.RankBean;
import com.melladex.health.model.RegionBean;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtil {
	private static Gson gson = new Gson();

	/**
	 * Returns a new default-configured Gson on each call.
	 */
	public static Gson getGson() {
		return new Gson();
	}

	/**
	 * Returns a raw List, so callers cast it. Without the TypeToken's captured List<LunBoBean>,
	 * the elements would come back as generic maps instead of LunBoBean objects. A null json gives
	 * null, and malformed text makes Gson throw.
	 */
	public static List getScrollAdBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<LunBoBean>>() {
		}.getType());
	}

	public static List getCouponBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<CouponBean>>() {
		}.getType());
	}

	public static List getCategoryList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<Category>>() {
		}.getType());
	}

	public static List getBankList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<BankBean>>() {
		}.getType());
	}

	public static List getGoodsBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<GoodsBean>>() {
		}.getType());
	}

	public static List getTechnicianBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<TechnicianBean>>() {
		}.getType());
	}

	public static List getMyCollectBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<MyCollectBean>>() {
		}.getType());
	}

	public static List getGoodsOrderListBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<GoodsOrderListBean>>() {
		}.getType());
	}

	public static List getRankBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<RankBean>>() {
		}.getType());
	}

	public static List getCommentBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<CommentBean>>() {
		}.getType());
	}

	public static List getMoneyDetailList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<MoneyDetailBean>>() {
		}.getType());
	}

	public static List getAddressBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<AddressBean>>() {
		}.getType());
	}

	public static List getUserBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<UserBean>>() {
		}.getType());
	}

	public static List getMessageBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<MessageBean>>() {
		}.getType());
	}

	/**
	 * Generic fields inside c lose their element types.
	 */
	public static <T> T getObject(String json, Class<T> c) {
		Gson gson = new Gson();
		return gson.fromJson(json, c);
	}

	/**
	 * As with the other list getters, the element type comes from the TypeToken, not from the raw
	 * List that is returned.
	 */
	public static List getRegionBeanList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<List<RegionBean>>() {
		}.getType());
	}

	/**
	 * Parses into a raw Map with no element types, so nested objects become maps, arrays become
	 * lists and every JSON number becomes a Double.
	 */
	public static Map getMap(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, Map.class);
	}

	/**
	 * Serializes src by reflection over its fields; by default Gson leaves out fields whose value
	 * is null.
	 */
	public static String getJson(Object src){
		Gson gson = new Gson();
		return gson.toJson(src);
	}

}
