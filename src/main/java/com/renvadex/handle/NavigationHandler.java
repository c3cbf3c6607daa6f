/*
 * Shows a four-row dialog of map choices and, when a row is tapped, passes the stored coordinates
 * to MapSkipUtils to open that map app. show() stores the context and both points in fields of the
 * single shared instance, and the click callback reads them later. A later show() call therefore
 * replaces what an earlier, still-open dialog would use. Only the Baidu row receives the first
 * point as well as the second.
 */
package com.renvadex.handle;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.renvadex.main.R;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.MapSkipUtils;
import com.renvadex.widget.CommonDialog;

public class NavigationHandler {
    static NavigationHandler instance;
    Context context;
    private LatLng mLatLngPeople;  // 人
    private LatLng mLatLng;  // 汽车
    CommonDialog mDialog;
    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View contentView, String name, int position) {
            // Only taps from the dialog created by the latest show() call are handled; any older
            // dialog is ignored.
            if (dialog == mDialog) {
                // Positions follow the order of the label array built in show(), so reordering
                // that array means changing these cases too.
                switch (position) {
                    case 0:
                        MapSkipUtils.OnSkipBaiduMap(context, mLatLngPeople, mLatLng);
                        break;
                    case 1:
                        MapSkipUtils.OnSkipAMap(context, mLatLng);
                        break;
                    case 2:
                        MapSkipUtils.OnSkipTxMap(context, mLatLng);
                        break;
                    case 3:
                        mDialog.dismiss();
                        break;
                }
            }
        }
    };

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static NavigationHandler getInstance() {
        if (instance == null) {
            instance = new NavigationHandler();
        }
        return instance;
    }

    public void show(Context con, LatLng latLngPeople, LatLng latLng) {
        context = con;
        mLatLngPeople = latLngPeople;
        mLatLng = latLng;
        mDialog = new CommonDialog(context, new String[]{AppUtils.getRes(R.string.baidu_map), AppUtils.getRes(R.string.gaode_map), AppUtils.getRes(R.string.tencent_map), AppUtils.getRes(R.string.dialog_cancel)}, mOnClickCallBack);
        mDialog.show();
    }

}
