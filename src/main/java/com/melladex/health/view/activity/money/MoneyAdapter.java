/*
 * Fills each row of a money detail list from a MoneyDetailBean and groups the rows under month
 * headers that fold their month when tapped. For one bean, convert writes the day, time, label,
 * signed amount and balance, and asks needTitle whether this row starts a new month. It also hides
 * the row body when the bean's hide flag is set. needTitle and toggleMonth both compare the first
 * seven characters of createTime across listDatas, the list also passed to the base adapter. After
 * notifyDataSetChanged, the next bind reads back the flags that toggleMonth flipped.
 */
package com.melladex.health.view.activity.money;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.R;
import com.melladex.health.model.MoneyDetailBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;

import java.util.Calendar;
import java.util.List;

public class MoneyAdapter extends RecyclerAdapter<MoneyDetailBean> {

    /**
     * This is the datas reference from the constructor, so changes made to that list elsewhere are
     * seen by the header and fold logic.
     */
    private final List<MoneyDetailBean> listDatas;

    /**
     * Header and fold logic read listDatas by index as if it held the rows in display order, so
     * datas must be the list shown.
     */
    public MoneyAdapter(Context context, int layoutId, List<MoneyDetailBean> datas) {
        super(context, layoutId, datas);
        this.listDatas = datas;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MoneyDetailBean bean) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_content);
        // A null createTime becomes the empty string, so the single isNullOrEmpty test below
        // covers both cases.
        String risqi = "";
        if (bean.getCreateTime() != null) {
            risqi = bean.getCreateTime();

        }
        // The calendar starts at the current time. When there is no createTime its day is computed
        // but not shown, because the day text is blanked.
        Calendar calendar = Calendar.getInstance();

        // createTime is parsed as yyyy-MM-dd HH:mm:ss, and only its day of month is shown. An entry
        // without a time shows no day, time or month.
        boolean hasTime = !StringUtil.isNullOrEmpty(risqi);
        if (hasTime) {
            calendar.setTime(DateUtil.parseStr2Date(risqi, DateUtil.YYYY_MM_DD_HH_MM_SS));
        }
        // For a time whose day field is 07, day is 7 and tv_day shows 7号.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        holder.setText(R.id.tv_day, hasTime ? day + "号" : "");
        // Characters 11 to 15 of yyyy-MM-dd HH:mm:ss are HH:mm, so a time ending 14:30:00 shows
        // 14:30. A non-empty string shorter than 16 characters throws here.
        holder.setText(R.id.tv_time, hasTime ? risqi.substring(11, 16) : "");
        // Subtracting one from getPosition(holder) gives the index needTitle reads from listDatas.
        // Index 0 always gets a header, and -1 never does.
        boolean needtitle = needTitle(getPosition(holder) - 1);
        if (needtitle) {
            holder.setVisible(R.id.ll_title, true);
            // parseStr2Str reformats the time with the YYYYNMMYDDRHHMMSS pattern, and the header
            // keeps only the first 8 characters of the result.
            holder.setText(R.id.tv_date, hasTime ? DateUtil.parseStr2Str(risqi, DateUtil.YYYYNMMYDDRHHMMSS).subSequence(0, 8).toString() : "");
        } else {
            // The header is hidden explicitly because holders are reused and may still show the
            // header of an earlier row.
            holder.setVisible(R.id.ll_title, false);
        }
        // Deal type decides label, sign and colour of the amount
        switch (bean.getType()) {
            // Types 1, 2, 5, 6, 9, 10 and 11 show a green + sign; types 3, 4, 7 and 8 show a red -
            // sign. Each case uses descr for the label and code for the content, and falls back to
            // the same fixed label when either is null or empty.
            case 1:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "账户充值" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                // Concatenating with an empty string hands NumberUtil.money the value's default
                // text form rather than the number itself.
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                // tv_reason is hidden for every listed type.
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "账户充值" : bean.getCode());
                break;
            case 2:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "邀请分润" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "邀请分润" : bean.getCode());
                break;
            case 3:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "购买商品" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "-");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#ff0000"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#ff0000"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "购买商品" : bean.getCode());
                break;
            case 4:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "自由发单" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "-");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#ff0000"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#ff0000"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "自由发单" : bean.getCode());
                break;
            case 5:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "商品退款" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "商品退款" : bean.getCode());
                break;
            case 6:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "自由发单退款" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "自由发单退款" : bean.getCode());
                break;
            case 7:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "提现" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "-");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#ff0000"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#ff0000"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "提现" : bean.getCode());
                break;
            case 8:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "提现" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "-");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#ff0000"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#ff0000"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "提现" : bean.getCode());
                break;
            case 9:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "商品赚钱" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "商品赚钱" : bean.getCode());
                break;
            case 10:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "自由发单赚钱" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "自由发单赚钱" : bean.getCode());
                break;
            case 11:
                holder.setText(R.id.tv_type, StringUtil.isNullOrEmpty(bean.getDescr()) ? "邀请分润" : bean.getDescr());
                holder.setText(R.id.tv_add_or_del, "+");
                holder.setText(R.id.tv_money, NumberUtil.money("" + bean.getMoney()));
                holder.setTextColor(R.id.tv_add_or_del, Color.parseColor("#0ac79d"));
                holder.setTextColor(R.id.tv_money, Color.parseColor("#0ac79d"));
                holder.setText(R.id.tv_balance, "剩余金额:￥" + NumberUtil.money("" + bean.getBalance()));
                holder.setVisible(R.id.tv_reason, false);
                holder.setText(R.id.tv_content, StringUtil.isNullOrEmpty(bean.getCode()) ? "邀请分润" : bean.getCode());
                break;
            // Unlisted types set none of the label, amount, balance or content views, so a reused
            // holder keeps the previous row's values in them.
            default:
                break;
        }
        // Visibility is set in both branches because holders are reused, and a row must not keep
        // the folded state of another bean.
        if (bean.isHinde()) {
            holder.setVisible(R.id.ll_content, false);
        } else {
            holder.setVisible(R.id.ll_content, true);
        }

        // Tapping a month header folds or unfolds all entries of that month
        holder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean's own createTime picks the month, so tapping a header folds the month
                // of the row it sits on.
                toggleMonth(bean.getCreateTime());
                // notifyDataSetChanged rebinds the rows, so convert reads the flipped flags and
                // shows or hides each body.
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Flips the hide flag of each entry whose first 7 characters (yyyy-MM) equal those of
     * createTime. Entries with a null time match only a null time, as needTitle groups them.
     * Because every flag is flipped rather than set, entries that started with different flags
     * stay opposite.
     */
    private void toggleMonth(String createTime) {
        // With a null time the key is empty, which equals the empty titleStr of every entry
        // without a time. A non-null time shorter than 7 characters throws. Both sides append -01,
        // so only the first 7 characters decide the match.
        String monthKey = createTime != null ? createTime.substring(0, 7) + "-01" : "";
        for (int i = 0; i < listDatas.size(); i++) {
            String titleStr = "";
            if (listDatas.get(i).getCreateTime() != null) {
                // The same prefix-plus--01 form as monthKey is used, so equal year-month prefixes
                // compare equal.
                titleStr = listDatas.get(i).getCreateTime().substring(0, 7) + "-01";
            }
            if (monthKey.equals(titleStr)) {
                listDatas.get(i).setHinde(!listDatas.get(i).isHinde());
            }
        }

    }

    // A header is shown for the first entry and wherever the month changes
    private boolean needTitle(int position) {
        // Index 0 is the first data entry, so it always starts a group.
        if (position == 0) {
            return true;
        }
        // A negative index comes from a row before the data, which gets no header.
        if (position < 0) {
            return false;
        }
        // position must be below listDatas.size(), or get throws.
        final MoneyDetailBean currentEntity = listDatas.get(position);
        final MoneyDetailBean previousEntity = listDatas.get(position - 1);
        // An entry next to a null neighbour never starts a group.
        if (null == currentEntity || null == previousEntity) {
            return false;
        }
        String titleStr = "";
        if (currentEntity.getCreateTime() != null) {
            titleStr = currentEntity.getCreateTime().substring(0, 7) + "-01";
        }
        String prevStr = "";
        if (previousEntity.getCreateTime() != null) {
            prevStr = previousEntity.getCreateTime().substring(0, 7) + "-01";
        }
        // Entries that differ only after the seventh character, such as the same month on another
        // day, share one header. An entry without a time next to one with a time starts a new
        // header, and consecutive entries without a time share one.
        return !(titleStr.equals(prevStr));
    }
}
