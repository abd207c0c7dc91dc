/*
 * Base Activity that sets up every page the same way and implements BaseView, so presenters can
 * show progress, toasts and error dialogs. Messages reach handleMsg on the main thread only until
 * onDestroy raises the destroyed flag. onDestroy also hides the progress dialog, detaches
 * mPresenter and unbinds views. Subclasses assign mPresenter themselves. getLogicImpl creates the
 * class named by a contract's @Implement and attaches this page as its view.
 */
package com.android.core.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Activity 基类
 * onCreate 顺序：布局 → ButterKnife 绑定 → mContext → handler → 屏幕尺寸 → onInitView()
 * handler 把所有消息交给 handleMsg，页面销毁后不再分发。
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;
    protected Handler handler;
    /**
     * Left for subclasses to set. onDestroy detaches it when it is non-null, so the presenter
     * stops referring to this page.
     */
    protected BasePresenter mPresenter;
    protected int displayWidth;
    protected int displayHeight;

    private ProgressDialog progressDialog;
    /**
     * Set in onDestroy and read by the handler. Messages posted before destruction that arrive
     * afterwards are dropped instead of reaching a torn-down page.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mContext = this;
        // Bound to the main looper, so handleMsg runs on the UI thread even for messages sent from
        // network callback threads.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!destroyed) {
                    handleMsg(msg);
                }
            }
        };
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        onInitView();
    }

    /**
     * 布局文件
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化视图，视图已绑定
     */
    protected abstract void onInitView();

    /**
     * handler 收到的所有消息
     */
    protected abstract void handleMsg(Message msg);

    /**
     * 按契约类上的 @Implement 实例化业务实现，并绑定视图
     */
    protected <T> T getLogicImpl(Class<?> contract, BaseView view) {
        return LogicProxy.create(contract, view);
    }

    @Override
    public void showProgress(String message) {
        // A finishing Activity gets no dialog, so a late progress call during shutdown does
        // nothing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and then reused. Repeated calls only change its
        // message, so a single hideProgress closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String title, String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public void jumpToPage(Class<?> cls) {
        jumpToPage(cls, null, false);
    }

    /**
     * @param extras     作为 Intent 的 extras 传入
     * @param finishSelf 跳转后关闭当前页面
     */
    public void jumpToPage(Class<?> cls, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // finish runs after startActivity, so the next page is already launched when this one
        // closes.
        if (finishSelf) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // Activity.
        hideProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
