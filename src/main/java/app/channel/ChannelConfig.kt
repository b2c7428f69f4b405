/*
 * Works out the app's channel name once, when the object is first used, from channel JSON read out
 * of the installed package file. The init block finds that file through the application's
 * sourceDir and has AppUtils.readChannelJson extract the JSON. It flattens the JSON into a string
 * map and splits the channel key off into a ChannelInfo. A missing path, absent JSON or parse
 * error ends with channelName set to "Unknown".
 */
package app.channel

import android.content.Context
import android.text.TextUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import app.apk.ChannelInfo
import app.util.AppUtils
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.AreaIP
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object ChannelConfig {

  val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name =
    "${MyApplication.context.packageName}_DataStore"
  )

  @JvmField
  val channelName: String

  var areaIps: MutableMap<String, AreaIP> = linkedMapOf()

  init {
    val context = MyApplication.context
    // runCatching turns any exception while reading sourceDir into null, which leads to "Unknown".
    val sourceDir = runCatching {
      context.applicationInfo?.sourceDir
    }.getOrNull()
    // 从安装包中读取渠道信息
    val channelInfo = if (!TextUtils.isEmpty(sourceDir)) {
      val file = File(sourceDir!!)
      val map = try {
        val json = AppUtils.readChannelJson(file)
        if (json != null) {
          JSONObject(json).run {
            val map = hashMapOf<String, String>()
            val keys = keys()
            while (keys.hasNext()) {
              val key = keys.next().toString()
              // getString turns non-string values such as numbers into text, so every map value is
              // a String.
              val value = getString(key)
              map[key] = value
            }
            map
          }
        } else null
      } catch (e: JSONException) {
        e.printStackTrace()
        null
      }
      map?.run {
        val channel = map["channel"]
        map.remove("channel")
        ChannelInfo(channel, map)
      }
    } else null
    channelName = channelInfo?.channel ?: "Unknown"
  }
}
