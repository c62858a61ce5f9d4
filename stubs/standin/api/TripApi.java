// Part of the API stand-in (see ApiStandIn): the calls of the app's other version
// (com.galrifen.trip.*, whose client is presenter.manager.okhttp.OkHttpManager). That version
// finds its calls under trip/ (presenter.ApiUrls), sends the session token in the "token" header and
// its language in "language", and reads every answer from its own envelope {"code", "msg", "data"}
// (code 0 = success). Its drivers are the stand-in's drivers (by token), so a driver of the running
// version is a driver of this one. This module holds the helpers the version's modules share
// (route, driver, TripError) and answers the start: the update check from the release the stand-in
// offers (ApiStandIn.setRelease) and the ads (State.ads, none until added; a tester adds one at AD).
package standin.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripApi {
    /** Where this version's paths lie. */
    public static final String PREFIX = "trip/";
    public static final int OK = 0;
    public static final int BAD_REQUEST = 400;
    /** No token, or one the stand-in does not know: the app sends the driver to its login. */
    public static final int NOT_LOGGED_IN = 401;
    public static final int FAILED = 500;
    /** Tester: adds an ad: {"adType" (1 the start page, the default), "image", "content", "link"}. */
    public static final String AD = "standin/ad";

    /** An error answer of this version: the envelope carries this code and message. */
    public static class TripError extends RuntimeException {
        public final int code;

        public TripError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one call of this version: the envelope's data, or a TripError. */
    public interface TripRoute {
        Object answer(ApiStandIn.Call call) throws IOException;
    }

    /** The module's state: the ads the app shows (adType 1 start page, 2 popup, 3 activity, 4 spoken). */
    public static final class State {
        public final List<Map<String, Object>> ads = new java.util.concurrent.CopyOnWriteArrayList<>();

        public Map<String, Object> addAd(int adType, String image, String content, String link) {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", ads.size() + 1);
            ad.put("adType", adType);
            ad.put("image", image);
            ad.put("content", content);
            ad.put("link", link);
            ads.add(ad);
            return ad;
        }
    }

    /** The envelope of this version. */
    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    /**
     * Installs a call of this version at PREFIX + path: its answer goes out in this version's
     * envelope, a TripError (or the stand-in's ApiError, e.g. from Call.required) as an error
     * envelope. The route checks the login itself (driver(api, call)) where it needs one.
     */
    public static void route(ApiStandIn api, String path, TripRoute route) {
        api.openRoute(PREFIX + path, call -> {
            try {
                return new ApiStandIn.Whole(envelope(OK, "成功", route.answer(call)));
            } catch (TripError e) {
                return new ApiStandIn.Whole(envelope(e.code, e.getMessage(), null));
            } catch (ApiStandIn.ApiError e) {
                return new ApiStandIn.Whole(envelope(BAD_REQUEST, e.getMessage(), null));
            }
        });
    }

    /** The logged-in driver of the call (by its token header); a NOT_LOGGED_IN error without one. */
    public static ApiStandIn.Driver driver(ApiStandIn.Call call) {
        if (call.driver == null) {
            throw new TripError(NOT_LOGGED_IN, "请先登录");
        }
        return call.driver;
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());

        // needUpdateVersion: 0 none, 1 forced, 2 optional; the app sends its versionCode
        route(api, "check/update", call -> {
            com.obdator.mylibrary.utils.basebean.VersionInfoDTO release = api.getRelease();
            int versionCode = call.intOr("versionCode", 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("lastVersion", release.getReleaseName());
            boolean newer = release.getReleaseCode() > versionCode;
            answer.put("needUpdateVersion", !newer ? 0 : release.isUpdateType() ? 1 : 2);
            answer.put("apkUrl", release.getAppUrl());
            answer.put("updateContent", release.getReleaseNote());
            return answer;
        });

        route(api, "ad/list", call -> {
            driver(call);
            return new ArrayList<>(state.ads);
        });
        api.openRoute(AD, call -> state.addAd(call.intOr("adType", 1), call.str("image"), call.str("content"),
                call.str("link")));
    }
}
