/*
 * Shows a scrollable list of background pictures read from "list.json" through
 * CleanFileUtils.getJson, and records the tapped entry's color. onViewCreated loads the file text,
 * turns its "data" array into a list of string-keyed maps and hands that list to ImageAdapter.
 * Each row shows the entry's "title" and loads its "url" with Glide. Tapping a card writes the
 * entry's "color" into the "背景色" preferences file, under a key of the same name.
 */
package com.health.aimanager.manager.minemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.aimanager.iletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.anim.DensityUtils;

import app.clean2.CleanFileUtils;
import app.clean2.AppContextHolder;

public class BackgroundFragment extends Fragment {


    public RecyclerView recyclerView;
    public HashMap<String, Object> cc = new HashMap<>();
    public SmartRefreshLayout refreshLayout;
    public SharedPreferences pref1;
    public SharedPreferences pref2;


    public static BackgroundFragment newInstance() {


        BackgroundFragment f = new BackgroundFragment();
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
        // A cache this large keeps rows that scroll off screen attached to their own positions
        // rather than sending them back to be rebound, so each row is normally bound once.
        recyclerView.setItemViewCacheSize(9999);

        refreshLayout=view.findViewById(R.id.srl);
        // Mode 0 is Context.MODE_PRIVATE. Both files are opened before any parsing, so a tap on a
        // row can always write to pref2.
        pref1 = requireContext().getSharedPreferences("背景图", 0);
        pref2 = requireContext().getSharedPreferences("背景色", 0);

        String json = null;
        try {
            // If reading the file throws, the method returns before an adapter is attached, and
            // the list stays blank.
            json = CleanFileUtils.getJson(AppContextHolder.getContext(), "list.json");
            new StringBuilder().append("json==").append(json);
            // Closes the pull-to-refresh state right after loading, passing false as the success
            // flag.
            refreshLayout.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            //将json字符串转换为数据集合
            HashMap cc = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The "data" value comes back from the first parse as generic Gson objects, so it is
            // serialized again and re-parsed as a list of maps. For example,
            // {"data":[{"title":"A","url":"u","color":"#112233"}]} yields one map with three
            // string entries. Any exception in this block is swallowed, and the list is then left
            // without an adapter.
            final ArrayList<HashMap<String, Object>> items = new Gson().fromJson(new Gson().toJson(cc.get("data")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // Animates the layout change that follows when the adapter is attached.
            TransitionManager.beginDelayedTransition(refreshLayout, new AutoTransition());
            recyclerView.setAdapter(new ImageAdapter(items));
            recyclerView.getAdapter().notifyDataSetChanged();

        } catch (Exception e){

        }


    }



    /**
     * Binds one entry map per row. Position indexes directly into items, and the list is never
     * changed after construction.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {



        public ArrayList<HashMap<String, Object>> items;
        public ImageAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so its size comes only from the params set
            // below.
            View itemView = layoutInflater.inflate(R.layout.item_bj, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().widthPixels- DensityUtils.dp2px(getContext(),20.0F))/2);
            itemView.setLayoutParams(layoutParams);
            return new ImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            View itemView = holder.itemView;
            MaterialCardView cardview1=itemView.findViewById(R.id.cardview1);
            TextView txt1=itemView.findViewById(R.id.txt1);
            ImageView tp1=itemView.findViewById(R.id.tp1);

            // The cast needs "title" to be a JSON string, which Gson parses as a String. A number
            // would arrive as a Double and fail the cast.
            txt1.setText((CharSequence) items.get(position).get("title"));
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads into tp1.
            Glide.with(getContext()).load(items.get(position).get("url"))
                    .thumbnail(0.1f)
                    .fitCenter()
                    .priority(Priority.IMMEDIATE)
                    .into(tp1);


            cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // String.valueOf turns a missing "color" into the text "null", which is
                        // then stored as is. Any exception from the write is swallowed.
                        pref2.edit().putString("背景色", String.valueOf(items.get(position).get("color"))
                        ).apply(); // 保存首选项

                    } catch (Exception e) {

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageViewHolder(View itemView) {
                super(itemView);

            }
        }
    }
}
