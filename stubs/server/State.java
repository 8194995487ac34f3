// Stands in for the backend's storage and rules: users, tokens, codes, escrow accounts, cards, coupons, orders, money and messages, kept in memory.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenex.encryption.jni.AESCryptor;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class State {

    /** A refusal the app acts on: answered as HTTP 200 with this code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        int id, failedLogins, freeDraws;
        String mobile, password, realName, idCardNo;
        boolean payPassword;
        Map<String, Object> account;
        Card card;
        BigDecimal balance = BigDecimal.ZERO;
        /** The current product's holding (lent to borrowers) and what it has earned so far. */
        BigDecimal current = BigDecimal.ZERO, currentProfit = BigDecimal.ZERO;
        final List<Coupon> coupons = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Tx> charges = new ArrayList<>(), payouts = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>(), logs = new ArrayList<>(), bids = new ArrayList<>();
        final List<Profit> profits = new ArrayList<>();
    }

    static class Card {
        int id;
        JsonObject bank;
        String cardNo, mobile, province, city, sn;
        long createdAt;
    }

    static class Coupon {
        int id;
        String name, typeText;
        BigDecimal amount, min;
        List<Integer> terms = new ArrayList<>();
        LocalDate expire;
        boolean used;
    }

    static class Order {
        int id;
        String sn;
        JsonObject product;
        BigDecimal principle, interest, couponAmount = BigDecimal.ZERO;
        Coupon coupon;
        LocalDate start, end;
        boolean paid, expired;
        final List<Map<String, Object>> matches = new ArrayList<>();
    }

    /** An escrow payment (charge, payout, order, payPassword) or a card SMS step (bind, unbind). */
    static class Tx {
        int id;
        String kind, sn, method, status = "pending", createTime, updateTime;
        User user;
        Card card;
        BigDecimal amount = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        Order order;
        Map<String, String> form;
    }

    static class Profit {
        LocalDate date;
        BigDecimal balance, balanceProfit, fixed, fixedProfit, current = BigDecimal.ZERO, currentProfit = BigDecimal.ZERO;
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();        // id -> {user, expire time}
    final Map<String, String> captchas = new HashMap<>();        // id -> code
    final Map<String, Object[]> smsCodes = new HashMap<>();      // mobile|intention -> {code, sent time}
    final Map<String, Integer> smsCount = new HashMap<>();       // mobile|date -> codes sent that day
    final Map<Integer, Tx> txs = new LinkedHashMap<>();
    final Map<Integer, BigDecimal> lent = new HashMap<>();       // borrower id -> amount matched
    final List<String> outbox = new ArrayList<>();
    final List<Map<String, String>> devices = new ArrayList<>(), feedback = new ArrayList<>();
    final Deque<String> scenes = new ArrayDeque<>();             // MobLink scenes waiting for the app
    final List<String> mobLinkLog = new ArrayList<>();
    String base = "";
    int days, seq = 1000;

    State() {
        data = JsonParser.parseReader(new InputStreamReader(State.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- clock, values, helpers

    LocalDateTime now() {
        return LocalDateTime.now().plusDays(days);
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    String time() {
        return now().format(TIME);
    }

    JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    String text(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    BigDecimal num(JsonObject o, String name) {
        return o.get(name).getAsBigDecimal();
    }

    String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            throw new Fail(1000, "金额格式错误");
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list; pages count from 0, as the app asks for them. */
    static <T> List<T> page(List<T> all, String index, int size) {
        int from = (index.matches("\\d{1,6}") ? Integer.parseInt(index) : 0) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String sn(String prefix) {
        return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
    }

    void send(String line) {
        outbox.add(line);
        System.out.println("[server] " + line);
    }

    // ---- users, tokens and codes

    User user(String token, boolean required) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) {
            if (required) throw new Fail(1003, "无效token");
            return null;
        }
        if (now().isAfter((LocalDateTime) t[1])) {
            if (required) throw new Fail(1004, "token过期");
            return null;
        }
        return (User) t[0];
    }

    User known(String mobile) {
        User u = users.get(mobile);
        if (u == null) throw new Fail(1008, "该手机号未注册");
        return u;
    }

    String newCaptcha() {
        String id = "C" + (++seq), code = digits(data.get("captchaDigits").getAsInt());
        captchas.put(id, code);
        send("captcha " + id + " " + code);
        return id;
    }

    /** Demands an image code when {@code needed}: 1002 without one, 1007 for a wrong one; each code is used once. */
    void checkCaptcha(boolean needed, Map<String, String> p) {
        if (!needed) return;
        String id = p.get("captchaId"), code = p.get("captchaCode");
        if (id == null || id.isEmpty() || code == null || code.isEmpty()) throw new Fail(1002, "需要调用图形验证码");
        if (!code.equalsIgnoreCase(captchas.remove(id))) throw new Fail(1007, "图形验证码错误");
    }

    void sendSms(String mobile, String intention, Map<String, String> p) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(1000, "手机号格式错误");
        Object[] last = smsCodes.get(mobile + "|" + intention);
        if (last != null && ChronoUnit.SECONDS.between((LocalDateTime) last[1], now()) < 60) throw new Fail(1006, "获取短信验证码过于频繁");
        String day = mobile + "|" + today();
        checkCaptcha(smsCount.getOrDefault(day, 0) >= 3, p);
        smsCount.merge(day, 1, Integer::sum);
        String code = digits(data.get("smsDigits").getAsInt());
        smsCodes.put(mobile + "|" + intention, new Object[]{code, now()});
        send("sms " + mobile + " " + intention + " " + code);
    }

    /** Checks and uses up the SMS code last sent to this mobile for this intention (valid 10 minutes); 1007 is the image code's. */
    void checkSms(String mobile, String intention, String code) {
        Object[] sent = smsCodes.get(mobile + "|" + intention);
        if (sent == null || code == null || !code.equals(sent[0]) || ChronoUnit.MINUTES.between((LocalDateTime) sent[1], now()) >= 10) {
            throw new Fail(1000, "验证码错误");
        }
        smsCodes.remove(mobile + "|" + intention);
    }

    /** Passwords come as PasswordEncryptor makes them: AESCryptor, then Base64 twice. */
    static String decrypt(String encrypted) {
        try {
            byte[] inner = Base64.getDecoder().decode(Base64.getDecoder().decode(encrypted));
            String plain = new String(AESCryptor.crypt(inner, 0, 1), StandardCharsets.UTF_8);
            if (plain.isEmpty()) throw new IllegalArgumentException();
            return plain;
        } catch (RuntimeException e) {
            throw new Fail(1000, "密码格式错误");
        }
    }

    User addUser(String mobile, String password) {
        if (users.containsKey(mobile)) throw new Fail(1001, "手机号已经注册");
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.password = password;
        u.freeDraws = obj("payout").get("freeDraws").getAsInt();
        for (JsonElement e : data.getAsJsonArray("registerCoupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = ++seq;
            c.name = text(o, "name");
            c.typeText = text(o, "typeText");
            c.amount = num(o, "amount");
            c.min = num(o, "min");
            c.expire = today().plusDays(o.get("days").getAsInt());
            for (JsonElement t : o.getAsJsonArray("terms")) c.terms.add(t.getAsInt());
            u.coupons.add(c);
        }
        users.put(mobile, u);
        message(u, "welcome");
        return u;
    }

    Map<String, Object> token(User u) {
        String id = new java.math.BigInteger(128, random).toString(16);
        LocalDateTime created = now();
        tokens.put(id, new Object[]{u, created.plusDays(data.get("tokenDays").getAsInt())});
        u.failedLogins = 0;
        return map("accessToken", map("id", id, "clientIp", "127.0.0.1", "createTime", created.format(TIME),
                "expireTime", created.plusDays(data.get("tokenDays").getAsInt()).format(TIME), "user_id", String.valueOf(u.id)),
                "captchaCode", false);
    }

    void dropTokens(User u) {
        tokens.values().removeIf(t -> t[0] == u);
    }

    // ---- records

    void message(User u, String kind, Object... args) {
        JsonObject m = obj("messages").getAsJsonObject(kind);
        u.messages.add(0, map("id", String.valueOf(++seq), "title", text(m, "title"), "remark", String.format(text(m, "remark"), args),
                "detailPageUrl", m.has("page") ? url(text(m, "page")) : null, "createTime", time(), "isRead", 0,
                "isSoftDeleted", 0, "isSystem", 1, "user_id", String.valueOf(u.id)));
    }

    /** One account-log line; type 1 balance, 2 current, 3 fixed deposits. */
    void log(User u, int type, String typeName, BigDecimal amount, String remark) {
        u.logs.add(0, map("id", ++seq, "type", type, "typeName", typeName, "amount", money(amount), "remark", remark, "createTime", time()));
    }

    BigDecimal fixedTotal(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : u.orders) if (o.paid && !o.expired) sum = sum.add(o.principle);
        return sum;
    }

    List<Coupon> validCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : u.coupons) if (!c.used && !c.expire.isBefore(today())) list.add(c);
        return list;
    }

    JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(1000, "产品不存在");
    }

    BigDecimal amountLeft(JsonObject product) {
        BigDecimal left = num(product, "total");
        for (User u : users.values()) {
            for (Order o : u.orders) if (o.paid && o.product == product) left = left.subtract(o.principle);
        }
        return left;
    }

    JsonObject bank(String gateId) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (text(e.getAsJsonObject(), "gateId").equals(gateId)) return e.getAsJsonObject();
        }
        throw new Fail(1000, "不支持该银行");
    }

    // ---- escrow payments: only markPaid (called by a test) completes one

    Tx tx(User u, String kind, BigDecimal amount) {
        Tx t = new Tx();
        t.id = ++seq;
        t.kind = kind;
        t.user = u;
        t.card = u.card;
        t.amount = amount;
        t.sn = sn("TX");
        t.createTime = t.updateTime = time();
        txs.put(t.id, t);
        return t;
    }

    boolean markPaid(int id) {
        Tx t = txs.get(id);
        if (t == null || !"pending".equals(t.status) || t.kind.equals("bind") || t.kind.equals("unbind")) return false;
        User u = t.user;
        BigDecimal pay = t.order == null ? t.amount : t.amount.subtract(t.order.couponAmount);
        if ((t.kind.equals("payout") || t.kind.equals("order")) && u.balance.compareTo(pay) < 0) return false;
        t.status = "success";
        t.updateTime = time();
        if (t.kind.equals("payPassword")) {
            u.payPassword = true;
        } else if (t.kind.equals("charge")) {
            u.balance = u.balance.add(t.amount);
            log(u, 1, "充值", t.amount, t.sn);
            message(u, "charge", money(t.amount));
        } else if (t.kind.equals("payout")) {
            u.balance = u.balance.subtract(t.amount);
            if ("FAST".equals(t.method) && u.freeDraws > 0) u.freeDraws--;
            log(u, 1, "提现", t.amount.negate(), t.sn);
            message(u, "payout", money(t.amount));
        } else {
            Order o = t.order;
            o.paid = true;
            o.start = today().plusDays(1);
            if (o.product == obj("current")) {
                // the current product: lent to borrowers at once, earns daily, has no end
                u.balance = u.balance.subtract(pay);
                u.current = u.current.add(o.principle);
                log(u, 1, "竞购", pay.negate(), o.sn);
                log(u, 2, "竞购", o.principle, o.sn);
                match(o);
                u.bids.addAll(0, o.matches);
                return true;
            }
            o.end = o.start.plusMonths(o.product.get("months").getAsInt());
            if (o.coupon != null) o.coupon.used = true;
            u.balance = u.balance.subtract(pay);
            log(u, 1, "投资", pay.negate(), o.sn);
            log(u, 3, "投资", o.principle, o.sn);
            match(o);
            message(u, "order", title(o.product), money(o.principle));
        }
        return true;
    }

    String title(JsonObject product) {
        return String.format(data.get("productTitle").getAsString(), product.get("months").getAsInt());
    }

    /** Lends a paid order's principle to the borrowers that still need money, in list order. */
    void match(Order o) {
        BigDecimal rest = o.principle;
        for (JsonElement e : data.getAsJsonArray("borrowers")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("id").getAsInt();
            BigDecimal free = num(b, "amount").subtract(lent.getOrDefault(id, BigDecimal.ZERO));
            if (rest.signum() <= 0 || free.signum() <= 0) continue;
            BigDecimal part = rest.min(free);
            lent.merge(id, part, BigDecimal::add);
            rest = rest.subtract(part);
            o.matches.add(map("id", String.valueOf(++seq), "borrowerName", text(b, "borrowerName"), "amount", money(part),
                    "loan_id", String.valueOf(id), "asset_id", String.valueOf(o.id), "loanSn", text(b, "sn"), "match_date", today().toString()));
        }
    }

    /** Moves the clock a day at a time: balance and current interest daily, fixed deposits paid back with interest when they end. */
    void advanceDays(int n) {
        BigDecimal rate = new BigDecimal(text(obj("current"), "balanceRate")).divide(new BigDecimal(36500), 10, RoundingMode.HALF_UP);
        BigDecimal currentRate = num(obj("current"), "yieldRate").add(num(obj("current"), "extraRate")).divide(new BigDecimal(36500), 10, RoundingMode.HALF_UP);
        for (int i = 0; i < n; i++) {
            days++;
            for (User u : users.values()) {
                Profit p = new Profit();
                p.date = today().minusDays(1);
                p.balance = u.balance;
                p.fixed = fixedTotal(u);
                p.balanceProfit = u.balance.multiply(rate).setScale(2, RoundingMode.HALF_UP);
                p.fixedProfit = BigDecimal.ZERO;
                if (p.balanceProfit.signum() > 0) {
                    u.balance = u.balance.add(p.balanceProfit);
                    log(u, 1, "收益", p.balanceProfit, "余额收益");
                }
                p.current = u.current;
                p.currentProfit = u.current.multiply(currentRate).setScale(2, RoundingMode.HALF_UP);
                if (p.currentProfit.signum() > 0) {
                    u.currentProfit = u.currentProfit.add(p.currentProfit);
                    log(u, 2, "收益", p.currentProfit, "活期收益");
                }
                for (Order o : u.orders) {
                    if (o.paid && !o.expired && !today().isBefore(o.end)) {
                        o.expired = true;
                        p.fixedProfit = p.fixedProfit.add(o.interest);
                        u.balance = u.balance.add(o.principle).add(o.interest);
                        log(u, 3, "到期回款", o.principle.negate(), o.sn);
                        log(u, 1, "到期回款", o.principle.add(o.interest), o.sn);
                        message(u, "expire", title(o.product), money(o.principle.add(o.interest)));
                    }
                }
                if (p.balanceProfit.signum() > 0 || p.fixedProfit.signum() > 0 || p.currentProfit.signum() > 0) u.profits.add(0, p);
            }
        }
    }
}
