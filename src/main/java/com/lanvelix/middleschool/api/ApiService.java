/*
 * Declares the server endpoints the app calls through Retrofit. Each method returns an RxJava
 * Observable that sends the request when subscribed and emits the response body converted to the
 * named bean. Every call except login, loginEight and forgetPassword sends the session token in a
 * "token" header. GET methods send their arguments as query parameters, while POST methods are
 * multipart and send each argument as a named form part. Several endpoints come in pairs, where a
 * path with "eight" in its name parallels a plain one: logs, log details, notices, score details
 * and login.
 */
package com.lanvelix.middleschool.api;

import com.lanvelix.middleschool.bean.AcceptStatusBean;
import com.lanvelix.middleschool.bean.AddressBean;
import com.lanvelix.middleschool.bean.ChangePwdBean;
import com.lanvelix.middleschool.bean.CheckScoreBean;
import com.lanvelix.middleschool.bean.CodeBean;
import com.lanvelix.middleschool.bean.FenZhao1DetailBean;
import com.lanvelix.middleschool.bean.FenZhao1ListBean;
import com.lanvelix.middleschool.bean.FenZhao2DetailBean;
import com.lanvelix.middleschool.bean.ForgetPwdBean;
import com.lanvelix.middleschool.bean.HighSchoolDetailBean;
import com.lanvelix.middleschool.bean.HighSchoolListBean;
import com.lanvelix.middleschool.bean.LogDetailBean;
import com.lanvelix.middleschool.bean.LogListBean;
import com.lanvelix.middleschool.bean.LoginBean;
import com.lanvelix.middleschool.bean.NoticeDetailBean;
import com.lanvelix.middleschool.bean.NoticeListBean;
import com.lanvelix.middleschool.bean.PayIdBean;
import com.lanvelix.middleschool.bean.PayMessageBean;
import com.lanvelix.middleschool.bean.PersonSocresBean;
import com.lanvelix.middleschool.bean.PersonSocresBean2;
import com.lanvelix.middleschool.bean.VocatinalDetailbean;
import com.lanvelix.middleschool.bean.VocationalListBean;
import com.lanvelix.middleschool.bean.VocationalSpecialtyDetailBean;
import com.lanvelix.middleschool.bean.VocationalSpecialtyListBean;
import com.lanvelix.middleschool.bean.WishListBean;
import com.lanvelix.middleschool.bean.WishSchoolBean;
import com.lanvelix.middleschool.bean.WxMsgBean;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Returns only a CodeBean status for the token; getReadStatus further down uses a different
     * path and yields a raw String.
     */
    @GET("hsap-api/rest/isread")
    Observable<CodeBean> isRead(@Header("token") String token);

    /**
     * 高中操作日志列表
     */
    @Multipart
    @POST("hsap-api/hsapOperationLog/list")
    Observable<LogListBean> getOperationLogList(@Header("token") String token, @Part("number") int number);

    /**
     * 中职专业选择列表页
     */
    @GET("hsap-api/hsapMediumOccMajor/list")
    Observable<VocationalSpecialtyListBean> getVocationalMajorList(@Header("token") String token, @Query("id") int id, @Query("number") Integer number, @Query("search_LIKE_majorName") String majorName);

    /**
     * app7公告列表页面获取接口
     */
    @GET("hsap-api/hsapNotice/list")
    Observable<NoticeListBean> getNoticeList(@Header("token") String token, @Query("number") Integer number);

    /**
     * 志愿提交
     */
    @Multipart
    @POST("hsap-api/hsapCandidateWish/addWish")
    Observable<WishSchoolBean> addWish(@Header("token") String token,
                                @Part("schoolId") Integer schoolId,
                                @Part("admitBatchId") Integer admitBatchId);

    /**
     * 高中学校选择列表页接口
     */
    @GET("hsap-api/hsapSeniorHighSchool/list")
    Observable<HighSchoolListBean> getHighSchoolList(@Header("token") String token, @Query("number") Integer number, @Query("search_LIKE_schoolName") String schoolName);

    /**
     * 查分支付
     */
    @Multipart
    @POST("hsap-api/hsapCandidateSearch/toAppPay")
    Observable<PayMessageBean> toAppPay(@Header("token") String token, @Part("searchId") Long searchId);

    /**
     * 删除已经添加过的志愿
     */
    @Multipart
    @POST("hsap-api/hsapCandidateWish/deleteWish")
    Observable<WishListBean> deleteWish(@Header("token") String token, @Part("id") Long id, @Part("schoolTypeId") Long schoolTypeId);

    /**
     * 中职志愿填报提交
     */
    @Multipart
    @POST("hsap-api/hsapMediumOccWish/addWish")
    Observable<WishSchoolBean> addVocationalWish(@Header("token") String token, @Part("schoolId") Long schoolId, @Part("majorId") Long majorId,
                                          @Part("majorSecId") Long majorSecId, @Part("majorThrId") Long majorThrId, @Part("admitBatchId") Integer admitBatchId);

    /**
     * 高中查分
     */
    @Multipart
    @POST("hsap-api/hsapCandidateSearch/addCandidateSearch")
    Observable<PayIdBean> addCandidateSearch(@Header("token") String token, @Part("subjectId") Long subjectId, @Part("searchReason") String searchReason);

    /**
     * 登录界面忘记密码
     */
    @Multipart
    @POST("hsap-api/forgetPassword")
    Observable<CodeBean> forgetPassword(@Part("accountName") String accountName, @Part("linkManPhone") String linkManPhone);

    /**
     * 用户登录
     */
    @Multipart
    @POST("hsap-api/rest/loginEight")
    Observable<LoginBean> loginEight(@Part("accountName") String accountName, @Part("password") String password, @Part("checkVersion") Integer checkVersion);

    /**
     * Resets a password using a verification code plus its codeToken. The token header can sit
     * between form parts because Retrofit binds each argument by its annotation, not by its
     * position.
     */
    @Multipart
    @POST("hsap-api/resetPassword")
    Observable<ForgetPwdBean> resetPassword(@Part("password") String password, @Part("newPassword") String newPassword, @Header("token") String token, @Part("verifiCode") String verifiCode, @Part("codeToken") String codeToken);

    /**
     * 设置新密码
     */
    @Multipart
    @POST("hsap-api/rest/changePassword")
    Observable<ChangePwdBean> changePassword(@Header("token") String token, @Part("oldPassword") String oldPassword, @Part("newPassword") String newPassword,
                                      @Part("password") String password, @Part("realNewPassword") String realNewPassword, @Part("jjlxr") String jjlxr,
                                      @Part("jjlxrsj") String jjlxrsj);

    /**
     * 查询是否报名地点不为空的接口
     */
    @GET("hsap-api/hsapAdmitBatch/checkBmddm")
    Observable<AddressBean> checkBmddm(@Header("token") String token);

    /**
     * 8操作日志
     */
    @Multipart
    @POST("hsap-api/hsapOperationLog/eightList")
    Observable<LogListBean> getEightOperationLogList(@Header("token") String token, @Part("number") int number);

    /**
     * 8公告列表页面获取接口
     */
    @GET("hsap-api/hsapNotice/eightList")
    Observable<NoticeListBean> getEightNoticeList(@Header("token") String token, @Query("number") Integer number);


    /**
     * Same form parts as addWish, but posted to the edit path.
     */
    @Multipart
    @POST("hsap-api/hsapCandidateWish/editWishSection")
    Observable<WishSchoolBean> editWishSection(@Header("token")String token,
                                        @Part("schoolId") Integer schoolId,
                                        @Part("admitBatchId") Integer admitBatchId);

    /**
     * 中职志愿填报学校信息
     */
    @GET("hsap-api/hsapMediumOccSchool/list")
    Observable<VocationalListBean> getVocationalSchoolList(@Header("token") String token, @Query("number") Integer number, @Query("search_LIKE_schoolName") String schoolName);

    /**
     * 微信支付
     */
    @Multipart
    @POST("hsap-api/hsapCandidateSearch/wxPay")
    Observable<WxMsgBean> wxPay(@Header("token") String token, @Part("searchId") Long searchId);

    /**
     * 编辑已有的中职志愿
     */
    @Multipart
    @POST("hsap-api/hsapMediumOccWish/editWish")
    Observable<WishSchoolBean> editVocationalWish(@Header("token") String token, @Part("schoolId") Long schoolId, @Part("majorId") Long majorId,
                                           @Part("majorSecId") Long majorSecId, @Part("majorThrId") Long majorThrId, @Part("admitBatchId") Integer admitBatchId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to any path in the base URL.
     */
    @Multipart
    @POST("/hsap-api/hsapAdmitBatch/changeBmddm")
    Observable<PersonSocresBean> changeBmddm(@Header("token") String token, @Part("xzbmd") String xzbmd);

    /**
     * 用户登录
     */
    @Multipart
    @POST("hsap-api/rest/login")
    Observable<LoginBean> login(@Part("accountName") String accountName, @Part("password") String password, @Part("checkVersion") Integer checkVersion);

    /**
     * Reuses LoginBean as the response type, so candidate details are parsed into the same
     * structure that login returns.
     */
    @GET("hsap-api/rest/candidateInfoDetail")
    Observable<LoginBean> getCandidateInfoDetail(@Header("token") String token);

    /**
     * 获取操作日志的详情
     */
    @Multipart
    @POST("hsap-api/hsapOperationLog/detail")
    Observable<LogDetailBean> getOperationLogDetail(@Header("token") String token, @Part("id") int id);

    /**
     * 公告详情页面获取接口
     */
    @GET("hsap-api/hsapNotice/detail")
    Observable<NoticeDetailBean> getNoticeDetail(@Header("token") String token, @Query("id") Integer id);

    /**
     * 获取个人成绩列表明细
     */
    @Multipart
    @POST("hsap-api/hsapCandidataScore/detail")
    Observable<PersonSocresBean2> getScoreDetail(@Header("token") String token, @Part("number") String number);

    /**
     * Declared as Observable<String>, so the Retrofit instance must have a converter that can
     * produce a plain String body.
     */
    @GET("hsap-api/read/isread")
    Observable<String> getReadStatus(@Header("token") String token);

    /**
     * 8获取操作日志的详情
     */
    @Multipart
    @POST("hsap-api/hsapOperationLog/eightDetail")
    Observable<LogDetailBean> getEightOperationLogDetail(@Header("token") String token, @Part("id") int id);

    /**
     * 大类录取列表页
     */
    @GET("hsap-api/hsapEsDuee/list")
    Observable<FenZhao1ListBean> getEsDueeList(@Header("token") String token, @Query("number") Integer number);


    /**
     * The "eight" variant of getScoreDetail, with the same parameters and response type.
     */
    @Multipart
    @POST("hsap-api/hsapCandidataScore/eightDetail")
    Observable<PersonSocresBean2> getEightScoreDetail(@Header("token") String token, @Part("number") String number);

    /**
     * 大类录取详情
     */
    @GET("hsap-api/hsapEsDuee/detail")
    Observable<FenZhao1DetailBean> getEsDueeDetail(@Header("token") String token, @Query("id") Integer id);

    /**
     * Posts a number and returns an AcceptStatusBean with the admission status.
     */
    @Multipart
    @POST("hsap-api/hsapAdmitBatch/flushTime")
    Observable<AcceptStatusBean> flushTime(@Header("token") String token, @Part("number") String number);

    /**
     * 分组录取列表页
     */
    @GET("hsap-api/hsapNsDuee/list")
    Observable<FenZhao1ListBean> getNsDueeList(@Header("token") String token, @Query("number") Integer number);

    /**
     * Fetches the candidate's high-school wishes for a page, as the same WishListBean that
     * deleteWish returns.
     */
    @Multipart
    @POST("hsap-api/hsapCandidateWish/listWishSection")
    Observable<WishListBean> listWishSection(@Header("token")String token,
                                        @Part("number") String number);

    /**
     * 分组录取详情
     */
    @GET("hsap-api/hsapNsDuee/detail")
    Observable<FenZhao2DetailBean> getNsDueeDetail(@Header("token") String token, @Query("id") Integer id);

    /**
     * Lists high schools that can be chosen for the given admission batch.
     */
    @Multipart
    @POST("hsap-api/hsapSeniorHighSchool/listCondition")
    Observable<WishSchoolBean> listHighSchoolCondition(@Header("token") String token,
                                                @Part("admitBatchId") Integer admitBatchId);
    /**
     * 高中学校详情
     */
    @GET("hsap-api/hsapSeniorHighSchool/detail")
    Observable<HighSchoolDetailBean> getHighSchoolDetail(@Header("token") String token, @Query("id") Integer id);


    /**
     * The Java parameter is named admitBatchId but goes out as the form part "id"; the part name,
     * not the parameter name, is what the server receives.
     */
    @Multipart
    @POST("hsap-api/hsapCandidateSearch/subjectListSection")
    Observable<CheckScoreBean> subjectListSection(@Header("token") String token, @Part("id") Integer admitBatchId);


    /**
     * 高中查分倒计时
     */
    @Multipart
    @POST("hsap-api/hsapCandidateSearch/validScheduledTask")
    Observable<CheckScoreBean> validScheduledTask(@Header("token") String token, @Part("id") Integer id);

    /**
     * 中职学校志愿填报详情
     */
    @GET("hsap-api/hsapMediumOccSchool/detail")
    Observable<VocatinalDetailbean> getVocationalSchoolDetail(@Header("token") String token, @Query("id") Integer id);

    /**
     * 中职专业详情
     */
    @GET("hsap-api/hsapMediumOccMajor/detail")
    Observable<VocationalSpecialtyDetailBean> getVocationalMajorDetail(@Header("token") String token, @Query("id") Integer majorId);


}
