package app.ping.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "PingBefore")
public final class PingBeforeData {
     @ColumnInfo(name = "area")
     public String area;

     @ColumnInfo(name = "ip")
     public String ip;

     @ColumnInfo(name = "rtt")
     public String rtt;

     @ColumnInfo(name = "packet_loss")
     public String packetLoss;


     /**
      * The insert statement wraps this value in nullif(?, 0), so 0 lets SQLite pick the key, while
      * any other number is written as is and must not clash with an existing row.
      */
     @PrimaryKey(autoGenerate = true)
     public final int exploreId;

     // Default-argument form: bit 0x10 of mask means exploreId was omitted and defaults to 0
     public PingBeforeData( String area,  String ip, String rtt, String packetLoss, int exploreId, int mask) {
          // Only bit 16, the bit for the fifth parameter, is tested, and other mask bits are
          // ignored; passing mask 16 with exploreId 42 still yields 0, giving a row whose key
          // SQLite assigns on insert.
          if((mask & 16) != 0) {
               exploreId = 0;
          }

          this.area = area;
          this.ip = ip;
          this.rtt = rtt;
          this.packetLoss = packetLoss;
          this.exploreId = exploreId;
     }

     public PingBeforeData(String area, String ip, String rtt, String packetLoss, int exploreId) {
          this.area = area;
          this.ip = ip;
          this.rtt = rtt;
          this.packetLoss = packetLoss;
          this.exploreId = exploreId;
     }

     public boolean equals( Object other) {
          if(this == other) {
               return true;
          } else if(!(other instanceof PingBeforeData)) {
               return false;
          } else {
               PingBeforeData otherData = (PingBeforeData)other;
               // Each text field is compared in turn with null tolerance, and the first mismatch
               // returns false before the key is checked.
               if(!Intrinsics.areEqual((Object)this.area, (Object)otherData.area)) {
                    return false;
               } else if(!Intrinsics.areEqual((Object)this.ip, (Object)otherData.ip)) {
                    return false;
               } else if(!Intrinsics.areEqual((Object)this.rtt, (Object)otherData.rtt)) {
                    return false;
               } else if(!Intrinsics.areEqual((Object)this.packetLoss, (Object)otherData.packetLoss)) {
                    return false;
               } else {
                    return this.exploreId == otherData.exploreId;
               }
          }
     }

     public int hashCode() {
          byte nullHash = 0;
          // Uses the same 31-multiplier fold as the PingAfter row, so a before row and an after
          // row with equal fields hash alike, although the instanceof check in equals rejects the
          // mixed pair.
          int result = this.area.hashCode();
          result = result * 31 + (this.ip == null?nullHash:this.ip.hashCode());
          result = result * 31 + (this.rtt == null?nullHash:this.rtt.hashCode());
          result = result * 31 + (this.packetLoss == null?nullHash:this.packetLoss.hashCode());
          result = result * 31 + this.exploreId;
          return result;
     }

     public String toString() {
          StringBuilder builder = new StringBuilder();
          builder.append("PingBeforeData(area=").append(this.area).append(", ip=").append((Object)this.ip).append(", delayed=").append((Object)this.rtt).append(", packetLoss=").append((Object)this.packetLoss).append(", exploreId=");
          builder.append(this.exploreId).append(')');
          return builder.toString();
     }
}
