/*
 * Declares the Room queries for the PingBefore and PingAfter tables: a bulk read, a bulk delete
 * and a single-row insert for each, plus an area lookup on PingAfter.
 */
package app.ping.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface PingDao {

    @Query("select * from PingBefore")
    PingBeforeData[] getAllPingBefore();

    /**
     * Returns the first matching row, or null when none matches.
     */
    @Query("select * from PingAfter where area = (:area)")
    PingAfterData getPingAfterByArea(String area);

    @Query("delete from PingAfter")
    void deleteAllPingAfter();

    @Insert
    long insertPingAfter(PingAfterData pingAfterData);

    @Insert
    long insertPingBefore(PingBeforeData pingBeforeData);

    @Query("select * from PingAfter")
    PingAfterData[] getAllPingAfter();

    @Query("delete from PingBefore")
    void deleteAllPingBefore();


}
