/*
 * Holds a driver's session and profile data as a Lombok data bean: socket and VoIP endpoints, the
 * token, login flags and personal details. @Data generates the getters, setters, equals, hashCode
 * and toString. The class adds a 27-argument constructor that fills every field except userInfo, a
 * no-argument constructor, and accessors named after the full isFirstLogin field.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class UserBean {
    /**
     * Boxed Long, so id can be null, unlike userId and driverId, which default to 0.
     */
    private Long id;
    /**
     * 555游服务器ip
     */
    private String socketIp;
    /**
     * 555游服务器端口
     */
    private int socketPort;
    /**
     * 555游服务器心跳频率 单位/秒
     */
    private int socketFrequency;
    /**
     * 用户token
     */
    private String token;
    /**
     * 555游必要id
     */
    private String shenzhenUid;
    /**
     * 加盟状态，Unregistered：未注册入营
     */
    private String leagueStatus;
    /**
     * 环信Id
     */
    private String huanXinUid;
    /**
     * 当前时间
     */
    private long currentTime;
    /**
     * 是否第一次登录
     */
    private boolean isFirstLogin;
    /**
     * 密码设置状态 0，未设置，只能用短信登录；1，已设置，可以用密码登录
     */
    private int passwordSetStatus;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 司机id
     */
    private int driverId;
    /**
     * 用户头像
     */
    private String photoUrl;
    /**
     * 用户名称
     */
    private String firstName;
    /**
     * 姓
     */
    private String lastName;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 车牌号
     */
    private String licensePlates;
    /**
     * 秘塔用户名
     */
    private String ringUsername;
    /**
     * 秘塔密码
     */
    private String ringPassword;
    /** 手机号前缀 **/
    private String telPrefix;
    /**
     * 货币单位
     */
    private String currency;
    /**
     * 司机消息KEY
     */
    private String messageKey;
    /**
     * 司机名称（用户身份证上的名称）
     */
    private String name;
    /**
     * 语音服务IP
     */
    private String voipIp;

    /**
     * 语音服务PORT
     */
    private int voipPort;

    private UserInfoBean userInfo;

    /**
     * Each argument is assigned unchanged with no checks, so nulls and zeros pass straight
     * through; the parameters follow field order, so swapping two neighbouring int or String
     * arguments still compiles.
     */
    public UserBean(Long id, String socketIp, int socketPort, int socketFrequency, String token,
                    String shenzhenUid, String leagueStatus, String huanXinUid, long currentTime,
                    boolean isFirstLogin, int passwordSetStatus, int userId, int driverId, String photoUrl,
                    String firstName, String lastName, String phone, String idCard, String licensePlates,
                    String ringUsername, String ringPassword, String telPrefix, String currency,
                    String messageKey, String name, String voipIp, int voipPort) {
        this.id = id;
        this.socketIp = socketIp;
        this.socketPort = socketPort;
        this.socketFrequency = socketFrequency;
        this.token = token;
        this.shenzhenUid = shenzhenUid;
        this.leagueStatus = leagueStatus;
        this.huanXinUid = huanXinUid;
        this.currentTime = currentTime;
        this.isFirstLogin = isFirstLogin;
        this.passwordSetStatus = passwordSetStatus;
        this.userId = userId;
        this.driverId = driverId;
        this.photoUrl = photoUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.idCard = idCard;
        this.licensePlates = licensePlates;
        this.ringUsername = ringUsername;
        this.ringPassword = ringPassword;
        this.telPrefix = telPrefix;
        this.currency = currency;
        this.messageKey = messageKey;
        this.name = name;
        this.voipIp = voipIp;
        this.voipPort = voipPort;
    }

    /**
     * Leaves every field at its Java default: null for id, userInfo and the strings, 0 for the
     * numbers and false for isFirstLogin, so passwordSetStatus reads 0 here.
     */
    public UserBean() {
    }

    /**
     * Lombok names a boolean field's accessors without the leading "is" (isFirstLogin() and
     * setFirstLogin()); this pair adds getIsFirstLogin and setIsFirstLogin, which keep the full
     * field name.
     */
    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }
}
