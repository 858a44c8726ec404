package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.Account_

object AccountDao {
    /**
     * The box is resolved on first access to this object, so BoxStoreHolder must be ready by then.
     */
    private val box = BoxStoreHolder.getBoxStore().boxFor(Account::class.java)

    fun count(): Long = box.d()

    fun insert(account: Account) {
        box.p(account)
    }

    fun update(account: Account) {
        box.y(account)
    }

    fun save(account: Account) {
        box.p(account)
    }

    fun getBox(): Box<Account> = box

    fun findByName(name: String): Account? =
        box.s(Account_.name.b(name)).b().t()
}
