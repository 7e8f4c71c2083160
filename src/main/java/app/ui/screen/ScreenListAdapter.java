/*
 * Binds a list of ScreenType groups to ListView rows, each row showing the group's name above a
 * SkuFlowLayout of checkbox chips, one chip per child item. getView reuses row views through a
 * ViewHolder and passes each row's children to fillSkuBoxes, which rebuilds the chips, styles them
 * from the adapter's public settings and may attach a VIP badge decided by VipDataApi and stored
 * preferences. A chip click updates both the checkbox and the item's selected flag. It then
 * notifies the arrow listener, the type listener or an EventBus2 channel, depending on hideRadio
 * and the row position. Settings are read only while views are built, so they take effect on the
 * next bind.
 */
package app.ui.screen;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.aimanager.App;
import com.health.aimanager.ibook.popupwindowlibrary.view.SkuFlowLayout;
import com.health.aimanager.iletter.VipDataApi;
import com.health.aimanager.iletter.R;

import java.util.List;

import app.anim.DensityUtils;

import app.ui.model.ScreenType;
import app.ui.model.ClickEvent;

import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.clean2.AppContextHolder;

import app.bus.EventBus2;

public class ScreenListAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Kept by reference, not copied: updateData clears and refills this same list, so the caller's
     * list changes with it.
     */
    public List<ScreenType> items;

    /**
     * Chip background values in pixels: corner radius, stroke width, and the drawable size taken
     * from boxWidth and boxHeight.
     */
    public int radius=12;
    public int strokeWidth=2;
    public int strokeColor;
    public int titleColor;

    public int boxWidth=200;
    public int boxHeight=-2;
    /**
     * These strings go through Color.parseColor in buildColorStateList, so they must be in a form
     * it accepts, such as #RRGGBB, or every chip build throws IllegalArgumentException.
     */
    public String checkedColor="#007AFF";
    public String enabledColor="#000000";
    /**
     * Text sizes in scaled pixels, because TextView.setTextSize(float) reads the value as sp:
     * boxSize sets the chip text and titleSize sets the row title.
     */
    public int boxSize=12;
    public int titleSize=14;
    /**
     * When true, chips in a row act as a single choice: a click clears every chip in the row
     * before setting the clicked one.
     */
    public boolean single = true;

    /**
     * When true, a chip click goes to arrowListener and never to typeListener or the event bus.
     */
    public boolean hideRadio=false;
    public boolean hideTitle=true;

    public ArrowClickListener arrowListener;
    public interface ArrowClickListener{
        void onArrowClick(String value);
    }

    public TypeClickListener typeListener;
    public interface TypeClickListener{
        void onTypeClick(String value);
    }

    public ScreenListAdapter(Activity activity, List<ScreenType> items) {
        this.activity = activity;
        this.items = items;
        // Default colors are read from resources once, here; setStrokeColor and setTitleColor
        // replace them later.
        strokeColor=activity.getResources().getColor(R.color.zts);
        titleColor=activity.getResources().getColor(R.color.black);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
    public void setTypeListener(TypeClickListener typeListener) {
        this.typeListener = typeListener;
    }
    public void setArrowListener(ArrowClickListener arrowListener) {
        this.arrowListener = arrowListener;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setBoxSize(int boxSize) {
        this.boxSize = boxSize;
    }

    public void setBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
    }

    public void setChecked(String checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setEnabled(String enabledColor) {
        this.enabledColor = enabledColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setHideRadio(boolean hideRadio) {
        this.hideRadio = hideRadio;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }
    public boolean isHideRadio() {
        return hideRadio;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }
    /**
     * 生成可用的属性列表
     */
    public static ColorStateList buildColorStateList(String checkedColor,
                                                      String normalColor) {
        // Order matters, because ColorStateList returns the color of the first state set the view
        // matches. A checked chip is also enabled, so state_checked must come first or checked
        // chips would show the enabled color.
        int[] colors = new int[] { Color.parseColor(checkedColor),
                Color.parseColor(normalColor) };
        int[][] states = new int[2][];
        states[0] = new int[] { android.R.attr.state_checked };
        states[1] = new int[] { android.R.attr.state_enabled };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row carries its
        // ViewHolder in the tag set below.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_listview_property, null);
            holder = new ViewHolder();
            holder.typeNameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.propertyLayout = (SkuFlowLayout) convertView.findViewById(R.id.layout_property);
            // Checked only when a row is first inflated: true leaves the title visible and false
            // removes it, so a later change does not reach recycled rows.
            if(hideTitle){
                holder.typeNameView.setVisibility(View.VISIBLE);
            }else{
                holder.typeNameView.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title text, color and size are reapplied on every bind, so a recycled row never keeps
        // another group's values.
        ScreenType typeTable = items.get(position);
        // 显示标题
        holder.typeNameView.setText(typeTable.getTypeName());
        holder.typeNameView.setTextColor(titleColor);
        holder.typeNameView.setTextSize(titleSize);
        // 各种标题对应的属性显示
        fillSkuBoxes(typeTable.getChildren(), holder.propertyLayout,position);

        return convertView;
    }

    public class ViewHolder {
        public TextView typeNameView;
        public SkuFlowLayout propertyLayout;
    }

    public final void fillSkuBoxes(final List<ScreenType.ScreenItem> list,
                              final SkuFlowLayout layout, final int position) {
        // Chips are rebuilt from scratch on each bind. Clearing first also keeps child index i
        // aligned with list index i, which the click handler relies on.
        layout.removeAllViews();

        for (int x = 0; x < list.size(); x++) {
            final CheckBox radio = (CheckBox) View.inflate(
                    activity, R.layout.item_flowlayout_bill,null);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setSize(boxWidth, boxHeight);
            radio.setBackground(drawable);

            radio.setText(list.get(x).getValue());
            // checkbox的标题大小
            radio.setTextSize(boxSize);
            ColorStateList colorState = buildColorStateList(checkedColor,
                    enabledColor);
            // checkbox标题显示的颜色
            radio.setTextColor(colorState);

            // The item's selected flag sets the chip's initial checked state.
            if (list.get(x).isSelected()) {
                radio.setChecked(true);
                list.get(x).setSelected(true);
                // For a selected chip, the badge check needs the VIP switch, vipServiceConfig and
                // vipConfig for this row and chip index.
                if(VipDataApi.getVipOpen_igoodluck()&&VipDataApi.vipServiceConfig()&&VipDataApi.vipConfig(position,x)){
                    // The threshold comes from preferences, defaulting to 400. A chip with a null
                    // or empty value counts as 200, so under the default it never gets a badge.
                    // Example: a value of 500 against 400 passes the comparison below.
                    int vip_count = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count",400);
                    new StringBuilder().append("ScreenListViewAdapter  childrenList.get(x).getValue()==").
                            append(list.get(x).getValue()).append(",getServiceContentvalue2==").append(vip_count);
                    int client_count = 200;
                    if(list.get(x)!=null&&list.get(x).getValue()!=null&&!list.get(x).getValue().isEmpty()){
                        // A value that is not a plain integer makes Integer.parseInt throw
                        // NumberFormatException, which escapes getView.
                        client_count = Integer.parseInt(list.get(x).getValue());
                    }
                    // Above the threshold, nothing is added when isAllFree is true for the stored
                    // key name; otherwise the badge is added only while DISABLED_FLAG is false.
                    if(client_count>vip_count&&VipDataApi.isAllFree(PreferenceStore2.getInstance().getString("get_selected_keyName","no-user"))){
                    }else if(client_count>vip_count&&!VipDataApi.DISABLED_FLAG){
                        Resources res =App.getAppContext().getResources();
                        Drawable drawable_new= res.getDrawable(R.drawable.vip_middle);
                        // The bounds make the badge 48 px wide and 30 px tall, spanning -30 to 0
                        // vertically. setCompoundDrawables draws with these bounds as given, so
                        // they must be set first.
                        drawable_new.setBounds(0, -30, 48, 0);
                        radio.setCompoundDrawables(null, null, drawable_new, null);
                    }

                }
            } else {
                radio.setChecked(false);
                list.get(x).setSelected(false);
                // Same threshold test as above, but for an unselected chip it is gated only by the
                // VIP switch and vipConfig.
                if(VipDataApi.getVipOpen_igoodluck()&&VipDataApi.vipConfig(position,x)){
                    int vip_count = PreferenceStore.getInstance().getInt("set_vip_service_contentValue2_count",400);

                    int client_count = 200;
                    if(list.get(x)!=null&&list.get(x).getValue()!=null&&!list.get(x).getValue().isEmpty()){
                        client_count = Integer.parseInt(list.get(x).getValue());
                    }
                    if(client_count>vip_count&&VipDataApi.isAllFree(PreferenceStore2.getInstance().getString("get_selected_keyName","no-user"))){
                    }else if(client_count>vip_count&&!VipDataApi.DISABLED_FLAG){
                        Resources res =App.getAppContext().getResources();
                        Drawable drawable_new= res.getDrawable(R.drawable.vip_middle);
                        drawable_new.setBounds(0, -30, 48, 0);
                        radio.setCompoundDrawables(null, null, drawable_new, null);
                    }
                }

            }
            // The listener needs an effectively final copy of the loop index.
            final int finalX = x;
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks every chip so that single mode can clear the whole row; work for the
                    // clicked chip happens only where i equals finalX.
                    for (int i=0; i< layout.getChildCount();i++) {
                        CheckBox button = (CheckBox) layout.getChildAt(i);

                        if(single){
                            button.setChecked(false);
                            list.get(i).setSelected(false);
                        }

                        if (finalX == i) {
                            if(hideRadio){
                               if(arrowListener!=null){
                                   arrowListener.onArrowClick(radio.getText().toString());
                               }
                            }
                            if(typeListener!=null&&!hideRadio){
                                // Row 0 reports the chip text to typeListener and row 1 posts a
                                // ClickEvent instead; clicks in any other row notify neither.
                                if(position==0){
                                    if(radio.getText().toString()!=null){
                                        typeListener.onTypeClick(radio.getText().toString());
                                    }
                                    new StringBuilder().append("监听1:,position==").
                                            append(position).append(",finalX==").append(finalX).
                                            append(", radio.getText().toString()==").append(radio.getText().toString());
                                }else if(position==1){
                                    if(radio.getText().toString()!=null){
                                        new StringBuilder().append("监听2:,position==").
                                                append(position).append(",finalX==").append(finalX).
                                                append(", radio.getText().toString()==").append(radio.getText().toString());
                                        ClickEvent clickEvent = new ClickEvent();
                                        clickEvent.setPosition(position);
                                        clickEvent.setFinalX(finalX);
                                        clickEvent.setContent(radio.getText().toString());

                                        // The ClickEvent carries the row, the chip index and the
                                        // chip text to subscribers of this named EventBus2
                                        // channel.
                                        EventBus2.getDefault("get_bookdetail_count_change").post(clickEvent);
                                    }
                                }

                            }
                            // The model flag decides the final state and overwrites any toggle the
                            // CheckBox made on its own. In single mode the flag was just cleared,
                            // so the clicked chip always ends selected; in multi mode it flips.
                            // Example: with chips A, B and C in single mode and B selected,
                            // clicking B clears all three and then selects B again.
                            if (list.get(i).isSelected()) {
                                button.setChecked(false);
                                list.get(i).setSelected(false);
                            } else {
                                button.setChecked(true);
                                list.get(i).setSelected(true);
                            }
                        }
                    }
                }
            });
            layout.addView(radio);
        }
    }

    /**
     * Shows propertyName followed by propertyValue in textview, with the value drawn as small grey
     * text inside an image. The value is laid out in an off-screen LinearLayout, captured as a
     * bitmap and set as an ImageSpan.
     */
    public final void setSuffixText(TextView textview, String propertyName, String propertyValue, SkuFlowLayout layout) {
        // A null or empty name becomes empty, so the span below starts at offset 0.
        if (TextUtils.isEmpty(propertyName)) {
            propertyName = "";
        }
        String name_value = propertyName + propertyValue;

        LinearLayout linearLayout = new LinearLayout(AppContextHolder.getContext());
        TextView textView = new TextView(AppContextHolder.getContext());
        textView.setText(propertyValue);
        textView.setTextSize(9);
        textView.setTextColor(Color.parseColor("#969696"));
        textView.setIncludeFontPadding(false);
        textView.setHeight(DensityUtils.dip2px(12));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = DensityUtils.dip2px(0);
        textLp.bottomMargin = DensityUtils.dip2px(0);
        linearLayout.addView(textView, textLp);

        // render the suffix view into a bitmap shown as an image span
        linearLayout.setDrawingCacheEnabled(true);
        // Unspecified specs let the detached view take its natural size. layout then gives it
        // those bounds so the drawing cache has something to render.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        linearLayout.layout(0, 0, textView.getMeasuredWidth() + DensityUtils.dip2px(0), textView.getMeasuredHeight());

        // The bitmap is taken before destroyDrawingCache releases the cache.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();

        ImageSpan span = new ImageSpan(AppContextHolder.getContext(), bitmap);
        SpannableStringBuilder ssb = new SpannableStringBuilder(name_value);
        // The span covers only the value characters. Example: name Size and value XL give SizeXL,
        // with the image over offsets 4 to 6 and Size left as plain text.
        ssb.setSpan(span, propertyName.length(), name_value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(ssb);
    }

    /**
     * 刷新列表数据
     */
    public void updateData(List<ScreenType> items) {
        // null keeps the current rows. Passing the list already held keeps its rows and only
        // refreshes the view.
        if(items==null){//进行异常处理
            return ;
        }
        // Copying into the held list keeps the constructor's list object. When the caller passes
        // that same list, clearing it first would empty it before addAll, so that case is skipped.
        if (items != this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }
}
