// Stand-in server: the app's backend service (POST /service/<action>), data in memory.
package com.quavero.im.standin;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Service {
    static final int OK = 100000, ERR = 100001, NO_LOGIN = 100002, LIMIT = 100003;
    static final long DAY = 86400000L;
    static final int PAGE = 10;

    static final class User {
        long id, expiration, createtime, lastActive, updated;
        String mobile, userToken, imToken, clientId, name, portrait, birthday, constellation, aboutme, address, imageslist;
        int sex, age, isvip;
        Double lat, lgd;
    }

    static final class Post {
        long id, userid, createtime;
        String content, imagelist;
        int num, commentnum;
        final Set<Long> likers = new HashSet<>();
    }

    static final class Comment {
        long id, publishid, userid, createtime;
        String content;
        final Set<Long> likers = new HashSet<>();
    }

    static final class Goods {
        long goodsId;
        int type, days;
        String title, descs, label;
        double price, originalPrice;
    }

    static final class Order {
        String orderId, goodsTitle;
        long userId, goodsId, createTime;
        double amount;
        int status;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsExpiry = new HashMap<>();
    /** from -> (to -> {time, super 0|1}) */
    final Map<Long, Map<Long, long[]>> likes = new HashMap<>();
    final Map<Long, Map<Long, Long>> dislikes = new HashMap<>();
    /** viewed user -> (viewer -> time) */
    final Map<Long, Map<Long, Long>> views = new HashMap<>();
    /** user -> {day number, likes that day, super likes that day} */
    final Map<Long, long[]> daily = new HashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<Goods> goods = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    private long nextId = 1;
    private final Random random = new Random();

    Service() {
        String[][] g = {{"1", "VIP 1个月", "30", "30", "45", "热门"}, {"1", "VIP 3个月", "90", "68", "135", "超值"},
            {"1", "VIP 12个月", "365", "198", "540", "最划算"}, {"2", "SVIP 1个月", "30", "50", "75", "热门"},
            {"2", "SVIP 3个月", "90", "128", "225", "超值"}, {"2", "SVIP 12个月", "365", "298", "900", "最划算"}};
        for (String[] r : g) {
            Goods x = new Goods();
            x.goodsId = 101 + goods.size();
            x.type = Integer.parseInt(r[0]);
            x.title = r[1];
            x.days = Integer.parseInt(r[2]);
            x.price = Double.parseDouble(r[3]);
            x.originalPrice = Double.parseDouble(r[4]);
            x.label = r[5];
            x.descs = (x.type == 1 ? "无限喜欢 · 超级喜欢10次/天 · 反悔" : "VIP全部特权 · 无限超级喜欢") + " · " + x.days + "天";
            goods.add(x);
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    static long num(Map<String, Object> c, String k) {
        Object v = c.get(k);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String && !((String) v).trim().isEmpty()) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    static String str(Map<String, Object> c, String k) {
        Object v = c.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static Map<String, Object> reply(int code, String msg, Object content) {
        Map<String, Object> r = Json.obj("info", Json.obj("code", code, "msg", msg));
        if (content != null) {
            r.put("content", content);
        }
        return Json.obj("response", r);
    }

    static Map<String, Object> ok(String msg, Object content) {
        return reply(OK, msg, content);
    }

    static <T> List<T> page(List<T> l, Map<String, Object> c) {
        int p = (int) Math.max(1, num(c, "currentPage"));
        int from = Math.min(l.size(), (p - 1) * PAGE);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    static String fmt(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(ms));
    }

    int vip(User u) {
        return u.isvip != 0 && u.expiration < System.currentTimeMillis() ? 0 : u.isvip;
    }

    static boolean complete(User u) {
        return u.name != null && !u.name.isEmpty() && u.sex != 0 && u.age != 0 && u.portrait != null && !u.portrait.isEmpty();
    }

    static String km(User a, User b) {
        if (a.lat == null || a.lgd == null || b.lat == null || b.lgd == null) {
            return "";
        }
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lgd - a.lgd);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.format("%.1f", 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    Map<Long, long[]> likesOf(long from) {
        return likes.computeIfAbsent(from, k -> new HashMap<>());
    }

    Map<Long, Long> dislikesOf(long from) {
        return dislikes.computeIfAbsent(from, k -> new HashMap<>());
    }

    Map<String, Object> card(User me, User u) {
        return Json.obj("id", u.id, "userid", String.valueOf(u.id), "name", u.name, "portrait", u.portrait, "age", u.age,
            "sex", u.sex, "address", u.address, "constellation", u.constellation, "distance", km(me, u),
            "imageslist", u.imageslist, "isvip", vip(u));
    }

    Map<String, Object> mess(User me, User u) {
        Map<String, Object> m = card(me, u);
        m.putAll(Json.obj("userToken", u.userToken, "imToken", u.imToken, "mobile", u.mobile, "birthday", u.birthday,
            "aboutme", u.aboutme, "expiration", u.expiration));
        return m;
    }

    Map<String, Object> post(User me, Post p) {
        User a = users.get(p.userid);
        return Json.obj("id", p.id, "userid", p.userid, "name", a == null ? "" : a.name, "portrait", a == null ? "" : a.portrait,
            "content", p.content, "imagelist", p.imagelist, "createtime", p.createtime, "num", p.num,
            "commentnum", p.commentnum, "isgooded", p.likers.contains(me.id) ? 1 : 0, "showTime", fmt(p.createtime, "dd-MM"));
    }

    List<Object> posts(User me, Long owner, Map<String, Object> c) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) {
            if (owner == null || p.userid == owner) {
                l.add(0, p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Post p : c == null ? l : page(l, c)) {
            out.add(post(me, p));
        }
        return out;
    }

    boolean filter(User me, User u, Map<String, Object> c) {
        long now = System.currentTimeMillis();
        long sex = num(c, "sex"), sa = num(c, "startage"), ea = num(c, "endage"), d = num(c, "distance"), id = num(c, "id");
        String dist = km(me, u);
        return (sex == 0 || u.sex == sex) && (sa == 0 || u.age >= sa) && (ea == 0 || u.age <= ea)
            && (d == 0 || dist.isEmpty() || Double.parseDouble(dist) <= d)
            && (num(c, "isnewuser") == 0 || now - u.createtime <= 7 * DAY)
            && (num(c, "isactive") == 0 || now - u.lastActive <= DAY)
            && (num(c, "isrealavatar") == 0 || u.portrait != null && !u.portrait.isEmpty() && !u.portrait.endsWith("/null.jpg"))
            && (id == 0 || u.id == id);
    }

    /** Users I like (mine) or who like me, only mutual likes when mutualOnly; newest like first, with the like time. */
    List<Map<String, Object>> likeCards(User me, boolean mine, boolean mutualOnly) {
        List<long[]> l = new ArrayList<>();
        for (User u : users.values()) {
            long[] a = likesOf(me.id).get(u.id), b = likesOf(u.id).get(me.id);
            long[] x = mine ? a : b;
            if (x != null && (!mutualOnly || a != null && b != null)) {
                l.add(new long[] {u.id, mutualOnly ? Math.max(a[0], b[0]) : x[0], x[1]});
            }
        }
        l.sort(Comparator.comparingLong((long[] x) -> -x[1]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (long[] x : l) {
            Map<String, Object> m = card(me, users.get(x[0]));
            m.put("createtime", x[1]);
            m.put("issliked", (int) x[2]);
            out.add(m);
        }
        return out;
    }

    /** Null when allowed; otherwise the message why the daily/VIP rule refuses this like. */
    String likeRule(User me, long to, boolean sup) {
        long[] prev = likesOf(me.id).get(to);
        if (sup ? prev != null && prev[1] == 1 : prev != null) {
            return null;
        }
        long day = Math.floorDiv(System.currentTimeMillis() + ZoneId.systemDefault().getRules()
            .getOffset(Instant.now()).getTotalSeconds() * 1000L, DAY);
        long[] d = daily.computeIfAbsent(me.id, k -> new long[3]);
        if (d[0] != day) {
            d[0] = day;
            d[1] = 0;
            d[2] = 0;
        }
        int v = vip(me);
        if (sup && v == 0) {
            return "超级喜欢是VIP特权，请先开通VIP";
        }
        if (sup && v == 1 && d[2] >= 10) {
            return "今日超级喜欢次数已用完，开通SVIP不限次数";
        }
        if (!sup && v == 0 && d[1] >= 50) {
            return "今日喜欢次数已用完，开通VIP无限喜欢";
        }
        d[sup ? 2 : 1]++;
        return null;
    }

    void like(User me, long to, boolean sup) {
        long[] prev = likesOf(me.id).get(to);
        likesOf(me.id).put(to, new long[] {System.currentTimeMillis(), sup || prev != null && prev[1] == 1 ? 1 : 0});
        dislikesOf(me.id).remove(to);
    }

    User login(String mobile, String clientId) {
        User u = null;
        for (User x : users.values()) {
            if (mobile.equals(x.mobile)) {
                u = x;
            }
        }
        long now = System.currentTimeMillis();
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.mobile = mobile;
            u.imToken = UUID.randomUUID().toString();
            u.createtime = now;
            u.updated = now;
            users.put(u.id, u);
        }
        if (u.userToken != null) {
            tokens.remove(u.userToken);
        }
        u.userToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.userToken, u.id);
        if (clientId != null) {
            u.clientId = clientId;
        }
        u.lastActive = now;
        return u;
    }

    Map<String, Object> loginReply(User u) {
        return ok("登录成功", Json.obj("state", complete(u) ? 1 : 2, "mess", mess(u, u)));
    }

    Order order(User me, long goodsId) {
        for (Goods g : goods) {
            if (g.goodsId == goodsId) {
                Order o = new Order();
                o.orderId = "DD" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + (nextId++);
                o.userId = me.id;
                o.goodsId = g.goodsId;
                o.goodsTitle = g.title;
                o.amount = g.price;
                o.createTime = System.currentTimeMillis();
                orders.add(o);
                return o;
            }
        }
        return null;
    }

    // ---- the actions ---------------------------------------------------------------------

    Map<String, Object> handle(String action, String token, Map<String, Object> c) {
        long now = System.currentTimeMillis();
        switch (action) {
            case "getSmsCode": {
                String mobile = str(c, "mobile");
                if (mobile == null || !mobile.matches("\\d{11}")) {
                    return reply(ERR, "请输入正确的11位手机号", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                smsExpiry.put(mobile, now + 5 * 60000L);
                // The verification code is only printed to the console and no SMS goes out, so
                // tests read it through StandInServer.smsCode instead of from a phone.
                System.out.println("[SMS] to " + mobile + ": 验证码 " + code + "，5分钟内有效");
                return ok("验证码已发送", null);
            }
            case "register": {
                String mobile = str(c, "mobile"), code = str(c, "code");
                if (mobile == null || !mobile.matches("\\d{11}")) {
                    return reply(ERR, "请输入正确的11位手机号", null);
                }
                if (code == null || !code.equals(smsCodes.get(mobile)) || smsExpiry.get(mobile) < now) {
                    return reply(ERR, "验证码错误或验证码已失效", null);
                }
                smsCodes.remove(mobile);
                return loginReply(login(mobile, str(c, "clientId")));
            }
            case "register/quick": {
                String t = str(c, "loginToken");
                // Any loginToken of the form "phone:" plus 11 digits logs in as that number with
                // no check against a one-click login service, so the token's text alone picks the
                // account.
                if (t == null || !t.matches("phone:\\d{11}")) {
                    return reply(ERR, "一键登录失败，请使用验证码登录", null);
                }
                return loginReply(login(t.substring(6), str(c, "clientId")));
            }
            case "loginBypw":
            case "emailTosend":
                return reply(ERR, "暂不支持，请使用验证码登录", null);
            default:
        }
        Long myId = token == null ? null : tokens.get(token);
        User me = myId == null ? null : users.get(myId);
        if (me == null) {
            return reply(NO_LOGIN, "请先登录", emptyContent(action));
        }
        me.lastActive = now;
        switch (action) {
            case "updateUserMess": {
                for (String k : new String[] {"name", "birthday", "constellation", "portrait", "clientId", "aboutme", "address", "imageslist"}) {
                    String v = str(c, k);
                    if (v != null) {
                        try {
                            User.class.getDeclaredField(k).set(me, v);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                if (num(c, "sex") != 0) {
                    me.sex = (int) num(c, "sex");
                }
                if (num(c, "age") != 0) {
                    me.age = (int) num(c, "age");
                }
                if (c.get("lat") != null && c.get("lgd") != null) {
                    me.lat = Double.parseDouble(str(c, "lat"));
                    me.lgd = Double.parseDouble(str(c, "lgd"));
                }
                me.updated = now;
                return ok("修改成功", mess(me, me));
            }
            case "getUserMess": {
                long id = num(c, "id");
                User u = id == 0 ? me : users.get(id);
                if (u == null) {
                    return reply(ERR, "用户不存在", emptyContent(action));
                }
                if (u != me) {
                    views.computeIfAbsent(u.id, k -> new HashMap<>()).put(me.id, now);
                }
                Map<String, Object> m = mess(me, u);
                if (u != me) {
                    m.remove("userToken");
                    m.remove("imToken");
                    m.remove("mobile");
                }
                long[] l = likesOf(me.id).get(u.id);
                m.put("isLikeed", l == null ? 0 : 1);
                m.put("issLikeed", l != null && l[1] == 1 ? 1 : 0);
                m.put("publishList", posts(me, u.id, null));
                return ok("获取成功", m);
            }
            case "getUserList":
            case "getSearchList": {
                List<Object> l = new ArrayList<>();
                List<User> all = new ArrayList<>(users.values());
                if (action.equals("getUserList")) {
                    Collections.shuffle(all, random);
                } else {
                    Collections.reverse(all);
                }
                for (User u : all) {
                    boolean swiped = likesOf(me.id).containsKey(u.id) || dislikesOf(me.id).containsKey(u.id);
                    if (u != me && complete(u) && filter(me, u, c) && !(swiped && action.equals("getUserList"))) {
                        l.add(card(me, u));
                    }
                }
                return ok("获取成功", l.subList(0, Math.min(l.size(), action.equals("getUserList") ? PAGE : 100)));
            }
            case "useraddlike": {
                long to = num(c, "likeid");
                boolean sup = num(c, "issliked") == 1;
                if (to == me.id || !users.containsKey(to)) {
                    return reply(ERR, "用户不存在", Json.obj("matching", 0));
                }
                String refused = likeRule(me, to, sup);
                if (refused != null) {
                    return reply(LIMIT, refused, Json.obj("matching", 0));
                }
                like(me, to, sup);
                int matching = likesOf(to).containsKey(me.id) ? 1 : 0;
                return ok(matching == 1 ? "配对成功" : sup ? "超级喜欢成功" : "喜欢成功", Json.obj("matching", matching));
            }
            case "useradddislike": {
                long to = num(c, "likeid");
                if (to == me.id || !users.containsKey(to)) {
                    return reply(ERR, "用户不存在", null);
                }
                dislikesOf(me.id).put(to, now);
                likesOf(me.id).remove(to);
                return ok("操作成功", null);
            }
            case "getLikeList":
                return ok("获取成功", page(likeCards(me, true, false), c));
            case "getMatchingList":
                return ok("获取成功", page(likeCards(me, true, true), c));
            case "getUserlikeList": {
                Map<String, List<Object>> days = new LinkedHashMap<>();
                for (Map<String, Object> m : page(likeCards(me, false, false), c)) {
                    days.computeIfAbsent(fmt((Long) m.get("createtime"), "yyyy-MM-dd"), k -> new ArrayList<>()).add(m);
                }
                List<Object> l = new ArrayList<>();
                days.forEach((d, us) -> l.add(Json.obj("time", d, "userList", us)));
                return ok("获取成功", Json.obj("list", l));
            }
            case "getUserViewList": {
                List<Map.Entry<Long, Long>> l = new ArrayList<>(views.getOrDefault(me.id, new HashMap<>()).entrySet());
                l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                List<Object> out = new ArrayList<>();
                for (Map.Entry<Long, Long> e : page(l, c)) {
                    if (users.containsKey(e.getKey())) {
                        Map<String, Object> m = card(me, users.get(e.getKey()));
                        m.put("createtime", e.getValue());
                        out.add(m);
                    }
                }
                return ok("获取成功", out);
            }
            case "getPublishList":
                return ok("获取成功", posts(me, null, c));
            case "getMyPublishList":
                return ok("获取成功", posts(me, me.id, c));
            case "addPublish": {
                String text = str(c, "content"), images = str(c, "imagelist");
                if ((text == null || text.trim().isEmpty()) && (images == null || images.isEmpty())) {
                    return reply(ERR, "请输入内容或选择图片", null);
                }
                Post p = new Post();
                p.id = nextId++;
                p.userid = me.id;
                p.content = text == null ? "" : text;
                p.imagelist = images == null || images.isEmpty() ? null : images;
                p.createtime = now;
                posts.put(p.id, p);
                return ok("发布成功", post(me, p));
            }
            case "delMyPublish": {
                Post p = posts.get(num(c, "id"));
                if (p == null || p.userid != me.id) {
                    return reply(ERR, "动态不存在或无权删除", null);
                }
                posts.remove(p.id);
                comments.values().removeIf(x -> x.publishid == p.id);
                return ok("删除成功", null);
            }
            case "addNum":
            case "delNum": {
                boolean add = action.equals("addNum");
                long id = num(c, "id");
                if (num(c, "type") == 2) {
                    Comment x = comments.get(id);
                    if (x == null) {
                        return reply(ERR, "评论不存在", null);
                    }
                    boolean changed = add ? x.likers.add(me.id) : x.likers.remove(me.id);
                    return ok(add ? "点赞成功" : "已取消", Json.obj("changed", changed));
                }
                Post p = posts.get(id);
                if (p == null) {
                    return reply(ERR, "动态不存在", null);
                }
                if (add ? p.likers.add(me.id) : p.likers.remove(me.id)) {
                    p.num = Math.max(0, p.num + (add ? 1 : -1));
                }
                return ok(add ? "点赞成功" : "已取消", Json.obj("num", p.num));
            }
            case "getCommentList": {
                List<Comment> l = new ArrayList<>();
                for (Comment x : comments.values()) {
                    if (x.publishid == num(c, "publishid")) {
                        l.add(0, x);
                    }
                }
                List<Object> out = new ArrayList<>();
                for (Comment x : page(l, c)) {
                    User a = users.get(x.userid);
                    out.add(Json.obj("id", x.id, "userid", x.userid, "name", a == null ? "" : a.name,
                        "portrait", a == null ? "" : a.portrait, "content", x.content, "createtime", x.createtime,
                        "isgooded", x.likers.contains(me.id) ? 1 : 0, "num", x.likers.size()));
                }
                return ok("获取成功", out);
            }
            case "addComment": {
                Post p = posts.get(num(c, "publishid"));
                String text = str(c, "content");
                if (text == null || text.trim().isEmpty()) {
                    return reply(ERR, "请输入评论内容", null);
                }
                if (p == null) {
                    return reply(ERR, "动态不存在", null);
                }
                Comment x = new Comment();
                x.id = nextId++;
                x.publishid = p.id;
                x.userid = me.id;
                x.content = text;
                x.createtime = now;
                comments.put(x.id, x);
                p.commentnum++;
                return ok("评论成功", Json.obj("id", x.id, "commentnum", p.commentnum));
            }
            case "report":
                reports.add(Json.obj("reporter", me.id, "userid", c.get("userid"), "content", Json.write(c), "time", now));
                return ok("举报成功", null);
            case "feedback":
                feedback.add(Json.obj("user", me.id, "content", str(c, "content"), "time", now));
                return ok("感谢您的反馈", null);
            case "getGoodsList": {
                List<Object> l = new ArrayList<>();
                for (Goods g : goods) {
                    if (g.type == (num(c, "type") == 2 ? 2 : 1)) {
                        l.add(Json.obj("goodsId", g.goodsId, "type", g.type, "title", g.title, "descs", g.descs,
                            "price", g.price, "originalPrice", g.originalPrice, "label", g.label, "days", g.days));
                    }
                }
                return ok("获取成功", l);
            }
            case "aliPay":
            case "wxpay": {
                Order o = order(me, num(c, "id"));
                if (o == null) {
                    return reply(ERR, "商品不存在", null);
                }
                if (action.equals("aliPay")) {
                    // The order string has no sign or sign_type field, and it puts out_trade_no,
                    // total_amount and subject at the top level, whereas the Alipay SDK expects
                    // these inside biz_content and rejects an unsigned order string, so this reply
                    // cannot start a real Alipay payment.
                    return ok("下单成功", Json.obj("data", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                        + o.orderId + "&total_amount=" + o.amount + "&subject=" + o.goodsTitle));
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                // The sign is the hex of a Java String hash of the order id and nonce, not the
                // MD5, HMAC-SHA256 or RSA signature that WeChat Pay checks, and there is no
                // package field, so the WeChat SDK would refuse these parameters.
                return ok("下单成功", Json.obj("appid", "standin", "partnerid", "standin", "prepayId", o.orderId,
                    "nonceStr", nonce, "timestamp", String.valueOf(now / 1000),
                    "sign", Integer.toHexString((o.orderId + nonce).hashCode())));
            }
            case "getorderlist": {
                List<Object> l = new ArrayList<>();
                for (Order o : orders) {
                    if (o.userId == me.id) {
                        l.add(0, Json.obj("orderId", o.orderId, "goodsTitle", o.goodsTitle, "createTime", o.createTime,
                            "amount", o.amount, "status", o.status));
                    }
                }
                return ok("获取成功", page(l, c));
            }
            case "getCosclient":
                return ok("获取成功", Json.obj());
            case "delUser": {
                users.remove(me.id);
                tokens.remove(me.userToken);
                likes.remove(me.id);
                dislikes.remove(me.id);
                likes.values().forEach(m -> m.remove(me.id));
                dislikes.values().forEach(m -> m.remove(me.id));
                posts.values().removeIf(p -> p.userid == me.id);
                return ok("账号已注销", null);
            }
            default:
                return reply(ERR, "未知接口: " + action, null);
        }
    }

    /** Success-shaped content for failure replies (most callers read content without a code check). */
    Object emptyContent(String action) {
        if (action.equals("useraddlike")) {
            return Json.obj("matching", 0);
        }
        if (action.equals("getUserMess")) {
            return Json.obj("id", 0, "isvip", 0, "name", "", "portrait", "", "expiration", 0, "isLikeed", 0,
                "issLikeed", 0, "publishList", new ArrayList<>());
        }
        if (action.equals("getUserlikeList")) {
            return Json.obj("list", new ArrayList<>());
        }
        return action.startsWith("get") ? new ArrayList<>() : null;
    }
}
