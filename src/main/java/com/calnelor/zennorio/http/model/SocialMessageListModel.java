package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Social notice list. Each item adds the sender's user code, nickname and avatar to the service
 * notice fields.
 */
public class SocialMessageListModel extends BaseListModel<SocialMessageListModel.SocialMessageItemBean> {

    @e.e.b.y.b_2("data")
    public SocialMessageModel mData;

    public static class SocialMessageModel extends BaseBean {
        @e.e.b.y.b_2("msgs")
        public List<SocialMessageItemBean> socialMessageList;
    }

    public static class SocialMessageItemBean extends BaseBean {
        @e.e.b.y.b_2("title")
        public String title;

        @e.e.b.y.b_2("content")
        public String content;

        @e.e.b.y.b_2("open_url")
        public String openUrl;

        @e.e.b.y.b_2("ctime")
        public int time;

        @e.e.b.y.b_2("user_code")
        public String userCode;

        @e.e.b.y.b_2("nickname")
        public String nickName;

        @e.e.b.y.b_2("avatar_url")
        public String avatar;
    }

    @Override
    public List<SocialMessageItemBean> getListData(boolean clear) {
        // Both the data object and msgs may be absent. In that case an empty list is returned.
        if (mData != null && mData.socialMessageList != null) {
            return mData.socialMessageList;
        }
        return new ArrayList<>();
    }
}
