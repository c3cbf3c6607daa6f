/*
 * Groups order request parameters. ExtraObj has setters only, because the caller builds it and
 * turns it into the extraJson text that is sent with a new order.
 */
package com.renvadex.bean;

/**
 * 下单参数
 */
public class PayBean {

    /**
     * 保险下单的附加信息，以 JSON 随订单提交
     */
    public static class ExtraObj {
        private String subjectId;
        private String carId;
        private String owner;
        private String carNo;

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }
    }
}
