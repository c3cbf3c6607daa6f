/*
 * Maps the insurance order query reply. The outer obj carries the redemption code, phone and
 * payment method, and its detail holds the order itself: plate number, coverage dates, price,
 * review status, owner name and the paths of the uploaded ID card and permit images. No setters
 * exist, so values come only from the parsed reply. Dates and amounts stay Strings, so callers
 * format or parse them.
 */
package com.renvadex.bean;

/**
 * 保险订单查询结果
 */
public class InsuranceDetailBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String couponCode;
        private String phone;
        /** 支付方式：1 支付宝，2 微信，4 券码兑换 */
        private int payMent;
        private DetailObjBean detail;

        public String getCouponCode() {
            return couponCode;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * An absent payMent reads as 0, which matches none of the listed methods 1, 2 or 4.
         */
        public int getPayMent() {
            return payMent;
        }

        public DetailObjBean getDetail() {
            return detail;
        }

        public static class DetailObjBean {
            private String orderNo;
            private String carNo;
            private String effectiveDate;
            private String terminationDate;
            private String createTime;
            private String validityPeriod;
            private String vehicleValue;
            private String cost;
            private String remark;
            /** 1待付款，2审核中，3未审核通过，4已中止 */
            private int status;
            private String ownerName;
            /**
             * idFrontPath, idBackPath and permitPath hold the image paths on the order; the upload
             * calls in HttpApi send local files under the fields frontPath, backPath and path.
             */
            private String idFrontPath;
            private String idBackPath;
            private String permitPath;

            public String getOrderNo() {
                return orderNo;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public String getTerminationDate() {
                return terminationDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getValidityPeriod() {
                return validityPeriod;
            }

            public String getVehicleValue() {
                return vehicleValue;
            }

            public String getCost() {
                return cost;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Returns 0 when the reply has no status, a value outside the 1-4 codes.
             */
            public int getStatus() {
                return status;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getIdFrontPath() {
                return idFrontPath;
            }

            public String getIdBackPath() {
                return idBackPath;
            }

            public String getPermitPath() {
                return permitPath;
            }
        }
    }
}
