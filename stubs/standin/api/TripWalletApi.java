// Part of the API stand-in (see ApiStandIn and TripApi): the other version's wallet. Its figures come
// from WalletApi's state, the same paid orders and withdrawals as the running version's wallet:
//   account/info      the balance, the income and withdrawals so far, the available and frozen amounts;
//   account/detail/*  a month's bills (all, income, outcome), pages from 0, with the month's totals;
//   wallet/info       this week's income, what may be withdrawn, the withdrawals so far, the bound card;
//   day/income        one day's incomes (each paid order) and payouts (each withdrawal).
// A withdrawal (withdraw) goes to the bound bank card under WalletApi's rules (available amount,
// single limit, daily count, account status); given a password, it must be the withdrawal password.
// The bank card: one per driver. A card number must pass the check digit and belong to one of the
// banks listed (bank/list, by the number's first digits); the holder is the driver. It is bound
// directly (bank/card/add, update) or with a code sent to the driver's phone (bank/card/check, then
// bank/card/bind), or, for a card abroad, with the payee's details (foreign/bank/card/bind). Codes are
// WalletApi's: sent (wallet/send/code, printed in the log as "Wallet code for PHONE ...") and checked
// there. The withdrawal password (6 digits) is set once freely; changing it takes a code.
package standin.api;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TripWalletApi {
    /** A withdrawal with a password before one was set. */
    public static final int NO_PASSWORD = 4301;
    /** A withdrawal with another password than the one set. */
    public static final int WRONG_PASSWORD = 4302;

    /** The banks whose cards may be bound: name, code, the first digits of their card numbers. */
    private static final String[][] BANKS = {
            {"中国工商银行", "ICBC", "622202", "621226", "955880"},
            {"中国农业银行", "ABC", "622848", "622845", "955990"},
            {"中国银行", "BOC", "621661", "621660", "601382"},
            {"中国建设银行", "CCB", "621700", "622700", "436742"},
            {"交通银行", "COMM", "622262", "622260"},
            {"招商银行", "CMB", "622588", "621483"},
            {"中国邮政储蓄银行", "PSBC", "621799", "622188"},
    };

    /** A bound card. A card abroad carries the payee's address, city and birth date. */
    static final class Card {
        String id;
        String cardNo;
        String instCode;
        String instName;
        String holderName;
        String mobileNo;
        String payeeAddr;
        String payeeCity;
        String birthDate;
        long createTime;
    }

    /** The module's state: each driver's card and withdrawal password (by token). */
    public static final class State {
        private final Map<String, Card> cards = new HashMap<>();
        private final Map<String, String> passwords = new HashMap<>();
        private int nextCardId = 1;

        synchronized Card card(String token) {
            return cards.get(token);
        }

        /** The number of the driver's card; null without one. */
        public synchronized String cardNo(String token) {
            Card card = cards.get(token);
            return card == null ? null : card.cardNo;
        }

        /** Binds the driver's domestic card of this number (checked), in place of the one bound. */
        public void bindCard(ApiStandIn.Driver driver, String cardNo) {
            bind(driver.token, domesticCard(driver, cardNo));
        }

        /** Binds the card (replacing the one bound); it keeps the old card's id. */
        synchronized Card bind(String token, Card card) {
            Card old = cards.get(token);
            card.id = old != null ? old.id : String.valueOf(nextCardId++);
            card.createTime = System.currentTimeMillis();
            cards.put(token, card);
            return card;
        }

        public synchronized String password(String token) {
            return passwords.get(token);
        }

        synchronized void setPassword(String token, String password) {
            passwords.put(token, password);
        }
    }

    // ---------------------------------------------------------------- figures

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static long monthStart(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate().withDayOfMonth(1).atStartOfDay(zone)
                .toInstant().toEpochMilli();
    }

    private static long weekStart(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** The driver's bills between from (inclusive) and to (exclusive), newest first. */
    private static List<WalletApi.Bill> bills(WalletApi.State wallet, String token, long from, long to) {
        List<WalletApi.Bill> selected = new ArrayList<>();
        synchronized (wallet) {
            for (WalletApi.Bill bill : wallet.bills(token)) {
                if (bill.tradeTime >= from && bill.tradeTime < to) {
                    selected.add(bill);
                }
            }
        }
        selected.sort(Comparator.comparingLong((WalletApi.Bill b) -> b.tradeTime).reversed());
        return selected;
    }

    private static BigDecimal sum(List<WalletApi.Bill> bills, int sign) {
        BigDecimal total = BigDecimal.ZERO;
        for (WalletApi.Bill bill : bills) {
            if (bill.amount.signum() == sign) {
                total = total.add(bill.amount.abs());
            }
        }
        return total;
    }

    private static boolean frozen(WalletApi.State wallet, WalletApi.Bill bill) {
        return bill.amount.signum() > 0 && bill.tradeTime > System.currentTimeMillis() - wallet.freezeMillis;
    }

    private static String billName(WalletApi.Bill bill) {
        return bill.amount.signum() > 0 ? WalletApi.INCOME_NAMES.get(bill.sourceType) : "提现";
    }

    private static String time(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(millis));
    }

    // ---------------------------------------------------------------- cards

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    /** The bank of a domestic card number, checked: 16 to 19 digits, a valid check digit, a listed bank. */
    private static String[] bankOf(String cardNo) {
        if (!cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
            throw new TripApi.TripError(TripApi.FAILED, "银行卡号有误，请核对");
        }
        for (String[] bank : BANKS) {
            for (int i = 2; i < bank.length; i++) {
                if (cardNo.startsWith(bank[i])) {
                    return bank;
                }
            }
        }
        throw new TripApi.TripError(TripApi.FAILED, "暂不支持该银行的卡，请查看支持的银行");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** A domestic card of the driver with this number (checked). */
    private static Card domesticCard(ApiStandIn.Driver driver, String cardNo) {
        String[] bank = bankOf(cardNo.trim());
        Card card = new Card();
        card.cardNo = cardNo.trim();
        card.instName = bank[0];
        card.instCode = bank[1];
        synchronized (driver) {
            card.holderName = driver.info.getName();
            card.mobileNo = driver.phone;
        }
        return card;
    }

    private static void checkPhone(ApiStandIn.Driver driver, String phone) {
        if (!phone.trim().equals(driver.phone)) {
            throw new TripApi.TripError(TripApi.FAILED, "手机号与当前账号不符");
        }
    }

    private static Map<String, Object> cardNew(Card card) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", card.id);
        answer.put("cardNo", card.cardNo);
        answer.put("cardType", 1);
        answer.put("cardTypeName", "储蓄卡");
        answer.put("holderName", card.holderName);
        answer.put("instCode", card.instCode);
        answer.put("instName", card.instName);
        return answer;
    }

    private static List<Map<String, Object>> cardList(Card card) {
        return card == null ? Collections.emptyList() : Collections.singletonList(cardNew(card));
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());
        WalletApi.State wallet = api.part(WalletApi.State.class);

        TripApi.route(api, "account/info", call -> {
            String token = TripApi.driver(call).token;
            List<WalletApi.Bill> all = bills(wallet, token, Long.MIN_VALUE, Long.MAX_VALUE);
            WalletApi.State.Figures figures;
            synchronized (wallet) {
                figures = wallet.figures(token);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("accountMoney", yuan(figures.balance));
            answer.put("accumulatedIncome", yuan(sum(all, 1)));
            answer.put("accumulatedOutlay", yuan(sum(all, -1)));
            answer.put("availableMoney", yuan(figures.available()));
            answer.put("nosettleMoney", yuan(figures.frozen));
            return answer;
        });

        // sign: 0 all, 1 income, -1 outcome
        String[] listings = {"all", "income", "outcome"};
        int[] signs = {0, 1, -1};
        for (int i = 0; i < listings.length; i++) {
            int sign = signs[i];
            TripApi.route(api, "account/detail/" + listings[i], call -> {
                String token = TripApi.driver(call).token;
                String createTime = call.str("createTime");
                long from = monthStart(createTime == null || createTime.isEmpty()
                        ? System.currentTimeMillis() : Long.parseLong(createTime));
                long to = Instant.ofEpochMilli(from).atZone(ZoneId.systemDefault()).plusMonths(1).toInstant().toEpochMilli();
                List<WalletApi.Bill> month = bills(wallet, token, from, to);
                List<Map<String, Object>> rows = new ArrayList<>();
                int pageSize = Math.max(1, call.intOr("pageSize", 20));
                int skip = Math.max(0, call.intOr("pageNum", 0)) * pageSize;
                for (WalletApi.Bill bill : month) {
                    if (sign != 0 && bill.amount.signum() != sign || skip-- > 0) {
                        continue;
                    }
                    if (rows.size() == pageSize) {
                        break;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("amount", (bill.amount.signum() > 0 ? "+" : "") + yuan(bill.amount));
                    row.put("createTime", time("yyyy-MM-dd HH:mm", bill.tradeTime));
                    row.put("orderNo", bill.no);
                    row.put("type", billName(bill));
                    row.put("status", bill.amount.signum() < 0 ? "已到账" : frozen(wallet, bill) ? "冻结中" : "已入账");
                    rows.add(row);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("driverAccountDetailVOS", rows);
                answer.put("income", yuan(sum(month, 1)));
                answer.put("outcome", yuan(sum(month, -1)));
                answer.put("startTime", time("yyyy-MM", from));
                return answer;
            });
        }

        TripApi.route(api, "withdraw/rule", call -> {
            TripApi.driver(call);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("singleWithdrawMax", yuan(wallet.maxPerWithdrawal));
            answer.put("singleWithdrawMin", "0.01");
            answer.put("singleDayWithdrawMax", String.valueOf(wallet.maxPerDay));
            answer.put("withdrawRule", "单笔提现不超过" + yuan(wallet.maxPerWithdrawal) + "元，每天最多提现" + wallet.maxPerDay
                    + "次，提现转入绑定的银行卡。" + wallet.freezeInfo());
            return answer;
        });

        TripApi.route(api, "wallet/info", call -> {
            String token = TripApi.driver(call).token;
            long now = System.currentTimeMillis();
            List<WalletApi.Bill> all = bills(wallet, token, Long.MIN_VALUE, Long.MAX_VALUE);
            WalletApi.State.Figures figures;
            synchronized (wallet) {
                figures = wallet.figures(token);
            }
            Card card = state.card(token);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cashIncome", sum(bills(wallet, token, weekStart(now), Long.MAX_VALUE), 1).doubleValue());
            answer.put("dataCapitalIncome", 0.0);
            answer.put("weekRemittance", figures.available().doubleValue());
            answer.put("totalRemittance", yuan(sum(all, -1)));
            answer.put("bandinfo", card == null ? "" : tail(card.cardNo));
            answer.put("canDrawCash", yuan(figures.available()));
            answer.put("currency", "元");
            return answer;
        });

        TripApi.route(api, "day/income", call -> {
            String token = TripApi.driver(call).token;
            String time = call.str("time");
            long from = WalletApi.dayStart(time == null || time.isEmpty() ? System.currentTimeMillis() : Long.parseLong(time));
            List<WalletApi.Bill> day = bills(wallet, token, from, from + 24 * 3600_000L);
            List<Map<String, Object>> income = new ArrayList<>();
            List<Map<String, Object>> disburse = new ArrayList<>();
            BigDecimal unsettled = BigDecimal.ZERO;
            Map<String, WalletApi.Withdrawal> withdrawals = new HashMap<>();
            for (WalletApi.Withdrawal w : wallet.withdrawals(token)) {
                withdrawals.put(w.withdrewNo, w);
            }
            for (WalletApi.Bill bill : day) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("recordTime", time("HH:mm", bill.tradeTime));
                row.put("settleAmount", yuan(bill.amount.abs()));
                if (bill.amount.signum() > 0) {
                    boolean frozen = frozen(wallet, bill);
                    unsettled = frozen ? unsettled.add(bill.amount) : unsettled;
                    row.put("serverName", billName(bill));
                    row.put("billStatus", frozen ? 0 : 1);
                    row.put("billResult", frozen ? "冻结中" : "已入账");
                    income.add(row);
                } else {
                    WalletApi.Withdrawal w = withdrawals.get(bill.no);
                    row.put("serverName", w == null ? "提现" : "提现到" + w.via + " " + w.account);
                    row.put("billStatus", 1);
                    row.put("billResult", "已到账");
                    disburse.add(row);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("currency", "元");
            answer.put("dayIncome", yuan(sum(day, 1)));
            answer.put("seeIncome", yuan(unsettled));
            answer.put("income", income);
            answer.put("disburse", disburse);
            return answer;
        });

        TripApi.route(api, "withdraw", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Card card = state.card(driver.token);
            if (card == null) {
                throw new TripApi.TripError(TripApi.FAILED, "请先绑定银行卡");
            }
            String cardId = call.str("bankCardBindID");
            if (cardId != null && !cardId.isEmpty() && !cardId.equals(card.id)) {
                throw new TripApi.TripError(TripApi.FAILED, "银行卡已变更，请重新提交");
            }
            String password = call.str("password");
            if (password != null) {
                String set = state.password(driver.token);
                if (set == null) {
                    throw new TripApi.TripError(NO_PASSWORD, "请先设置提现密码");
                }
                if (!set.equals(password)) {
                    throw new TripApi.TripError(WRONG_PASSWORD, "提现密码错误");
                }
            }
            wallet.withdraw(driver, call.required("money", "请填写提现金额"), card.instName, "尾号" + tail(card.cardNo));
            return null;
        });

        TripApi.route(api, "withdraw/password", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String password = call.required("password", "请输入提现密码");
            if (!password.matches("\\d{6}")) {
                throw new TripApi.TripError(TripApi.FAILED, "提现密码为6位数字");
            }
            if (state.password(driver.token) != null) {
                // a change: the code sent to the driver's phone, used up here
                wallet.checkCode(driver, call.required("code", "请先获取验证码"), true);
            }
            state.setPassword(driver.token, password);
            return null;
        });

        // the card: as a list (the first is used), as the bound card, as the payee abroad
        TripApi.route(api, "bank/cards", call -> cardList(state.card(TripApi.driver(call).token)));
        TripApi.route(api, "bank/card/info", call -> cardList(state.card(TripApi.driver(call).token)));
        TripApi.route(api, "bank/card", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Card card = state.card(driver.token);
            if (card == null) {
                return null;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cardNo", card.cardNo);
            answer.put("cardType", 1);
            answer.put("holderName", card.holderName);
            answer.put("instName", card.instName);
            answer.put("mobileNo", card.mobileNo);
            answer.put("createDate", time("yyyy-MM-dd", card.createTime));
            answer.put("signNo", card.id);
            answer.put("status", 1);
            return answer;
        });
        TripApi.route(api, "foreign/bank/card", call -> {
            Card card = state.card(TripApi.driver(call).token);
            if (card == null) {
                return null;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("holderName", card.holderName);
            answer.put("payeeAddr", card.payeeAddr);
            answer.put("payeeCity", card.payeeCity);
            answer.put("birthDate", card.birthDate);
            answer.put("cardNo", card.cardNo);
            answer.put("instCode", card.instCode);
            answer.put("instName", card.instName);
            return answer;
        });

        TripApi.route(api, "bank/list", call -> {
            TripApi.driver(call);
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String[] bank : BANKS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bankName", bank[0]);
                row.put("bankCode", bank[1]);
                banks.add(row);
            }
            return Collections.singletonMap("detail", banks);
        });

        TripApi.route(api, "bank/card/add", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            if (state.card(driver.token) != null) {
                throw new TripApi.TripError(TripApi.FAILED, "已绑定银行卡，请修改银行卡");
            }
            state.bindCard(driver, call.required("cardNo", "请填写卡号信息"));
            return null;
        });
        TripApi.route(api, "bank/card/update", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            if (state.card(driver.token) == null) {
                throw new TripApi.TripError(TripApi.FAILED, "尚未绑定银行卡");
            }
            state.bindCard(driver, call.required("cardNo", "请填写卡号信息"));
            return null;
        });

        TripApi.route(api, "bank/card/check", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            domesticCard(driver, call.required("cardNo", "请输入银行卡号"));
            checkPhone(driver, call.required("phone", "请输入手机号"));
            return null;
        });
        TripApi.route(api, "wallet/send/code", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            wallet.sendCode(driver, call.required("phone", "请输入手机号").trim(), "Wallet");
            return null;
        });
        TripApi.route(api, "wallet/check/code", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            int result = 0;
            try {
                wallet.checkCode(driver, call.required("code", "请输入验证码"), false);
            } catch (ApiStandIn.ApiError e) {
                result = 202;
            }
            return Collections.singletonMap("rtnResult", result);
        });
        TripApi.route(api, "bank/card/bind", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String cardNo = call.required("cardNo", "请输入银行卡号");
            domesticCard(driver, cardNo);
            checkPhone(driver, call.required("phone", "请输入手机号"));
            wallet.checkCode(driver, call.required("code", "请输入验证码"), true);
            state.bindCard(driver, cardNo);
            return null;
        });
        TripApi.route(api, "foreign/bank/card/bind", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Card card = new Card();
            card.holderName = call.required("holderName", "请填写持卡人姓名").trim();
            card.payeeAddr = call.required("payeeAddr", "请填写地址").trim();
            card.payeeCity = call.required("payeeCity", "请填写城市").trim();
            card.cardNo = call.required("cardNo", "请填写银行账号").trim();
            card.instCode = call.required("instCode", "请填写银行代码").trim();
            card.instName = call.required("instName", "请填写银行名称").trim();
            card.birthDate = call.required("birthDate", "请选择出生日期");
            card.mobileNo = driver.phone;
            state.bind(driver.token, card);
            return null;
        });

        TripApi.route(api, "id/card/verify", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String idCard;
            synchronized (driver) {
                idCard = driver.info.getIdCard();
            }
            if (idCard == null || idCard.isEmpty()) {
                throw new TripApi.TripError(TripApi.FAILED, "未登记身份证信息");
            }
            if (!idCard.equalsIgnoreCase(call.required("idCard", "请输入身份证号").trim())) {
                throw new TripApi.TripError(TripApi.FAILED, "身份证号码不正确");
            }
            return null;
        });
    }
}
