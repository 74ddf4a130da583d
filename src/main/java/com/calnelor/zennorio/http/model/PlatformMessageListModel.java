/*
 * Defines the platform-message item and wrapper types and supplies rows for a paged list through
 * getListData. None of the fields carries @SerializedName, so Gson matches them by their Java
 * field names.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PlatformMessageListModel extends BaseListModel<PlatformMessageListModel.PlatformMessageBean> {

    public static class PlatformMessageModel extends BaseModel {
        public List<PlatformMessageBean> platformMessageList;
    }

    public static class PlatformMessageBean extends BaseBean {
        public int infoID;
        public String title;
        public String content;
        public String imageUrl;
        public int time;
    }

    public PlatformMessageModel mData;

    // 返回固定的示例数据，不读取 mData
    @Override
    public List<PlatformMessageBean> getListData(boolean clear) {
        // Each call allocates a fresh list of 20 beans that all share infoID 10 and the same
        // title, content, image and time, so infoID cannot tell the rows apart, and the clear flag
        // has no effect.
        ArrayList<PlatformMessageBean> listData = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PlatformMessageBean bean = new PlatformMessageBean();
            bean.infoID = 10;
            bean.title = "公告，平台推送";
            bean.content = "后台编辑内容巴拉巴拉巴拉巴拉巴拉巴拉巴，巴拉巴拉巴拉巴拉巴拉，巴拉巴拉巴拉。";
            bean.imageUrl = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1141259048,554497535&fm=26&gp=0.jpg";
            bean.time = 1604040458;
            listData.add(bean);
        }
        return listData;
    }
}
