package unnamed

import android.content.Context
import co.solvaza.library.managers.BaseSharePreference
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.Firebase

object DeviceIdRegistrar {

    init {
        lazy { Firebase.firestore.collection("devices") }
    }


    /**
     * This locks the object. The nested synchronized(this) re-enters the same lock, and the
     * listeners run later, after it is released.
     */
    @Synchronized
    fun registerDeviceIfAbsent(deviceId: String, context: Context, callback: (Boolean) -> Unit) {

        // First, check the local flag. If the device has already been registered, nothing more is done.
        val preference = BaseSharePreference(context)
        val preferences = AppUtils2.getPreferences(preference.context)
        // Once the flag is set, no query is made again for this install, whatever the device id.
        val saved = preferences.getBoolean("device_id_saved", false)
        if (!saved) {
            // Query Firestore; the handlers decide whether the device still has to be registered.
            val resultHandler: (Boolean) -> Unit = { callback(it) }
            synchronized(this) {
                val task = queryDevice(deviceId)
                val snapshotHandler = { snapshot: QuerySnapshot -> resultHandler(!snapshot.isEmpty) }
                // Success passes through the snapshot handler first. Failure goes straight to the
                // result handler.
                task.addOnSuccessListener { snapshotHandler(it) }
                    .addOnFailureListener { resultHandler(false) }
            }
        }

    }

    @Synchronized
    fun queryDevice(deviceId: String): Task<QuerySnapshot> {
        // 1. Get the `Firestore` instance using Kotlin DSL.
        val firestore = Firebase.firestore

        // 2. Reference the "devices" collection.
        val devicesRef: Query = firestore.collection("devices")

        // 3. Query for documents with the matching `deviceId`.
        val query = devicesRef.whereEqualTo("device_id", deviceId)

        // 4. Run the query.
        val task = query.get()
        return task
    }


    @Synchronized
    fun saveDeviceId(
        context: Context,
        deviceId: String?
    ) {
        try {
            val firestore = Firebase.firestore
            val devicesRef = firestore.collection("devices")

            // A null or empty id returns before any preference read or Firestore query.
            if(deviceId.isNullOrEmpty()) {
                // If deviceId is null or empty, we cannot register it.
                return
            }
            val deviceRef = BaseSharePreference(context)
            registerDeviceIfAbsent(deviceId, context) { exists ->
                // An absent device gets an empty document under devices/device_id/<id>; the local
                // flag is stored on both paths, without waiting for the write.
                if (!exists) devicesRef.document("device_id").collection(deviceId).document().set(mutableMapOf<String, String>())
                deviceRef.storeData("device_id_saved", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
