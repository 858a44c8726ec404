package listener

/** The host of the plans screen runs the three purchase flows. */
interface InAppPurchaseFragmentListener {
    fun purchaseAdFree()
    fun subscribePro()
    fun subscribeEnterprise()
}
