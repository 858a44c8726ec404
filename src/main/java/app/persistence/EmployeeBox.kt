/*
 * Wraps the ObjectBox box for Employee. It offers counting, saving, removal and lookups by id set,
 * employee id, Firestore id or newest insert date, and also hands out the raw box.
 */
package app.persistence

import app.billing.BoxStoreHolder
import io.objectbox.Box
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.Employee_

object EmployeeBox {
    private val box: Box<Employee> get() = BoxStoreHolder.getBoxStore().boxFor(
        Employee::class.java
    )

    fun countEmployees(): Long {
        return box.count()
    }

    /**
     * Returns the id put stores the employee under, so callers can keep it.
     */
    fun putEmployee(employee: Employee): Long {
        return box.put(employee)
    }

    fun removeEmployee(id: Long) {
        box.remove(id)
    }

    fun updateEmployee(employee: Employee) {
        box.put(employee)
    }

    fun findEmployeesByIds(presentEmployeeIds: LongArray): List<Employee> {
        // Matches any employee whose id is in the array; ids with no stored employee are skipped,
        // so the list can be shorter than the array.
        val employees = box.query().`in`(Employee_.id, presentEmployeeIds).build().find()
        return employees
    }

    /**
     * Gives callers the box itself, so they can query or write past the methods of this object.
     */
    val employeeBox: Box<Employee>
        get() = box

    fun findEmployeeByEmployeeId(employeeID: String): Employee? {
        return box.query(Employee_.employeeId.equal(employeeID)).build().findFirst()
    }

    fun findEmployeeByFirestoreId(firestoreID: String): Employee? {
        return box.query(Employee_.firestoreId.equal(firestoreID)).build().findFirst()
    }

    fun findLatestEmployee(): Employee? {
        // Sorts by insertDate in descending order and takes the first result, which gives the most
        // recently inserted employee, or null when the box is empty.
        return box.query().orderDesc(Employee_.insertDate).build().findFirst()
    }

    val isEmpty
        get() = box.isEmpty

    fun getAllEmployees(): List<Employee> {
        return box.all
    }
}
