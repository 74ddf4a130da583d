/*
 * Keeps the SDK's collected records in a local SQLite database of four tables (sessions,
 * activitys, events, exceptions). TABLE_NAMES, COLUMNS and the *_TABLE constants all index the
 * same tables, and the per-column int constants index both a COLUMNS row and a cursor position.
 * Records come in through insertInfo, which picks an insert method by type; that method fills
 * ContentValues and stores the generated key in the record's rowId. queryList rebuilds records
 * from a raw SELECT, and the update and delete methods change or drop rows by key or session_id.
 * Each database call holds the static LOCK and opens and closes the database itself.
 */
package com.obvivex.analyticssdk.collect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvivex.analyticssdk.common.DebugConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集数据库的操作
 */
public class CollectDbHelper extends SQLiteOpenHelper {

    public static final String TAG = "AnalyticsSdk";

    public static final String DB_NAME = "collect_data.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates every
     * table, so all stored rows are lost.
     */
    private static final int DB_VERSION = 2000; // 数据库版本号

    // 主键，总是在列表第一列
    private static final String PRIMARY_KEY = "_id";
    /**
     * AUTOINCREMENT keys start at 1 and are not reused. A record's rowId of 0 therefore means it
     * was never inserted, and updateActivity relies on this.
     */
    private static final String PRIMARY_KEY_TYPE = "INTEGER PRIMARY KEY autoincrement";
    // 关联键
    private static final String CONN_KEY = "session_id";
    /**
     * A null sessionId breaks this NOT NULL rule, so the insert fails and returns -1 instead of
     * adding a row.
     */
    private static final String CONN_KEY_TYPE = "TEXT NOT NULL";  // 关联键，通常是使用session_id为关联键
    // 所有的表名，索引号与对应表列属性以及数据库表索引一致
    public static final int SESSION_TABLE = 0; // 表 session
    public static final int ACTIVITY_TABLE = 1; // 表 viewpage
    public static final int EVENT_TABLE = 2; // 表 event
    public static final int EXCEPTION_TABLE = 3; // 表 exception
    /**
     * Order must match the *_TABLE constants and the order of COLUMNS, because one index picks the
     * name, the column list and the branch in queryList.
     */
    public static final String[] TABLE_NAMES = {
            "sessions",
            "activitys",
            "events",
            "exceptions",
    };

    // 表的列属性，各属性使用二维数组进行保存，除去主键以及关联键事外
    // 每一张表的主键都为数组的第一项，使用索引 [0][0] 为表的主键
    // ----------table session------------
    private static final int START_TIME = 2;
    /**
     * Each index below is both the row in COLUMNS[table] and the cursor position read in
     * queryList, which works because SELECT * returns columns in creation order. START_TIME and
     * DURATION_TIME also serve the activitys table, which has start_time and duration at the same
     * positions 2 and 3.
     */
    private static final int DURATION_TIME = 3;
    private static final int IS_LAUNCH = 4; // 是否是启动
    private static final int LAST_TIME = 5; // 上次活动的时间
    private static final int IS_CONNECTED = 6; // 网络是否连接
    // ----------table view_page------------
    private static final int ACTIVITY_NAME = 1; // 该次活动的名称
    /**
     * session_id sits at position 4 here, 5 in events and 1 in sessions, so each table uses its
     * own link-key index.
     */
    private static final int ACTIVITY_CONN_KEY = 4; // 关联键 session_id
    private static final int REFER = 5; // 来源一个
    private static final int REALTIME = 6; // 时间戳

    //---------- table event------------
    private static final int EVENT_NAME = 1; // 事件的名称 Id
    /**
     * EVENT_TYPE points at the event_ext column, and EVENT_MAP at the BLOB column event_map.
     */
    private static final int EVENT_TYPE = 2; // 事件的类型
    private static final int EVENT_MAP = 3; // 事件参数
    private static final int EVENT_TIME = 4; // 事件时间

    private static final int EVENT_CONN_KEY = 5; // 关联键 session_id
    //---------- table exception--------------
    private static final int ERROR_TIME = 1; // 异常时间
    /**
     * ERROR_MESSAGE is the BLOB column message, ERROR_REPEAT the integer column repeat and
     * ERROR_HASH the text column shashcode.
     */
    private static final int ERROR_MESSAGE = 2;
    private static final int ERROR_REPEAT = 3; // 重复次数
    private static final int ERROR_HASH = 4; // hashcode值

    // 表的列名以及类型，使用二维数组存储
    public static final String[][][] COLUMNS = {
            // session table
            {{PRIMARY_KEY, PRIMARY_KEY_TYPE},
                    {CONN_KEY, CONN_KEY_TYPE},
                    {"start_time", "LONG"},
                    {"duration", "INTEGER"},
                    {"is_launch", "INTEGER"},
                    {"interval", "LONG"},
                    {"is_connected", "INTEGER"},
            },
            // page track table
            {
                    {PRIMARY_KEY, PRIMARY_KEY_TYPE},
                    {"name", "TEXT NOT NULL"},
                    {"start_time", "LONG"},
                    {"duration", "INTEGER"},
                    {CONN_KEY, "TEXT NOT NULL"},
                    {"refer", "TEXT NOT NULL"},
                    {"realtime", "LONG"},
            },
            // event table
            {{PRIMARY_KEY, PRIMARY_KEY_TYPE},
                    {"event_id", "TEXT NOT NULL"},
                    {"event_ext", "TEXT"},
                    {"event_map", "BLOB"},
                    {"event_time", "LONG"},
                    {CONN_KEY, "TEXT NOT NULL"},
            },
            // exception table
            {{PRIMARY_KEY, PRIMARY_KEY_TYPE},
                    {"error_time", "LONG"},
                    {"message", "BLOB"},
                    {"repeat", "INTEGER"},
                    {"shashcode", "TEXT"},
            },
    };

    /**
     * Holds the first helper built by getInstance; no shown code resets it.
     */
    public static CollectDbHelper instance;
    public Context context;

    /**
     * SQLiteOpenHelper does not open the file here; onCreate or onUpgrade runs on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public CollectDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * The first caller's context is kept, and later calls get the same helper whatever context
     * they pass. The second null check inside the synchronized block stops two threads that both
     * saw null from each building a helper.
     */
    public static CollectDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CollectDbHelper.class) {
                if (instance == null) {
                    instance = new CollectDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建所有的表
        for (int i = 0; i < COLUMNS.length; i++) {
            String columns = "";
            for (int j = 0; j < COLUMNS[i].length; j++) {
                // Each pass appends ",name type", so the string starts with a comma that
                // substring(1) drops. For exceptions the list becomes "_id INTEGER PRIMARY KEY
                // autoincrement,error_time LONG,message BLOB,repeat INTEGER,shashcode TEXT".
                columns = new StringBuilder(columns).append(String.format(",%s %s", COLUMNS[i][j][0], COLUMNS[i][j][1])).toString();
            }
            String SQL_CREATE = "CREATE TABLE IF NOT EXISTS %s (%s)";
            db.execSQL(String.format(SQL_CREATE, TABLE_NAMES[i], columns.substring(1)));
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 0; i < TABLE_NAMES.length; i++) {
            // All four tables are dropped, so unsent sessions, activities, events and exceptions
            // are discarded before onCreate rebuilds empty tables from COLUMNS.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMES[i]);
        }
        onCreate(db);
    }

    /**
     * 往数据库表中插入数据
     *
     * @return 返回主键
     */
    public long insert(ContentValues values, String table) {
        // LOCK serializes this with every other query, update and delete in the class, so one
        // call's db.close cannot cut off another call's work.
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            long index = -1;
            try {
                db.beginTransaction();
                // SQLiteDatabase.insert returns the new row id, or -1 on a failure such as a NOT
                // NULL violation, without throwing.
                index = db.insert(table, null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still runs, so the transaction ends without being marked
                // successful and rolls back.
                return -1;
            } finally {
                db.endTransaction();
                db.close();
            }
            return index;
        }
    }

    // -----------------------session-----------------------
    public long insertSession(SessionRecord session) {
        ContentValues values = new ContentValues();
        // COLUMNS[0] is the sessions table (SESSION_TABLE). The fields go to these columns:
        // sessionId to session_id, endTime to duration, eventCount to is_launch, lastTime to
        // interval, and state to is_connected.
        String[][] columns = COLUMNS[0];
        values.put(columns[CONN_KEY_INDEX][0], session.sessionId);
        values.put(columns[START_TIME][0], session.startTime);
        values.put(columns[DURATION_TIME][0], session.endTime);
        values.put(columns[IS_LAUNCH][0], session.eventCount);
        values.put(columns[LAST_TIME][0], session.lastTime);
        values.put(columns[IS_CONNECTED][0], session.state);
        // The key, or -1 on failure, is stored in session.rowId and also returned.
        return session.rowId = insert(values, TABLE_NAMES[SESSION_TABLE]);
    }

    // -----------------------track---------------------
    public long insertActivity(SessionEvent activity) {
        ContentValues values = new ContentValues();
        String[][] columns = COLUMNS[ACTIVITY_TABLE];
        values.put(columns[ACTIVITY_NAME][0], activity.name);
        values.put(columns[DURATION_TIME][0], activity.duration);
        values.put(columns[START_TIME][0], activity.startTime);
        values.put(columns[ACTIVITY_CONN_KEY][0], activity.sessionId);
        values.put(columns[REFER][0], activity.refer);
        values.put(columns[REALTIME][0], activity.realtime);
        return activity.rowId = insert(values, TABLE_NAMES[ACTIVITY_TABLE]);
    }

    // -----------------------event---------------------
    public long insertEvent(EventRecord info) {
        ContentValues values = new ContentValues();
        String[][] columns = COLUMNS[EVENT_TABLE];
        values.put(columns[EVENT_NAME][0], info.eventName);
        values.put(columns[EVENT_TYPE][0], info.eventType);
        // The params are stored as bytes from paramsToBytes and turned back into params by
        // EventRecord.fromBytes in queryList.
        values.put(columns[EVENT_MAP][0], info.paramsToBytes());
        values.put(columns[EVENT_TIME][0], info.timestamp);
        values.put(columns[EVENT_CONN_KEY][0], info.sessionId);
        return info.rowId = insert(values, TABLE_NAMES[EVENT_TABLE]);
    }

    // -----------------------exception---------------------
    public long insertException(ByteRecord exception) {
        ContentValues values = new ContentValues();
        String[][] columns = COLUMNS[EXCEPTION_TABLE];
        // The fields map as timestamp to error_time, payload to message, version to repeat, and
        // extra to shashcode.
        values.put(columns[ERROR_TIME][0], exception.timestamp);
        values.put(columns[ERROR_MESSAGE][0], exception.payload);
        values.put(columns[ERROR_REPEAT][0], exception.version);
        values.put(columns[ERROR_HASH][0], exception.extra);
        return exception.rowId = insert(values, TABLE_NAMES[EXCEPTION_TABLE]);
    }

    public Context getContext() {
        return context;
    }

    public String getTableName(Marshallable info) {
        return TABLE_NAMES[getTableIndex(info)];
    }

    /**
     * Any other type gives -1, and getTableName would then throw ArrayIndexOutOfBoundsException.
     */
    public int getTableIndex(Marshallable info) {
        if (info instanceof EventRecord) {
            return EVENT_TABLE;
        } else if (info instanceof SessionEvent) {
            return ACTIVITY_TABLE;
        } else if (info instanceof SessionRecord) {
            return SESSION_TABLE;
        } else if (info instanceof ByteRecord) {
            return EXCEPTION_TABLE;
        }
        return -1;
    }

    /**
     * 按条件查询对应表的值
     */
    public List<Marshallable> queryList(final int table, String where) {
        synchronized (LOCK) {
            SQLiteDatabase db = getReadableDatabase();
            List<Marshallable> infoList = null;
            try {
                infoList = new ArrayList<Marshallable>();
                // The where string is appended as raw SQL after the table name, so callers pass a
                // whole clause or "" for all rows. For example, EVENT_TABLE with "LIMIT 50" runs
                // SELECT * FROM events LIMIT 50.
                Cursor cursor = db.rawQuery(String.format("SELECT * FROM %s %s", TABLE_NAMES[table], where), null);
                while (cursor.moveToNext()) {
                    switch (table) {
                        case SESSION_TABLE: // session
                            SessionRecord session = new SessionRecord();
                            session.rowId = cursor.getInt(PRIMARY_KEY_INDEX);
                            session.sessionId = cursor.getString(CONN_KEY_INDEX);
                            session.startTime = cursor.getLong(START_TIME);
                            // The duration column is read back into endTime, which mirrors
                            // insertSession.
                            session.endTime = cursor.getInt(DURATION_TIME);
                            // For example, is_launch 7 with duration 0 gives eventCount 2, and
                            // with duration 30 gives 3; the stored number itself is not kept.
                            int eventNum = cursor.getInt(IS_LAUNCH);
                            // is_launch 为0时记为1，否则按时长是否为0记为2或3
                            session.eventCount = eventNum == 0 ? 1 : (0 != session.endTime ? 3 : 2);
                            session.lastTime = cursor.getLong(LAST_TIME);
                            session.state = cursor.getInt(IS_CONNECTED); // 网络状态
                            infoList.add(session);
                            break;
                        case ACTIVITY_TABLE: // activity
                            SessionEvent track = new SessionEvent();
                            track.rowId = cursor.getInt(PRIMARY_KEY_INDEX);
                            track.name = cursor.getString(ACTIVITY_NAME);
                            track.startTime = cursor.getLong(START_TIME);
                            track.duration = cursor.getInt(DURATION_TIME);
                            track.sessionId = cursor.getString(ACTIVITY_CONN_KEY);
                            track.refer = cursor.getString(REFER);
                            track.realtime = cursor.getLong(REALTIME);
                            infoList.add(track);
                            break;
                        case EVENT_TABLE: // event
                            EventRecord event = new EventRecord();
                            event.rowId = cursor.getInt(PRIMARY_KEY_INDEX);
                            event.eventName = cursor.getString(EVENT_NAME);
                            event.eventType = cursor.getString(EVENT_TYPE);
                            // fromBytes reverses paramsToBytes from insertEvent.
                            event.params = EventRecord.fromBytes(cursor.getBlob(EVENT_MAP));
                            event.timestamp = cursor.getLong(EVENT_TIME);
                            event.sessionId = cursor.getString(EVENT_CONN_KEY);
                            infoList.add(event);
                            break;
                        case EXCEPTION_TABLE: // exception
                            ByteRecord exception = new ByteRecord();
                            exception.rowId = cursor.getInt(PRIMARY_KEY_INDEX);
                            exception.timestamp = cursor.getLong(ERROR_TIME);
                            exception.payload = cursor.getBlob(ERROR_MESSAGE);
                            exception.version = cursor.getInt(ERROR_REPEAT);
                            exception.extra = cursor.getString(ERROR_HASH);
                            infoList.add(exception);
                            break;
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                // An error gives null, while no matching rows gives an empty list, so callers must
                // check both.
                return null;
            } finally {
                db.close();
            }
            return infoList;
        }
    }

    /**
     * Position 0 is _id in every table, but position 1 is session_id only in sessions.
     */
    private static final int PRIMARY_KEY_INDEX = 0; // 表字段主键索引
    private static final int CONN_KEY_INDEX = 1; // 会话表中关联键的索引

    /**
     * 删除数据库中的一些数据
     */
    public void deleteRows(final int table, String ids) {
        String SQL_DELETE = "DELETE FROM %s WHERE %s IN (%s)";
        // ids is a comma-separated key list placed as is into the SQL. For example, EVENT_TABLE
        // with "4,9" gives DELETE FROM events WHERE _id IN (4,9).
        SQL_DELETE = String.format(SQL_DELETE, TABLE_NAMES[table], COLUMNS[table][PRIMARY_KEY_INDEX][0], ids);
        deleteSQL(SQL_DELETE);
    }

    /**
     * This lock is static, so it is shared by every helper instance and every method that touches
     * the database.
     */
    public static final Object LOCK = new Object();

    /**
     * 删除没有活动和事件的会话
     */
    public void deleteDuplicates() {
        String SQL_DEL_CONN = "DELETE FROM %s WHERE %s NOT IN ("
                + " SELECT %s FROM %s GROUP BY 1 UNION"
                + " SELECT %s FROM %s GROUP BY 1) ";
        // All three tables name the link column session_id, so the sessions column name also works
        // in the activitys and events sub-selects. A session whose id appears in neither table is
        // deleted.
        SQL_DEL_CONN = String.format(SQL_DEL_CONN, TABLE_NAMES[SESSION_TABLE], COLUMNS[SESSION_TABLE][CONN_KEY_INDEX][0], COLUMNS[SESSION_TABLE][CONN_KEY_INDEX][0], TABLE_NAMES[ACTIVITY_TABLE], COLUMNS[SESSION_TABLE][CONN_KEY_INDEX][0],
                TABLE_NAMES[EVENT_TABLE]);
        deleteSQL(SQL_DEL_CONN);
    }

    /**
     * 执行删除的SQL
     */
    private void deleteSQL(String sql) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                // A failure is only printed: the transaction rolls back and the caller gets no
                // signal.
                db.execSQL(sql);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新会话的时长
     */
    public void updateSession(SessionRecord info) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                String[][] columns = COLUMNS[SESSION_TABLE];
                ContentValues values = new ContentValues();
                values.put(columns[DURATION_TIME][0], info.endTime);
                db.beginTransaction();
                // The row is matched by session_id rather than _id, so every sessions row with
                // that id gets the new duration, taken from endTime.
                db.update(TABLE_NAMES[SESSION_TABLE], values, columns[CONN_KEY_INDEX][0] + "=?", new String[]{info.sessionId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新View页面信息到数据库
     */
    public void updateActivity(SessionEvent info) {
        synchronized (LOCK) {
            // rowId stays 0 until insertActivity stores the generated key, so this skips records
            // the queue worker has not inserted yet.
            if (info.rowId != 0) {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    String[][] columns = COLUMNS[ACTIVITY_TABLE];
                    ContentValues values = new ContentValues();
                    values.put(columns[DURATION_TIME][0], info.duration);
                    db.beginTransaction();
                    // The row is matched by primary key, and only the duration column changes.
                    db.update(TABLE_NAMES[ACTIVITY_TABLE], values, columns[PRIMARY_KEY_INDEX][0] + "=?", new String[]{String.valueOf(info.rowId)});
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                    db.close();
                }
            } else {
                if (DebugConfig.isEnabled()) {
                    Log.e(TAG, "activity info id is 0, it was added?");
                }
            }
        }
    }

    /**
     * The -1 returned for other types looks to QueueWorker just like a failed insert.
     */
    public long insertInfo(Marshallable info) {
        if (info instanceof SessionRecord) {
            return insertSession((SessionRecord) info);
        } else if (info instanceof SessionEvent) {
            return insertActivity((SessionEvent) info);
        } else if (info instanceof EventRecord) {
            return insertEvent((EventRecord) info);
        } else if (info instanceof ByteRecord) {
            return insertException((ByteRecord) info);
        }
        return -1;
    }

    /**
     * 获取数据库中 会话的WHERE限制。
     */
    public String getSessionWhereClause(String conUUID) {
        // 转义单引号，避免拼接到SQL中的值改变语句
        String value = conUUID == null ? null : conUUID.replace("'", "''");
        // WHERE session_id = '%s'
        return String.format("WHERE %s = '%s'", COLUMNS[SESSION_TABLE][CONN_KEY_INDEX][0], value);
    }

    /**
     * This synchronizes on the helper itself, not LOCK, and prints any error from
     * SQLiteOpenHelper.close instead of throwing it.
     */
    @Override
    public synchronized void close() {
        try {
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
