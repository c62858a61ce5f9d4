// Part of the API stand-in (see ApiStandIn, TripApi): the other version's exchange, where a driver
// keeps digital assets. Each driver (by token) has a wallet with one account per currency the
// exchange lists (State.prices: each one's price in State.quote), each account with its own deposit
// address. Its calls lie under trip/ (presenter.ApiUrls: ASSET_*, DEAL_CODE_*) and answer in the
// exchange's envelope {"code", "message", "status", "result"} (code 0 = success).
// - asset/wallet: the accounts with their balances and fiat values; asset/rate: each currency's
//   price, its fiat price and its change since State.openPrices; asset/fee: the trade fee rate and
//   each currency's fixed extraction fee; asset/address: an account's deposit address.
// - asset/trade: buys (type 0) or sells (type 1) an amount of a currency for priceUnit at the
//   price of the moment, the trade fee paid in priceUnit; refused over the balance (fee included).
// - asset/withdraw: sends an amount to an address; the fixed fee is taken from the same account; an
//   address of another driver's account of that currency credits that account, any other well-formed
//   address leaves the exchange.
// - The asset password guards trades and extractions: deal/code/send sends a fresh 6-digit code to
//   the driver's phone (no SMS is sent: the stand-in prints it), valid State.codeTtlMillis;
//   deal/code/check checks it; asset/password/set sets the password with it (the code is used up);
//   asset/password/check checks the password. A wrong password leaves State.maxTries - 1 tries,
//   and so on; with none left the password is locked until it is set again.
// Deposits come from outside the exchange: standin/asset/deposit {"address", "amount"} credits the
// account with that address (State.deposit); standin/assets lists the wallets and trades.
package standin.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TripAssetApi {
    public static final int WRONG_PASSWORD = 1001;
    public static final int INSUFFICIENT = 1002;
    public static final int NO_PASSWORD = 1003;
    public static final int LOCKED = 1004;
    public static final int WRONG_CODE = 1005;
    public static final int BAD_ADDRESS = 1006;

    public static final String DEPOSIT = "standin/asset/deposit";
    public static final String LIST = "standin/assets";

    /** One account of a wallet: a currency's balance and the address deposits of it go to. */
    public static final class Account {
        public final String id;
        public final String currency;
        public final String address;
        public BigDecimal balance = BigDecimal.ZERO;

        Account(String id, String currency, String address) {
            this.id = id;
            this.currency = currency;
            this.address = address;
        }
    }

    /** One driver's part of the exchange: the accounts, the password, the code sent, the trades. */
    public static final class Holder {
        public final ApiStandIn.Driver driver;
        public final Map<String, Account> accounts = new LinkedHashMap<>();
        public final List<Map<String, Object>> trades = new ArrayList<>();
        String passwordHash;
        int triesLeft;
        String code;
        long codeExpiresAt;

        Holder(ApiStandIn.Driver driver) {
            this.driver = driver;
        }

        public boolean hasPassword() {
            return passwordHash != null;
        }

        public int triesLeft() {
            return triesLeft;
        }

        /** The code last sent to the driver's phone, or null. */
        public String sentCode() {
            return code;
        }
    }

    /** The module's state: the market and the drivers' holdings. */
    public static final class State {
        /** The currency prices are given in. */
        public final String quote = "USDT";
        /** The money the accounts are valued in, and what one quote unit is worth in it. */
        public final String fiat = "CNY";
        public volatile BigDecimal fiatRate = new BigDecimal("7.10");
        /** Each listed currency's price in quote now, and a day ago. */
        public final Map<String, BigDecimal> prices = new LinkedHashMap<>();
        public final Map<String, BigDecimal> openPrices = new LinkedHashMap<>();
        /** The share of a trade's value paid as its fee. */
        public volatile BigDecimal tradeFeeRate = new BigDecimal("0.002");
        /** What an extraction costs, in its currency. */
        public final Map<String, BigDecimal> withdrawFees = new LinkedHashMap<>();
        public volatile int maxTries = 5;
        public volatile long codeTtlMillis = 5 * 60 * 1000L;
        final Map<String, Holder> holders = new LinkedHashMap<>();
        final SecureRandom random = new SecureRandom();

        State() {
            listing("USDT", "1", "1");
            listing("BTC", "43000", "0.0005");
            listing("ETH", "2300", "0.005");
            listing("KMC", "1.25", "1");
        }

        private void listing(String currency, String price, String withdrawFee) {
            prices.put(currency, new BigDecimal(price));
            openPrices.put(currency, new BigDecimal(price));
            withdrawFees.put(currency, new BigDecimal(withdrawFee));
        }

        /** The driver's holdings, with an account for each listed currency. */
        public synchronized Holder holder(ApiStandIn.Driver driver) {
            Holder holder = holders.computeIfAbsent(driver.token, t -> new Holder(driver));
            for (String currency : prices.keySet()) {
                if (!holder.accounts.containsKey(currency)) {
                    holder.accounts.put(currency, new Account("A" + driver.info.getDriverNo() + "-" + currency,
                            currency, newAddress()));
                }
            }
            return holder;
        }

        /** Credits a deposit to the account with this address; the account, or null when none has it. */
        public synchronized Account deposit(String address, BigDecimal amount) {
            Account account = byAddress(address);
            if (account != null) {
                account.balance = account.balance.add(amount);
            }
            return account;
        }

        synchronized Account byAddress(String address) {
            for (Holder holder : holders.values()) {
                for (Account account : holder.accounts.values()) {
                    if (account.address.equals(address)) {
                        return account;
                    }
                }
            }
            return null;
        }

        String newAddress() {
            byte[] bytes = new byte[20];
            random.nextBytes(bytes);
            StringBuilder address = new StringBuilder("0x");
            for (byte b : bytes) {
                address.append(String.format(Locale.ROOT, "%02x", b));
            }
            return address.toString();
        }

        /** Checks the password; a wrong one uses up a try. */
        synchronized void checkPassword(Holder holder, String password) {
            if (holder.passwordHash == null) {
                throw new TripApi.TripError(NO_PASSWORD, "请先设置资金密码");
            }
            if (holder.triesLeft <= 0) {
                throw new TripApi.TripError(LOCKED, "资金密码已锁定，请重置资金密码");
            }
            if (!LoginApi.State.matches(holder.passwordHash, password == null ? "" : password)) {
                holder.triesLeft--;
                throw new WrongPassword(holder.triesLeft);
            }
            holder.triesLeft = maxTries;
        }

        public synchronized void setPassword(Holder holder, String password) {
            holder.passwordHash = LoginApi.State.saltedHash(random, password);
            holder.triesLeft = maxTries;
        }

        /** The price of currency in unit. */
        BigDecimal price(String currency, String unit) {
            return prices.get(currency).divide(prices.get(unit), 8, RoundingMode.HALF_UP);
        }
    }

    /** A wrong password: the error answer carries the tries left. */
    static final class WrongPassword extends TripApi.TripError {
        final int triesLeft;

        WrongPassword(int triesLeft) {
            super(WRONG_PASSWORD, triesLeft > 0 ? "资金密码错误，还可输入" + triesLeft + "次" : "资金密码已锁定，请重置资金密码");
            this.triesLeft = triesLeft;
        }
    }

    /** The exchange's envelope. */
    static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("status", code == TripApi.OK ? "success" : "fail");
        if (result != null) {
            body.put("result", result);
        }
        return body;
    }

    /** Installs a call of the exchange at TripApi.PREFIX + path, answering in its envelope. */
    static void route(ApiStandIn api, String path, TripApi.TripRoute route) {
        api.openRoute(TripApi.PREFIX + path, call -> {
            try {
                return new ApiStandIn.Whole(envelope(TripApi.OK, "成功", route.answer(call)));
            } catch (WrongPassword e) {
                return new ApiStandIn.Whole(envelope(e.code, e.getMessage(), map("remainTryCnt", String.valueOf(e.triesLeft))));
            } catch (TripApi.TripError e) {
                return new ApiStandIn.Whole(envelope(e.code, e.getMessage(), null));
            } catch (ApiStandIn.ApiError e) {
                return new ApiStandIn.Whole(envelope(TripApi.BAD_REQUEST, e.getMessage(), null));
            }
        });
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());

        route(api, "asset/wallet", call -> {
            Holder holder = state.holder(TripApi.driver(call));
            synchronized (state) {
                return map("wallet", wallet(state, holder));
            }
        });

        route(api, "asset/rate", call -> {
            TripApi.driver(call);
            synchronized (state) {
                List<Map<String, Object>> rates = new ArrayList<>();
                for (Map.Entry<String, BigDecimal> price : state.prices.entrySet()) {
                    BigDecimal open = state.openPrices.get(price.getKey());
                    Map<String, Object> rate = map("symbol", price.getKey());
                    rate.put("percent_change_24h", plain(price.getValue().subtract(open).multiply(new BigDecimal(100))
                            .divide(open, 2, RoundingMode.HALF_UP)));
                    rate.put("price", plain(price.getValue()));
                    rate.put("fiat", state.fiat);
                    rate.put("fiat_price", plain(price.getValue().multiply(state.fiatRate).setScale(2, RoundingMode.HALF_UP)));
                    rate.put("base_fiat_price", plain(state.fiatRate));
                    rates.add(rate);
                }
                Map<String, Object> result = map("rate", rates);
                result.put("fee", fees(state));
                return result;
            }
        });

        route(api, "asset/fee", call -> {
            TripApi.driver(call);
            synchronized (state) {
                return map("fee", fees(state));
            }
        });

        route(api, "asset/address", call -> {
            Holder holder = state.holder(TripApi.driver(call));
            Account account = account(state, holder, call.required("currency", "请选择币种"));
            Map<String, Object> address = map("Currency", account.currency);
            address.put("AccountId", account.id);
            address.put("Address", account.address);
            return map("address", address);
        });

        route(api, "asset/trade", call -> {
            Holder holder = state.holder(TripApi.driver(call));
            String currency = call.required("currency", "请选择币种");
            String unit = call.required("priceUnit", "请选择计价币种");
            BigDecimal amount = amount(call);
            int type = call.intOr("type", -1);
            synchronized (state) {
                Account asset = account(state, holder, currency);
                Account paying = account(state, holder, unit);
                if (asset == paying || (type != 0 && type != 1)) {
                    throw new TripApi.TripError(TripApi.BAD_REQUEST, "交易参数错误");
                }
                state.checkPassword(holder, call.str("password"));
                BigDecimal price = state.price(currency, unit);
                BigDecimal value = amount.multiply(price).setScale(8, RoundingMode.HALF_UP);
                BigDecimal fee = value.multiply(state.tradeFeeRate).setScale(8, RoundingMode.HALF_UP);
                if (type == 0) {
                    if (value.add(fee).compareTo(paying.balance) > 0) {
                        throw new TripApi.TripError(INSUFFICIENT, unit + "余额不足（含手续费 " + plain(fee) + "）");
                    }
                    paying.balance = paying.balance.subtract(value).subtract(fee);
                    asset.balance = asset.balance.add(amount);
                } else {
                    if (amount.compareTo(asset.balance) > 0) {
                        throw new TripApi.TripError(INSUFFICIENT, currency + "余额不足");
                    }
                    asset.balance = asset.balance.subtract(amount);
                    paying.balance = paying.balance.add(value).subtract(fee);
                }
                Map<String, Object> tx = tx(holder, type == 0 ? "buy" : "sell", currency,
                        type == 0 ? paying : asset, type == 0 ? asset : paying, amount, fee,
                        (type == 0 ? "买入 " : "卖出 ") + plain(amount) + " " + currency + "，价格 " + plain(price) + " " + unit);
                Map<String, Object> result = map("remainTryCnt", String.valueOf(holder.triesLeft));
                result.put("tx", tx);
                return result;
            }
        });

        route(api, "asset/withdraw", call -> {
            Holder holder = state.holder(TripApi.driver(call));
            String currency = call.required("currency", "请选择币种");
            String address = call.required("address", "请输入提币地址");
            BigDecimal amount = amount(call);
            synchronized (state) {
                Account from = account(state, holder, currency);
                if (!address.matches("(0x)?[0-9A-Za-z]{20,64}")) {
                    throw new TripApi.TripError(BAD_ADDRESS, "提币地址格式不正确");
                }
                Account to = state.byAddress(address);
                if (to == from || (to != null && !to.currency.equals(currency))) {
                    throw new TripApi.TripError(BAD_ADDRESS, to == from ? "不能提取到本账户的地址" : "该地址不是" + currency + "的地址");
                }
                state.checkPassword(holder, call.str("password"));
                BigDecimal fee = state.withdrawFees.get(currency);
                if (amount.add(fee).compareTo(from.balance) > 0) {
                    throw new TripApi.TripError(INSUFFICIENT, currency + "余额不足（含手续费 " + plain(fee) + "）");
                }
                from.balance = from.balance.subtract(amount).subtract(fee);
                if (to != null) {
                    to.balance = to.balance.add(amount);
                }
                Map<String, Object> tx = tx(holder, "withdraw", currency, from, to, amount, fee,
                        "提取 " + plain(amount) + " " + currency + " 到 " + address);
                tx.put("ToAddress", address);
                Map<String, Object> result = map("remainTryCnt", holder.triesLeft);
                result.put("drawId", holder.trades.size());
                result.put("tx", tx);
                System.out.println("[API stand-in] " + holder.driver.info.getDriverNo() + " " + tx.get("Note"));
                return result;
            }
        });

        route(api, "deal/code/send", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Holder holder = state.holder(driver);
            synchronized (state) {
                holder.code = String.format(Locale.ROOT, "%06d", state.random.nextInt(1_000_000));
                holder.codeExpiresAt = System.currentTimeMillis() + state.codeTtlMillis;
            }
            System.out.println("[API stand-in] asset password code for " + driver.phone + " (driver "
                    + driver.info.getDriverNo() + "): " + holder.code);
            return null;
        });

        route(api, "deal/code/check", call -> {
            checkCode(state, state.holder(TripApi.driver(call)), call.required("code", "请输入验证码"));
            return "ok";
        });

        route(api, "asset/password/set", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            Holder holder = state.holder(driver);
            String password = call.required("password", "请输入资金密码");
            if (!driver.phone.equals(call.str("mobile"))) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "手机号与登录手机号不一致");
            }
            if (!password.matches("\\d{6}")) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "资金密码为6位数字");
            }
            synchronized (state) {
                checkCode(state, holder, call.required("code", "请输入验证码"));
                holder.code = null;
                state.setPassword(holder, password);
            }
            return null;
        });

        route(api, "asset/password/check", call -> {
            Holder holder = state.holder(TripApi.driver(call));
            state.checkPassword(holder, call.str("password"));
            return map("remainTryCnt", String.valueOf(holder.triesLeft));
        });

        api.openRoute(DEPOSIT, call -> {
            BigDecimal amount = amount(call);
            Account account = state.deposit(call.required("address", "请输入地址"), amount);
            if (account == null) {
                throw new ApiStandIn.ApiError("0100404", "没有这个地址的账户");
            }
            return map("AccountId", account.id);
        });

        api.openRoute(LIST, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (state) {
                for (Holder holder : state.holders.values()) {
                    Map<String, Object> entry = map("driver", holder.driver.info.getDriverNo());
                    entry.put("wallet", wallet(state, holder));
                    entry.put("trades", new ArrayList<>(holder.trades));
                    list.add(entry);
                }
            }
            return list;
        });
    }

    private static void checkCode(State state, Holder holder, String code) {
        synchronized (state) {
            if (holder.code == null || System.currentTimeMillis() > holder.codeExpiresAt) {
                throw new TripApi.TripError(WRONG_CODE, holder.code == null ? "请先获取验证码" : "验证码已过期，请重新获取");
            }
            if (!holder.code.equals(code)) {
                throw new TripApi.TripError(WRONG_CODE, "验证码错误");
            }
        }
    }

    private static Account account(State state, Holder holder, String currency) {
        synchronized (state) {
            Account account = holder.accounts.get(currency);
            if (account == null) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "不支持的币种: " + currency);
            }
            return account;
        }
    }

    private static BigDecimal amount(ApiStandIn.Call call) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.required("amount", "请输入数量"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "数量须大于0");
        }
        return amount;
    }

    private static Map<String, Object> wallet(State state, Holder holder) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Account account : holder.accounts.values()) {
            BigDecimal fiatPrice = state.prices.get(account.currency).multiply(state.fiatRate).setScale(2, RoundingMode.HALF_UP);
            String fiatBalance = plain(account.balance.multiply(fiatPrice).setScale(2, RoundingMode.HALF_UP));
            Map<String, Object> view = map("AccountId", account.id);
            view.put("Currency", account.currency);
            view.put("Address", account.address);
            view.put("Balance", plain(account.balance));
            view.put("Frozen", "0");
            view.put("Total", plain(account.balance));
            view.put("Fiat", state.fiat);
            view.put("FiatPrice", plain(fiatPrice));
            view.put("FiatBalance", fiatBalance);
            view.put("FiatFrozen", "0");
            view.put("FiatTotal", fiatBalance);
            accounts.add(view);
        }
        Map<String, Object> wallet = map("WalletId", "W" + holder.driver.info.getDriverNo());
        wallet.put("UserId", holder.driver.info.getDriverNo());
        wallet.put("Status", "NORMAL");
        wallet.put("accounts", accounts);
        return wallet;
    }

    private static List<Map<String, Object>> fees(State state) {
        List<Map<String, Object>> fees = new ArrayList<>();
        for (String currency : state.prices.keySet()) {
            if (!currency.equals(state.quote)) {
                fees.add(fee(currency, "exchange", "rate", plain(state.tradeFeeRate), plain(state.tradeFeeRate)));
            }
            fees.add(fee(currency, "withdraw", "fixed", plain(state.withdrawFees.get(currency)), "0"));
        }
        return fees;
    }

    private static Map<String, Object> fee(String currency, String type, String plan, String fixed, String rate) {
        Map<String, Object> fee = map("Currency", currency);
        fee.put("Type", type);
        fee.put("Plan", plan);
        fee.put("Default", fixed);
        fee.put("Start", "0");
        fee.put("Rate", rate);
        return fee;
    }

    private static Map<String, Object> tx(Holder holder, String action, String currency, Account from, Account to,
                                          BigDecimal amount, BigDecimal fee, String note) {
        Map<String, Object> tx = map("TxId", "T" + holder.driver.info.getDriverNo() + "-" + (holder.trades.size() + 1));
        tx.put("Action", action);
        tx.put("TxStatus", "SUCCESS");
        tx.put("Currency", currency);
        tx.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        tx.put("FromAddress", from == null ? null : from.address);
        tx.put("FromAccount", from == null ? null : from.id);
        tx.put("ToAddress", to == null ? null : to.address);
        tx.put("ToAccount", to == null ? null : to.id);
        tx.put("Amount", plain(amount));
        tx.put("Fee", plain(fee));
        tx.put("Note", note);
        holder.trades.add(tx);
        return tx;
    }

    static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
