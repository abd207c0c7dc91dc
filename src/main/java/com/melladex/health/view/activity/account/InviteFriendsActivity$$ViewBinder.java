/*
 * Wires the invite screen's layout views into the activity's fields and routes their taps. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. Six of the views also get a debounced listener that passes the tapped view to
 * target.onViewClicked, which picks the action by id. unbind sets the same sixteen fields back to
 * null.
 */
package com.melladex.health.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Every lookup is required. If an id is absent from source, findRequiredView fails with the
	 * quoted description naming the field, so a layout that drops or renames one of these ids
	 * breaks binding instead of leaving a null field.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup. After castView stores the typed reference, the
		// same untyped view is the one that receives the click listener.
		View view;
		view = finder.findRequiredView(source, R.id.invite_img_bg, "field 'inviteImgBg'");
		target.inviteImgBg = finder.castView(view, R.id.invite_img_bg, "field 'inviteImgBg'");
		view = finder.findRequiredView(source, R.id.invite_user_avatar, "field 'inviteUserAvatar'");
		target.inviteUserAvatar = finder.castView(view, R.id.invite_user_avatar,
				"field 'inviteUserAvatar'");
		view = finder.findRequiredView(source, R.id.invite_user_name, "field 'inviteUserName'");
		target.inviteUserName = finder.castView(view, R.id.invite_user_name, "field 'inviteUserName'");
		view = finder.findRequiredView(source, R.id.invite_sex, "field 'inviteSex'");
		target.inviteSex = finder.castView(view, R.id.invite_sex, "field 'inviteSex'");
		view = finder.findRequiredView(source, R.id.invite_money, "field 'inviteMoney'");
		target.inviteMoney = finder.castView(view, R.id.invite_money, "field 'inviteMoney'");
		view = finder.findRequiredView(source, R.id.invite_people, "field 'invitePeople'");
		target.invitePeople = finder.castView(view, R.id.invite_people, "field 'invitePeople'");
		// The description names both the field and the method because this view feeds both, and
		// the listener below is attached to this same view.
		view = finder.findRequiredView(source, R.id.invite_user_back, "field 'inviteUserBack' and method 'onViewClicked'");
		target.inviteUserBack = finder.castView(view, R.id.invite_user_back, "field 'inviteUserBack'");
		// DebouncingOnClickListener drops a tap that arrives before its reset has run on the main
		// thread, so a quick double tap on back yields one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// target is final so the anonymous listener can capture it, and the listener keeps
				// that activity reference for as long as the view holds the listener.
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.invite_tv_rule, "field 'inviteTvRule' and method 'onViewClicked'");
		target.inviteTvRule = finder.castView(view, R.id.invite_tv_rule, "field 'inviteTvRule'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_invite_reward_line, "field 'tvInviteRewardLine'");
		target.tvInviteRewardLine = finder.castView(view, R.id.tv_invite_reward_line,
				"field 'tvInviteRewardLine'");
		view = finder.findRequiredView(source, R.id.lay_reward, "field 'layReward' and method 'onViewClicked'");
		target.layReward = finder.castView(view, R.id.lay_reward, "field 'layReward'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_invite_character_sline, "field 'tvInviteCharacterSline'");
		target.tvInviteCharacterSline = finder.castView(view, R.id.tv_invite_character_sline,
				"field 'tvInviteCharacterSline'");
		view = finder.findRequiredView(source, R.id.lay_character, "field 'layCharacter' and method 'onViewClicked'");
		target.layCharacter = finder.castView(view, R.id.lay_character, "field 'layCharacter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_invite_card_line, "field 'tvInviteCardLine'");
		target.tvInviteCardLine = finder.castView(view, R.id.tv_invite_card_line, "field 'tvInviteCardLine'");
		view = finder.findRequiredView(source, R.id.lay_invite, "field 'layInvite' and method 'onViewClicked'");
		target.layInvite = finder.castView(view, R.id.lay_invite, "field 'layInvite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The pager gets no listener here; the activity attaches its own page-change listener in
		// onInitView.
		view = finder.findRequiredView(source, R.id.invite_pager, "field 'invitePager'");
		target.invitePager = finder.castView(view, R.id.invite_pager, "field 'invitePager'");
		view = finder.findRequiredView(source, R.id.btn_invite_friends, "field 'btn_invite_friends' and method 'onViewClicked'");
		target.btn_invite_friends = finder.castView(view, R.id.btn_invite_friends, "field 'btn_invite_friends'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	/**
	 * Only the field references are cleared. The click listeners set in bind stay on the views,
	 * because unbind does not touch them.
	 */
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
