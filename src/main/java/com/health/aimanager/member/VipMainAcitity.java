/*
 * Runs the membership-privilege screen: it themes the status bar, sets up a toolbar with back
 * navigation, and strikes through three list prices. Two radio groups keep the `price` and
 * `payType` fields up to date as the user picks a plan and a payment option. The `choose` method
 * reads `payType` and, if the user is logged in locally, builds an order and sends it through
 * `VipDataApi`. `onCreate` has to run before `choose`, because it installs the listeners and sets
 * the defaults.
 */
package com.health.aimanager.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

import app.health.api.ItemSummary;
import app.health.api.PayOrder;

import com.gyf.immersionbar.ImmersionBar;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

public class VipMainAcitity extends AppCompatActivity {
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the price string of the selected plan; the plan group's listener sets it to "19.99",
     * "9.99" or "5.99".
     */
    public String price = "0.01";
    /**
     * Holds "wx" or "zfb", depending on the selected payment option; `choose` branches on this
     * value.
     */
    public String payType = "wx";

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_main);
        // Must come before any use of `toolbar`, since the generated binding fills `root` and
        // `toolbar` here.
        ButterKnife.bind(this);
        // The stored theme color falls back to `CleanConstants.accentColor` when the preference is
        // absent.
        String themecolor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(themecolor)
                .navigationBarColor(R.color.backgroundColor)
                .init();
        toolbar.setTitle(getString(R.string.会员特权));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        priceNormal1=findViewById(R.id.tv_price_normal1);
        priceNormal2=findViewById(R.id.tv_price_normal2);
        priceNormal3=findViewById(R.id.tv_price_normal3);
        payButton=findViewById(R.id.button_paygo);
                NestedRadioGroup group=findViewById(R.id.nestedGroup);
        // Adds the strike-through flag by OR-ing it into the existing flags, so the label's other
        // paint flags stay set.
        priceNormal1.setPaintFlags(priceNormal1.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        priceNormal2.setPaintFlags(priceNormal2.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        priceNormal3.setPaintFlags(priceNormal3.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);

        NestedRadioLayout nestedRadioLayoutOne=findViewById(R.id.rl_year);
        // The check states are set first and then read back. Because the later ifs overwrite
        // earlier ones, the last checked layout decides: with only the one-month layout checked,
        // `price` becomes "5.99".
        nestedRadioLayoutOne.setChecked(false);
        NestedRadioLayout nestedRadioLayoutTwo=findViewById(R.id.rl_3month);
        nestedRadioLayoutTwo.setChecked(false);
        NestedRadioLayout nestedRadioLayoutTher=findViewById(R.id.rl_1month);
        nestedRadioLayoutTher.setChecked(true);
        if(nestedRadioLayoutOne.isChecked()){
            price="19.99";
        }
        if(nestedRadioLayoutTwo.isChecked()){
            price="9.99";
        }
        if(nestedRadioLayoutTher.isChecked()){
            price="5.99";
        }
        new StringBuilder().append("init total==").append(price);
        group.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                new StringBuilder().append("onCheckedChanged==").append(checkedId).append("");
                // The checked id is matched against the three plan layout ids. Any other id leaves
                // `price` as it was.
                if(checkedId==R.id.rl_year){
                    price="19.99";
                }else if(checkedId==R.id.rl_3month){
                    price="9.99";
                }else if(checkedId==R.id.rl_1month){
                    price="5.99";
                }
                new StringBuilder().append("onCheckedChanged total==").append(price);
            }
        });



        NestedRadioGroup groupPayType=findViewById(R.id.nestedGroup2);
        NestedRadioLayout nestedRadioLayoutOnePay=findViewById(R.id.rl_wxpay);
        // The first payment option is checked by default, so `payType` starts as "wx" here, the
        // same as its field initializer.
        nestedRadioLayoutOnePay.setChecked(true);
        NestedRadioLayout nestedRadioLayoutTwoPay=findViewById(R.id.rl_alipay);
        nestedRadioLayoutTwoPay.setChecked(false);
        if(nestedRadioLayoutOnePay.isChecked()){
            payType="wx";
        }
        if(nestedRadioLayoutTwoPay.isChecked()){
            payType="zfb";
        }
        new StringBuilder().append("init pay==").append(payType);
        groupPayType.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                new StringBuilder().append("onCheckedChanged==").append(checkedId).append("");
                // Any id other than the two payment layouts leaves `payType` unchanged.
                if(checkedId==R.id.rl_wxpay){
                    payType="wx";
                }else if(checkedId==R.id.rl_alipay){
                    payType="zfb";
                }
                new StringBuilder().append("onCheckedChanged groupPay pay==").append(payType);
            }
        });
    }
    /**
     * These views are assigned with findViewById in `onCreate`, not by the ButterKnife binding.
     */
    public TextView priceNormal1;
    public TextView priceNormal2;
    public TextView priceNormal3;
        public Button payButton;
    public  void choose(View v){
        // When the local login status is false, the method does nothing.
        if(VipDataApi.getUserLoginedStatusLocal()){
            if(payType!=null){
                // The test uses `contains`, so any value holding "wx" takes this branch. Its total
                // is the fixed integer 1, not taken from `price`.
                if(payType.contains("wx")){
                    ItemSummary itemSummary=new ItemSummary();
                    itemSummary.setDescription("季会员");
                    itemSummary.setTotal(1);
                    itemSummary.setAttach("季会员自定义");

                    VipDataApi.postWxPayData(VipMainAcitity.this,true,itemSummary);
                }else  if(payType.contains("zfb")){
                    // For "zfb", the method only builds and fills a `PayOrder` with the fixed
                    // total "0.01".
                    PayOrder payOrder=new PayOrder();
                    payOrder.setSubject("年会员");
                    payOrder.setTotal("0.01");
                    payOrder.setBody("年会员自定义");

                }else {
                    // Any other non-null `payType` posts the same `ItemSummary` as the "wx"
                    // branch.
                    ItemSummary itemSummary=new ItemSummary();
                    itemSummary.setDescription("季会员");
                    itemSummary.setTotal(1);
                    itemSummary.setAttach("季会员自定义");
                    VipDataApi.postWxPayData(VipMainAcitity.this,true,itemSummary);
                }

            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    public  void  logoIn(){
    }

}
