package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.elrevan.daily.business.share.SharePosterActivity;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.PicDetailActivity;
import com.elrevan.daily.ui.activity.ShareAppActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import standin.Request;

/** Sharing: the share sheet, the poster and sharing the app. */
public class ShareTest extends AppTest {

    /** A picture set's share sheet sends it to WeChat; the app says so and reports the share. */
    @Test
    public void pictureSetSharedToWechat() {
        home();
        openPictureSet();
        tap(R.id.commentShare);
        assertTrue(phone.until(() -> Phone.viewWithText("分享海报") != null, 5000));
        Phone.tap(Phone.viewWithText("微信"));
        assertTrue(phone.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(shared("Wechat").contains("http://appapi.news.example/h5/rec0029.html"));
        assertTrue(phone.until(() -> {
            Request event = server.lastRequest(NetUrls.SAVE_EVENT);
            return "share".equals(event.str("event_type")) && "rec0029".equals(event.str("content_id"));
        }, 5000));
    }

    /** An article without a share cover offers no poster; copy link puts its link on the clipboard. */
    @Test
    public void noCoverNoPosterAndCopyLink() {
        home();
        openRow("【置顶】强军兴军新征程 练兵备战正当时");
        assertTrue(phone.until(() -> Phone.texts().contains("作者：孙磊"), 10000));
        tap(R.id.commentShare);
        assertTrue(phone.until(() -> Phone.viewWithText("复制链接") != null, 5000));
        assertNull(Phone.viewWithText("分享海报"));
        Phone.tap(Phone.viewWithText("复制链接"));
        phone.run(200);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://appapi.news.example/h5/rec0001.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    /** The poster of a picture set (cover, title, QR code of its link) saved to the gallery. */
    @Test
    public void posterSavedToGallery() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.phone = phone;
        home();
        openPictureSet();
        tap(R.id.commentShare);
        assertTrue(phone.until(() -> Phone.viewWithText("分享海报") != null, 5000));
        Phone.tap(Phone.viewWithText("分享海报"));
        assertTrue(phone.until(() -> phone.top() instanceof SharePosterActivity, 5000));
        phone.run(1500);
        View cover = Phone.view(R.id.iv_poster);
        Phone.tap(Phone.viewWithText("保存图片"));
        phone.run(300);
        // the first tap asks for the pictures permission, which the user allows, then taps again
        assertEquals("请打开相册与视频权限后分享", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.gallery.isEmpty());
        Phone.tap(Phone.viewWithText("保存图片"));
        assertTrue(phone.until(() -> phone.gallery.size() == 1, 5000));
        assertEquals("保存图片成功,请前去相册查看！", ShadowToast.getTextOfLatestToast());
        Bitmap poster = BitmapFactory.decodeFile(phone.gallery.get(0).getPath());
        assertEquals("http://appapi.news.example/h5/rec0029.html", qrCode(poster));
        // the cover (a one-colour picture) is drawn where the poster shows it
        Bitmap coverPicture = ((BitmapDrawable) ((ImageView) cover).getDrawable()).getBitmap();
        View content = Phone.view(R.id.ll_container);
        int[] at = new int[2];
        int[] origin = new int[2];
        cover.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        int drawn = poster.getPixel(content.getLeft() + at[0] - origin[0] + cover.getWidth() / 2,
                content.getTop() + at[1] - origin[1] + cover.getHeight() / 2);
        // the poster is a JPEG, whose colours may be a step off
        int colour = coverPicture.getPixel(1, 1);
        assertTrue(Math.abs(Color.red(drawn) - Color.red(colour)) + Math.abs(Color.green(drawn) - Color.green(colour))
                + Math.abs(Color.blue(drawn) - Color.blue(colour)) < 12);
    }

    /** Mine > share the app sends the app's download link to Weibo. */
    @Test
    public void shareApp() {
        mine();
        tap(R.id.rl_share);
        assertTrue(phone.top() instanceof ShareAppActivity);
        tap(R.id.shareSina);
        assertTrue(phone.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(shared("SinaWeibo").contains("http://a.app.qq.com/o/simple.jsp?pkgname=com.elrevan.daily"));
    }

    /** Opens the picture set rec0029 (it has a share cover) from the home list, loaded. */
    private void openPictureSet() {
        openRow("海军航空大学举行年度军事训练考核");
        assertTrue(phone.until(() -> phone.top() instanceof PicDetailActivity && Phone.texts().contains("/5"), 10000));
    }

    /** What the ShareSDK stand-in logged that the platform's app took. */
    private static String shared(String platform) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            if (item.msg.startsWith(platform + " share: ")) {
                sb.append(item.msg).append('\n');
            }
        }
        return sb.toString();
    }

    private static String qrCode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The phone's media store: a picture the app saves goes to Pictures and shows in the gallery. */
    public static class Gallery extends ContentProvider {
        static Phone phone;
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // the picture is written: it is no longer pending and the gallery shows it
            if (Integer.valueOf(0).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
                phone.gallery.add(file(uri));
            }
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return file(uri).delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        private File file(Uri uri) {
            return files.get((int) ContentUris.parseId(uri) - 1);
        }
    }
}
