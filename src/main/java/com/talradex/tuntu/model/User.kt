/*
 * Holds the logged-in account as a Gson-mapped, Serializable record, and its companion persists
 * that record as JSON, together with the login token and org id, in the DataStore reached through
 * MyApplication.context. Getters block on the first DataStore emission through runBlocking, while
 * setters are suspend edits that must run inside a coroutine. clearLoginUser resets the stored
 * user to an empty User and removes the token, org id and a stored app selection set in a single
 * edit. It then resets AreaSelectionFragment.selectedPosition.
 */
package com.talradex.tuntu.model

import app.channel.ChannelConfig.dataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.industry.AreaSelectionFragment
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.talradex.tuntu.MyApplication
import java.io.Serializable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class User: Serializable{

    var type: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("device_id")
    var deviceId: Int? = null

    @SerializedName("expired_time")
    var expired_time: Long? = null

    @SerializedName("invite_code")
    var invite_code: String? = null

    @SerializedName("username")
    var username: String ?= null

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException. An empty User(),
     * as stored by clearLoginUser or used as the fallback in getUser, never sets it.
     */
    @SerializedName("mobile")
    lateinit var mobile: String

    @SerializedName("auth_code_id")
    var authCodeId: String? = null

    /**
     * 用户是否是vip
     */
    @SerializedName("is_vip")
    var isVip: Int = 0

    @SerializedName("org")
    var org: Organization? = null

    /**
     * 申请状态
     */
    @SerializedName("apply_status")
    var applyStatus: Boolean = false

    @SerializedName("is_trial")
    var isTrial: String? = null

    /**
     * 用户是否完成向导页
     */
    @SerializedName("is_guild_finished")
    var isGuildFinished: Boolean ?= null

    /**
     * 用户上次更新所选应用数目
     */
    @SerializedName("app_last_num")
    var appLastNum: Int = 0

    /**
     * 拥有app数目
     */
    @SerializedName("app_own_num")
    var appOwnNum: Int = 0

    /**
     * 是否是个人用户
     */
    @SerializedName("is_personal")
    var isPersonal: Boolean = true

    /**
     * 是否是删除过资源
     */
    @SerializedName("resource_is_del")
    var isDelResource: Int? = null

    @SerializedName("org_group")
    var orgGroup: Group? = null

    /**
     * Like type, this maps to JSON by its field name, "user_resource".
     */
    var user_resource: UserInfoResource? = null


    companion object{

        /**
         * Blocks the calling thread until DataStore emits. With no token stored (also after
         * clearLoginUser) it gives "", which callers read as logged out.
         */
        fun getLoginToken(): String {
            return runBlocking {
                MyApplication.context.dataStore.data
                    .map {
                        it[stringPreferencesKey("preference_user_token_key")]
                    }
                    .first() ?: ""
            }
        }

        suspend fun setLoginToken(token: String) {
            MyApplication.context.dataStore.edit {
                it[stringPreferencesKey("preference_user_token_key")] = token
            }
        }

        /**
         * Each call decodes a new instance, so changes to the result are not kept until passed to
         * setUser.
         */
        fun getUser(): User {
            return runBlocking {
                val gson = Gson()
                // Null when the key was never written, which makes the decode below use an empty
                // User.
                val value = MyApplication.context.dataStore.data
                    .map {
                        it[stringPreferencesKey("preference_user_key")]
                    }
                    .first()

                // fall back to an empty user when nothing is stored
                gson.fromJson(value?: Gson().toJson(User()), User::class.java)
            }
        }

        /**
         * This replaces the whole stored record. Gson leaves null fields out of the JSON, so they
         * read back as their defaults or null.
         */
        suspend fun setUser(user: User) {
            val gson = Gson()
            val record = gson.toJson(user)
            MyApplication.context.dataStore.edit {
                it[stringPreferencesKey("preference_user_key")] = record
            }
        }

        /**
         * Blocks like getLoginToken and gives "" the same way when no org id is stored.
         */
        fun getOrgId(): String {
            return runBlocking {
                MyApplication.context.dataStore.data
                    .map {
                        it[stringPreferencesKey("data_store_org_id")]
                    }
                    .first() ?: ""
            }
        }

        suspend fun setOrgId(orgId: String){
            MyApplication.context.dataStore.edit {
                it[stringPreferencesKey("data_store_org_id")] = orgId
            }

        }

        /**
         * All changes happen in one edit, so readers see either the old state or the fully cleared
         * one. Afterwards getLoginToken and getOrgId give "".
         */
        suspend fun clearLoginUser(){
            MyApplication.context.dataStore.edit {
                val gson = Gson()
                val userStr = gson.toJson(User())
                it[stringPreferencesKey("preference_user_key")] = userStr
                it.remove(stringPreferencesKey("preference_user_token_key"))

                // This key is a string set, so it needs stringSetPreferencesKey; a string key with
                // the same name would not remove it.
                it.remove(stringSetPreferencesKey("data_store_record_select_speed_app"))

                it.remove(stringPreferencesKey("data_store_org_id"))
            }

            // This runs only after the edit above has finished, and it is outside that
            // transaction.
            AreaSelectionFragment.selectedPosition = Pair(0, -1)
        }

    }
}
