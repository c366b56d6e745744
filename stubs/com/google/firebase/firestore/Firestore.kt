// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served): one in-memory
// database loaded from catalogue.json (kept next to this file), read through completed Tasks.
// Documents are mapped to classes with Gson, as the app's DTOs carry @SerializedName fields.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class FirebaseFirestore private constructor() {
    internal val collections: MutableMap<String, MutableMap<String, JsonObject>> =
        JsonParser.parseReader(javaClass.getResourceAsStream("catalogue.json")!!.reader()).asJsonObject
            .entrySet().associateTo(LinkedHashMap()) { (name, docs) ->
                name to docs.asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to it.value.asJsonObject }
            }
    var firestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val shared by lazy { FirebaseFirestore() }
        @JvmStatic fun getInstance() = shared
        internal val gson = Gson()
    }
}

class FirebaseFirestoreSettings private constructor() {
    class Builder { fun build() = FirebaseFirestoreSettings() }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore, internal val path: String,
    private val filter: (JsonObject) -> Boolean = { true }
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(firestore, path, {
        filter(it) && it.get(field)?.takeUnless { e -> e.isJsonNull }?.asString == value?.toString()
    })

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(
        firestore.collections[path].orEmpty().filter { filter(it.value) }
            .map { QueryDocumentSnapshot(it.key, it.value) }))
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(this, documentPath)
}

class DocumentReference internal constructor(val parent: CollectionReference, val id: String) {
    private val docs get() = parent.firestore.collections.getOrPut(parent.path) { LinkedHashMap() }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, docs[id]))

    fun set(data: Any): Task<Void> {
        docs[id] = FirebaseFirestore.gson.toJsonTree(data).asJsonObject
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        docs.remove(id)
        return Tasks.forResult(null)
    }
}

open class DocumentSnapshot internal constructor(val id: String, private val data: JsonElement?) {
    open fun <T> toObject(valueType: Class<T>): T? = data?.let { FirebaseFirestore.gson.fromJson(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(id: String, data: JsonObject) : DocumentSnapshot(id, data) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}
