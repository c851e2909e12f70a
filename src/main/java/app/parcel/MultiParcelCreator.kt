/*
 * Rebuilds one of seven Parcelable classes from a Parcel, chosen by the type given at
 * construction, so one creator class can serve several types. createFromParcel and newArray use
 * the same type-to-class mapping.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean
import com.tencent.bugly.crashreport.crash.CrashDetailBean

/**
 * One creator shared by several Parcelable types; [type] picks the type to read.
 */
class MultiParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Types 0 through 5 map to fixed classes, and any other value, including a negative one, reads
     * an IntentSenderRequest.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> ParcelImpl(source)
            1 -> UserInfoBean(source)
            2 -> PlugInBean(source)
            3 -> StrategyBean(source)
            4 -> CrashDetailBean(source)
            5 -> ActivityResult(source)
            else -> IntentSenderRequest(source)
        }
    }

    /**
     * Each element of the array starts as null, and the typed array is returned as Array<Any?>.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ParcelImpl>(size) as Array<Any?>
            1 -> arrayOfNulls<UserInfoBean>(size) as Array<Any?>
            2 -> arrayOfNulls<PlugInBean>(size) as Array<Any?>
            3 -> arrayOfNulls<StrategyBean>(size) as Array<Any?>
            4 -> arrayOfNulls<CrashDetailBean>(size) as Array<Any?>
            5 -> arrayOfNulls<ActivityResult>(size) as Array<Any?>
            else -> arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
        }
    }
}
