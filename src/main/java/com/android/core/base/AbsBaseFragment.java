/*
 * Fragment version of the page base class. onCreateView inflates getLayoutResource without
 * attaching it, points mContext at the host Activity, creates a main-thread handler and reads the
 * screen size; onViewCreated then calls onInitView. The BaseView methods work through the host
 * Activity, and the show and jump calls do nothing while the fragment has no Activity. Handler
 * delivery stops at onDestroyView and resumes at the next onCreateView. The presenter is detached
 * only in onDestroy, so it survives a view rebuilt from the back stack.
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
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类
 * onCreateView 加载布局并设置 mContext、handler、屏幕尺寸后返回根视图（子类随后绑定）；
 * onViewCreated 时调用 onInitView()。视图销毁后 handler 不再分发消息。
 */
public abstract class AbsBaseFragment extends Fragment implements BaseView {

    protected Context mContext;
    protected Handler handler;
    protected BasePresenter mPresenter;
    protected int displayWidth;
    protected int displayHeight;

    private ProgressDialog progressDialog;
    private boolean viewDestroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container only supplies the layout params.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        // The host Activity, which is valid only while the fragment is attached.
        mContext = getActivity();
        // Reset on every view creation, because a fragment returning from the back stack runs
        // onCreateView again after onDestroyView set the flag.
        viewDestroyed = false;
        // A new main-looper handler for each view, so handleMsg runs on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!viewDestroyed) {
                    handleMsg(msg);
                }
            }
        };
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per view creation, so it runs again whenever the fragment's view is rebuilt.
        onInitView();
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    protected abstract void handleMsg(Message msg);

    /**
     * 按契约类上的 @Implement 实例化业务实现，并绑定视图
     */
    protected <T> T getLogicImpl(Class<?> contract, BaseView view) {
        return LogicProxy.create(contract, view);
    }

    @Override
    public void showProgress(String message) {
        // getActivity is null before attach and after detach, and a finishing Activity gets no
        // dialog; in either case the call is ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // Created against the host Activity on first use, then reused across calls.
            progressDialog = new ProgressDialog(getActivity());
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
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(String title, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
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
     * @param finishSelf 跳转后关闭所在的 Activity
     */
    public void jumpToPage(Class<?> cls, Bundle extras, boolean finishSelf) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finishSelf) {
            // Closes the whole host Activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        // The dialog closes with the view, but the field is kept and reused if the view is created
        // again.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached here rather than in onDestroyView, so the presenter keeps its view across
        // back-stack view rebuilds.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
