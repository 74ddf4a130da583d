/*
 * Binds a board bean list to a scrolling text banner and, when the description view is tapped,
 * opens the URL of the entry the banner is showing. bindData must run before taps do anything,
 * because boardBeans stays null until then.
 */
package com.calnelor.zennorio.main;

import android.view.View;

import com.calnelor.zennorio.bean.BaseBean;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.http.bean.MainBoardBean;
import com.calnelor.zennorio.http.bean.MainBoardBeans;
import com.calnelor.zennorio.widget.TextBannerView;
import com.calnelor.cloudpc.R;

import java.util.ArrayList;
import java.util.List;

public class MainBoardHolder extends MainTabHolder {

    public TextBannerView textBanner;

    public List<MainBoardBean> boardBeans;

    public MainBoardHolder(View itemView) {
        super(itemView);
        textBanner = itemView.findViewById(R.id.board_text);
        itemView.findViewById(R.id.description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = textBanner.getCurrentPosition();
                // The size check skips taps whose banner position has no entry in the current
                // list, for example after rebinding with a shorter list.
                if (boardBeans != null && position < boardBeans.size()) {
                    MainBoardBean bean = boardBeans.get(position);
                    BaseWebViewActivity.start(itemView.getContext(), "", bean.url);
                }
            }
        });
    }

    @Override
    public void bindData(BaseBean bean) {
        // The bean must be a MainBoardBeans with a non-null list, or the cast or the loop below
        // throws.
        MainBoardBeans boardBeans = (MainBoardBeans) bean;
        this.boardBeans = boardBeans.boardBeanList;
        List<String> BoardInfo = new ArrayList<>();
        for (int i = 0; i < this.boardBeans.size(); i++) {
            BoardInfo.add(this.boardBeans.get(i).boardText);
        }
        textBanner.setDatas(BoardInfo);
        textBanner.start();
        textBanner.setItemOnClickListener(new TextBannerView.OnItemClickListener() {
        });
    }
}
