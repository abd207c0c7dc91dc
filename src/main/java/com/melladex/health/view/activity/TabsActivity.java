/*
 * Hosts the main screen: a five-tab bottom navigation bar that switches fragments inside one
 * container, plus a separate publish button that selects the middle tab. Each tab's fragment is
 * created on its first selection and afterwards only hidden and shown; tabs 2 and 3 need a
 * logged-in user and otherwise open LoginActivity and return to the home tab. The bar starts with
 * bundled icons, and a background task downloads replacement icons from stored app parameters and
 * rebuilds the bar if they load. The activity also binds LocationService and, on each location
 * callback while logged in, posts the user's coordinates to the server.
 */
package com.melladex.health.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.control.ToastUtil;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationService;
import com.melladex.health.model.AppParamsBean;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.LocationInfoBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.LocationUtil;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.db.AppParamsDBUtils;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.fragment.ClassifyFragment;
import com.melladex.health.view.fragment.GoodsOrderFragment;
import com.melladex.health.view.fragment.HomeFragment;
import com.melladex.health.view.fragment.MyOrderFragment;
import com.melladex.health.view.fragment.PersonFragment;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TabsActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationBar.OnTabSelectedListener {

	private Context mContext;
	private boolean isExit;

	/**
	 * Index of the tab selected last; refresh and onPostExecute pass it to
	 * setFirstSelectedPosition so that rebuilding the bar keeps the current tab.
	 */
	int lastSelectedPosition = 0;

	BottomNavigationBar bottomNavigationBar;
	private ImageView iv_publish;
	private LinearLayout ll_publish;
	private TextView tv_tab3;
	/**
	 * True while the publish button is highlighted; set by the ll_publish click and cleared when
	 * tab 0, 1, 3 or 4 is selected.
	 */
	private boolean isChecked_fadan;
	/**
	 * Fragments already added to the container, in creation order; hideFragment hides every one of
	 * them at the start of each tab switch.
	 */
	private List<Fragment> list;
	private HomeFragment homeFragment;
	private PersonFragment personFragment;
	private ClassifyFragment classifyFragment;
	private GoodsOrderFragment goodsOrderFragment;
	private MyOrderFragment myOrderFragment;
    private Display currDisplay;
    private int displayWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

        // Views are looked up first because refresh, called next, rebuilds bottomNavigationBar and
        // the publish click handler uses the others.
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
		iv_publish = (ImageView) findViewById(R.id.iv_publish);
		ll_publish = (LinearLayout) findViewById(R.id.ll_publish);
		tv_tab3 = (TextView) findViewById(R.id.tv_tab3);

        currDisplay = getWindowManager().getDefaultDisplay();

        displayWidth = currDisplay.getWidth();

		refresh();

		mContext = this;
		// initData starts the icon download before list exists; this works because onPostExecute,
		// the only part of the task that reads list, runs on the main thread and so cannot run
		// until onCreate has returned.
		initData();

		ll_publish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The highlight and zoom run only while the button is not already checked; every
				// tap then selects tab 2.
				if (!isChecked_fadan) {
					isChecked_fadan = true;
					iv_publish.setImageResource(R.drawable.tab_fadan_checked_yes);
					tv_tab3.setTextColor(Color.parseColor("#0ac79e"));
					zoomInAnimation(tv_tab3);
				}
				// selectTab goes through the bar's tab-selected listener, so this reaches
				// onTabSelected(2), including its login check.
				bottomNavigationBar.selectTab(2);

			}
		});

		// Created before bindService so the location callback has a handler to pass to
		// UserApi.postMethod; its switch has only a default branch, so it takes no action on any
		// message.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

					default:
						break;
				}
			}
		};

		// mFragments and list name the same ArrayList; it must exist before onTabSelected(0),
		// which reads it in hideFragment and adds the home fragment to it.
		mFragments = list = new ArrayList<Fragment>();

		// Called directly to show the home fragment at start; the listener is registered only
		// afterwards.
		onTabSelected(0);

		bottomNavigationBar.setTabSelectedListener(this);

		// Reads the app version stored in the common-parameters table and compares it with the
		// installed version name when the stored value is non-empty.
		CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
		CommonParameterBean commonParameterBean = commonParamsDBUtils.getDbData();
		if (commonParameterBean != null) {
			String appVerName = UserUtil.getAppVersionName(this);	// 当前版本

			String serverName = commonParameterBean.getAppVersionNumber();
			if (!StringUtil.isNullOrEmpty(serverName)) {
				int serverVar = UserUtil.compareVersionName(serverName, appVerName);

			}
		}

		//初始化定位
		Intent intent = new Intent(TabsActivity.this, LocationService.class);
		// BIND_AUTO_CREATE creates LocationService if it is not running; the binding is released
		// by unbindService in onDestroy.
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}

    /**
     * Without stored app parameters no download starts and the bar keeps the bundled icons set by
     * refresh.
     */
    private void initData() {

        AppParamsDBUtils appParamsDBUtils = new AppParamsDBUtils(getApplicationContext());
        AppParamsBean appParamsBean = appParamsDBUtils.getDbData();

        if (appParamsBean != null) {
            String POSTER_NO_SELECTED = appParamsBean.getPosterNoSelect();
            String MEDIA_NO_SELECTED = appParamsBean.getMediaNoSelect();
            String FADAN_PICTURE = appParamsBean.getPublishImage();
            String CARD_NO_SELECTED = appParamsBean.getCardNoSelect();
            String MY_NO_SELECTED = appParamsBean.getMyNoSelect();
            // The argument order fixes the drawable indices in DownloadImageTask: index 0 becomes
            // the first tab icon, 1 the second, 3 the fourth and 4 the fifth, while the middle
            // item always keeps its bundled icon.
            new DownloadImageTask().execute(POSTER_NO_SELECTED, MEDIA_NO_SELECTED, FADAN_PICTURE, CARD_NO_SELECTED, MY_NO_SELECTED);

        }
    }

    /**
     * Does network I/O and is only called from DownloadImageTask.doInBackground; returns null when
     * the URL cannot be opened or read, with the IOException logged, or when the data does not
     * decode to a drawable. The try-with-resources closes the stream in every case.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try (InputStream stream = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(stream, "image.jpg");
        } catch (IOException e) {
            Log.d("test", String.valueOf(e.getMessage()));
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    @Override
	protected void onResume() {
		super.onResume();
	}

    /**
     * Builds the bar from scratch with bundled icons; clearAll drops earlier items, so calling it
     * again, as onPostExecute does on failure, does not duplicate tabs. The five items are
     * positions 0 to 4 handled in onTabSelected.
     */
    private void refresh() {

        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_home_white_24dp, "首页")
                        .setInActiveColorResource(R.color.bottomColor)
                        .setActiveColorResource(R.color.main)
                        .setBadgeItem(numberBadgeItem))
                .addItem(new BottomNavigationItem(R.drawable.ic_book_white_24dp, "分类")
                        .setInActiveColorResource(R.color.bottomColor)
                        .setActiveColorResource(R.color.main))
                .addItem(new BottomNavigationItem(R.drawable.login_eye_close, "")
                        .setInActiveColorResource(R.color.bottomColor)
                        .setActiveColorResource(R.color.main))
                .addItem(new BottomNavigationItem(R.drawable.ic_music_note_white_24dp, "订单")
                        .setInActiveColorResource(R.color.bottomColor)
                        .setActiveColorResource(R.color.main))
                .addItem(new BottomNavigationItem(R.drawable.ic_tv_white_24dp, "我的")
                        .setInActiveColorResource(R.color.bottomColor)
                        .setActiveColorResource(R.color.main))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();


    }


    @Override
    public void onClick(View v) {
    }

    // 隐藏所有的fragment
    public void hideFragment(FragmentTransaction transaction) {
        // Hides every added fragment, including the one about to be shown; onTabSelected re-shows
        // that one in the same transaction, and a fragment added for the first time is not yet in
        // list, so it stays visible.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                transaction.hide(fragment);
            }
        }
    }


    @Override
    public void onTabSelected(int position) {
        // Each fragment is created and added to the container and list on its tab's first
        // selection and only shown afterwards, so its state survives tab switches.
        lastSelectedPosition = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frameLayout, homeFragment);
                    list.add(homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                // Leaving the publish tab restores its unchecked icon and grey label and shrinks
                // the label back; case 2 alone leaves isChecked_fadan untouched.
                if (isChecked_fadan) {
                    iv_publish.setImageResource(R.drawable.tab_fadan_checked_no);
                    tv_tab3.setTextColor(Color.parseColor("#3f3131"));
                    scaleAnimation(tv_tab3);
                    isChecked_fadan = false;
                }
                break;
            case 1:
                if (classifyFragment == null) {
                    classifyFragment = new ClassifyFragment();
                    transaction.add(R.id.frameLayout, classifyFragment);
                    list.add(classifyFragment);
                } else {
                    transaction.show(classifyFragment);
                }
                if (isChecked_fadan) {
                    iv_publish.setImageResource(R.drawable.tab_fadan_checked_no);
                    tv_tab3.setTextColor(Color.parseColor("#3f3131"));
                    scaleAnimation(tv_tab3);
                    isChecked_fadan = false;
                }
                break;
            case 2:
                if (myOrderFragment == null) {
                    myOrderFragment = new MyOrderFragment();
                    transaction.add(R.id.frameLayout, myOrderFragment);
                    list.add(myOrderFragment);
                } else {
                    transaction.show(myOrderFragment);
                }
                break;
            case 3:
                if (goodsOrderFragment == null) {
                    goodsOrderFragment = new GoodsOrderFragment();
                    transaction.add(R.id.frameLayout, goodsOrderFragment);
                    list.add(goodsOrderFragment);
                } else {
                    transaction.show(goodsOrderFragment);
                }
                if (isChecked_fadan) {
                    iv_publish.setImageResource(R.drawable.tab_fadan_checked_no);
                    tv_tab3.setTextColor(Color.parseColor("#3f3131"));
                    scaleAnimation(tv_tab3);
                    isChecked_fadan = false;
                }
                break;
            case 4:
                if (personFragment == null) {
                    personFragment = new PersonFragment();
                    transaction.add(R.id.frameLayout, personFragment);
                    list.add(personFragment);
                } else {
                    transaction.show(personFragment);
                }
                if (isChecked_fadan) {
                    iv_publish.setImageResource(R.drawable.tab_fadan_checked_no);
                    tv_tab3.setTextColor(Color.parseColor("#3f3131"));
                    scaleAnimation(tv_tab3);
                    isChecked_fadan = false;
                }
                break;
            default:
                break;
        }
        transaction.commit();

        // Tabs 2 and 3 need a logged-in user; otherwise the fragment has still been added,
        // LoginActivity opens and selectTab(0) re-enters this method to show the home tab.
        // Example: a logged-out user taps the publish button, isChecked_fadan becomes true,
        // onTabSelected(2) adds MyOrderFragment and redirects to login, then onTabSelected(0)
        // hides it and resets the publish button.
        if (position == 2 || position == 3) {
            if(!UserUtil.isLogin(mContext)) {
                Intent toLogin = new Intent(mContext, LoginActivity.class);
                startActivity(toLogin);
                bottomNavigationBar.selectTab(0);
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    BadgeItem numberBadgeItem;

    List<Fragment> mFragments;

    private Handler handler_;

    @Override
    public void onBackPressed() {
        // The first press only arms the exit flag and shows a warning; a second press within 2000
        // ms finishes the activity. The TimerTask clears the flag on the Timer's own thread.
        if (!isExit) {
            isExit = true;
            ToastUtil.show("再按一次退出程序");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000); // 2000ms后重置退出标志
        } else {
            finish();

        }

    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwards state saving to the UMShareAPI share library, as onActivityResult and onDestroy
		// forward their lifecycle events too.
		UMShareAPI.get(this).onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Unbinding pairs with bindService in onCreate and runs before super.onDestroy.
		unbindService(conn);
		super.onDestroy();
		UMShareAPI.get(TabsActivity.this).release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(TabsActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Last accepted coordinates as strings, starting at "0"; location() leaves them unchanged when
	 * no usable result is available.
	 */
	private String latitute = "0";
	private String longitute = "0";
	private void location() {
		// A result is accepted only if it is non-null, its description differs from the fixed
		// no-location message and it has a city; otherwise the previous coordinates are kept and
		// posted again.
		LocationInfoBean locationInfoBean = LocationUtil.getBaiduLocationResult(mContext);
		if (locationInfoBean != null) {
			if (!"未获取到位置".equals(locationInfoBean.getDescribe()) && locationInfoBean.getCity() != null) {
				latitute = locationInfoBean.getLatitude();
				longitute = locationInfoBean.getLongitude();
			}
		}
	}

	//更新位置
	private LocationService locationService;
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		// 绑定定位服务后的回调方法
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// The binder is cast to LocationService.MsgBinder, so this connection works only with
			// that service's binder.
			locationService = ((LocationService.MsgBinder) service).getService();
			locationService.setOnProgressListener(new LocationService.OnLocationListener() {
				@Override
				public void onLocation(int uploadState) {
					// On each location callback while a user is logged in, the coordinates are
					// refreshed and posted with the stored user's id to Urls.USER_UPDATE;
					// uploadState is only logged.
					if (UserUtil.isLogin(mContext)) {
						location();

						UserDBUtils userDBUtils = new UserDBUtils(mContext);
						UserBean userBean = userDBUtils.getDbUserData();
						LogUtil.showLog("location", "location-->"+uploadState);

						Map<String, String> params = new HashMap<String, String>();
						params.put("id", userBean.getId()+"");
						params.put("latitute", latitute+"");
						params.put("longitute", longitute+"");
						UserApi.postMethod(handler_, mContext, HandlerCode.USER_UPDATE, params,
								null, Urls.USER_UPDATE);

					}
				}
			});
			locationService.startDownLoad();
		}
	};

	/**
	 * Scales the label to 1.15 times its size around its centre over 200 ms; setFillAfter keeps it
	 * enlarged after the animation ends.
	 */
	public void zoomInAnimation(TextView view){//放大动画
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,Animation.RELATIVE_TO_SELF, (float) 0.5,Animation.RELATIVE_TO_SELF, (float) 0.5);
		scale.setDuration(200);
		set.addAnimation(scale);
		set.setFillAfter(true);//动画执行完后是否停留在执行完的状态
		set.setFillBefore(false);
		set.setStartOffset(0);//执行前的等待时间
		set.setRepeatCount(1);
		view.startAnimation(set);
	}

	/**
	 * A 1.0 to 1.0 scale: starting it replaces the enlarged state left by zoomInAnimation, so the
	 * label ends at its normal size and setFillAfter holds it there.
	 */
	public void scaleAnimation(TextView view){//恢复原大小的动画
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,Animation.RELATIVE_TO_SELF, (float) 0.5,Animation.RELATIVE_TO_SELF, (float) 0.5);
		scale.setDuration(400);
		set.addAnimation(scale);
		set.setFillAfter(true);//动画执行完后是否停留在执行完的状态
		set.setFillBefore(false);
		set.setStartOffset(0);//执行前的等待时间
		set.setRepeatCount(1);
		view.startAnimation(set);
	}

	private class DownloadImageTask extends AsyncTask<String, Void, List<Drawable>> {
        @Override
        protected List<Drawable> doInBackground(String... url) {

            // Expects exactly five URLs, as initData passes; a slot holds null when that download
            // failed, and the whole result is null only when no arguments are given.
            List<Drawable> drawables = null;
            if (url != null && url.length > 0) {
                drawables = new ArrayList<Drawable>();
                drawables.add(loadImageFromNetwork(url[0]));
                drawables.add(loadImageFromNetwork(url[1]));
                drawables.add(loadImageFromNetwork(url[2]));
                drawables.add(loadImageFromNetwork(url[3]));
                drawables.add(loadImageFromNetwork(url[4]));
            }

            return drawables;
        }

        @Override
        protected void onPostExecute(List<Drawable> drawables) {
            // Uses the downloaded icons only when positions 0, 1, 3 and 4 all loaded and at least
            // one fragment has been added; otherwise refresh restores the bundled icons. Example:
            // if the fourth URL fails, drawables.get(3) is null and refresh rebuilds the bar;
            // index 2 is never checked because the middle item keeps R.drawable.login_eye_close.
            if (drawables != null && list.size() > 0 && drawables.get(0) != null && drawables.get(1) != null && drawables.get(3) != null && drawables.get(4) != null) {
                bottomNavigationBar.clearAll();
                bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
                bottomNavigationBar
                        .addItem(new BottomNavigationItem(drawables.get(0), "首页")
                                .setInActiveColorResource(R.color.bottomColor)
                                .setActiveColorResource(R.color.main)
                                .setBadgeItem(numberBadgeItem))
                        .addItem(new BottomNavigationItem(drawables.get(1), "分类")
                                .setInActiveColorResource(R.color.bottomColor)
                                .setActiveColorResource(R.color.main))
                        .addItem(new BottomNavigationItem(R.drawable.login_eye_close, "")
                                .setInActiveColorResource(R.color.bottomColor)
                                .setActiveColorResource(R.color.main))
                        .addItem(new BottomNavigationItem(drawables.get(3), "订单")
                                .setInActiveColorResource(R.color.bottomColor)
                                .setActiveColorResource(R.color.main))
                        .addItem(new BottomNavigationItem(drawables.get(4), "我的")
                                .setInActiveColorResource(R.color.bottomColor)
                                .setActiveColorResource(R.color.main))
                        .setFirstSelectedPosition(lastSelectedPosition)
                        .initialise();

            } else {
                refresh();
            }

        }
    }
}
