/*
 * Holds one statistics error: when it happened, the reason text, the task name and a recordUuid.
 * It is filled either all at once by the full constructor or field by field through the setters.
 */
package com.belriria.customerflow.model.bean.db;

public class DBStatisticsError{
    private Long id;
    private long happenTime;
    private String reason;
    private String recordUuid;
    private String taskName;

    /**
     * Arguments are positional, and reason, recordUuid and taskName are all Strings, so a
     * misordered call compiles and stores them in the wrong fields.
     */
    public DBStatisticsError(Long id, long happenTime, String reason, String recordUuid, String taskName) {
        this.id = id;
        this.happenTime = happenTime;
        this.reason = reason;
        this.recordUuid = recordUuid;
        this.taskName = taskName;
    }
    public long getHappenTime() {
        return happenTime;
    }

    public Long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public DBStatisticsError() {
    }

}
