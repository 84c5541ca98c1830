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

import v4.a_2;
import v4.f_2;
import v4.i_2;
import v4.l_2;
import v4.o_2;
import v4.q_2;
import v4.s_2;
import v4.t_2;
import v4.w_2;
import v4.y_2;

import x2.e_2;

/**
 * Every method returns data wrapped in BaseResponse except downloadFile. It returns a raw
 * ResponseBody, so BaseObserver does not fit it.
 */
public interface Api {

    /**
     * Memo edits share RecordUploadDeleteResponseBean with record push and remove.
     */
    @o_2("api/v1/records/detail/memo")
    e_2<BaseResponse<RecordUploadDeleteResponseBean>> modifyRecordMemo(@a_2 ModifyRecordReqBean modifyRecordReqBean);

    /**
     * No path string is given, so the url argument supplies the whole target.
     */
    @f_2
    @w_2
    e_2<ResponseBody> downloadFile(@y_2 String url);

    //用户登出
    @o_2("open/api/v1/user/logout")
    e_2<BaseResponse<String>> logout();

    //商品下单
    @o_2("api/v1/open/api/unified/order")
    e_2<BaseResponse<OrderResponse>> createOrder(@a_2 OrderRequestModel orderRequestModel, @i_2("MallProfile") String mallProfile);

    /**
     * The method name differs from both its path ".../sync/pull/bulk" and from
     * ApiRepository.getRecordDetail.
     */
    @o_2("api/v1/records/sync/pull/bulk")
    e_2<BaseResponse<GetRecordDetailResponseBean>> pullRecordDetail(@a_2 GetRecordDetailReqBean getRecordDetailReqBean);

    @f_2("api/v1/membership/user")
    e_2<BaseResponse<Membership>> getMembership();

    @o_2("api/v1/records/sync/fetch")
    e_2<BaseResponse<FetchRecordResponseBean>> fetchRecords(@a_2 FetchRecordReqBean fetchRecordReqBean);

    /**
     * 查询用户购买指定商品的订单状态
     *
     * @return 订单状态详情
     */
    @f_2("api/v1/open/api/unified/order/brief/{orderId}")
    e_2<BaseResponse<OrderStatusResponse>> getOrderStatus(@s_2("orderId") String orderNo, @i_2("MallProfile") String mallProfile);

    @o_2("api/v1/records/remove")
    e_2<BaseResponse<RecordUploadDeleteResponseBean>> removeRecords(@a_2 DeleteRecordReqBean deleteRecords);

    //历史记录上传
    @o_2("api/v1/records/sync/push")
    e_2<BaseResponse<RecordUploadDeleteResponseBean>> pushRecords(@a_2 UploadRecordReqBean model);

    /**
     * The caller must build the MultipartBody.Part itself, including its name and content.
     */
    @l_2
    @o_2("api/v1/storage/upload/file/cdn")
    e_2<BaseResponse<ImgFileResponseBean>> uploadImage(@q_2 MultipartBody.Part file);

    /**
     * Takes the DBTrialJournal database bean directly, so changing its fields can change what this
     * call sends.
     */
    @o_2("open/api/v1/track/sync/push")
    e_2<BaseResponse<RecordUploadDeleteResponseBean>> pushJournal(@a_2 DBTrialJournal pushBody);

    @o_2("open/api/v1/user/login")
    e_2<BaseResponse<User>> login(@a_2 UserLoginReqBean userLoginReqBean);

    /**
     * The version is passed through unchanged under the name "version".
     */
    @f_2("open/api/v1/upgrade/android")
    e_2<BaseResponse<UpdateInfo>> getUpdateInfo(@t_2("version") String version);

    /**
     * ApiRepository always supplies the same constant for appId.
     */
    @f_2("open/api/v1/option/app/dict")
    e_2<BaseResponse<SplashOptionResponse>> getSplashOptions(@t_2("appId") String appId);

    @o_2("open/api/v1/consumer/support/apply/home")
    e_2<BaseResponse<String>> postContactUs(@a_2 ContactUsModel contactUsModel);

    //验证码发送
    @o_2("open/api/v1/msg/sms/code/send")
    e_2<BaseResponse<String>> sendMsgCode(@a_2 MsgCodeReqBean msgCodeReqBean);

    @o_2("open/api/v1/user/login/third/reg")
    e_2<BaseResponse<User>> thirdLogin(@a_2 UserThirdLoginReqBean userThirdLoginReqBean);

    /**
     * Takes the DBStatisticsError database bean directly, so its fields shape what this call
     * sends.
     */
    @o_2("open/api/v1/fault/push")
    e_2<BaseResponse<StatisticsErrorResponseBean>> uploadStatisticsError(@a_2 DBStatisticsError pushBody);
}
