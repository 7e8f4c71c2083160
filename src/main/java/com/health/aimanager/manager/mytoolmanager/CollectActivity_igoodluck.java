/*
 * Lets the user mark titles as favourites. onCreate loads the saved list from preferences as JSON
 * and copies the titles to show, the adapter colours each button by whether its title is in the
 * saved list, and a tap toggles the title and rewrites the whole list. Titles are matched by their
 * name value only.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The collect screen that HomeFragment opens: every template title the home page loaded
 * (MainToolsFragment.menuItems) as a button; a tap adds the title to the list saved under the
 * "collect" preference, or takes it out again. HomeFragment shows that list on resume.
 */
public class CollectActivity_igoodluck extends AppCompatActivity {

    public SharedPreferences prefs;
    /**
     * The saved favourites, each a map with a name entry; it mirrors the JSON in the preferences
     * and is written back after every toggle.
     */
    public ArrayList<HashMap<String, Object>> collected;
    /**
     * Filled once in onCreate, so later changes to the source list do not show until the screen is
     * opened again.
     */
    public final ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_igoodluck);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.collect_title_igoodluck);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        prefs = getSharedPreferences("collect", Context.MODE_PRIVATE);
        // Gson returns null when nothing is stored yet, which the check below turns into an empty
        // list.
        collected = new Gson().fromJson(prefs.getString("collect", null),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
        if (collected == null) {
            collected = new ArrayList<>();
        }
        items.addAll(MainToolsFragment.menuItems);

        TextView emptyView = findViewById(R.id.collect_empty);
        // The hint shows only when there are no titles to offer.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(new CollectAdapter());
    }

    public int indexOfCollected(String name) {
        for (int i = 0; i < collected.size(); i++) {
            // String.valueOf turns a missing name into "null"; the first match wins, and -1 means
            // the title is not saved.
            if (name.equals(String.valueOf(collected.get(i).get("name")))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the title to the saved list, or removes it when it is there already.
     */
    public void toggleCollect(String name) {
        int index = indexOfCollected(name);
        if (index >= 0) {
            collected.remove(index);
            Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", name);
            collected.add(map);
            Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
        }
        // The whole list is saved on every toggle; apply updates the preferences in memory at once
        // and writes to disk in the background.
        prefs.edit().putString("collect", new Gson().toJson(collected)).apply();
    }

    public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ButtonViewHolder> {

        @NonNull
        @Override
        public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with no parent means the item layout's own root layout params are not
            // applied.
            return new ButtonViewHolder(View.inflate(CollectActivity_igoodluck.this, R.layout.item_button, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
            // The colour is chosen at bind time from the saved list, so a button shows its current
            // state each time it scrolls into view.
            String name = String.valueOf(items.get(position).get("name"));
            holder.button.setText(name);
            boolean isCollected = indexOfCollected(name) >= 0;
            holder.button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(
                    isCollected ? R.color.collect_on_igoodluck : R.color.backgroundColor)));
            holder.button.setOnClickListener(v -> {
                toggleCollect(name);
                // Rebinding this one position repaints its colour; getAdapterPosition is read at
                // click time because the holder may have moved since it was bound.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ButtonViewHolder extends RecyclerView.ViewHolder {
            public MaterialButton button;

            public ButtonViewHolder(View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.button1);
            }
        }
    }
}
