// Stand-in for the app's server, which can't be had: coupons in HealthServer (a technician's
// coupons, claiming one, the user's coupons and their use on an order).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Call.Refusal;
import server.Call.Reply;

/** A claimed coupon is valid for its coupon's days; its status reads 1 unused, 2 used, 3 expired. */
final class Coupons {

    private Coupons() {
    }

    static int status(State.UserCoupon uc) {
        if (uc.status == 1 && State.parse(uc.endTime) <= System.currentTimeMillis()) {
            return 3;
        }
        return uc.status;
    }

    /** The user's coupon if it may be used on the goods item, else a refusal. */
    static State.UserCoupon usable(State s, State.User u, int userCouponId, State.Goods g) {
        State.UserCoupon uc = s.userCoupons.get(userCouponId);
        State.Coupon c = uc == null ? null : s.coupons.get(uc.couponId);
        if (c == null || uc.userId != u.id) {
            throw new Refusal(400, "优惠券不存在");
        }
        int status = status(uc);
        if (status == 2) {
            throw new Refusal(400, "该优惠券已使用");
        }
        if (status == 3) {
            throw new Refusal(400, "该优惠券已过期");
        }
        if (c.tecId > 0 && c.tecId != g.tecId) {
            throw new Refusal(400, "该优惠券不能用于此商品");
        }
        if (c.limit > 0 && g.nowPrice < c.limit) {
            throw new Refusal(400, "商品价格未达到该优惠券限额");
        }
        return uc;
    }

    /** GET_TEC_COUPON: the technician's coupons, with status 1 where this user already holds one. */
    static Reply ofTechnician(State s, Views v, Call c) {
        int tecId = c.intOf("tecId", 0);
        int userId = c.intOf("userId", 0);
        List<State.Coupon> rows = new ArrayList<>();
        for (State.Coupon cp : s.coupons.values()) {
            if (cp.tecId == tecId) {
                rows.add(cp);
            }
        }
        return Reply.page(c, rows, cp -> v.coupon(cp, userId));
    }

    /** USER_GET_COUPON: one of each coupon per user, while some are left. */
    static Reply claim(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        State.Coupon cp = s.coupons.get(c.intOf("couponId", 0));
        if (cp == null) {
            throw new Refusal(404, "优惠券不存在");
        }
        for (State.UserCoupon uc : s.userCoupons.values()) {
            if (uc.userId == u.id && uc.couponId == cp.id) {
                throw new Refusal(400, "您已领取过该优惠券");
            }
        }
        if (cp.num <= 0) {
            throw new Refusal(400, "优惠券已领完");
        }
        cp.num--;
        State.UserCoupon uc = new State.UserCoupon();
        uc.id = s.newId();
        uc.userId = u.id;
        uc.couponId = cp.id;
        uc.status = 1;
        long now = System.currentTimeMillis();
        uc.createTime = State.format(now);
        uc.endTime = State.format(now + cp.day * State.DAY);
        s.userCoupons.put(uc.id, uc);
        return Reply.ok(v.userCoupon(uc));
    }

    /** GET_MY_COUPON_LIST: the user's coupons (of one technician when tecId is sent), unused first, newest first. */
    static Reply mine(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        int tecId = c.intOf("tecId", 0);
        List<State.UserCoupon> rows = new ArrayList<>();
        for (State.UserCoupon uc : s.userCoupons.values()) {
            State.Coupon cp = s.coupons.get(uc.couponId);
            if (uc.userId == u.id && cp != null && (tecId <= 0 || cp.tecId == tecId)) {
                rows.add(uc);
            }
        }
        rows.sort(Comparator.comparingInt(Coupons::status)
                .thenComparing((State.UserCoupon uc) -> uc.createTime, Comparator.reverseOrder()));
        return Reply.page(c, rows, v::userCoupon);
    }
}
