/*
 * Pager adapter that keeps fragments and their tab titles in two parallel lists, where title i
 * belongs to fragment i. One constructor adopts lists the caller built; the other starts with
 * empty lists that addFragment fills. The page count follows the fragment list. A page without a
 * title falls back to the base class, which returns null.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragAdapterUpTitle extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private Context context;
    private ArrayList<String> titles=new ArrayList<>();//相应的标题名字数组
    public FragAdapterUpTitle(FragmentManager fm, ArrayList<Fragment> fragments,ArrayList<String> titles) {
        super(fm);
        // The caller's lists are kept, not copied, so later changes to them show in the adapter.
        this.fragments =fragments;
        this.titles=titles;

    }

    public FragAdapterUpTitle(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }
    //增加碎片布局
    public void addFragment(Fragment fragment, String Title){
        fragments.add(fragment);
        titles.add(Title);
    }

    //改变标题
    public void setPageTitle(int index,String newTitle){
        // Out-of-range indexes are ignored, leaving every title unchanged.
        if (index<0||index>=titles.size()){
            return;
        }
        titles.set(index,newTitle);
        //刷新数据显示刷新之后了回调getPageTitle()方法
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list, or a null list from the first constructor,
        // falls back here.
        if (titles==null||position>=titles.size()){
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }


}
