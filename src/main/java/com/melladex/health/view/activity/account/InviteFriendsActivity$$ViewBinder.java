package com.melladex.health.view.activity.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// The single view local is reassigned for every id. Each listener must be attached before
		// the next reassignment, or it lands on the wrong view.
		view = (View) finder.findRequiredView(source, R.id.invite_img_bg, "field 'inviteImgBg'");
		target.inviteImgBg = (ImageView) finder.castView(view, R.id.invite_img_bg, "field 'inviteImgBg'");
		view = (View) finder.findRequiredView(source, R.id.invite_user_avatar, "field 'inviteUserAvatar'");
		target.inviteUserAvatar = (ImageView) finder.castView(view, R.id.invite_user_avatar,
				"field 'inviteUserAvatar'");
		view = (View) finder.findRequiredView(source, R.id.invite_user_name, "field 'inviteUserName'");
		target.inviteUserName = (TextView) finder.castView(view, R.id.invite_user_name, "field 'inviteUserName'");
		view = (View) finder.findRequiredView(source, R.id.invite_sex, "field 'inviteSex'");
		target.inviteSex = (ImageView) finder.castView(view, R.id.invite_sex, "field 'inviteSex'");
		view = (View) finder.findRequiredView(source, R.id.invite_money, "field 'inviteMoney'");
		target.inviteMoney = (TextView) finder.castView(view, R.id.invite_money, "field 'inviteMoney'");
		view = (View) finder.findRequiredView(source, R.id.invite_people, "field 'invitePeople'");
		target.invitePeople = (TextView) finder.castView(view, R.id.invite_people, "field 'invitePeople'");
		view = (View) finder.findRequiredView(source, R.id.invite_user_back, "field 'inviteUserBack' and method 'onViewClicked'");
		target.inviteUserBack = (ImageView) finder.castView(view, R.id.invite_user_back, "field 'inviteUserBack'");
		// DebouncingOnClickListener drops a click that arrives while a previous one is still being
		// handled, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// invite_tv_rule gets a listener like the others, so its clicks reach onViewClicked.
		view = (View) finder.findRequiredView(source, R.id.invite_tv_rule, "field 'inviteTvRule' and method 'onViewClicked'");
		target.inviteTvRule = (TextView) finder.castView(view, R.id.invite_tv_rule, "field 'inviteTvRule'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_invite_reward_line, "field 'tvInviteRewardLine'");
		target.tvInviteRewardLine = (TextView) finder.castView(view, R.id.tv_invite_reward_line,
				"field 'tvInviteRewardLine'");
		view = (View) finder.findRequiredView(source, R.id.lay_reward, "field 'layReward' and method 'onViewClicked'");
		target.layReward = (LinearLayout) finder.castView(view, R.id.lay_reward, "field 'layReward'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_invite_character_sline, "field 'tvInviteCharacterSline'");
		target.tvInviteCharacterSline = (TextView) finder.castView(view, R.id.tv_invite_character_sline,
				"field 'tvInviteCharacterSline'");
		view = (View) finder.findRequiredView(source, R.id.lay_character, "field 'layCharacter' and method 'onViewClicked'");
		target.layCharacter = (LinearLayout) finder.castView(view, R.id.lay_character, "field 'layCharacter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_invite_card_line, "field 'tvInviteCardLine'");
		target.tvInviteCardLine = (TextView) finder.castView(view, R.id.tv_invite_card_line, "field 'tvInviteCardLine'");
		view = (View) finder.findRequiredView(source, R.id.lay_invite, "field 'layInvite' and method 'onViewClicked'");
		target.layInvite = (LinearLayout) finder.castView(view, R.id.lay_invite, "field 'layInvite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.invite_pager, "field 'invitePager'");
		target.invitePager = (ViewPager) finder.castView(view, R.id.invite_pager, "field 'invitePager'");
		view = (View) finder.findRequiredView(source, R.id.btn_invite_friends, "field 'btn_invite_friends' and method 'onViewClicked'");
		target.btn_invite_friends = (ImageView) finder.castView(view, R.id.btn_invite_friends, "field 'btn_invite_friends'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	public void unbind(T target) {

		target.inviteImgBg = null;
		target.inviteUserAvatar = null;
		target.inviteUserName = null;
		target.inviteSex = null;
		target.inviteMoney = null;
		target.invitePeople = null;
		target.inviteUserBack = null;
		target.inviteTvRule = null;
		target.tvInviteRewardLine = null;
		target.layReward = null;
		target.tvInviteCharacterSline = null;
		target.layCharacter = null;
		target.tvInviteCardLine = null;
		target.layInvite = null;
		target.invitePager = null;
		target.btn_invite_friends = null;
	}

}
