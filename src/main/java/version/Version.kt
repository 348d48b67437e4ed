/*
 * Extends Kotlin's metadata BinaryVersion with fixed EMPTY and CURRENT values, reading versions
 * from a stream and checking them against CURRENT.
 */
package version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as VersionBase

class Version(vararg numbers: Int) : VersionBase(*numbers) {

    //负责解析版本的信息
    companion object Parser {
        //代表空的版本
        val EMPTY = Version()
        //这是我们写死的，代表当前库所使用的版本
        val CURRENT = Version(1, 0, 7)
        //从字节流中读取版本：先读数量，再逐个读取版本号
        fun parse(stream: InputStream) : Version {
            val dis = DataInputStream(stream)
            // The stream holds a big-endian int count followed by that many ints, so count 3 then
            // 1, 0, 7 yields Version(1, 0, 7). A count of zero or less gives an empty version, and
            // a short stream throws EOFException.
            val count = dis.readInt()
            return Version(*(1..count).map { dis.readInt() }.toIntArray())
        }
    }

    fun isCompatible(): Boolean {
        //与当前库所使用的版本比较是否兼容
        return isCompatibleTo(CURRENT)
    }
}
