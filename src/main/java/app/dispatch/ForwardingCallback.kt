package app.dispatch

import adapter.ItemAdapter
import adapter.listener.OnItemClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kwai.network.animation.k6
import com.kwai.network.animation.ks
import com.kwai.network.animation.os
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.friends.LocationShareActivity
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker
import crash.CrashTracker
import database.RoomDatabase
import download.FileDownloader
import drm.DrmEvents
import function.ValueFunction
import mediautil.ListenerRegistry
import mediautil.MediaUtil
import mediautil.ValueConsumer
import app.model.MemberLocation
import share.BatteryOptimizationUtils
import rules.ModelUtils
import rules.RuleManager
import rules.RuleModel
import rules.Tensor
import seeking.BinarySeeker
import seeking.StreamMetadata
import sqlite.SupportDatabase
import strings.StringDecoder
import app.analytics.Analytics
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

class ForwardingCallback(val owner: Any?) : ListenerRegistry.Event<Any?>,
    ListenerRegistry.FinishedEvent<Any?>, ValueConsumer<Any?>, BinarySeeker.TimestampConverter,
    ValueFunction<Any?, Any?>, FileDownloader.Callback, AnalyticsEventLogger,
    Deferred.DeferredHandler<Any?>, SuccessContinuation<Void?, Any?>, k6,
    OnItemClickListener, ActivityResultCallback<ActivityResult>,
    ImpressionTracker.ImpressionListener {

    override fun invoke(event: Any?) {
        val metadata = owner as MediaMetadata
        (event as Player.Listener).onMediaMetadataChanged(metadata)
    }

    override fun onIterationFinished(event: Any?, flags: FlagSet) {
        val player = owner as Player
        (event as Player.Listener).onEvents(
            player,
            Player.Events(flags)
        )
    }

    override fun onFileReady(file: File) {
        val items = owner as List<*>

        // Weight file: 4-byte little-endian JSON length, JSON of tensor shapes, then float data
        var weights: HashMap<String, Tensor>? = null
        if (!CrashTracker.isTracked(ModelUtils::class.java)) {
            try {
                try {
                    val stream = FileInputStream(file)
                    val available = stream.available()
                    val input = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    input.readFully(bytes)
                    input.close()
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (index in 0 until count) {
                                keys[index] = names.getString(index)
                            }
                            if (count > 1) {
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeJson = json.getJSONArray(key)
                                val rank = shapeJson.length()
                                val shape = IntArray(rank)
                                var size = 1
                                for (dim in 0 until rank) {
                                    shape[dim] = shapeJson.getInt(dim)
                                    size *= shape[dim]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                data.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                CrashTracker.reportCrash(ModelUtils::class.java, e)
            }
        }

        var converted: HashMap<String, Tensor>? = null
        if (weights != null) {
            val renamed = HashMap<String, Tensor>()
            var metadata: Map<String, String>? = null
            if (!CrashTracker.isTracked(RuleModel::class.java)) {
                try {
                    metadata = RuleModel.keyMapping
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(RuleModel::class.java, e)
                    metadata = null
                }
            }
            var valid = true
            for ((oldKey, v) in weights) {
                var newKey: String = oldKey
                if (metadata!!.containsKey(oldKey)) {
                    val mapped = metadata[oldKey]
                    if (mapped == null) {
                        valid = false
                        break
                    }
                    newKey = mapped
                }
                renamed[newKey] = v
            }
            if (valid) {
                converted = renamed
            }
        }

        var rules: RuleModel? = null
        if (converted != null) {
            rules = try {
                RuleModel(converted)
            } catch (e: Exception) {
                null
            }
        }

        if (rules != null) {
            for (entry in items) {
                val item = entry as RuleManager.RuleTask
                val cacheKey = androidx.datastore.preferences.protobuf.e_2.d(
                    StringBuilder().append(item.name).append('_'),
                    item.version,
                    "_rule"
                )
                val onFileReady = EventDispatcher(6, item, rules)
                val ruleFile = File(ModelUtils.modelDir(), cacheKey)
                val ruleUrl = item.ruleUrl
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloader(ruleUrl, ruleFile, onFileReady).execute()
                    continue
                }
                onFileReady.onFileReady(ruleFile)
            }
        }
    }

    override fun accept(listener: Any?) {
        val error = owner as Exception
        (listener as DrmEvents.Listener).onDrmError(error)
    }

    override fun apply(source: Any?): Any? {
        val db = owner as RoomDatabase
        source as SupportDatabase
        db.assertNotMainThread()
        val writableDb: SupportDatabase = db.openHelper.writableDatabase
        db.invalidationTracker.syncTriggers(writableDb)
        if (writableDb.isWriteAheadLoggingEnabled()) {
            writableDb.beginTransactionNonExclusive()
        } else {
            writableDb.beginTransaction()
        }
        return null
    }

    override fun adjustSeekPosition(positionUs: Long): Long {
        val stream = owner as StreamMetadata
        return MediaUtil.constrainValue(
            positionUs * stream.sampleRate / 1_000_000L,
            0L,
            stream.totalSamples - 1L
        )
    }

    override fun logEvent(eventName: String, data: Bundle?) {
        AnalyticsDeferredProxy.b(owner as AnalyticsDeferredProxy, eventName, data)
    }

    override fun handle(deferredProvider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(
            owner as CrashlyticsNativeComponentDeferredProxy,
            deferredProvider
        )
    }

    override fun a() {
        os.a(owner as ks)
    }

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        val map = owner as FriendsMapActivity
        val memberLocation = adapter.items[position] as MemberLocation
        map.selectFriend(position, memberLocation)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(src: Void?): Task<Any?> {
        return FirebaseRemoteConfig.f(
            owner as FirebaseRemoteConfig,
            src
        ) as Task<Any?>
    }

    override fun onImpression(view: View?) {
        VungleBannerView.a(owner as VungleBannerView, view)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as LocationShareActivity

        if (BatteryOptimizationUtils.isIgnoringOptimizations(activity)) {
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }

        if (BatteryOptimizationUtils.isIgnoringOptimizations(activity)) {
            activity.batteryDialog?.dismiss()
        }
    }
}
