/*
 * Lets the user edit the owner name for a car insurance order and attach three document photos,
 * then either resubmits the order or moves on to the payment-method screen. onCreate binds the
 * views and calls init, which reads the mode flags and image URLs from the launching Intent and
 * prefills the form. Tapping a photo slot records the slot in setImgID and opens a picker dialog.
 * onActivityResult compresses the picked or captured image and uploads it. The HTTP callback
 * stores the parsed reply in publishBean and hands its tag to mCommonHandler, and messageCallBack
 * then marks the slot through uploadImg or shows the error.
 */
package com.renvadex.activity.my.insurance;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvadex.base.BaseActivity;
import com.renvadex.bean.PublishBean;
import com.renvadex.main.R;
import com.renvadex.manager.ActivityManager;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.FileUtils;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.ImageUtils;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.widget.CommonDialog;

import java.io.File;

/**
 * 编辑车险信息
 */

public class EditInsuranceActivity extends BaseActivity {

    @BindView(R.id.real_name)
    EditText realName;//车主姓名
    @BindView(R.id.car_num)
    TextView carNum;//车牌号
    @BindView(R.id.iv_id_card1)
    ImageView ivIdCard1;//身份证正面
    @BindView(R.id.iv_id_card2)
    ImageView ivIdCard2;
    @BindView(R.id.iv_driving_license)
    ImageView ivDrivingLicense;
    @BindView(R.id.next)
    Button next;

    /**
     * Sent only by resubmitAuditData; the other modes never read it.
     */
    private String orderNo;//订单编号id
    private String str_realName, str_carNum, idFrontPath, idBackPath, permitPath;
    /**
     * Request codes passed to the album and camera launches and matched again in onActivityResult.
     */
    private final int REQUEST_ALBUM = 100;
    private final int REQUEST_CAMERA = 200;
    private final int REQUEST_CUT = 300;
    private CommonDialog backConfirmDialog;//返回确认dialog
    private CommonDialog mIVChooseDialog;//选择图片dialog
    private boolean isResubmit = false;//是否是重新提交
    private boolean isChangeOrder = false;//是否是变更人
    private PublishBean publishBean;//网络请求返回bean
    private String resultPath;//拍照或选择相册后返回的图片路径
    /**
     * Index 0 to 2 into tag_isUpload and both temp path arrays. It is set on each photo tap and
     * read again when the picker returns and when the upload reply arrives.
     */
    private int setImgID = 0;//区分当前上传的是哪张图片
    /**
     * Only uploadImg sets these flags. Images preloaded from the Intent URLs in init leave them
     * false, so in the plain flow all three slots must be uploaded in this session before Next
     * goes on.
     */
    private boolean[] tag_isUpload = new boolean[]{false, false, false};//标记是否已上传图片
    /**
     * Each slot has a fixed file name, so retaking a photo for the same slot overwrites the
     * previous capture.
     */
    private String[] path_temp_list = new String[]{ // 0:身份证正面,1:身份证反面,2:驾驶证 拍照时用的临时文件路径
            FileUtils.PATH_TEMP + "insurance_img_temp1.jpg",
            FileUtils.PATH_TEMP + "insurance_img_temp2.jpg",
            FileUtils.PATH_TEMP + "insurance_img_temp3.jpg",
    };
    /**
     * The compressed copy also uses a fixed name per slot, and each new compression for that slot
     * replaces the last one.
     */
    private String[] c_path_temp_list = new String[]{ // 0:身份证正面,1:身份证反面,2:驾驶证 上传压缩时用的临时文件路径
            FileUtils.PATH_TEMP + "c_insurance_img_temp1.jpg",
            FileUtils.PATH_TEMP + "c_insurance_img_temp2.jpg",
            FileUtils.PATH_TEMP + "c_insurance_img_temp3.jpg",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, and bind before init, because init
        // writes into the bound views.
        setContentView(R.layout.activity_edit_insurance);
        ActivityManager.getInstance().addTemp(EditInsuranceActivity.this);
        ButterKnife.bind(this);
        setTitle("编辑信息");
        init();
    }

    @OnClick({R.id.iv_id_card1, R.id.iv_id_card2, R.id.iv_driving_license, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card1://身份证正面
                // The slot index is stored before the picker opens, because the picker result and
                // the upload reply carry back only a request code or tag, not the slot.
                setImgID = 0;
                mIVChooseDialog.show();
                break;
            case R.id.iv_id_card2://身份证反面
                setImgID = 1;
                mIVChooseDialog.show();
                break;
            case R.id.iv_driving_license://驾驶证正反面照
                setImgID = 2;
                mIVChooseDialog.show();
                break;
            case R.id.next://下一步
                // trim makes a name made only of spaces count as empty.
                str_realName = realName.getText().toString().trim();
                if (str_realName.equals("")) {
                    CommonDialog.showToast(this, false, "请输入您的真实姓名");
                } else {
                    // The modes are checked in order, so with both isResubmit and isChangeOrder
                    // true the resubmit request wins and the photo check is skipped. For example,
                    // with both flags false and tag_isUpload set to {true, true, false}, the toast
                    // is shown.
                    if (isResubmit) {//重新进入该页面提交
                        mCommonLoadDialog.show();
                        // Sends only the order number and the name. The reply comes back as tag
                        // 30074 in messageCallBack, which closes the screen on success.
                        HttpApi.getInstance().resubmitAuditData(httpResultCallBack, orderNo, str_realName);
                    } else if (isChangeOrder) {//变更订单人不需要上传证件照
                        startActivity(new Intent(this, InsuranceChoosePayWayActivity.class)
                                .putExtra("realName", str_realName).putExtra("carNum", str_carNum));
                    } else if (tag_isUpload[0] && tag_isUpload[1] && tag_isUpload[2]) {//都已上传
                        startActivity(new Intent(this, InsuranceChoosePayWayActivity.class)
                                .putExtra("realName", str_realName).putExtra("carNum", str_carNum));
                    } else {
                        CommonDialog.showToast(this, false, "请先完善证件信息");
                    }
                }
                break;
        }
    }

    private void init() {
        Intent intent = getIntent();
        // This Intent value is shown only in resubmit or change-order mode; Next overwrites it
        // with the field's text either way.
        str_realName = intent.getStringExtra("realName");
        isResubmit = intent.getBooleanExtra("isResubmit", false);//是否重新进入该页面提交
        isChangeOrder = intent.getBooleanExtra("isChangeOrder", false);//是否是变更订单人
        orderNo = intent.getStringExtra("orderNo");
        idFrontPath = intent.getStringExtra("idFrontPath");
        idBackPath = intent.getStringExtra("idBackPath");
        permitPath = intent.getStringExtra("permitPath");
        // The back-confirm dialog is built only in resubmit mode, so its branch in
        // mOnClickCallBack can match only then.
        if (isResubmit) {
            backConfirmDialog = new CommonDialog(this, "关闭当前页面，输入的数据不会保存，确定关闭？",
                    "取消", "确定", mOnClickCallBack);
            next.setText("提交");
        }
        //根据图片url加载图片
        if (idFrontPath != null) {
            ImageUtils.loadIntoUseFitWidth(this, idFrontPath, R.mipmap.ic_auth_identity_front, ivIdCard1);
        }
        if (idBackPath != null) {
            ImageUtils.loadIntoUseFitWidth(this, idBackPath, R.mipmap.ic_auth_identity_reverse, ivIdCard2);
        }
        if (permitPath != null) {
            ImageUtils.loadIntoUseFitWidth(this, permitPath, R.mipmap.ic_auth_drive_dront_reverse, ivDrivingLicense);
        }
        //如果是重新进入该页面提交，或者是更换车险状态，设置车主名称
        if (isChangeOrder || isResubmit) {
            realName.setText(str_realName);
        } else {
            // The stored account name is applied only when it is non-empty; otherwise the field
            // keeps what the layout gave it.
            if (!TextUtils.isEmpty(SPAccounts.getString("name", ""))) {//设置车主姓名
                realName.setText(SPAccounts.getString("name", ""));
            }
        }
        str_carNum = SPAccounts.getString("carNum", "");//车牌号
        // When VerifyUtils.isNull accepts the stored value, it is replaced by an empty string
        // before it is shown and later put into the Intent extras.
        if (VerifyUtils.isNull(str_carNum)) str_carNum = "";
        carNum.setText(str_carNum);
        //选择图片对话框
        mIVChooseDialog = new CommonDialog(this, new String[]{AppUtils.getRes(R.string.album),
                AppUtils.getRes(R.string.camera)}, mOnClickCallBack);
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        // Both tags are posted by httpResultCallBack right after it stores publishBean. The bean
        // read here belongs to this message unless a second reply overwrote it in the meantime.
        switch (msg.what) {
            case 30074://重新提交订单
                // publishBean is null when the reply body is empty or not JSON. In that case an
                // empty toast is shown.
                if (publishBean != null && publishBean.getStatus().equals("success")) {
                    CommonDialog.showToast(this, true, publishBean.getMessage());
                    // The editor closes only on an accepted resubmission; on failure the user
                    // stays on the screen and can retry.
                    finish();
                } else
                    CommonDialog.showToast(this, false, publishBean == null ? "" : publishBean.getMessage());
                break;
            case 30070://上传图片
                // This uses resultPath and setImgID as they stand when the reply arrives, so they
                // must still describe the image that was sent. Only an accepted upload marks the slot.
                if (publishBean != null && "success".equals(publishBean.getStatus())) {
                    uploadImg();
                } else
                    CommonDialog.showToast(this, false, publishBean == null ? "" : publishBean.getMessage());
                break;
        }
    }

    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String content, int statusCode) {
            // Only the two tags this screen sends are handled. Replies with any other tag are
            // ignored, and publishBean keeps its previous value.
            if (tag == 30070// 上传图片
                    || tag == 30074 //重新提交资质申核
            ) {
                publishBean = GsonUtils.jsonToBeanDirect(content, PublishBean.class);
                mCommonHandler.sendEmptyMessage(tag);
            }
        }
    };

    //自定义点击回调
    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View v, String content, int position) {
            // The right-hand button closes the activity, and any other view only dismisses the
            // dialog.
            if (dialog == backConfirmDialog) {
                if (v.getId() == R.id.bt_hintRight) {
                    finish();
                } else {
                    backConfirmDialog.dismiss();
                }
            }
            if (dialog == mIVChooseDialog) {//点击选择图片
                // Position 0 is the album and 1 is the camera, matching the order of the labels
                // given to mIVChooseDialog in init.
                switch (position) {
                    case 0://相册
                        AppUtils.oPenAlbum(EditInsuranceActivity.this, REQUEST_ALBUM);
                        break;
                    case 1://打开相机
                        // The camera writes to the slot's fixed temp path. onActivityResult reads
                        // that path back, because the camera result itself carries no path.
                        AppUtils.oPenCamera(EditInsuranceActivity.this, REQUEST_CAMERA, path_temp_list[setImgID]);
                        break;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot, its flag and its preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA: //相机
                    resultPath = path_temp_list[setImgID];
                    break;
                case REQUEST_ALBUM: //相册
                    // Resolves the content Uri to a file path through the MediaStore DATA column,
                    // reading only the first row.
                    Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
                    String[] proj = new String[]{MediaStore.Images.Media.DATA};
                    Cursor actualImageCursor = this.getContentResolver().query(uri, proj, null, null, null);
                    actualImageCursor.moveToFirst();
                    resultPath = actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]));
                    actualImageCursor.close();
                    break;
            }
            mCommonLoadDialog.show("正在上传图片...");
            // Compression writes to the slot's c_ path, and resultPath is then pointed at that
            // file. Both the upload and the later uploadImg preview therefore use the compressed
            // file, not the original.
            ImageUtils.compressImageToFile(resultPath, c_path_temp_list[setImgID]);//压缩图片
            resultPath = c_path_temp_list[setImgID];
            // The front and back ID images use the same upload call in different argument
            // positions, with null for the other side. For example, setImgID=1 sends null and
            // c_insurance_img_temp2.jpg. Slot 2 uses the driving-permit call.
            if (setImgID == 0) {
                HttpApi.getInstance().upLoadIDCard(httpResultCallBack, resultPath, null);
            } else if (setImgID == 1) {
                HttpApi.getInstance().upLoadIDCard(httpResultCallBack, null, resultPath);
            } else if (setImgID == 2) {
                HttpApi.getInstance().upLoadDrivingPermit(httpResultCallBack, resultPath);
            }
        }
    }

    // 图片上传后标记为已上传，并显示该图片
    private void uploadImg() {
        // resultPath still names the compressed file from onActivityResult, so the preview shows
        // what was uploaded, provided no new pick changed it before this reply arrived.
        Uri imgUri = AppUtils.getUri(this, null, new File(resultPath));
        // Each case pairs the flag index with the slot's view and placeholder; onViewClicked only
        // ever sets setImgID to 0, 1 or 2.
        switch (setImgID) {
            case 0:
                tag_isUpload[0] = true;
                ImageUtils.loadIntoUseFitWidth(EditInsuranceActivity.this, imgUri, R.mipmap.ic_auth_identity_front, ivIdCard1);
                break;
            case 1:
                tag_isUpload[1] = true;
                ImageUtils.loadIntoUseFitWidth(EditInsuranceActivity.this, imgUri, R.mipmap.ic_auth_identity_reverse, ivIdCard2);
                break;
            case 2:
                tag_isUpload[2] = true;
                ImageUtils.loadIntoUseFitWidth(EditInsuranceActivity.this, imgUri, R.mipmap.ic_auth_drive_dront_reverse, ivDrivingLicense);
                break;
        }
    }

}
