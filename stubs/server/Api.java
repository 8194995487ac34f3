// Stands in for the backend's API endpoints: each answers with the fields the app's entity classes read.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.State.Coupon;
import server.State.Fail;
import server.State.Order;
import server.State.Profit;
import server.State.Tx;
import server.State.User;

import static server.State.amount;
import static server.State.map;
import static server.State.money;
import static server.State.page;

class Api {

    private final State s;
    private final Map<String, String> p;
    private final String token;
    /** The envelope's message; a few answers carry a hint with their data. */
    String message = "success";

    Api(State state, Map<String, String> params, String token) {
        this.s = state;
        this.p = params;
        this.token = token;
    }

    private User auth() {
        return s.user(token, true);
    }

    private String get(String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    Object call(String path) {
        User u;
        JsonObject c = s.obj("current");
        switch (path) {
            case "/weibopay/captcha/create":
                String id = s.newCaptcha();
                return map("id", id, "imageData", Server.captchaImage(s.captchas.get(id)));
            case "/version/version-update/ios-update":
                JsonObject v = s.obj("version");
                return map("downloadurl", s.base + "/download/" + s.text(v, "file"), "update_content", v.get("update_content"),
                        "version_name", v.get("version_name"), "update_type", v.get("update_type"), "version_code", v.get("version_code"));
            case "/version/bug-pack/get-bug-pack":
                JsonObject patch = s.obj("patch");
                return map("pack_url", s.base + "/download/" + s.text(patch, "file"), "pack_code", patch.get("pack_code"), "channel", patch.get("channel"));
            case "/weibopay/sms-auth/create":
                if ("register".equals(get("intention"))) {
                    if (s.users.containsKey(get("mobile"))) throw new Fail(1001, "手机号已经注册");
                } else if ("login".equals(get("intention")) || "resetLoginPass".equals(get("intention"))) {
                    s.known(get("mobile"));
                } else {
                    throw new Fail(1000, "参数格式错误");
                }
                s.sendSms(get("mobile"), get("intention"), p);
                return null;
            case "/weibopay/app/device-data":
                s.devices.add(p);
                return null;
            case "/weibopay/user/config":
                return userConfig(auth());
            case "/weibopay/token/create":
                u = s.known(get("mobile"));
                s.checkCaptcha(u.failedLogins >= 3, p);
                if (!State.decrypt(get("password")).equals(u.password)) {
                    u.failedLogins++;
                    throw new Fail(1000, "手机号或密码错误");
                }
                return s.token(u);
            case "/weibopay/token/sms-login":
                u = s.known(get("mobile"));
                s.checkCaptcha(u.failedLogins >= 3, p);
                try {
                    s.checkSms(u.mobile, "login", get("smsCode"));
                } catch (Fail f) {
                    u.failedLogins++;
                    throw f;
                }
                return s.token(u);
            case "/weibopay/user/reset-login-password":
                u = s.known(get("mobile"));
                String password = State.decrypt(get("password"));
                s.checkSms(u.mobile, "resetLoginPass", get("code"));
                u.password = password;
                u.failedLogins = 0;
                s.dropTokens(u);
                return null;
            case "/weibopay/user/create":
                if (s.users.containsKey(get("mobile"))) throw new Fail(1001, "手机号已经注册");
                String first = State.decrypt(get("password"));
                s.checkSms(get("mobile"), "register", get("code"));
                s.addUser(get("mobile"), first);
                return null;
            case "/weibopay/user/modify-login-password":
                u = auth();
                s.checkCaptcha(true, p);
                if (!State.decrypt(get("oldPassword")).equals(u.password)) throw new Fail(1000, "原密码错误");
                u.password = State.decrypt(get("newPassword"));
                return "修改成功";
            case "/weibopay/escrow-account/modify-payment-password":
                u = account(auth());
                return map("redirectUrl", escrow(s.tx(u, "payPassword", BigDecimal.ZERO)));
            case "/weibopay/config/info":
                return s.obj("company");
            case "/weibopay/adv/splash":
                JsonObject splash = s.obj("splash");
                return map("id", splash.get("id"), "title", splash.get("title"), "img1080x1920", s.url(s.text(splash, "img")));
            case "/weibopay/adv/adv":
                JsonObject popup = s.obj("popup");
                return map("id", popup.get("id"), "title", popup.get("title"), "link", s.url(s.text(popup, "link")), "media_id", s.url(s.text(popup, "img")));
            case "/weibopay/home/info":
                return home(s.user(token, false));
            case "/weibopay/account-log/list":
                u = auth();
                List<Object> logs = new ArrayList<>();
                for (Map<String, Object> l : u.logs) if (get("accountId").isEmpty() || get("accountId").equals(String.valueOf(l.get("type")))) logs.add(l);
                BigDecimal total = "1".equals(get("accountId")) ? u.balance : "2".equals(get("accountId")) ? u.current.add(u.currentProfit)
                        : "3".equals(get("accountId")) ? s.fixedTotal(u) : u.balance.add(s.fixedTotal(u)).add(u.current).add(u.currentProfit);
                return map("total", money(total), "list", page(logs, get("pageIndex"), 10));
            case "/weibopay/current/detail":
                // the screen is open to logged-out users too: they get the rates and no amounts
                u = s.user(token, false);
                if (u == null) u = new User();
                return map("currentBalance", money(u.current.add(u.currentProfit)), "currentExtraRate", c.get("extraRate"), "balanceRate", c.get("balanceRate"),
                        "currentPrinciple", money(u.current), "yesterdayCurrentProfit", money(yesterday(u).currentProfit), "currentRate", c.get("yieldRate"),
                        "balance", money(u.balance), "yesterdayBalanceProfit", money(yesterday(u).balanceProfit),
                        "totalProfit", money(totalProfit(u)), "isCurrentRaise", s.num(c, "extraRate").signum() > 0);
            case "/weibopay/profit/lists":
                return profits(auth(), get("assetId"));
            case "/weibopay/current/list":
                u = auth();
                List<Object> bids = new ArrayList<>();
                for (Map<String, Object> m : page(u.bids, get("pageIndex"), 10)) {
                    Map<String, Object> bid = new HashMap<>(m);
                    bid.put("restDays", String.valueOf(loanDays(m)));
                    bids.add(bid);
                }
                return map("briefIntroduction", c.get("briefIntroduction"), "currentBalance", money(u.current.add(u.currentProfit)), "profitBalance", money(u.currentProfit), "list", bids);
            case "/weibopay/product/home":
                List<Object> fixed = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("products")) {
                    JsonObject pr = e.getAsJsonObject();
                    fixed.add(map("invest_money", money(s.amountLeft(pr)), "title", s.title(pr), "yield_rate", pr.get("apr")));
                }
                return map("current", map("extraRate", c.get("extraRate"), "label", c.get("label"), "yieldRate", c.get("yieldRate")), "fixed", fixed);
            case "/weibopay/product/list":
                List<Object> products = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("products")) products.add(product(e.getAsJsonObject(), false));
                return products;
            case "/weibopay/product/info":
                return product(s.product(get("id")), true);
            case "/weibopay/user/fixedlist":
                u = auth();
                List<Object> records = new ArrayList<>();
                BigDecimal principles = BigDecimal.ZERO, interests = BigDecimal.ZERO;
                for (Order o : u.orders) {
                    if (o.paid && o.expired == "1".equals(get("isExpired"))) {
                        records.add(order(o));
                        principles = principles.add(o.principle);
                        interests = interests.add(o.interest);
                    }
                }
                return map("totalPrinciple", money(principles), "totalInterest", money(interests), "list", page(records, get("pageIndex"), 10));
            case "/weibopay/order/invest-home":
                u = auth();
                return map("balance", money(u.balance), "notUseCouponNum", String.valueOf(s.validCoupons(u).size()),
                        "product", product(s.product(get("id")), false), "bankInfo", u.card == null ? null : card(u));
            case "/weibopay/order/create":
                u = account(auth());
                card(u);
                return createOrder(u);
            case "/weibopay/user/fixedinfo":
                return order(paidOrder(auth(), get("assetId")));
            case "/weibopay/order/expect-profit/":
                return map("profit", money(interest(s.product(get("productId")), amount(get("amount")))), "amount", p.get("amount"));
            case "/weibopay/product/borrowers":
                List<Object> borrowers = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("borrowers")) {
                    JsonObject b = e.getAsJsonObject();
                    BigDecimal left = s.num(b, "amount").subtract(s.lent.getOrDefault(b.get("id").getAsInt(), BigDecimal.ZERO));
                    borrowers.add(map("amount_left", money(left), "borrowerName", b.get("borrowerName"), "id", b.get("id"), "period", b.get("period"),
                            "amount", money(s.num(b, "amount")), "apr", b.get("apr"), "sn", b.get("sn"), "create_time", b.get("create_time")));
                }
                return page(borrowers, get("pageIndex"), 10);
            case "/weibopay/user/fixedloan":
                Order matched = paidOrder(auth(), get("assetId"));
                List<Object> loans = new ArrayList<>();
                for (Map<String, Object> m : matched.matches) {
                    Map<String, Object> loan = new HashMap<>(m);
                    loan.put("restDays", String.valueOf(restDays(matched)));
                    loans.add(loan);
                }
                return page(loans, get("pageIndex"), 10);
            case "/weibopay/coupon/choose":
            case "/weibopay/coupon/match":
                return coupons(auth(), s.product(get("productId")), get("amount").isEmpty() ? BigDecimal.ZERO : amount(get("amount")), path.endsWith("match"));
            case "/weibopay/coupon/list":
                u = auth();
                List<Object> list = new ArrayList<>();
                for (Coupon k : u.coupons) {
                    boolean expired = !k.used && k.expire.isBefore(s.today());
                    if ("2".equals(get("type")) ? k.used : "3".equals(get("type")) ? expired : !k.used && !expired) list.add(coupon(k, null));
                }
                return list;
            case "/weibopay/escrow-account/create":
                return openAccount(auth());
            case "/weibopay/bank-card/list":
                u = auth();
                return u.card == null ? null : card(u);
            case "/weibopay/bank/list":
                List<Object> banks = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("banks")) banks.add(bank(e.getAsJsonObject()));
                return page(banks, get("pageIndex"), get("pageSize").matches("[1-9]\\d{0,3}") ? Integer.parseInt(get("pageSize")) : 10);
            case "/weibopay/bank-card/bind-check":
                for (JsonElement e : s.data.getAsJsonArray("banks")) {
                    for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("bins")) {
                        if (get("cardNum").startsWith(bin.getAsString())) return bank(e.getAsJsonObject());
                    }
                }
                message = "暂不支持该银行卡";
                return null;
            case "/weibopay/bank-card/bind":
                return bindCard(account(auth()));
            case "/weibopay/bank-card/proceed":
                return proceedBind(auth());
            case "/weibopay/bank-card/unbind":
                u = auth();
                card(u);
                return unbind(u);
            case "/weibopay/bank-card/unbind-proceed":
                u = auth();
                Tx unbind = pendingTx(u, "unbind");
                s.checkSms(u.mobile, "unbindCard", get("verifyCode"));
                unbind.status = "success";
                u.card = null;
                return null;
            case "/weibopay/charge/home":
                u = auth();
                Map<String, Object> bankInfo = card(u);
                JsonObject charge = s.obj("charge");
                return map("arrival", charge.get("arrival"), "bankInfo", bankInfo,
                        "notice", String.format(s.text(charge, "notice"), u.card.bank.get("singleLimit"), u.card.bank.get("dailyLimit")));
            case "/weibopay/charge/init":
                u = auth();
                card(u);
                BigDecimal chargeAmount = positive(get("amount"));
                if (chargeAmount.compareTo(s.num(u.card.bank, "singleLimit")) > 0) throw new Fail(1000, "超过银行单笔限额");
                Tx t = s.tx(u, "charge", chargeAmount);
                u.charges.add(0, t);
                return map("redirectUrl", escrow(t));
            case "/weibopay/charge/list":
                return records(auth().charges);
            case "/weibopay/charge/info":
                return record(auth().charges);
            case "/weibopay/payout/home":
                u = auth();
                JsonObject payout = s.obj("payout");
                return map("baseFastFee", payout.get("baseFastFee"), "baseGeneralFee", payout.get("baseGeneralFee"), "drawable_balance", money(u.balance),
                        "feeRate", payout.get("feeRate"), "normal", payout.get("normal"), "qucik", payout.get("qucik"), "spareFreeDrawNum", u.freeDraws, "bankInfo", card(u));
            case "/weibopay/payout/init":
                return payout(auth());
            case "/weibopay/payout/list":
                return records(auth().payouts);
            case "/weibopay/payout/info":
                return record(auth().payouts);
            case "/weibopay/user/not-read-message":
                u = s.user(token, false);
                int count = 0;
                if (u != null) for (Map<String, Object> m : u.messages) if (Integer.valueOf(0).equals(m.get("isRead"))) count++;
                return map("count", count);
            case "/weibopay/user/message-list":
                u = auth();
                List<Object> messages = new ArrayList<>();
                for (Map<String, Object> m : page(u.messages, get("pageIndex"), 10)) {
                    messages.add(new HashMap<>(m));
                    m.put("isRead", 1);
                    m.put("readTime", s.time());
                }
                return messages;
            case "/weibopay/user/feed-back":
                if (get("suggestion").isEmpty()) throw new Fail(1000, "请填写反馈内容");
                u = s.user(token, false);
                p.put("mobile", u == null ? "" : u.mobile);
                s.feedback.add(p);
                return null;
            default:
                throw new Fail(404, "请求资源不存在");
        }
    }

    // ---- users and accounts

    private Map<String, Object> userConfig(User u) {
        return map("avatar", null, "bankMobile", u.card == null ? null : u.card.mobile, "cardNo", u.card == null ? null : u.card.cardNo,
                "gateId", u.card == null ? null : s.text(u.card.bank, "gateId"), "hasGesturePassword", 0, "idCardNo", u.idCardNo,
                "isGameOpen", s.data.get("gameOpen"), "mobile", u.mobile, "notUseCouponNum", String.valueOf(s.validCoupons(u).size()),
                "realName", u.realName, "riskLevel", "",
                "status", map("isBindCard", u.card != null, "isOpenAccount", u.account != null, "isSetPaymentPassword", u.payPassword));
    }

    private User account(User u) {
        if (u.account == null) throw new Fail(1000, "请先开通存管账户");
        return u;
    }

    private Map<String, Object> openAccount(User u) {
        if (u.account != null) throw new Fail(1000, "已开通存管账户");
        String idCard = get("idCardNo").toUpperCase();
        if (get("legalName").isEmpty()) throw new Fail(1000, "请填写真实姓名");
        if (!idCard.matches("\\d{17}[\\dX]")) throw new Fail(1000, "身份证号格式错误");
        for (User other : s.users.values()) if (idCard.equals(other.idCardNo)) throw new Fail(1000, "该身份证号已开户");
        u.realName = get("legalName");
        u.idCardNo = idCard;
        u.account = map("appUserId", u.id, "clientIp", "127.0.0.1", "createTime", s.time(), "epayUserId", ++s.seq, "id", ++s.seq,
                "regDate", s.today().toString(), "txSourceSn", s.sn("EA"));
        return u.account;
    }

    private String escrow(Tx t) {
        return s.base + "/escrow/" + t.id;
    }

    // ---- cards

    private Map<String, Object> bank(JsonObject b) {
        String logo = s.base + "/img/bank_" + s.text(b, "gateId") + ".png";
        return map("id", b.get("id"), "bankName", b.get("bankName"), "gateId", b.get("gateId"), "logoUrl", logo, "sLogoUrl", logo,
                "singleLimit", b.get("singleLimit"), "dailyLimit", b.get("dailyLimit"), "monthlyLimit", b.get("monthlyLimit"),
                "drawSingleLimit", b.get("drawSingleLimit"), "drawDailyLimit", b.get("drawDailyLimit"), "isDisabled", b.get("isDisabled"));
    }

    /** The bound card as the card list, charge, payout and invest screens read it; 1000 when none is bound. */
    private Map<String, Object> card(User u) {
        if (u.card == null) throw new Fail(1000, "请先绑定银行卡");
        Map<String, Object> bank = bank(u.card.bank);
        return map("account", u.realName, "account_type", 1, "bank", bank, "bank_id", String.valueOf(bank.get("id")), "bank_logo", bank.get("logoUrl"),
                "bank_name", bank.get("bankName"), "binding_sn", u.card.sn, "card_number", u.card.cardNo, "city", u.card.city,
                "created_at", u.card.createdAt, "epayUserId", String.valueOf(u.account.get("epayUserId")), "extCardId", u.card.sn, "id", u.card.id,
                "mobile", u.card.mobile, "province", u.card.province, "sub_bank_name", null, "txSourceSn", u.account.get("txSourceSn"),
                "uid", u.id, "updated_at", u.card.createdAt);
    }

    private Map<String, Object> bindCard(User u) {
        if (u.card != null) throw new Fail(1000, "已绑定银行卡");
        if (!get("legalName").equals(u.realName)) throw new Fail(1000, "持卡人与开户人不一致");
        JsonObject bank = s.bank(get("gateId"));
        if (bank.get("isDisabled").getAsInt() != 0) throw new Fail(1000, "该银行暂不支持绑卡");
        if (!get("cardNo").matches("\\d{12,19}")) throw new Fail(1000, "银行卡号格式错误");
        s.sendSms(get("mobile"), "bindCard", p);
        Tx t = s.tx(u, "bind", BigDecimal.ZERO);
        t.form = new HashMap<>(p);
        return map("id", String.valueOf(t.id), "bankBranchCity", get("bankBranchCity"), "bankBranchName", null, "bankBranchProvince", get("bankBranchProvince"),
                "bankId", bank.get("id"), "bankName", bank.get("bankName"), "cardNo", get("cardNo"), "legalName", get("legalName"), "mobile", get("mobile"),
                "txInitTime", t.createTime, "txSn", t.sn, "txStatus", t.status);
    }

    private Tx pendingTx(User u, String kind) {
        Tx t = get("txId").matches("\\d{1,9}") ? s.txs.get(Integer.parseInt(get("txId"))) : null;
        if (t == null || t.user != u || !kind.equals(t.kind) || !"pending".equals(t.status)) throw new Fail(1000, "交易不存在");
        return t;
    }

    private Map<String, Object> proceedBind(User u) {
        Tx t = pendingTx(u, "bind");
        s.checkSms(t.form.get("mobile"), "bindCard", get("verifyCode"));
        if (u.card != null) throw new Fail(1000, "已绑定银行卡");
        t.status = "success";
        State.Card card = new State.Card();
        card.id = ++s.seq;
        card.bank = s.bank(t.form.get("gateId"));
        card.cardNo = t.form.get("cardNo");
        card.mobile = t.form.get("mobile");
        card.province = t.form.get("bankBranchProvince");
        card.city = t.form.get("bankBranchCity");
        card.sn = s.sn("BC");
        card.createdAt = s.now().toEpochSecond(java.time.ZoneOffset.UTC);
        u.card = card;
        return map("redirectUrl", u.payPassword ? "" : escrow(s.tx(u, "payPassword", BigDecimal.ZERO)));
    }

    private Map<String, Object> unbind(User u) {
        boolean busy = u.balance.signum() > 0 || s.fixedTotal(u).signum() > 0 || u.current.signum() > 0;
        for (Tx t : s.txs.values()) busy |= t.user == u && t.amount.signum() > 0 && "pending".equals(t.status);
        if (busy) throw new Fail(1009, "账户中还有资金、在投资产或处理中的交易，暂不能解绑");
        s.sendSms(u.mobile, "unbindCard", p);
        Tx t = s.tx(u, "unbind", BigDecimal.ZERO);
        return map("card_id", u.card.id, "client_ip", "127.0.0.1", "extCardId", u.card.sn, "id", String.valueOf(t.id), "txExtra", "",
                "txInitTime", t.createTime, "txSn", t.sn, "txStatus", 0, "user_id", u.id);
    }

    // ---- charges and payouts

    private BigDecimal positive(String value) {
        BigDecimal v = amount(value);
        if (v.signum() <= 0 || v.scale() > 2) throw new Fail(1000, "金额格式错误");
        return v;
    }

    private Map<String, Object> payout(User u) {
        card(u);
        JsonObject bank = u.card.bank, rules = s.obj("payout");
        BigDecimal v = positive(get("amount"));
        if (v.compareTo(u.balance) > 0) throw new Fail(1000, "可提现余额不足");
        if (v.compareTo(s.num(bank, "drawSingleLimit")) > 0) throw new Fail(1000, "超过单笔提现限额");
        Tx t = s.tx(u, "payout", v);
        if ("FAST".equals(get("payoutMethod"))) {
            t.fee = u.freeDraws > 0 ? BigDecimal.ZERO : s.num(rules, "baseFastFee").add(v.multiply(s.num(rules, "feeRate"))).setScale(2, RoundingMode.UP);
        } else if ("GENERAL".equals(get("payoutMethod"))) {
            t.fee = s.num(rules, "baseGeneralFee");
        } else {
            s.txs.remove(t.id);
            throw new Fail(1000, "提现方式错误");
        }
        t.method = get("payoutMethod");
        u.payouts.add(0, t);
        return map("redirectUrl", escrow(t));
    }

    private Map<String, Object> txView(Tx t) {
        return map("amount", money(t.amount), "createFromIp", "127.0.0.1", "createTime", t.createTime, "id", t.id,
                "txCaptureTime", "success".equals(t.status) ? t.updateTime : null, "txExtra", new ArrayList<>(), "txInitTime", t.createTime,
                "txRemark", "手续费" + money(t.fee) + "元", "txSn", t.sn, "txStatus", t.status, "updateTime", t.updateTime,
                "cardNo", t.card.cardNo, "bank", map("bankName", t.card.bank.get("bankName"), "gateId", t.card.bank.get("gateId"), "id", t.card.bank.get("id")));
    }

    private List<Object> records(List<Tx> txs) {
        List<Object> list = new ArrayList<>();
        for (Tx t : page(txs, get("pageIndex"), 10)) list.add(txView(t));
        return list;
    }

    private Map<String, Object> record(List<Tx> txs) {
        for (Tx t : txs) if (String.valueOf(t.id).equals(get("id"))) return txView(t);
        throw new Fail(1000, "记录不存在");
    }

    // ---- products, orders and coupons

    private BigDecimal interest(JsonObject product, BigDecimal amount) {
        return amount.multiply(s.num(product, "apr")).multiply(s.num(product, "months"))
                .divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> product(JsonObject pr, boolean detail) {
        LocalDate start = s.today().plusDays(1), end = start.plusMonths(pr.get("months").getAsInt());
        Map<String, Object> m = map("id", pr.get("id"), "amountLeft", money(s.amountLeft(pr)), "maxInvestmentAmount", pr.get("max"),
                "stepAmount", pr.get("step"), "minInvestmentAmount", pr.get("min"), "durationInMonths", pr.get("months"), "apr", pr.get("apr"),
                "interestStartDate", start.toString(), "interestEndDate", end.toString(), "repaymentDate", end.toString(),
                "refundMethod", s.data.get("refundMethod"), "refund_method", 1);
        if (detail) {
            List<Object> features = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("productFeatures")) {
                JsonObject f = e.getAsJsonObject();
                features.add(map("title", f.get("title"), "desc", f.get("desc"), "img", s.url(s.text(f, "img"))));
            }
            m.put("productFeatures", features);
            m.put("dealRule", s.data.getAsJsonArray("dealRule"));
        }
        return m;
    }

    private long restDays(Order o) {
        return Math.max(0, ChronoUnit.DAYS.between(s.today(), o.end));
    }

    /** Days left of a current bid's loan: the borrower's period counted from the match date. */
    private long loanDays(Map<String, Object> bid) {
        for (JsonElement e : s.data.getAsJsonArray("borrowers")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("id").getAsString().equals(bid.get("loan_id"))) continue;
            LocalDate end = LocalDate.parse((String) bid.get("match_date")).plusMonths(Integer.parseInt(s.text(b, "period").replaceAll("\\D", "")));
            return Math.max(0, ChronoUnit.DAYS.between(s.today(), end));
        }
        return 0;
    }

    private Map<String, Object> order(Order o) {
        return map("id", String.valueOf(o.id), "productName", s.title(o.product), "expires", o.product.get("months"), "sn", o.sn,
                "refundMethod", s.data.get("refundMethod"), "interest_start_date", o.start.toString(), "interest_end_date", o.end.toString(),
                "principle", money(o.principle), "yieldRate", o.product.get("apr"), "product_id", o.product.get("id").getAsString(),
                "restDays", restDays(o), "interest", money(o.interest), "couponAmount", money(o.couponAmount), "is_expired", o.expired ? 1 : 0);
    }

    private Order paidOrder(User u, String id) {
        for (Order o : u.orders) if (o.paid && String.valueOf(o.id).equals(id)) return o;
        throw new Fail(1000, "投资记录不存在");
    }

    /** Orders of a fixed-term product, or of the current product (its id in data.json; no app screen buys it). */
    private Map<String, Object> createOrder(User u) {
        boolean current = get("productId").equals(s.text(s.obj("current"), "id"));
        JsonObject pr = current ? s.obj("current") : s.product(get("productId"));
        BigDecimal v = positive(get("amount"));
        if (v.compareTo(s.num(pr, "min")) < 0) throw new Fail(1000, "投资金额低于起投金额");
        if (v.subtract(s.num(pr, "min")).remainder(s.num(pr, "step")).signum() != 0) throw new Fail(1000, "投资金额须按递增金额投资");
        if (v.compareTo(s.num(pr, "max")) > 0) throw new Fail(1000, "投资金额超过最高投资金额");
        if (v.compareTo(s.amountLeft(pr)) > 0) throw new Fail(1000, "产品剩余可投金额不足");
        Order o = new Order();
        for (Coupon k : s.validCoupons(u)) {
            if (String.valueOf(k.id).equals(get("couponId"))) o.coupon = k;
        }
        if (!get("couponId").isEmpty() && (o.coupon == null || reason(o.coupon, pr, v) != null)) throw new Fail(1000, "优惠券不可用");
        o.couponAmount = o.coupon == null ? BigDecimal.ZERO : o.coupon.amount;
        if (u.balance.compareTo(v.subtract(o.couponAmount)) < 0) throw new Fail(1000, "账户余额不足");
        o.id = ++s.seq;
        o.sn = s.sn("FX");
        o.product = pr;
        o.principle = v;
        o.interest = current ? BigDecimal.ZERO : interest(pr, v);
        if (!current) u.orders.add(0, o);
        Tx t = s.tx(u, "order", v);
        t.order = o;
        return map("redirectUrl", escrow(t));
    }

    /** Why a coupon can't go with this product and amount, or null when it can. */
    private String reason(Coupon k, JsonObject pr, BigDecimal amount) {
        JsonObject text = s.obj("couponText");
        if (!k.terms.contains(pr.get("months").getAsInt())) return s.text(text, "wrongTerm");
        if (amount.compareTo(k.min) < 0) return String.format(s.text(text, "tooSmall"), k.min.toPlainString());
        return null;
    }

    private Map<String, Object> coupon(Coupon k, String reason) {
        JsonObject text = s.obj("couponText");
        StringBuilder terms = new StringBuilder();
        for (Integer t : k.terms) terms.append(terms.length() == 0 ? "" : "/").append(t);
        boolean expired = !k.used && k.expire.isBefore(s.today());
        return map("id", k.id, "name", k.name, "typeText", k.typeText, "amount", k.amount.stripTrailingZeros().toPlainString(), "reason", reason,
                "useCondition", String.format(s.text(text, "useCondition"), k.min.toPlainString()),
                "suitProduct", String.format(s.text(text, "suitProduct"), terms), "expireDateText", String.format(s.text(text, "expire"), k.expire),
                "isUsed", k.used ? 1 : 0, "isExpired", expired, "isAlmostExpire", !k.used && !expired && k.expire.isBefore(s.today().plusDays(3)));
    }

    /** coupon/choose: usable and unusable coupons; coupon/match: the largest usable one. */
    private Map<String, Object> coupons(User u, JsonObject pr, BigDecimal amount, boolean match) {
        List<Object> can = new ArrayList<>(), other = new ArrayList<>();
        Coupon best = null;
        for (Coupon k : s.validCoupons(u)) {
            String why = reason(k, pr, amount);
            (why == null ? can : other).add(coupon(k, why));
            if (why == null && (best == null || k.amount.compareTo(best.amount) > 0)) best = k;
        }
        if (match) return map("amount", p.get("amount"), "coupon", best == null ? null : coupon(best, null));
        return map("middleLine", other.isEmpty() ? "" : s.text(s.obj("couponText"), "middleLine"), "otherCoupon", other, "canUseCoupon", can);
    }

    // ---- home and earnings

    private Profit yesterday(User u) {
        for (Profit f : u.profits) if (f.date.equals(s.today().minusDays(1))) return f;
        Profit none = new Profit();
        none.balanceProfit = none.fixedProfit = BigDecimal.ZERO;
        return none;
    }

    private BigDecimal totalProfit(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Profit f : u.profits) sum = sum.add(f.balanceProfit).add(f.fixedProfit).add(f.currentProfit);
        return sum;
    }

    private Map<String, Object> home(User u) {
        JsonObject h = s.obj("home"), c = s.obj("current");
        BigDecimal balance = u == null ? BigDecimal.ZERO : u.balance, fixed = u == null ? BigDecimal.ZERO : s.fixedTotal(u), coupons = BigDecimal.ZERO;
        BigDecimal current = u == null ? BigDecimal.ZERO : u.current.add(u.currentProfit);
        BigDecimal min = null, max = null;
        for (JsonElement e : s.data.getAsJsonArray("products")) {
            BigDecimal apr = s.num(e.getAsJsonObject(), "apr");
            min = min == null || apr.compareTo(min) < 0 ? apr : min;
            max = max == null || apr.compareTo(max) > 0 ? apr : max;
        }
        for (JsonElement e : s.data.getAsJsonArray("registerCoupons")) coupons = coupons.add(s.num(e.getAsJsonObject(), "amount"));
        List<Object> notices = new ArrayList<>(), banners = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("notice")) {
            notices.add(map("description", e.getAsJsonObject().get("description"), "targetUrl", s.url(s.text(e.getAsJsonObject(), "targetUrl"))));
        }
        for (JsonElement e : h.getAsJsonArray("banners")) {
            banners.add(map("imageUrl", s.url(s.text(e.getAsJsonObject(), "imageUrl")), "targetUrl", s.url(s.text(e.getAsJsonObject(), "targetUrl"))));
        }
        return map("isLogin", u == null ? 0 : 1, "bgImageUrl", s.url(s.text(h, "bgImageUrl")), "couponLoginHeader", s.url(s.text(h, "couponLoginHeader")),
                "couponAccountHeader", s.url(s.text(h, "couponAccountHeader")), "registerCouponAmount", coupons.stripTrailingZeros().toPlainString(),
                "balance", map("yieldRate", c.get("balanceRate"), "label", h.get("balanceLabel"), "availableBalance", money(balance)),
                "fixed", map("minYieldRate", min.toPlainString(), "label", h.get("fixedLabel"), "maxYieldRate", max.toPlainString(), "fixedBalance", money(fixed)),
                "current", map("yieldRate", c.get("yieldRate"), "label", c.get("label"), "currentBalance", money(current), "extraRate", c.get("extraRate")),
                "accountLog", map("accountBalance", money(balance.add(fixed).add(current)), "accuredInterest", money(u == null ? BigDecimal.ZERO : totalProfit(u)),
                        "yesterdayProfit", money(u == null ? BigDecimal.ZERO : yesterday(u).balanceProfit.add(yesterday(u).fixedProfit).add(yesterday(u).currentProfit))),
                "notice", notices, "banners", banners);
    }

    /** Earnings by settlement day: "" all (balance and current, fixed), "1" balance and current, "2" fixed deposits. */
    private Map<String, Object> profits(User u, String type) {
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Profit f : u.profits) {
            BigDecimal amount = "1".equals(type) ? f.balanceProfit.add(f.currentProfit) : "2".equals(type) ? f.fixedProfit : f.balanceProfit.add(f.currentProfit).add(f.fixedProfit);
            total = total.add(amount);
            if (amount.signum() == 0) continue;
            List<Object> detail = new ArrayList<>();
            if ("1".equals(type)) {
                detail.add(map("type", "余额", "principle", money(f.balance), "profit", money(f.balanceProfit)));
                detail.add(map("type", "活期", "principle", money(f.current), "profit", money(f.currentProfit)));
            } else {
                if (!"2".equals(type)) detail.add(map("type", "活期", "principle", money(f.balance.add(f.current)), "profit", money(f.balanceProfit.add(f.currentProfit))));
                detail.add(map("type", "定期", "principle", money(f.fixed), "profit", money(f.fixedProfit)));
            }
            list.add(map("amount", money(amount), "settlementDate", f.date.toString(), "id", (int) f.date.toEpochDay(), "detail", detail));
        }
        return map("total", money(total), "list", list);
    }
}
