/*
 * Fetches buyers matching buyerName, adding each to viewModel.items and its name to buyerNameList,
 * which is then published to mBuyers.
 */
package app.viewmodel

import logging.Logger
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.firestore.BuyerContext
import org.valdator.bangla.taka.converter.firestore.BuyerDAO

internal suspend fun loadBuyersCoroutine(
	buyerName: String, viewModel: InvoiceViewModel,
	buyerNameList: MutableList<String>,
) {
	try {
		BuyerDAO.listBuyers(buyerName).await().forEach {
			viewModel.items.add(BuyerContext.getBuyerFromFirestoreDoc(it))
			// A missing name is stored as an empty string.
			buyerNameList.add(it.getString("name") ?: "")
		}
		viewModel.mBuyers.value = buyerNameList
	} catch (ex: Exception) {
		// Names gathered before the failure are still published.
		Logger.error(ex, "Firestore find buyers failed")
		viewModel.mBuyers.value = buyerNameList
	}
}
