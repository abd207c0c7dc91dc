// Stand-in for the app's server, which can't be had: the in-memory state of HealthServer,
// its records and the loading of the seed file (stubs/server/seed.json).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows. Loaded from the seed and changed only by the requests (and the test hooks of
 * HealthServer). Not thread-safe: HealthServer runs every request under one lock.
 */
final class State {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    // ---- records (field names as in seed.json) ----

    static final class City {
        int id;
        String name;
        String pinyin;
        int open;
    }

    static final class Category {
        int id;
        int parentId;
        String name;
        String icon;
        String image;
        String descr;
    }

    static final class Technician {
        int id;
        String nickName;
        String header;
        String sex;
        String telePhone;
        int onCategory;
        float star;
        int cityId;
        double lat;
        double lng;
        int workStart;
        int workEnd;
    }

    static final class Goods {
        int id;
        String name;
        String descr;
        String images;
        double nowPrice;
        double oldPrice;
        int tecId;
        int thCategory;
        int cityId;
        int recommend;
        int recommendCat;
        int sales;
        int serviceTime;
        int status;
        double daysAgo;
        String putawayTime;
    }

    static final class Coupon {
        int id;
        int tecId;
        double cut;
        double limit;
        int day;
        int num;
    }

    /** A coupon claimed by a user. status 1 unused, 2 used (3 expired is worked out from endTime). */
    static final class UserCoupon {
        int id;
        int userId;
        int couponId;
        int status;
        double daysAgo;
        String createTime;
        String endTime;
    }

    static final class Banner {
        int id;
        int position;
        int cityId;
        String image;
        int skipType;
        String url;
        int itemId;
    }

    static final class Bank {
        int id;
        String name;
    }

    static final class User {
        int id;
        String phone;
        String password;
        String nickName;
        String header;
        String sex;
        String inviteCode;
        int inviterId;
        int cityId;
        double balance;
        int isPush;
        double daysAgo;
        String createTime;
        String bankName;
        String branchBank;
        String ownerName;
        String ownerPhone;
        String cardNum;
        String aliNum;
        String aliName;
        String wxAccount;
        String wxName;
        String wxPhone;
        String wxNum;
        String qqNum;
        String sinaNum;
        int withdrawType;
        double latitute;
        double longitute;
    }

    static final class Address {
        int id;
        int userId;
        String name;
        String sex;
        String phone;
        String address;
        String addr;
        int isDef;
        double lat;
        double lot;
    }

    static final class Comment {
        int id;
        int userId;
        int goodId;
        int tecId;
        int orderId;
        String content;
        int type;
        String images;
        double daysAgo;
        String createTime;
    }

    static final class Message {
        int id;
        int userId;
        String title;
        String content;
        int status;
        double daysAgo;
        String createTime;
    }

    /** One line of a user's money details (MoneyDetailBean); fromUserId marks an invite reward. */
    static final class MoneyRecord {
        int id;
        int userId;
        int type;
        String descr;
        String code;
        double money;
        double balance;
        int fromUserId;
        double daysAgo;
        String createTime;
    }

    static final class Collect {
        int userId;
        int type;
        int itemId;
    }

    /** A technician's bid on a free order (TecOrderBean). */
    static final class Bid {
        int id;
        int tecId;
        double money;
        int serviceTime;
    }

    static final class Order {
        int id;
        int userId;
        int type;
        int goodId;
        int addressId;
        int status;
        double daysAgo;
        int startInDays;
        int startHour;
        String code;
        String createTime;
        String startTime;
        int tecId;
        int thCategory;
        int orderScope;
        int userCouponId;
        double nowPrice;
        double oldPrice;
        double couponMoney;
        double sum;
        int serviceTime;
        String bak;
        Address address;
        List<Integer> technicians = new ArrayList<>();
        List<Bid> bids = new ArrayList<>();
        int payType;
        String payTime;
        String receOrderTime;
        String sreviceIngTime;
        String waitCommTime;
        String endOrderTime;
        String cancelTime;
        int isReturn;
        String returnTime;
        String returnReason;
        String returnType;
        String returnTecTime;
        String checkReturnTime;
        String tecFail;
        String fail;
        int commentId;
    }

    static final class Feedback {
        int userId;
        String type;
        String content;
    }

    /** The seed file as read by Gson. */
    static final class Seed {
        List<City> cities;
        List<Category> categories;
        List<Technician> technicians;
        List<Goods> goods;
        List<Coupon> coupons;
        List<Banner> banners;
        List<Bank> banks;
        List<User> users;
        List<MoneyRecord> moneyRecords;
        List<Address> addresses;
        List<UserCoupon> userCoupons;
        List<Order> orders;
        List<Comment> comments;
        List<Collect> collects;
        List<Message> messages;
        Map<String, JsonArray> systemTypes;
        JsonObject appParams;
        JsonObject commonParams;
        Map<String, String> pages;
    }

    // ---- the state ----

    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Technician> technicians = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<MoneyRecord> moneyRecords = new ArrayList<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, UserCoupon> userCoupons = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Collect> collects = new ArrayList<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, JsonArray> systemTypes = new HashMap<>();
    JsonObject appParams = new JsonObject();
    JsonObject commonParams = new JsonObject();
    final Map<String, String> pages = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS code issued per phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Users who proved their old phone (UPDATE_PHONE_OLD) and may now set a new one. */
    final Set<Integer> oldPhoneChecked = new HashSet<>();

    private int nextId = 1000;

    int newId() {
        return ++nextId;
    }

    /** Reads the seed file and fills a fresh state. Relative times are counted from now. */
    static State load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(text, Seed.class);
        State s = new State();
        long now = System.currentTimeMillis();
        for (City c : list(seed.cities)) {
            s.cities.put(c.id, c);
        }
        for (Category c : list(seed.categories)) {
            s.categories.put(c.id, c);
        }
        for (Technician t : list(seed.technicians)) {
            s.technicians.put(t.id, t);
        }
        for (Goods g : list(seed.goods)) {
            g.putawayTime = format(now - (long) (g.daysAgo * DAY));
            s.goods.put(g.id, g);
        }
        for (Coupon c : list(seed.coupons)) {
            s.coupons.put(c.id, c);
        }
        s.banners.addAll(list(seed.banners));
        s.banks.addAll(list(seed.banks));
        for (User u : list(seed.users)) {
            u.createTime = format(now - (long) (u.daysAgo * DAY));
            s.users.put(u.id, u);
        }
        for (Address a : list(seed.addresses)) {
            s.addresses.put(a.id, a);
        }
        for (UserCoupon uc : list(seed.userCoupons)) {
            Coupon c = s.coupons.get(uc.couponId);
            long claimed = now - (long) (uc.daysAgo * DAY);
            uc.createTime = format(claimed);
            uc.endTime = format(claimed + (c == null ? 0 : c.day) * DAY);
            s.userCoupons.put(uc.id, uc);
        }
        for (Message m : list(seed.messages)) {
            m.createTime = format(now - (long) (m.daysAgo * DAY));
            s.messages.put(m.id, m);
        }
        // money records: the balance after each line is worked back from the user's balance
        List<MoneyRecord> records = new ArrayList<>(list(seed.moneyRecords));
        records.sort((a, b) -> Double.compare(b.daysAgo, a.daysAgo));
        Map<Integer, Double> running = new HashMap<>();
        for (MoneyRecord r : records) {
            User u = s.users.get(r.userId);
            double start = u == null ? 0 : u.balance - sumOf(records, r.userId);
            double before = running.getOrDefault(r.userId, start);
            r.balance = money(before + (isIncome(r.type) ? r.money : -r.money));
            running.put(r.userId, r.balance);
            r.createTime = format(now - (long) (r.daysAgo * DAY));
            r.id = s.newId();
            s.moneyRecords.add(r);
        }
        s.collects.addAll(list(seed.collects));
        if (seed.systemTypes != null) {
            s.systemTypes.putAll(seed.systemTypes);
        }
        if (seed.appParams != null) {
            s.appParams = seed.appParams;
        }
        if (seed.commonParams != null) {
            s.commonParams = seed.commonParams;
        }
        if (seed.pages != null) {
            s.pages.putAll(seed.pages);
        }
        for (Order o : list(seed.orders)) {
            s.seedOrder(o, now);
        }
        for (Comment c : list(seed.comments)) {
            c.id = s.newId();
            c.createTime = format(now - (long) (c.daysAgo * DAY));
            s.comments.put(c.id, c);
            Order o = s.orders.get(c.orderId);
            if (o != null) {
                o.commentId = c.id;
            }
        }
        return s;
    }

    private static double sumOf(List<MoneyRecord> records, int userId) {
        double sum = 0;
        for (MoneyRecord r : records) {
            if (r.userId == userId) {
                sum += isIncome(r.type) ? r.money : -r.money;
            }
        }
        return sum;
    }

    /** Fills a seeded goods order as MAKE_GOODS_ORDER would have, then sets its status and times. */
    private void seedOrder(Order seeded, long now) {
        Goods g = goods.get(seeded.goodId);
        Address a = addresses.get(seeded.addressId);
        long created = now - (long) (seeded.daysAgo * DAY);
        Order o = Orders.newGoodsOrder(this, seeded.userId, g, a, null, created);
        o.id = seeded.id;
        o.code = Orders.code(created, o.id);
        o.status = seeded.status;
        long start = startOfDay(now) + seeded.startInDays * DAY + seeded.startHour * 60 * MINUTE;
        o.startTime = format(start);
        o.payType = 2;
        o.payTime = format(created + 5 * MINUTE);
        if (o.status >= 3) {
            o.receOrderTime = format(created + 30 * MINUTE);
        }
        if (o.status >= 4) {
            o.sreviceIngTime = format(start);
        }
        if (o.status >= 5) {
            o.waitCommTime = format(start + o.serviceTime * MINUTE);
        }
        if (o.status >= 6) {
            o.endOrderTime = format(start + DAY);
        }
        orders.put(o.id, o);
    }

    private static <T> List<T> list(List<T> l) {
        return l == null ? new ArrayList<>() : l;
    }

    // ---- look-ups ----

    Category category(int id) {
        return categories.get(id);
    }

    /** The top-level category above (or at) the given one. */
    Category topOf(Category c) {
        while (c != null && c.parentId != 0) {
            c = categories.get(c.parentId);
        }
        return c;
    }

    /** The level of a category: 1 top, 2 second, 3 third. */
    int level(Category c) {
        int level = 1;
        while (c != null && c.parentId != 0) {
            c = categories.get(c.parentId);
            level++;
        }
        return level;
    }

    List<Category> children(int parentId) {
        List<Category> result = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parentId == parentId) {
                result.add(c);
            }
        }
        return result;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a line to the money details and returns it; the user's balance is already changed. */
    MoneyRecord record(User u, int type, String descr, String code, double amount, int fromUserId) {
        MoneyRecord r = new MoneyRecord();
        r.id = newId();
        r.userId = u.id;
        r.type = type;
        r.descr = descr;
        r.code = code;
        r.money = money(amount);
        r.balance = money(u.balance);
        r.fromUserId = fromUserId;
        r.createTime = now();
        moneyRecords.add(r);
        return r;
    }

    /** Money detail types that add to the balance (MoneyAdapter shows "+" for them). */
    static boolean isIncome(int type) {
        return type == 1 || type == 2 || type == 5 || type == 6 || type == 9 || type == 10 || type == 11;
    }

    // ---- time and numbers ----

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; -1 when it is not such a time. */
    static long parse(String text) {
        if (text == null) {
            return -1;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            f.setLenient(false);
            return f.parse(text.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    static long startOfDay(long millis) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(f.format(new Date(millis))).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rounds to fen. */
    static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String moneyText(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Great-circle distance in km (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
