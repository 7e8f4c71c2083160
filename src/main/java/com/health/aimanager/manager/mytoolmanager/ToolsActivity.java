/*
 * Lists tool buttons whose names come from a comma-separated intent extra and dispatches taps on
 * them. onCreate splits the "功能" extra into one map per name under the key "name", passes the list
 * to ToolsAdapter and shows it in a two-column staggered grid. The toolbar title comes from the
 * "标题" extra. Each tap first checks storage permission through a PermissionHelper2 built by the
 * adapter, and only when it is granted passes the name to ItemClickHandler's item_1 to item_10.
 * The adapter's filter narrows the shown buttons by name.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.target26.PermissionHelper2;

import java.util.ArrayList;
import java.util.HashMap;

import app.itemclick.ItemClickHandler;

public class ToolsActivity extends AppCompatActivity {

    /**
     * Scratch map replaced on each pass of the build loop; after onCreate it refers to the last
     * item added.
     */
    public HashMap<String, Object> currentItem;
    /**
     * Passed by reference to the adapter as both its full list and its initial filtered list.
     */
    public final ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @BindView(R.id.root)
    ViewGroup root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv)
    RecyclerView rv;

    public ToolsActivity() {
        currentItem = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true).statusBarColor(R.color.appbarColor).navigationBarColor(R.color.backgroundColor)
                .init();
        toolbar.setTitle(getIntent().getStringExtra("标题"));
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar, so the toolbar is the action bar whose home arrow is
        // enabled; taps on that arrow go to onNavigateClick.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigateClick);

        // Keeps up to 9999 off-screen holders cached, so with a list of this size, rows are
        // effectively never recycled and rebound.
        rv.setItemViewCacheSize(9999);

        // The extra must be present, since split on a null string throws NullPointerException. For
        // "A,B,C" the loop builds three maps. String.split drops trailing empty pieces, so "A,B,"
        // also gives just two.
        String 功能 = getIntent().getStringExtra("功能");

        String[] split = 功能.split(",");
        for (String str : split) {
            currentItem = new HashMap<>();
            currentItem.put("name", str);
            items.add(currentItem);
        }
        AutoTransition autoTransition = new AutoTransition();
        // Animates the layout changes made inside root on the next frame, here the grid appearing
        // once the adapter is set.
        TransitionManager.beginDelayedTransition(root, autoTransition);

        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        ToolsAdapter adapter = new ToolsAdapter(this, items);
        rv.setAdapter(adapter);
        rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * All positions and the item count come from filteredItems, which starts as the very same list
     * object as allItems.
     */
    public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> implements Filterable {

        public Context context;
        public ArrayList<HashMap<String, Object>> allItems;
        public ArrayList<HashMap<String, Object>> filteredItems;
        public LayoutInflater inflater;
        public PermissionHelper2 permissionHelper;

        public ToolsAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
            this.context = context;
            this.allItems = items;
            this.filteredItems = items;
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ToolsAdapter.ToolViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View mView = View.inflate(context, R.layout.item_button, null);

            //** 创建权限帮助类
            permissionHelper = new PermissionHelper2(context);
            //** 设置权限回调
            permissionHelper.setPermissionListener(new PermissionHelper2.PermissionListener() {
                @Override
                public void onAuthAgreement() {
                }
                @Override
                public void goSetting() {
                }
                @Override
                public void onGranted() {
                    Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                }
                @Override   public void onDenied() {
                    // The toast appears only if storage permission is still absent after the
                    // denial callback.
                    if (!permissionHelper.hasStoragePermission()) {
                        Toast.makeText(context, "需要给于存储权限", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            return new ToolViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull ToolViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.button.setText((CharSequence) filteredItems.get(position).get("name"));

            // position is captured when the row is bound, so the listener reads the name at that
            // index of filteredItems as the list stands when tapped.
            holder.button.setOnClickListener((v) -> {
                //** 判断是否拥有存储权限
                if (permissionHelper != null) {
                    new StringBuilder().append("tab3 ToolsAcitvity mTarget28Helper.hasStoragePermission()==").append(permissionHelper.hasStoragePermission());

                    // Without storage permission, a tap only shows the permission dialog and a
                    // toast. No handler runs until a later tap finds the permission granted.
                    if (!permissionHelper.hasStoragePermission()) {
                        //没有存储权限时先弹出权限弹窗
                        permissionHelper.showHomePagePermissionDialog();
                        Toast.makeText(context, "需要给于存储权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // All ten handlers receive the same name, in order; item_1 also receives the
                // tapped button.
                ItemClickHandler.item_1(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")),holder.button);
                ItemClickHandler.item_2(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_3(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_4(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_5(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_6(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_7(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_8(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_9(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));
                ItemClickHandler.item_10(ToolsActivity.this,String.valueOf(filteredItems.get(position).get("name")));


            });
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    String query = constraint.toString();
                    // An empty query restores the full list. Otherwise each name is lowercased
                    // before the contains check while the query is used as given, so "scan"
                    // matches "Scanner" and "Scan" does not.
                    if (query.isEmpty()) {
                        filteredItems = allItems;
                    } else {
                        ArrayList<HashMap<String, Object>> filteredList = new ArrayList<>();
                        for (int i = 0; i < allItems.size(); i++) {
                            if (String.valueOf(allItems.get(i).get("name")).toLowerCase().contains(query)) {
                                filteredList.add(allItems.get(i));
                            }
                        }
                        filteredItems = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    // filteredItems already holds this list from above; publishResults assigns it
                    // again and then redraws.
                    filterResults.values = filteredItems;
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    filteredItems = (ArrayList<HashMap<String, Object>>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        public class ToolViewHolder extends RecyclerView.ViewHolder {

            public MaterialButton button;

            public ToolViewHolder(View itemView) {
                super(itemView);
                // Requires item_button to contain a MaterialButton with id button1; if the id is
                // missing, button stays null and setText in onBindViewHolder throws.
                button = itemView.findViewById(R.id.button1);
            }
        }
    }

    private void onNavigateClick(View view) {
        // Makes the toolbar's home arrow act like the system back action.
        onBackPressed();
    }
}
