/*
 * Gives callers a single access point to the endpoints in Api. Each public method forwards its
 * arguments unchanged to the matching Api method of the 20-second client from ApiClient. It
 * returns the Observable unsubscribed, so nothing is sent until the caller subscribes, and
 * subscribing twice sends two requests. Two methods rename their endpoint (deleteRecords,
 * getRecordDetail), and getSplashOptions fixes its query value. The instance is created lazily
 * with double-checked locking.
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

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ApiRepository {
    private final Api api;
    /**
     * The field is volatile so that a thread passing the unlocked null check sees a fully
     * constructed repository rather than a partly initialized one.
     */
    private static volatile ApiRepository instance;

    public static ApiRepository getInstance(){
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if(instance == null){
            synchronized (ApiRepository.class){
                if(instance == null){
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    private ApiRepository(){
        // Asking ApiClient for its Api here also triggers ApiClient's own lazy creation, so the
        // first getInstance call builds the Retrofit and OkHttp objects.
        api = ApiClient.getInstance().getApi();
    }

    /**
     * orderId fills the {orderId} path segment, and mallProfile is sent as the MallProfile header.
     */
    public Observable<BaseResponse<OrderStatusResponse>> getOrderStatus(String orderId, String mallProfile){
        return api.getOrderStatus(orderId, mallProfile);
    }

    public Observable<BaseResponse<OrderResponse>> createOrder(OrderRequestModel requestBody, String mallProfile){
        return api.createOrder(requestBody, mallProfile);
    }

    public Observable<BaseResponse<Membership>> getMembership(){
        return this.api.getMembership();
    }

    /**
     * The caller must supply a fully built part, with field name and file name, because the
     * endpoint names none.
     */
    public Observable<BaseResponse<ImgFileResponseBean>> uploadImage(MultipartBody.Part image){
        return api.uploadImage(image);
    }

    public Observable<BaseResponse<User>> login(UserLoginReqBean userLoginReqBean){
        return api.login(userLoginReqBean);
    }

    public Observable<BaseResponse<String>> logout() {
        return api.logout();
    }

    /**
     * The stored journal entity itself is the request body.
     */
    public Observable<BaseResponse<RecordUploadDeleteResponseBean>> pushJournal(@Body DBTrialJournal pushBody) {
        return api.pushJournal(pushBody);
    }

    public Observable<BaseResponse<RecordUploadDeleteResponseBean>> pushRecords(UploadRecordReqBean model) {
        return api.pushRecords(model);
    }

    public Observable<BaseResponse<String>> sendMsgCode(MsgCodeReqBean msgCodeReqBean){
        return api.sendMsgCode(msgCodeReqBean);
    }

    public Observable<BaseResponse<User>> thirdLogin(UserThirdLoginReqBean userThirdLoginReqBean){
        return api.thirdLogin(userThirdLoginReqBean);
    }

    /**
     * The appId query is always "OWLEYE_HOME", so this method cannot request options for any other
     * app id.
     */
    public Observable<BaseResponse<SplashOptionResponse>> getSplashOptions(){
        return api.getSplashOptions("OWLEYE_HOME");
    }

    public Observable<BaseResponse<String>> postContactUs(ContactUsModel model){
        return api.postContactUs(model);
    }

    public Observable<BaseResponse<FetchRecordResponseBean>> fetchRecords(FetchRecordReqBean reqBean){
        return api.fetchRecords(reqBean);
    }

    /**
     * The method is named delete, but it calls the removeRecords endpoint.
     */
    public Observable<BaseResponse<RecordUploadDeleteResponseBean>> deleteRecords(DeleteRecordReqBean deleteRecordReqBean) {
        return api.removeRecords(deleteRecordReqBean);
    }

    public Observable<BaseResponse<StatisticsErrorResponseBean>> uploadStatisticsError(@Body DBStatisticsError pushBody) {
        return api.uploadStatisticsError(pushBody);
    }

    public Observable<BaseResponse<RecordUploadDeleteResponseBean>> modifyRecordMemo(ModifyRecordReqBean modifyRecordReqBean) {
        return api.modifyRecordMemo(modifyRecordReqBean);
    }

    /**
     * This goes to the bulk pull endpoint, pullRecordDetail.
     */
    public Observable<BaseResponse<GetRecordDetailResponseBean>> getRecordDetail(GetRecordDetailReqBean getRecordDetailReqBean) {
        return api.pullRecordDetail(getRecordDetailReqBean);
    }

    /**
     * version is passed through unchanged as the query value.
     */
    public Observable<BaseResponse<UpdateInfo>> getUpdateInfo(String version) {
        return api.getUpdateInfo(version);
    }
}
