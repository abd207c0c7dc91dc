/*
 * Gathers the int codes that tell messages apart, such as the what field of the CHOOSE message the
 * video popup sends. The codes are grouped by number range: 10001 to 10010 general results, 1111
 * to 1146 account, publishing and payment, 2001 to 2042 and 3000 to 3037 content, service and
 * order requests, 8005 to 8008 UI events, 11006 and 11007 image editing. Every value is a
 * compile-time constant, so Java copies it into each class that uses it, and changing one means
 * rebuilding those classes.
 */
package com.melladex.health.api;

/**
 * 消息码
 */
public final class HandlerCode {

	/**
	 * The general codes run from 10001 to 10010, a range that no other group here overlaps.
	 */
	public static final int SUCCESS=10001;						//成功
	public static final int WARING=10002;						//警告信息
	public static final int FAIL = 10003;						//失败
	public static final int CLEAR_CACHE = 10004;				//清理缓存
	public static final int REFRESH = 10005;						//刷新控件
	public static final int CHANGE= 10006;						//刷新控件
	public static final int FINISH = 10007;						//完成
	public static final int APP_PARAM = 10008;			//应用参数
	/**
	 * This has the same value as REFRESH, 10005, so a receiver cannot tell the two apart, and a
	 * switch can use only one of them as a case label.
	 */
	public static final int CHANGE_USER_INFO = 10005;		//修改用户信息
	public static final int COMMON_PARAM=10009;//公共参数重新设置
	public static final int GET_USERINFO=10010;//获取用户信息
	
	/**
	 * Account and payment codes are not declared in numeric order, so check the whole 1111 to 1146
	 * group before choosing a new number.
	 */
	public static final int LOGIN=1111;//登陆
	public static final int GET_OPEN_CITY_LIST=2001;//开通城市列表
	public static final int HOME_LUNBO=2002;//首页轮播
	public static final int VIDEO_LUNBO=2003;//视频轮播
	public static final int CARD_VOLUME_LUNBO=2004;//计次卡卷轮播
	public static final int HOME_CATEGORY=2005;//首页分类
	public static final int VIDEO_CATEGORY=2006;//视频分类
	public static final int CARD_VOLUME_CATEGORY=2007;//计次卡分类
	public static final int CHOOSE_CATEGORY=2008;//三级分类选择
	public static final int GET_POSTER_LIST=2009;//海报列表
	public static final int GET_VIDEO_LIST=2010;//视频列表
	public static final int USER_COLLECT=2013;//收藏
	/**
	 * This is declared before USER_COLLECT although its value is one lower. The order of
	 * declaration carries no meaning here.
	 */
	public static final int IS_COLLECT=2012;//是否收藏
	public static final int GET_CARDVOLUME_LIST=2014;//计次卡卷列表
	public static final int GET_CARDVOLUME_DETAILS=2015;//海报，评测等详情
	public static final int GET_VIDEO_DETAILS=2016;//视频详情
	public static final int USER_GUANZHU=2017;//用户关注
	public static final int USER_FX=2018;//用户分享
	public static final int GET_MY_ATTENTION_LIST=2019;//我的关注
	public static final int IS_ATTENTION=2020;//是否关注
	public static final int USER_ATTENTION=2021;//用户关注
	public static final int GET_MY_COLLECT_LIST=2022;//我的收藏
	public static final int GET_ALL_MEDAL_LIST=2023;//勋章榜列表
	public static final int GET_INFO=2024;//获取数量和是否关注
	public static final int GET_COLLECT_COUNT=2025;//获取收藏数量
	public static final int REFRESH_COUNT=2026;//刷新统计数
	public static final int APPLY_MEDAL=2027;//申请勋章
	public static final int GET_MY_MSG_LIST=2028;//我的消息
	public static final int SAVE_FEEDBACK=2029;//意见反馈
	public static final int USER_ALTER_PWD=2030;//用户修改密码
	public static final int GET_CITY=2031;//国内城市获取
	public static final int EXCHANGE_CARD=2032;//计次卡兑换
	public static final int  QIANG_PACKAGE_COUNT=2033;//点击跟了多少人抢了
	public static final int QIANG_PACKAGE_LIST=2034;//抢红包列表
	public static final int GET_POSTER_PACKAGE=2035;//领取海报红包
	public static final int EXCHANGE_CARD_LIST=2036;//兑换次数卡卷
	public static final int GET_VIDEO_PACKAGE=2037;//领取视频红包
	public static final int READ_MSG=2038;//读取消息
	public static final int SET_READ_MSG=2039;//设置为已读
	public static final int FX_RESULT=2040;//分享成功回调
	public static final int USER_FX_SUCC=2041;//用户分享成功
	public static final int DEL_MSSAGE_=2042;//用户消息删除
	
	/**
	 * Service, address, order and coupon codes run from 3000 to 3037.
	 */
	public static final int  CHOOSE_SORT=3000;//选择排序
	public static final int  FILTER_PRICE=3001;//价格筛选
	public static final int  CHOOSE_ADDR=3002;//选择地址
	public static final int  MAP_CHOOSE_ADDR=3003;//地图选择地址
	public static final int  GET_COUPON=3004;//获取技师优惠劵表
	public static final int  CHOOSE_COUP0N=3005;//选择专属优惠劵
	public static final int  GET_ALL_CATRGORY=3006;//获取三级分类
	public static final int  GET_COMMENT_LIST=3007;//获取技师点评
	public static final int  CHOOSE_THREE_CATEGORY=3008;//选择分类三级
	public static final int  CHOOSE_SUOSHU_CITY=3009;//选择所属城市
	public static final int   HOME_CATEGORY_RECOMMEND_GOODS=3010;//首页分类商品
	public static final int   GET_GOODS_LIST=3011;//获取服务列表
	public static final int   GET_GOODS_DETAILS=3012;//服务详情
	public static final int   TECHNICIAN_INFO=3013;//技师信息
	public static final int   GET_TEC_COUPON=3014;//获取技师优惠券列表
	public static final int   GET_MY_ADDR_LIST=3015;//我的地址列表
	public static final int   UPDATE_MY_ADDR=3016;//修改我的地址
	public static final int   DELETE_MY_ADDR=3017;//删除我的地址列表
	public static final int   MAKE_GOODS_ORDER=3018;//下单
	public static final int   GET_GOODS_ORDER_LIST=3019;//获取商品订单列表
	/**
	 * This equals GET_GOODS_ORDER_LIST, 3019, so a handler that receives 3019 needs other context
	 * to know whether a list or a details result arrived.
	 */
	public static final int   GET_GOODS_ORDER_DETAILS=3019;//获取商品订单详情
	public static final int   GET_COLLECT_LIST=3020;//获取收藏列表
	public static final int   GET_SCAN_LIST=3021;//获取浏览列表
	public static final int   GET_RETURN_ORDER_LIST=3022;//退款列表
	public static final int   ORDER_OPERATE=3023;//订单操作
	public static final int   ORDER_OPERATE_RETURN=3024;//退款操作
	public static final int   MY_ORDER_OPERATE=3025;//统一订单接口
	public static final int   GET_AWARD_RANK_LIST=3026;//打赏榜单
	public static final int   GET_PERSOMAGE_RANK_LIST=3027;//个人打赏好友集合
	public static final int   GET_TEC_WORK_TIME=3028;//技师工作时间
	public static final int   USER_GET_COUPON=3029;//用户获取优惠券
	public static final int   GET_MY_COUPON_LIST=3030;//用户优惠券列表
	public static final int   SYS_TIME=3031;//系统时间
	public static final int   PAY_SYS_TIME=3032;//支付时间
	public static final int   FUWU_SYS_TIME=3033;//服务时间
	public static final int   GET_SYATEM_TYPE=3034;//获取系统类型
	public static final int   ORDER_COMMENT=3035;//订单评论
	public static final int    CHOOSE_TIME=3036;//分配时间
	public static final int    SHOW_EWM=3037;//二维码显示
	
	/**
	 * Its value, 1136, sits out of sequence with its neighbours, between MONEY_DETAIL and
	 * PERSON_CENTER_NUMBER.
	 */
	public static final int    LOGIN_UMENG=1136;//第三方登录

	public static final int    RESTSTER=1113;//注册
	public static final int    GET_SMS=1112;//验证码
	public static final int    FORGET_PWD=1114;//忘记密码
	public static final int    USER_UPDATE=1115;//修改用户信息
	public static final int    CHOOSE_CATEGORY_REQUEST=1126;//选择三级分类
	public static final int    CHOOSE_CATEGORY_RESULT=1127;//选择三级分类返回
	public static final int    CHOOSE_CITYS_REQUEST=1124;//选择城市
	public static final int    CHOOSE_ADDR_REQUEST=1129;//选择地址
	public static final int    CHOOSE_CITYS_RESULT=1125;//选择城市——返回
	public static final int    GET_AREA=1116;//国内城市接口
	public static final int    UPDATE_PHONE_OLD=1117;//修改手机号旧手机号
	/**
	 * This shares 1116 with GET_AREA, so the two codes cannot be distinguished once sent.
	 */
	public static final int    UPDATE_PHONE_NEW=1116;//修改手机号新手机号
	/**
	 * This shares 1117 with UPDATE_PHONE_OLD, with the same effect on receivers and switch
	 * statements.
	 */
	public static final int    BIND_PHONE=1117;//绑定手机号
	
	public static final int    PUBLISH_POSTER=1118;//发布海报
	public static final int    PUBLISH_VEDIO=1119;//发布视频
	public static final int    PUBLISH_CARD=1120;//发布计次卡
	public static final int    PAY=1121;//支付
	public static final int    UPLOAD_FILE_SUCCESS=1122;//上传文件成功
	public static final int    UPLOAD_FILE_FAIL=1123;//上传文件失败

	public static final int    WEIXN_PAY_BACK=1128;//微信支付结果回调

	/**
	 * Bank codes come as a request and result pair, 1132 and 1133, like the city pair 1124 and
	 * 1125 and the category pair 1126 and 1127 above.
	 */
	public static final int    CHOOSE_BANK_REQUEST=1132;//选择银行
	public static final int    CHOOSE_BANK_RESULT=1133;//选择银行返回
	public static final int    GET_CATEGORY_CITY=1131;//获得银行卡——分类——城市
	public static final int    BANK_LIST=1130;//获得银行卡——分类

	public static final int    WITH_DRAW=1134;//提现
	
	public static final int    MONEY_DETAIL=1135;//资金明细
	
	public static final int    PERSON_CENTER_NUMBER=1137;//个人中心数量统计

	public static final int    BUY_CARD_LIST=1138;//计次卡列表

	public static final int    CARD_DUIHUAN=1139;//计次卡兑换
	
	public static final int    BIND_PHONE_GO=1140;//绑定手机号码
	
	public static final int    VEDIO_FFMPEG=1142;//视频ffmpeg

	public static final int    VEDIO_FFMPEG_GET_IMAGE=1143;//视频ffmpeg获得第一帧画面

	public static final int    OPERATE=1144;//静音控制
	
	public static final int    ONLY_DISSMISS=1145;//只是对话框消失

	public static final int    DEL_MESS=1146;//删除信息

	/**handler消息码*/
	public static final int    CHOOSE=8005;//选择
	/**
	 * Together with CHOOSE, these form the UI-event range up to 8008. The video popup sends CHOOSE
	 * with arg1 1 or 2 to say which button was picked.
	 */
	public static final int    CHANGE_ACTIVITY=8008;//切换页面
	public static final int    PLAY_VIDEO=8007;//播放视频

	
	/**添加图片与删除*/
	public static final int    ADD_IMAGE=11006;
	/**
	 * This follows ADD_IMAGE at 11006, and the two image codes sit above every other range.
	 */
	public static final int    TO_DEL=11007;

}
