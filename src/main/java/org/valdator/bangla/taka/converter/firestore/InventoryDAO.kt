/*
 * Builds references to a user's inventory documents under users/{uid}/inventories. It returns the
 * Firestore tasks for create, delete and edit without waiting on them, leaving success and failure
 * handling to the caller.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import logging.Logger
import org.valdator.bangla.taka.converter.model.Inventory

object InventoryDAO {

    fun getInventoryRef(firebaseUserId: String): CollectionReference {
        return Firebase.firestore
            .collection("users")
            .document(firebaseUserId)
            .collection("inventories")
    }

    fun createInventoryInFirestore(
        firebaseUserId: String,
        inventory: Inventory
    ): Task<DocumentReference> {
        Logger.info("Uploading inventory to firebase")
        // add lets Firestore generate the document ID, so the returned DocumentReference is where
        // the new ID becomes available.
        return getInventoryRef(firebaseUserId).add(inventory)
    }

    fun deleteInventoryFromFirestore(
        firebaseUserId: String,
        inventoryId: String
    ): Task<Void> {
        Logger.info("Deleting inventory from firebase")
        return getInventoryRef(firebaseUserId).document(inventoryId).delete()
    }

    fun editInventoryInFirestore(
        firebaseUserId: String,
        inventory: Inventory
    ): Task<Void> {
        Logger.info("Uploading inventory to firebase")
        val invRef = getInventoryRef(firebaseUserId)
        // The inventory must already have a firestoreId, or the !! throws. SetOptions.merge
        // overwrites the fields serialized from inventory and keeps any other fields already in
        // the document.
        return invRef.document(inventory.firestoreId!!).set(inventory, SetOptions.merge())
    }

}
