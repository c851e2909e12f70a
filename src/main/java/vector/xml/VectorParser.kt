/*
 * Wraps an XmlPullParser and ORs the changing-configuration flags of each TypedArray it reads into
 * config. Equality and hashing use only the parser and config, ignoring attributeCache.
 */
package vector.xml

import android.content.res.TypedArray
import app.common.AttributeCache
import app.ui3.has
import org.xmlpull.v1.XmlPullParser

class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {
    val attributeCache: AttributeCache = AttributeCache()

    fun getFloatAttribute(typedArray: TypedArray, name: String, resId: Int, defaultValue: Float): Float {
        // Without the named attribute, defaultValue is returned and the typed array is not read.
        val result = if (xmlParser.has(name)) typedArray.getFloat(resId, defaultValue) else defaultValue
        // Flags are merged even when the default was returned.
        addConfig(typedArray.changingConfigurations)
        return result
    }

    fun addConfig(config: Int) {
        // Bits are only added; for example, config 0b01 merged with 0b10 becomes 0b11.
        this.config = this.config or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
