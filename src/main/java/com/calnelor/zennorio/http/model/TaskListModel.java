/*
 * Maps the task center and flattens it into a single list: Gson fills mData from "data" with three
 * arrays, and getListData merges them into one list of rows, putting a title row before each
 * group.
 */
package com.calnelor.zennorio.http.model;

import com.calnelor.zennorio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TaskListModel extends BaseListModel<TaskListModel.TaskBean> {

    public static class TaskBean extends BaseBean {
        // 任务id
        @SerializedName("id")
        public int taskId;

        // 任务类型, 0 特殊任务，1 限时任务，2 每日任务
        @SerializedName("type")
        public int taskType;

        // 任务名称
        @SerializedName("name")
        public String taskName;

        // 任务描述
        @SerializedName("summary")
        public String taskSummary;

        // 任务奖励图片的url地址
        @SerializedName("award_img")
        public String awardImg;

        // 任务状态： 0 未完成， 1 任务点击后，等待上报结果回来时。 2 任务点击之后，上报结果后。 3 已任务领奖
        @SerializedName("status")
        public int taskStatus;

        // 是否是一行的标题，true的话，只显示text标题
        public boolean isTaskTitle;
    }

    public static class TaskListBean extends BaseBean {
        // 限时任务
        @SerializedName("once")
        public List<TaskBean> onceTaskList;

        // 每日任务
        @SerializedName("daily")
        public List<TaskBean> dailyTaskList;

        // 特殊任务
        @SerializedName("special")
        public List<TaskBean> specialTaskList;
    }

    @SerializedName("data")
    public TaskListBean mData;

    @Override
    public List<TaskBean> getListData(boolean clear) {
        // Groups are appended in the fixed order special, daily, once, and each only when its list
        // is non-null and non-empty, so an empty group gets no title row. For example, 2 special,
        // 0 daily and 3 once tasks give 7 rows: title, 2 tasks, title, 3 tasks. A fresh list is
        // built on each call, and clear is ignored.
        ArrayList<TaskBean> taskList = new ArrayList<>();
        if (mData.specialTaskList != null && mData.specialTaskList.size() > 0) {
            // Title rows keep the default taskType 0, which is also the special-task code, so
            // views must test isTaskTitle before taskType.
            TaskBean specialTaskBean = new TaskBean();
            specialTaskBean.taskName = "特殊任务";
            specialTaskBean.isTaskTitle = true;
            taskList.add(specialTaskBean);
            taskList.addAll(mData.specialTaskList);
        }
        if (mData.dailyTaskList != null && mData.dailyTaskList.size() > 0) {
            TaskBean dailyTaskBean = new TaskBean();
            dailyTaskBean.taskName = "每日任务";
            dailyTaskBean.isTaskTitle = true;
            taskList.add(dailyTaskBean);
            taskList.addAll(mData.dailyTaskList);
        }
        if (mData.onceTaskList != null && mData.onceTaskList.size() > 0) {
            TaskBean onceTaskBean = new TaskBean();
            onceTaskBean.taskName = "限时任务";
            onceTaskBean.isTaskTitle = true;
            taskList.add(onceTaskBean);
            taskList.addAll(mData.onceTaskList);
        }
        return taskList;
    }
}
