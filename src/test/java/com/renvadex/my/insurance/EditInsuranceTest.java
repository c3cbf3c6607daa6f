/*
 * Robolectric tests for EditInsuranceActivity. One test enters a real name and picks three
 * pictures (ID front, ID back, driving licence) from the album or the camera. Each picture is
 * uploaded as multipart to its endpoint, and only then does "next" open the pay-way screen. A
 * ContentProvider registered as test.album answers the picked URI with a file path. Pictures for
 * the camera path are written beforehand under FileUtils.PATH_TEMP. The other tests cover
 * resubmitting an order by name, and change-order mode, which goes straight to the pay-way screen
 * and passes name and plate on.
 */
package com.renvadex.my.insurance;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.renvadex.AppTestBase;
import com.renvadex.base.BaseActivity;
import com.renvadex.activity.my.insurance.*;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInsuranceTest extends AppTestBase {
    /**
     * Upload endpoints for ID pictures (front and back) and for the driving licence, plus the
     * resubmit endpoint.
     */
    private static final String ID = "/insurance/upload/idcard", PERMIT = "/insurance/upload/permit", RESUBMIT = "/insurance/order/resubmit";

    /** The gallery: every row's DATA column names the picked file. */
    public static class Album extends ContentProvider {
        /**
         * Static, so it must be set before a pick and is shared by every query.
         */
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a JPEG that is width pixels wide and 60 high, creating parent folders first. A width
     * of 3000 is used to check downscaling; 80 stays small.
     */
    private static void jpeg(String path, int width) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks a picture for the slot from the album (row 0) or camera (row 1); returns its upload. */
    private RecordedRequest pick(Activity a, int slot, int row, String target) {
        click(a, slot);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog)).performItemClick(null, row, row);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(row == 0 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // Counts uploads before the result is delivered, so the wait and the returned request are
        // the upload this pick causes.
        int n = calls(target).size();
        // Both sources get the same album URI back. The camera cases still upload the temp file
        // named for that slot, as the filename checks below show.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.album/1")));
        waitForCalls(target, n + 1);
        // Waits for the loading dialog to close, so the upload reply has been handled before the
        // next click or toast check.
        waitUntil(() -> !((BaseActivity) a).mCommonLoadDialog.isShowing());
        return calls(target).get(n);
    }

    private Activity open(Intent intent) {
        return Robolectric.buildActivity(EditInsuranceActivity.class, intent).setup().get();
    }

    @Test
    public void namePicturesUploadedThenPayWay() throws Exception {
        SPAccounts.put("carNum", "粤A1");
        Robolectric.setupContentProvider(Album.class, "test.album");
        // FileUtils.PATH_TEMP keeps the storage directory of the test that loaded it first
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.PATH_TEMP).getParent().getParent());
        // Both upload endpoints succeed with a null body unless a test stages another reply.
        reply(ID, ok("null"));
        reply(PERMIT, ok("null"));
        Activity a = open(new Intent());
        assertEquals("粤A1", text(a, R.id.car_num));
        assertNull(click(a, R.id.next));
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.real_name)).setText("  李四 ");

        Album.path = a.getCacheDir() + "/album.jpg";
        jpeg(Album.path, 3000);
        RecordedRequest front = pick(a, R.id.iv_id_card1, 0, ID);
        assertTrue(front.getHeader("Content-Type").startsWith("multipart/form-data"));
        ByteString body = front.getBody().readByteString();
        assertTrue(body.utf8().contains("name=\"frontPath\"; filename=\"c_insurance_img_temp1.jpg\""));
        // the long side is scaled down before the upload
        int start = body.indexOf(ByteString.of((byte) 0xFF, (byte) 0xD8));
        assertEquals(750, BitmapFactory.decodeByteArray(body.toByteArray(), start, body.size() - start).getWidth());
        // With one of three pictures done, next still starts nothing and asks for the documents.
        assertNull(click(a, R.id.next));
        assertEquals("请先完善证件信息", ShadowToast.getTextOfLatestToast());

        jpeg(FileUtils.PATH_TEMP + "insurance_img_temp2.jpg", 80);
        assertTrue(pick(a, R.id.iv_id_card2, 1, ID).getBody().readUtf8().contains("name=\"backPath\"; filename=\"c_insurance_img_temp2.jpg\""));
        assertNull(click(a, R.id.next));
        jpeg(FileUtils.PATH_TEMP + "insurance_img_temp3.jpg", 80);
        // a refused upload does not count
        reply(PERMIT, "{\"status\":\"failed\",\"message\":\"图片不清晰\"}");
        pick(a, R.id.iv_driving_license, 1, PERMIT);
        assertEquals("图片不清晰", ShadowToast.getTextOfLatestToast());
        // The refused licence picture leaves next blocked until a successful upload for that slot.
        assertNull(click(a, R.id.next));
        reply(PERMIT, ok("null"));
        assertTrue(pick(a, R.id.iv_driving_license, 1, PERMIT).getBody().readUtf8().contains("filename=\"c_insurance_img_temp3.jpg\""));
        Intent next = opens(click(a, R.id.next), InsuranceChoosePayWayActivity.class);
        assertEquals("李四 粤A1", next.getStringExtra("realName") + " " + next.getStringExtra("carNum"));
    }

    @Test
    public void resubmitSendsNameAndClosesOnSuccess() {
        Activity a = open(new Intent().putExtra("realName", "张三").putExtra("isResubmit", true).putExtra("orderNo", "N1")
                .putExtra("isChangeOrder", true));
        // In resubmit mode the next button reads "提交".
        assertEquals("提交", text(a, R.id.next));
        reply(RESUBMIT, "{\"status\":\"failed\",\"message\":\"订单已关闭\"}");
        assertNull(click(a, R.id.next));
        waitUntil(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // A failed resubmit toasts the server message and keeps the page open.
        assertFalse(a.isFinishing());
        RecordedRequest sent = calls(RESUBMIT).get(0);
        // The request takes orderNo and realName from the launch extras.
        assertEquals("N1 张三", field(sent, "orderNo") + " " + field(sent, "realName"));
        reply(RESUBMIT, ok("null"));
        click(a, R.id.next);
        waitUntil(a::isFinishing);
    }

    @Test
    public void changeOrderSkipsPicturesToPayWay() {
        SPAccounts.put("carNum", "粤A1");
        Activity edit = open(new Intent().putExtra("isChangeOrder", true).putExtra("realName", "张三"));
        // With isChangeOrder and no resubmit, next opens the pay-way screen without any picture
        // upload. Its intent is used to build that screen.
        Activity p = Robolectric.buildActivity(InsuranceChoosePayWayActivity.class, click(edit, R.id.next)).setup().get();
        assertEquals("张三 粤A1", text(p, R.id.tv_real_name) + " " + text(p, R.id.tv_car_num));
        Class<?>[] screens = {ExchangeCodeActivity.class, InsurancePayActivity.class};
        int[] rows = {R.id.ll_activation_code_exchange, R.id.ll_pay_third};
        for (int i = 0; i < 2; i++) {
            // Both pay rows pass the name and plate on to the screen they open.
            Intent next = opens(click(p, rows[i]), screens[i]);
            assertEquals("张三 粤A1", next.getStringExtra("realName") + " " + next.getStringExtra("carNum"));
        }
    }
}
