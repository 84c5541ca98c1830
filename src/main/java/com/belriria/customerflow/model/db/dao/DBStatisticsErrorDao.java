/*
 * Maps DBStatisticsError objects, each an entry with a happenTime, reason, recordUuid and
 * taskName, to rows of the statistics_error table for greenDAO. Writes go through the bindValues
 * overloads, reads through readKey and readEntity, and updateKeyAfterInsert hands the generated id
 * back to the entity. The column order in createTable, the Properties ordinals, the cursor offsets
 * and the bind indexes share one layout and must change together.
 */
package com.belriria.customerflow.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.customerflow.model.bean.db.DBStatisticsError;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

public class DBStatisticsErrorDao extends AbstractDao<DBStatisticsError, Long> {
    public static final String TABLENAME = "statistics_error";

    /**
     * Ordinal n means cursor offset start + n and bind index n + 1; for example TaskName, ordinal
     * 4, is read at start + 4 and bound at index 5.
     */
    public static class Properties {
        public static final Property HappenTime;
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property Reason;
        public static final Property RecordUuid;
        public static final Property TaskName;

        static {
            // Long.TYPE is primitive long, so HappenTime is non-nullable and matches the NOT NULL
            // happenTime column.
            Class cls = Long.TYPE;
            HappenTime = new Property(1, cls, "happenTime", false, "happenTime");
            Reason = new Property(2, String.class, "reason", false, "reason");
            RecordUuid = new Property(3, String.class, "recordUuid", false, "recordUuid");
            TaskName = new Property(4, String.class, "taskName", false, "taskName");
        }
    }

    public DBStatisticsErrorDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBStatisticsErrorDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the table, adding IF NOT EXISTS when z is true so an existing table is left alone.
     */
    public static void createTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("\"statistics_error\" (");
        sb.append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"happenTime\" INTEGER NOT NULL ,");
        sb.append("\"reason\" TEXT,");
        // UNIQUE allows at most one row per non-null recordUuid; a plain insert of a second row
        // with the same value is rejected with a constraint error, while NULL values never
        // conflict.
        sb.append("\"recordUuid\" TEXT UNIQUE ,");
        sb.append("\"taskName\" TEXT);");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the table and its rows; z true adds IF EXISTS.
     */
    public static void dropTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(z ? "IF EXISTS " : "");
        sb.append("\"statistics_error\"");
        database.execSQL(sb.toString());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, DBStatisticsError dBStatisticsError) {
        databaseStatement.clearBindings();
        Long id = dBStatisticsError.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        databaseStatement.bindLong(2, dBStatisticsError.getHappenTime());
        String reason = dBStatisticsError.getReason();
        if (reason != null) {
            databaseStatement.bindString(3, reason);
        }
        String recordUuid = dBStatisticsError.getRecordUuid();
        if (recordUuid != null) {
            databaseStatement.bindString(4, recordUuid);
        }
        String taskName = dBStatisticsError.getTaskName();
        if (taskName != null) {
            databaseStatement.bindString(5, taskName);
        }
    }

    @Override
    public Long getKey(DBStatisticsError dBStatisticsError) {
        return dBStatisticsError != null ? dBStatisticsError.getId() : null;
    }

    @Override
    public boolean hasKey(DBStatisticsError dBStatisticsError) {
        // Needs a non-null entity; getKey is the variant that tolerates null.
        return dBStatisticsError.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public DBStatisticsError readEntity(Cursor cursor, int i) {
        int i2 = i + 0;
        String str = null;
        Long valueOf = cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
        long j = cursor.getLong(i + 1);
        int i3 = i + 2;
        String string = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 3;
        String string2 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 4;
        if (!cursor.isNull(i5)) {
            str = cursor.getString(i5);
        }
        DBStatisticsError dBStatisticsError = new DBStatisticsError(valueOf, j, string, string2, str);
        return dBStatisticsError;
    }

    @Override
    public void readEntity(Cursor cursor, DBStatisticsError dBStatisticsError, int i) {
        int i2 = i + 0;
        String str = null;
        dBStatisticsError.setId(cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2)));
        dBStatisticsError.setHappenTime(cursor.getLong(i + 1));
        int i3 = i + 2;
        dBStatisticsError.setReason(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = i + 3;
        dBStatisticsError.setRecordUuid(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = i + 4;
        if (!cursor.isNull(i5)) {
            str = cursor.getString(i5);
        }
        dBStatisticsError.setTaskName(str);
    }

    @Override
    protected final Long updateKeyAfterInsert(DBStatisticsError dBStatisticsError, long j) {
        dBStatisticsError.setId(j);
        return Long.valueOf(j);
    }

    @Override
    protected final void bindValues(SQLiteStatement sQLiteStatement, DBStatisticsError dBStatisticsError) {
        sQLiteStatement.clearBindings();
        Long id = dBStatisticsError.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        sQLiteStatement.bindLong(2, dBStatisticsError.getHappenTime());
        String reason = dBStatisticsError.getReason();
        if (reason != null) {
            sQLiteStatement.bindString(3, reason);
        }
        String recordUuid = dBStatisticsError.getRecordUuid();
        if (recordUuid != null) {
            sQLiteStatement.bindString(4, recordUuid);
        }
        String taskName = dBStatisticsError.getTaskName();
        if (taskName != null) {
            sQLiteStatement.bindString(5, taskName);
        }
    }
}
