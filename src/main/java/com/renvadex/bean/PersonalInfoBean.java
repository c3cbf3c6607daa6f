/*
 * Maps the personal info reply obj: the account nickname and phone; the bound car's number, ids,
 * device id, OBD type, logo and binding time; and the feature switch string and the trip switch.
 */
package com.renvadex.bean;

/**
 * 个人信息（接口 obj）
 */
public class PersonalInfoBean {
    private String nickName;
    private String cellPhone;
    private String carNum;
    private String carId;
    private String carDId;
    private String obdType;
    private String header;
    private String carLogo;
    private String name;
    private String carBindingTime;
    /** 功能开关，每个功能号一位，'0' 为关闭 */
    private String cardFunctions;
    /** 0 开启行程，1 关闭行程 */
    private int sTravel;

    public String getNickName() {
        return nickName;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarDId() {
        return carDId;
    }

    public String getObdType() {
        return obdType;
    }

    public String getHeader() {
        return header;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public String getName() {
        return name;
    }

    public String getCarBindingTime() {
        return carBindingTime;
    }

    public String getCardFunctions() {
        return cardFunctions;
    }

    /**
     * getsTravel keeps the field name's lowercase s. An absent value reads as 0, which by the
     * field's convention means trips are on.
     */
    public int getsTravel() {
        return sTravel;
    }
}
