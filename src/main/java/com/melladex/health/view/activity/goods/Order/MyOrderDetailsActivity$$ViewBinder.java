/*
 * Binds every view field of MyOrderDetailsActivity to the view with the same id in the layout, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field text when the view is absent. It then converts the result to the field's declared type
 * with castView, so each field's type must match its view in the layout. unbind sets every one of
 * those fields back to null. Both methods list the fields in the order of the activity's @Bind
 * declarations, so a view field added there needs a lookup line here and a matching null line in
 * unbind.
 */
package com.melladex.health.view.activity.goods.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

/**
 * T is bounded by MyOrderDetailsActivity, so subclasses of the activity can be bound too. The
 * fields are written directly, which needs the binder in the activity's package because the fields
 * are package-private.
 */
public class MyOrderDetailsActivity$$ViewBinder<T extends MyOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, and finder decides how the lookup is done on it.
   * Each field is filled before the next lookup starts, so a failing lookup leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and holds only the view of the current step.
    View view;
    // The third argument is only text for the error raised when the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
    target.tvFuwuDjs = finder.castView(view, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
    view = finder.findRequiredView(source, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
    target.layFuwuDjs = finder.castView(view, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
    target.tvFuwuCode = finder.castView(view, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
    view = finder.findRequiredView(source, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
    target.tvSendOrderTime = finder.castView(view, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
    target.tvFuwuTime = finder.castView(view, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_time_length, "field 'tvFuwuTimeLength'");
    target.tvFuwuTimeLength = finder.castView(view, R.id.tv_fuwu_time_length, "field 'tvFuwuTimeLength'");
    view = finder.findRequiredView(source, R.id.lay_fuwu_time_length, "field 'layFuwuTimeLength'");
    target.layFuwuTimeLength = finder.castView(view, R.id.lay_fuwu_time_length, "field 'layFuwuTimeLength'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_addr, "field 'tvFuwuAddr'");
    target.tvFuwuAddr = finder.castView(view, R.id.tv_fuwu_addr, "field 'tvFuwuAddr'");
    view = finder.findRequiredView(source, R.id.iv_fuwu_category_img, "field 'ivFuwuCategoryImg'");
    target.ivFuwuCategoryImg = finder.castView(view, R.id.iv_fuwu_category_img, "field 'ivFuwuCategoryImg'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_category_name, "field 'tvFuwuCategoryName'");
    target.tvFuwuCategoryName = finder.castView(view, R.id.tv_fuwu_category_name, "field 'tvFuwuCategoryName'");
    view = finder.findRequiredView(source, R.id.lay_technicians, "field 'layTechnicians'");
    target.layTechnicians = finder.castView(view, R.id.lay_technicians, "field 'layTechnicians'");
    view = finder.findRequiredView(source, R.id.tv_technicians_title, "field 'tv_technicians_title'");
    target.tv_technicians_title = finder.castView(view, R.id.tv_technicians_title, "field 'tv_technicians_title'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.lay_pay_money, "field 'layPayMoney'");
    target.layPayMoney = finder.castView(view, R.id.lay_pay_money, "field 'layPayMoney'");
    // layCommnetLine is declared as a plain View, so the found view is stored without castView;
    // comnetLine and lay_comment_info below follow the same pattern.
    view = finder.findRequiredView(source, R.id.lay_commnet_line, "field 'layCommnetLine'");
    target.layCommnetLine = view;
    view = finder.findRequiredView(source, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
    target.ivCommentUserHeader = finder.castView(view, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_type, "field 'tvCommentType'");
    target.tvCommentType = finder.castView(view, R.id.tv_comment_type, "field 'tvCommentType'");
    view = finder.findRequiredView(source, R.id.tv_comment_star, "field 'tvCommentStar'");
    target.tvCommentStar = finder.castView(view, R.id.tv_comment_star, "field 'tvCommentStar'");
    // rbCommentStar is typed RatingBar, so the layout's rb_comment_star must be a RatingBar or
    // binding fails here.
    view = finder.findRequiredView(source, R.id.rb_comment_star, "field 'rbCommentStar'");
    target.rbCommentStar = finder.castView(view, R.id.rb_comment_star, "field 'rbCommentStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.lay_content_tupian, "field 'layContentTupian'");
    target.layContentTupian = finder.castView(view, R.id.lay_content_tupian, "field 'layContentTupian'");
    view = finder.findRequiredView(source, R.id.comnet_line, "field 'comnetLine'");
    target.comnetLine = view;
    view = finder.findRequiredView(source, R.id.lay_comment_info, "field 'lay_comment_info'");
    target.lay_comment_info = view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.lay_order_code_info, "field 'layOrderCodeInfo'");
    target.layOrderCodeInfo = finder.castView(view, R.id.lay_order_code_info, "field 'layOrderCodeInfo'");
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo'");
    target.btnTwo = finder.castView(view, R.id.btn_two, "field 'btnTwo'");
    view = finder.findRequiredView(source, R.id.btn_three, "field 'btnThree'");
    target.btnThree = finder.castView(view, R.id.btn_three, "field 'btnThree'");
    view = finder.findRequiredView(source, R.id.btn_four, "field 'btnFour'");
    target.btnFour = finder.castView(view, R.id.btn_four, "field 'btnFour'");
    view = finder.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.layBtn = finder.castView(view, R.id.lay_btn, "field 'layBtn'");
    // The RecyclerView must be bound before the activity's onCreate sets its layout manager and
    // adapter, which happens right after ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.recly_view_tec_list, "field 'reclyViewTecList'");
    target.reclyViewTecList = finder.castView(view, R.id.recly_view_tec_list, "field 'reclyViewTecList'");
  }

  /**
   * Nulls every bound field so the activity no longer refers to its views; the activity's timer
   * checks tvFuwuDjs for null before writing to it.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvFuwuDjs = null;
    target.layFuwuDjs = null;
    target.tvOrderStatus = null;
    target.tvFuwuCode = null;
    target.tvSendOrderTime = null;
    target.tvFuwuTime = null;
    target.tvFuwuTimeLength = null;
    target.layFuwuTimeLength = null;
    target.tvFuwuAddr = null;
    target.ivFuwuCategoryImg = null;
    target.tvFuwuCategoryName = null;
    target.layTechnicians = null;
    target.tv_technicians_title = null;
    target.tvPayMoney = null;
    target.layPayMoney = null;
    // Fields typed as plain View are cleared the same way as the cast ones.
    target.layCommnetLine = null;
    target.ivCommentUserHeader = null;
    target.tvCommentUserName = null;
    target.tvCommentTime = null;
    target.tvCommentType = null;
    target.tvCommentStar = null;
    target.rbCommentStar = null;
    target.tvCommentContent = null;
    target.layContentTupian = null;
    target.comnetLine = null;
    target.lay_comment_info = null;
    target.tvOrderCode = null;
    target.tvOrderCreateTime = null;
    target.layOrderCodeInfo = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.layBtn = null;
    target.reclyViewTecList = null;
  }
}
