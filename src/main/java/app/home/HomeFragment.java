/*
 * Shows the entries saved as JSON under the key "collect" in the private "collect" preferences
 * file, either as a two-column staggered grid of buttons or as an empty view. initView looks up
 * the views and the shared preferences and wires three click targets that all open
 * CollectActivity_igoodluck. onResume re-reads the stored JSON each time the fragment resumes, so
 * entries added in that activity appear on return. The inner adapter keeps the full list and a
 * possibly filtered list. Tapping a button passes that entry's name to
 * ItemClickHandler.item_search.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;
import com.health.aimanager.manager.mytoolmanager.CollectActivity_igoodluck;
import com.health.aimanager.manager.target26.PermissionHelper2;

import java.util.ArrayList;
import java.util.HashMap;

import app.itemclick.ItemClickHandler;

public class HomeFragment extends BaseFragment2 {
    public RecyclerView recyclerView;
    public MaterialCardView addCard;
    public LinearLayout emptyView;
    public ExtendedFloatingActionButton fab;
    public MaterialCardView bannerCard;
    /**
     * Static, so every instance shares one handle; initView assigns it and onResume reads it, so
     * onResume depends on initView having run first.
     */
    public static SharedPreferences prefs;
    public ViewGroup root;
    public TextView addText;

    /**
     * This and the next two handlers all start the same activity, one per clickable view in the
     * layout.
     */
    private void openCollectFromCard(View view) {
        Intent intent = new Intent(getContext(), CollectActivity_igoodluck.class);
        startActivity(intent);
    }

    private void openCollectFromText(View view) {
        Intent intent = new Intent(getContext(), CollectActivity_igoodluck.class);
        startActivity(intent);
    }

    private void openCollectFromFab(View view) {
        Intent intent = new Intent(getContext(), CollectActivity_igoodluck.class);
        startActivity(intent);
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getContentViewId() {
        // The obtainView lookups in initView search the view inflated from this layout.
        return R.layout.fragment_home1;
    }

    @Override
    public void initView() {

        addCard = obtainView(com.airbnb.lottie.R.id.add);
        addText = obtainView(R.id.add_text);
        root = obtainView(R.id.root);
        recyclerView = obtainView(R.id.rv);
        emptyView = obtainView(R.id.no);
        fab = obtainView(R.id.fab);
        bannerCard = obtainView(R.id.banner);
        // Both the preferences file and the key read in onResume are named "collect".
        prefs = getContext().getSharedPreferences("collect", Context.MODE_PRIVATE);
        addCard.setOnClickListener(this::openCollectFromCard);
        addText.setOnClickListener(this::openCollectFromText);
        fab.setOnClickListener(this::openCollectFromFab);
    }

    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Malformed JSON, or a stored value of the wrong shape, makes Gson throw; the catch below
        // logs it and leaves the views in their previous state.
        try {
            // When nothing is stored under "collect", Gson returns null, which is treated as an
            // empty list.
            ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(prefs.getString("collect", null), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (listmap == null) {
                listmap = new ArrayList<>();
            }
            StringBuilder sb60 = new StringBuilder();
            sb60.append("listmap==");
            sb60.append(listmap.toString());
            // With no entries, only the empty view is shown, and both the grid and the floating
            // button are hidden.
            if (listmap.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            } else {
                // A fresh layout manager and adapter are installed on every resume, so any earlier
                // filter is dropped and the grid starts from the full stored list.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                CollectAdapter adapter = new CollectAdapter(getContext(), listmap);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "Failed to load collect entries", e);
        }
    }

    /**
     * Binds each stored entry to a MaterialButton labelled with its "name" value and supports
     * filtering by name through getFilter.
     */
    public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ButtonViewHolder> implements Filterable {
        public LayoutInflater inflater;
        /**
         * The list currently shown; it is either allItems itself or a filtered subset of it.
         */
        public ArrayList<HashMap<String, Object>> items;
        /**
         * The unfiltered source that every filter pass searches.
         */
        public ArrayList<HashMap<String, Object>> allItems;
        public PermissionHelper2 targetHelper;
        public Context context;

        /**
         * Both fields take the caller's list reference directly, with no copy, so until a filter
         * runs they are the same list.
         */
        public CollectAdapter(Context ctx, ArrayList<HashMap<String, Object>> items) {
            context = ctx;
            allItems = items;
            this.items = items;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ButtonViewHolder holder, int position) {
            // String.valueOf accepts any stored name type; Gson reads JSON numbers as Double.
            holder.button.setText(String.valueOf(items.get(position).get("name")));
            // Each button gets a flat look, with the tint taken from R.color.backgroundColor and a
            // stroke width of zero.
            holder.button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.backgroundColor)));
            holder.button.setStrokeWidth(0);
            // The lambda keeps the position passed to this call, and openItem looks up the name in
            // items at that index when tapped.
            holder.button.setOnClickListener(v -> openItem(position, holder, v));
        }

        private void openItem(int position, ButtonViewHolder holder, View v) {
            StringBuilder sb88 = new StringBuilder();
            sb88.append("Home33Fragment onclick mTarget28Helper==");
            sb88.append(targetHelper);
            // String.valueOf here accepts any name type, as when binding.
            ItemClickHandler.item_search(getContext(), String.valueOf(items.get(position).get("name")), holder.button);
        }

        @Override
        public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so it is not attached to the RecyclerView until
            // the adapter returns it.
            View view = View.inflate(context, R.layout.item_button, null);
            return new ButtonViewHolder(view);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                // Keeps the items whose lower-cased name contains the query; an empty query restores all items
                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    // Example: with the query "ab", an entry named "Cabin" is kept, because its
                    // lower-cased name "cabin" contains "ab".
                    String searchString = charSequence.toString();
                    // An empty query points items back at the full list instead of building a
                    // copy.
                    if (searchString.isEmpty()) {
                        items = allItems;
                    } else {
                        ArrayList<HashMap<String, Object>> tempFilteredList = new ArrayList<>();
                        for (int i = 0; i < allItems.size(); i++) {
                            if (String.valueOf(allItems.get(i).get("name")).toLowerCase().contains(searchString)) {
                                tempFilteredList.add(allItems.get(i));
                            }
                        }
                        items = tempFilteredList;
                    }

                    // The chosen list is returned in FilterResults, and publishResults reads it
                    // from there.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = items;
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The unchecked cast holds because performFiltering only ever stores an
                    // ArrayList of maps; notifyDataSetChanged then redraws every row.
                    items = (ArrayList<HashMap<String, Object>>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Keeps a reference to the item layout's button1 so that onBindViewHolder can set its
         * text, tint and click handler without looking it up again.
         */
        public class ButtonViewHolder extends RecyclerView.ViewHolder {
            public MaterialButton button;

            public ButtonViewHolder(View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.button1);
            }
        }
    }
}
