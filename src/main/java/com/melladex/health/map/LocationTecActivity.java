/*
 * Shows a Baidu map centred on the device's position and marks technicians on it, in one of two
 * modes chosen by the launching intent. With type 1 it plots every technician in the passed list
 * at their check-in coordinates. If that list is empty, it offers a dialog that leads to the order
 * screen. In the other mode it shows the first technician in a tappable info panel and plots that
 * technician at their own coordinates. onInitView sets up the title, starts the location client
 * and reads the extras; the listener then draws markers when a fix arrives, centres the map once
 * and stops the client.
 */
package com.melladex.health.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.UIUtil;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.TechnicianInfoActivity;
import com.melladex.health.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class LocationTecActivity extends AbsBaseActivity {
	@Bind(R.id.map_shop)MapView mMapView;
	@Bind(R.id.top_title)MyTitleView mMyTitleView;
	@Bind(R.id.iv_technician_header)ImageView ivTechnicianHeader;
	@Bind(R.id.tv_technician_category_name)TextView tvTechnicianCategoryName;
	@Bind(R.id.tv_technician_name)TextView tvTechnicianName;
	@Bind(R.id.rb_star)RatingBar rbStar;
	@Bind(R.id.tv_manyi)TextView tvManyi;
	@Bind(R.id.lay_technician_info)View lay_technician_info;
	/**
	 * Created in onInitView and sends fixes to myListener. It is stopped both after a handled fix
	 * and in onDestroy.
	 */
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClientOption option;
	BaiduMap mBaiduMap ;
	LatLng location_pt ;
	/**
	 * Holds the current loop index while markers are built. The image-load callbacks use their own
	 * captured copy instead.
	 */
	private int j = 0;
	/**
	 * Technicians passed under the "Tecs" extra; null when that extra is absent.
	 */
	private List<TechnicianBean> list;
	/**
	 * A value of 1 selects the nearby-technicians mode. Any other value, including the default 0
	 * when the extra is missing, selects the single-technician mode.
	 */
	private int type;
	private int orderId;
	/**
	 * Search radius in kilometres, used only in the text of the empty-result dialog.
	 */
	private int orderScope;
	/**
	 * First entry of list in the single-technician mode; stays null in mode 1 or when the list is
	 * null or empty.
	 */
	private TechnicianBean technicianBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_map_dingweishop;
	}

	@Override
	protected void onInitView() {
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setTitle("百度地图");
		mMyTitleView.setBgColor(2);
		mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
//			获取地图控件引用
		mBaiduMap = mMapView.getMap();
		// Turns on the my-location layer so that the data set in the listener is drawn.
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this); // 定位初始化
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// bd09ll returns positions in Baidu's own latitude/longitude system, which the map uses.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix every 1000 ms, but the listener stops the client after the first fix it
		// handles.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Unchecked cast of the serializable extra to a List of TechnicianBean; a missing extra
		// gives null.
		list = (List<TechnicianBean>) getIntent().getSerializableExtra("Tecs");
		type = getIntent().getIntExtra("type",0);
		orderId = getIntent().getIntExtra("orderId",0);
		orderScope = getIntent().getIntExtra("orderScope",0);
		if(type == 1){
			lay_technician_info.setVisibility(View.GONE);
			// Null and empty lists both count as no technicians. orderScope is embedded in the
			// message, e.g. 5 yields "附近5公里范围内".
			if(list == null || list.size() <=0){
				showDialog(mContext, "SOORY！您附近" + orderScope + "公里范围内没有技师可以接单哦~请选择其他种类或切换地点进行重新服务", "");
			}
		} else {
			lay_technician_info.setVisibility(View.VISIBLE);
			if(list != null && list.size() > 0){
				// Only the first technician fills the panel; later entries are not shown in this
				// mode.
				technicianBean =  list.get(0);
				if(technicianBean!=null){
					tvTechnicianCategoryName.setVisibility(View.GONE);
					Glides.getInstance().loadCircle(mContext, technicianBean.getHeader(), ivTechnicianHeader, R.drawable.default_header);
					tvTechnicianName.setText(technicianBean.getNickName());
					// The star value is multiplied by 20 and truncated by the int cast, e.g. 4.5
					// gives 90% and 4.33 gives 86.6, shown as 86%.
					tvManyi.setText("满意度：" + (int) (technicianBean.getStar()*20) +"%");
					rbStar.setRating(technicianBean.getStar());
					// Tapping the panel opens the technician detail page, passing the technician's
					// id under "id".
					lay_technician_info.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle b = new Bundle();
							b.putInt("id",technicianBean.getId());
                           jumpToPage(TechnicianInfoActivity.class, b, false);
						}
					});
				}
			}
		}
	}
	/**
	 * Handles each fix by updating the my-location dot and adding markers for the current mode. On
	 * the first fix it also centres the map, and it then stops the client.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Accuracy is taken from the fix's radius, while the direction is a constant rather
			// than a value read from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			location_pt = new LatLng(location.getLatitude(),location.getLongitude()); 
			
			//周围技师
			if(type == 1){
				if (list != null && list.size() > 0) {
					// Adds one marker per list entry, placed at that entry's check-in coordinates.
					for (int i = 0; i < list.size(); i++) {

						j = i;
						// the load callbacks may run after the loop has moved on
						final int index = i;
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								UIUtil.dip2px(mContext, 20),
								UIUtil.dip2px(mContext, 20));
						// The ImageView is never added to a layout; it serves only as the load
						// target for the round header image.
						ImageView imageView = new ImageView(mContext);
						imageView.setLayoutParams(params);
						imageView
								.setImageResource(R.drawable.default_header_xiao);
						// Only headers containing "http" are loaded remotely. Null, empty or other
						// values go straight to a marker with the default drawable.
						if (!StringUtil.isNullOrEmpty(list.get(j).getHeader())
								&& list.get(j).getHeader().contains("http")) {
							// The marker is added later, in whichever callback fires: the loaded
							// bitmap is used on success and the default drawable on failure.
							Glides.getInstance().loadCircle(mContext, list.get(j).getHeader(), imageView, R.drawable.default_header_xiao, new Glides.LoadingReadListener() {
								@Override
								public void onLoadingReadClick(Bitmap bit) {
									LatLng point = new LatLng(
											list.get(index).getCheckLatitute(),
											list.get(index).getCheckLongitute());
									BitmapDescriptor bitmap = BitmapDescriptorFactory
											.fromBitmap(bit);
									OverlayOptions option = new MarkerOptions()
											.position(point).icon(bitmap);
									mBaiduMap.addOverlay(option);
								}
							}, new Glides.LoadingFailedListener() {
								@Override
								public void onLoadingFailedClick() {
									LatLng point = new LatLng(
											list.get(index).getCheckLatitute(),
											list.get(index).getCheckLongitute());
									BitmapDescriptor bitmap = BitmapDescriptorFactory
											.fromResource(R.drawable.default_header_xiao);
									OverlayOptions option = new MarkerOptions()
											.position(point).icon(bitmap);
									mBaiduMap.addOverlay(option);
								}
							});

						} else {
							LatLng point = new LatLng(
									list.get(j).getCheckLatitute(),
									list.get(j).getCheckLongitute());
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromResource(R.drawable.default_header_xiao);
							OverlayOptions option = new MarkerOptions()
									.position(point).icon(bitmap);
							mBaiduMap.addOverlay(option);
						}

					}
				}
			} else {
				// This mode uses getLatitute/getLongitute, not the check-in coordinates used in
				// mode 1.
				if(technicianBean != null){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							UIUtil.dip2px(mContext, 20),
							UIUtil.dip2px(mContext, 20));
					ImageView imageView = new ImageView(mContext);
					imageView.setLayoutParams(params);
					imageView
							.setImageResource(R.drawable.default_header_xiao);
					// The same "http" test decides between a remote load and the default drawable.
					if (!StringUtil.isNullOrEmpty(technicianBean.getHeader())
							&& technicianBean.getHeader().contains("http")) {
						Glides.getInstance().loadCircle(mContext, technicianBean.getHeader(), imageView, R.drawable.default_header_xiao, new Glides.LoadingReadListener() {
							@Override
							public void onLoadingReadClick(Bitmap bit) {
								LatLng point = new LatLng(
										technicianBean.getLatitute(),
										technicianBean.getLongitute());
								BitmapDescriptor bitmap = BitmapDescriptorFactory
										.fromBitmap(bit);
								OverlayOptions option = new MarkerOptions()
										.position(point).icon(bitmap);
								mBaiduMap.addOverlay(option);
							}
						}, new Glides.LoadingFailedListener() {
							@Override
							public void onLoadingFailedClick() {
								LatLng point = new LatLng(
										technicianBean.getLatitute(),
										technicianBean.getLongitute());
								BitmapDescriptor bitmap = BitmapDescriptorFactory
										.fromResource(R.drawable.default_header_xiao);
								OverlayOptions option = new MarkerOptions()
										.position(point).icon(bitmap);
								mBaiduMap.addOverlay(option);
							}
						});

					} else {
						LatLng point = new LatLng(
								technicianBean.getLatitute(),
								technicianBean.getLongitute());
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.default_header_xiao);
						OverlayOptions option = new MarkerOptions()
								.position(point).icon(bitmap);
						mBaiduMap.addOverlay(option);
					}
				}
			
			}

			// Only the first handled fix moves the camera: it animates the map to the device
			// position at zoom 15, and later fixes leave the view where the user put it.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(15.0f);
				mBaiduMap
						.animateMapStatus(MapStatusUpdateFactory
								.newMapStatus(builder.build()));
			}
			// Stopping here ends the periodic requests set by setScanSpan(1000) once a fix has
			// been handled.
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

		
		public void onConnectHotSpotMessage(String arg0, int arg1) {
		}
		
	}

	@Override
	protected void handleMsg(Message msg) {
		// For FINISH, arg1 of 1 or 0 both show msg.obj as text, and obj must be non-null; other
		// arg1 values are ignored.
		switch (msg.what) {
			case HandlerCode.FINISH:
				if (msg.arg1 == 1) {
					showMessage(msg.obj.toString());
				}
				if (msg.arg1 == 0) {
					showMessage(msg.obj.toString());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * tel becomes the body text in tv_phone. title is written to tv_title, but that view is
	 * hidden, so it is never shown.
	 */
	public void showDialog(Context context, String tel, String title) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		// The custom layout is set on the window after show(), once the AlertDialog has installed
		// its own content, so it replaces that content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.common_dialog_two_btn);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_phone = (TextView) window.findViewById(R.id.tv_phone);
		tv_title.setVisibility(View.GONE);
		tv_title.setText(title);
		tv_phone.setText(tel);
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setText("确定");
		right.setText("取消");
		right.setTextColor(Color.WHITE);
		right.setBackgroundResource(R.drawable.shape_crile_main_right_bottom);
		// Confirming opens the order screen with this orderId and type 1, then dismisses the
		// dialog.
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putInt("orderId",orderId);
				bundle.putInt("type",1);
				jumpToPage(MakeMyOrderActivity.class,bundle,true);
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
	}

	@Override
	protected void onPause() {
		// The map view gets the pause and resume calls forwarded so it follows the activity's
		// lifecycle.
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Any exception during teardown is printed and swallowed, so super.onDestroy still runs.
		try {
			// 退出时销毁定位
			mLocClient.stop();
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			// With the reference cleared, the null check in the listener drops any fix that
			// arrives after destruction.
			mMapView = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}
	/**
	 * Starts true so that the first handled fix centres the map; the listener then sets it to
	 * false.
	 */
	boolean isFirstLoc = true;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Also passes every activity result on to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
