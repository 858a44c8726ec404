package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.Account_

object AccountDao {
    /**
     * The box is looked up in the shared box store on each use, so BoxStoreHolder must be ready by
     * then.
     */
    @get:JvmName("box")
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Account::class.java)

    fun count(): Long = box.count()

    fun insert(account: Account) {
        box.put(account)
    }

    fun update(account: Account) {
        box.put(account)
    }

    fun save(account: Account) {
        box.put(account)
    }

    fun remove(account: Account) {
        box.remove(account)
    }

    fun getBox(): Box<Account> = box

    fun findByName(name: String): Account? =
        box.query(Account_.name.equal(name)).build().findFirst()
}
