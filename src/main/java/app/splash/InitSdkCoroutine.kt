/*
 * Sends the app start log through the shared API service client.
 */
package app.splash

import app.net.api.ApiService

class InitSdkCoroutine() {
    suspend operator fun invoke() = ApiService.holder.api.uploadAppStartLog()
}
