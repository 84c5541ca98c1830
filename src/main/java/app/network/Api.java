/*
 * Declares the server endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * that sends its HTTP call only when subscribed, and each subscription sends a separate request.
 * Relative paths are resolved against the base URL of the Retrofit instance that creates the
 * implementation, and that instance's converter turns JSON bodies and results into objects. Every
 * method except downloadFile wraps its result in BaseResponse, whose success flag and code
 * BaseObserver reads; downloadFile returns the raw body.
 */
package app.network;

import com.belriria.customerflow.model.bean.FetchRecordResponseBean;
import com.belriria.customerflow.model.bean.GetRecordDetailResponseBean;
import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.StatisticsErrorResponseBean;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.base.BaseResponse;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.bean.req.ContactUsModel;
import com.belriria.customerflow.model.bean.req.DeleteRecordReqBean;
import com.belriria.customerflow.model.bean.req.FetchRecordReqBean;
import com.belriria.customerflow.model.bean.req.GetRecordDetailReqBean;
import com.belriria.customerflow.model.bean.req.ModifyRecordReqBean;
import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.OrderRequestModel;
import com.belriria.customerflow.model.bean.req.UploadRecordReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;
import com.belriria.customerflow.model.bean.req.UserThirdLoginReqBean;
import com.belriria.customerflow.model.bean.res.OrderResponse;
import com.belriria.customerflow.model.bean.res.OrderStatusResponse;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * ApiClient and LongTimeoutApiClient both create implementations of this interface with
 * Retrofit.create; the two differ only in timeouts and interceptors.
 */
public interface Api {

    /**
     * The whole ModifyRecordReqBean becomes the JSON body, and the reply uses the same result type
     * as the push and remove endpoints.
     */
    @POST("api/v1/records/detail/memo")
    Observable<BaseResponse<RecordUploadDeleteResponseBean>> modifyRecordMemo(@Body ModifyRecordReqBean modifyRecordReqBean);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    //用户登出
    @POST("open/api/v1/user/logout")
    Observable<BaseResponse<String>> logout();

    //商品下单
    @POST("api/v1/open/api/unified/order")
    Observable<BaseResponse<OrderResponse>> createOrder(@Body OrderRequestModel orderRequestModel, @Header("MallProfile") String mallProfile);

    /**
     * ApiRepository exposes this bulk pull endpoint under the name getRecordDetail.
     */
    @POST("api/v1/records/sync/pull/bulk")
    Observable<BaseResponse<GetRecordDetailResponseBean>> pullRecordDetail(@Body GetRecordDetailReqBean getRecordDetailReqBean);

    /**
     * There are no parameters, so the request carries only what the HTTP client itself attaches.
     */
    @GET("api/v1/membership/user")
    Observable<BaseResponse<Membership>> getMembership();

    @POST("api/v1/records/sync/fetch")
    Observable<BaseResponse<FetchRecordResponseBean>> fetchRecords(@Body FetchRecordReqBean fetchRecordReqBean);

    /**
     * 查询用户购买指定商品的订单状态
     *
     * @return 订单状态详情
     */
    @GET("api/v1/open/api/unified/order/brief/{orderId}")
    Observable<BaseResponse<OrderStatusResponse>> getOrderStatus(@Path("orderId") String orderNo, @Header("MallProfile") String mallProfile);

    /**
     * ApiRepository exposes this endpoint as deleteRecords.
     */
    @POST("api/v1/records/remove")
    Observable<BaseResponse<RecordUploadDeleteResponseBean>> removeRecords(@Body DeleteRecordReqBean deleteRecords);

    //历史记录上传
    @POST("api/v1/records/sync/push")
    Observable<BaseResponse<RecordUploadDeleteResponseBean>> pushRecords(@Body UploadRecordReqBean model);

    @Multipart
    @POST("api/v1/storage/upload/file/cdn")
    Observable<BaseResponse<ImgFileResponseBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * The stored DBTrialJournal entity is sent as the body directly, so its field names become the
     * JSON keys.
     */
    @POST("open/api/v1/track/sync/push")
    Observable<BaseResponse<RecordUploadDeleteResponseBean>> pushJournal(@Body DBTrialJournal pushBody);

    @POST("open/api/v1/user/login")
    Observable<BaseResponse<User>> login(@Body UserLoginReqBean userLoginReqBean);

    /**
     * version is sent as a query string; Retrofit leaves a null query value out of the URL.
     */
    @GET("open/api/v1/upgrade/android")
    Observable<BaseResponse<UpdateInfo>> getUpdateInfo(@Query("version") String version);

    /**
     * ApiRepository always passes the same appId here.
     */
    @GET("open/api/v1/option/app/dict")
    Observable<BaseResponse<SplashOptionResponse>> getSplashOptions(@Query("appId") String appId);

    @POST("open/api/v1/consumer/support/apply/home")
    Observable<BaseResponse<String>> postContactUs(@Body ContactUsModel contactUsModel);

    //验证码发送
    @POST("open/api/v1/msg/sms/code/send")
    Observable<BaseResponse<String>> sendMsgCode(@Body MsgCodeReqBean msgCodeReqBean);

    /**
     * Third-party login returns the same User type as the phone login above.
     */
    @POST("open/api/v1/user/login/third/reg")
    Observable<BaseResponse<User>> thirdLogin(@Body UserThirdLoginReqBean userThirdLoginReqBean);

    /**
     * The stored DBStatisticsError row is posted as the JSON body.
     */
    @POST("open/api/v1/fault/push")
    Observable<BaseResponse<StatisticsErrorResponseBean>> uploadStatisticsError(@Body DBStatisticsError pushBody);
}
