/*
 * Shows the theme colors from "color.json" as colored cards and marks the one matching the saved
 * theme color. Loading and parsing follow the same path as the background list. ColorAdapter draws
 * each card in the entry's "color" and shows a check image on the saved one. A tap saves the color
 * and title through PreferenceStore2 and posts matching EventBus messages, which BjszActivity uses
 * to recolor itself. selectedImage holds the currently visible check image, so the previous mark
 * can be hidden.
 */
package com.health.aimanager.manager.minemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.aimanager.iletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.anim.DensityUtils;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;
import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import com.tapadoo.alerter.Alerter;

public class ColorFragment extends Fragment {


    public RecyclerView recyclerView;


    public static ColorFragment newInstance() {


        ColorFragment f = new ColorFragment();
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bj1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);
        // With this cache size, rows stay tied to their positions, which keeps the selectedImage
        // reference pointing at the row it came from.
        recyclerView.setItemViewCacheSize(9999);


        refreshLayout=view.findViewById(R.id.srl);
        String json = null;
        try {
            json = CleanFileUtils.getJson(AppContextHolder.getContext(), "color.json");
            new StringBuilder().append("json==").append(json);
            // If getJson throws, the method returns before refreshLayout is used or an adapter is
            // set.
            refreshLayout.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            //将json字符串转换为数据集合
            HashMap cc = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // "data" is serialized again and re-parsed so each entry becomes a map with "title"
            // and "color" strings. Any exception in this block is swallowed, and the list is then
            // left empty.
            final ArrayList<HashMap<String, Object>> items = new Gson().fromJson(new Gson().toJson(cc.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            TransitionManager.beginDelayedTransition(refreshLayout, new AutoTransition());
            recyclerView.setAdapter(new ColorAdapter(items));
            recyclerView.getAdapter().notifyDataSetChanged();

        } catch (Exception e){

        }


    }



    /**
     * Binds one color entry per card and keeps the check mark in step with the saved theme color,
     * sharing selectedIndex and selectedImage with the fragment.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {



        public ArrayList<HashMap<String, Object>> items;
        public ColorAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row height comes only from the params set here:
            // half of the screen width minus 20dp.
            View itemView = layoutInflater.inflate(R.layout.item_bjs, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().widthPixels- DensityUtils.dp2px(getContext(),20.0F))/2);
            itemView.setLayoutParams(layoutParams);
            return new ColorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            View itemView = holder.itemView;
            MaterialCardView cardview1=itemView.findViewById(R.id.cardview1);
            TextView txt1=itemView.findViewById(R.id.txt1);
            ImageView tp1=itemView.findViewById(R.id.tp1);



            // The saved color is read again on every bind. CleanConstants.accentColor is used
            // until a color has been chosen.
            String color=PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);

            // The comparison ignores case, so a saved "#ff5722" matches an entry of "#FF5722".
            if(String.valueOf(items.get(position).get("color")).toLowerCase().equals(color.toLowerCase())){
                tp1.setVisibility(View.VISIBLE);

                // If several rows match, the last one bound becomes the selection.
                selectedIndex = position;
                selectedImage = tp1;


            }else{
                tp1.setVisibility(View.GONE);
            }


            txt1.setText((CharSequence) items.get(position).get("title"));

            // This parseColor call is not inside a try, so a malformed "color" value throws during
            // binding.
            cardview1.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(String.valueOf(items.get(position).get("color")) )));

            cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        new StringBuilder().append("color==").append(String.valueOf(items.get(position).get("color")));


                        // The color is saved before the messages are posted. The title is posted
                        // before it is saved, so the order of the two title steps does not affect
                        // the tip BjszActivity shows.
                        PreferenceStore2.getInstance().setString("update_evenbus_main_theme_save",String.valueOf(items.get(position).get("color")));

                        //启用EventBus改变主题
                        EventBus.getDefault().post(new MessageEvent("update_evenbus_main_theme",String.valueOf(items.get(position).get("color"))));


                        EventBus.getDefault().post(new MessageEvent("update_evenbus_main_theme_title",String.valueOf(items.get(position).get("title"))));
                        PreferenceStore2.getInstance().setString("update_evenbus_main_theme_title_save",String.valueOf(items.get(position).get("title")));


                        new StringBuilder().append("tp1==").append(tp1).append(",selectImg==").append(selectedImage);
                        // The check is shown on the tapped row before the old one is hidden.
                        // Tapping the row that is already selected changes nothing else.
                        tp1.setVisibility(View.VISIBLE);

                        // selectedImage is null here if no bound row matched the saved color; the
                        // tapped row then simply becomes the selection.
                        if(selectedImage != tp1){
                            if(selectedImage != null){
                                selectedImage.setVisibility(View.GONE);
                            }
                            selectedImage=tp1;
                        }

                        // Confirms the change with a banner drawn in the chosen color. An
                        // exception anywhere in this handler is swallowed, so the steps already
                        // done stay in effect.
                        Alerter.create(getActivity())

                                .setTitle("设置成功")
                                .setText("背景色设置成功")
                                .setBackgroundColorInt(Color.parseColor(String.valueOf(items.get(position).get("color"))))

                                .show();

                    } catch (Exception e) {

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ColorViewHolder(View itemView) {
                super(itemView);

            }
        }
    }




    public HashMap<String, Object> cc = new HashMap<>();
    public SmartRefreshLayout refreshLayout;


    /**
     * Position of the last bound row whose color matched the saved one; it stays -1 until such a
     * row is bound.
     */
    public int selectedIndex = -1;
    /**
     * The check image currently shown. It is null until a matching row is bound or a card is
     * tapped.
     */
    public ImageView selectedImage;
}
