// Stand-in server: the IM relay the stand-in IM client polls (POST /im/<op>, headers uid and token =
// the backend user's id and imToken). Conversation types: 0 single, 1 group, 2 chat room, 3 channel.
package com.quavero.im.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Relay {
    static final class Msg {
        long uid, time;
        int type, line;
        String target, from;
        List<Object> to;
        Object content;
    }

    static final class Group {
        String id, name, portrait, owner, notice;
        long updateDt;
        final Map<String, String> members = new LinkedHashMap<>();
    }

    static final class Channel {
        String id, name, desc, portrait, owner;
        long updateDt;
        final Set<String> listeners = new LinkedHashSet<>();
    }

    private final Service service;
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Group> groups = new HashMap<>();
    final Map<String, Channel> channels = new HashMap<>();
    final Map<String, Set<String>> rooms = new HashMap<>();
    /** reader -> ("type|target|line" as the reader sees it -> {seq, time}) */
    final Map<String, Map<String, long[]>> reads = new HashMap<>();
    final Map<String, Long> lastSync = new HashMap<>();
    /** user -> (friend -> alias) */
    final Map<String, Map<String, String>> aliases = new HashMap<>();
    private long seq, nextId = 1;

    Relay(Service service) {
        this.service = service;
    }

    static Map<String, Object> fail(int code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = Json.obj(kv);
        m.put("code", 0);
        return m;
    }

    Set<String> members(Msg m) {
        Set<String> s = new LinkedHashSet<>();
        if (m.to != null && !m.to.isEmpty()) {
            m.to.forEach(x -> s.add(String.valueOf(x)));
            s.add(m.from);
        } else if (m.type == 0) {
            s.add(m.from);
            s.add(m.target);
        } else if (m.type == 1 && groups.containsKey(m.target)) {
            s.addAll(groups.get(m.target).members.keySet());
        } else if (m.type == 2) {
            s.addAll(rooms.getOrDefault(m.target, new LinkedHashSet<>()));
        } else if (m.type == 3 && channels.containsKey(m.target)) {
            s.add(channels.get(m.target).owner);
            s.addAll(channels.get(m.target).listeners);
        }
        return s;
    }

    Map<String, Object> user(String me, Service.User u) {
        String id = String.valueOf(u.id);
        String name = u.name == null || u.name.isEmpty() ? "用户" + id : u.name;
        return Json.obj("uid", id, "name", name, "displayName", name, "portrait", u.portrait, "gender", u.sex,
            "friendAlias", aliases.getOrDefault(me, new HashMap<>()).get(id), "updateDt", u.updated);
    }

    Map<String, Object> group(Group g) {
        return Json.obj("target", g.id, "name", g.name, "portrait", g.portrait, "owner", g.owner, "notice", g.notice,
            "memberCount", g.members.size(), "updateDt", g.updateDt);
    }

    Map<String, Object> channel(Channel c) {
        return Json.obj("channelId", c.id, "name", c.name, "desc", c.desc, "portrait", c.portrait, "owner", c.owner,
            "updateDt", c.updateDt);
    }

    Service.User userOf(String id) {
        try {
            return service.users.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Map<String, Object> handle(String op, String uid, String token, Map<String, Object> c) {
        Service.User u = uid == null ? null : userOf(uid);
        if (u == null || token == null || !token.equals(u.imToken)) {
            return fail(401, "not connected: wrong uid or token");
        }
        long now = System.currentTimeMillis();
        String me = uid, id = Service.str(c, "id");
        Group g = id == null ? null : groups.get(id);
        Channel ch = id == null ? null : channels.get(id);
        switch (op) {
            case "connect":
                return ok("user", user(me, u), "time", now);
            case "sync": {
                lastSync.put(me, now);
                long since = Service.num(c, "since");
                List<Object> out = new ArrayList<>();
                for (Msg m : msgs) {
                    if (m.uid > since && members(m).contains(me)) {
                        out.add(Json.obj("uid", m.uid, "type", m.type, "target", m.target, "line", m.line, "from", m.from,
                            "to", m.to, "content", m.content, "time", m.time));
                    }
                }
                List<Object> rs = new ArrayList<>();
                reads.forEach((who, map) -> map.forEach((k, v) -> {
                    String[] p = k.split("\\|", 3);
                    boolean single = p[0].equals("0");
                    if (who.equals(me) || single && p[1].equals(me)
                        || p[0].equals("1") && groups.containsKey(p[1]) && groups.get(p[1]).members.containsKey(me)) {
                        rs.add(Json.obj("type", Integer.parseInt(p[0]), "target", single && !who.equals(me) ? who : p[1],
                            "line", Integer.parseInt(p[2]), "uid", who, "seq", v[0], "time", v[1]));
                    }
                }));
                return ok("seq", seq, "messages", out, "reads", rs, "delivered", lastSync, "time", now);
            }
            case "send": {
                Msg m = new Msg();
                m.type = (int) Service.num(c, "type");
                m.target = Service.str(c, "target");
                m.line = (int) Service.num(c, "line");
                m.from = me;
                m.to = c.get("to") instanceof List ? (List<Object>) c.get("to") : null;
                m.content = c.get("content");
                if (m.target == null || !(m.content instanceof Map)) {
                    return fail(400, "target and content required");
                }
                if (m.type == 0 && userOf(m.target) == null || m.type == 1 && !(groups.containsKey(m.target)
                    && groups.get(m.target).members.containsKey(me)) || m.type == 3 && !channels.containsKey(m.target)) {
                    return fail(404, "no such conversation or not a member");
                }
                if (m.type == 2) {
                    rooms.computeIfAbsent(m.target, k -> new LinkedHashSet<>()).add(me);
                }
                if (m.type == 3 && !channels.get(m.target).owner.equals(me)) {
                    channels.get(m.target).listeners.add(me);
                }
                m.uid = ++seq;
                m.time = now;
                msgs.add(m);
                return ok("uid", m.uid, "time", m.time);
            }
            case "read": {
                String key = Service.num(c, "type") + "|" + Service.str(c, "target") + "|" + Service.num(c, "line");
                long[] old = reads.computeIfAbsent(me, k -> new HashMap<>()).get(key);
                long s = Math.min(seq, Math.max(Service.num(c, "seq"), old == null ? 0 : old[0]));
                reads.get(me).put(key, new long[] {s, now});
                return ok();
            }
            case "users": {
                List<Object> l = new ArrayList<>();
                if (c.get("ids") instanceof List) {
                    for (Object x : (List<?>) c.get("ids")) {
                        Service.User t = userOf(String.valueOf(x));
                        if (t != null) {
                            l.add(user(me, t));
                        }
                    }
                }
                return ok("users", l);
            }
            case "search": {
                String k = String.valueOf(c.get("keyword")).trim();
                List<Object> l = new ArrayList<>();
                for (Service.User t : service.users.values()) {
                    if (!k.isEmpty() && (k.equals(String.valueOf(t.id)) || k.equals(t.mobile) || t.name != null && t.name.contains(k))) {
                        l.add(user(me, t));
                    }
                }
                return ok("users", l);
            }
            case "friends": {
                List<Object> l = new ArrayList<>();
                for (Service.User t : service.users.values()) {
                    long[] a = service.likesOf(u.id).get(t.id), b = service.likesOf(t.id).get(u.id);
                    if (a != null && b != null) {
                        String fid = String.valueOf(t.id);
                        l.add(Json.obj("userId", fid, "alias", aliases.getOrDefault(me, new HashMap<>()).get(fid),
                            "timestamp", Math.max(a[0], b[0])));
                    }
                }
                return ok("friends", l);
            }
            case "friendRequest": {
                Service.User t = userOf(Service.str(c, "userId"));
                if (t == null || t == u) {
                    return fail(404, "no such user");
                }
                String refused = service.likeRule(u, t.id, false);
                if (refused != null) {
                    return fail(Service.LIMIT, refused);
                }
                service.like(u, t.id, false);
                return ok();
            }
            case "friendAlias":
                aliases.computeIfAbsent(me, k -> new HashMap<>()).put(Service.str(c, "userId"), Service.str(c, "alias"));
                return ok();
            case "groupCreate": {
                g = new Group();
                g.id = "g" + nextId++;
                g.name = Service.str(c, "name");
                g.owner = me;
                g.updateDt = now;
                g.members.put(me, null);
                groups.put(g.id, g);
            }
            // fall through: add the initial members
            case "groupAdd":
                if (g == null || !g.members.containsKey(me)) {
                    return fail(404, "no such group or not a member");
                }
                if (c.get("members") instanceof List) {
                    for (Object x : (List<?>) c.get("members")) {
                        if (userOf(String.valueOf(x)) != null) {
                            g.members.putIfAbsent(String.valueOf(x), null);
                        }
                    }
                }
                g.updateDt = now;
                return ok("group", group(g));
            case "groupInfo": {
                if (g == null) {
                    return fail(404, "no such group");
                }
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, String> e : g.members.entrySet()) {
                    l.add(Json.obj("groupId", g.id, "memberId", e.getKey(), "alias", e.getValue(),
                        "type", e.getKey().equals(g.owner) ? 2 : 0));
                }
                return ok("group", group(g), "members", l);
            }
            case "groupModify": {
                if (g == null || !g.members.containsKey(me)) {
                    return fail(404, "no such group or not a member");
                }
                String key = Service.str(c, "key"), v = Service.str(c, "value");
                if ("name".equals(key)) {
                    g.name = v;
                } else if ("notice".equals(key)) {
                    g.notice = v;
                } else if ("portrait".equals(key)) {
                    g.portrait = v;
                } else {
                    return fail(400, "key must be name, notice or portrait");
                }
                g.updateDt = now;
                return ok("group", group(g));
            }
            case "groupAlias":
            case "groupQuit": {
                if (g == null || !g.members.containsKey(me)) {
                    return fail(404, "no such group or not a member");
                }
                if (op.equals("groupAlias")) {
                    g.members.put(me, Service.str(c, "alias"));
                } else {
                    g.members.remove(me);
                    if (g.members.isEmpty()) {
                        groups.remove(g.id);
                    } else if (me.equals(g.owner)) {
                        g.owner = g.members.keySet().iterator().next();
                    }
                }
                g.updateDt = now;
                return ok();
            }
            case "channelCreate": {
                ch = new Channel();
                ch.id = "c" + nextId++;
                ch.name = Service.str(c, "name");
                ch.desc = Service.str(c, "desc");
                ch.portrait = Service.str(c, "portrait");
                ch.owner = me;
                ch.updateDt = now;
                channels.put(ch.id, ch);
                return ok("channel", channel(ch));
            }
            case "channelInfo":
                return ch == null ? fail(404, "no such channel") : ok("channel", channel(ch));
            case "channelListen":
                if (ch == null) {
                    return fail(404, "no such channel");
                }
                if (Boolean.TRUE.equals(c.get("listen"))) {
                    ch.listeners.add(me);
                } else {
                    ch.listeners.remove(me);
                }
                return ok();
            case "roomJoin":
            case "roomQuit": {
                Set<String> r = rooms.computeIfAbsent(String.valueOf(id), k -> new LinkedHashSet<>());
                if (op.equals("roomJoin")) {
                    r.add(me);
                } else {
                    r.remove(me);
                }
                return ok();
            }
            default:
                return fail(404, "unknown op " + op);
        }
    }
}
