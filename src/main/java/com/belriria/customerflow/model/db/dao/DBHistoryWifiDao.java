/*
 * Maps DBHistoryWifi objects, each a wifiName, password and phone string plus an autoincrement id,
 * to rows of the history_wifi table for greenDAO. Entities are written through the bindValues
 * overloads, read back through readKey and readEntity, and receive their generated id from
 * updateKeyAfterInsert after an insert.
 */
package com.belriria.customerflow.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.customerflow.model.bean.db.DBHistoryWifi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

public class DBHistoryWifiDao extends AbstractDao<DBHistoryWifi, Long> {
    public static final String TABLENAME = "history_wifi";

    /**
     * Declared out of order, but the ordinals follow the createTable column order, id 0, wifiName
     * 1, password 2, phone 3; cursor offsets use start + ordinal and bind indexes use ordinal + 1.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property Password = new Property(2, String.class, "password", false, "password");
        public static final Property Phone = new Property(3, String.class, "phone", false, "phone");
        public static final Property WifiName = new Property(1, String.class, "wifiName", false, "wifiName");
    }

    public DBHistoryWifiDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBHistoryWifiDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * z true adds IF NOT EXISTS. All three text columns are nullable and carry no UNIQUE
     * constraint, so the same wifiName can appear in several rows.
     */
    public static void createTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("\"history_wifi\" (");
        sb.append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"wifiName\" TEXT,");
        sb.append("\"password\" TEXT,");
        sb.append("\"phone\" TEXT);");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the table with its rows; z true adds IF EXISTS so a missing table is tolerated.
     */
    public static void dropTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(z ? "IF EXISTS " : "");
        sb.append("\"history_wifi\"");
        database.execSQL(sb.toString());
    }

    /**
     * The id is the first selected column, so it sits at the start offset; NULL yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int i) {
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, DBHistoryWifi dBHistoryWifi) {
        databaseStatement.clearBindings();
        Long id = dBHistoryWifi.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String wifiName = dBHistoryWifi.getWifiName();
        if (wifiName != null) {
            databaseStatement.bindString(2, wifiName);
        }
        String password = dBHistoryWifi.getPassword();
        if (password != null) {
            databaseStatement.bindString(3, password);
        }
        String phone = dBHistoryWifi.getPhone();
        if (phone != null) {
            databaseStatement.bindString(4, phone);
        }
    }

    @Override
    public Long getKey(DBHistoryWifi dBHistoryWifi) {
        return dBHistoryWifi != null ? dBHistoryWifi.getId() : null;
    }

    @Override
    public boolean hasKey(DBHistoryWifi dBHistoryWifi) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return dBHistoryWifi.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public DBHistoryWifi readEntity(Cursor cursor, int i) {
        int i2 = i + 0;
        String str = null;
        Long valueOf = cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
        int i3 = i + 1;
        String string = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 2;
        String string2 = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 3;
        if (!cursor.isNull(i5)) {
            str = cursor.getString(i5);
        }
        return new DBHistoryWifi(valueOf, string, string2, str);
    }

    @Override
    public void readEntity(Cursor cursor, DBHistoryWifi dBHistoryWifi, int i) {
        int i2 = i + 0;
        String str = null;
        dBHistoryWifi.setId(cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2)));
        int i3 = i + 1;
        dBHistoryWifi.setWifiName(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = i + 2;
        dBHistoryWifi.setPassword(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = i + 3;
        if (!cursor.isNull(i5)) {
            str = cursor.getString(i5);
        }
        dBHistoryWifi.setPhone(str);
    }

    @Override
    protected final Long updateKeyAfterInsert(DBHistoryWifi dBHistoryWifi, long j) {
        dBHistoryWifi.setId(j);
        return Long.valueOf(j);
    }

    @Override
    protected final void bindValues(SQLiteStatement sQLiteStatement, DBHistoryWifi dBHistoryWifi) {
        sQLiteStatement.clearBindings();
        Long id = dBHistoryWifi.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String wifiName = dBHistoryWifi.getWifiName();
        if (wifiName != null) {
            sQLiteStatement.bindString(2, wifiName);
        }
        String password = dBHistoryWifi.getPassword();
        if (password != null) {
            sQLiteStatement.bindString(3, password);
        }
        String phone = dBHistoryWifi.getPhone();
        if (phone != null) {
            sQLiteStatement.bindString(4, phone);
        }
    }
}
