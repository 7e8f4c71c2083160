/*
 * Fills a pay dialog's custom view with three fixed membership plans and two payment cards, then
 * keeps the fragment's shared selection in step with what the user taps. onBind sets the texts,
 * checks a default plan from VipDataApi.vipServiceMenberDefault(), copies that plan's price, label
 * and display name, and only then attaches the listeners. PlanChangeListener and PayMethodListener
 * overwrite the same array slots in myFragment as choices change, and PayButtonClickListener reads
 * them on each press, so whatever was last written is what gets passed on. The four span classes
 * only tint parts of the summary line.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.my.badgeview.BadgeTextView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import app.clean2.AppContextHolder;

/**
 * Binds the VIP purchase dialog. The chosen plan and pay method are written into myFragment's
 * one-element arrays priceOptions, vipLabels and payTypes (MineTabFragment), which the pay button hands to
 * choose().
 */
public class VipPayDialog extends OnBindView<CustomDialog> {

    /**
     * Passed unchanged, together with activity, to myFragment.choose() when the pay button is
     * pressed.
     */
    private final String tag;
    private final AppCompatActivity activity;
    /**
     * Every listener reads or writes the shared arrays through this reference, so dialogs bound
     * with the same fragment share one selection.
     */
    private final MineTabFragment myFragment;
    /**
     * customViewId goes to the OnBindView superclass as the layout to bind; onBind later receives
     * the view built from it as v.
     */
    public VipPayDialog(final MineTabFragment myFragment,
                 int customViewId,
                 AppCompatActivity activity,
                 String tag) {
        super(customViewId);
        this.myFragment = myFragment;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onBind(final CustomDialog dialog, View v) {
        // Each group of four views is one plan card; these _pay3 views carry the one-month plan at
        // 5.99.
        TextView tvLableyear = v.findViewById(R.id.tv_month_pay3);
        TextView tvPriceyear = v.findViewById(R.id.tv_count_pay3);
        TextView tvNormalPriceyear  = v.findViewById(R.id.tv_price_normal3);
        TextView tvSparePriceyear  = v.findViewById(R.id.tv_price_spare3);
        tvLableyear.setText("1个月会员");
        tvPriceyear.setText("¥5.99");
        tvNormalPriceyear.setText("原价:¥7.98");
        tvSparePriceyear.setText("");

        // These _pay2 views carry the one-year plan at 9.99 with twelve bonus months.
        TextView tvLable3Month = v.findViewById(R.id.tv_3month_pay2);
        TextView tvPrice3month = v.findViewById(R.id.tv_count_pay2);
        TextView tvNormalPrice3month  = v.findViewById(R.id.tv_price_normal2);
        TextView tvSparePrice3month  = v.findViewById(R.id.tv_price_spare2);
        tvLable3Month.setText("1年会员");
        tvPrice3month.setText("¥9.99");
        tvNormalPrice3month.setText("原价:¥19.98");
        tvSparePrice3month.setText("赠送12个月");

        // These tv_year_* views carry the three-year plan at 19.99 with thirty-six bonus months.
        TextView tvLableMonth = v.findViewById(R.id.tv_year_info);
        TextView tvPriceMonth = v.findViewById(R.id.tv_year_count);
        TextView tvPriceNormalMonth  = v.findViewById(R.id.tv_price_normal1);
        TextView tvSparePriceMonth  = v.findViewById(R.id.tv_year_price_spare1);
        tvLableMonth.setText("3年会员");
        tvPriceMonth.setText("¥19.99");
        tvPriceNormalMonth.setText("原价:¥59.98");
        tvSparePriceMonth.setText("限时送36个月");

        LinearLayout titleWarning = v.findViewById(R.id.title_warning);
        TextView titleInfo = v.findViewById(R.id.title_info);
        // The warning strip is hidden only when the locally stored VIP status is true; titleInfo
        // is shown either way with the same non-member text.
        if (VipDataApi.getVipStatusLocal()) {
            titleWarning.setVisibility(View.GONE);
        }else {
            titleWarning.setVisibility(View.VISIBLE);
        }
        titleInfo.setVisibility(View.VISIBLE);
        titleInfo.setText("开通VIP会员解锁更多模板和字数，您还不是VIP会员.");

        TextView tvTopTitle = v.findViewById(R.id.tv_top_title);
        tvTopTitle.setText("VIP会员特权");

        TextView tv = v.findViewById(R.id.my_info_vip);
        StringBuilder sb = new StringBuilder();
        // U+3000 is the ideographic space; two of them indent each paragraph in Chinese text.
        sb.append("\u3000\u3000");
        sb.append("任何软件都需要盈利才能坚持下去。以前作者的软件一直采用免费加广告的模式，从中赚取一些广告费来维持。但是很多人不喜欢广告，作者也不喜欢。而软件还需盈利，作者希望做一些改变。\n");
        sb.append("\u3000\u3000");
        sb.append("我们公平的交易，若您试用后觉得软件不错，请付费开通VIP会员支持软件。");
        tv.setText(sb.toString());

        ImageView btnClose = v.findViewById(R.id.btn_close);
        // Closing only dismisses the dialog and leaves myFragment's selection as last written.
        btnClose.setOnClickListener(new VipPayDialog.CloseClickListener(VipPayDialog.this, dialog));

        BadgeTextView button_paygo = v.findViewById(R.id.button_paygo);

        TextView select_tip2 = v.findViewById(R.id.select_tip2);
        NestedRadioGroup nestedRadioGroup = v.findViewById(R.id.nestedGroup);
        // OR-ing keeps whatever paint flags the view already has and only adds strike-through to
        // the three original-price labels.
        tvPriceNormalMonth.setPaintFlags(tvPriceNormalMonth.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvNormalPrice3month.setPaintFlags(tvNormalPrice3month.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvNormalPriceyear.setPaintFlags(tvNormalPriceyear.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        // mRL1 (rl_year) is the three-year card, mRL2 (rl_3month) the one-year card and mRL3
        // (rl_1month) the one-month card, matching the prices written below.
        NestedRadioLayout mRL1 = v.findViewById(R.id.rl_year);
        NestedRadioLayout mRL2 = v.findViewById(R.id.rl_3month);
        NestedRadioLayout mRL3 = v.findViewById(R.id.rl_1month);
        // Default code 1 checks the one-month card, 2 the one-year card, 3 the three-year card,
        // and any other value falls back to one month; for example a return of 2 leaves only mRL2
        // checked, so priceOptions[0] below becomes "9.99". The method is called again for each
        // comparison.
        if (VipDataApi.vipServiceMenberDefault() == 1) {
            mRL1.setChecked(false);
            mRL2.setChecked(false);
            mRL3.setChecked(true);
        }else if (VipDataApi.vipServiceMenberDefault() == 2) {
            mRL1.setChecked(false);
            mRL2.setChecked(true);
            mRL3.setChecked(false);
        }else if (VipDataApi.vipServiceMenberDefault() == 3) {
            mRL1.setChecked(true);
            mRL2.setChecked(false);
            mRL3.setChecked(false);
        }else {
            mRL1.setChecked(false);
            mRL2.setChecked(false);
            mRL3.setChecked(true);
        }

        // A one-element array so PlanChangeListener can replace the display name it shares with
        // this method; the initial value is overwritten by whichever card is checked below.
        final String[] productNames = {"1个月会员"};

        // Three separate ifs rather than else-if, so if more than one card reported checked, the
        // last one tested (mRL3, one month) would decide the values.
        if (mRL1.isChecked()) {
            myFragment.priceOptions[0] = "19.99";
            myFragment.vipLabels[0] = "情书大全(3年会员-送36个月)";
            productNames[0] ="3年会员-送36个月，共6年(72个月)";
        }
        if (mRL2.isChecked()) {
            myFragment.priceOptions[0] = "9.99";
            myFragment.vipLabels[0] = "情书大全(1年会员-赠送12个月)";
            productNames[0] ="1年会员-赠送12个月，共2年(24个月)";
        }
        if (mRL3.isChecked()) {
            myFragment.priceOptions[0] = "5.99";
            myFragment.vipLabels[0] = "情书大全(1个月会员)";
            productNames[0] ="1个月会员";
        }

        new StringBuilder().append("init total==").append(myFragment.priceOptions[0]).append("，payContentStr[0]==")
                .append(myFragment.vipLabels[0]);

        // The summary reads "You are opening: <plan>, pay: <amount> yuan"; each setClickSpan
        // applies to the piece appended just before it, so the plan name gets PriceSpan and the
        // amount gets ProductSpan.
        select_tip2.setText(new SpanUtils()
                .append("您开通的是:")
                .append(productNames[0])
                .setClickSpan(new PriceSpan(VipPayDialog.this))
                .append("，支付:")
                .append(myFragment.priceOptions[0]) //支付金额
                .setClickSpan(new ProductSpan(VipPayDialog.this))
                .append("元")
                .create());

        // Attached after the default check above, so that initial check does not reach this
        // listener; it is handed productNames and select_tip2 so a new plan updates both the
        // shared values and the summary.
        nestedRadioGroup.setOnCheckedChangeListener(new VipPayDialog.PlanChangeListener(VipPayDialog.this,productNames,select_tip2));

        button_paygo.setText("立即开通会员");

        NestedRadioGroup nestedRadioGroupPay = v.findViewById(R.id.nestedGroup2);
        NestedRadioLayout mRL11 = v.findViewById(R.id.rl_wxpay);
        // The rl_wxpay card is always checked first, so the two ifs below always leave payTypes[0]
        // as "wx" when the dialog opens.
        mRL11.setChecked(true);
        NestedRadioLayout mRL12 = v.findViewById(R.id.rl_alipay);
        mRL12.setChecked(false);
        if (mRL11.isChecked()) {
            myFragment.payTypes[0] = "wx";
        }
        if (mRL12.isChecked()) {
            myFragment.payTypes[0] = "zfb";
        }
        new StringBuilder().append("init pay==").append(myFragment.payTypes[0]);

        // Attached after the default pay card is set, so only later user changes reach it.
        nestedRadioGroupPay.setOnCheckedChangeListener(new PayMethodListener(VipPayDialog.this));

        button_paygo.setOnClickListener(new VipPayDialog.PayButtonClickListener(VipPayDialog.this, dialog, button_paygo));
    }

    /**
     * Dismisses the CustomDialog it was built with.
     */
    private class CloseClickListener implements View.OnClickListener {

        private final VipPayDialog dialog;
        private final CustomDialog baseDialog;
        private CloseClickListener(VipPayDialog dialog, CustomDialog baseDialog) {
            this.dialog = dialog;
            this.baseDialog = baseDialog;
        }

        @Override
        public void onClick(View v) {
            baseDialog.dismiss();
        }
    }

    /**
     * Reads the three shared selections at click time, so it passes on whatever onBind or the
     * listeners last wrote.
     */
    private class PayButtonClickListener implements View.OnClickListener {

        private final VipPayDialog dialog;
        private final CustomDialog baseDialog;
        private final BadgeTextView badgeView;
        private PayButtonClickListener(VipPayDialog dialog, CustomDialog baseDialog, BadgeTextView button_paygo2) {
            this.dialog = dialog;
            this.baseDialog = baseDialog;
            this.badgeView = button_paygo2;
        }

        @Override
        public void onClick(View v) {
            // Returns early whenever AppContextHolder.isFastClick() reports true, so choose() is
            // skipped for that tap.
            if (AppContextHolder.isFastClick()) {
                return;
            }
            // The dialog stays open here; choose() receives the price, pay type and label plus the
            // activity and tag given to the constructor.
            myFragment.choose(myFragment.priceOptions[0], myFragment.payTypes[0], myFragment.vipLabels[0],dialog.activity,dialog.tag);
            // The badge is hidden only after choose() returns, and a null button is tolerated.
            if (badgeView != null) {
                badgeView.setBadgeShown(false);
            }
        }
    }

    /**
     * Keeps the plan price, label and display name in step with the checked plan card and redraws
     * the summary line.
     */
    private class PlanChangeListener implements NestedRadioGroup.OnCheckedChangeListener {

        private final VipPayDialog dialog;
        private final String[] productNames;
        private final TextView tvtip;
        private PlanChangeListener(VipPayDialog dialog, String[] productName, TextView tvTip2) {
            this.dialog = dialog;
            this.productNames = productName;
            this.tvtip = tvTip2;
        }

        @Override
        public void onCheckedChanged(NestedRadioGroup groupIcon, int checkedId) {
            new StringBuilder().append("onCheckedChanged==").append(checkedId).append("");
            if (checkedId == R.id.rl_year) {
                myFragment.priceOptions[0] = "19.99";
                myFragment.vipLabels[0] = "情书大全(3年会员-送36个月)";
                productNames[0] ="3年会员-送36个月，共6年(72个月)";
            } else if (checkedId == R.id.rl_3month) {
                myFragment.priceOptions[0] = "9.99";
                myFragment.vipLabels[0] = "情书大全(1年会员-赠送12个月)";
                productNames[0] ="1年会员-赠送12个月，共2年(24个月)";
            } else if (checkedId == R.id.rl_1month) {
                myFragment.priceOptions[0] = "5.99";
                myFragment.vipLabels[0] = "情书大全(1个月会员)";
                productNames[0] ="1个月会员";
            }

            new StringBuilder().append("onCheckedChanged total==").append(myFragment.priceOptions[0])
                    .append("，payContentStr[0]==").append(myFragment.vipLabels[0]);
            // The null check guards only the single setText statement below; the layout matches
            // onBind's summary but uses the Choice* spans for colour.
            if (tvtip != null)
                tvtip.setText(new SpanUtils()
                    .append("您开通的是:")
                    .append(productNames[0])
                    .setClickSpan(new ChoiceProductSpan(this))
                    .append("，支付:")
                    .append(myFragment.priceOptions[0]) //支付金额
                    .setClickSpan(new ChoiceAmountSpan(this))
                    .append("元")
                    .create());
        }
    }

    /**
     * Colours the amount in the summary rebuilt by PlanChangeListener; clicking it runs an empty
     * onClick.
     */
    private static class ChoiceAmountSpan extends ClickableSpan  {
        private final PlanChangeListener planChangeListener;
        private ChoiceAmountSpan(PlanChangeListener planChangeListener) {
            this.planChangeListener = planChangeListener;
        }
        @Override public void onClick(@NonNull View widget) {
        }
        @Override public void updateDrawState(@NonNull TextPaint ds) {
            // The colour comes from the application context, so it does not depend on the dialog's
            // view still being attached.
            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
        }
    }

    /**
     * Colours the plan name in the summary rebuilt by PlanChangeListener, in the same blue as the
     * amount.
     */
    private static class ChoiceProductSpan extends ClickableSpan  {
        private final PlanChangeListener planChangeListener;
        private ChoiceProductSpan(PlanChangeListener planChangeListener) {
            this.planChangeListener = planChangeListener;
        }
        @Override public void onClick(@NonNull View widget) {
        }
        @Override public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
        }
    }

    /**
     * Maps the checked payment card to the code choose() receives: rl_wxpay gives "wx", rl_alipay
     * gives "zfb", and any other id keeps the previous code.
     */
    private class PayMethodListener implements NestedRadioGroup.OnCheckedChangeListener {

        private final VipPayDialog dialog;
        private PayMethodListener(VipPayDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCheckedChanged(NestedRadioGroup groupIcon, int checkedId) {
            new StringBuilder().append("onCheckedChanged==").append(checkedId).append("");
            if (checkedId == R.id.rl_wxpay) {
                myFragment.payTypes[0] = "wx";
            } else if (checkedId == R.id.rl_alipay) {
                myFragment.payTypes[0] = "zfb";
            }

            new StringBuilder().append("onCheckedChanged groupPay pay==").append(myFragment.payTypes[0]);
        }
    }

    /**
     * Applied to the amount in onBind's first summary; it draws the same blue as the other spans.
     */
    private static class ProductSpan extends ClickableSpan {
        private final VipPayDialog planChangeListener;
        private ProductSpan(VipPayDialog planChangeListener) {
            this.planChangeListener = planChangeListener;
        }
        @Override public void onClick(@NonNull View widget) {
        }
        @Override public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
        }
    }

    /**
     * Applied to the plan name in onBind's first summary, while ProductSpan takes the amount.
     */
    private static class PriceSpan extends ClickableSpan {
        private final VipPayDialog planChangeListener;
        private PriceSpan(VipPayDialog planChangeListener) {
            this.planChangeListener = planChangeListener;
        }
        @Override public void onClick(@NonNull View widget) {
        }
        @Override public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(App.getAppContext().getResources().getColor(R.color.dialogxIOSBlue));
        }
    }

}
