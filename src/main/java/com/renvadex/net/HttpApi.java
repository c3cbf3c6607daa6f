/*
 * Builds every server request as a form POST to MAIN_API plus a path. The form holds the stored
 * sid followed by the call's fields, and it is handed to OkHttpWrapper with a numeric tag and the
 * caller's callback. File uploads send the same sid-only form plus one file. Many calls read the
 * car id, device id or OBD type from SPAccounts at call time instead of taking them as arguments.
 */
package com.renvadex.net;

import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求：表单POST到MAIN_API + 路径，每个请求都带上账户的sid
 */
public class HttpApi {
    /** 服务器地址（无结尾斜杠），测试时可改为本地地址 */
    public static String MAIN_API = System.getProperty("renvadex.api", "https://api.carapp.example");

    /**
     * Eager singleton. HttpApi holds no per-request state, so one instance serves all calls.
     */
    private static HttpApi sInstance = new HttpApi();

    private HttpApi() {
    }

    public static HttpApi getInstance() {
        return sInstance;
    }

    /**
     * 表单字段：账户sid，再加上成对给出的字段名和值
     */
    private Map<String, String> params(String... fields) {
        // LinkedHashMap keeps insertion order, so sid comes first and the fields follow in the
        // order given. A repeated name, or one named sid, overwrites the earlier value.
        Map<String, String> params = new LinkedHashMap<>();
        // A missing appSid gives an empty sid rather than leaving the field out.
        params.put("sid", SPAccounts.getString("appSid", ""));
        // fields are read as name, value pairs: ("carId", "7") adds carId=7. An odd count makes
        // fields[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        return params;
    }

    private void post(String path, int tag, OkHttpWrapper.HttpResultCallBack callBack, String... fields) {
        // MAIN_API is a non-final static that is read on every call, so changing it redirects all
        // later requests.
        OkHttpWrapper.post(MAIN_API + path, params(fields), tag, callBack);
    }

    /** 查询保险订单 */
    public void queryInsuranceOrder(OkHttpWrapper.HttpResultCallBack callBack, String carId) {
        post("/insurance/order/query", 30071, callBack,
                "carId", carId);
    }

    /** 兑换码兑换 */
    public void CodeExchange(OkHttpWrapper.HttpResultCallBack callBack, String carId, String carNum, String realName, String code) {
        post("/insurance/code/exchange", 30072, callBack,
                "carId", carId, "carNum", carNum, "realName", realName, "code", code);
    }

    /** 查询套餐包 */
    public void queryPackageList(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/insurance/package/list", 30073, callBack);
    }

    /** 重新提交审核资料 */
    public void resubmitAuditData(OkHttpWrapper.HttpResultCallBack callBack, String orderNo, String realName) {
        post("/insurance/order/resubmit", 30074, callBack,
                "orderNo", orderNo, "realName", realName);
    }

    /** 取消订单 */
    public void cancelOrder(OkHttpWrapper.HttpResultCallBack callBack, String orderNo) {
        post("/insurance/order/cancel", 30075, callBack,
                "orderNo", orderNo);
    }

    /** 上传身份证（正面或反面，只传不为null的一张） */
    public void upLoadIDCard(OkHttpWrapper.HttpResultCallBack callBack, String frontPath, String backPath) {
        // frontPath takes precedence: when both paths are given, only the front image is sent, and
        // backPath is used only when frontPath is null.
        if (frontPath != null) {
            OkHttpWrapper.upload(MAIN_API + "/insurance/upload/idcard", params(), "frontPath", new File(frontPath), 30070, callBack);
        } else {
            OkHttpWrapper.upload(MAIN_API + "/insurance/upload/idcard", params(), "backPath", new File(backPath), 30070, callBack);
        }
    }

    /** 上传驾驶证 */
    public void upLoadDrivingPermit(OkHttpWrapper.HttpResultCallBack callBack, String path) {
        // This call shares tag 30070 with upLoadIDCard, so a callback cannot tell the two uploads
        // apart by tag alone.
        OkHttpWrapper.upload(MAIN_API + "/insurance/upload/permit", params(), "path", new File(path), 30070, callBack);
    }

    /** 支付 */
    public void Pay(OkHttpWrapper.HttpResultCallBack callBack, String orderNo, String subject, String price, String payType, String tradeType) {
        // All five values go as Strings; price is passed through unchanged, with no formatting
        // here.
        post("/pay/pay", 20143, callBack,
                "orderNo", orderNo, "subject", subject, "price", price, "payType", payType, "tradeType", tradeType);
    }

    /** 生成待支付订单 */
    public void NewRateOfPayOrder(OkHttpWrapper.HttpResultCallBack callBack, String type, String price, String payType, String extraJson) {
        post("/pay/order/new", 20142, callBack,
                "type", type, "price", price, "payType", payType, "extraJson", extraJson);
    }

    /** 车辆动态 */
    public void getCarDynamic(OkHttpWrapper.HttpResultCallBack callBack) {
        // carDId comes from SPAccounts and is an empty string when none is stored; getFinalDriving
        // and queryAirConditionerStatus read it the same way.
        post("/car/dynamic", 10010, callBack,
                "deviceId", SPAccounts.getString("carDId", ""));
    }

    /** 积分 */
    public void queryIntegral(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/member/integral", 10020, callBack);
    }

    /** 个人信息 */
    public void getPersonalInfo(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/member/info", 10021, callBack);
    }

    /** 最近行程 */
    public void getFinalDriving(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/car/driving/final", 10057, callBack,
                "deviceId", SPAccounts.getString("carDId", ""));
    }

    /** 应用定制信息 */
    public void queryAppCustomInfo(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/app/custom", 20181210, callBack);
    }

    /** 违章查询地址 */
    public void getViolationsInquiryUrl(OkHttpWrapper.HttpResultCallBack callBack) {
        // carId is read from SPAccounts and is empty when absent, as in InquiryClueStatus.
        post("/app/violation/url", 20181211, callBack,
                "carId", SPAccounts.getString("carId", ""));
    }

    /** 自驾游线索状态 */
    public void InquiryClueStatus(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/clue/status", 20009, callBack,
                "carId", SPAccounts.getString("carId", ""));
    }

    /** 资讯列表 */
    public void getInfomationListAll(String page, OkHttpWrapper.HttpResultCallBack callBack) {
        // page is sent as text, so callers convert the page number to a String first.
        post("/information/list", 30027, callBack,
                "page", page);
    }

    /** 资讯点赞(1)/浏览(2) */
    public void doGoodInfomation(String id, String type, OkHttpWrapper.HttpResultCallBack callBack) {
        post("/information/good", 30028, callBack,
                "id", id, "type", type);
    }

    /** 流量信息 */
    public void RateOfFlowInformation(OkHttpWrapper.HttpResultCallBack callBack, String deviceId) {
        post("/flow/info", 20034, callBack,
                "deviceId", deviceId);
    }

    /** 流量套餐 */
    public void RateOfBigList(OkHttpWrapper.HttpResultCallBack callBack, String deviceId) {
        post("/flow/packages", 20036, callBack,
                "deviceId", deviceId);
    }

    /** 空调状态 */
    public void queryAirConditionerStatus(OkHttpWrapper.HttpResultCallBack callBack) {
        // Unlike airConditionerSendCommand, which takes devId and obdType as arguments, this call
        // reads both from SPAccounts.
        post("/aircon/status", 30049, callBack,
                "devId", SPAccounts.getString("carDId", ""), "obdType", SPAccounts.getString("obdType", ""));
    }

    /** 空调指令 */
    public void airConditionerSendCommand(OkHttpWrapper.HttpResultCallBack callBack, String devId, String cmd, String obdType, String value) {
        post("/aircon/command", 30050, callBack,
                "devId", devId, "cmd", cmd, "obdType", obdType, "value", value);
    }

    /** 车辆指令 */
    public void sendCommand(OkHttpWrapper.HttpResultCallBack callBack, String devId, String obdType, String cmd, int type, String imei) {
        // type is the only int parameter; String.valueOf turns it into form text, so 3 becomes
        // "3".
        post("/car/command", 10030, callBack,
                "devId", devId, "obdType", obdType, "cmd", cmd, "type", String.valueOf(type), "imei", imei);
    }

    /** 语音关键词（全量） */
    public void InquiryWholdLanguageKeywords(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/voice/keywords", 20056, callBack);
    }
}
