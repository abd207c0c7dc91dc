// Stand-in for the app's server, which can't be had: the catalogue of HealthServer (cities,
// banners, categories, goods lists and details, technicians, comments, favourites, history).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.Call.Refusal;
import server.Call.Reply;

final class Catalog {

    private Catalog() {
    }

    /** GET_OPEN_CITY: the open cities. */
    static Reply openCities(State s, Views v, Call c) {
        JsonArray rows = new JsonArray();
        for (State.City city : s.cities.values()) {
            if (city.open == 1) {
                rows.add(v.region(city));
            }
        }
        return Reply.ok(rows);
    }

    /** GET_CITY: a city by name ("北京" or "北京市"); an unknown city comes back not open, with id 0. */
    static Reply findCity(State s, Views v, Call c) {
        String name = c.need("name", "请输入城市名称");
        String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (State.City city : s.cities.values()) {
            if (city.name.equals(name) || city.name.equals(bare)) {
                return Reply.ok(v.region(city));
            }
        }
        JsonObject j = new JsonObject();
        j.addProperty("id", 0);
        j.addProperty("name", bare);
        j.addProperty("open", 0);
        return Reply.ok(j);
    }

    /** HOME_LUNBO: the banners of a position (1 home) for the city (cityId 0 = every city). */
    static Reply banners(State s, Views v, Call c) {
        int position = c.intOf("position", 1);
        int cityId = c.intOf("cityId", 0);
        JsonArray rows = new JsonArray();
        for (State.Banner b : s.banners) {
            if (b.position == position && (b.cityId == 0 || cityId == 0 || b.cityId == cityId)) {
                rows.add(v.banner(b));
            }
        }
        return Reply.ok(rows);
    }

    /** GET_CATEGORY_CITY: the top-level categories. */
    static Reply topCategories(State s, Views v, Call c) {
        JsonArray rows = new JsonArray();
        for (State.Category cat : s.children(0)) {
            rows.add(v.category(cat, false));
        }
        return Reply.ok(rows);
    }

    /** GET_ALL_CATRGORY: the three-level tree. */
    static Reply allCategories(State s, Views v, Call c) {
        JsonArray rows = new JsonArray();
        for (State.Category cat : s.children(0)) {
            rows.add(v.category(cat, true));
        }
        return Reply.ok(rows);
    }

    /** HOME_CATEGORY_RECOMMEND_GOODS: each top category with its goods recommended in the category, for the city. */
    static Reply recommendGoods(State s, Views v, Call c) {
        int cityId = c.intOf("cityId", 0);
        JsonArray rows = new JsonArray();
        for (State.Category cat : s.children(0)) {
            JsonArray goods = new JsonArray();
            for (State.Goods g : s.goods.values()) {
                State.Category top = s.topOf(s.category(g.thCategory));
                if (g.status == 2 && g.recommendCat == 1 && top != null && top.id == cat.id
                        && (cityId == 0 || g.cityId == cityId)) {
                    goods.add(v.goods(g, false));
                }
            }
            if (goods.size() > 0) {
                JsonObject j = v.category(cat, false);
                j.add("goods", goods);
                rows.add(j);
            }
        }
        return Reply.ok(rows);
    }

    /**
     * GET_GOODS_LIST, filtered by cityId, onCategory / twCategory / thCategory, tecId, status, recommend,
     * minPrice / maxPrice; orderNum 1 sales, 2 rating, 3 price high to low, 4 price low to high.
     */
    static Reply goodsList(State s, Views v, Call c) {
        int cityId = c.intOf("cityId", 0);
        int on = c.intOf("onCategory", 0);
        int tw = c.intOf("twCategory", 0);
        int th = c.intOf("thCategory", 0);
        int tecId = c.intOf("tecId", 0);
        double min = c.dbl("minPrice", 0);
        double max = c.dbl("maxPrice", 0);
        List<State.Goods> rows = new ArrayList<>();
        for (State.Goods g : s.goods.values()) {
            State.Category third = s.category(g.thCategory);
            State.Category second = third == null ? null : s.category(third.parentId);
            State.Category top = s.topOf(third);
            boolean ok = (cityId <= 0 || g.cityId == cityId)
                    && (th <= 0 || g.thCategory == th)
                    && (tw <= 0 || (second != null && second.id == tw))
                    && (on <= 0 || (top != null && top.id == on))
                    && (tecId <= 0 || g.tecId == tecId)
                    && (!c.has("status") || g.status == c.intOf("status", 0))
                    && (!c.has("recommend") || g.recommend == c.intOf("recommend", 0))
                    && (min <= 0 || g.nowPrice >= min)
                    && (max <= 0 || g.nowPrice <= max);
            if (ok) {
                rows.add(g);
            }
        }
        Comparator<State.Goods> order;
        switch (c.intOf("orderNum", 0)) {
            case 1:
                order = Comparator.comparingInt((State.Goods g) -> g.sales).reversed();
                break;
            case 2:
                order = Comparator.comparingDouble((State.Goods g) -> star(s, g)).reversed();
                break;
            case 3:
                order = Comparator.comparingDouble((State.Goods g) -> g.nowPrice).reversed();
                break;
            case 4:
                order = Comparator.comparingDouble((State.Goods g) -> g.nowPrice);
                break;
            default:
                order = (a, b) -> 0;
                break;
        }
        rows.sort(order.thenComparingInt(g -> g.id));
        return Reply.page(c, rows, g -> v.goods(g, false));
    }

    private static double star(State s, State.Goods g) {
        State.Technician t = s.technicians.get(g.tecId);
        return t == null ? 0 : t.star;
    }

    static Reply goodsDetails(State s, Views v, Call c) {
        State.Goods g = s.goods.get(c.intOf("id", 0));
        if (g == null) {
            throw new Refusal(404, "商品不存在");
        }
        return Reply.ok(v.goods(g, true));
    }

    /** GET_COMMENT_LIST: a goods item's (goodId) or a technician's (tecId) comments, newest first. */
    static Reply comments(State s, Views v, Call c) {
        int goodId = c.intOf("goodId", 0);
        int tecId = c.intOf("tecId", 0);
        if (goodId <= 0 && tecId <= 0) {
            throw new Refusal(400, "参数错误");
        }
        return Reply.page(c, v.commentsOf(goodId, tecId), v::comment);
    }

    static Reply technician(State s, Views v, Call c) {
        State.Technician t = s.technicians.get(c.intOf("id", 0));
        if (t == null) {
            throw new Refusal(404, "技师不存在");
        }
        return Reply.ok(v.technician(t));
    }

    private static State.Collect findCollect(List<State.Collect> list, int userId, int type, int itemId) {
        for (State.Collect col : list) {
            if (col.userId == userId && col.type == type && col.itemId == itemId) {
                return col;
            }
        }
        return null;
    }

    private static void checkItem(State s, int type, int itemId) {
        if (type == 1 ? !s.goods.containsKey(itemId) : type == 2 ? !s.technicians.containsKey(itemId) : true) {
            throw new Refusal(404, type == 2 ? "技师不存在" : "商品不存在");
        }
    }

    /** IS_COLLECT (type 1 goods, 2 technician): 1 or 0. */
    static Reply isCollect(State s, Views v, Call c) {
        int userId = c.intOf("userId", 0);
        int type = c.intOf("type", 1);
        int itemId = c.intOf("itemId", 0);
        checkItem(s, type, itemId);
        return Reply.ok(findCollect(s.collects, userId, type, itemId) != null ? 1 : 0);
    }

    /** USER_COLLECT: toggles; 1 now collected, 0 no longer. */
    static Reply collect(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        int type = c.intOf("type", 1);
        int itemId = c.intOf("itemId", 0);
        checkItem(s, type, itemId);
        State.Collect old = findCollect(s.collects, u.id, type, itemId);
        if (old != null) {
            s.collects.remove(old);
            return Reply.ok(0);
        }
        State.Collect col = new State.Collect();
        col.userId = u.id;
        col.type = type;
        col.itemId = itemId;
        s.collects.add(col);
        return Reply.ok(1);
    }

    /** MyCollectBean: {"good": ..} or {"technician": ..}; null when the item is gone. */
    private static JsonElement collectRow(State s, Views v, int type, int itemId) {
        JsonObject j = new JsonObject();
        if (type == 1) {
            State.Goods g = s.goods.get(itemId);
            if (g == null) {
                return null;
            }
            j.add("good", v.goods(g, false));
        } else {
            State.Technician t = s.technicians.get(itemId);
            if (t == null) {
                return null;
            }
            j.add("technician", v.technician(t));
        }
        return j;
    }

    /** GET_COLLECT_LIST: the user's favourites of a type, latest first. */
    static Reply collectList(State s, Views v, Call c) {
        State.User u = Account.user(s, c, "userId");
        int type = c.intOf("type", 1);
        List<Integer> ids = new ArrayList<>();
        for (int i = s.collects.size() - 1; i >= 0; i--) {
            State.Collect col = s.collects.get(i);
            if (col.userId == u.id && col.type == type && collectRow(s, v, type, col.itemId) != null) {
                ids.add(col.itemId);
            }
        }
        return Reply.page(c, ids, id -> collectRow(s, v, type, id));
    }

    /** GET_SCAN_LIST: the items viewed, in the order of ids (comma-separated, latest first, as the app keeps them). */
    static Reply scanList(State s, Views v, Call c) {
        int type = c.intOf("type", 1);
        Set<Integer> ids = new LinkedHashSet<>();
        if (c.has("ids")) {
            for (String part : c.str("ids").split(",")) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    // empty or foreign pieces are skipped
                }
            }
        }
        List<Integer> rows = new ArrayList<>();
        for (int id : ids) {
            if (collectRow(s, v, type, id) != null) {
                rows.add(id);
            }
        }
        return Reply.page(c, rows, id -> collectRow(s, v, type, id));
    }
}
