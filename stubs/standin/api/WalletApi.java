// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// The driver's wallet. What the driver earned is the driver income of his finished orders that the
// passenger paid (read from OrderBook); each withdrawal leaves the balance when it is made:
//   balance   = income of the paid orders - the withdrawals,
//   frozen    = income of orders paid less than State.freezeMillis ago (-Dwallet.freezeHours, default 0),
//   available = balance - frozen (never below 0), what a withdrawal may take.
// The bills of a month (income per paid order, by order type; expense per withdrawal) are listed a page
// at a time with the month's totals. A withdrawal goes to the bound Alipay account; it is refused
// without a bound account, over the available amount, over the single limit, beyond the daily count,
// or while the account may not take orders (DutyApi's account status). Binding an Alipay account
// takes a code sent to the driver's phone: no SMS is sent here, the stand-in prints it in its log
// ("[API stand-in] Alipay binding code for PHONE (driver D00001): NNNN"); it is valid for 5 minutes
// and used up by the binding.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.obdator.mylibrary.utils.basebean.BillsDetailDTO;
import com.obdator.mylibrary.utils.basebean.BillsType;
import com.obdator.mylibrary.utils.basebean.MyWallet;
import com.obdator.mylibrary.utils.basebean.WithdrawListDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class WalletApi {

    // Refusals of a withdrawal, as the app's withdraw screen knows them.
    /** The amount is more than the available amount. */
    public static final String NOT_ENOUGH = "0120023";
    /** The account may not withdraw now (not approved, or its status is not NORMAL). */
    public static final String NOT_ALLOWED = "0120024";
    /** The amount is more than one withdrawal may take. */
    public static final String OVER_LIMIT = "0120025";
    /** The driver has withdrawn State.maxPerDay times today. */
    public static final String TOO_MANY = "0120026";
    /** No Alipay account is bound. */
    public static final String NO_ACCOUNT = "0120036";

    // Refusals of a binding.
    /** The code does not match the one sent (or none was sent, or it was used up). */
    public static final String CODE_WRONG = "0120040";
    /** The code was sent longer than CODE_TTL_MS ago. */
    public static final String CODE_EXPIRED = "0120041";
    /** The account is neither a mobile number nor an e-mail address (what Alipay logs in with). */
    public static final String BAD_ACCOUNT = "0120042";
    /** The code was asked for another phone than the driver's. */
    public static final String WRONG_PHONE = "0120043";

    /** How long a sent code is accepted. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;
    /** Rows per page of the bills and of the withdrawals. */
    public static final int PAGE_SIZE = 10;

    /** The bill source types: the incomes per order type and the withdrawal. */
    public static final String INCOME_REAL_TIME = "ORDER_REAL_TIME";
    public static final String INCOME_APPOINTMENT = "ORDER_APPOINTMENT";
    public static final String INCOME_AIRPORT = "ORDER_AIRPORT";
    public static final String WITHDRAW = "WITHDRAW";
    static final Map<String, String> INCOME_NAMES = new LinkedHashMap<>();
    private static final Map<String, String> EXPENSE_NAMES = new LinkedHashMap<>();

    static {
        INCOME_NAMES.put(INCOME_REAL_TIME, "实时订单收入");
        INCOME_NAMES.put(INCOME_APPOINTMENT, "预约订单收入");
        INCOME_NAMES.put(INCOME_AIRPORT, "接送机订单收入");
        EXPENSE_NAMES.put(WITHDRAW, "提现");
    }

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** One withdrawal: to which account (via: Alipay or the bank), how much, when. */
    public static class Withdrawal {
        public final String withdrewNo;
        public final String via;
        public final String account;
        public final BigDecimal funds;
        public final long applyTime;

        Withdrawal(String withdrewNo, String via, String account, BigDecimal funds, long applyTime) {
            this.withdrewNo = withdrewNo;
            this.via = via;
            this.account = account;
            this.funds = funds;
            this.applyTime = applyTime;
        }

        WithdrawListDTO toDto() {
            WithdrawListDTO dto = new WithdrawListDTO();
            dto.setWithdrewNo(withdrewNo);
            dto.setApplyTime(applyTime);
            dto.setFunds(funds.doubleValue());
            dto.setStatus("SUCCESS");
            dto.setStatusMsg("已转入" + via + " " + account);
            return dto;
        }
    }

    /** One line of the bills: an order's income or a withdrawal (no: the order's or the withdrawal's number). */
    static class Bill {
        final String sourceType;
        final BigDecimal amount;
        final long tradeTime;
        final String no;

        Bill(String sourceType, BigDecimal amount, long tradeTime, String no) {
            this.sourceType = sourceType;
            this.amount = amount;
            this.tradeTime = tradeTime;
            this.no = no;
        }
    }

    /** A code sent for binding an account: to which phone, and when. */
    static class SentCode {
        final String phone;
        final String code;
        final long sentAt;

        SentCode(String phone, String code, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** One driver's wallet: the bound account, the withdrawals and the last code sent for binding. */
    static class Account {
        String alipayAccount;
        final List<Withdrawal> withdrawals = new ArrayList<>();
        SentCode code;
    }

    /** The module's state, reached by others with api.part(WalletApi.State.class). */
    public static class State {
        private final ApiStandIn api;
        private final SecureRandom random = new SecureRandom();
        private final Map<String, Account> accounts = new HashMap<>();
        private int nextWithdrewNo = 1;
        /** How long an order's income stays frozen after it was paid. */
        public volatile long freezeMillis = Long.getLong("wallet.freezeHours", 0) * 3600_000L;
        /** The most one withdrawal may take, in yuan. */
        public volatile BigDecimal maxPerWithdrawal = new BigDecimal("5000.00");
        /** How many withdrawals a driver may make per day. */
        public volatile int maxPerDay = 3;

        State(ApiStandIn api) {
            this.api = api;
        }

        private Account account(String token) {
            return accounts.computeIfAbsent(token, t -> new Account());
        }

        /** The Alipay account bound by the driver of the token; null when none. */
        public synchronized String alipayAccount(String token) {
            return account(token).alipayAccount;
        }

        /** The driver's withdrawals, newest first. */
        public synchronized List<Withdrawal> withdrawals(String token) {
            List<Withdrawal> list = new ArrayList<>(account(token).withdrawals);
            Collections.reverse(list);
            return list;
        }

        /** The code last sent to the driver of the token for binding an account; null when none is open. */
        public synchronized String sentCode(String token) {
            SentCode sent = account(token).code;
            return sent == null ? null : sent.code;
        }

        /** The driver's wallet as the app shows it. */
        public synchronized MyWallet wallet(String token) {
            Figures figures = figures(token);
            MyWallet wallet = new MyWallet();
            wallet.setAlipayAccount(account(token).alipayAccount);
            wallet.setBalance(figures.balance.doubleValue());
            wallet.setFrozenAmount(figures.frozen.doubleValue());
            wallet.setAvailableAmount(figures.available().doubleValue());
            return wallet;
        }

        /** What the frozen funds are, from the freeze period. */
        public String freezeInfo() {
            long millis = freezeMillis;
            if (millis <= 0) {
                return "订单收入在乘客支付后即可提现，当前没有冻结期，冻结金额为0。";
            }
            return String.format(Locale.ROOT, "订单收入在乘客支付后冻结%s，期满后可提现。冻结中的收入计入账户余额，但不能提现。",
                    duration(millis));
        }

        /** Makes a withdrawal of money (yuan) to the bound account, or refuses it with an ApiError. */
        public synchronized Withdrawal withdraw(ApiStandIn.Driver driver, String money) {
            BigDecimal funds = funds(money);
            String alipay = account(driver.token).alipayAccount;
            if (alipay == null) {
                throw new ApiStandIn.ApiError(NO_ACCOUNT, "未绑定提现帐号");
            }
            return transfer(driver, funds, "支付宝", alipay);
        }

        /** Makes a withdrawal of money (yuan) to another account (via: e.g. a bank), with the same rules. */
        public synchronized Withdrawal withdraw(ApiStandIn.Driver driver, String money, String via, String to) {
            return transfer(driver, funds(money), via, to);
        }

        private BigDecimal funds(String money) {
            BigDecimal funds;
            try {
                funds = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new ApiStandIn.ApiError("0100400", "请输入正确的金额");
            }
            if (funds.signum() <= 0) {
                throw new ApiStandIn.ApiError("0100400", "金额需大于零");
            }
            return funds;
        }

        private Withdrawal transfer(ApiStandIn.Driver driver, BigDecimal funds, String via, String to) {
            Account account = account(driver.token);
            DutyApi.State duty = api.part(DutyApi.State.class);
            if (duty != null && !"NORMAL".equals(duty.driverStatus(driver))) {
                throw new ApiStandIn.ApiError(NOT_ALLOWED, "账号状态异常，暂不能提现");
            }
            if (funds.compareTo(maxPerWithdrawal) > 0) {
                throw new ApiStandIn.ApiError(OVER_LIMIT, "单笔提现不能超过" + maxPerWithdrawal.toPlainString() + "元");
            }
            long dayStart = dayStart(System.currentTimeMillis());
            int today = 0;
            for (Withdrawal w : account.withdrawals) {
                if (w.applyTime >= dayStart) {
                    today++;
                }
            }
            if (today >= maxPerDay) {
                throw new ApiStandIn.ApiError(TOO_MANY, "每天最多提现" + maxPerDay + "次");
            }
            if (funds.compareTo(figures(driver.token).available()) > 0) {
                throw new ApiStandIn.ApiError(NOT_ENOUGH, "账户余额或可提现金额不足");
            }
            Withdrawal withdrawal = new Withdrawal(String.format(Locale.ROOT, "TX%s%04d",
                    new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()), nextWithdrewNo++),
                    via, to, funds, System.currentTimeMillis());
            account.withdrawals.add(withdrawal);
            log("司机 " + driver.info.getDriverNo() + " 提现 " + funds.toPlainString() + " 元到" + via + " "
                    + to + "（" + withdrawal.withdrewNo + "）");
            return withdrawal;
        }

        /** Sends a fresh binding code to the driver's phone (printed in the log). */
        public synchronized String sendCode(ApiStandIn.Driver driver, String phone) {
            return sendCode(driver, phone, "Alipay binding");
        }

        /** Sends a fresh code to the driver's phone, printed in the log as the code for what it is for. */
        public synchronized String sendCode(ApiStandIn.Driver driver, String phone, String purpose) {
            if (!phone.equals(driver.phone)) {
                throw new ApiStandIn.ApiError(WRONG_PHONE, "手机号与当前账号不符");
            }
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            account(driver.token).code = new SentCode(phone, code, System.currentTimeMillis());
            System.out.println("[API stand-in] " + purpose + " code for " + phone + " (driver "
                    + driver.info.getDriverNo() + "): " + code);
            return code;
        }

        /** Binds the account when the code is the one sent to the driver's phone; the code is used up. */
        public synchronized void bind(ApiStandIn.Driver driver, String alipayAccount, String code) {
            Account account = account(driver.token);
            checkCode(driver, code, false);
            String trimmed = alipayAccount.trim();
            if (!MOBILE.matcher(trimmed).matches() && !EMAIL.matcher(trimmed).matches()) {
                throw new ApiStandIn.ApiError(BAD_ACCOUNT, "请输入正确的支付宝账号（手机号或邮箱）");
            }
            account.code = null;
            account.alipayAccount = trimmed;
            log("司机 " + driver.info.getDriverNo() + " 绑定支付宝 " + trimmed);
        }

        /**
         * Checks the code against the one last sent to the driver's phone: an ApiError when it is
         * wrong or expired (an expired one is dropped); useUp spends it.
         */
        public synchronized void checkCode(ApiStandIn.Driver driver, String code, boolean useUp) {
            Account account = account(driver.token);
            SentCode sent = account.code;
            if (sent == null || !sent.phone.equals(driver.phone) || !sent.code.equals(code)) {
                throw new ApiStandIn.ApiError(CODE_WRONG, "验证码错误");
            }
            if (System.currentTimeMillis() - sent.sentAt > CODE_TTL_MS) {
                account.code = null;
                throw new ApiStandIn.ApiError(CODE_EXPIRED, "验证码已过期，请重新获取");
            }
            if (useUp) {
                account.code = null;
            }
        }

        /** The bill source types for the filter. */
        public BillsType billTypes() {
            BillsType types = new BillsType();
            List<BillsType.IncomesDTO> incomes = new ArrayList<>();
            for (Map.Entry<String, String> type : INCOME_NAMES.entrySet()) {
                BillsType.IncomesDTO dto = new BillsType.IncomesDTO();
                dto.setId(type.getKey());
                dto.setName(type.getValue());
                incomes.add(dto);
            }
            List<BillsType.ExpensesDTO> expenses = new ArrayList<>();
            for (Map.Entry<String, String> type : EXPENSE_NAMES.entrySet()) {
                BillsType.ExpensesDTO dto = new BillsType.ExpensesDTO();
                dto.setId(type.getKey());
                dto.setName(type.getValue());
                expenses.add(dto);
            }
            types.setIncomes(incomes);
            types.setExpenses(expenses);
            return types;
        }

        /**
         * One page (from 1) of the driver's bills in the month (yyyy-MM) of the given source types
         * (null = all), newest first, with the income and expense of all of them.
         */
        public synchronized ApiStandIn.TopLevel bills(String token, String month, Set<String> types, int page) {
            List<Bill> selected = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO.setScale(2);
            BigDecimal expense = BigDecimal.ZERO.setScale(2);
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
            for (Bill bill : bills(token)) {
                if (month != null && !month.equals(monthFormat.format(new Date(bill.tradeTime)))
                        || types != null && !types.contains(bill.sourceType)) {
                    continue;
                }
                selected.add(bill);
                if (bill.amount.signum() > 0) {
                    income = income.add(bill.amount);
                } else {
                    expense = expense.add(bill.amount);
                }
            }
            selected.sort(Comparator.comparingLong((Bill b) -> b.tradeTime).reversed());
            List<BillsDetailDTO.DataDTO> rows = new ArrayList<>();
            int from = Math.max(0, (page - 1) * PAGE_SIZE);
            for (int i = from; i < selected.size() && i < from + PAGE_SIZE; i++) {
                Bill bill = selected.get(i);
                BillsDetailDTO.DataDTO row = new BillsDetailDTO.DataDTO();
                row.setAmount(bill.amount);
                row.setTradeTime(bill.tradeTime);
                row.setSourceTypeMsg(INCOME_NAMES.containsKey(bill.sourceType) ? INCOME_NAMES.get(bill.sourceType)
                        : EXPENSE_NAMES.get(bill.sourceType));
                rows.add(row);
            }
            BillsDetailDTO.DriverBillStatDtoDTO stat = new BillsDetailDTO.DriverBillStatDtoDTO();
            stat.setIncome(income);
            stat.setExpense(expense);
            return new ApiStandIn.TopLevel(rows).with("driverBillStatDto", stat);
        }

        /** One page (from 1) of the driver's withdrawals, newest first. */
        public synchronized List<WithdrawListDTO> withdrawalPage(String token, int page) {
            List<Withdrawal> all = withdrawals(token);
            List<WithdrawListDTO> rows = new ArrayList<>();
            int from = Math.max(0, (page - 1) * PAGE_SIZE);
            for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
                rows.add(all.get(i).toDto());
            }
            return rows;
        }

        // ------------------------------------------------------------ the figures

        /** The balance and the frozen part of it. */
        static class Figures {
            BigDecimal balance = BigDecimal.ZERO.setScale(2);
            BigDecimal frozen = BigDecimal.ZERO.setScale(2);

            BigDecimal available() {
                BigDecimal available = balance.subtract(frozen);
                return available.signum() < 0 ? BigDecimal.ZERO.setScale(2) : available;
            }
        }

        Figures figures(String token) {
            Figures figures = new Figures();
            long frozenSince = System.currentTimeMillis() - freezeMillis;
            for (Bill bill : bills(token)) {
                figures.balance = figures.balance.add(bill.amount);
                if (bill.amount.signum() > 0 && bill.tradeTime > frozenSince) {
                    figures.frozen = figures.frozen.add(bill.amount);
                }
            }
            if (figures.frozen.compareTo(figures.balance) > 0) {
                figures.frozen = figures.balance.signum() > 0 ? figures.balance : BigDecimal.ZERO.setScale(2);
            }
            return figures;
        }

        /** Every bill of the driver: the income of each finished, paid order and each withdrawal. */
        List<Bill> bills(String token) {
            List<Bill> bills = new ArrayList<>();
            OrderBook book = api.part(OrderBook.class);
            if (book != null) {
                synchronized (book) {
                    for (OrderBook.Order order : book.ordersOf(token)) {
                        if (OrderBook.FINISHED.equals(order.status) && order.paid) {
                            long paidAt = order.timeOf(OrderBook.FINISHED);
                            bills.add(new Bill(incomeType(order.orderType), OrderBook.money(order.driverIncome),
                                    paidAt == 0 ? order.publishTime : paidAt, order.orderNo));
                        }
                    }
                }
            }
            for (Withdrawal w : account(token).withdrawals) {
                bills.add(new Bill(WITHDRAW, w.funds.negate(), w.applyTime, w.withdrewNo));
            }
            return bills;
        }
    }

    private static String incomeType(String orderType) {
        if (OrderBook.REAL_TIME.equals(orderType)) {
            return INCOME_REAL_TIME;
        }
        if ("LEAVE_AIRPORT".equals(orderType) || "GOTO_AIRPORT".equals(orderType)) {
            return INCOME_AIRPORT;
        }
        return INCOME_APPOINTMENT;
    }

    /** The start of the day of millis (the stand-in's time zone). */
    static long dayStart(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static String duration(long millis) {
        long hours = millis / 3600_000L;
        if (hours > 0 && hours % 24 == 0) {
            return hours / 24 + "天";
        }
        return hours > 0 ? hours + "小时" : Math.max(1, millis / 60_000L) + "分钟";
    }

    private static void log(String line) {
        System.out.println("[钱包] " + line);
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State(api));

        api.route(MyConverter.Api.MY_WALLET, call -> state.wallet(call.token));
        api.route(MyConverter.Api.USER_FREEZE_INFO, call -> state.freezeInfo());
        api.route(MyConverter.Api.BILL_TYPES, call -> state.billTypes());
        api.route(MyConverter.Api.DRIVER_BILLS, call -> {
            Set<String> types = null;
            JsonElement sourceTypes = call.body.get("sourceTypes");
            if (sourceTypes != null && sourceTypes.isJsonArray()) {
                types = new HashSet<>();
                for (JsonElement type : (JsonArray) sourceTypes) {
                    types.add(type.getAsString());
                }
            }
            return state.bills(call.token, call.str("time"), types, call.intOr("curPage", 1));
        });
        api.route(MyConverter.Api.CASH_OUT, call -> {
            state.withdraw(call.driver, call.required("money", "请输入金额"));
            return null;
        });
        api.route(MyConverter.Api.WITHDRAWS, call -> state.withdrawalPage(call.token, call.intOr("curPage", 1)));
        api.route(MyConverter.Api.BIND_ALIPAY_SEND_CODE, call -> {
            state.sendCode(call.driver, call.required("phone", "手机号为空"));
            return null;
        });
        api.route(MyConverter.Api.BIND_ALIPAY, call -> {
            state.bind(call.driver, call.required("account", "请输入支付宝账号"), call.required("code", "请输入验证码"));
            return null;
        });
    }
}
