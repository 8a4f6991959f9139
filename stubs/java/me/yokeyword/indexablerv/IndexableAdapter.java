// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the items of an IndexableLayout and how their rows and
// index-letter title rows are made.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T> {
    List<T> datas = new ArrayList<>();
    Runnable observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items to show; each is grouped under the first letter of IndexableEntity.getFieldIndexBy(), others under #. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }
}
