// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): rows shown above the indexed items of an
// IndexableLayout, under their own index entry and title.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {
    final String index, indexTitle;
    final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /** View type of this header's rows; unique among the headers of a layout. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
