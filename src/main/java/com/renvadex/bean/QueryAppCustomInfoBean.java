/*
 * Maps the app customization reply through nested beans. obj.appCustom gives the app name and,
 * through org, the organization name, while obj.adPosition gives the list of ad pictures. A caller
 * reaches the organization name through four chained getters.
 */
package com.renvadex.bean;

import java.util.List;

/**
 * 应用定制信息（应用名、所属机构、广告位）
 */
public class QueryAppCustomInfoBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private AppCustomBean appCustom;
        private AdPositionBean adPosition;

        public AppCustomBean getAppCustom() {
            return appCustom;
        }

        public AdPositionBean getAdPosition() {
            return adPosition;
        }

        public static class AppCustomBean {
            private String appName;
            private OrgBean org;

            public String getAppName() {
                return appName;
            }

            public OrgBean getOrg() {
                return org;
            }

            public static class OrgBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class AdPositionBean {
            /** 广告图片地址 */
            private List<String> pictures;

            /**
             * Holds the picture addresses as plain Strings, in reply order.
             */
            public List<String> getPictures() {
                return pictures;
            }
        }
    }
}
