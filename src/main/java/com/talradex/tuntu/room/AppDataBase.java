package com.talradex.tuntu.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talradex.tuntu.MyApplication;

import app.ping.data.PingAfterData;
import app.ping.data.PingBeforeData;
import app.ping.data.PingDao;

/**
 * 本地数据库：保存加速前后的 ping 结果（PingBefore / PingAfter 两张表）
 */
@Database(entities = {PingBeforeData.class, PingAfterData.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;

    public abstract PingDao getPingDao();

    /**
     * The one database of the process, opened on the application context on first use. Its
     * queries block, so they must not run on the main thread.
     */
    public static AppDataBase getInstance() {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(MyApplication.Companion.getContext(), AppDataBase.class, "tuntu.db").build();
                }
            }
        }
        return instance;
    }
}
