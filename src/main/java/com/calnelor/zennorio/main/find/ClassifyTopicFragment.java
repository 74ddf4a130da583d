/*
 * Screen of topic categories shown as tabs over a pager. onCreateView sets up the toolbar, adds a
 * fixed first page for all circles with category id 0, then asks the server for the category list;
 * loadCategories appends one page per category and calls showPage, which builds the adapter and
 * selects the page whose category id matches classifyIndex. The titles and fragments lists are
 * shared by reference with the adapter and must stay in step.
 */
package com.calnelor.zennorio.main.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ApiClient;
import com.zennorio.core.main.find.TopicCategoryCallback;
import app.util.DisplayUtils;
import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TopicCategoryModel;
import com.calnelor.zennorio.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTopicFragment extends BaseFragment {

    /**
     * Category id to preselect, matched against categoryID in loadCategories. It stays -1 only
     * with no arguments; a bundle lacking the key yields 0.
     */
    public int classifyIndex = -1;
    public final List<BaseFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public TabLayout tabLayout;
    public ScrollViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is already set here because onAttach runs before onCreate.
        DisplayUtils.setStatusBar(activity,true, R.color.c_ffffff);
        Bundle bundle = getArguments();
        if (bundle!=null){
            classifyIndex = bundle.getInt("classify_id_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_topic, container, false);
        view.findViewById(R.id.id_back).setOnClickListener(view1 -> activity.finish());
        TextView pageText = (TextView) view.findViewById(R.id.id_page_text);
        pageText.setText(R.string.classify_circle);
        TextView saveView = (TextView) view.findViewById(R.id.id_save);
        saveView.setText(R.string.create_topic);
        saveView.setOnClickListener(view1 -> CreateTopicActivity.start(activity));
        tabLayout = (TabLayout) view.findViewById(R.id.id_tab_layout);
        viewPager = (ScrollViewPager) view.findViewById(R.id.id_viewpager);
        titles.add("全部圈子");
        ClassifyItemFragment allFragment = new ClassifyItemFragment();
        Bundle allBundle = new Bundle();
        allBundle.putInt("classify_id", 0);
        allFragment.setArguments(allBundle);
        fragments.add(allFragment);
        // Nothing here attaches an adapter; the pager stays empty until setupPager is called.
        ApiClient.ApiClientHolder.instance.getService().getTopicCategoryList(1,20).
                enqueue(new TopicCategoryCallback(this));
        return view;
    }

    public final void setupPager(int index){
        ClassifyTopicAdapter classifyTopicAdapter = new ClassifyTopicAdapter(
                getChildFragmentManager(),titles,fragments);
        // A new adapter is built over the live titles and fragments lists, so all pages must be
        // added before this call.
        viewPager.setAdapter(classifyTopicAdapter);
        viewPager.setOffscreenPageLimit(1);

        // The current item is set before setupWithViewPager so the tab row starts on the same
        // page.
        viewPager.setCurrentItem(index);
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void showPage(ClassifyTopicFragment fragment,int index) {
        fragment.setupPager(index);
    }

    public static void loadCategories(ClassifyTopicFragment fragment,List<TopicCategoryModel.TopicCategoryItem> categoryList){
        // Null or empty lists skip the loop and show only the all-circles page at index 0.
        if (categoryList!=null && categoryList.size()>0){
            int selectIndex = 0;
            for (int i = 0; i < categoryList.size(); i++) {
                fragment.titles.add(categoryList.get(i).categoryName);
                ClassifyItemFragment itemFragment = new ClassifyItemFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("classify_id", categoryList.get(i).categoryID);
                itemFragment.setArguments(bundle);
                fragment.fragments.add(itemFragment);
                // Example: ids [5, 9] with classifyIndex 9 match at i = 1, giving selectIndex 2;
                // no match keeps 0.
                if (fragment.classifyIndex == categoryList.get(i).categoryID){
                    // 第一页是“全部圈子”，所以下标加一
                    selectIndex = i + 1;
                }
            }
            showPage(fragment,selectIndex);
        }else{
            showPage(fragment,0);
        }
    }

}
