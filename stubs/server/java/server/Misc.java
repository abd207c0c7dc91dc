// Stand-in for the app's server, which can't be had: addresses, messages, money (details,
// withdrawal), banks, uploads, the server time, system types and parameters of HealthServer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Call.Refusal;
import server.Call.Reply;

final class Misc {

    private Misc() {
    }

    // ---- addresses: one default per user ----

    /** GET_MY_ADDR_LIST: the user's addresses (only the default with isDef=1), the default first. */
    static Reply addresses(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        boolean onlyDefault = c.intOf("isDef", 0) == 1;
        List<State.Address> rows = new ArrayList<>();
        for (State.Address a : s.addresses.values()) {
            if (a.userId == u.id && (!onlyDefault || a.isDef == 1)) {
                rows.add(a);
            }
        }
        rows.sort(Comparator.comparingInt((State.Address a) -> -a.isDef).thenComparingInt(a -> -a.id));
        return Reply.page(c, rows, v::address);
    }

    /** UPDATE_MY_ADDR: adds (no id) or edits an address; isDef=1 makes it the only default. */
    static Reply saveAddress(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        State.Address a;
        if (c.intOf("id", 0) > 0) {
            a = s.addresses.get(c.intOf("id", 0));
            if (a == null || a.userId != u.id) {
                throw new Refusal(404, "地址不存在");
            }
        } else {
            a = new State.Address();
            a.id = s.newId();
            a.userId = u.id;
        }
        String name = c.need("name", "请输入联系人");
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        String address = c.need("address", "请选择服务地址");
        a.name = name;
        a.phone = phone;
        a.address = address;
        a.addr = c.str("addr");
        a.sex = "女士".equals(c.str("sex")) ? "女士" : "先生";
        a.lat = c.dbl("lat", a.lat);
        a.lot = c.dbl("lot", a.lot);
        a.isDef = c.intOf("isDef", 0) == 1 ? 1 : 0;
        if (a.isDef == 1) {
            for (State.Address other : s.addresses.values()) {
                if (other.userId == u.id && other.id != a.id) {
                    other.isDef = 0;
                }
            }
        }
        s.addresses.put(a.id, a);
        return Reply.ok(v.address(a));
    }

    static Reply deleteAddress(State s, Views v, Call c) {
        if (s.addresses.remove(c.intOf("id", 0)) == null) {
            throw new Refusal(404, "地址不存在");
        }
        return Reply.none();
    }

    // ---- messages ----

    static Reply messages(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        List<State.Message> rows = new ArrayList<>();
        for (State.Message m : s.messages.values()) {
            if (m.userId == u.id) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((State.Message m) -> m.createTime).thenComparingInt(m -> m.id).reversed());
        return Reply.page(c, rows, v::message);
    }

    static Reply readMessage(State s, Views v, Call c) {
        State.Message m = s.messages.get(c.intOf("id", 0));
        if (m == null) {
            throw new Refusal(404, "消息不存在");
        }
        m.status = 1;
        return Reply.ok(v.message(m));
    }

    static Reply deleteMessage(State s, Views v, Call c) {
        if (s.messages.remove(c.intOf("id", 0)) == null) {
            throw new Refusal(404, "消息不存在");
        }
        return Reply.none();
    }

    // ---- money ----

    /** MONEY_DETAIL: the user's (itemId) money lines, newest first. */
    static Reply moneyDetail(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "itemId");
        List<State.MoneyRecord> rows = new ArrayList<>();
        for (State.MoneyRecord r : s.moneyRecords) {
            if (r.userId == u.id) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((State.MoneyRecord r) -> r.createTime).thenComparingInt(r -> r.id).reversed());
        return Reply.page(c, rows, v::moneyRecord);
    }

    /**
     * WITH_DRAW: at least minimumCharge, at most maxCharge, within the balance, to the account sent (cardNum,
     * ownerName). The whole amount leaves the balance; the fee (chargePercent of it, rounded half up to fen) is
     * kept, the rest is paid out, as WithDrawActivity shows.
     */
    static Reply withdraw(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "itemId");
        double money = c.dbl("money", 0);
        if (money <= 0) {
            throw new Refusal(400, "请输入提现金额");
        }
        money = State.money(money);
        double min = param(s, "minimumCharge");
        double max = param(s, "maxCharge");
        if (money < min) {
            throw new Refusal(400, "提现金额不能少于￥" + State.moneyText(min));
        }
        if (max > 0 && money > max) {
            throw new Refusal(400, "单次提现金额不能超过￥" + State.moneyText(max));
        }
        if (u.balance + 1e-9 < money) {
            throw new Refusal(400, "余额不足");
        }
        if (!c.has("cardNum")) {
            throw new Refusal(400, "请绑定提现账号");
        }
        double fee = State.money(money * param(s, "chargePercent"));
        u.balance = State.money(u.balance - money);
        String code = "W" + Orders.code(System.currentTimeMillis(), s.newId());
        State.MoneyRecord r = s.record(u, 7,
                "提现（手续费￥" + State.moneyText(fee) + "，到账￥" + State.moneyText(money - fee) + "）", code, money, 0);
        return Reply.ok(v.moneyRecord(r));
    }

    private static double param(State s, String key) {
        JsonElement e = s.commonParams.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static Reply banks(State s, Views v, Call c) {
        JsonArray rows = new JsonArray();
        for (State.Bank b : s.banks) {
            rows.add(v.bank(b));
        }
        return Reply.ok(rows);
    }

    // ---- system ----

    /** SYS_TIME: "yyyy-MM-dd HH:mm:ss". */
    static Reply time(State s, Views v, Call c) {
        return Reply.ok(State.now());
    }

    /** GET_SYATEM_TYPE: 2 refund reasons, 3 free-order ranges in km (as Category: id, name). */
    static Reply systemType(State s, Views v, Call c) {
        JsonArray rows = s.systemTypes.get(String.valueOf(c.intOf("type", 0)));
        return Reply.ok(rows == null ? new JsonArray() : rows.deepCopy());
    }

    static Reply appParams(State s, Views v, Call c) {
        return Reply.ok(s.appParams.deepCopy());
    }

    static Reply commonParams(State s, Views v, Call c) {
        return Reply.ok(s.commonParams.deepCopy());
    }

    /** SAVE_IMG: keeps each uploaded file (part "file") and answers their URLs: {"url":[...]}. */
    static Reply upload(State s, Views v, Call c) {
        JsonArray urls = new JsonArray();
        for (Call.Part p : c.files) {
            if (p.bytes.length == 0) {
                continue;
            }
            String ext = "";
            if (p.fileName != null && p.fileName.lastIndexOf('.') >= 0) {
                ext = p.fileName.substring(p.fileName.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", "");
            }
            String name = "upload_" + s.newId() + (ext.isEmpty() ? ".jpg" : ext);
            s.uploads.put(name, p.bytes);
            urls.add("/files/" + name);
        }
        if (urls.size() == 0) {
            throw new Refusal(400, "上传失败，未收到文件");
        }
        JsonObject j = new JsonObject();
        j.add("url", urls);
        return Reply.ok(j);
    }
}
