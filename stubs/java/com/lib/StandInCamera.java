// Stand-in for the Wi-Fi camera maker's SDK: the one camera that the stand-in SDK finds on the LAN
// (there is no camera on this machine). The com.manager.* stand-ins talk to it.
//
// Test hooks:
//  - StandInCamera.setPassword(String): the password the camera accepts for its user "admin".
//    The start value is the system property "standin.camera.password", or empty when that is not
//    set (a camera out of the box has an empty admin password).
//  - StandInCamera.reset(): the camera back to its start state (password, clock, configs).
//
// What it does: a device login succeeds only with user "admin" and the configured password (else
// -11302 unknown user / -11301 wrong password, the codes the app's login code handles). It keeps its
// configs ("Record", "Simplify.Encode") as JSON and its clock (set by the OPTimeSetting command).
// Its card holds footage up to its clock's now, cut into files of the Record config's PacketLength
// minutes from midnight; a file's size follows the BitRate of the main stream.
package com.lib;

import android.os.Handler;
import android.os.Looper;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInCamera {

    /** The camera's serial number, which the SDK uses as its device id. */
    public static final String DEV_ID = "standin000camera";
    public static final String DEV_NAME = "Camera";
    private static final String USER = "admin";
    /** The camera has one video channel. */
    public static final int CHANNEL_COUNT = 1;

    public static final int OK = 0;
    /** The request is not one the camera knows (unknown device, config or command). */
    public static final int ERROR_ILLEGAL_REQUEST = -10000;
    private static final int ERROR_PASSWORD = -11301;
    private static final int ERROR_USER = -11302;
    /** No such device on the LAN. */
    private static final int ERROR_OFFLINE = -11307;

    private static final String CONFIG_RECORD = "Record";
    private static final String CONFIG_ENCODE = "Simplify.Encode";
    private static final String CMD_TIME_SETTING = "OPTimeSetting";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String password;
    /** The camera's clock minus the phone's, in ms. */
    private static long clockOffset;
    private static final Map<String, String> configs = new HashMap<>();

    static {
        reset();
    }

    private StandInCamera() {
    }

    public static synchronized void setPassword(String newPassword) {
        password = newPassword == null ? "" : newPassword;
    }

    public static synchronized void reset() {
        password = System.getProperty("standin.camera.password", "");
        clockOffset = 0;
        configs.clear();
        configs.put(CONFIG_RECORD, defaultRecordConfig());
        configs.put(CONFIG_ENCODE, defaultEncodeConfig());
    }

    /**
     * Answers of the camera reach the SDK's callers on the main thread, after the current message,
     * as network answers do.
     */
    public static void reply(Runnable answer) {
        MAIN.post(answer);
    }

    /**
     * Logs in to devId with the user and password that the account's device list holds for it.
     * OK, or one of the ERROR_* codes.
     */
    public static synchronized int login(String devId) {
        if (!DEV_ID.equals(devId)) {
            return ERROR_OFFLINE;
        }
        XMDevInfo devInfo = DevDataCenter.getInstance().getDevInfo(devId);
        if (devInfo == null) {
            return ERROR_ILLEGAL_REQUEST;
        }
        if (!USER.equals(devInfo.getLoginName())) {
            return ERROR_USER;
        }
        if (!password.equals(devInfo.getLoginPsw())) {
            return ERROR_PASSWORD;
        }
        return OK;
    }

    /** The camera's clock. */
    public static synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The config as JSON text, or null when the camera has no config of that name. */
    public static synchronized String getConfig(String name) {
        return configs.get(name);
    }

    /** Replaces a config the camera has. OK, or ERROR_ILLEGAL_REQUEST for an unknown name or bad JSON. */
    public static synchronized int setConfig(String name, String json) {
        if (!configs.containsKey(name) || json == null) {
            return ERROR_ILLEGAL_REQUEST;
        }
        try {
            new JSONArray(json);
        } catch (JSONException e) {
            return ERROR_ILLEGAL_REQUEST;
        }
        configs.put(name, json);
        return OK;
    }

    /**
     * Runs a command given as {"Name":name,...,name:value}. Known: OPTimeSetting, whose value
     * "yyyy-MM-dd HH:mm:ss" sets the clock. OK, or ERROR_ILLEGAL_REQUEST.
     */
    public static synchronized int command(String json) {
        try {
            JSONObject cmd = new JSONObject(json);
            String name = cmd.getString("Name");
            if (CMD_TIME_SETTING.equals(name)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                format.setLenient(false);
                long time = format.parse(cmd.getString(name)).getTime();
                clockOffset = time - System.currentTimeMillis();
                return OK;
            }
        } catch (JSONException | ParseException | NullPointerException e) {
            return ERROR_ILLEGAL_REQUEST;
        }
        return ERROR_ILLEGAL_REQUEST;
    }

    /**
     * The files on the card that overlap [from, to] (camera clock, ms), oldest first. Only files
     * that have ended by the camera's now are on the card.
     */
    public static synchronized List<H264_DVR_FILE_DATA> recordings(long from, long to) {
        List<H264_DVR_FILE_DATA> files = new ArrayList<>();
        long packet = packetMinutes() * 60_000L;
        long bitRate = bitRateKbps();
        long now = now();
        long end = Math.min(to, now);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTimeInMillis() < end) {
            long dayStart = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long dayEnd = day.getTimeInMillis();
            // Files start at midnight; the last one of a day ends at the next midnight.
            for (long t = dayStart; t < dayEnd && t < end; t += packet) {
                long fileEnd = Math.min(t + packet, dayEnd);
                if (fileEnd > from && fileEnd <= now) {
                    int sizeKb = (int) (bitRate * ((fileEnd - t) / 1000) / 8);
                    files.add(new H264_DVR_FILE_DATA(t, fileEnd, sizeKb));
                }
            }
        }
        return files;
    }

    private static int packetMinutes() {
        try {
            int minutes = new JSONArray(configs.get(CONFIG_RECORD)).getJSONObject(0).getInt("PacketLength");
            return minutes > 0 ? minutes : 1;
        } catch (JSONException e) {
            return 1;
        }
    }

    private static int bitRateKbps() {
        try {
            return new JSONArray(configs.get(CONFIG_ENCODE)).getJSONObject(0)
                    .getJSONObject("MainFormat").getJSONObject("Video").getInt("BitRate");
        } catch (JSONException e) {
            return 0;
        }
    }

    /** Recording off, files of 60 minutes, one all-day time section per weekday. */
    private static String defaultRecordConfig() {
        try {
            JSONArray mask = new JSONArray();
            JSONArray timeSection = new JSONArray();
            for (int day = 0; day < 7; day++) {
                mask.put(new JSONArray().put("0x00000007"));
                timeSection.put(new JSONArray().put("1 00:00:00-24:00:00"));
            }
            JSONObject record = new JSONObject();
            record.put("Mask", mask);
            record.put("PacketLength", 60);
            record.put("PreRecord", 0);
            record.put("RecordMode", "ClosedRecord");
            record.put("Redundancy", false);
            record.put("TimeSection", timeSection);
            return new JSONArray().put(record).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Main stream 1080P, 25 FPS, 1024 kbit/s CBR, quality 4, with audio. */
    private static String defaultEncodeConfig() {
        try {
            JSONObject video = new JSONObject();
            video.put("BitRate", 1024);
            video.put("BitRateControl", "CBR");
            video.put("Compression", "H.264");
            video.put("FPS", 25);
            video.put("GOP", 2);
            video.put("Quality", 4);
            video.put("Resolution", "1080P");
            JSONObject mainFormat = new JSONObject();
            mainFormat.put("AudioEnable", true);
            mainFormat.put("Video", video);
            mainFormat.put("VideoEnable", true);
            return new JSONArray().put(new JSONObject().put("MainFormat", mainFormat)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
