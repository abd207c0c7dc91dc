/*
 * Category browser with two panes: a left ListView of top-level categories fetched from
 * GET_ALL_CATRGORY, and a right XRecyclerView showing the selected category's children under a
 * header image. A category is chosen in three places: a tap on the left, the first server reply,
 * or a resume with AppApplication.ccid set. Each one calls setCheckedOrder to mark it, updates
 * typeId/typeName and the header image, and refills goodslist in place. After setData, the fetched
 * list is the same object that ListAdapter shows. onPause writes -4444 to ccid, and the
 * preselection code skips that value.
 */
package com.melladex.health.view.activity.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.melladex.health.AppApplication;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.UIUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.GoodsCategoryListAdapter;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh on the right list re-fetches the categories; loading more is switched off in
 * onCreate, so onLoadMore stays empty.
 */
public class ClassifyActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener  {

	@Bind(R.id.top_title)
	MyTitleView top_title;
	@Bind(R.id.lv_suggest_list)
	ListView lv_suggest_list;
	@Bind(R.id.lv_myposts)
	XRecyclerView lv_myposts;
	private Context context;
	ListAdapter adapter;
	/**
	 * Top-level categories in server order; each one's checked flag drives the left-pane
	 * highlight, and after the first successful fetch ListAdapter holds this same object.
	 */
	private List<Category> list = new ArrayList<Category>();
	/**
	 * Children of the selected category, shown by showAdapter; it is cleared and refilled in place
	 * so showAdapter keeps the same reference.
	 */
	private List<Category> goodslist = new ArrayList<Category>();
	/**
	 * Id (as a string) and name of the selected category; typeId stays null until something is
	 * selected, and handleMsg uses that null to pick index 0 on the first load.
	 */
	private String typeId,typeName;
	private GoodsCategoryListAdapter showAdapter;
	private ImageView iv_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		context = this;
		adapter = new ListAdapter(context);
		lv_suggest_list.setAdapter(adapter);
		
		showAdapter =new GoodsCategoryListAdapter(this, R.layout.goods_cate_item, goodslist);
		lv_myposts.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		lv_myposts.setAdapter(showAdapter);
		lv_myposts.setLoadingListener(this);
		lv_myposts.setLoadingMoreEnabled(false);
		showAdapter.setType(1);
		
		// The header image width is the screen width minus 110 dp, and its height is half that: on
		// a 1080 px screen where dip2px gives 330, the image is 750 x 375. The cast below needs
		// iv_image's parent in item_image to be a LinearLayout.
		View header = View.inflate(this, R.layout.item_image, null);
		iv_image = (ImageView)header.findViewById(R.id.iv_image);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)iv_image.getLayoutParams();
		params.width = ScreenUtil.getScreenWidth(context) - UIUtil.dip2px(context, 110);
		params.height = params.width/2;
		iv_image.setLayoutParams(params);
		
		lv_myposts.addHeaderView(header);
		
		lv_suggest_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The ListView has no header, so position indexes list directly. The clicked id
				// also goes into AppApplication.ccid, which the resume and reply code read.
				setCheckedOrder(position);
				adapter.notifyDataSetChanged();
				typeName = list.get(position).getName();
				typeId = list.get(position).getId()+"";
				AppApplication.ccid = list.get(position).getId();
				
				Glides.getInstance().load(context, list.get(position).getImage(), iv_image, R.drawable.default_image_1_1);
				List<Category> children = list.get(position).getCategorys();
				goodslist.clear();
				if(children != null && children.size()>0){
					goodslist.addAll(children);
				}
				showAdapter.notifyDataSetChanged();
				
			}
		});
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.goods_fragment_classify;
	}

	@Override
	protected void onInitView() {
		top_title.setTitle("分类");
		top_title.setLeftButtonVisibility(View.VISIBLE);
		top_title.setLeftBackGround(R.drawable.back_black);
		top_title.setRightButtonVisibility(View.GONE);
		 top_title.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			 
			 @Override
			 public void onLeftBtnClick() {
				 finish();
			 }
		 });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fetch only while the list is empty. The reply arrives later in handleMsg and applies the
		// preselection itself, so the block below runs only on a list that is already there.
		if(list == null || list.size() == 0){
			getAllSecondCategry();
		}
		// Because onPause sets ccid to -4444, this block runs on a resume only when ccid was
		// changed to another non-zero value while the activity was paused.
		if(list != null && list.size() > 0 && AppApplication.ccid != -4444 && AppApplication.ccid != 0){
			// The last category whose id equals ccid wins; when none matches, toSelect stays 0 and
			// the first category is selected.
			int toSelect = 0;
			for (int i = 0; i < list.size(); i++) {
				Category category = list.get(i);
				if(category.getId() == AppApplication.ccid){
					toSelect = i;
				}
			}
			if(toSelect >= 0){
				setCheckedOrder(toSelect);
				adapter.notifyDataSetChanged();
				lv_suggest_list.setSelection(toSelect);
				typeName = list.get(toSelect).getName();
				typeId = list.get(toSelect).getId()+"";
				Glides.getInstance().load(context, list.get(toSelect).getImage(), iv_image, R.drawable.default_image_1_1);
				
				List<Category> children = list.get(toSelect).getCategorys();
				goodslist.clear();
				if(children != null && children.size()>0){
					goodslist.addAll(children);
				}
				showAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		
		switch (msg.what) {
		case HandlerCode.SUCCESS: //网络请求成功时
			hideProgress();
			// arg1 carries the request code passed to UserApi.postMethod; GET_ALL_CATRGORY is
			// getAllSecondCategry.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_ALL_CATRGORY:
				// The data string is parsed into categories, and both refresh and load-more
				// indicators are stopped before the list is touched.
				List<Category> categories = GsonUtil.getCategoryList(result.getData());
				lv_myposts.refreshComplete();
				lv_myposts.loadMoreComplete();
				// Cleared before adding, so a pull-to-refresh replaces the list rather than
				// appending to it; on an empty or null reply the list stays empty and nothing is
				// selected.
				this.list.clear();
				if(categories != null && categories.size()>0){
					this.list.addAll(categories);
					if(AppApplication.ccid != -4444 && AppApplication.ccid != 0){
						int toSelect = 0;
						for (int i = 0; i < list.size(); i++) {
							Category category = list.get(i);
							if(category.getId() == AppApplication.ccid){
								toSelect = i;
							}
						}
						if(toSelect >= 0){
							setCheckedOrder(toSelect);
							typeName = list.get(toSelect).getName();
							typeId = list.get(toSelect).getId()+"";
							lv_suggest_list.setSelection(toSelect);
							Glides.getInstance().load(context, list.get(toSelect).getImage(), iv_image, R.drawable.default_image_1_1);
							List<Category> children = list.get(toSelect).getCategorys();
							goodslist.clear();
							if(children != null && children.size()>0){
								goodslist.addAll(children);
							}
							showAdapter.notifyDataSetChanged();
						}
					}else if(typeId == null){
						typeId = list.get(0).getId()+"";
						typeName = list.get(0).getName()+"";
						setCheckedOrder(0);
						Glides.getInstance().load(context, list.get(0).getImage(), iv_image, R.drawable.default_image_1_1);
						List<Category> children = list.get(0).getCategorys();
						goodslist.clear();
						if(children != null && children.size()>0){
							goodslist.addAll(children);
						}
						showAdapter.notifyDataSetChanged();
					}
				}
				// From here the adapter shares list, so later clear or set calls on list show up
				// after notifyDataSetChanged.
				adapter.setData(this.list);
				adapter.notifyDataSetChanged();
				break;
			

			default:
				break;
			}
			break;
		case HandlerCode.FAIL: //网络请求失败
			switch (msg.arg1) {
			case HandlerCode.GET_ALL_CATRGORY:
				// On failure only the left list is emptied; goodslist and the header image keep
				// their old content. A pulled refresh ends here too.
				lv_myposts.refreshComplete();
				// Before any success the adapter still holds its own empty list, so this clear
				// changes what it shows only after setData has run.
				list.clear();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			break;
		}
	}
	
	

	public void getAllSecondCategry() {
		UserApi.postMethod(handler, mContext, HandlerCode.GET_ALL_CATRGORY, null, null, Urls.GET_ALL_CATRGORY);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Resets the cross-screen selection, so a later resume does not reapply it unless ccid is
		// set again meanwhile.
		AppApplication.ccid = -4444;
	}
	
	class ViewHolder {
		public View lay_category;
		ImageView iv_category_img;
		TextView tv_category_name;
	}
	
	class ListAdapter extends BaseAdapter{
		
		private LayoutInflater li;
		private List<Category> data;
		
		public ListAdapter(Context context) {
			li = LayoutInflater.from(context);
			data = new ArrayList<Category>();
		}
		
		/**
		 * A null list is ignored and the previous data kept; a non-null list is stored by
		 * reference.
		 */
		public void setData(List<Category> list){
			if (null != list){
				data = list;
			}
		}
		
		@Override
		public int getCount() {
			return data.size();
		}
		
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused: a row is inflated and its holder stored as the tag only when
			// convertView is null.
			ViewHolder holder = null;
			if (convertView == null){
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.goods_cate_item_left, null);
				
				holder.lay_category = convertView.findViewById(R.id.lay_category);
				holder.iv_category_img = (ImageView) convertView.findViewById(R.id.iv_category_img);
				holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			Category category = data.get(position);
			holder.tv_category_name.setText(category.getName());
			Glides.getInstance().loadCircle(mContext, category.getIcon(), holder.iv_category_img, R.drawable.default_image_1_1);
			// Checked row gets a white background and accent text; other rows get grey background
			// and grey text. Both branches set both properties because a recycled row may carry
			// the other style.
			if(category.isChecked()){
				holder.lay_category.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv_category_name.setTextColor(Color.parseColor("#0ac79e"));
			}else{
				holder.tv_category_name.setTextColor(Color.parseColor("#646466"));
				holder.lay_category.setBackgroundColor(Color.parseColor("#efefef"));
			}
			
			return convertView;
		}
	}
	
	/**
	 * Marks only the item at position as checked and clears the rest; a position outside 0..size-1
	 * leaves every item unchecked. The highlight appears only after adapter.notifyDataSetChanged.
	 */
	public void setCheckedOrder(int position){
		if(list != null){
			for(int i = 0; i<list.size(); i++){
				Category category = list.get(i);
				if(i == position){
					category.setChecked(true);
				}else{
					category.setChecked(false);
				}
				list.set(i, category);
			}
		}
	}

	@Override
	public void onRefresh() {
		getAllSecondCategry();
		
	}
	
	@Override
	public void onLoadMore() {
		
	}
}
