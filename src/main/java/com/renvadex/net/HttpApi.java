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

    private static HttpApi sInstance = new HttpApi();

    private HttpApi() {
    }

    public static HttpApi getInstance() {
        return sInstance;
    }

    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sid", SPAccounts.getString("appSid", ""));
        return params;
    }

    private void post(String path, Map<String, String> params, int tag, OkHttpWrapper.HttpResultCallBack callBack) {
        OkHttpWrapper.post(MAIN_API + path, params, tag, callBack);
    }

    /** 查询保险订单 */
    public void queryInsuranceOrder(OkHttpWrapper.HttpResultCallBack callBack, String carId) {
        Map<String, String> params = params();
        params.put("carId", carId);
        post("/insurance/order/query", params, 30071, callBack);
    }

    /** 兑换码兑换 */
    public void CodeExchange(OkHttpWrapper.HttpResultCallBack callBack, String carId, String carNum, String realName, String code) {
        Map<String, String> params = params();
        params.put("carId", carId);
        params.put("carNum", carNum);
        params.put("realName", realName);
        params.put("code", code);
        post("/insurance/code/exchange", params, 30072, callBack);
    }

    /** 查询套餐包 */
    public void queryPackageList(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/insurance/package/list", params(), 30073, callBack);
    }

    /** 重新提交审核资料 */
    public void resubmitAuditData(OkHttpWrapper.HttpResultCallBack callBack, String orderNo, String realName) {
        Map<String, String> params = params();
        params.put("orderNo", orderNo);
        params.put("realName", realName);
        post("/insurance/order/resubmit", params, 30074, callBack);
    }

    /** 取消订单 */
    public void cancelOrder(OkHttpWrapper.HttpResultCallBack callBack, String orderNo) {
        Map<String, String> params = params();
        params.put("orderNo", orderNo);
        post("/insurance/order/cancel", params, 30075, callBack);
    }

    /** 上传身份证（正面或反面，只传不为null的一张） */
    public void upLoadIDCard(OkHttpWrapper.HttpResultCallBack callBack, String frontPath, String backPath) {
        if (frontPath != null) {
            OkHttpWrapper.upload(MAIN_API + "/insurance/upload/idcard", params(), "frontPath", new File(frontPath), 30070, callBack);
        } else {
            OkHttpWrapper.upload(MAIN_API + "/insurance/upload/idcard", params(), "backPath", new File(backPath), 30070, callBack);
        }
    }

    /** 上传驾驶证 */
    public void upLoadDrivingPermit(OkHttpWrapper.HttpResultCallBack callBack, String path) {
        OkHttpWrapper.upload(MAIN_API + "/insurance/upload/permit", params(), "path", new File(path), 30070, callBack);
    }

    /** 支付 */
    public void Pay(OkHttpWrapper.HttpResultCallBack callBack, String orderNo, String subject, String price, String payType, String tradeType) {
        Map<String, String> params = params();
        params.put("orderNo", orderNo);
        params.put("subject", subject);
        params.put("price", price);
        params.put("payType", payType);
        params.put("tradeType", tradeType);
        post("/pay/pay", params, 20143, callBack);
    }

    /** 生成待支付订单 */
    public void NewRateOfPayOrder(OkHttpWrapper.HttpResultCallBack callBack, String type, String price, String payType, String extraJson) {
        Map<String, String> params = params();
        params.put("type", type);
        params.put("price", price);
        params.put("payType", payType);
        params.put("extraJson", extraJson);
        post("/pay/order/new", params, 20142, callBack);
    }

    /** 车辆动态 */
    public void getCarDynamic(OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("deviceId", SPAccounts.getString("carDId", ""));
        post("/car/dynamic", params, 10010, callBack);
    }

    /** 积分 */
    public void queryIntegral(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/member/integral", params(), 10020, callBack);
    }

    /** 个人信息 */
    public void getPersonalInfo(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/member/info", params(), 10021, callBack);
    }

    /** 最近行程 */
    public void getFinalDriving(OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("deviceId", SPAccounts.getString("carDId", ""));
        post("/car/driving/final", params, 10057, callBack);
    }

    /** 应用定制信息 */
    public void queryAppCustomInfo(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/app/custom", params(), 20181210, callBack);
    }

    /** 违章查询地址 */
    public void getViolationsInquiryUrl(OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("carId", SPAccounts.getString("carId", ""));
        post("/app/violation/url", params, 20181211, callBack);
    }

    /** 自驾游线索状态 */
    public void InquiryClueStatus(OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("carId", SPAccounts.getString("carId", ""));
        post("/clue/status", params, 20009, callBack);
    }

    /** 资讯列表 */
    public void getInfomationListAll(String page, OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("page", page);
        post("/information/list", params, 30027, callBack);
    }

    /** 资讯点赞(1)/浏览(2) */
    public void doGoodInfomation(String id, String type, OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("id", id);
        params.put("type", type);
        post("/information/good", params, 30028, callBack);
    }

    /** 流量信息 */
    public void RateOfFlowInformation(OkHttpWrapper.HttpResultCallBack callBack, String deviceId) {
        Map<String, String> params = params();
        params.put("deviceId", deviceId);
        post("/flow/info", params, 20034, callBack);
    }

    /** 流量套餐 */
    public void RateOfBigList(OkHttpWrapper.HttpResultCallBack callBack, String deviceId) {
        Map<String, String> params = params();
        params.put("deviceId", deviceId);
        post("/flow/packages", params, 20036, callBack);
    }

    /** 空调状态 */
    public void queryAirConditionerStatus(OkHttpWrapper.HttpResultCallBack callBack) {
        Map<String, String> params = params();
        params.put("devId", SPAccounts.getString("carDId", ""));
        params.put("obdType", SPAccounts.getString("obdType", ""));
        post("/aircon/status", params, 30049, callBack);
    }

    /** 空调指令 */
    public void airConditionerSendCommand(OkHttpWrapper.HttpResultCallBack callBack, String devId, String cmd, String obdType, String value) {
        Map<String, String> params = params();
        params.put("devId", devId);
        params.put("cmd", cmd);
        params.put("obdType", obdType);
        params.put("value", value);
        post("/aircon/command", params, 30050, callBack);
    }

    /** 车辆指令 */
    public void sendCommand(OkHttpWrapper.HttpResultCallBack callBack, String devId, String obdType, String cmd, int type, String imei) {
        Map<String, String> params = params();
        params.put("devId", devId);
        params.put("obdType", obdType);
        params.put("cmd", cmd);
        params.put("type", String.valueOf(type));
        params.put("imei", imei);
        post("/car/command", params, 10030, callBack);
    }

    /** 语音关键词（全量） */
    public void InquiryWholdLanguageKeywords(OkHttpWrapper.HttpResultCallBack callBack) {
        post("/voice/keywords", params(), 20056, callBack);
    }
}
