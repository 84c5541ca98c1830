package com.belriria.customerflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.GetRecordDetailReqBean;
import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UploadRecordReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.network.ApiRepository;
import backend.BackendServer;
import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the part and screen tests share: a phone logged in against the test backend, a recorded
 * run as the camera screen stores it, the started service run as Android runs it, and a wait for
 * work that other threads finish.
 */
public final class TestSession {
    private static final ApiRepository API = ApiRepository.getInstance();

    private TestSession() {
    }

    /** Logs in with the captcha and SMS code and stores the user and token as the login screen does. */
    public static User logIn(BackendServer server, String phone) throws IOException {
        String nonce = UUID.randomUUID().toString();
        new OkHttpClient().newCall(new Request.Builder()
                .url(AppConfig.getBaseUrl() + "open/api/v1/captcha/random?nonce=" + nonce).build()).execute().close();
        MsgCodeReqBean code = new MsgCodeReqBean();
        code.setMobile(phone);
        code.setCaptchaNonce(nonce);
        code.setCaptchaCode(server.captchaCode(nonce));
        code.setRequestSource("login_android");
        API.sendMsgCode(code).blockingFirst();
        UserLoginReqBean login = new UserLoginReqBean();
        login.setName(phone);
        login.setPassword(server.smsCode(phone));
        login.setSource("android");
        User user = API.login(login).blockingFirst().getData();
        PreferenceHelperImpl preferences = PreferenceHelperImpl.getPreferenceHelperImpl();
        preferences.setUser(user);
        preferences.setUserId(user.getUserUuid());
        preferences.setAccessToken(user.getAuthToken().getAccessToken());
        return user;
    }

    /** A finished, not yet synced run of this user, as the camera screen stores it. */
    public static DBCustomersStatistics run(User user, int amount) {
        DBCustomersStatistics run = new DBCustomersStatistics();
        run.setRecordUuid(UUID.randomUUID().toString());
        run.setUserUuid(user.getUserUuid());
        run.setPhone(user.getName());
        run.setStartTime(System.currentTimeMillis() - 60_000);
        run.setFinishTime(System.currentTimeMillis());
        run.setModifyTime(run.getFinishTime());
        run.setAmount(amount);
        run.setState(1);
        run.setSyncState(0);
        run.setCameraType(1);
        DBManager.getInstance().insertStatistics(run);
        return run;
    }

    /** Sends a run to the server as an upload does. */
    public static void push(User user, DBCustomersStatistics run) {
        UploadRecordReqBean push = new UploadRecordReqBean();
        push.setRecord(run);
        push.setUserUuid(user.getUserUuid());
        API.pushRecords(push).blockingFirst();
    }

    /** The run as the database holds it now, not as a cached entity; null when it is gone. */
    public static DBCustomersStatistics stored(String recordUuid) {
        DBManager.getInstance().getDaoSession().clear();
        return DBManager.getInstance().queryStatisticByRecordUuid(recordUuid);
    }

    /** The runs with these ids that the server keeps for the logged-in user. */
    public static List<DBCustomersStatistics> onServer(String... recordUuids) {
        GetRecordDetailReqBean pull = new GetRecordDetailReqBean();
        pull.setRecords(Arrays.asList(recordUuids));
        List<DBCustomersStatistics> records = API.getRecordDetail(pull).blockingFirst().getData().getRecords();
        return records == null ? Collections.emptyList() : records;
    }

    /** Runs the service the app last started, with its intent, as Android runs a started service. */
    public static <T extends Service> T runStartedService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Runs the main thread, its clock going on, until the condition holds, for at most ten seconds. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
