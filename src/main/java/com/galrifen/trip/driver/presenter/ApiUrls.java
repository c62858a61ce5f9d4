/*
 * Holds the server's addresses as mutable static strings. The static block fills them once when
 * the class loads, and every later setHost call rewrites all of them from one root. The root
 * fields share the host string itself, and each API path is that root plus "/trip/" plus a
 * relative path. setHost is the only code here that assigns the fields, so callers always read
 * whatever the last call set.
 */
package com.galrifen.trip.driver.presenter;

/**
 * Where this version's server is: its hosts and the paths of its calls. The host is a setting:
 * the system property trip.api.url (else DEFAULT_HOST), or what setHost was given; every address
 * below is made from it. API paths lie under trip/ and are named after their constants; the web
 * pages (BASE_URL + "/quantum/...") lie at the host's root.
 */
public class ApiUrls {

    /** The host when the setting is not given: the API stand-in on this machine. */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8089";

    /**
     * Every field in both groups is assigned in setHost. A new constant added without an
     * assignment there stays null for every caller.
     */
    public static String BANK_CARD;
    public static String BANK_CARD_BIND;
    public static String BANK_CARD_CHECK;
    public static String BANK_LIST;
    /**
     * BASE_URL, baseUrl, HOST, WEB_HOST, webHost and WEB_BASE_URL all receive the same root, so
     * the differently cased names hold identical values.
     */
    public static String BASE_URL;
    public static String CANCEL_COST;
    public static String baseUrl;
    public static String DAY_INCOME;
    public static String FOREIGN_BANK_CARD;
    public static String FOREIGN_BANK_CARD_BIND;
    public static String HOST;
    public static String ID_CARD_VERIFY;
    public static String WALLET_CHECK_CODE;
    public static String WALLET_INFO;
    public static String WALLET_SEND_CODE;
    public static String WEB_HOST;
    public static String webHost;
    public static String WEB_BASE_URL;
    /**
     * Unlike the root fields, shareUrl lies under trip/ and ends up as root + "/trip/share".
     */
    public static String shareUrl;

    /**
     * These fields are not final, because setHost has to repoint them after class loading.
     */
    public static String ACCOUNT_DETAIL_ALL;
    public static String ACCOUNT_DETAIL_INCOME;
    public static String ACCOUNT_DETAIL_OUTCOME;
    public static String ACCOUNT_INFO;
    public static String AD_LIST;
    public static String ARRIVE_DESTINATION;
    public static String ASSET_ADDRESS;
    public static String ASSET_FEE;
    public static String ASSET_PASSWORD_CHECK;
    public static String ASSET_PASSWORD_SET;
    public static String ASSET_RATE;
    public static String ASSET_TRADE;
    public static String ASSET_WALLET;
    public static String ASSET_WITHDRAW;
    public static String BANK_CARDS;
    public static String BANK_CARD_ADD;
    public static String BANK_CARD_INFO;
    public static String BANK_CARD_UPDATE;
    public static String CAR_COLORS;
    public static String CHECK_UPDATE;
    public static String CITY_LIST;
    public static String CONTACT_GET_URL;
    public static String CONTACT_LIST;
    public static String CONTACT_SUBMIT_URL;
    public static String COST_DETAIL;
    public static String DEAL_CODE_CHECK;
    public static String DEAL_CODE_SEND;
    public static String DUTY_STATUS;
    public static String COUNTRY_LIST;
    public static String FEEDBACK_LIST;
    public static String FEEDBACK_SUBMIT;
    public static String FLIGHT_INFO;
    public static String HEAT_MAP;
    public static String HOME_DATA;
    public static String LEAGUE_APPLY;
    public static String LEAGUE_UPDATE;
    public static String LOGIN;
    public static String MESSAGE_LIST;
    public static String MODE_URL;
    public static String MONEY_APPEAL;
    public static String MONEY_APPEAL_CHECK;
    public static String ORDER_CANCEL;
    public static String ORDER_CONFIRM;
    public static String ORDER_CONFIRM_INFO;
    public static String ORDER_DETAIL;
    public static String ORDER_GRAB;
    public static String ORDER_LIST;
    public static String ORDER_POOL;
    public static String ORDER_STATE_CHANGE;
    public static String PASSENGER_CANCEL;
    public static String PROFILE;
    public static String REALTIME_FEE;
    public static String SEND_VERIFY_CODE;
    public static String SET_PASSWORD;
    public static String TEST_ORDER;
    public static String UPLOAD_CREDENTIAL;
    public static String WITHDRAW;
    public static String WITHDRAW_PASSWORD;
    public static String WITHDRAW_RULE;

    static {
        // This runs on first use of the class, before any other class can read a field.
        // getProperty returns DEFAULT_HOST when trip.api.url is unset, so a null host never comes
        // from here.
        setHost(System.getProperty("trip.api.url", DEFAULT_HOST));
    }

    /** Points every address at this host (e.g. http://127.0.0.1:8089; a trailing slash is dropped). */
    public static synchronized void setHost(String host) {
        String root = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        BASE_URL = root;
        baseUrl = root;
        HOST = root;
        WEB_HOST = root;
        webHost = root;
        WEB_BASE_URL = root;
        String api = root + "/trip/";
        shareUrl = api + "share";

        // The lock only keeps two setHost calls from interleaving, because readers take no lock. A
        // read made while a call is running can therefore see some addresses from the old host and
        // some from the new one. A string copied out of a field earlier keeps the old address,
        // since each assignment replaces the field's reference.
        ACCOUNT_DETAIL_ALL = api + "account/detail/all";
        ACCOUNT_DETAIL_INCOME = api + "account/detail/income";
        ACCOUNT_DETAIL_OUTCOME = api + "account/detail/outcome";
        ACCOUNT_INFO = api + "account/info";
        AD_LIST = api + "ad/list";
        ARRIVE_DESTINATION = api + "arrive/destination";
        ASSET_ADDRESS = api + "asset/address";
        ASSET_FEE = api + "asset/fee";
        ASSET_PASSWORD_CHECK = api + "asset/password/check";
        ASSET_PASSWORD_SET = api + "asset/password/set";
        ASSET_RATE = api + "asset/rate";
        ASSET_TRADE = api + "asset/trade";
        ASSET_WALLET = api + "asset/wallet";
        ASSET_WITHDRAW = api + "asset/withdraw";
        // Each path spells its constant's name in lower case, with underscores turned into
        // slashes. For example, BANK_CARD_ADD becomes bank/card/add.
        BANK_CARD = api + "bank/card";
        BANK_CARDS = api + "bank/cards";
        BANK_CARD_ADD = api + "bank/card/add";
        BANK_CARD_BIND = api + "bank/card/bind";
        BANK_CARD_CHECK = api + "bank/card/check";
        BANK_CARD_INFO = api + "bank/card/info";
        BANK_CARD_UPDATE = api + "bank/card/update";
        BANK_LIST = api + "bank/list";
        CANCEL_COST = api + "cancel/cost";
        CAR_COLORS = api + "car/colors";
        CHECK_UPDATE = api + "check/update";
        CITY_LIST = api + "city/list";
        // Names ending in _URL drop that suffix from the path, so CONTACT_GET_URL maps to
        // contact/get.
        CONTACT_GET_URL = api + "contact/get";
        CONTACT_LIST = api + "contact/list";
        CONTACT_SUBMIT_URL = api + "contact/submit";
        COST_DETAIL = api + "cost/detail";
        COUNTRY_LIST = api + "country/list";
        DAY_INCOME = api + "day/income";
        DEAL_CODE_CHECK = api + "deal/code/check";
        DEAL_CODE_SEND = api + "deal/code/send";
        DUTY_STATUS = api + "duty/status";
        FEEDBACK_LIST = api + "feedback/list";
        FEEDBACK_SUBMIT = api + "feedback/submit";
        FLIGHT_INFO = api + "flight/info";
        FOREIGN_BANK_CARD = api + "foreign/bank/card";
        FOREIGN_BANK_CARD_BIND = api + "foreign/bank/card/bind";
        HEAT_MAP = api + "heat/map";
        HOME_DATA = api + "home/data";
        ID_CARD_VERIFY = api + "id/card/verify";
        LEAGUE_APPLY = api + "league/apply";
        LEAGUE_UPDATE = api + "league/update";
        LOGIN = api + "login";
        MESSAGE_LIST = api + "message/list";
        // MODE_URL follows the same suffix rule and maps to the single segment mode.
        MODE_URL = api + "mode";
        MONEY_APPEAL = api + "money/appeal";
        MONEY_APPEAL_CHECK = api + "money/appeal/check";
        ORDER_CANCEL = api + "order/cancel";
        ORDER_CONFIRM = api + "order/confirm";
        ORDER_CONFIRM_INFO = api + "order/confirm/info";
        ORDER_DETAIL = api + "order/detail";
        ORDER_GRAB = api + "order/grab";
        ORDER_LIST = api + "order/list";
        ORDER_POOL = api + "order/pool";
        ORDER_STATE_CHANGE = api + "order/state/change";
        PASSENGER_CANCEL = api + "passenger/cancel";
        PROFILE = api + "profile";
        REALTIME_FEE = api + "realtime/fee";
        SEND_VERIFY_CODE = api + "send/verify/code";
        SET_PASSWORD = api + "set/password";
        // TEST_ORDER points at the same trip/ prefix as the other calls, so it changes with the
        // host like every other address.
        TEST_ORDER = api + "test/order";
        UPLOAD_CREDENTIAL = api + "upload/credential";
        WALLET_CHECK_CODE = api + "wallet/check/code";
        WALLET_INFO = api + "wallet/info";
        WALLET_SEND_CODE = api + "wallet/send/code";
        WITHDRAW = api + "withdraw";
        WITHDRAW_PASSWORD = api + "withdraw/password";
        WITHDRAW_RULE = api + "withdraw/rule";
    }
}
