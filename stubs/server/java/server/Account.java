// Stand-in for the app's server, which can't be had: accounts in HealthServer (SMS codes,
// register, login, password, profile, phone binding, feedback, the person-centre counts).
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import server.Call.Refusal;
import server.Call.Reply;

/**
 * SMS codes are issued per phone (sent to the phone alone, see HealthServer.smsCode: the reply never carries the
 * code) and are used up by the request they prove. URL_GETRANDOM types: 1 register, 2 the old phone, 3 the new phone, 4 reset password, 5 bind.
 */
final class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Account() {
    }

    private static String phone(Call c) {
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        return phone;
    }

    static State.User user(State s, Call c, String key) {
        State.User u = s.users.get(c.intOf(key, 0));
        if (u == null) {
            throw new Refusal(401, "用户不存在，请重新登录");
        }
        return u;
    }

    /** Checks the code issued for the phone; it is used up only by a request that succeeds (see useCode). */
    private static void checkCode(State s, String phone, String code) {
        String issued = s.smsCodes.get(phone);
        if (issued == null) {
            throw new Refusal(400, "请先获取验证码");
        }
        if (code == null || !issued.equals(code)) {
            throw new Refusal(400, "验证码错误");
        }
    }

    private static void useCode(State s, String phone) {
        s.smsCodes.remove(phone);
    }

    /** URL_GETRANDOM: issues a code for the phone and answers no data. */
    static Reply sms(State s, Views v, Call c) {
        String phone = phone(c);
        State.User owner = s.userByPhone(phone);
        switch (c.intOf("type", 1)) {
            case 1:
                if (owner != null) {
                    throw new Refusal(400, "该手机号已注册");
                }
                break;
            case 3:
            case 5:
                if (owner != null) {
                    throw new Refusal(400, "该手机号已被绑定");
                }
                break;
            case 2:
            case 4:
                if (owner == null) {
                    throw new Refusal(400, "该手机号未注册");
                }
                break;
            default:
                break;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.smsCodes.put(phone, code);
        System.out.println("HealthServer: SMS to " + phone + ": " + code); // the SMS gateway's delivery
        return Reply.none();
    }

    static Reply login(State s, Views v, Call c) {
        String phone = phone(c);
        String password = c.need("password", "请输入密码");
        State.User u = s.userByPhone(phone);
        if (u == null) {
            throw new Refusal(400, "该手机号未注册");
        }
        if (u.password == null || !u.password.equals(password)) {
            throw new Refusal(400, "密码错误");
        }
        return Reply.ok(v.user(u));
    }

    /** LOGIN_UMENG: the user bound to the platform id (wxNum, qqNum or sinaNum), made on first sign-in. */
    static Reply loginThird(State s, Views v, Call c) {
        String key = c.has("wxNum") ? "wxNum" : c.has("qqNum") ? "qqNum" : c.has("sinaNum") ? "sinaNum" : null;
        if (key == null) {
            throw new Refusal(400, "授权信息不完整");
        }
        String num = c.str(key);
        for (State.User u : s.users.values()) {
            String bound = "wxNum".equals(key) ? u.wxNum : "qqNum".equals(key) ? u.qqNum : u.sinaNum;
            if (num.equals(bound)) {
                return Reply.ok(v.user(u));
            }
        }
        State.User u = newUser(s);
        if ("wxNum".equals(key)) {
            u.wxNum = num;
        } else if ("qqNum".equals(key)) {
            u.qqNum = num;
        } else {
            u.sinaNum = num;
        }
        u.nickName = c.str("nickName");
        u.header = c.file("header");
        u.sex = "男".equals(c.str("sex")) || "女".equals(c.str("sex")) ? c.str("sex") : null;
        return Reply.ok(v.user(u));
    }

    private static State.User newUser(State s) {
        State.User u = new State.User();
        u.id = s.newId();
        u.inviteCode = "HD" + u.id;
        u.isPush = 1;
        u.createTime = State.now();
        s.users.put(u.id, u);
        return u;
    }

    /** REGISTER: a new user with the phone, password and no profile yet (the app then asks for it). */
    static Reply register(State s, Views v, Call c) {
        String phone = phone(c);
        if (s.userByPhone(phone) != null) {
            throw new Refusal(400, "该手机号已注册");
        }
        String code = c.need("code", "请输入验证码");
        String password = c.need("password", "请输入密码");
        checkCode(s, phone, code);
        useCode(s, phone);
        State.User u = newUser(s);
        u.phone = phone;
        u.password = password;
        return Reply.ok(v.user(u));
    }

    static Reply forgetPwd(State s, Views v, Call c) {
        String phone = phone(c);
        State.User u = s.userByPhone(phone);
        if (u == null) {
            throw new Refusal(400, "该手机号未注册");
        }
        String code = c.need("content", "请输入验证码");
        String password = c.need("password", "请输入新密码");
        checkCode(s, phone, code);
        useCode(s, phone);
        u.password = password;
        return Reply.none();
    }

    static Reply info(State s, Views v, Call c) {
        return Reply.ok(v.user(user(s, c, "id")));
    }

    /** USER_UPDATE: changes only the fields sent; answers the user. */
    static Reply update(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        if (c.params.containsKey("nickName")) {
            u.nickName = c.need("nickName", "请输入昵称");
        }
        if (c.params.containsKey("sex")) {
            String sex = c.str("sex");
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw new Refusal(400, "请选择性别");
            }
            u.sex = sex;
        }
        if (c.params.containsKey("header")) {
            u.header = c.file("header");
        }
        if (c.params.containsKey("cityId")) {
            State.City city = s.cities.get(c.intOf("cityId", 0));
            if (city == null || city.open != 1) {
                throw new Refusal(400, "该城市尚未开通");
            }
            u.cityId = city.id;
        }
        if (c.has("isPush")) {
            u.isPush = c.intOf("isPush", 1) == 1 ? 1 : 0;
        }
        if (c.has("withdrawType")) {
            u.withdrawType = c.intOf("withdrawType", 0);
        }
        if (c.has("latitute")) {
            u.latitute = c.dbl("latitute", 0);
        }
        if (c.has("longitute")) {
            u.longitute = c.dbl("longitute", 0);
        }
        if (c.params.containsKey("bankName")) {
            u.bankName = c.str("bankName");
        }
        if (c.params.containsKey("branchBank")) {
            u.branchBank = c.str("branchBank");
        }
        if (c.params.containsKey("ownerName")) {
            u.ownerName = c.str("ownerName");
        }
        if (c.params.containsKey("ownerPhone")) {
            u.ownerPhone = c.str("ownerPhone");
        }
        if (c.params.containsKey("cardNum")) {
            u.cardNum = c.str("cardNum");
        }
        if (c.params.containsKey("aliNum")) {
            u.aliNum = c.str("aliNum");
        }
        if (c.params.containsKey("aliName")) {
            u.aliName = c.str("aliName");
        }
        if (c.params.containsKey("wxAccount")) {
            u.wxAccount = c.str("wxAccount");
        }
        if (c.params.containsKey("wxName")) {
            u.wxName = c.str("wxName");
        }
        if (c.params.containsKey("wxPhone")) {
            u.wxPhone = c.str("wxPhone");
        }
        if (c.params.containsKey("wxNum")) {
            u.wxNum = c.str("wxNum");
        }
        if (c.params.containsKey("qqNum")) {
            u.qqNum = c.str("qqNum");
        }
        if (c.params.containsKey("sinaNum")) {
            u.sinaNum = c.str("sinaNum");
        }
        return Reply.ok(v.user(u));
    }

    static Reply alterPwd(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        String old = c.need("oldPassword", "请输入原密码");
        String password = c.need("password", "请输入新密码");
        if (u.password == null || !u.password.equals(old)) {
            throw new Refusal(400, "原密码错误");
        }
        u.password = password;
        return Reply.none();
    }

    /** BIND_PHONE: a user without a phone binds one (and may set a password). */
    static Reply bindPhone(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        String phone = phone(c);
        State.User owner = s.userByPhone(phone);
        if (owner != null && owner != u) {
            throw new Refusal(400, "该手机号已被绑定");
        }
        checkCode(s, phone, c.need("content", "请输入验证码"));
        useCode(s, phone);
        u.phone = phone;
        if (c.has("password")) {
            u.password = c.str("password");
        }
        return Reply.ok(v.user(u));
    }

    /** UPDATE_PHONE_OLD: proves the current phone; then UPDATE_PHONE_NEW may change it. */
    static Reply checkOldPhone(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        String phone = phone(c);
        if (!phone.equals(u.phone)) {
            throw new Refusal(400, "手机号与当前绑定的不一致");
        }
        checkCode(s, phone, c.need("code", "请输入验证码"));
        useCode(s, phone);
        s.oldPhoneChecked.add(u.id);
        return Reply.none();
    }

    static Reply updatePhone(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        String phone = phone(c);
        if (!s.oldPhoneChecked.contains(u.id)) {
            throw new Refusal(400, "请先验证原手机号");
        }
        State.User owner = s.userByPhone(phone);
        if (owner != null && owner != u) {
            throw new Refusal(400, "该手机号已被绑定");
        }
        checkCode(s, phone, c.need("code", "请输入验证码"));
        useCode(s, phone);
        s.oldPhoneChecked.remove(u.id);
        u.phone = phone;
        return Reply.ok(v.user(u));
    }

    /** PERSON_CENTER_NUMBER: UserNumberBean (favourites, unused coupons, balance). */
    static Reply number(State s, Views v, Call c) {
        State.User u = user(s, c, "id");
        int collects = 0;
        for (State.Collect col : s.collects) {
            if (col.userId == u.id) {
                collects++;
            }
        }
        int coupons = 0;
        for (State.UserCoupon uc : s.userCoupons.values()) {
            if (uc.userId == u.id && Coupons.status(uc) == 1) {
                coupons++;
            }
        }
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("totalCollect", collects);
        j.addProperty("totalCard", coupons);
        j.addProperty("totalPoster", 0);
        j.addProperty("totalMedia", 0);
        j.addProperty("balance", State.money(u.balance));
        return Reply.ok(j);
    }

    /** SAVE_FEEDBACK: {itemId: user, type, content}. */
    static Reply feedback(State s, Views v, Call c) {
        State.Feedback f = new State.Feedback();
        f.userId = c.intOf("itemId", 0);
        f.type = c.str("type");
        f.content = c.need("content", "反馈意见不能为空");
        s.feedbacks.add(f);
        return Reply.none();
    }
}
