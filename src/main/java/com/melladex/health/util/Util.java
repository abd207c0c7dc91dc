/*
 * Shows the app's shared dialogs and a few helpers behind them. Every dialog is an AlertDialog
 * built by showDialog, which shows it and then swaps in a custom layout. The public methods then
 * find views by id in that layout, fill them, and wire buttons that dismiss the dialog and either
 * post a Message to the caller's Handler or start an activity through startView. qrCode renders
 * the invite QR image for showEwmDig, and getRegionPinYin fills in romanised city names with ICU
 * when the platform has it.
 */
package com.melladex.health.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.RegionBean;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共对话框等
 */
public class Util {

    /**
     * 一个按钮的提示框，点按钮后关闭并向 handler 发送 (what, arg1, arg2, obj)
     */
    public static void hintOne(Context context, String content, String btnText, final Handler handler,
                               final int what, final Object obj, final int arg1, final int arg2) {
        final AlertDialog dialog = showDialog(context, R.layout.common_dialog_one_btn);
        Window window = dialog.getWindow();
        ((TextView) window.findViewById(R.id.tv_hint_text)).setText(content);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        btnConfirm.setText(btnText);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null handler the button only closes the dialog; otherwise the four values
                // arrive unchanged in what, arg1, arg2 and obj of the Message.
                if (handler != null) {
                    handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
                }
            }
        });
    }

    /**
     * 拨号确认框，确定后打开拨号界面
     */
    public static void dialPhoneDialog(final Context context, final String phone, String title) {
        // The literal text "null" is treated like a missing number, so such a value never reaches
        // the dialer.
        if (StringUtil.isNullOrEmpty(phone) || "null".equals(phone)) {
            ToastUtil.show("暂无联系电话");
            return;
        }
        final AlertDialog dialog = showDialog(context, R.layout.common_dialog_two_btn);
        Window window = dialog.getWindow();
        setTitle((TextView) window.findViewById(R.id.tv_title), title);
        ((TextView) window.findViewById(R.id.tv_phone)).setText(phone);
        Button btnLeft = (Button) window.findViewById(R.id.btn_left);
        btnLeft.setText("呼叫");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                startView(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        Button btnRight = (Button) window.findViewById(R.id.btn_right);
        btnRight.setText("取消");
        btnRight.setOnClickListener(dismiss(dialog));
    }

    /**
     * 新版本提示，确定后用浏览器打开下载地址
     */
    public static void appUpHintDialog(final Context context, String explain, final String downloadUrl) {
        final AlertDialog dialog = showDialog(context, R.layout.common_dialog_two_btn);
        Window window = dialog.getWindow();
        setTitle((TextView) window.findViewById(R.id.tv_title), "发现新版本");
        ((TextView) window.findViewById(R.id.tv_phone)).setText(explain);
        Button btnLeft = (Button) window.findViewById(R.id.btn_left);
        btnLeft.setText("立即更新");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The address is checked only on tap: with an empty address the dialog still
                // appears, and the button gives a toast instead of a browser.
                if (StringUtil.isNullOrEmpty(downloadUrl)) {
                    ToastUtil.show("暂无下载地址");
                } else {
                    startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                }
            }
        });
        Button btnRight = (Button) window.findViewById(R.id.btn_right);
        btnRight.setText("以后再说");
        btnRight.setOnClickListener(dismiss(dialog));
    }

    /**
     * 邀请二维码框：用户头像、应用下载地址的二维码和地址，点击关闭
     */
    public static void showEwmDig(Context context, String header) {
        final AlertDialog dialog = showDialog(context, R.layout.dialog_ewm);
        Window window = dialog.getWindow();
        Glides.getInstance().loadCircle(context, header, (ImageView) window.findViewById(R.id.iv_ewm_header),
                R.drawable.default_header);
        CommonParameterBean params = new CommonParamsDBUtils(context).getDbData();
        // Missing saved parameters and a missing apkUrl both give an empty address: the text stays
        // blank and no QR code is drawn.
        String url = params == null || StringUtil.isNullOrEmpty(params.getApkUrl()) ? "" : params.getApkUrl();
        ((TextView) window.findViewById(R.id.tv_ewm_url)).setText(url);
        // The code is 180 dp on a side, converted to pixels for this screen; at density 3 that is
        // 540 pixels.
        if (url.length() > 0) {
            ((ImageView) window.findViewById(R.id.iv_ewm_code)).setImageBitmap(qrCode(url, ScreenUtil.dp2px(context, 180)));
        }
        window.findViewById(R.id.lay_ewm).setOnClickListener(dismiss(dialog));
    }

    /**
     * 文字的二维码图片（size×size，黑码白底）；无法编码时为 null
     */
    private static Bitmap qrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps a one-module border instead of
        // the writer's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix's own size is used rather than the requested one, because the writer can
            // return a matrix larger than asked for.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so x=3, y=2 in a 540-wide image lands at index
                    // 2*540+3 = 1083.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * 输入框：确定后发送 (what, arg1, arg2, 输入的文字)；没有输入时发送 obj
     *
     * @param text 预填的文字
     * @param hint 输入提示
     * @param unit 输入框后的单位，空时不显示
     */
    public static void inputDialog(Context context, final Handler handler, String title, String text, String hint,
                                   String unit, final int what, final Object obj, final int arg1, final int arg2) {
        final AlertDialog dialog = showDialog(context, R.layout.dialog_input);
        Window window = dialog.getWindow();
        // AlertDialog 默认不让输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setTitle((TextView) window.findViewById(R.id.tv_title), title);
        final EditText etInput = (EditText) window.findViewById(R.id.et_input);
        etInput.setText(text);
        etInput.setHint(hint);
        // Places the cursor after the prefilled text; this is skipped when no text was given.
        if (text != null) {
            etInput.setSelection(etInput.getText().length());
        }
        TextView tvUnit = (TextView) window.findViewById(R.id.tv_unit);
        tvUnit.setText(unit);
        tvUnit.setVisibility(StringUtil.isNullOrEmpty(unit) ? View.GONE : View.VISIBLE);
        window.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String input = etInput.getText().toString();
                // An empty box sends obj instead of the text, so obj acts as the default answer:
                // with obj "0" and no input, the handler receives "0".
                handler.obtainMessage(what, arg1, arg2, StringUtil.isNullOrEmpty(input) ? obj : input).sendToTarget();
            }
        });
        window.findViewById(R.id.btn_right).setOnClickListener(dismiss(dialog));
    }

    /**
     * 给每个城市填上名称的拼音（小写、无空格），服务器已给出的保留；无法转换时用名称本身
     */
    public static List<RegionBean> getRegionPinYin(List<RegionBean> list) {
        android.icu.text.Transliterator transliterator = null;
        // Throwable is caught rather than Exception because, on platforms without android.icu
        // (before API 24), the class lookup fails with an Error. The loop must still run, using
        // names as they are.
        try {
            // Han-Latin romanises Chinese with tone marks, Latin-ASCII strips the marks and Lower
            // lowercases, so 北京 becomes "bei jing" and then "beijing" once spaces are removed.
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        } catch (Throwable e) {
            // 系统没有 ICU 转写时用名称本身
        }
        for (RegionBean bean : list) {
            // Pinyin that is already set, whether by the server or by an earlier call, is kept, so
            // a second call changes nothing.
            if (!StringUtil.isNullOrEmpty(bean.getPinyin())) {
                continue;
            }
            String name = bean.getName() == null ? "" : bean.getName();
            String pinyin = transliterator == null ? name : transliterator.transliterate(name).replace(" ", "");
            // A null or empty name gives an empty result, which is stored as "#" so that every
            // city has a non-empty key.
            bean.setPinyin(StringUtil.isNullOrEmpty(pinyin) ? "#" : pinyin);
        }
        // The list passed in is updated in place and returned.
        return list;
    }

    private static AlertDialog showDialog(Context context, int layoutId) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes first because the AlertDialog installs its own content when it is first
        // shown, and that would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layoutId);
        return dialog;
    }

    private static void setTitle(TextView tvTitle, String title) {
        tvTitle.setText(title);
        // An empty title hides the view, so no blank line is left above the content.
        tvTitle.setVisibility(StringUtil.isNullOrEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private static View.OnClickListener dismiss(final AlertDialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    private static void startView(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing dialer or browser produces a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法打开");
        }
    }
}
