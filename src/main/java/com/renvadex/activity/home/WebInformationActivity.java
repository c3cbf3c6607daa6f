package com.renvadex.activity.home;

import com.renvadex.activity.main.WebActivity;

/**
 * 资讯详情：与 WebActivity 相同，加载 extra "url"，标题取 extra "title"
 */
public class WebInformationActivity extends WebActivity {
}
