/*
 * Shows a category column on the left and one long list of titles and topics on the right.
 * onCreate reads the requested category ID, wires both lists and queues the category request. The
 * request's callback receives both the presenter and this activity, and results reach the screen
 * through showCategories and showItems. The presenter's itemPositions map turns a category into a
 * row index in the right list. A tap on the left scrolls the right list to that row, and showItems
 * does the same for the requested category once the items arrive.
 */
package com.calnelor.zennorio.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.model.TopicCategoryModel.TopicCategoryItem;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.zennorio.search.SearchFragment;

import app.find.callback.TopicCategoryLoadCallback;
import app.find.callback.TopicCategoryLoader;
import app.find.callback.TopicCategoryView;
import app.find.callback.TopicClassifyScrollListener;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 话题分类
 */
public class TopicClassifyActivity extends BaseMvpActivity implements TopicCategoryView, View.OnClickListener {

    public RecyclerView leftRecyclerView;
    public TopicCategoryAdapter categoryAdapter;
    public RecyclerView rightRecyclerView;
    public LinearLayoutManager linearLayoutManager;
    public TopicAllAdapter allAdapter;

    /**
     * The caller passes the categoryID to preselect, and showItems matches it against the loaded
     * categories.
     */
    public static void start(Context context, int selectedID){
        Intent intent = new Intent(context, TopicClassifyActivity.class);
        intent.putExtra(KEY_SELECTED_ID, selectedID);
        context.startActivity(intent);
    }

    private static final String KEY_SELECTED_ID = "selected_id";
    /**
     * Stays 0 when the intent carries no extra, because 0 is also the default read in onCreate.
     */
    public int selectedId = 0;

    @Override
    public void showItems(List<BaseBean> items) {
        allAdapter.items = items;
        rightRecyclerView.setAdapter(allAdapter);
        // The cast relies on createPresenter returning a TopicCategoryLoader.
        final List<TopicCategoryItem> categories = ((TopicCategoryLoader) presenter).categories;
        if(categories != null && categories.size() > 0){
            // The first category is the fallback when no ID matches. Example: selectedId 5 with
            // category IDs 0, 3 and 5 selects position 2, while selectedId 7 selects position 0.
            TopicCategoryItem targetItem = categories.get(0);
            int selectedPosition = 0;
            for(int i = 0 ; i < categories.size(); i ++){
                TopicCategoryItem item = categories.get(i);
                if(item != null &&  item.categoryID == selectedId){
                    selectedPosition = i;
                    targetItem = item;
                    break;
                }
            }
            categoryAdapter.select(selectedPosition);
            final Map<TopicCategoryItem, Integer> itemPositions = ((TopicCategoryLoader) presenter).itemPositions;
            // targetItem must be a key in itemPositions, because unboxing a null Integer into the
            // int parameter throws NullPointerException. An offset of 0 places that row at the top
            // of the right list.
            Integer targetPosition = itemPositions.get(targetItem);
            linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0); //滚动到
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new TopicCategoryLoader();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.id_back){
            finish();
        }else if(view.getId() == R.id.id_search_layout){
            FragmentContainerActivity.start(this, SearchFragment.class.getName(), null);
        }else if(view.getId() == R.id.id_create_topic){
            CreateTopicActivity.start(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        selectedId = intent.getIntExtra(KEY_SELECTED_ID, 0);
        setContentView(R.layout.activity_topic_calssify);
        findViewById(R.id.id_back).setOnClickListener(this);
        findViewById(R.id.id_search_layout).setOnClickListener(this);
        findViewById(R.id.id_create_topic).setOnClickListener(this);
        leftRecyclerView = findViewById(R.id.id_left_recycler_view);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new TopicCategoryAdapter(leftRecyclerView);
        // Taps on the left list reach scrollToCategory, which keeps the right list in step with
        // the chosen category.
        categoryAdapter.categorySelectListener = this::scrollToCategory;
        rightRecyclerView = findViewById(R.id.id_right_recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        rightRecyclerView.setLayoutManager(linearLayoutManager);
        allAdapter = new TopicAllAdapter();
        // The scroll listener receives this activity, so it can reach the activity's public lists
        // and adapters.
        rightRecyclerView.addOnScrollListener(new TopicClassifyScrollListener(this));
        TopicCategoryLoader loader = (TopicCategoryLoader) presenter;
        // The request runs asynchronously, and nothing is shown until its callback delivers the
        // categories.
        ApiClient.ApiClientHolder.instance.getService().getCircleCategories()
                .enqueue(new TopicCategoryLoadCallback(loader, this));
    }

    /**
     * 选项和分类关联,滑动
     */
    public final void scrollToCategory(TopicCategoryItem item){
        final Map<TopicCategoryItem, Integer> itemPositions = ((TopicCategoryLoader) presenter).itemPositions;
        // The same rule as in showItems applies: the item must have an entry in itemPositions, or
        // unboxing throws.
        Integer targetPosition = itemPositions.get(item);
        linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0); //滚动到指定的位置
    }

    @Override
    public void showCategories(List<TopicCategoryItem> categories) {
        // Categories are set before the adapter is attached, so the first layout already has rows.
        // The presenter is then asked to build the right-hand items, starting from an empty list
        // and index 0.
        categoryAdapter.categories = categories;
        leftRecyclerView.setAdapter(categoryAdapter);
        ((TopicCategoryLoader) presenter).loadCategories(new ArrayList<>(),0);
    }
}
