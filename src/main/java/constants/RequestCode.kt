package constants

/** Request codes the host activity is asked to start requests with. */
object RequestCode {
    const val REQ_SIGN_IN = 1001
}
