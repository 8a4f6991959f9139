// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list of items grouped under index letters A-Z (then
// #), with header adapters' rows above them and a side bar of the letters that scrolls to a group when tapped.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1, TYPE_CONTENT = Integer.MAX_VALUE - 2;
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>(); // {viewType, header adapter or null, title or item}
    private IndexableAdapter adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.observer = this::rebuild;
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> header) {
        headers.add(header);
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        indexBar.removeAllViews();
        for (IndexableHeaderAdapter h : headers) {
            addIndex(h.index, rows.size());
            if (h.indexTitle != null) rows.add(new Object[]{TYPE_TITLE, null, h.indexTitle});
            for (Object d : h.datas) rows.add(new Object[]{h.getItemViewType(), h, d});
        }
        TreeMap<String, List<Object>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        if (adapter != null) for (Object item : adapter.datas) {
            String by = item instanceof IndexableEntity ? ((IndexableEntity) item).getFieldIndexBy() : null;
            // Only the first character counts, so a name that starts with a Chinese character
            // falls under #, where IndexableRecyclerView would index it by its pinyin.
            String letter = by == null || by.isEmpty() ? "#" : by.substring(0, 1).toUpperCase(Locale.ROOT);
            groups.computeIfAbsent(letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#", k -> new ArrayList<>()).add(item);
        }
        for (String letter : groups.keySet()) {
            addIndex(letter, rows.size());
            // Titles scroll away with their rows here; none sticks to the top as
            // IndexableRecyclerView's title does.
            rows.add(new Object[]{TYPE_TITLE, null, letter});
            for (Object item : groups.get(letter)) rows.add(new Object[]{TYPE_CONTENT, null, item});
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    // A letter reacts only to a tap; there is no drag along the bar and no overlay of the letter
    // as in IndexableRecyclerView.
    private void addIndex(String index, int position) {
        if (index == null) return;
        TextView letter = new TextView(getContext());
        letter.setText(index);
        letter.setGravity(Gravity.CENTER);
        letter.setPadding(12, 2, 12, 2);
        letter.setOnClickListener(v -> ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0));
        indexBar.addView(letter);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return (int) rows.get(position)[0];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return adapter.onCreateContentViewHolder(parent);
            for (IndexableHeaderAdapter h : headers) if (h.getItemViewType() == viewType) return h.onCreateContentViewHolder(parent);
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object[] row = rows.get(position);
            if (row[1] != null) ((IndexableHeaderAdapter) row[1]).onBindContentViewHolder(holder, row[2]);
            else if ((int) row[0] == TYPE_TITLE) adapter.onBindTitleViewHolder(holder, (String) row[2]);
            else adapter.onBindContentViewHolder(holder, row[2]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
