/*
 * Maps DBCustomerDetail objects to rows of the customer_detail SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable run the schema statements, the two bindValues overloads
 * copy an entity into a prepared insert or update statement, and readKey and the readEntity pair
 * turn a cursor row back into fields. The column order in createTable, the ordinals in Properties,
 * the cursor offsets and the bind indexes all describe one layout and must change together. After
 * an insert, updateKeyAfterInsert writes the generated id back into the entity, and the query that
 * lists rows by recordUuid is compiled once and then reused.
 */
package com.belriria.customerflow.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.customerflow.model.bean.db.DBCustomerDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBCustomerDetailDao extends AbstractDao<DBCustomerDetail, Long> {
    public static final String TABLENAME = "customer_detail";

    /**
     * Each ordinal is the column's position in createTable, so a property with ordinal n is read
     * from cursor offset start + n and bound at statement index n + 1; for example RecordUuid,
     * ordinal 7, is read at start + 7 and bound at index 8.
     */
    public static class Properties {
        public static final Property Amount;
        public static final Property Category;
        public static final Property DetailUuid;
        public static final Property HappenStamp;
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property Memo;
        public static final Property LineProperty;
        public static final Property Position;
        public static final Property RecordUuid;
        public static final Property SyncState;

        static {
            // Integer.TYPE is primitive int, so Amount and SyncState are non-nullable and match
            // their NOT NULL columns; the declaration order above does not matter, only the
            // ordinal passed here.
            Class cls = Integer.TYPE;
            Amount = new Property(1, cls, "amount", false, "amount");
            Category = new Property(2, String.class, "category", false, "category");
            DetailUuid = new Property(3, String.class, "detailUuid", false, "detailUuid");
            HappenStamp = new Property(4, String.class, "happenStamp", false, "happenStamp");
            Memo = new Property(5, String.class, "memo", false, "memo");
            Position = new Property(6, String.class, "position", false, "position");
            RecordUuid = new Property(7, String.class, "recordUuid", false, "recordUuid");
            LineProperty = new Property(8, String.class, "lineProperty", false, "lineProperty");
            SyncState = new Property(9, cls, "syncState", false, "syncState");
        }
    }

    /**
     * Built lazily by _queryDBCustomersStatistics_Details and then shared; each call takes its own
     * thread-bound copy before setting the parameter.
     */
    private Query<DBCustomerDetail> dBCustomersStatistics_DetailsQuery;

    public DBCustomerDetailDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DBCustomerDetailDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * When z is true, IF NOT EXISTS makes the call harmless on a database that already has the
     * table; with false the statement fails if the table exists.
     */
    public static void createTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        String str2 = "IF NOT EXISTS ";
        sb.append(z ? str2 : "");
        sb.append("\"customer_detail\" (");
        sb.append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"amount\" INTEGER NOT NULL ,");
        sb.append("\"category\" TEXT,");
        // UNIQUE makes SQLite reject a plain insert of a second row with the same non-null
        // detailUuid, while rows with a NULL detailUuid do not conflict with each other.
        sb.append("\"detailUuid\" TEXT UNIQUE ,");
        sb.append("\"happenStamp\" TEXT,");
        sb.append("\"memo\" TEXT,");
        sb.append("\"position\" TEXT,");
        sb.append("\"recordUuid\" TEXT,");
        sb.append("\"lineProperty\" TEXT,");
        sb.append("\"syncState\" INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the table and all its rows; z adds IF EXISTS so a missing table is not an error.
     */
    public static void dropTable(Database database, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(z ? "IF EXISTS " : "");
        sb.append("\"customer_detail\"");
        database.execSQL(sb.toString());
    }

    /**
     * Returns every row whose recordUuid equals str. The null passed to eq only creates a
     * placeholder when the query is first built under the lock; setParameter(0, str) replaces it
     * on each call, so one cached query serves any record.
     */
    public List<DBCustomerDetail> _queryDBCustomersStatistics_Details(String str) {
        synchronized (this) {
            if (this.dBCustomersStatistics_DetailsQuery == null) {
                QueryBuilder<DBCustomerDetail> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordUuid.eq(null));
                this.dBCustomersStatistics_DetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance owned by the calling thread, so setting the
        // parameter here does not interfere with other threads using the shared query.
        Query<DBCustomerDetail> forCurrentThread = this.dBCustomersStatistics_DetailsQuery.forCurrentThread();
        forCurrentThread.setParameter(0, str);
        return forCurrentThread.list();
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        int i2 = i + 0;
        return cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, DBCustomerDetail dBCustomerDetail) {
        databaseStatement.clearBindings();
        Long id = dBCustomerDetail.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        databaseStatement.bindLong(2, dBCustomerDetail.getAmount());
        String category = dBCustomerDetail.getCategory();
        if (category != null) {
            databaseStatement.bindString(3, category);
        }
        String detailUuid = dBCustomerDetail.getDetailUuid();
        if (detailUuid != null) {
            databaseStatement.bindString(4, detailUuid);
        }
        String happenStamp = dBCustomerDetail.getHappenStamp();
        if (happenStamp != null) {
            databaseStatement.bindString(5, happenStamp);
        }
        String memo = dBCustomerDetail.getMemo();
        if (memo != null) {
            databaseStatement.bindString(6, memo);
        }
        String position = dBCustomerDetail.getPosition();
        if (position != null) {
            databaseStatement.bindString(7, position);
        }
        String recordUuid = dBCustomerDetail.getRecordUuid();
        if (recordUuid != null) {
            databaseStatement.bindString(8, recordUuid);
        }
        String lineProperty = dBCustomerDetail.getLineProperty();
        if (lineProperty != null) {
            databaseStatement.bindString(9, lineProperty);
        }
        databaseStatement.bindLong(10, dBCustomerDetail.getSyncState());
    }

    @Override
    public Long getKey(DBCustomerDetail dBCustomerDetail) {
        return dBCustomerDetail != null ? dBCustomerDetail.getId() : null;
    }

    @Override
    public boolean hasKey(DBCustomerDetail dBCustomerDetail) {
        // Dereferences the entity directly, so callers must pass a non-null one; getKey is the
        // variant that returns null for a null entity.
        return dBCustomerDetail.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public DBCustomerDetail readEntity(Cursor cursor, int i) {
        int i2 = i + 0;
        Long valueOf = cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2));
        int i3 = cursor.getInt(i + 1);
        int i4 = i + 2;
        String str = null;
        String string = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 3;
        String string2 = cursor.isNull(i5) ? null : cursor.getString(i5);
        int i6 = i + 4;
        String string3 = cursor.isNull(i6) ? null : cursor.getString(i6);
        int i7 = i + 5;
        String string4 = cursor.isNull(i7) ? null : cursor.getString(i7);
        int i8 = i + 6;
        String string5 = cursor.isNull(i8) ? null : cursor.getString(i8);
        int i9 = i + 7;
        String string6 = cursor.isNull(i9) ? null : cursor.getString(i9);
        int i10 = i + 8;
        if (!cursor.isNull(i10)) {
            str = cursor.getString(i10);
        }
        DBCustomerDetail dBCustomerDetail = new DBCustomerDetail(valueOf, i3, string, string2, string3, string4, string5, string6, str, cursor.getInt(i + 9));
        return dBCustomerDetail;
    }

    @Override
    public void readEntity(Cursor cursor, DBCustomerDetail dBCustomerDetail, int i) {
        int i2 = i + 0;
        String str = null;
        dBCustomerDetail.setId(cursor.isNull(i2) ? null : Long.valueOf(cursor.getLong(i2)));
        dBCustomerDetail.setAmount(cursor.getInt(i + 1));
        int i3 = i + 2;
        dBCustomerDetail.setCategory(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = i + 3;
        dBCustomerDetail.setDetailUuid(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = i + 4;
        dBCustomerDetail.setHappenStamp(cursor.isNull(i5) ? null : cursor.getString(i5));
        int i6 = i + 5;
        dBCustomerDetail.setMemo(cursor.isNull(i6) ? null : cursor.getString(i6));
        int i7 = i + 6;
        dBCustomerDetail.setPosition(cursor.isNull(i7) ? null : cursor.getString(i7));
        int i8 = i + 7;
        dBCustomerDetail.setRecordUuid(cursor.isNull(i8) ? null : cursor.getString(i8));
        int i9 = i + 8;
        if (!cursor.isNull(i9)) {
            str = cursor.getString(i9);
        }
        dBCustomerDetail.setLineProperty(str);
        dBCustomerDetail.setSyncState(cursor.getInt(i + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCustomerDetail dBCustomerDetail, long j) {
        dBCustomerDetail.setId(j);
        return Long.valueOf(j);
    }

    @Override
    protected final void bindValues(SQLiteStatement sQLiteStatement, DBCustomerDetail dBCustomerDetail) {
        sQLiteStatement.clearBindings();
        Long id = dBCustomerDetail.getId();
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        sQLiteStatement.bindLong(2, dBCustomerDetail.getAmount());
        String category = dBCustomerDetail.getCategory();
        if (category != null) {
            sQLiteStatement.bindString(3, category);
        }
        String detailUuid = dBCustomerDetail.getDetailUuid();
        if (detailUuid != null) {
            sQLiteStatement.bindString(4, detailUuid);
        }
        String happenStamp = dBCustomerDetail.getHappenStamp();
        if (happenStamp != null) {
            sQLiteStatement.bindString(5, happenStamp);
        }
        String memo = dBCustomerDetail.getMemo();
        if (memo != null) {
            sQLiteStatement.bindString(6, memo);
        }
        String position = dBCustomerDetail.getPosition();
        if (position != null) {
            sQLiteStatement.bindString(7, position);
        }
        String recordUuid = dBCustomerDetail.getRecordUuid();
        if (recordUuid != null) {
            sQLiteStatement.bindString(8, recordUuid);
        }
        String lineProperty = dBCustomerDetail.getLineProperty();
        if (lineProperty != null) {
            sQLiteStatement.bindString(9, lineProperty);
        }
        sQLiteStatement.bindLong(10, dBCustomerDetail.getSyncState());
    }
}
