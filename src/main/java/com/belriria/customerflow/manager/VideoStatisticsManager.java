/*
 * Runs queued video-analysis tasks one at a time on a single VideoDecoder and turns its callbacks
 * into stored customer-flow counts. addTask queues a record and startTask polls it into
 * currentStatistics, then startDecode drives it. During decoding, onFlow or onPersonFound update
 * running counts, and each realUpload writes detail rows holding the change since the previous
 * report, then moves the baseline. onDecodeFinished writes the final rows, saves the record,
 * notifies the listener and chains to the next queued task. The count fields are shared across
 * tasks and are reset in onStartDecode.
 */
package com.belriria.customerflow.manager;

import user.UserManager;

import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordUploadService;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.widget.video.VideoDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class VideoStatisticsManager {

    private final static String TAG = "VideoStatisticsManager";

    /**
     * Set only by startNextTask; every save method dereferences it, so they must run after a task
     * has been polled.
     */
    public DBCustomersStatistics currentStatistics;// 当前正在执行的数据

    /**
     * True while a decode runs; startTask starts a new task only when it is false, and error, stop
     * and finish clear it.
     */
    public boolean isStatisticing = false;// 分析任务标识

    /**
     * FIFO queue of pending records; taskQueue.remove in handleStatisticsChange finds entries by
     * equals.
     */
    public Queue<DBCustomersStatistics> taskQueue;// 未完成的任务列表

    private VideoDecoder decoder;

    /**
     * -1 before any task, 0 at decode start, 100 once finished.
     */
    private int progress = -1;// 分析进度

    /**
     * For draw type 2 it holds the latest person count; for other types accumulateFlowCounts
     * recomputes it as the sum of all line counts.
     */
    public int amount = 0;// 实际数量
    /**
     * Line index to the highest entry count onFlow has seen for that line during the current task.
     */
    private Map<Integer, Integer> lineFlowCounts = new HashMap<>();// 每条线当前的数量
    /**
     * Snapshot of lineFlowCounts taken at the last report, subtracted to get per-interval amounts.
     */
    private Map<Integer, Integer> beforeFlowCounts = new HashMap<>();// 之前每条线的数量

    public int lastAmount = 0;// 上一次的总数量(上次上报时的数量)

    private OnTaskVideoListener taskListener;

    public long decodeTimestamp = 0;// 最近一次上报/完成的时间

    /**
     * Time of the last progress callback that passed isProgressThrottled; it is not reset between
     * tasks.
     */
    private long lastProgressTime = 0;

    private static class InstanceHolder {
        private static final VideoStatisticsManager INSTANCE = new VideoStatisticsManager();
    }

    public static VideoStatisticsManager getInstance() {
        return VideoStatisticsManager.InstanceHolder.INSTANCE;
    }

    /**
     * Builds the queue and the one decoder that every task reuses.
     */
    private VideoStatisticsManager() {
        if (null == taskQueue) {
            taskQueue = new LinkedBlockingDeque<>();
        }
        if (null == decoder) {
            decoder = new VideoDecoder();
        }
    }

    /**
     * 保存统计信息
     */
    private synchronized void saveStatistics(long timeStamp) {
        currentStatistics.setAmount(amount);
        currentStatistics.setModifyTime(System.currentTimeMillis());
        currentStatistics.setSyncState(0);
        // 更新主表数据
        DBManager.getInstance().updateStatistics(currentStatistics);
        // 触发上传
        RecordUploadService.startUpload(currentStatistics.getRecordUuid());
    }

    /**
     * Person flow writes one row. Otherwise the colour and name strings are split on a literal "|"
     * (escaped because split takes a regex), so "red|blue" becomes two lines. The names must have
     * at least as many entries as the colours, since both arrays are indexed by the same i.
     */
    private void saveDetails(long timeStamp, boolean isEnd) {
        if (currentStatistics.getDrawType() == 2) {// 人流
            insertPersonDetail(timeStamp, isEnd);
        } else {// 区域/视频客流
            String[] _ids = currentStatistics.getLineColor().split("\\|");
            String[] names = currentStatistics.getLineName().split("\\|");
            insertLineDetails(_ids, names, lineFlowCounts, timeStamp, isEnd);
        }
    }


    /**
     * 每次插入的时候加锁
     */
    private synchronized void insertPersonDetail(long timeStamp, boolean isEnd) {
        DBCustomerDetail dbCustomerDetail = new DBCustomerDetail();
        dbCustomerDetail.setAmount(amount - lastAmount);
        dbCustomerDetail.setCategory("c5min");
        dbCustomerDetail.setDetailUuid(UUID.randomUUID().toString());
        String happenStamp = DateUtils.getHappenStamp(isEnd, timeStamp);
        dbCustomerDetail.setHappenStamp(happenStamp);
        dbCustomerDetail.setRecordUuid(currentStatistics.getRecordUuid());
        // 申明未同步
        dbCustomerDetail.setSyncState(0);
        DBManager.getInstance().insertDetails(dbCustomerDetail);
    }

    private synchronized void insertLineDetails(String[] lineId, String[] names,
                                                Map<Integer, Integer> flowCounts, long timeStamp,
                                                boolean isEnd) {
        if (null == lineId || null == names || null == flowCounts) return;
        for (int i = 0; i < lineId.length; i++) {
            Integer flowCount = flowCounts.get(i);
            if (flowCount == null) flowCount = 0;

            DBCustomerDetail dbCustomerDetail = new DBCustomerDetail();
            // 上次记录的该线人数
            Integer beforeFlowcount = beforeFlowCounts.get(i);
            if (null == beforeFlowcount) beforeFlowcount = 0;
            LogUtils.logError("TAG", "-----flowCount - beforeFlowCount---------->" + (flowCount - beforeFlowcount));
            dbCustomerDetail.setAmount(flowCount - beforeFlowcount);
            dbCustomerDetail.setCategory("c5min");
            dbCustomerDetail.setDetailUuid(UUID.randomUUID().toString());
            String happenStamp = DateUtils.getHappenStamp(isEnd, timeStamp);
            dbCustomerDetail.setHappenStamp(happenStamp);
            dbCustomerDetail.setLineProperty(lineId[i]);
            dbCustomerDetail.setPosition(names[i]);
            dbCustomerDetail.setRecordUuid(currentStatistics.getRecordUuid());
            // 申明未同步
            dbCustomerDetail.setSyncState(0);
            DBManager.getInstance().insertDetails(dbCustomerDetail);
        }
    }


    /**
     * 记录区域图--之前数量
     * 记录线路图--之前每条线路的数据，并总合~
     */
    private void accumulateFlowCounts() {
        amount = 0;// 每次总量清空重新计算
        int flowCount;
        for (Integer key : lineFlowCounts.keySet()) {
            flowCount = lineFlowCounts.get(key) == null ? 0 : lineFlowCounts.get(key);// 获取当前该线人数
            beforeFlowCounts.put(key, flowCount);// 每条线的之前人数值
            amount += flowCount;// 总累加
        }
    }

    private void startDecode() {
        // Without a decoder the task cannot run, so the flag is cleared and nothing is decoded.
        if (decoder == null) {
            isStatisticing = false;
            return;
        }
        decoder.asyncDecode(currentStatistics, new VideoDecoder.DecodeCallback() {
            @Override
            public void onError(String msg) {
                // Clears the flag and informs the listener, but does not advance the queue; a
                // later startTask call starts the next record.
                LogUtils.logError(TAG, "分析失败onError--->" + msg);
                isStatisticing = false;
                if (null != taskListener)
                    taskListener.onTaskVideoFail(currentStatistics, msg);

            }

            @Override
            public void onFinish(long timeStamp) {
                decodeTimestamp = timeStamp;
                onDecodeFinished(timeStamp);
            }

            @Override
            public void onFlow(int[][] up, int[][] down) {
                // 区域图/线路图
                if (currentStatistics.getDrawType() == 1) {
                    // Only draw type 1 counts here, and each line keeps its maximum: a stored 4
                    // becomes 6 when up[i] has 6 entries, and stays 4 when up[i] has 3.
                    for (int i = 0; i < up.length; i++) {
                        if (up[i].length == 0) continue;

                        Integer itemAmount = lineFlowCounts.get(i);
                        if (itemAmount == null) itemAmount = 0;

                        if (up[i].length > 0 && up[i].length > itemAmount)
                            lineFlowCounts.put(i, up[i].length);
                    }
                }
            }

            @Override
            public void onPersonFound(int count) {
                if (currentStatistics.getDrawType() == 2) {// 人流
                    // Replaces the value rather than adding to it, so count is taken as the
                    // running total for the task.
                    amount = count;
                }
            }

            @Override
            public void onProgress(long currentTimeUs, long totalDurationUs) {
                // Truncated percentage: 30 000 000 µs of 120 000 000 µs gives 25. A total of 0
                // gives Infinity, which the int cast turns into Integer.MAX_VALUE.
                int currentProgress = (int) (currentTimeUs * 1.0F / totalDurationUs * 100);
                if (progress != currentProgress) {
                    isStatisticing = true;
                    progress = currentProgress;

                    // The listener hears about a new percentage at most once per 500 ms; skipped
                    // values are not sent later.
                    if (null != taskListener && !isProgressThrottled(500)) {
                        taskListener.onTaskVideoProgress(progress, currentStatistics);
                    }
                }
            }

            @Override
            public void onStartDecode() {
                LogUtils.logError(TAG, "asyncDecode--onStartDecode---isMainThread-->" + ThreadUtils.isMainThread());
                // Resets every per-task counter so the first report's differences start from zero
                // instead of carrying over the previous task's totals.
                progress = 0;
                amount = 0;
                lastAmount = 0;
                decodeTimestamp = 0;
                lineFlowCounts.clear();
                beforeFlowCounts.clear();
                isStatisticing = true;
                if (null != taskListener) {
                    taskListener.onTaskVideoStart(currentStatistics);
                    // Sends the 0% progress directly, bypassing the throttle.
                    taskListener.onTaskVideoProgress(progress, currentStatistics);
                }
            }

            @Override
            public void onStop() {
                isStatisticing = false;
            }

            @Override
            public void realUpload(long timestamp, Calendar calendar) {
                decodeTimestamp = timestamp;

                // 判断当前已经存在时间节点数据--则不进行插入
                List<DBCustomerDetail> detailList = DBManager
                        .getInstance().queryDetailsByTimestampUUID(DateUtils.getHappenStamp(false, timestamp),
                                currentStatistics.getRecordUuid());
                if (CollectionUtils.isEmpty(detailList)) {
                    saveDetails(timestamp, false);
                    saveStatistics(timestamp);// 新增数据时刷新主表数据
                }
                // The baseline moves even when the insert was skipped, so the next report's
                // difference starts from the current counts.
                if (currentStatistics.getDrawType() == 2) {
                    lastAmount = amount;// 上报后重置前一次数量
                } else {
                    // 上报之后做统计总数之前的人数
                    accumulateFlowCounts();
                }
            }
        });
    }

    /**
     * With nothing queued it stops the decoder (if running); otherwise it takes the head and
     * starts decoding it.
     */
    private void startNextTask() {
        LogUtils.logError(TAG, "statistics---videoInfos.isEmpty()----" + taskQueue.isEmpty());
        if (taskQueue.isEmpty()) {
            stopTask();
            return;
        }
        LogUtils.logError(TAG, "statistics---videoInfos.size()----" + taskQueue.size());
        currentStatistics = taskQueue.poll();
        if (null != currentStatistics) {
            isStatisticing = true;
            startDecode();
        }
    }

    public void stopTask() {
        if (isStatisticing) {
            if (null != decoder) {
                decoder.stop();
            }
            isStatisticing = false;

        }
    }

    /**
     * Status 2 ("in progress") stops whatever task is running, without comparing the record with
     * currentStatistics. Later status-2 entries find isStatisticing false and do nothing. After
     * the loop the queue advances once. Status 6 removes a matching queued record.
     */
    public void handleStatisticsChange(List<DBCustomersStatistics> dbCustomersStatistics) {
        if (!CollectionUtils.isEmpty(dbCustomersStatistics)) {
            boolean isStop = false;
            for (int i = 0; i < dbCustomersStatistics.size(); i++) {
                DBCustomersStatistics dbCustomersStatistic = dbCustomersStatistics.get(i);
                if (dbCustomersStatistic.getTaskStatus() == 2) {
                    stopTask();
                    isStop = true;
                } else if (dbCustomersStatistic.getTaskStatus() == 6) {
                    try {
                        taskQueue.remove(dbCustomersStatistic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // 开始下一个任务
            if (isStop)
                startNextTask();
        }
    }

    /**
     * Only queues the record; decoding begins with startTask.
     */
    public synchronized void addTask(DBCustomersStatistics statistics) {
        LogUtils.logError(TAG, "addTask---添加分析任务----");

        if (null != statistics) {
            taskQueue.offer(statistics);
        }
    }

    /**
     * Same final bookkeeping as onDecodeFinished, but stores sync state 1 with the given
     * timestamp. It triggers no upload, notifies no listener and starts no next task.
     */
    public void markDecodeDone(long timestamp) {
        isStatisticing = false;
        LogUtils.logError(TAG, "解码完成！！！！！！！");
        progress = 100;
        saveDetails(timestamp, true);
        if (currentStatistics.getDrawType() == 1) {// 区域/视频客流--记录之前的数量
            accumulateFlowCounts();
        } else {// 人流
            // 跟新上一次的总体人数
            lastAmount = amount;
        }
        currentStatistics.setAmount(amount);
        currentStatistics.setModifyTime(timestamp);
        currentStatistics.setSyncState(1);
        DBManager.getInstance().updateStatistics(currentStatistics);
    }

    /**
     * Writes the last interval with isEnd true and moves the baseline. It then saves the unsynced
     * record and triggers its upload, reports the total, stops the decoder and continues with the
     * queue.
     */
    public void onDecodeFinished(long timestamp) {
        isStatisticing = false;
        LogUtils.logError(TAG, "解码完成！！！！！！！");
        progress = 100;
        saveDetails(timestamp, true);
        if (currentStatistics.getDrawType() == 1) {// 区域/视频客流--记录之前的数量
            accumulateFlowCounts();
        } else {// 人流
            // 跟新上一次的总体人数
            lastAmount = amount;
        }

        // 统计完，更新状态
        saveStatistics(timestamp);
        if (null != taskListener) taskListener.onTaskVideoComplete(currentStatistics, getAmount());
        if (decoder != null) {
            decoder.stop();
        }
        startNextTask();
    }

    public int getProgress() {
        return progress;
    }

    public int getAmount() {
        return amount;
    }


    public void setOnTaskVideoListener(OnTaskVideoListener listener) {
        this.taskListener = listener;
    }

    public interface OnTaskVideoListener {
        void onTaskVideoStart(DBCustomersStatistics statistics);

        void onTaskVideoProgress(int progress, DBCustomersStatistics statistics);

        void onTaskVideoFail(DBCustomersStatistics statistics, String msg);

        void onTaskVideoComplete(DBCustomersStatistics statistics, int amount);
    }

    /**
     * True if less than the interval has passed since the last allowed call. Otherwise it records
     * now and returns false. With the last call at 1000 ms and an interval of 500, a call at 1300
     * is throttled, while one at 1600 passes and becomes the new last time.
     */
    public boolean isProgressThrottled(long MIN_PROGRESS_INTERVAL) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastProgressTime < MIN_PROGRESS_INTERVAL) {
            return true;
        }
        lastProgressTime = currentTime;
        return false;
    }

    /**
     * Returns false when logged out or when no unfinished record exists, and true otherwise.
     * Records found at status 2 were interrupted, so they are set to 6 with progress 0 and saved
     * before being handed to TaskVideoStatisticsService. All other records are handed over after
     * them.
     */
    public boolean judgeStatisticsStart() {
        boolean isUserLogin = UserManager.getInstance().isLogin();
        if (isUserLogin) {
            synchronized (this) {
                // 判断当前数据库是否有"进行中"或者"待区域/视频客流"
                List<DBCustomersStatistics> notEndStatistics = DBManager.getInstance().queryAllUnEndStatistics();
                LogUtils.logError(TAG, "judgeStatisticsStart------开始----notEndStatistics--->");
                if (!CollectionUtils.isEmpty(notEndStatistics)) {
                    // If a decode is already running, nothing is restarted.
                    if (VideoStatisticsManager.getInstance().isStatisticing) {// 正在分析中
                        return true;
                    }

                    List<DBCustomersStatistics> remainStatistics = new ArrayList<>();
                    for (int i = 0; i < notEndStatistics.size(); i++) {
                        DBCustomersStatistics dbCustomersStatistics = notEndStatistics.get(i);
                        LogUtils.logError(TAG, "当前数据库状态---->" + i + "---getTaskStatus--->" + dbCustomersStatistics.getTaskStatus());

                        if (dbCustomersStatistics.getTaskStatus() == 2) {// 进行中
                            dbCustomersStatistics.setTaskStatus(6);// 修改未继续分析
                            dbCustomersStatistics.setRealStatisticsProgress(0);
                            DBManager.getInstance().updateStatistics(dbCustomersStatistics);

                            StatisticsBean statisticsBean = new StatisticsBean();
                            statisticsBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
                            TaskVideoStatisticsService.startFromApp(statisticsBean);
                        } else {// 除去[进行中]的任务
                            remainStatistics.add(dbCustomersStatistics);
                        }
                    }

                    if (!CollectionUtils.isEmpty(remainStatistics)) {// 待区域/视频客流
                        for (int i = 0; i < remainStatistics.size(); i++) {
                            DBCustomersStatistics dbCustomersStatistics = remainStatistics.get(i);
                            StatisticsBean statisticsBean = new StatisticsBean();
                            statisticsBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
                            TaskVideoStatisticsService.startFromApp(statisticsBean);
                        }
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Does nothing while a task is running, so repeated calls do not interrupt the current decode.
     */
    public void startTask() {
        LogUtils.logError(TAG, "startTask---真正执行分析---isStatisticsing---->" + isStatisticing);
        if (!isStatisticing) {
            startNextTask();
        }
    }

    /**
     * Drops every pending task and stops the decoder; currentStatistics keeps its last record.
     */
    public void clearTasks() {
        isStatisticing = false;
        if (null != taskQueue && !(taskQueue.isEmpty())) {
            taskQueue.clear();
        }
        if (decoder != null) {
            decoder.stop();
        }
    }
}
