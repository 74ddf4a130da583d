/*
 * Hosts the search screen: it creates a SearchResultAdapter in onCreate, inflates the search
 * layout in onCreateView and places the adapter's view into fl_game_list. Pressing the keyboard's
 * search action trims the input, rejects empty text, hides the keyboard, reveals the result group,
 * empties the current list and hands the keyword to the adapter's reload. Text changes toggle the
 * clear button, and the cancel button finishes the activity. showCount depends on countText, so it
 * works only after onCreateView has run.
 */
package com.calnelor.zennorio.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.activity.GlobalConfig;
import app.zennorio.search.result.SearchResultAdapter;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.refresh.RecycleViewAdapter;
import com.calnelor.zennorio.BaseFragment;

import java.util.List;

/**
 * 搜索游戏
 */
public class SearchFragment extends BaseFragment {
    public SearchResultAdapter searchController;
    public EditText inputText;
    public ImageView clearButton;
    public Group resultGroup;
    public TextView infoText;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. In this class it is used only for the delayed keyboard request.
     */
    public Handler handler = new Handler();
    public TextView countText;

    public void showCount(int count) {
        // Formats the search_count string resource with count as its argument. countText is null
        // until onCreateView has assigned it.
        countText.setText(getResources().getString(R.string.search_count, count));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so onCreateView can later call createView on it and add
        // the result list's view.
        searchController = new SearchResultAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_game, container, false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        infoText = rootView.findViewById(R.id.tv_search_info);
        resultGroup = rootView.findViewById(R.id.search_group);
        // The info text is shown only when touchEnabled is exactly 0; any other value hides it.
        if (GlobalConfig.getInstance().touchEnabled == 0) {
            infoText.setVisibility(View.VISIBLE);
        } else {
            infoText.setVisibility(View.GONE);
        }

        clearButton = rootView.findViewById(R.id.id_clear_input);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher below, which then hides this button.
                inputText.setText("");
            }
        });
        countText = rootView.findViewById(R.id.tv_search_count);
        inputText = rootView.findViewById(R.id.id_input_text);
        inputText.requestFocus();
        // The 100 ms delay gives the newly inflated, focused input time to be attached to a window
        // before the keyboard is requested, since showSoftInput on a view outside a window is
        // commonly ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .showSoftInput(inputText, 0);
            }
        }, 100);
        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = inputText.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        Toast.makeText(activity, R.string.input_search_content, Toast.LENGTH_SHORT).show();
                        // For blank input, such as two spaces that trim to an empty string, the
                        // method shows a toast and returns false, so the action is not consumed
                        // and no search runs.
                        return false;
                    }
                    InputMethodManager mInputMethodManager =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        mInputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                    }
                    resultGroup.setVisibility(View.VISIBLE);
                    // 请求新的数据之前先清除旧的数据
                    RecycleViewAdapter adapter = searchController.adapter;
                    List dataList = adapter.items;
                    // The null and size checks skip notifyDataSetChanged when there is nothing to
                    // remove.
                    if (dataList != null && dataList.size() > 0) {
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The keyword is stored before reload is called, so reload runs with the new
                    // value.
                    searchController.keyword = keyword;
                    searchController.reload();
                    return true;
                }
                // Editor actions other than IME_ACTION_SEARCH are not consumed.
                return false;
            }
        });

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        FrameLayout container1 = rootView.findViewById(R.id.fl_game_list);
        container1.addView(searchController.createView(inflater, container));
        return rootView;
    }
}
