/*
 * Builds every server endpoint of the app as a static string: a root address read once when the
 * class loads, followed by a fixed relative path, grouped by feature (parameters, user, city and
 * category, services and technicians, coupons, addresses, orders, money, ranking, messages). There
 * are no methods and no other state; callers read the constants directly. The root comes from a
 * runtime lookup, so none of these fields are compile-time constants. They are therefore not
 * inlined into other classes, and they stay fixed for the life of the process once Urls is first
 * touched.
 */
package com.melladex.health.util;

import com.melladex.health.api.ApiConstant;

/**
 * 接口地址。根地址取系统属性 health.server（以 / 结尾），未设置时为 ApiConstant.BASE_URL。
 */
public class Urls {

    /**
     * Read once during class initialisation, so setting health.server after Urls has been loaded
     * changes nothing. Every path below is appended with no separator: a root ending in "/api/"
     * plus "app/user/login" gives ".../api/app/user/login". A root without the trailing slash
     * would run straight into the first path segment.
     */
    public static final String BASE = System.getProperty("health.server", ApiConstant.BASE_URL);

    // 参数
    public static final String APP_PARAM = BASE + "app/param/app";//应用参数 10008
    public static final String GET_PARAM = BASE + "app/param/common";//公共参数 10009
    public static final String SYS_TIME = BASE + "app/sys/time";//系统时间
    public static final String GET_SYATEM_TYPE = BASE + "app/sys/type";//系统类型（退款原因等）

    // 用户
    public static final String LOGIN = BASE + "app/user/login";//登录
    public static final String LOGIN_UMENG = BASE + "app/user/loginThird";//第三方登录
    public static final String REGISTER = BASE + "app/user/register";//注册
    public static final String URL_GETRANDOM = BASE + "app/sms/send";//验证码
    public static final String FORGET_PWD = BASE + "app/user/forgetPwd";//忘记密码
    public static final String USER_INFO = BASE + "app/user/info";//用户信息 10010
    public static final String USER_UPDATE = BASE + "app/user/update";//修改用户信息
    public static final String USER_ALTER_PWD = BASE + "app/user/alterPwd";//修改密码
    public static final String BIND_PHONE = BASE + "app/user/bindPhone";//绑定手机号
    public static final String UPDATE_PHONE_OLD = BASE + "app/user/checkOldPhone";//修改手机号-验证旧手机号
    public static final String UPDATE_PHONE_NEW = BASE + "app/user/updatePhone";//修改手机号-新手机号
    public static final String PERSON_CENTER_NUMBER = BASE + "app/user/number";//个人中心数量统计
    public static final String SAVE_IMG = BASE + "app/file/upload";//上传图片（后接 ?userId=）
    public static final String SAVE_FEEDBACK = BASE + "app/feedback/save";//意见反馈

    // 城市、分类、轮播
    public static final String GET_OPEN_CITY = BASE + "app/city/open";//开通城市列表
    public static final String GET_CITY = BASE + "app/city/find";//按名称查城市
    public static final String HOME_LUNBO = BASE + "app/banner/list";//轮播
    public static final String GET_CATEGORY_CITY = BASE + "app/category/list";//分类
    public static final String GET_ALL_CATRGORY = BASE + "app/category/all";//三级分类
    public static final String HOME_CATEGORY_RECOMMEND_GOODS = BASE + "app/category/recommendGoods";//首页分类商品

    // 服务、技师
    public static final String GET_GOODS_LIST = BASE + "app/goods/list";//服务列表
    public static final String GET_GOODS_DETAILS = BASE + "app/goods/details";//服务详情
    public static final String GET_COMMENT_LIST = BASE + "app/comment/list";//评价列表
    public static final String TECHNICIAN_INFO = BASE + "app/technician/info";//技师信息
    public static final String GET_TEC_WORK_TIME = BASE + "app/technician/workTime";//技师工作时间
    public static final String IS_COLLECT = BASE + "app/collect/is";//是否收藏
    public static final String USER_COLLECT = BASE + "app/collect/toggle";//收藏/取消收藏
    public static final String GET_COLLECT_LIST = BASE + "app/collect/list";//收藏列表
    public static final String GET_SCAN_LIST = BASE + "app/scan/list";//浏览列表

    // 优惠券
    public static final String GET_TEC_COUPON = BASE + "app/coupon/technician";//技师优惠券
    public static final String USER_GET_COUPON = BASE + "app/coupon/receive";//领取优惠券
    public static final String GET_MY_COUPON_LIST = BASE + "app/coupon/my";//我的优惠券

    // 地址
    public static final String GET_MY_ADDR_LIST = BASE + "app/address/list";//地址列表
    public static final String UPDATE_MY_ADDR = BASE + "app/address/save";//新增/修改地址
    public static final String DELETE_MY_ADDR = BASE + "app/address/delete";//删除地址

    // 订单
    public static final String MAKE_GOODS_ORDER = BASE + "app/order/make";//下单
    public static final String GET_GOODS_ORDER_LIST = BASE + "app/order/list";//订单列表
    public static final String GET_GOODS_ORDER_DETAILS = BASE + "app/order/details";//订单详情
    public static final String ORDER_OPERATE_RETURN = BASE + "app/order/operate";//订单操作（取消、退款、选技师等）
    public static final String GET_RETURN_ORDER_LIST = BASE + "app/order/refundList";//退款列表
    public static final String ORDER_COMMENT = BASE + "app/order/comment";//订单评价
    public static final String PAY = BASE + "app/order/pay";//余额支付

    // 资金
    public static final String BANK_LIST = BASE + "app/bank/list";//银行列表
    public static final String WITH_DRAW = BASE + "app/money/withdraw";//提现
    public static final String MONEY_DETAIL = BASE + "app/money/detail";//资金明细

    // 邀请排行
    public static final String GET_AWARD_RANK_LIST = BASE + "app/rank/award";//奖励排行
    public static final String GET_PERSOMAGE_RANK_LIST = BASE + "app/rank/personage";//人物排行

    // 消息
    public static final String GET_MY_MSG_LIST = BASE + "app/message/list";//我的消息
    public static final String SET_READ_MSG = BASE + "app/message/read";//设为已读
    public static final String DEL_MESS = BASE + "app/message/delete";//删除消息
}
