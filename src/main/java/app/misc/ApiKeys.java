/*
 * Supplies the access id, app number, access secret and secret key as fixed string literals
 * returned by static getters.
 */
package app.misc;

/**
 * App keys
 */
public class ApiKeys {

    public static String getAccessId() {
        return "YOUR_ACCESS_ID";
    }

    public static String getAppNumber() {
        return "YOUR_APP_ID";
    }

    public static String getAccessSecret() {
        return "YOUR_API_KEY";
    }

    public static String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }
}
