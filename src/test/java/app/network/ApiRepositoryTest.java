package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.FetchRecordResponseBean;
import com.belriria.customerflow.model.bean.RecordIdBean;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.model.bean.req.FetchRecordReqBean;
import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UploadRecordReqBean;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.UUID;

import backend.BackendServer;
import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import user.UserManager;

/**
 * The jobs that talk to the backend, through ApiRepository and BaseObserver as the presenters
 * use them, against the backend's replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    private static BackendServer server;
    private final ApiRepository api = ApiRepository.getInstance();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** What an observer saw; the Rx calls run on the calling thread here. */
    private static class Result<T> extends BaseObserver<T> {
        T data;
        NetException error;

        Result() {
            super(null);
        }

        @Override
        protected void onSuccess(T data) {
            this.data = data;
        }

        @Override
        protected void onFailure(NetException error) {
            this.error = error;
        }
    }

    public static class TokenExpireSubscriber {
        TokenExpireEvent event;

        @Subscribe
        public void onTokenExpire(TokenExpireEvent event) {
            this.event = event;
        }
    }

    private String loadCaptcha() throws Exception {
        String nonce = UUID.randomUUID().toString();
        new OkHttpClient().newCall(new Request.Builder()
                .url(AppConfig.getBaseUrl() + "open/api/v1/captcha/random?nonce=" + nonce).build()).execute().close();
        return nonce;
    }

    private Result<String> sendCode(String phone, String nonce, String captcha) {
        MsgCodeReqBean req = new MsgCodeReqBean();
        req.setMobile(phone);
        req.setCaptchaNonce(nonce);
        req.setCaptchaCode(captcha);
        req.setRequestSource("login_android");
        Result<String> result = new Result<>();
        api.sendMsgCode(req).subscribe(result);
        return result;
    }

    @Test
    public void smsLoginRefusesAWrongCaptchaAndGivesAUserAndToken() throws Exception {
        Result<String> wrong = sendCode("13900000001", loadCaptcha(), "0000x");
        assertEquals(52422, wrong.error.getCode());

        User user = TestSession.logIn(server, "13900000001");
        assertEquals("13900000001", user.getName());
        assertNotNull(user.getAuthToken().getAccessToken());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void pushedRecordComesBackOnFetch() throws Exception {
        User user = TestSession.logIn(server, "13900000002");
        DBCustomersStatistics record = new DBCustomersStatistics();
        record.setRecordUuid("rec-1");
        record.setUserUuid(user.getUserUuid());
        record.setAmount(12);
        record.setState(1);
        UploadRecordReqBean push = new UploadRecordReqBean();
        push.setRecord(record);
        push.setUserUuid(user.getUserUuid());
        Result<RecordUploadDeleteResponseBean> pushed = new Result<>();
        api.pushRecords(push).subscribe(pushed);
        assertNull(pushed.error);

        // A phone that holds no record is told to pull the pushed one.
        FetchRecordReqBean fetch = new FetchRecordReqBean();
        fetch.setUserUuid(user.getUserUuid());
        fetch.setRecords(Collections.<RecordIdBean>emptyList());
        Result<FetchRecordResponseBean> fetched = new Result<>();
        api.fetchRecords(fetch).subscribe(fetched);
        assertEquals(Collections.singletonList("rec-1"), fetched.data.getRecordsToPull());
    }

    @Test
    public void expiredTokenLogsOutAndPostsTokenExpireEvent() throws Exception {
        TestSession.logIn(server, "13900000003");
        PreferenceHelperImpl.getPreferenceHelperImpl().setAccessToken("expired-token");
        TokenExpireSubscriber subscriber = new TokenExpireSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Result<?> result = new Result<>();
            api.getMembership().subscribe((Result) result);
            assertEquals(40100, result.error.getCode());
            assertNotNull(subscriber.event);
            assertNull(UserManager.getInstance().getUser());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
