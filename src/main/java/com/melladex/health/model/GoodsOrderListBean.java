/*
 * Mutable record of one goods order as a flat set of fields, filled through setters and read back
 * through matching getters with no checks or derived values. It mixes ids such as userId, goodId,
 * tecId and couponId with the objects appUser, good, technician and coupon, and nothing keeps an
 * id and its object in step. Prices, coupon amount and sum are plain doubles, and progress is kept
 * as status ints plus one String timestamp per stage. With no declared constructor, the default
 * one leaves ints and doubles at zero and every String, list and nested bean null.
 */
package com.melladex.health.model;

import java.util.List;

public class GoodsOrderListBean extends BaseBean {


    /**
     * Order id, separate from goodId and from the id held inside the nested good.
     */
    private int id;
    private String name;
    private int userId;
    private int goodId;
    /**
     * Stored apart from the prices inside good; no code here keeps nowPrice or oldPrice equal to
     * them.
     */
    private double nowPrice;
    private double oldPrice;
    private int tecId;
    /**
     * An int here, while GoodsBean keeps serviceTime as a String, so a value moved between the two
     * needs a conversion.
     */
    private int serviceTime;
    private String images;
    private int twCategory;
    private int thCategory;
    private int cityId;
    /**
     * Plain int with no bound check; zero or negative values are stored as given.
     */
    private int num;
    private String addrPhone;
    private String addrName;
    /**
     * addrLat and addrLot are separate doubles set one at a time, so one can be updated while the
     * other still holds an older value or 0.0.
     */
    private double addrLat;
    private double addrLot;
    private String addrSex;
    /**
     * couponId and the coupon object are set separately; changing one never updates the other.
     */
    private int couponId;
    private int type;
    private String createTime;
    /**
     * address, addr and addressBean are three independent fields; setting one leaves the other two
     * untouched, so a caller must fill the one its readers use.
     */
    private String address;
    /**
     * Holds the given UserBean reference, so later edits to that object show through this order.
     */
    private UserBean appUser;
    private String addr;
    /**
     * status, returnStatus and isReturn are separate ints with no range checks and no link between
     * them; setting one does not change the others.
     */
    private int status;
    private TechnicianBean technician;
    private String descr;
    private int returnStatus;
    private int onCategory;
    //验证码
    private String code;
    /**
     * Kept apart from technician, so it need not match any phone held in that bean.
     */
    private String tecPhone;
    /**
     * Both list setters store the given reference and the getters return that same list, so edits
     * made through a getter change this order.
     */
    private List<TechnicianBean> technicians;
    private CommentBean comment;
    private AddressBean addressBean;
    //下单
    private String startTime;
    //通过下单
    private String endTime;
    //等待接单
    private String receOrderTime;
    //等待服务
    private String waitServiceTime;
    //服务中
    private String sreviceIngTime;
    //等待评论
    private String waitCommTime;
    //服务结束
    private String endOrderTime;
    /**
     * Like the stage fields above, cancelTime and the other times below are raw Strings in no
     * checked format or order; none is parsed here and each stays null until set.
     */
    private String cancelTime;

    private String bidTime;


    private String returnTecTime;

    private String returnTime;

    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted.
     */
    private int isReturn;

    private String returnReason;

    //退款类型
    private String returnType;

    /**
     * fail and tecFail are free-text Strings set independently of each other.
     */
    private String fail;

    private String tecFail;

     //支付时间

    private String payTime;

    //审核
    private String checkReturnTime;

    /**
     * Holds the given CouponBean reference; its contents are not compared with couponId or
     * couponMoney.
     */
    private CouponBean coupon;
    private String bak;
    /**
     * Not recomputed from the size of tecOrders; it holds only what setTecOrderNum was last given.
     */
    private int tecOrderNum;

    private int orderScope;
    /**
     * Nested goods bean held by reference; its own prices and categories may differ from this
     * order's copies of those fields.
     */
    private GoodsBean good;

    //是否订单金额 是否满 可以使用
    private double couponMoney;
    /**
     * Category names sit beside the int ids twCategory, thCategory and onCategory but are never
     * derived from them.
     */
    private String twCategoryName;
    private String thCategoryName;
    private String onCategoryName;
    /**
     * Total set by the caller and never computed here: with nowPrice 50, num 2 and couponMoney 10,
     * sum stays 0.0 until setSum is called.
     */
    private double sum;

    private String onCategoryLogo;
    private List<TecOrderBean> tecOrders;

    public List<TecOrderBean> getTecOrders() {
        return tecOrders;
    }

    public void setTecOrders(List<TecOrderBean> tecOrders) {
        this.tecOrders = tecOrders;
    }

    public String getOnCategoryLogo() {
        return onCategoryLogo;
    }

    public void setOnCategoryLogo(String onCategoryLogo) {
        this.onCategoryLogo = onCategoryLogo;
    }

    public int getTecOrderNum() {
        return tecOrderNum;
    }

    public void setTecOrderNum(int tecOrderNum) {
        this.tecOrderNum = tecOrderNum;
    }

    public GoodsBean getGood() {
        return good;
    }

    public void setGood(GoodsBean good) {
        this.good = good;
    }

    public int getOrderScope() {
        return orderScope;
    }

    public void setOrderScope(int orderScope) {
        this.orderScope = orderScope;
    }

    public String getTwCategoryName() {
        return twCategoryName;
    }

    public void setTwCategoryName(String twCategoryName) {
        this.twCategoryName = twCategoryName;
    }

    public String getThCategoryName() {
        return thCategoryName;
    }

    public void setThCategoryName(String thCategoryName) {
        this.thCategoryName = thCategoryName;
    }

    public String getOnCategoryName() {
        return onCategoryName;
    }

    public void setOnCategoryName(String onCategoryName) {
        this.onCategoryName = onCategoryName;
    }

    public int getOnCategory() {
        return onCategory;
    }

    public void setOnCategory(int onCategory) {
        this.onCategory = onCategory;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Returns the stored list itself, or null if no list was set.
     */
    public List<TechnicianBean> getTechnicians() {
        return technicians;
    }

    public void setTechnicians(List<TechnicianBean> technicians) {
        this.technicians = technicians;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * The property is named descr here, whereas GoodsBean exposes its descr field as desc.
     */
    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }

    public void setTechnician(TechnicianBean technician) {
        this.technician = technician;
    }

    public UserBean getAppUser() {
        return appUser;
    }

    public void setAppUser(UserBean appUser) {
        this.appUser = appUser;
    }

    public String getTecPhone() {
        return tecPhone;
    }

    public void setTecPhone(String tecPhone) {
        this.tecPhone = tecPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getTecId() {
        return tecId;
    }

    public void setTecId(int tecId) {
        this.tecId = tecId;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getTwCategory() {
        return twCategory;
    }

    public void setTwCategory(int twCategory) {
        this.twCategory = twCategory;
    }

    public int getThCategory() {
        return thCategory;
    }

    public void setThCategory(int thCategory) {
        this.thCategory = thCategory;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public double getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(double addrLat) {
        this.addrLat = addrLat;
    }

    public double getAddrLot() {
        return addrLot;
    }

    public void setAddrLot(double addrLot) {
        this.addrLot = addrLot;
    }

    public String getAddrSex() {
        return addrSex;
    }

    public void setAddrSex(String addrSex) {
        this.addrSex = addrSex;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the ids, prices, categories, address fields other than addr and addressBean,
        // type, createTime and status; nested beans, lists, stage timestamps, return fields, sum
        // and couponMoney are left out. createTime is printed without quotes, unlike the other
        // String fields.
        return "GoodsOrderListBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", goodId=" + goodId +
                ", nowPrice=" + nowPrice +
                ", oldPrice=" + oldPrice +
                ", tecId=" + tecId +
                ", serviceTime=" + serviceTime +
                ", images='" + images + '\'' +
                ", twCategory=" + twCategory +
                ", thCategory=" + thCategory +
                ", cityId=" + cityId +
                ", num=" + num +
                ", addrPhone='" + addrPhone + '\'' +
                ", addrName='" + addrName + '\'' +
                ", addrLat=" + addrLat +
                ", addrLot=" + addrLot +
                ", addrSex='" + addrSex + '\'' +
                ", couponId=" + couponId +
                ", type=" + type +
                ", createTime=" + createTime +
                ", address='" + address + '\'' +
                ", status=" + status +
                '}';
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getTecFail() {
        return tecFail;
    }

    public void setTecFail(String tecFail) {
        this.tecFail = tecFail;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReceOrderTime() {
        return receOrderTime;
    }

    public void setReceOrderTime(String receOrderTime) {
        this.receOrderTime = receOrderTime;
    }

    public String getWaitServiceTime() {
        return waitServiceTime;
    }

    public void setWaitServiceTime(String waitServiceTime) {
        this.waitServiceTime = waitServiceTime;
    }

    public String getSreviceIngTime() {
        return sreviceIngTime;
    }

    public void setSreviceIngTime(String sreviceIngTime) {
        this.sreviceIngTime = sreviceIngTime;
    }

    public String getWaitCommTime() {
        return waitCommTime;
    }

    public void setWaitCommTime(String waitCommTime) {
        this.waitCommTime = waitCommTime;
    }

    public String getEndOrderTime() {
        return endOrderTime;
    }

    public void setEndOrderTime(String endOrderTime) {
        this.endOrderTime = endOrderTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getReturnTecTime() {
        return returnTecTime;
    }

    public void setReturnTecTime(String returnTecTime) {
        this.returnTecTime = returnTecTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getCheckReturnTime() {
        return checkReturnTime;
    }

    public void setCheckReturnTime(String checkReturnTime) {
        this.checkReturnTime = checkReturnTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBak() {
        return bak;
    }

    public void setBak(String bak) {
        this.bak = bak;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }
}
