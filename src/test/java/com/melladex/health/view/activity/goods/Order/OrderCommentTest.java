/*
 * Drives commenting on the seed's order 2, with photos picked through the image picker.
 * DevicePictures answers MediaStore queries with the paths in its static FILES list. The test
 * fills that list with six PNGs written to the cache directory, then registers the provider under
 * the media authority. pick taps a grid cell, selects a picture in ImageGridActivity and returns
 * the result to the comment screen; five picks fill the grid and a sixth replaces the last photo.
 * After saving, the stored comments are read back from the server and the reopened details screen
 * is checked.
 */
package com.melladex.health.view.activity.goods.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melladex.health.R;
import com.melladex.health.model.CommentBean;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** J24: comment an order with a rating, a text and up to five photos. */
public class OrderCommentTest extends OrdersTestBase {

    /** The device's pictures as MediaStore lists them to the image picker. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Static, so it is shared by every instance and every test; it must be filled before the
         * picker queries it.
         */
        static final List<String> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs one value per requested column, so each row holds only its
            // path and the picker's query has to ask for a single column.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : FILES) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void commentWithFivePhotosTheLastReplacedShowsOnTheOrderGoodsAndTechnician() throws Exception {
        login();
        // The list survives earlier tests in the same run; clearing it leaves exactly the six
        // pictures written below.
        DevicePictures.FILES.clear();
        for (int i = 0; i < 6; i++) {
            File picture = new File(app.getCacheDir(), "photo" + i + ".png");
            // Widths 80 to 85 make the six images differ from one another.
            ImageIO.write(new BufferedImage(80 + i, 80, BufferedImage.TYPE_INT_RGB), "png", picture);
            DevicePictures.FILES.add(picture.getAbsolutePath());
        }
        // media is the MediaStore authority, so the picker's queries reach DevicePictures.
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        // the seed's order 2 waits for its comment: its details → 立即评价
        GoodsOrderDetailsActivity details = start(GoodsOrderDetailsActivity.class,
                new Intent(app, GoodsOrderDetailsActivity.class).putExtra("id", 2));
        tap(details.findViewById(R.id.btn_three), "立即评价");
        OrderCommentActivity comment = follow(OrderCommentActivity.class);
        // The not-satisfied choice; it comes back as 不满意 on the details screen and as comment type
        // 0.
        click(comment.findViewById(R.id.lay_manyi_no));
        type(comment, R.id.et_comment, "技师来晚了");
        RecyclerView grid = (RecyclerView) comment.findViewById(R.id.recly_view);
        for (int i = 0; i < 5; i++) {
            pick(comment, grid, i, i); // the add cell is always after the photos
            // The grid holds the photos plus one add cell until five photos are in. After i=0
            // there are 2 items, and after i=3 there are 5 (four photos and the add cell). After
            // i=4 there are still 5, because the add cell is gone.
            assertEquals(i < 4 ? i + 2 : 5, grid.getAdapter().getItemCount());
        }
        // Cell 4 now holds the fifth photo, so picking picture 5 there replaces it instead of
        // adding a sixth.
        pick(comment, grid, 4, 5); // replaces the fifth photo
        assertEquals(5, grid.getAdapter().getItemCount());
        layout(grid);
        for (int i = 0; i < 5; i++) { // five photos, each with its delete mark: no cell adds a sixth
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_del).getVisibility());
        }

        click(comment.findViewById(R.id.btn_save));
        assertEquals("评价成功", lastToast());
        assertTrue(comment.isFinishing());
        // Status 6 is what the server stores once the comment is saved; the details screen shows
        // it as 已完成.
        assertEquals(6, order(2).getStatus());
        CommentBean onGoods = firstComment("goodId", "5");
        CommentBean onTechnician = firstComment("tecId", "1");
        assertEquals("技师来晚了", onGoods.getContent());
        assertEquals("技师来晚了", onTechnician.getContent());
        assertEquals(0, onGoods.getType());
        String[] photos = onGoods.getImages().split(";");
        assertEquals(5, photos.length);
        // The fourth and fifth stored uploads are two apart, because the replaced fifth upload
        // took the number between them.
        assertEquals(uploadOf(photos[3]) + 2, uploadOf(photos[4])); // the fifth upload made way for the sixth

        details = start(GoodsOrderDetailsActivity.class, new Intent(app, GoodsOrderDetailsActivity.class).putExtra("id", 2));
        assertEquals("已完成", text(details, R.id.tv_order_status));
        assertEquals("技师来晚了", text(details, R.id.tv_comment_content));
        assertEquals("不满意", text(details, R.id.tv_comment_star));
        assertEquals(5, ((LinearLayout) details.findViewById(R.id.lay_content_tupian)).getChildCount());
    }

    /** Taps the grid's cell, picks the device's picture in the image picker and lets it upload. */
    private void pick(OrderCommentActivity comment, RecyclerView grid, int cell, int picture) {
        // Laid out first so the grid has child views to click; before layout getChildAt can return
        // null.
        layout(grid);
        click(grid.getChildAt(cell).findViewById(R.id.iv_image));
        ImageGridActivity picker = follow(ImageGridActivity.class);
        GridView pictures = findGrid(picker.getWindow().getDecorView());
        pictures.performItemClick(null, 1 + picture, 1 + picture); // after the camera cell
        assertTrue(picker.isFinishing());
        returnResult(comment, picker);
    }

    /**
     * Depth-first search of the view tree that returns the first GridView found, or null if there
     * is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int uploadOf(String url) {
        // Takes the digits between upload_ and .jpg, so .../upload_12.jpg gives 12. A URL without
        // that pattern is left whole, and parseInt then throws NumberFormatException.
        return Integer.parseInt(url.replaceAll(".*upload_(\\d+)\\.jpg", "$1"));
    }

    private CommentBean firstComment(String key, String id) {
        // The first comment on page 1 of the list filtered by the given key, goodId or tecId here.
        return (CommentBean) GsonUtil.getCommentBeanList(post(Urls.GET_COMMENT_LIST, key, id, "pageIndex", "1")).get(0);
    }
}
