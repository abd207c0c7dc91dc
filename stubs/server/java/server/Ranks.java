// Stand-in for the app's server, which can't be had: the invitation rankings of HealthServer,
// worked out from who invited whom and the invite rewards in the money details.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Call.Reply;

/**
 * Periods (the ranking popup's type): 0 all time, 1 month (the last 30 days), 2 week (the last 7 days), 3 today.
 * The award ranking sums the users' invite rewards (money detail lines with a fromUserId), the people ranking
 * counts the users they invited who registered in the period. palceCount is the asking user's place (0 = unranked).
 */
final class Ranks {

    private Ranks() {
    }

    static long since(int period) {
        long now = System.currentTimeMillis();
        switch (period) {
            case 1:
                return now - 30 * State.DAY;
            case 2:
                return now - 7 * State.DAY;
            case 3:
                return State.startOfDay(now);
            default:
                return Long.MIN_VALUE;
        }
    }

    /** The invite rewards a user earned in the period (from one invitee when fromUserId > 0). */
    static double inviteMoney(State s, int userId, int period) {
        return inviteMoney(s, userId, 0, period);
    }

    static double inviteMoney(State s, int userId, int fromUserId, int period) {
        long from = since(period);
        double sum = 0;
        for (State.MoneyRecord r : s.moneyRecords) {
            if (r.userId == userId && r.fromUserId > 0 && (fromUserId <= 0 || r.fromUserId == fromUserId)
                    && State.parse(r.createTime) >= from) {
                sum += r.money;
            }
        }
        return State.money(sum);
    }

    /** The users a user invited who registered in the period. */
    static List<State.User> invitees(State s, int userId, int period) {
        long from = since(period);
        List<State.User> list = new ArrayList<>();
        for (State.User u : s.users.values()) {
            if (u.inviterId == userId && userId > 0 && State.parse(u.createTime) >= from) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * GET_AWARD_RANK_LIST: the users by invite rewards. With userType and userId (my invites): the users this user
     * invited, by the rewards each brought.
     */
    static Reply award(State s, Views v, Call c) {
        int period = c.intOf("type", 0);
        Map<State.User, Double> ranking = new LinkedHashMap<>();
        for (State.User u : s.users.values()) {
            double money = inviteMoney(s, u.id, period);
            if (money > 0) {
                ranking.put(u, money);
            }
        }
        List<Map.Entry<State.User, Double>> rows;
        if (c.has("userType") && c.intOf("userId", 0) > 0) {
            int me = c.intOf("userId", 0);
            Map<State.User, Double> mine = new LinkedHashMap<>();
            for (State.User u : invitees(s, me, 0)) {
                mine.put(u, inviteMoney(s, me, u.id, period));
            }
            rows = sorted(mine);
        } else {
            rows = sorted(ranking);
        }
        Reply r = Reply.page(c, rows, e -> row(v, e.getKey(), State.moneyText(e.getValue())));
        r.palceCount = place(sorted(ranking), c.intOf("userCountId", 0));
        return r;
    }

    /** GET_PERSOMAGE_RANK_LIST: the users by how many people they invited. */
    static Reply personage(State s, Views v, Call c) {
        int period = c.intOf("type", 0);
        Map<State.User, Double> ranking = new LinkedHashMap<>();
        for (State.User u : s.users.values()) {
            int n = invitees(s, u.id, period).size();
            if (n > 0) {
                ranking.put(u, (double) n);
            }
        }
        List<Map.Entry<State.User, Double>> rows = sorted(ranking);
        Reply r = Reply.page(c, rows, e -> row(v, e.getKey(), String.valueOf(e.getValue().intValue())));
        r.palceCount = place(rows, c.intOf("userCountId", 0));
        return r;
    }

    private static List<Map.Entry<State.User, Double>> sorted(Map<State.User, Double> map) {
        List<Map.Entry<State.User, Double>> rows = new ArrayList<>(map.entrySet());
        rows.sort((a, b) -> {
            int byValue = Double.compare(b.getValue(), a.getValue());
            return byValue != 0 ? byValue : Integer.compare(a.getKey().id, b.getKey().id);
        });
        return rows;
    }

    private static int place(List<Map.Entry<State.User, Double>> rows, int userId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getKey().id == userId) {
                return i + 1;
            }
        }
        return 0;
    }

    /** RankBean: the user and the figure as text. */
    private static JsonObject row(Views v, State.User u, String counts) {
        JsonObject j = new JsonObject();
        j.add("appUser", v.userBrief(u));
        j.addProperty("counts", counts);
        return j;
    }
}
