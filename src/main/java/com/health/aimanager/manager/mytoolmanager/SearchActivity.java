/*
 * Filters a shared list of name entries by what is typed and shows the matches as buttons in a
 * two-column grid. Each text change reruns search, which rebuilds results, updates the count line
 * and refreshes the adapter; a tap hands the name to ItemClickHandler.item_search.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.health.aimanager.iletter.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.home.Home2Fragment;
import app.itemclick.ItemClickHandler;

/**
 * 搜索：在 Home2Fragment 准备好的搜索列表里按关键字找标题，点一个结果打开它。
 */
public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.edittext1)
    EditText edittext1;
    @BindView(R.id.search_info)
    TextView search_info;
    @BindView(R.id.search_svip_card1)
    MaterialCardView search_svip_card1;
    @BindView(R.id.search_svip_card2)
    MaterialCardView search_svip_card2;

    public final ArrayList<HashMap<String, Object>> results = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        toolbar.setTitle("搜索");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(new ResultAdapter());
        edittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means that spaces alone act as an empty keyword.
                search(s.toString().trim());
            }
        });
        // An empty keyword matches every name, since contains("") is always true, so the screen
        // opens with the whole list.
        search("");
    }

    public void search(String keyword) {
        results.clear();
        // Matching is a case-sensitive substring test on the name value; an entry without a name
        // becomes "null" and so matches any part of that word.
        for (HashMap<String, Object> item : searchList()) {
            if (String.valueOf(item.get("name")).contains(keyword)) {
                results.add(item);
            }
        }
        // The count and the grid both follow the same results list.
        search_info.setText("共找到" + results.size() + "个结果");
        // A full refresh is needed because results is cleared and refilled in place.
        rv.getAdapter().notifyDataSetChanged();
    }

    /** The names to search: Home2Fragment's list, for the page that ToolsFragment and MainToolFragment open. */
    protected ArrayList<HashMap<String, Object>> searchList() {
        // A subclass can override this to search another list; the static list itself is returned,
        // not copied.
        return Home2Fragment.searchItems;
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {
        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultHolder(View.inflate(SearchActivity.this, R.layout.item_button, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            String name = String.valueOf(results.get(position).get("name"));
            holder.button.setText(name);
            // The click passes this activity, the name and the pressed button.
            holder.button.setOnClickListener(v -> ItemClickHandler.item_search(SearchActivity.this, name, holder.button));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public class ResultHolder extends RecyclerView.ViewHolder {
            public MaterialButton button;

            public ResultHolder(View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.button1);
            }
        }
    }
}
