/*
 * Mutable description of one goods item: name, images, description, two prices, the id of its
 * technician, category ids with matching names and a logo, shelf, status and recommendation ints,
 * four String timestamps and a city id. Every field is set and read through plain accessors with
 * no validation or derived values. It can also carry a nested technician bean, a comment bean and
 * a collection count, which toString leaves out.
 */
package com.melladex.health.model;

public class GoodsBean extends BaseBean {



    private int id;
    private String name;
    /**
     * Held as one String; this class never splits or parses it, whether it names one image or
     * several.
     */
    private String images;
    /**
     * Exposed as the property desc through getDesc and setDesc rather than descr, so anything
     * matching by accessor name sees desc.
     */
    private String descr;
    /**
     * nowPrice and oldPrice are independent doubles; nothing here requires oldPrice to be at least
     * nowPrice.
     */
    private double nowPrice;
    private double oldPrice;
    private int tecId;
    /**
     * Each category level pairs an int id with a String name field, and onCategory also has a
     * logo; ids and names are set separately and never checked against each other.
     */
    private int twCategory;
    private int thCategory;
    private int onCategory;
    private String onCategoryName;
    private String onCategoryLogo;
    /**
     * isShelf, status, recommend and recommendCat are plain ints with no range check, so any value
     * the caller sets is kept.
     */
    private int isShelf;
    private int status;
    /**
     * The four time fields are raw Strings, never parsed here; each stays null until its setter is
     * called.
     */
    private String serviceTime;
    private String checkTime;
    private String putawayTime;
    private String outTime;
    private String reason;
    private int cityId;
    private int recommend;
    private int recommendCat;
    private String twCategoryName;
    private String thCategoryName;
    /**
     * The setters keep the given object reference, so later changes to that TechnicianBean or
     * CommentBean show through this bean too.
     */
    private TechnicianBean technician;
    private CommentBean comment;
    /**
     * Exposed as collectNumber through getCollectNumber and setCollectNumber rather than under the
     * field's own name.
     */
    private int collectNum;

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

    /**
     * Leaves ints at 0, prices at 0.0 and every String and nested bean null.
     */
    public GoodsBean() {
    }

    public String getOnCategoryName() {
        return onCategoryName;
    }

    public void setOnCategoryName(String onCategoryName) {
        this.onCategoryName = onCategoryName;
    }

    public String getOnCategoryLogo() {
        return onCategoryLogo;
    }

    public void setOnCategoryLogo(String onCategoryLogo) {
        this.onCategoryLogo = onCategoryLogo;
    }

    public int getOnCategory() {
        return onCategory;
    }

    public void setOnCategory(int onCategory) {
        this.onCategory = onCategory;
    }

    public int getCollectNumber() {
        return collectNum;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNum = collectNumber;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }

    public void setTechnician(TechnicianBean technician) {
        this.technician = technician;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return descr;
    }

    public void setDesc(String desc) {
        this.descr = desc;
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

    public int getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(int isShelf) {
        this.isShelf = isShelf;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommendCat() {
        return recommendCat;
    }

    public void setRecommendCat(int recommendCat) {
        this.recommendCat = recommendCat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getPutawayTime() {
        return putawayTime;
    }

    public void setPutawayTime(String putawayTime) {
        this.putawayTime = putawayTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Lists the scalar fields, printing descr under the label desc; the category names,
        // onCategory, its logo, technician, comment and collectNum are not included.
        return "GoodsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", images='" + images + '\'' +
                ", desc='" + descr + '\'' +
                ", nowPrice=" + nowPrice +
                ", oldPrice=" + oldPrice +
                ", tecId=" + tecId +
                ", twCategory=" + twCategory +
                ", thCategory=" + thCategory +
                ", isShelf=" + isShelf +
                ", status=" + status +
                ", serviceTime='" + serviceTime + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", putawayTime='" + putawayTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", reason='" + reason + '\'' +
                ", cityId=" + cityId +
                ", recommend=" + recommend +
                ", recommendCat=" + recommendCat +
                '}';
    }
}
