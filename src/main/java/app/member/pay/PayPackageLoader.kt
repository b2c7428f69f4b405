/*
 * Fetches pay packages and posts their items to the view model, or null when the response has no
 * data.
 */
package app.member.pay

import app.net.api.ApiService

class PayPackageLoader(private val viewModel: MemberViewModel) {

    suspend fun load() {
        viewModel.packages.postValue(ApiService.holder.api.getPayPackages("1", "1", null, null).data?.items)
    }
}
