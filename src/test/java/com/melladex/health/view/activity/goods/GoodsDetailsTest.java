/*
 * Walks the goods details screen through its features against the test server. The first test,
 * logged in, checks one item's name and category tag, price, image viewer, description popup,
 * collecting, comments, technician, time picker, sharing and buying. The second, logged out,
 * checks what buying, collecting and sharing each require first. Each test starts the screen once
 * and every section acts on it, so the collect count and the chosen time carry over from step to
 * step, and the final buy sends the time chosen earlier.
 */
package com.melladex.health.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melladex.health.R;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.CatalogueTestBase;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.imageview.ViewPagerActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

/** J14: the goods details. */
public class GoodsDetailsTest extends CatalogueTestBase {

    /**
     * Native graphics make text measuring and bitmap pixels real, which the tag width check and
     * the QR decode below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDetailsShowTheItemAndLeadOnToTheOrder() throws Exception {
        post(Urls.GET_PARAM);    // the common parameters, fetched and stored as the start does
        login();
        GoodsDetailsActivity details = open(1);
        // Only the end of the name is checked, since the text begins with padding for the tag.
        assertTrue(text(details, R.id.tv_goods_name).endsWith("全身推拿60分钟"));
        assertEquals("推拿按摩", text(details, R.id.tv_goods_category_name));
        // the category tag fits in the spaces that lead the name
        TextView tag = (TextView) details.findViewById(R.id.tv_goods_category_name);
        TextView name = (TextView) details.findViewById(R.id.tv_goods_name);
        // A measure spec of 0 is UNSPECIFIED with no size, so the tag takes its natural width.
        tag.measure(0, 0);
        // The padding is everything before the item's name; its drawn width in the name's paint
        // must be at least the tag's measured width.
        String padding = name.getText().toString().substring(0, name.getText().length() - "全身推拿60分钟".length());
        assertTrue(tag.getMeasuredWidth() <= name.getPaint().measureText(padding));
        assertEquals("￥168.0", text(details, R.id.tv_price));

        // the images, and the viewer
        ViewPager images = (ViewPager) ((ViewGroup) details.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pager holds two images, so tapping the first opens the viewer on 1 of 2.
        assertEquals(2, images.getAdapter().getCount());
        click(images.getChildAt(0));
        assertEquals("1/2", text(follow(ViewPagerActivity.class), R.id.tv_indicator));

        // the description
        click(details.findViewById(R.id.lay_good_desc));
        View desc = popup().getContentView();
        assertEquals("全身推拿60分钟，专业技师上门服务，手法娴熟，用品一客一换。", text(desc, R.id.tv_goods_descr));
        assertEquals("耗时：60分钟", text(desc, R.id.tv_time_length));
        click(desc.findViewById(R.id.close));

        // collect and uncollect, with the count
        assertEquals("2人收藏", text(details, R.id.tv_collect_number));
        click(details.findViewById(R.id.lay_collect));
        assertEquals("收藏成功", lastToast());
        assertEquals("3人收藏", text(details, R.id.tv_collect_number));
        click(details.findViewById(R.id.lay_collect));
        assertEquals("取消收藏成功", lastToast());
        assertEquals("2人收藏", text(details, R.id.tv_collect_number));

        // the latest comment, then all of them
        assertNotNull(find(details.findViewById(R.id.lay_new_comments), "到得有点晚，服务还可以。"));
        assertNotNull(find(details.findViewById(R.id.lay_new_comments), "不满意"));
        click(details.findViewById(R.id.btn_all_comment));
        CommentListActivity comments = follow(CommentListActivity.class);
        assertEquals(2, items((RecyclerView) comments.findViewById(R.id.recly_view)));
        assertNotNull(find(comments.findViewById(R.id.recly_view), "手法很专业，按完很放松。"));

        // the technician
        assertEquals("王丽", text(details, R.id.tv_technician_name));
        assertEquals("满意度：96%", text(details, R.id.tv_manyi));
        click(details.findViewById(R.id.lay_technician_info));
        nextStarted(TechnicianInfoActivity.class);

        // the time, from the technician's hours: 08:00 is before them, 10:00 is booked tomorrow
        click(details.findViewById(R.id.lay_appointment_time));
        View times = popup().getContentView();
        // Index 1 selects the second day in the row, and both refused slots are tried on that day.
        click(((ViewGroup) times.findViewById(R.id.lay_days)).getChildAt(1));
        tap(times.findViewById(R.id.rv_time), "08:00");
        assertEquals("该时段不可预约", lastToast());
        tap(times.findViewById(R.id.rv_time), "10:00");
        assertEquals("该时段不可预约", lastToast());
        chooseTomorrow("11:00");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Each %t conversion consumes its own argument, hence the calendar twice; month and day
        // come out zero-padded to two digits with a dash between.
        assertEquals(String.format(Locale.CHINA, "%tm-%td 11:00", tomorrow, tomorrow),
                text(details, R.id.tv_appointment_time));

        // share: to a platform, and the QR code of the download address
        String download = new CommonParamsDBUtils(app).getDbData().getApkUrl();
        click(details.findViewById(R.id.iv_fx));
        click(popup().getContentView().findViewById(R.id.tv_share_wx));
        // The share goes through a chooser whose wrapped intent, under EXTRA_INTENT, carries text
        // ending in the download address.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(download));
        click(details.findViewById(R.id.iv_fx));
        click(popup().getContentView().findViewById(R.id.tv_share_ewm));
        // The QR dialog shows the address as text and as a drawn code; the code is decoded back
        // and compared as well.
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals(download, text(qr.getWindow().getDecorView(), R.id.tv_ewm_url));
        assertEquals(download, decode(((ImageView) qr.findViewById(R.id.iv_ewm_code)).getDrawable()));

        // buy
        click(details.findViewById(R.id.btn_buy));
        Intent order = nextStarted(MakeGoodsOrderActivity.class);
        // The order screen receives the item and the chosen slot, with seconds appended as
        // 11:00:00.
        assertEquals(1, ((GoodsBean) order.getSerializableExtra("goodsBean")).getId());
        assertTrue(order.getStringExtra("startTime").endsWith(" 11:00:00"));
    }

    /**
     * Logged out: buying refuses until a time is chosen and then asks for a login, collecting asks
     * for a login at once, and the QR share still shows the address.
     */
    @Test
    public void buyingNeedsATimeAndALoginCollectingALoginAndSharingNone() {
        post(Urls.GET_PARAM);
        GoodsDetailsActivity details = open(3);
        click(details.findViewById(R.id.btn_buy));
        assertEquals("请选择预约时间", lastToast());
        assertNull(nextStarted());
        click(details.findViewById(R.id.lay_collect));
        nextStarted(LoginActivity.class);

        click(details.findViewById(R.id.lay_appointment_time));
        View times = popup().getContentView();
        // Confirming the picker with no slot selected gives the same toast as buying without a
        // time.
        click(times.findViewById(R.id.tv_ensure));
        assertEquals("请选择预约时间", lastToast());
        chooseTomorrow("14:00");
        click(details.findViewById(R.id.btn_buy));
        nextStarted(LoginActivity.class);

        click(details.findViewById(R.id.iv_fx));
        click(popup().getContentView().findViewById(R.id.tv_share_ewm));
        assertEquals(new CommonParamsDBUtils(app).getDbData().getApkUrl(),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ewm_url));
    }

    private GoodsDetailsActivity open(int id) {
        return start(GoodsDetailsActivity.class, new Intent(app, GoodsDetailsActivity.class).putExtra("id", id));
    }

    /** The text of the QR code drawn. */
    private static String decode(android.graphics.drawable.Drawable drawable) throws Exception {
        // The cast holds only if the image view was given a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row with a stride of the width, as ARGB ints that
        // RGBLuminanceSource turns into luminance.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer reduces the luminance to black and white, and PURE_BARCODE tells the
        // reader the image holds only the code; a failed read throws, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
