// Stand-in for the app's server, which can't be had: orders in HealthServer (make, list,
// details, pay with the balance, cancel, refund, comment) and the technicians' bookable hours.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.Call.Refusal;
import server.Call.Reply;

/**
 * Order statuses (as the order tabs, adapters and details screens read them): 1 待付款, 2 待接单 (a free order:
 * 抢单中 without bids), 3 待服务, 4 服务中, 5 待评价, 6 已完成, 7 已取消, 8 抢单中 (a free order with bids).
 * isReturn (refunds): 1 等待技师确认, 2 等待平台确认, 3 技师拒绝, 4 退款成功, 5 平台拒绝. An order with a refund
 * leaves the order lists for the refund list. An unpaid goods order is cancelled 15 minutes after it was made.
 */
final class Orders {

    static final long PAY_WINDOW = 15 * State.MINUTE;

    private Orders() {
    }

    /** A goods order (type 1) for the goods item at the address, less the user's coupon; status 1, unpaid. */
    static State.Order newGoodsOrder(State s, int userId, State.Goods g, State.Address a, State.UserCoupon uc,
                                     long created) {
        State.Order o = new State.Order();
        o.userId = userId;
        o.type = 1;
        o.goodId = g.id;
        o.thCategory = g.thCategory;
        o.tecId = g.tecId;
        o.address = copy(a);
        o.addressId = a.id;
        o.nowPrice = g.nowPrice;
        o.oldPrice = g.oldPrice;
        o.serviceTime = g.serviceTime;
        o.createTime = State.format(created);
        o.status = 1;
        State.Coupon c = uc == null ? null : s.coupons.get(uc.couponId);
        if (c != null) {
            o.userCouponId = uc.id;
            o.couponMoney = State.money(Math.min(c.cut, g.nowPrice));
        }
        o.sum = State.money(Math.max(g.nowPrice - o.couponMoney, 0));
        return o;
    }

    static String code(long created, int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created)) + String.format("%04d", id % 10000);
    }

    private static State.Address copy(State.Address a) {
        State.Address c = new State.Address();
        c.id = a.id;
        c.userId = a.userId;
        c.name = a.name;
        c.sex = a.sex;
        c.phone = a.phone;
        c.address = a.address;
        c.addr = a.addr;
        c.isDef = a.isDef;
        c.lat = a.lat;
        c.lot = a.lot;
        return c;
    }

    /** Cancels unpaid goods orders whose 15 minutes have run out. */
    static void expire(State s) {
        long now = System.currentTimeMillis();
        for (State.Order o : s.orders.values()) {
            if (o.type == 1 && o.status == 1 && State.parse(o.createTime) + PAY_WINDOW <= now) {
                cancel(s, o);
            }
        }
    }

    private static void cancel(State s, State.Order o) {
        o.status = 7;
        o.cancelTime = State.now();
        State.UserCoupon uc = s.userCoupons.get(o.userCouponId);
        if (uc != null && uc.status == 2) {
            uc.status = 1;
        }
    }

    private static State.Order find(State s, Call c) {
        expire(s);
        State.Order o = s.orders.get(c.intOf("id", 0));
        if (o == null) {
            throw new Refusal(404, "订单不存在");
        }
        return o;
    }

    /** MAKE_GOODS_ORDER: type 1 a goods item, type 2 a free order to the technicians in range. */
    static Reply make(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        State.Address a = s.addresses.get(c.intOf("addressId", 0));
        if (a == null || a.userId != u.id) {
            throw new Refusal(400, "请选择服务地址");
        }
        long start = State.parse(c.str("startTime"));
        if (start < 0) {
            throw new Refusal(400, "请选择服务时间");
        }
        long now = System.currentTimeMillis();
        if (start < now - State.MINUTE) {
            throw new Refusal(400, "服务时间不能小于当前时间");
        }
        State.Order o;
        if ("2".equals(c.str("type"))) {
            o = freeOrder(s, c, u, a, now);
        } else {
            State.Goods g = s.goods.get(c.intOf("goodId", 0));
            if (g == null) {
                throw new Refusal(404, "商品不存在");
            }
            if (g.status != 2) {
                throw new Refusal(400, "该商品已下架");
            }
            int hour = (int) ((start - State.startOfDay(start)) / (60 * State.MINUTE));
            if (!free(s, s.technicians.get(g.tecId), State.startOfDay(start), hour)) {
                throw new Refusal(400, "该时段不可预约，请重新选择");
            }
            State.UserCoupon uc = null;
            if (c.has("couponId") && c.intOf("couponId", 0) > 0) {
                uc = Coupons.usable(s, u, c.intOf("couponId", 0), g);
            }
            o = newGoodsOrder(s, u.id, g, a, uc, now);
            if (uc != null) {
                uc.status = 2;
            }
        }
        o.id = s.newId();
        o.code = code(now, o.id);
        o.startTime = State.format(start);
        o.bak = c.str("bak");
        s.orders.put(o.id, o);
        return Reply.ok(v.order(o));
    }

    /**
     * A free order: every technician within orderScope km of the address is listed, and each bids the price of its
     * own lowest price for that service type (or the type's lowest price) for the item's time.
     */
    private static State.Order freeOrder(State s, Call c, State.User u, State.Address a, long now) {
        State.Category th = s.category(c.intOf("thCategory", 0));
        if (th == null || s.level(th) != 3) {
            throw new Refusal(400, "请选择服务类型");
        }
        int scope = c.intOf("orderScope", 0);
        if (scope <= 0) {
            throw new Refusal(400, "请选择服务范围");
        }
        State.Order o = new State.Order();
        o.userId = u.id;
        o.type = 2;
        o.thCategory = th.id;
        o.orderScope = scope;
        o.address = copy(a);
        o.addressId = a.id;
        o.createTime = State.format(now);
        double lowest = 0;
        int lowestTime = 60;
        for (State.Goods g : s.goods.values()) {
            if (g.thCategory == th.id && g.status == 2 && (lowest == 0 || g.nowPrice < lowest)) {
                lowest = g.nowPrice;
                lowestTime = g.serviceTime;
            }
        }
        List<State.Technician> near = new ArrayList<>();
        for (State.Technician t : s.technicians.values()) {
            if (State.distanceKm(a.lat, a.lot, t.lat, t.lng) <= scope) {
                near.add(t);
            }
        }
        near.sort(Comparator.comparingDouble(t -> State.distanceKm(a.lat, a.lot, t.lat, t.lng)));
        for (State.Technician t : near) {
            o.technicians.add(t.id);
            State.Bid b = new State.Bid();
            b.id = s.newId();
            b.tecId = t.id;
            b.money = lowest;
            b.serviceTime = lowestTime;
            double own = 0;
            for (State.Goods g : s.goods.values()) {
                if (g.tecId == t.id && g.thCategory == th.id && g.status == 2 && (own == 0 || g.nowPrice < own)) {
                    own = g.nowPrice;
                    b.money = g.nowPrice;
                    b.serviceTime = g.serviceTime;
                }
            }
            if (b.money <= 0) {
                b.money = 100;
            }
            o.bids.add(b);
        }
        o.status = o.bids.isEmpty() ? 2 : 8;
        return o;
    }

    /** GET_GOODS_ORDER_LIST: the user's orders of a type (and status), newest first; refunds are listed apart. */
    static Reply list(State s, Views v, Call c) {
        expire(s);
        State.User u = Account.user(s, c, "userId");
        int type = c.intOf("type", 1);
        int status = c.intOf("status", 0);
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : s.orders.values()) {
            if (o.userId == u.id && o.type == type && o.isReturn == 0 && (status <= 0 || o.status == status)) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((State.Order o) -> o.createTime).thenComparingInt(o -> o.id).reversed());
        return Reply.page(c, rows, v::order);
    }

    /** GET_RETURN_ORDER_LIST: the user's orders of a type with a refund, latest refund first. */
    static Reply refundList(State s, Views v, Call c) {
        expire(s);
        State.User u = Account.user(s, c, "userId");
        int type = c.intOf("type", 1);
        List<State.Order> rows = new ArrayList<>();
        for (State.Order o : s.orders.values()) {
            if (o.userId == u.id && o.type == type && o.isReturn > 0) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((State.Order o) -> o.returnTime).thenComparingInt(o -> o.id).reversed());
        return Reply.page(c, rows, v::order);
    }

    static Reply details(State s, Views v, Call c) {
        return Reply.ok(v.order(find(s, c)));
    }

    /**
     * ORDER_OPERATE_RETURN: with a returnReason or returnType a refund request (paid and not yet served),
     * otherwise a cancel (an unpaid goods order, or a free order still open to bids).
     */
    static Reply operate(State s, Views v, Call c) {
        State.Order o = find(s, c);
        if (c.has("userId") && c.intOf("userId", 0) != o.userId) {
            throw new Refusal(404, "订单不存在");
        }
        if (c.has("returnReason") || c.has("returnType")) {
            if (o.isReturn != 0 || (o.status != 2 && o.status != 3) || o.payTime == null) {
                throw new Refusal(400, "该订单当前不能申请退款");
            }
            o.isReturn = 1;
            o.returnReason = c.str("returnReason");
            o.returnType = c.str("returnType") == null ? "1" : c.str("returnType");
            o.returnTime = State.now();
            return Reply.ok(v.order(o));
        }
        boolean open = (o.type == 1 && o.status == 1) || (o.type == 2 && (o.status == 2 || o.status == 8));
        if (!open) {
            throw new Refusal(400, "该订单当前不能取消");
        }
        cancel(s, o);
        return Reply.ok(v.order(o));
    }

    /**
     * PAY (balance): a goods order pays its sum; a free order pays the chosen bid (tecOrderId), whose
     * technician then serves it. The balance is deducted and the payment listed in the money details.
     */
    static Reply pay(State s, Views v, Call c) {
        State.Order o = find(s, c);
        State.User u = s.users.get(o.userId);
        if (u == null) {
            throw new Refusal(401, "请先登录");
        }
        if (o.type == 1) {
            if (o.status == 7 && o.cancelTime != null && o.payTime == null) {
                throw new Refusal(400, "订单已超时取消，请重新下单");
            }
            if (o.status != 1) {
                throw new Refusal(400, "订单已支付或已取消");
            }
            if (u.balance + 1e-9 < o.sum) {
                throw new Refusal(400, "余额不足");
            }
            u.balance = State.money(u.balance - o.sum);
            o.status = 2;
            o.payType = 4;
            o.payTime = State.now();
            State.Goods g = s.goods.get(o.goodId);
            if (g != null) {
                g.sales++;
            }
            s.record(u, 3, "购买商品", o.code, o.sum, 0);
            return Reply.ok(v.order(o));
        }
        if (o.status != 2 && o.status != 8) {
            throw new Refusal(400, "订单已选择技师或已取消");
        }
        State.Bid chosen = null;
        for (State.Bid b : o.bids) {
            if (b.id == c.intOf("tecOrderId", 0)) {
                chosen = b;
            }
        }
        if (chosen == null) {
            throw new Refusal(400, "请选择技师");
        }
        if (u.balance + 1e-9 < chosen.money) {
            throw new Refusal(400, "余额不足");
        }
        u.balance = State.money(u.balance - chosen.money);
        o.tecId = chosen.tecId;
        o.sum = State.money(chosen.money);
        o.nowPrice = o.sum;
        o.serviceTime = chosen.serviceTime;
        o.bids = new ArrayList<>(List.of(chosen));
        o.technicians = new ArrayList<>(List.of(chosen.tecId));
        o.status = 3;
        o.payType = 4;
        o.payTime = State.now();
        o.receOrderTime = o.payTime;
        s.record(u, 4, "自由发单", o.code, o.sum, 0);
        return Reply.ok(v.order(o));
    }

    /** ORDER_COMMENT: an order waiting for its comment gets it; the goods item and the technician show it. */
    static Reply comment(State s, Views v, Call c) {
        State.Order o = s.orders.get(c.intOf("orderId", 0));
        if (o == null) {
            throw new Refusal(404, "订单不存在");
        }
        State.User u = Account.user(s, c, "userId");
        if (o.userId != u.id) {
            throw new Refusal(404, "订单不存在");
        }
        String content = c.need("content", "请填写评价内容");
        if (o.status != 5) {
            throw new Refusal(400, "该订单当前不能评价");
        }
        State.Comment cm = new State.Comment();
        cm.id = s.newId();
        cm.userId = u.id;
        cm.orderId = o.id;
        cm.goodId = o.goodId;
        cm.tecId = o.tecId;
        cm.content = content;
        cm.type = c.intOf("type", 1) == 1 ? 1 : 0;
        cm.images = c.file("images") == null ? "" : c.file("images");
        cm.createTime = State.now();
        State.Technician t = s.technicians.get(o.tecId);
        if (t != null) {
            // the star moves toward 5 for a satisfied comment, toward 2.5 otherwise
            int n = v.commentsOf(0, t.id).size();
            t.star = (float) (Math.round((t.star * n + (cm.type == 1 ? 5.0 : 2.5)) / (n + 1) * 10) / 10.0);
        }
        s.comments.put(cm.id, cm);
        o.commentId = cm.id;
        o.status = 6;
        o.endOrderTime = cm.createTime;
        return Reply.ok(v.comment(cm));
    }

    /**
     * GET_TEC_WORK_TIME: the day's 25 hour marks as Category (id h+1 for h:00, name "HH:00"); checked when the
     * hour starting there is bookable: within the technician's working hours, not past, not taken by an order.
     */
    static Reply workTime(State s, Views v, Call c) {
        State.Technician t = s.technicians.get(c.intOf("tecId", 0));
        if (t == null) {
            throw new Refusal(404, "技师不存在");
        }
        String day = c.need("day", "请选择日期");
        long dayStart = State.parse(day + " 00:00:00");
        if (dayStart < 0) {
            throw new Refusal(400, "日期格式错误");
        }
        expire(s);
        JsonArray rows = new JsonArray();
        for (int h = 0; h <= 24; h++) {
            JsonObject j = new JsonObject();
            j.addProperty("id", h + 1);
            j.addProperty("name", String.format("%02d:00", h));
            j.addProperty("checked", h < 24 && free(s, t, dayStart, h));
            rows.add(j);
        }
        return Reply.ok(rows);
    }

    /** Whether the technician can take the hour h of the day (not past, within work hours, not booked). */
    static boolean free(State s, State.Technician t, long dayStart, int h) {
        if (t == null) {
            return true;
        }
        long slot = dayStart + h * 60 * State.MINUTE;
        if (h < t.workStart || h >= t.workEnd || slot <= System.currentTimeMillis()) {
            return false;
        }
        for (State.Order o : s.orders.values()) {
            if (o.tecId != t.id || o.status < 1 || o.status > 4 || o.isReturn == 4) {
                continue;
            }
            long start = State.parse(o.startTime);
            if (start < 0) {
                continue;
            }
            long end = start + Math.max(o.serviceTime, 60) * State.MINUTE;
            if (slot < end && slot + 60 * State.MINUTE > start) {
                return false;
            }
        }
        return true;
    }

    // ---- the technicians' and the platform's side, for tests (HealthServer) ----

    /** Moves an order to a status as its technician would (3 accepted, 4 serving, 5 served, 6 done). */
    static void setStatus(State s, int orderId, int status) {
        State.Order o = s.orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        String now = State.now();
        o.status = status;
        if (status == 3 && o.receOrderTime == null) {
            o.receOrderTime = now;
        } else if (status == 4) {
            o.sreviceIngTime = now;
        } else if (status == 5) {
            o.waitCommTime = now;
        } else if (status == 6) {
            o.endOrderTime = now;
        } else if (status == 7) {
            o.cancelTime = now;
        }
    }

    /** Moves a refund on (2 technician agreed, 3 technician refused, 4 refunded, 5 platform refused). */
    static void setRefund(State s, int orderId, int isReturn, String reason) {
        State.Order o = s.orders.get(orderId);
        if (o == null || o.isReturn == 0) {
            throw new IllegalArgumentException("no refund for order " + orderId);
        }
        String now = State.now();
        o.isReturn = isReturn;
        if (isReturn == 2 || isReturn == 3) {
            o.returnTecTime = now;
            o.tecFail = isReturn == 3 ? reason : null;
        } else if (isReturn == 4 || isReturn == 5) {
            o.checkReturnTime = now;
            o.fail = isReturn == 5 ? reason : null;
        }
        if (isReturn == 4 && o.payType == 4) {
            State.User u = s.users.get(o.userId);
            if (u != null) {
                u.balance = State.money(u.balance + o.sum);
                s.record(u, o.type == 1 ? 5 : 6, o.type == 1 ? "商品退款" : "自由发单退款", o.code, o.sum, 0);
            }
        }
    }
}
