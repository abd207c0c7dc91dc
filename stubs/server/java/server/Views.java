// Stand-in for the app's server, which can't be had: how HealthServer writes its records as
// the JSON the app's beans read (model/*: field names are the keys; see tools/BEANS.md).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** JSON views. Strings go where the beans have Strings, so that Gson's generic re-read keeps them as sent. */
final class Views {

    private final State s;

    Views(State s) {
        this.s = s;
    }

    /** UserBean (never the password). */
    JsonObject user(State.User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("phone", u.phone);
        j.addProperty("nickName", u.nickName);
        j.addProperty("header", u.header);
        j.addProperty("sex", u.sex);
        j.addProperty("inviteCode", u.inviteCode);
        j.addProperty("cityId", u.cityId);
        State.City city = s.cities.get(u.cityId);
        j.addProperty("cityName", city == null ? null : city.name);
        j.addProperty("balance", State.money(u.balance));
        j.addProperty("inviteMon", Ranks.inviteMoney(s, u.id, 0));
        j.addProperty("inviteNum", Ranks.invitees(s, u.id, 0).size());
        j.addProperty("isPush", u.isPush);
        j.addProperty("withdrawType", u.withdrawType);
        j.addProperty("bankName", u.bankName);
        j.addProperty("branchBank", u.branchBank);
        j.addProperty("ownerName", u.ownerName);
        j.addProperty("ownerPhone", u.ownerPhone);
        j.addProperty("cardNum", u.cardNum);
        j.addProperty("aliNum", u.aliNum);
        j.addProperty("aliName", u.aliName);
        j.addProperty("wxAccount", u.wxAccount);
        j.addProperty("wxName", u.wxName);
        j.addProperty("wxPhone", u.wxPhone);
        j.addProperty("wxNum", u.wxNum);
        j.addProperty("qqNum", u.qqNum);
        j.addProperty("latitute", u.latitute);
        j.addProperty("longitute", u.longitute);
        return j;
    }

    /** The user as shown beside a comment or in a ranking. */
    JsonElement userBrief(State.User u) {
        if (u == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("nickName", u.nickName);
        j.addProperty("header", u.header);
        j.addProperty("sex", u.sex);
        return j;
    }

    /** TechnicianBean; onCategory is the category's name. */
    JsonElement technician(State.Technician t) {
        if (t == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject j = new JsonObject();
        j.addProperty("id", t.id);
        j.addProperty("nickName", t.nickName);
        j.addProperty("header", t.header);
        j.addProperty("sex", t.sex);
        j.addProperty("telePhone", t.telePhone);
        State.Category c = s.category(t.onCategory);
        j.addProperty("onCategory", c == null ? null : c.name);
        j.addProperty("star", t.star);
        j.addProperty("collNum", collectCount(2, t.id));
        j.addProperty("commNum", commentsOf(0, t.id).size());
        j.addProperty("latitute", t.lat);
        j.addProperty("longitute", t.lng);
        j.addProperty("checkLatitute", t.lat);
        j.addProperty("checkLongitute", t.lng);
        return j;
    }

    /** TecOrderBean: a bid. Its technician also carries the bid (money, serviceTime, tecOrderId). */
    JsonObject bid(State.Bid b) {
        JsonObject j = new JsonObject();
        j.addProperty("id", b.id);
        j.addProperty("money", b.money);
        j.addProperty("serviceTime", b.serviceTime);
        JsonElement t = technician(s.technicians.get(b.tecId));
        if (t.isJsonObject()) {
            JsonObject tj = t.getAsJsonObject();
            tj.addProperty("money", b.money);
            tj.addProperty("serviceTime", b.serviceTime);
            tj.addProperty("tecOrderId", b.id);
        }
        j.add("technician", t);
        return j;
    }

    /** Category, optionally with its children (down to the third level). */
    JsonObject category(State.Category c, boolean withChildren) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", c.name);
        j.addProperty("image", c.image);
        j.addProperty("icon", c.icon);
        j.addProperty("descr", c.descr);
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (State.Category child : s.children(c.id)) {
                children.add(category(child, true));
            }
            j.add("categorys", children);
        }
        return j;
    }

    /** GoodsBean; the details add the latest comment. */
    JsonObject goods(State.Goods g, boolean details) {
        JsonObject j = new JsonObject();
        j.addProperty("id", g.id);
        j.addProperty("name", g.name);
        j.addProperty("images", g.images);
        j.addProperty("descr", g.descr);
        j.addProperty("nowPrice", g.nowPrice);
        j.addProperty("oldPrice", g.oldPrice);
        j.addProperty("tecId", g.tecId);
        putCategories(j, g.thCategory);
        j.addProperty("isShelf", g.status == 2 ? 1 : 0);
        j.addProperty("status", g.status);
        j.addProperty("serviceTime", String.valueOf(g.serviceTime));
        j.addProperty("putawayTime", g.putawayTime);
        j.addProperty("cityId", g.cityId);
        j.addProperty("recommend", g.recommend);
        j.addProperty("recommendCat", g.recommendCat);
        j.addProperty("collectNum", collectCount(1, g.id));
        j.add("technician", technician(s.technicians.get(g.tecId)));
        if (details) {
            List<State.Comment> list = commentsOf(g.id, 0);
            j.add("comment", list.isEmpty() ? JsonNull.INSTANCE : comment(list.get(0)));
        }
        return j;
    }

    /** The three category ids, their names and the top category's logo, from the third-level id. */
    void putCategories(JsonObject j, int thCategory) {
        State.Category th = s.category(thCategory);
        State.Category tw = th == null ? null : s.category(th.parentId);
        State.Category on = tw == null ? null : s.category(tw.parentId);
        j.addProperty("thCategory", thCategory);
        j.addProperty("twCategory", tw == null ? 0 : tw.id);
        j.addProperty("onCategory", on == null ? 0 : on.id);
        j.addProperty("thCategoryName", th == null ? null : th.name);
        j.addProperty("twCategoryName", tw == null ? null : tw.name);
        j.addProperty("onCategoryName", on == null ? null : on.name);
        j.addProperty("onCategoryLogo", on == null ? null : on.icon);
    }

    JsonObject comment(State.Comment c) {
        JsonObject j = new JsonObject();
        j.add("appUser", userBrief(s.users.get(c.userId)));
        j.addProperty("content", c.content);
        j.addProperty("createTime", c.createTime);
        j.addProperty("type", c.type);
        j.addProperty("images", c.images);
        return j;
    }

    /** Comments of a goods item (goodId > 0) or of a technician, newest first. */
    List<State.Comment> commentsOf(int goodId, int tecId) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment c : s.comments.values()) {
            if ((goodId > 0 && c.goodId == goodId) || (goodId <= 0 && tecId > 0 && c.tecId == tecId)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((State.Comment c) -> c.createTime).thenComparingInt(c -> c.id).reversed());
        return list;
    }

    int collectCount(int type, int itemId) {
        int n = 0;
        for (State.Collect c : s.collects) {
            if (c.type == type && c.itemId == itemId) {
                n++;
            }
        }
        return n;
    }

    /** A technician's coupon as offered (CouponBean); status 1 when this user already holds it. */
    JsonObject coupon(State.Coupon c, int userId) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("cut", c.cut);
        j.addProperty("limit", c.limit);
        j.addProperty("day", c.day);
        j.addProperty("num", c.num);
        boolean held = false;
        for (State.UserCoupon uc : s.userCoupons.values()) {
            if (uc.userId == userId && uc.couponId == c.id) {
                held = true;
            }
        }
        j.addProperty("status", held ? 1 : 0);
        j.add("technician", technician(s.technicians.get(c.tecId)));
        return j;
    }

    /** A user's coupon: the outer id is the one sent as couponId; cut and limit are only in "coupon". */
    JsonObject userCoupon(State.UserCoupon uc) {
        State.Coupon c = s.coupons.get(uc.couponId);
        JsonObject j = new JsonObject();
        j.addProperty("id", uc.id);
        j.addProperty("status", Coupons.status(uc));
        j.addProperty("endTime", uc.endTime);
        if (c != null) {
            JsonObject inner = new JsonObject();
            inner.addProperty("id", c.id);
            inner.addProperty("cut", c.cut);
            inner.addProperty("limit", c.limit);
            inner.addProperty("day", c.day);
            j.add("coupon", inner);
            j.add("technician", technician(s.technicians.get(c.tecId)));
        }
        return j;
    }

    JsonObject address(State.Address a) {
        JsonObject j = new JsonObject();
        j.addProperty("id", a.id);
        j.addProperty("name", a.name);
        j.addProperty("sex", a.sex);
        j.addProperty("phone", a.phone);
        j.addProperty("address", a.address);
        j.addProperty("addr", a.addr);
        j.addProperty("isDef", a.isDef);
        j.addProperty("lat", a.lat);
        j.addProperty("lot", a.lot);
        return j;
    }

    /** GoodsOrderListBean. */
    JsonObject order(State.Order o) {
        JsonObject j = new JsonObject();
        State.Goods g = s.goods.get(o.goodId);
        State.Technician t = s.technicians.get(o.tecId);
        State.Category th = s.category(o.thCategory);
        j.addProperty("id", o.id);
        j.addProperty("code", o.code);
        j.addProperty("type", o.type);
        j.addProperty("status", o.status);
        j.addProperty("userId", o.userId);
        j.add("appUser", userBrief(s.users.get(o.userId)));
        j.addProperty("goodId", o.goodId);
        j.add("good", g == null ? JsonNull.INSTANCE : goods(g, false));
        j.addProperty("name", g != null ? g.name : th == null ? null : th.name);
        j.addProperty("descr", g != null ? g.descr : th == null ? null : th.descr);
        j.addProperty("images", g != null ? g.images : th == null ? null : th.image);
        putCategories(j, o.thCategory);
        j.addProperty("cityId", g == null ? 0 : g.cityId);
        j.addProperty("num", 1);
        j.addProperty("nowPrice", o.nowPrice);
        j.addProperty("oldPrice", o.oldPrice);
        j.addProperty("couponMoney", o.couponMoney);
        j.addProperty("sum", o.sum);
        j.addProperty("serviceTime", o.serviceTime);
        j.addProperty("tecId", o.tecId);
        j.add("technician", technician(t));
        j.addProperty("tecPhone", t == null ? null : t.telePhone);
        j.addProperty("createTime", o.createTime);
        j.addProperty("startTime", o.startTime);
        j.addProperty("bak", o.bak);
        State.Address a = o.address;
        if (a != null) {
            j.addProperty("addrName", a.name);
            j.addProperty("addrPhone", a.phone);
            j.addProperty("addrSex", a.sex);
            j.addProperty("addrLat", a.lat);
            j.addProperty("addrLot", a.lot);
            j.addProperty("address", a.address);
            j.addProperty("addr", a.addr);
            j.add("addressBean", address(a));
        }
        State.UserCoupon uc = s.userCoupons.get(o.userCouponId);
        j.addProperty("couponId", o.userCouponId);
        if (uc != null) {
            // the order shows the coupon's own cut and limit at its top level
            JsonObject coupon = userCoupon(uc);
            if (coupon.has("coupon")) {
                JsonObject inner = coupon.getAsJsonObject("coupon");
                inner.addProperty("status", 2);
                j.add("coupon", inner);
            }
        }
        j.addProperty("orderScope", o.orderScope);
        JsonArray technicians = new JsonArray();
        for (int id : o.technicians) {
            technicians.add(technician(s.technicians.get(id)));
        }
        j.add("technicians", technicians);
        JsonArray bids = new JsonArray();
        for (State.Bid b : o.bids) {
            bids.add(bid(b));
        }
        j.add("tecOrders", bids);
        j.addProperty("tecOrderNum", o.bids.size());
        j.addProperty("payTime", o.payTime);
        j.addProperty("receOrderTime", o.receOrderTime);
        j.addProperty("waitServiceTime", o.receOrderTime);
        j.addProperty("sreviceIngTime", o.sreviceIngTime);
        j.addProperty("waitCommTime", o.waitCommTime);
        j.addProperty("endOrderTime", o.endOrderTime);
        j.addProperty("cancelTime", o.cancelTime);
        j.addProperty("isReturn", o.isReturn);
        j.addProperty("returnStatus", o.isReturn);
        j.addProperty("returnTime", o.returnTime);
        j.addProperty("returnReason", o.returnReason);
        j.addProperty("returnType", o.returnType);
        j.addProperty("returnTecTime", o.returnTecTime);
        j.addProperty("checkReturnTime", o.checkReturnTime);
        j.addProperty("tecFail", o.tecFail);
        j.addProperty("fail", o.fail);
        State.Comment c = s.comments.get(o.commentId);
        j.add("comment", c == null ? JsonNull.INSTANCE : comment(c));
        return j;
    }

    JsonObject message(State.Message m) {
        JsonObject j = new JsonObject();
        j.addProperty("id", m.id);
        j.addProperty("title", m.title);
        j.addProperty("content", m.content);
        j.addProperty("createTime", m.createTime);
        j.addProperty("status", m.status);
        return j;
    }

    JsonObject moneyRecord(State.MoneyRecord r) {
        JsonObject j = new JsonObject();
        j.addProperty("createTime", r.createTime);
        j.addProperty("type", r.type);
        j.addProperty("descr", r.descr);
        j.addProperty("code", r.code);
        j.addProperty("money", r.money);
        j.addProperty("balance", r.balance);
        return j;
    }

    JsonObject region(State.City c) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", c.name);
        j.addProperty("pinyin", c.pinyin);
        j.addProperty("open", c.open);
        return j;
    }

    JsonObject banner(State.Banner b) {
        JsonObject j = new JsonObject();
        j.addProperty("image", b.image);
        j.addProperty("skipType", b.skipType);
        j.addProperty("url", b.url);
        j.addProperty("itemId", b.itemId);
        return j;
    }

    JsonObject bank(State.Bank b) {
        JsonObject j = new JsonObject();
        j.addProperty("id", b.id);
        j.addProperty("name", b.name);
        return j;
    }
}
