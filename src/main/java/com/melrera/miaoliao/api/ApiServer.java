/*
 * Declares the app server's HTTP endpoints for Retrofit; each method maps to one request and, with
 * the RxJava adapter, returns a cold Observable that sends the request only when subscribed. Most
 * replies are wrapped in BaseData with a typed payload. @Path values replace the braced segments,
 * @Query values are appended to the URL, and @Body RequestBody objects are sent unchanged, so
 * callers build JSON bodies themselves. Paths starting with a slash resolve from the host root,
 * discarding any path in the base URL, while paths without one, such as pb/login, are appended to
 * the base URL's path.
 */
package com.melrera.miaoliao.api;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.miaoliao.bean.AnnouncementBean;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ComplaintItemBean;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.bean.InviteFriendsListBean;
import com.melrera.miaoliao.bean.InviteGroupBean;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.bean.MeetingBean;
import com.melrera.miaoliao.bean.ModerationBean;
import com.melrera.miaoliao.bean.NNNumberUpdatTimeBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.PhoneContactStatusBean;
import com.melrera.miaoliao.bean.ProvinceBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.bean.SignatureUrlBean;
import com.melrera.miaoliao.bean.UpdateBean;
import com.melrera.miaoliao.bean.UserCenterBean;
import com.melrera.miaoliao.bean.VsersionBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiServer {

    //检查App版本
    @GET("/common/version")
    Observable<BaseData<ApkInfoModel>> checkApp();

    //发送短信验证码
    @POST("/user/auth/sms/send")
    Observable<BaseData<String>> verificationCode(@Body RequestBody body);

    //密码登录
    @POST("/user/auth/loginForPassword")
    Observable<BaseData<ChatUserInfo>> login(@Body RequestBody body);

    /**
     * Sends its body to the same password-login path as login and parses the reply as
     * ChatUserInfo; the method name does not change what the server receives.
     */
    @POST("/user/auth/loginForPassword")
    Observable<BaseData<ChatUserInfo>> setGroupMute( @Body RequestBody data);

    //短信登录
    @POST("/user/auth/loginForSms")
    Observable<BaseData<ChatUserInfo>> verificationCodeLogin(@Body RequestBody body);

    // 获取验证码token
    @POST("/user/auth/sms/getSmsToken")
    Observable<BaseData<String>> getSmsToken(@Body RequestBody body);

    // 重置密码
    @POST("/user/auth/resetPassword")
    Observable<BaseData<String>> resetPassword(@Body RequestBody body);

    //请求群信息
    @GET("/group/group-info/info/{groupId}")
    Observable<BaseData<GroupInfoCustomModel>> requestGroupInfo(@Path("groupId") String groupId);

    //创建群组
    @POST("/group/group-info/create")
    Observable<BaseData<String>> createGroup(@Body RequestBody data);

    //转让群主
    @POST("/group/group-info/changeOwner")
    Observable<BaseData<String>> changeOwner(@Body RequestBody data);

    //解散群组
    @POST("/group/group-info/destroy/{groupId}")
    Observable<BaseData<String>> dissmisGroup(@Path("groupId") String groupId);

    //邀请好友接口
    @POST("/group/group-invite/inviteFriendJoin")
    Observable<BaseData<String>> inviteFriendJoin(@Body RequestBody data);

    //邀请记录
    @POST("/group/group-invite/pageInviteRecord")
    Observable<BaseData<InviteGroupBean>> pageInviteRecord(@Body RequestBody data);

    //同意邀请入群
    @POST("/group/group-invite/agreeInvite/{inviteId}")
    Observable<BaseData<String>> agreeInvite(@Path("inviteId") String inviteId);

    //邀请次数
    @GET("/group/group-invite/countInviteRecord/{groupId}")
    Observable<BaseData<Integer>> countInviteRecord(@Path("groupId") String groupId);

    //查询是否允许邀请好友入群
    @GET("/group/group-info/inviteFriendOption/{groupId}")
    Observable<BaseData<Integer>>  inviteFriendOption(@Path("groupId") String groupId);

    //设置允许邀请好友入群选项
    @POST("/group/group-info/setInviteFriendOption")
    Observable<BaseData<Integer>>  setInviteFriendOption(@Body RequestBody body);


    //获取下载地址
    @GET("/common/version")
    Observable<BaseData<UpdateBean>> getDownLoadURL();

    // 举报标签
    @GET("/user/user-complaint/label/list")
    Observable<BaseData<List<ComplaintItemBean>>> resetLabel();

    //查询用户信息
    @GET("/user/user-info/account")
    Observable<BaseData<UserCenterBean>> queryUserInfo();

    //设置区域参数
    @POST("/user/user-info/setArea")
    Observable<BaseData<Object>> setArea(@Body RequestBody body);

    //获取区域树
    @GET("/common/region/tree")
    Observable<BaseData<List<ProvinceBean>>> queryRegionTree();

    //设置用户信息
    @POST("/user/user-info/setInfo")
    Observable<BaseData<String>> querySetInfo(@HeaderMap Map<String, String> headers,
                                              @Body RequestBody data);

    //设置用户信息
    @POST("/user/user-info/setInfo")
    Observable<BaseData<String>> querySetInfo_1(@Body RequestBody data);

    //根据userId获取权限
    @GET("/user/user-permission/getByUserId/{userId}")
    Observable<BaseData<PermisionBean>> getByUserId(@Path("userId") String userId);


    //获取我的权限
    @GET("/user/user-permission/getMy")
    Observable<BaseData<PermisionBean>> getMyPersion();

    //更新权限
    @POST("/user/user-permission/upsert")
    Observable<BaseData<String>> upsert(@Body RequestBody body);


    //校验密码
    @POST("/user/user-info/checkPassword")
    Observable<BaseData<String>> checkPassword(@Body RequestBody body);

    //查询通讯录联系人状态
    @POST("/user/user-info/contactsStatus")
    Observable<BaseData<PhoneContactStatusBean>> contactsStatus(@Body RequestBody body);

    //好友邀请记录
    @POST("/user/user-info/pageInviteRecord")
    Observable<BaseData<InviteFriendsListBean>> getInviteRecord(@Body RequestBody body);

    //获取邀请链接
    @GET("/user/user-info/getInviteUrl")
    Observable<BaseData<String>> getInviteUrl(@Query("groupId") String groupId);

    //获取用户分享链接
    @GET("/user/user-info/getShareUrl")
    Observable<BaseData<String>> getShareUrl();

    //获取公告
    @GET("/notice/info")
    Observable<BaseData<AnnouncementBean>> getAnnouncement();


    //获取文件URL
    @GET("/common/resource/getFileUrl")
    Observable<BaseData<String>> getFileUrl(@Query("fileName") String originalFileName);

    //查询个人信息
    @GET("/user/user-info/info")
    Observable<BaseData<PersonBean>> queryPersonData();

    //上传文件
    @POST("/common/resource/upload")
    Observable<BaseData<String>> uploadFile(@Body RequestBody body);

    //获取签名URL
    @GET("/common/resource/getSignatureUrl")
    Observable<BaseData<SignatureUrlBean>> getSignatureUrl(@Query("originalFileName") String originalFileName);


    //获取英文账号更新时间
    @GET("/user/user-info/getUsername")
    Observable<BaseData<NNNumberUpdatTimeBean>> getNNNumberTimeOut();

    //设置英文账号
    @POST("/user/user-info/setUsername")
    Observable<BaseData<String>> setUsername(@Body RequestBody body);

    //意见反馈接口
    @POST("/user/user-feedback/add")
    Observable<BaseData<String>> feedback(@Body RequestBody body);

    //获取鉴权密钥
    @GET("/user/auth/getUserSign")
    Observable<BaseData<String>> getUserSig();

    //根据userId查询用户信息
    @GET("/user/user-info/searchById/{userId}")
    Observable<BaseData<SearchByPhone>> queryUserInfoById(@Path("userId") String userId, @Query("checkPermission") int checkPermission);

    //根据英文账号查询用户
    @GET("/user/user-info/searchByUsername/{username}")
    Observable<BaseData<SearchByPhone>> searchByUsername(@Path("username") String username);

    //根据手机号查询用户
    @GET("/user/user-info/search/{phone}")
    Observable<BaseData<SearchByPhone>> searchPhone(@Path("phone") String phone);


    //忘记密码
    @POST("/user/auth/forgetPassword")
    Observable<BaseData<String>> forgetPassword(@Body RequestBody body);

    //注销用户
    @POST("/user/auth/logOff")
    Observable<BaseData<String>> logOff();

    //会议开始
    @POST("/meeting/meeting-info/add")
    Observable<BaseData<MeetingBean>> createMeeting(@Body RequestBody body);


    //查询会议状态
    @GET("/meeting/meeting-info/goingMeeting/{groupId}")
    Observable<BaseData<GroupInfoCustomModel>> isGoingMeeting(@Path("groupId") String groupId);


    //加入会议
    @POST("/meeting/meeting-info/attendMeeting/{meetingId}")
    Observable<BaseData<String>> joinMeeting(@Path("meetingId") String meetingId);

    //是否允许加入会议
    @GET("/meeting/meeting-info/allowAttendMeeting/{meetingId}")
    Observable<BaseData<Integer>> allowAttendMeeting(@Path("meetingId") String meetingId);

    //解散会议
    @POST("/meeting/meeting-info/destroy/{meetingId}")
    Observable<BaseData<String>> dismissMeeting(@Path("meetingId") String meetingId);

    //发送投诉
    @POST("/user/user-complaint/add")
    Observable<BaseData<List<ComplaintItemBean>>> sendComplaint(@Body RequestBody body);

    //查询Android版本
    @POST("pb/sys/queryAndroidVersion")
    Observable<BaseData<VsersionBean>> checkAppUp(@Body RequestBody body);

    //检查昵称是否重复
    @FormUrlEncoded
    @POST("app/getNickRepeat.html")
    Observable<BaseData<Boolean>> checkNickRepeat(@FieldMap Map<String, Object> map);

    @Headers({"key1:value1", "key2:value2"})
    @POST("pb/login")
    Observable<BaseData<MainBean>> getMain(@Body RequestBody body);

    /**
     * Form-encoded overload: each map entry becomes a name=value field in the body, and Retrofit
     * throws if a key or value is null. The trailing question mark in the path carries no
     * parameters.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseData<List<MainBean>>> getApi1(@FieldMap HashMap<String, String> map);

    /**
     * Same path as the form version, chosen by Java overload on parameter type: each map entry is
     * sent as a multipart part named by its key, keeping the RequestBody's own content type.
     */
    @Multipart
    @POST("api/Activity/get_activities?")
    Observable<BaseData<List<MainBean>>> getApi1(@PartMap Map<String, RequestBody> param);

    /**
     * Chosen over getMain(RequestBody) by parameter type; the time value is appended to the URL as
     * the time query parameter, and the same two fixed headers are added.
     */
    @Headers({"key1:value1", "key2:value2"})
    @POST("api/Activity/get_activities?")
    Observable<BaseData<List<MainBean>>> getMain(@Query("time") String time);

    /**
     * Returns a raw BaseData, so the payload type is left unchecked; the v header is fixed by the
     * annotation and every map entry is sent as a form field.
     */
    @FormUrlEncoded
    @Headers("v:2.0.9")
    @POST("electronicsVip/activation")
    Observable<BaseData> activationVipCard(@FieldMap Map<String, String> str);

    /**
     * 文件上传
     * description 文件描述
     * file  是 文件
     */
    @Multipart
    @POST("/v3/merchant/media/upload")
    Observable<BaseData> uploadFile2(@Part("description") RequestBody description,
                                     @Part MultipartBody.Part file);


    /**
     * 以请求体的方式上传文件
     */
    @POST("/v3/merchant/media/upload")
    Observable<BaseData> uploadFileWithRequestBody(@Body MultipartBody body);


    /**
     * Unlike the HWApiServer moderation calls, this token reply comes wrapped in BaseData with a
     * ModerationBean payload.
     */
    @GET("/common/getModerationToken")
    Observable<BaseData<ModerationBean>> getModerationToken();

}
