/*
 * Provider whose every fetch fails at once. Each method warns that the module is not initialized,
 * reports ModuleNotInitialized with no message or exception, then completes the result.
 */
package ads.webbridge

import ads.error.ErrorCode
import ads.provider.AdProvider
import app.information.InformationPostFragmentCompanion

class ProductService : AdProvider {
    override fun fetchByCategory(
        category: String,
        startIndex: Int,
        resultSize: Int,
        products: ArrayList<*>,
        asyncResult: AsyncResult,
    ) {
        InformationPostFragmentCompanion.warnNotInitialized()
        // onFailure is called before complete, so the error is reported before the result is
        // marked finished; the products list passed in is never filled.
        asyncResult.onFailure(ErrorCode.ModuleNotInitialized, null, null)
        asyncResult.complete()
    }

    override fun fetchFeatured(startIndex: Int, resultSize: Int, asyncResult: AsyncResult) {
        InformationPostFragmentCompanion.warnNotInitialized()
        asyncResult.onFailure(ErrorCode.ModuleNotInitialized, null, null)
        asyncResult.complete()
    }

    override fun searchByKeyword(
        keyword: String,
        startIndex: Int,
        resultSize: Int,
        products: ArrayList<*>,
        asyncResult: AsyncResult,
    ) {
        InformationPostFragmentCompanion.warnNotInitialized()
        asyncResult.onFailure(ErrorCode.ModuleNotInitialized, null, null)
        asyncResult.complete()
    }
}
