/*
 * Maps the insurance package list: obj is a list of packages, each with a value range, validity
 * period, sale price and an id. All of these are Strings, so prices need parsing before any
 * arithmetic.
 */
package com.renvadex.bean;

import java.util.List;

/**
 * 保险套餐列表
 */
public class PackageListBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String valueSection;
        private String validityPeriod;
        private String salePrice;
        private String id;

        public String getValueSection() {
            return valueSection;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getId() {
            return id;
        }
    }
}
