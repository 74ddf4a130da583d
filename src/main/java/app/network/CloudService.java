/*
 * Declares the HTTP endpoints a client calls on one backend, grouped by path prefix: user/auth for
 * login, binding and real-name checks, user/info and profile data, social circles, remarks and
 * follows, imsg message lists, mall and user/rich purchases and payments, game/user controller
 * layouts, host/pool listings, and version, maintenance and system settings. Retrofit turns each
 * annotated method into a request. The path is resolved against the base URL, {name} placeholders
 * take @Path values, @Query values are appended, and @Field, @Body or @Part values form the body.
 * Each method only builds an unexecuted Call, whose reply the converter turns into the declared
 * model. Nothing here holds state or enforces an order between calls.
 */
package app.network;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.ReportListBean;
import com.calnelor.zennorio.http.model.AliPayModel;
import com.calnelor.zennorio.http.model.BackpackCardModel;
import com.calnelor.zennorio.http.model.BackpackListModel;
import com.calnelor.zennorio.http.model.BagOverdueModel;
import com.calnelor.zennorio.http.model.BillListModel;
import com.calnelor.zennorio.http.model.BindingModel;
import com.calnelor.zennorio.http.model.ChargerDescModel;
import com.calnelor.zennorio.http.model.ChargerPageModel;
import com.calnelor.zennorio.http.model.ChargerRecordListModel;
import com.calnelor.zennorio.http.model.CheckVersionModel;
import com.calnelor.zennorio.http.model.CircleLabelListModel;
import com.calnelor.zennorio.http.model.CircleListModel;
import com.calnelor.zennorio.http.model.CommentDetailModel;
import com.calnelor.zennorio.http.model.CommentListModel;
import com.calnelor.zennorio.http.model.ContentServiceListModel;
import com.calnelor.zennorio.http.model.ExperienceTimeListModel;
import com.calnelor.zennorio.http.model.FeedBackModel;
import com.calnelor.zennorio.http.model.FindTopicListModel;
import com.calnelor.zennorio.http.model.FollowModel;
import com.calnelor.zennorio.http.model.GameArchiveListModel;
import com.calnelor.zennorio.http.model.GameBeanModel;
import com.calnelor.zennorio.http.model.GameDurationModel;
import com.calnelor.zennorio.http.model.GoodsBuySuccessModel;
import com.calnelor.zennorio.http.model.GoodsDetailModel;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.http.model.InfoListModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.zennorio.http.model.LoginModel;
import com.calnelor.zennorio.http.model.MaintainStatusModel;
import com.calnelor.zennorio.http.model.MessageCenterModel;
import com.calnelor.zennorio.http.model.MiniGameMessageListModel;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.http.model.MyControllerListModel;
import com.calnelor.zennorio.http.model.MyTopicListModel;
import com.calnelor.zennorio.http.model.OpenVipByCoinsModel;
import com.calnelor.zennorio.http.model.OpenVipPriceModel;
import com.calnelor.zennorio.http.model.OpenVipRecordListModel;
import com.calnelor.zennorio.http.model.PCModel;
import com.calnelor.zennorio.http.model.PersonalPageModel;
import com.calnelor.zennorio.http.model.PostKeyboardModel;
import com.calnelor.zennorio.http.model.PostPCControllerResponse;
import com.calnelor.zennorio.http.model.PostPCHandleModel;
import com.calnelor.zennorio.http.model.PostPCKeyboardModel;
import com.calnelor.zennorio.http.model.PrivilegeConfigModel;
import com.calnelor.zennorio.http.model.RealCertModel;
import com.calnelor.zennorio.http.model.RealCertStatusModel;
import com.calnelor.zennorio.http.model.RealInfoModel;
import com.calnelor.zennorio.http.model.RecentPlayModel;
import com.calnelor.zennorio.http.model.RecommendCircleListModel;
import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.http.model.SearchHandleKeyboardListModel;
import com.calnelor.zennorio.http.model.ServiceMessageListModel;
import com.calnelor.zennorio.http.model.ShopGoodsListModel;
import com.calnelor.zennorio.http.model.SocialMessageListModel;
import com.calnelor.zennorio.http.model.SystemConfigModel;
import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.http.model.TokenModel;
import com.calnelor.zennorio.http.model.TopicCategoryModel;
import com.calnelor.zennorio.http.model.TopicClassifyModel;
import com.calnelor.zennorio.http.model.TopicCommentListModel;
import com.calnelor.zennorio.http.model.TopicInfoModel;
import com.calnelor.zennorio.http.model.ImageUploadModel;
import com.calnelor.zennorio.http.model.UserAllModel;
import com.calnelor.zennorio.http.model.UserBindDetailModel;
import com.calnelor.zennorio.http.model.UserCoinModel;
import com.calnelor.zennorio.http.model.UserConfigModel;
import com.calnelor.zennorio.http.model.UserTimeModel;
import com.calnelor.zennorio.http.model.VerifyCodeModel;
import com.calnelor.zennorio.http.model.WeekLatestGameListModel;
import com.calnelor.zennorio.http.model.WeiXinPayModel;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CloudService {

    /**
     * Sends a bare GET with no query, path or body values, so every invocation builds the same
     * request line, and the reply is parsed into TokenModel. Like every method here, the returned
     * Call runs only once. execute() blocks the calling thread, and enqueue() delivers the result
     * to a callback. A second run of the same Call throws IllegalStateException, so a retry needs
     * clone(). Cancelling the Call aborts the underlying HTTP request, and the callback or execute
     * then reports an IOException instead of a model.
     */
    @GET("user/auth/v1/login/update_token_get")
    Call<TokenModel> getUpdateToken();

    @FormUrlEncoded
    @POST("social/rel/circle/v1/leave")
    Call<BaseModel> leaveCircle(@Field("circle_id") int circleId);

    // VIP列表
    @GET("mall/v1/user/vip/list")
    Call<OpenVipPriceModel> getVipList(@Query("page") int page, @Query("per_page") int perPage);

    //获取商品列表
    @GET("mall/v1/user/merchandise/list")
    Call<ShopGoodsListModel> getShopGoodsList(@Query("page") int page, @Query("per_page") int perPage, @Query("os_type") int osType);

    //购买商品
    @FormUrlEncoded
    @POST("user/rich/v1/buy_merchandise")
    Call<GoodsBuySuccessModel> buyGoods(@Field("id") int goodsId, @Field("count") int count, @Field("immediate_use") int immediateUse, @Field("consume_coins") int consumeCoins);


    @FormUrlEncoded
    @POST("game/user/v1/pool/keyhand/rename")
    Call<BaseModel> renameKeyHandFile(@Field("file_id") int fileId, @Field("name") String name);

    @GET("sys/profile/v1/get_sys_profile/{osType}/{ver}/{channel}")
    Call<SystemConfigModel> getSystemProfile(@Path("osType") int osType, @Path("ver") String ver, @Path("channel") String channel);

    //灰度信息上报
    @POST("collect/v1/data")
    Call<BaseModel> reportData(@Body ReportListBean reportListBean);

    // 提交反馈
    @POST("user/v2/feedback")
    Call<BaseModel> submitFeedback(@Body FeedBackModel.FeedBackParam param);

    // 保存手柄配置
    @POST("game/user/v1/handpad/save")
    Call<BaseModel> saveHandpad(@Body HandleModel.HandleBean bean);

    // 保存键盘配置
    @POST("game/user/v1/keyboard/save")
    Call<BaseModel> saveKeyboard(@Body PostKeyboardModel bean);

    // 保存PC手柄配置
    @POST("game/user/v1/pool/handpad/save")
    Call<PostPCControllerResponse> savePcHandpad(@Body PostPCHandleModel bean);

    // 保存PC键盘配置
    @POST("game/user/v1/pool/keyboard/save")
    Call<PostPCControllerResponse> savePcKeyboard(@Body PostPCKeyboardModel bean);

    // 微信登录接口
    @POST("user/auth/v1/login/weixin_login")
    Call<LoginModel> weixinLogin(@Body JsonObject param);

    // 用户关注
    @FormUrlEncoded
    @POST("social/rel/user/v1/follow")
    Call<BaseModel> followUser(@Field("followed_user") String followedCode);

    // 十分钟续命卡
    @GET("user/pack/v1/prop_speed/dying/{code}")
    Call<BackpackCardModel> getDyingSpeedCard(@Path("code") String code, @Query("speed_type") int speedType);

    // 搜索社区
    @GET("social/circle/v1/search")
    Call<CircleListModel> searchCircles(@Query("wanna") String key, @Query("page") int page, @Query("per_page") int perPage);

    // 控制器列表
    @GET("game/user/v2/pool/keyhand/list/{code}")
    Call<MyControllerListModel> getControllerList(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("operation_type") int device);

    // 推荐动态列表
    @GET("social/circle/v1/suggest/remark_list/{code}")
    Call<CommentListModel> getSuggestRemarks(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("stamp") long stamp);

    //搜索手柄/键盘资源
    @GET("game/user/v1/pool/keyhand/search/{code}")
    Call<SearchHandleKeyboardListModel> searchHandleKeyboard(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("name") String name);

    // 获取背包列表
    @GET("user/pack/v1/prop_list/{code}")
    Call<BackpackListModel> getPropList(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("passed") boolean passed);

    // 获取话题详情
    @GET("social/circle/v1/detail/{code}")
    Call<TopicInfoModel> getCircleDetail(@Path("code") String code, @Query("id") int id, @Query("timestamp") long timestamp);

    // 评论列表
    @GET("social/circle/v1/remark_list/{code}")
    Call<TopicCommentListModel> getCircleRemarks(@Path("code") String code, @Query("id") int circleId, @Query("time_point") long timePoint, @Query("per_page") int perPage, @Query("timestamp") long timestamp);

    // 注册验证码
    @FormUrlEncoded
    @POST("user/auth/v2/register/code")
    Call<VerifyCodeModel> requestRegisterCode(@Field("phone") String phone, @Field("src") int source, @Field("sign") String sign, @Field("stamp") long timestamp, @Field("captcha_data") String captcha);

    // 任务列表
    @GET("active/task/v1/list/{code}")
    Call<TaskListModel> getTaskList(@Path("code") String code, @Query("stamp") long timestamp);

    // 我的评论列表
    @GET("social/user/v1/my/remark_list/{code}")
    Call<CommentListModel> getMyRemarkList(@Path("code") String code, @Query("time_point") long timePoint, @Query("per_page") int perPage);

    // 账单列表
    @GET("user/rich/v1/bill_list/{code}")
    Call<BillListModel> getBillList(@Path("code") String code, @Query("user_id") long userId, @Query("page") int page, @Query("per_page") int perPage);

    //关注人的评论列表
    @GET("social/user/v1/follow/remark_list/{code}")
    Call<CommentListModel> getFollowRemarkList(@Path("code") String code, @Query("time_point") long timePoint, @Query("per_page") int perPage, @Query("stamp") long timestamp);

    // 重新授权手机号
    @FormUrlEncoded
    @POST("user/info/v1/authorize_update_phone")
    Call<BaseModel> authorizeUpdatePhone(@Field("phone") String phone, @Field("sms_code") String smsCode);

    // 编辑用户信息
    @FormUrlEncoded
    @POST("user/info/v1/edit")
    Call<BaseModel> editUserInfo(@Field("avatar") String avatar, @Field("nick_name") String nickname, @Field("gender") int gender, @Field("birthday") String birthday);

    // 查看用户评论列表
    @GET("social/user/v1/remark_list/{aim_code}/{code}")
    Call<CommentListModel> getRemarkListByAim(@Path("aim_code") String aimCode, @Path("code") String code, @Query("time_point") long timePoint, @Query("per_page") int perPage);


    // 注册验证
    @FormUrlEncoded
    @POST("user/auth/v2/register/verify")
    Call<LoginModel> verifyRegister(@Field("phone") String phone, @Field("sms_code") String smsCode, @Field("sign") String sign, @Field("stamp") long timestamp);

    // 上传文件
    @Multipart
    @POST("upload/v1/file/single")
    Call<ImageUploadModel> uploadFile(@Part List<MultipartBody.Part> map);

    // 关注的社区列表
    @GET("social/rel/circle/v1/follow/list")
    Call<MyTopicListModel> getFollowCircleList(@Query("show_detail") boolean showDetail, @Query("page") int page, @Query("per_page") int perPage);

    // 根据IP获取运营商信息
    @GET("infra/ip/v1/info")
    Call<ISPModel> getIspInfo();

    // 获取商品详情
    @GET("mall/v1/user/merchandise/check")
    Call<GoodsDetailModel> getGoodsDetail(@Query("id") int goodsId);

    // 内容服务列表
    @GET("content/v1/index/{os_type}/{mode}")
    Call<ContentServiceListModel> getContentIndex(@Path("os_type") int osType, @Path("mode") int mode);

    @POST("social/rel/union/v1/follow/query")
    Call<FollowModel> queryUnionFollow(@Body JsonObject body);


    @GET
    @Streaming
    Call<ResponseBody> fetchUrl(@Url String fileUrl);

    //使用手柄/键盘进入游戏
    @FormUrlEncoded
    @POST("game/user/v1/pool/keyhand/use")
    Call<BaseModel> useKeyHandFile(@Field("code") String controllerCode, @Field("file_id") int controllerId);

    //获取小游戏的推送消息列表
    @GET("imsg/user/v1/tinygamemsg_list/{code}")
    Call<MiniGameMessageListModel> getTinyGameMessages(@Path("code") String userCode, @Query("page") int page, @Query("prepage_count") int perPage);

    // 用户商品列表
    @GET("mall/v1/user/{code}/merchandise/list")
    Call<ShopGoodsListModel> getUserMerchandise(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("os_type") int osType);

    // 推荐话题列表
    @GET("social/circle/v1/suggest/{code}")
    Call<RecommendCircleListModel> getSuggestCircles(@Path("code") String code, @Query("page") int page, @Query("per_page") int perPage, @Query("stamp") long timestamp);

    /**
     * Query parameters are appended in the order they are declared, so code "u1", stamp 12345 and
     * gameId 7 give game/user/v1/archive/list/u1?stamp=12345&game_id=7. The long stamp is written
     * out as full decimal text and is never narrowed to int. A gameId of 0 is still sent as
     * game_id=0, because primitive parameters are never skipped the way null objects are. A
     * non-2xx reply leaves the parsed GameArchiveListModel null.
     */
    @GET("game/user/v1/archive/list/{code}")
    Call<GameArchiveListModel> getGameArchive(@Path("code") String code, @Query("stamp") long timestamp, @Query("game_id") int gameId);

    // 关注话题的评论列表
    @GET("social/circle/v1/follow/remark_list/{code}")
    Call<CommentListModel> getFollowCircleRemarks(@Path("code") String code, @Query("time_point") long timePoint, @Query("per_page") int perPage, @Query("stamp") long timestamp);

    //消息标记已读
    @FormUrlEncoded
    @POST("imsg/user/v1/markread/{code}")
    Call<BaseModel> markMessagesRead(@Path("code") String code, @Field("catalog") String catalog);

    // 用户粉丝列表
    @GET("social/rel/user/v1/fans/list")
    Call<RelationshipListModel> getFansList(@Query("show_detail") boolean showDetail, @Query("page") int page, @Query("per_page") int perPage);

    // 话题分类
    @GET("social/circle/v1/cat/list")
    Call<TopicCategoryModel> getCircleCategories();

    //评论详情
    @GET("social/circle/v1/remark/detail")
    Call<CommentDetailModel> getRemarkDetail(@Query("id") int remarkId);

    //根据文件id取键盘模型
    @GET("game/user/v1/pool/keyboard/detail")
    Call<KeyBoardModel> getKeyboardDetail(@Query("file_id") int controllerId, @Query("operation_type") int device);

    // 设置青少年模式
    @POST("user/youth_protect/v1/set")
    Call<BaseModel> setYouthProtect(@Body JsonObject body);

    // 用户在联盟的信息
    @GET("/user/info/v1/union/{code}")
    Call<UserAllModel> getUnionUserInfo(@Path("code") String code);

    // 我的最近使用列表
    @GET("game/user/v1/pool/keyhand/resent/{code}")
    Call<MyControllerListModel> getResentKeyHandList(@Path("code") String code, @Query("num") int num);

    //获取社交消息列表
    @GET("imsg/user/v1/socialmsg_list/{code}")
    Call<SocialMessageListModel> getSocialMessages(@Path("code") String code, @Query("page") int page, @Query("prepage_count") int perPage);

    // 实名制
    @FormUrlEncoded
    @POST("user/auth/v1/login/realuser/set")
    Call<RealCertModel> setRealName(@Field("real_name") String realName, @Field("id_card") String idCard);

    // 用户关注列表
    @GET("social/rel/user/v1/follow/list")
    Call<RelationshipListModel> getFollowList(@Query("show_detail") boolean showDetail, @Query("page") int page, @Query("per_page") int perPage);

    // 绑定列表
    @GET("user/auth/v1/login/bind_list")
    Call<BindingModel> getBindList();

    // 删除评论
    @FormUrlEncoded
    @POST("social/circle/v1/remark/del")
    Call<BaseModel> deleteRemark(@Field("remark_id") int removeId);

    // 微信支付接口
    @FormUrlEncoded
    @POST("user/rich/v1/order/unified_wx")
    Call<WeiXinPayModel> unifiedWxPay(@Field("os_type") int osType, @Field("charge_id") int chargeId);

    // 上传用户配置
    @POST("user/profile/v1/upload")
    Call<BaseModel> uploadProfile(@Body JsonObject body);

    // 用户个人主页数据
    @GET("user/info/v1/homepage/{code}")
    Call<PersonalPageModel> getHomepage(@Path("code") String code);

    // 完成任务获取奖励
    @FormUrlEncoded
    @POST("active/task/v1/award/get/{code}")
    Call<BaseModel> completeTaskAward(@Path("code") String code, @Field("id") int taskId);

    // 主机列表
    @GET("host/pool/v1/list_ext/{code}")
    Call<PCModel> getHostPoolList(@Path("code") String code, @Query("type") int type, @Query("network") int network);

    // 更新新手机号
    @FormUrlEncoded
    @POST("user/info/v1/update_phone")
    Call<BaseModel> updatePhone(@Field("phone") String phone, @Field("sms_code") String smsCode);

    // 充值配置
    @GET("user/rich/v1/charge/list")
    Call<ChargerPageModel> getChargeList();

    //获取游戏的logo和名称
    @GET("game/base/v1/game/namelogo")
    Call<GameBeanModel> getGameNameLogo(@Query("id") int gameId);

    // 点赞评论
    @FormUrlEncoded
    @POST("social/circle/v1/remark/thumb")
    Call<BaseModel> thumbRemark(@Field("remark_id") int remarkId, @Field("undo") int undo);

    //QQ账号绑定已有账号
    @POST("user/auth/v1/login/user_bind_qq")
    Call<UserBindDetailModel> bindQqUser(@Body JsonObject body);

    // 检查新手机号
    @FormUrlEncoded
    @POST("user/info/v1/check_new_phone")
    Call<BaseModel> checkNewPhone(@Field("phone") String phone);

    // 系统消息列表
    @GET("imsg/user/v1/sysmsg_list/{code}")
    Call<InfoListModel> getSysMessages(@Path("code") String code, @Query("start_time") int startTime);

    // 云游戏官方推送消息列表
    @GET("imsg/user/v1/svrmsg_list/{code}")
    Call<ServiceMessageListModel> getServiceMessages(@Path("code") String code, @Query("page") int page, @Query("prepage_count") int perPage);

    // 青少年模式-验证码校验
    @FormUrlEncoded
    @POST("user/youth_protect/v1/verify_sms_code")
    Call<BaseModel> verifyYouthSmsCode(@Field("phone") String phone, @Field("sms_code") String smsCode);

    // 标记首次打开
    @GET("user/info/v1/first/open")
    Call<BaseModel> markFirstOpen();

    // 删除手柄/键盘
    @GET("game/user/v1/pool/keyhand/del")
    Call<BaseModel> deleteKeyHandFile(@Query("file_id") int controllerId);

    //获取用户频道分类列表
    @GET("social/circle/v1/cat/list")
    Call<CircleLabelListModel> getCircleCategoriesPaged(@Query("page") int page, @Query("per_page") int perPage);

    // 提交云游戏的评论
    @POST("social/circle/v1/remark/submit")
    Call<BaseModel> submitRemark(@Body JsonObject body);

    // 获取主机概要
    @GET("host/pool/v1/summary/{pid}")
    Call<GameBeanModel> getHostPoolSummary(@Path("pid") String snCode);

    // 小游戏上报
    @GET("sys/adv/v1/tiny/report")
    Call<BaseModel> reportTinyAd(@Query("type") String type, @Query("game_id") int gameId);

    // 小游戏列表
    @GET("sys/adv/v1/tiny/list")
    Call<MiniGameModel> getTinyAdList();

    // 关注话题
    @FormUrlEncoded
    @POST("social/rel/circle/v1/follow")
    Call<BaseModel> followCircle(@Field("circle_id") int circleId);

    //根据文件id取手柄模型
    @GET("game/user/v1/pool/handpad/detail")
    Call<HandleModel> getHandpadDetail(@Query("file_id") int controllerId, @Query("operation_type") int device);

    // 设置青少年模式密码
    @POST("user/youth_protect/v1/set_password")
    Call<BaseModel> setYouthPassword(@Body JsonObject body);

    // 获取用户时长到期信息
    @GET("dur/v1/user/expiration/get")
    Call<UserTimeModel> getExpiration(@Query("user_code") String userCode);

    // 充值描述
    @GET("user/rich/v1/charge_desc")
    Call<ChargerDescModel> getChargeDesc();

    //获取BBS频道中具体的社区列表
    @GET("social/circle/v2/list/{cate_id}")
    Call<TopicClassifyModel> getCircleClassify(@Path("cate_id") int cateId);

    //根据游戏id取键盘模型
    @GET("game/user/v1/keyboard/detail")
    Call<KeyBoardModel> getKeyboardDetailByGame(@Query("gameid") int gameId, @Query("operation_type") int device);

    // 使用金币开通会员
    @POST("user/rich/v1/buy_vip")
    Call<OpenVipByCoinsModel> buyVipByCoins(@Body JsonObject body);

    // 获取发现页话题列表
    @GET("social/circle/v1/found/index/{code}")
    @Headers("timestamp:timestamp")
    Call<FindTopicListModel> getFoundTopics(@Path("code") String code);

    // 实名信息查询
    @GET("user/auth/v1/login/realuser/query")
    Call<RealInfoModel> getRealNameStatus();

    // 使用背包道具
    @FormUrlEncoded
    @POST("user/pack/v1/prop_use")
    Call<BaseModel> usePropCard(@Field("pid") int pid);

    //根据游戏id取手柄模型
    @GET("game/user/v1/handpad/detail")
    Call<HandleModel> getHandpadDetailByGame(@Query("gameid") int gameId, @Query("operation_type") int device);

    // QQ登录接口
    @POST("user/auth/v1/login/qq_login")
    Call<LoginModel> qqLogin(@Body JsonObject body);

    // 账号注销申请
    @FormUrlEncoded
    @POST("user/destroy/v1/apply")
    Call<BaseModel> applyAccountDestroy(@Field("sms_code") String smsCode);

    // 用户实名认证状态
    @GET("user/auth/v1/login/realuser/get")
    Call<RealCertStatusModel> getRealCertStatus();

    // 版本检测
    @GET("version/base/v1/check")
    @Headers("timestamp:timestamp")
    Call<CheckVersionModel> checkVersion(@Query("version_code") int version_code, @Query("os_type") int osType);


    // 微信绑定已有账号
    @POST("user/auth/v1/login/weixin_bind")
    Call<LoginModel> weixinBind(@Body JsonObject body);

    // 获取我的游戏
    @GET("social/circle/v1/info/played/{code}")
    Call<RecentPlayModel> getRecentPlayed(@Path("code") String code);

    // 获取官方默认键盘
    @GET("game/official/v1/pool/keyboard/default")
    Call<KeyBoardModel> getDefaultKeyboard();

    // 支付宝支付接口
    @FormUrlEncoded
    @POST("user/rich/v1/order/unified_zfb")
    Call<AliPayModel> unifiedAliPay(@Field("os_type") int osType, @Field("charge_id") int chargeId);

    // QQ绑定账号
    @POST("user/auth/v1/login/qq_bind")
    Call<LoginModel> qqBind(@Body JsonObject body);

    // 检测手机号是否绑定
    @FormUrlEncoded
    @POST("user/auth/v1/login/check_phone_bind")
    Call<BaseModel> checkPhoneBound(@Field("phone") String phone);

    // 用户数据配置
    @GET("user/profile/v1/download")
    Call<UserConfigModel> getUserConfig();

    //获取充值记录(消费记录列表接口)
    @GET("user/rich/v1/bill/list")
    Call<ChargerRecordListModel> getChargeRecords(@Query("page") int page, @Query("per_page") int perPage);

    // 微信绑定账号
    @POST("user/auth/v1/login/user_bind_weixin")
    Call<UserBindDetailModel> bindWeixinUser(@Body JsonObject body);

    // 我的个人主页数据
    @GET("user/info/v1/homepage/my/{code}")
    Call<PersonalPageModel> getMyHomepage(@Path("code") String code);

    // 获取评论提交条件
    @GET("social/circle/v1/remark/submit/condition")
    Call<GameDurationModel> getSubmitCondition();

    // 获取用户各游戏的体验时间列表
    @GET("dur/v1/user/duration/stat/get")
    @Headers("timestamp:timestamp")
    Call<ExperienceTimeListModel> getDurationStat(@Query("page") int page, @Query("per_page") int perPage);

    // 更新青少年模式密码
    @POST("user/youth_protect/v1/update_password")
    Call<BaseModel> updatePassword(@Body JsonObject body);

    // 取关当前用户
    @FormUrlEncoded
    @POST("social/rel/user/v1/unfollow")
    Call<BaseModel> unfollowUser(@Field("unfollowed_user") String userId);

    // 获取停服维护状态
    @GET("sys/protocol/v1/maintain_notify/get")
    Call<MaintainStatusModel> getMaintainStatus();

    //会员开通记录
    @GET("user/rich/v1/vip_trade_log_list")
    Call<OpenVipRecordListModel> getVipTradeLog(@Query("page") int page, @Query("per_page") int perPage);

    //用户金币数据
    @GET("user/info/v1/coins/{code}")
    Call<UserCoinModel> getUserCoins(@Path("code") String code);

    //反馈配置
    @GET("user/v1/feedback/config/query")
    Call<FeedBackModel> getFeedbackConfig();

    //支付宝异步校验签名
    @FormUrlEncoded
    @POST("user/rich/v1/order/verify_sign_zfb")
    Call<BaseModel> verifyAliSign(@Field("result") String result);

    //云游戏会员权益的配置
    @GET("user/vip/v1/query")
    Call<PrivilegeConfigModel> getPrivilegeConfig();

    // 未读消息数的接口
    @GET("imsg/user/v1/unread/{code}")
    Call<MessageCenterModel> getUnreadMessages(@Path("code") String userCode);

    //一周内最近使用的云游戏列表
    @GET("social/circle/v1/resent/list/{code}")
    Call<WeekLatestGameListModel> getResentGames(@Path("code") String userCode);

    // 根据控制器Code取默认键盘模型
    @GET("game/user/v1/pool/keyboard/default/{code}")
    Call<KeyBoardModel> getDefaultKeyboardByCode(@Path("code") String controllerCode);

    // 背包道具过期信息
    @GET("user/info/v1/packexp/{code}")
    Call<BagOverdueModel> getPackExp(@Path("code") String code);


}
