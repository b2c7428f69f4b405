/*
 * Saves three fields of an UpgradeResult into the app's Preferences DataStore under fixed keys:
 * the version, the force flag and the upgrade URL. Each field gets its own edit call, and the
 * writer for that call is picked by a when over a KClass set just before it. The writes run in
 * order: version, then force flag, then URL. Each edit is its own DataStore transaction, so if a
 * later write throws, the keys written before it stay saved.
 */
package app.main.upgrade

import androidx.datastore.preferences.core.edit
import app.data.getDataStore
import app.util.IntDataStoreWriter
import app.util.PutBooleanPref
import app.util.PutDoublePref
import app.util.PutFloatPref
import app.util.PutLongPref
import app.util.PutStringPref
import app.util.PutStringSetPref
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.UpgradeResult
import kotlin.reflect.KClass

/**
 * 升级结果持久化协程。
 */
class UpgradeResultPersister(
    private val result: UpgradeResult
) {
    /**
     * This is suspend because DataStore edit suspends, so it must be called from a coroutine. Each
     * of the three edit calls finishes before the next one starts.
     */
    suspend fun persist() {
        // 存下最新版本（按值的类型选择写入方式）
        val versionType: KClass<*> = String::class
        // versionType is fixed to String::class, so the when lands on the PutStringPref branch for
        // data_store_latest_version.
        when (versionType) {
            Int::class -> MyApplication.context.getDataStore().edit(
                IntDataStoreWriter("data_store_latest_version", result.version)
            )
            // This is the branch taken. The PutStringPref value is passed to edit as the transform
            // applied to the preferences.
            String::class -> MyApplication.context.getDataStore().edit(
                PutStringPref("data_store_latest_version", result.version)
            )
            Boolean::class -> MyApplication.context.getDataStore().edit(
                PutBooleanPref("data_store_latest_version", result.version)
            )
            Float::class -> MyApplication.context.getDataStore().edit(
                PutFloatPref("data_store_latest_version", result.version)
            )
            Long::class -> MyApplication.context.getDataStore().edit(
                PutLongPref("data_store_latest_version", result.version)
            )
            Double::class -> MyApplication.context.getDataStore().edit(
                PutDoublePref("data_store_latest_version", result.version)
            )
            Set::class -> MyApplication.context.getDataStore().edit(
                PutStringSetPref("data_store_latest_version", result.version)
            )
            else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
        }

        // 存下是否强制升级
        val isForceType: KClass<*> = Int::class
        // isForceType is fixed to Int::class, so is_force is written by the IntDataStoreWriter
        // branch below.
        when (isForceType) {
            // The named arguments key and value are passed to the same kind of writer that the
            // other branches build positionally.
            Int::class -> MyApplication.context.getDataStore().edit(
                IntDataStoreWriter(
                    key = "data_store_is_force",
                    value = result.is_force
                )
            )
            String::class -> MyApplication.context.getDataStore().edit(
                PutStringPref("data_store_is_force", result.is_force)
            )
            Boolean::class -> MyApplication.context.getDataStore().edit(
                PutBooleanPref("data_store_is_force", result.is_force)
            )
            Float::class -> MyApplication.context.getDataStore().edit(
                PutFloatPref("data_store_is_force", result.is_force)
            )
            Long::class -> MyApplication.context.getDataStore().edit(
                PutLongPref("data_store_is_force", result.is_force)
            )
            Double::class -> MyApplication.context.getDataStore().edit(
                PutDoublePref("data_store_is_force", result.is_force)
            )
            Set::class -> MyApplication.context.getDataStore().edit(
                PutStringSetPref("data_store_is_force", result.is_force)
            )
            else -> throw IllegalArgumentException("Type not supported: ${Int::class.javaObjectType}")
        }

        // The URL type is String::class, so the URL is stored like the version, with PutStringPref
        // under data_store_upgrade_url.
        val urlType: KClass<*> = String::class
        when (urlType) {
            Int::class -> MyApplication.context.getDataStore().edit(
                IntDataStoreWriter("data_store_upgrade_url", result.url)
            )
            // This is the URL branch that runs. It is the last write, so it commits only after the
            // version and force-flag edits have succeeded.
            String::class -> MyApplication.context.getDataStore().edit(
                PutStringPref(
                    key = "data_store_upgrade_url",
                    value = result.url
                )
            )
            Boolean::class -> MyApplication.context.getDataStore().edit(
                PutBooleanPref("data_store_upgrade_url", result.url)
            )
            Float::class -> MyApplication.context.getDataStore().edit(
                PutFloatPref("data_store_upgrade_url", result.url)
            )
            Long::class -> MyApplication.context.getDataStore().edit(
                PutLongPref("data_store_upgrade_url", result.url)
            )
            Double::class -> MyApplication.context.getDataStore().edit(
                PutDoublePref("data_store_upgrade_url", result.url)
            )
            Set::class -> MyApplication.context.getDataStore().edit(
                PutStringSetPref("data_store_upgrade_url", result.url)
            )
            else -> throw IllegalArgumentException("Type not supported: ${String::class.java}")
        }
    }
}
