package app.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.PermissionChecker
import net.lingala.zip4j.exception.ZipException
import com.calnelor.zennorio.application.ZennoRioApplication
import com.calnelor.zennorio.bean.BaseModel
import com.calnelor.zennorio.http.model.CheckVersionModel
import com.calnelor.zennorio.http.model.ImageUploadModel
import com.calnelor.zennorio.socket.request.SocketCloseGameRequest
import com.calnelor.zennorio.socket.request.SocketQueueRequest
import com.calnelor.zennorio.socket.request.SocketSwitchGameRequest
import com.calnelor.cloudpc.R
import app.webview.PrivacyPolicySpan
import app.webview.UserAgreementSpan
import app.personal.VersionUpdateCallback
import app.analytics.EventTracker
import app.util.DisplayUtils
import app.util.ImageCompressor
import app.ui.widget.DialogHolder
import app.ui.widget.LifecycleListener
import app.game.start.MaintainStatusCallback
import app.game.start.VoidCallback
import app.network.ApiCallback
import app.network.ApiClient
import app.network.ApkDownloadCallback
import app.context.AppContextHolder
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInput
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Queue
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.CRC32
import kotlin.coroutines.intrinsics.intercepted
import retrofit2.await as awaitCall
import retrofit2.awaitResponse as awaitCallResponse
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable

object AppUtils {
    /**
     * Context returned by getAppContext and read by getPackageName2; nothing in this object
     * assigns it, so until it is set, getPackageName2 returns an empty string. Most other helpers
     * here use AppContextHolder.appContext instead.
     */
    @JvmField
    var appContext: Context? = null
    @JvmField
    var retryCount = 0
    /**
     * Clock time in milliseconds of the most recent isIntervalPassed call; because it starts at 0,
     * the first call passes for any ordinary interval.
     */
    @JvmField
    var lastCallTime: Long = 0

    /**
     * The app's mode: 0 plays cloud games, 1 uses cloud PCs. The mine page switches it.
     */
    @JvmField
    var modelType = 0
    @JvmField
    var modeFlag = 0
    @JvmField
    var mDeviceType = 0
    @JvmField
    var debugLevel = 0
    /**
     * The signed-in user's id, set by the mine page before the help centre opens.
     */
    private var userId = ""

    @JvmStatic
    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Remainder that takes the sign of mod, so negative values wrap around: floorMod(-7, 3)
     * computes -7 % 3 = -1, then -1 + 3 = 2. A zero mod throws ArithmeticException from the %
     * operator.
     */
    fun floorMod(value: Int, mod: Int): Int {
        val remainder = value % mod
        return if (remainder < 0) remainder + mod else remainder
    }

    /**
     * Total byte size of a file, or of every file below a directory by recursion; directory
     * entries themselves add nothing. A directory whose listFiles returns null counts as 0, and a
     * missing path also gives 0, since File.length returns 0 for it.
     */
    fun getFileOrDirSize(file: File): Long {
        if (file.isDirectory) {
            var size = 0L
            val files = file.listFiles() ?: return 0L
            for (child in files) {
                size += getFileOrDirSize(child)
            }
            return size
        }
        return file.length()
    }

    /**
     * True when the string keeps any character after trimming spaces and control characters from
     * both ends, so null, an empty string and a run of blanks or tabs are all false.
     */
    fun isNotBlank(str: String?): Boolean {
        return str != null && str.trim { it <= ' ' }.length > 0
    }

    /**
     * Case-sensitive: only exactly GET and HEAD are refused a body, so a lowercase get counts as
     * allowing one.
     */
    fun permitsRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /**
     * Compares dotted version strings segment by segment as integers and returns -1, 0 or 1. A
     * null sorts below any non-null value and two nulls are equal. Example: 1.10 against 1.9
     * compares 10 with 9 and returns 1, where plain string order would say the opposite.
     */
    fun compareVersions(versionA: String?, versionB: String?): Int {
        return if (versionA == null && versionB == null) {
            0
        } else if (versionA != null && versionB == null) {
            1
        } else if (versionA == null) {
            -1
        } else {
            // Trailing empty pieces are dropped, so 1.2. splits into the same two segments as 1.2.
            val partsA = versionA.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val partsB = versionB!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            try {
                var i = 0
                while (i < partsA.size && i < partsB.size) {
                    val numA = partsA[i].toInt()
                    val numB = partsB[i].toInt()
                    if (numA < numB) {
                        return -1
                    } else if (numA > numB) {
                        return 1
                    }
                    i++
                }
                // Every shared segment matched, so the version with more segments is greater:
                // 1.2.0 beats 1.2 even though the extra segment is zero.
                if (partsA.size > i) {
                    1
                } else if (partsB.size > i) {
                    -1
                } else {
                    0
                }
            } catch (ex: NumberFormatException) {
                // A segment that is not a whole number, such as 1.2-beta, switches to
                // lexicographic comparison of the full strings, whose result can be any negative
                // or positive number rather than just -1 or 1.
                versionA.compareTo(versionB)
            }
        }
    }

    /**
     * Checks that a length is non-negative and tells whether it is non-zero; a negative value
     * throws IllegalArgumentException from require with the value in its message.
     */
    fun isPositiveLength(len: Long): Boolean {
        require(len >= 0) { "n >= 0 required but it was $len" }
        return len != 0L
    }

    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    /**
     * Rethrows collected errors as one throwable: nothing happens for null or empty, a single
     * RuntimeException or Error is thrown unchanged, a single checked exception is wrapped in
     * RuntimeException, and two or more are bundled into RxJava's CompositeException.
     */
    fun throwAll(errors: List<Throwable>?) {
        if (errors == null || errors.isEmpty()) {
            return
        }
        if (errors.size == 1) {
            val ex = errors[0]
            if (ex is RuntimeException) {
                throw ex
            } else if (ex is Error) {
                throw ex
            } else {
                throw RuntimeException(ex)
            }
        } else {
            throw CompositeException(errors)
        }
    }

    /**
     * Little-endian writers: the least significant byte lands at offset and each higher byte one
     * index later, so writeIntLe of 0x12345678 stores 78 56 34 12. Each writer touches the highest
     * index first, so an array that is too short throws ArrayIndexOutOfBoundsException before any
     * byte changes.
     */
    fun writeShortLe(data: ByteArray, offset: Int, value: Short) {
        data[offset + 1] = (value.toInt() ushr 8).toByte()
        data[offset] = (value.toInt() and 0xFF).toByte()
    }

    fun writeIntLe(data: ByteArray, offset: Int, value: Int) {
        data[offset + 3] = (value ushr 24).toByte()
        data[offset + 2] = (value ushr 16).toByte()
        data[offset + 1] = (value ushr 8).toByte()
        data[offset] = (value and 0xFF).toByte()
    }

    fun writeLongLe(data: ByteArray, offset: Int, value: Long) {
        data[offset + 7] = (value ushr 56).toByte()
        data[offset + 6] = (value ushr 48).toByte()
        data[offset + 5] = (value ushr 40).toByte()
        data[offset + 4] = (value ushr 32).toByte()
        data[offset + 3] = (value ushr 24).toByte()
        data[offset + 2] = (value ushr 16).toByte()
        data[offset + 1] = (value ushr 8).toByte()
        data[offset] = (value and 0xFF).toByte()
    }

    /**
     * Reads two bytes little-endian as an unsigned value from 0 to 65535; masking each byte with
     * 0xff stops sign extension, so bytes 00 80 give 0x8000 = 32768 rather than a negative number.
     */
    fun readShortLe(data: ByteArray, offset: Int): Int {
        val low = data[offset].toInt() and 0xff
        return (data[offset + 1].toInt() and 0xff) shl 8 or low
    }

    /**
     * Builds the low half from offset and offset + 1 and the high half from offset + 2 and offset
     * + 3 shifted up 16 bits; bytes 78 56 34 12 give 0x12345678, and a top byte of 0x80 or more
     * gives a negative Int because all 32 bits are used.
     */
    fun readIntLe(data: ByteArray, offset: Int): Int {
        val low = (data[offset].toInt() and 0xff) or ((data[offset + 1].toInt() and 0xff) shl 8)
        val third = data[offset + 2].toInt() and 0xff
        return (((data[offset + 3].toInt() and 0xff) shl 8) or third) shl 16 or low
    }

    /**
     * Starts from the most significant byte at offset + 7 and shifts left eight bits before each
     * lower byte is ORed in; the last shift makes room for the byte at offset.
     */
    fun readLongLe(data: ByteArray, offset: Int): Long {
        var value = data[offset + 7].toLong() and 0xff
        value = value shl 8 or (data[offset + 6].toLong() and 0xff)
        value = value shl 8 or (data[offset + 5].toLong() and 0xff)
        value = value shl 8 or (data[offset + 4].toLong() and 0xff)
        value = value shl 8 or (data[offset + 3].toLong() and 0xff)
        value = value shl 8 or (data[offset + 2].toLong() and 0xff)
        value = value shl 8 or (data[offset + 1].toLong() and 0xff)
        value = value shl 8
        return (data[offset].toLong() and 0xff) or value
    }

    // Signed Exp-Golomb value
    fun readSignedValue(reader: org.jcodec.common.io.BitReader, code: String?): Int {
        // v is the unsigned code number; odd numbers become positive and even ones negative, since
        // (sign shl 1) - 1 is +1 for odd and -1 for even: 1 gives 1, 2 gives -1, 3 gives 2, 4
        // gives -2 and 0 gives 0.
        val v = readBitsCount(reader)
        val sign = v and 1
        return ((v shr 1) + sign) * ((sign shl 1) - 1)
    }

    // Unsigned Exp-Golomb value
    fun writeLengthCode(bw: org.jcodec.common.io.BitWriter, uvv: Int) {
        // Finds how many prefix zeros uvv needs: group bitCount covers values from totalBits up to
        // 2^bitCount + totalBits - 1, and totalBits sums the sizes of all smaller groups. For uvv
        // = 4 the loop stops at bitCount 2 with totalBits 3, so the output is 00, then 1, then 4 -
        // 3 = 1 in two bits, giving 00101.
        var bitCount = 0
        var totalBits = 0
        while (true) {
            if (bitCount >= 15) {
                bitCount = 0
                break
            }
            val limit = (1 shl bitCount) + totalBits
            if (uvv < limit) break
            bitCount++
            totalBits = limit
        }

        // Layout is bitCount zeros, a single 1, then the offset within the group in bitCount bits;
        // uvv = 0 writes only the 1.
        bw.writeNBit(0, bitCount)
        bw.write1Bit(1)
        bw.writeNBit(uvv - totalBits, bitCount)
    }

    fun writeSigned(bw: org.jcodec.common.io.BitWriter, value: Int, code: String?) {
        val encoded: Int
        // Zero is handled first because the formula below would yield -1 for it. Otherwise sign is
        // 0 or -1, (value xor sign) - sign is the absolute value, and the subtracted term is 1
        // only for positive values, so 3 maps to 5, -3 to 6, 1 to 1 and -1 to 2, the inverse of
        // readSignedValue.
        if (value == 0) {
            encoded = 0
        } else {
            val sign = value shr 31
            encoded = (((value xor sign) - sign) shl 1) - (value.inv() ushr 31)
        }
        writeLengthCode(bw, encoded)
    }

    fun readBitsCount(reader: org.jcodec.common.io.BitReader): Int {
        var len = 0
        // The leading zeros returned by reader.read1Bit() set len. The value is 2^len - 1 plus the next
        // len bits, so len 2 followed by bits 01 gives 3 + 1 = 4.
        while (reader.read1Bit() == 0 && len < 32) {
            len++
        }
        // No leading zeros means the first bit read was already the 1, so the value is 0 and no
        // further bits are consumed.
        return if (len > 0) {
            (((1 shl len) - 1).toLong() + reader.readNBit(len)).toInt()
        } else {
            0
        }
    }

    /**
     * Writes the low len bits of v, most significant first: v = 5 with len 3 emits 1, 0, 1; bits
     * of v above len are not written.
     */
    fun writeBits(bw: org.jcodec.common.io.BitWriter, v: Long, len: Int, code: String?) {
        for (i in 0 until len) {
            val bit = (v shr (len - i - 1)).toInt() and 0x1
            bw.write1Bit(bit)
        }
    }

    /**
     * Wraps a throwable in Kotlin's internal Result failure form; the suppression reaches
     * createFailure, which the standard library keeps internal. The returned Any is the boxed
     * failure that throwOnFailure recognises.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun asFailure(exception: Throwable): Any {
        return createFailure(exception)
    }

    /**
     * Counterpart of asFailure: a Result.Failure has its stored exception thrown, and any other
     * value returns silently.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun throwOnFailure(value: Any?) {
        if (value is Result.Failure)
            throw value.exception
    }

    /**
     * Saturating add for non-negative request counts: a sum that wraps past Long.MAX_VALUE turns
     * negative and is clamped to Long.MAX_VALUE, the value RxJava treats as unbounded.
     */
    fun addCap(a: Long, b: Long): Long {
        val sum = a + b
        return if (sum < 0L) Long.MAX_VALUE else sum
    }

    /**
     * Saturating multiply: when neither factor has bits at position 31 or above the product cannot
     * overflow and is returned directly; otherwise the division check detects overflow. For a = b
     * = 2^32 the product wraps to 0, 0 / b is 0 and not a, so Long.MAX_VALUE is returned.
     */
    fun multiplyCap(a: Long, b: Long): Long {
        val product = a * b
        return if ((a or b) ushr 31 != 0L && b != 0L && product / b != a) Long.MAX_VALUE else product
    }

    /**
     * Atomically raises the outstanding request count by n with saturation and returns the count
     * as it was before the add; the compare-and-set loop retries whenever another thread changed
     * the value between the read and the write.
     */
    fun getAndAddRequest(requested: AtomicLong, n: Long): Long {
        var current: Long
        do {
            current = requested.get()
        } while (!requested.compareAndSet(current, addCap(current, n)))
        return current
    }

    /**
     * Atomically subtracts n delivered items from the outstanding count and returns what remains.
     * Long.MAX_VALUE stands for unbounded and is left as it is; a result below zero throws
     * IllegalStateException because more was delivered than requested.
     */
    fun produced(requested: AtomicLong, n: Long): Long {
        var current: Long
        var next: Long
        do {
            current = requested.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            next = current - n
            if (next < 0L) {
                throw IllegalStateException("More produced than requested: $next")
            }
        } while (!requested.compareAndSet(current, next))
        return next
    }

    /**
     * Formats a millisecond timestamp in the default time zone and locale; a null or empty pattern
     * falls back to yyyy-MM-dd, and an invalid pattern is printed and yields an empty string
     * instead of throwing.
     */
    @JvmStatic
    fun formatDate(time: Long, format: String?): String {
        return try {
            val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd" else format
            SimpleDateFormat(pattern).format(Date(time))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * Formats the current moment with the given pattern and default locale; unlike formatDate, an
     * invalid pattern is not caught here.
     */
    @JvmStatic
    fun formatNow(pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    /**
     * Relative label chosen by elapsed milliseconds: under 300000 (5 minutes) the just-now text,
     * under 3600000 (1 hour) the within-an-hour text, under 86400000 (24 hours) the HH:mm time
     * when the calendar day matches today and MM-dd when it does not, and beyond that MM-dd in the
     * current year or yyyy-MM-dd otherwise. A future timestamp has negative elapsed time and also
     * gets the just-now text.
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val sb = StringBuilder()
        val now = System.currentTimeMillis()
        val elapsed = now - time
        if (elapsed < 300000L) {
            sb.append("刚刚")
        } else if (elapsed < 3600000L) {
            sb.append("1小时内")
        } else if (elapsed < 86400000L) {
            if (formatDate(time, "yyyy-MM-dd") == formatDate(now, "yyyy-MM-dd")) {
                sb.append(formatDate(time, "HH:mm"))
            } else {
                sb.append(formatDate(time, "MM-dd"))
            }
        } else {
            if (formatDate(time, "yyyy") == formatDate(now, "yyyy")) {
                sb.append(formatDate(time, "MM-dd"))
            } else {
                sb.append(formatDate(time, "yyyy-MM-dd"))
            }
        }
        return sb.toString()
    }

    /**
     * Divides by 0.75, the default hash-map load factor, so a table with this capacity holds
     * currentSize entries without resizing: sizes 0 to 2 just add one, 12 gives 12 / 0.75 + 1 =
     * 17, and from 2^30 on the result is Int.MAX_VALUE. A negative size is returned unchanged.
     */
    fun nextCapacity(currentSize: Int): Int {
        var cap = currentSize
        if (cap >= 0) {
            cap = if (cap < 3) {
                cap + 1
            } else if (cap < 1073741824) {
                (cap / 0.75f + 1.0f).toInt()
            } else {
                Int.MAX_VALUE
            }
        }
        return cap
    }

    /**
     * The string is round-tripped through each charset: Cp850 is chosen if the string survives
     * unchanged, otherwise UTF8 if it survives, otherwise zip4j's default charset. Plain ASCII therefore
     * always yields Cp850.
     */
    fun detectCharset(s: String?): String {
        if (s == null) throw ZipException("input string is null, cannot detect charset")
        try {
            // Encoding replaces characters the charset cannot represent, so the decoded string
            // then differs from the input and the next candidate is tried.
            val cp850Bytes = s.toByteArray(Charset.forName("Cp850"))
            if (s == String(cp850Bytes, Charset.forName("Cp850"))) {
                return "Cp850"
            }
            val utf8Bytes = s.toByteArray(Charset.forName("UTF8"))
            if (s == String(utf8Bytes, Charset.forName("UTF8"))) {
                return "UTF8"
            }
            return net.lingala.zip4j.util.InternalZipConstants.CHARSET_DEFAULT
        } catch (ignored: UnsupportedEncodingException) {
            return net.lingala.zip4j.util.InternalZipConstants.CHARSET_DEFAULT
        } catch (ex: Exception) {
            return net.lingala.zip4j.util.InternalZipConstants.CHARSET_DEFAULT
        }
    }

    /**
     * Encodes with the charset detectCharset picks; the last branch uses Kotlin's toByteArray
     * default, UTF-8. A null string makes detectCharset throw ZipException, which the general
     * catch wraps in a new ZipException.
     */
    fun encodeString(s: String?): ByteArray {
        try {
            val charset = detectCharset(s)
            return if (charset == "Cp850") {
                s!!.toByteArray(Charset.forName("Cp850"))
            } else if (charset == "UTF8") {
                s!!.toByteArray(Charset.forName("UTF8"))
            } else {
                s!!.toByteArray()
            }
        } catch (ex: IllegalArgumentException) {
            return s!!.toByteArray()
        } catch (ex: Exception) {
            throw ZipException(ex)
        }
    }

    /**
     * Decodes entry-name bytes as UTF-8 when isUtf8 is set and as Cp850 otherwise; if the charset
     * lookup fails, Kotlin's String(ByteArray) decodes them as UTF-8.
     */
    fun decodeFileName(data: ByteArray, isUtf8: Boolean): String {
        if (isUtf8) {
            return try {
                String(data, Charset.forName("UTF8"))
            } catch (ex: IllegalArgumentException) {
                String(data)
            }
        }
        return try {
            String(data, Charset.forName("Cp850"))
        } catch (ex: IllegalArgumentException) {
            String(data)
        }
    }

    /**
     * Cuts the name at the last file.separator occurrence and, when a dot appears after the first
     * character, removes the text from the last dot on, so archive.tar.zip becomes archive.tar
     * while a bare name such as .zip keeps its dot. Blank input throws ZipException.
     */
    fun zipBaseName(fileName0: String?): String {
        if (!isNotBlank(fileName0)) {
            throw ZipException("zip file name is empty or null, cannot determine zip file name")
        }
        var fileName1: String = fileName0!!
        if (fileName1.indexOf(System.getProperty("file.separator")) >= 0) {
            fileName1 = fileName1.substring(fileName1.lastIndexOf(System.getProperty("file.separator")))
        }
        if (fileName1.indexOf(".") > 0) {
            fileName1 = fileName1.substring(0, fileName1.lastIndexOf("."))
        }
        return fileName1
    }

    /**
     * Clock-style duration with the Chinese unit characters, through formatTime(seconds, true).
     */
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        return formatTime(seconds, true)
    }

    @JvmStatic
    fun formatTime(seconds: Int, isCN: Boolean): String {
        var second = seconds
        if (second <= 0) return "00:00:00"
        var hour = 0
        var minute: Int
        hour = second / 3600
        if (hour > 0) {
            second -= hour * 3600
        }
        minute = second / 60
        if (minute > 0) {
            second -= minute * 60
        }
        val sb = StringBuilder()
        if (hour < 10) {
            sb.append("0")
        }
        sb.append(hour)
        if (isCN) {
            sb.append("时")
        }
        sb.append(":")
        if (minute < 10) {
            sb.append("0")
        }
        sb.append(minute)
        if (isCN) {
            sb.append("分")
        }
        sb.append(":")
        if (second < 10) {
            sb.append("0")
        }
        sb.append(second)
        if (isCN) {
            sb.append("秒")
        }
        return sb.toString()
    }

    /**
     * True only when both the read and the write external-storage permissions are granted.
     */
    fun hasStoragePermission(): Boolean {
        return PermissionChecker.checkSelfPermission(
            AppContextHolder.appContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                &&
                PermissionChecker.checkSelfPermission(
                    AppContextHolder.appContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads an object stored by putObjectPref: the Base64 text is decoded and deserialised with
     * Java serialization. A missing key returns null, a deserialisation failure is logged and
     * returns null, and the cast to T is unchecked, so a stored object of another type only fails
     * where the caller uses it.
     */
    @JvmStatic
    fun <T> getObjectPref(context: Context, key: String?): T? {
        val sp: SharedPreferences =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE)
        var result: Any? = null
        val base64Str: String = sp.getString(key, null) ?: return null
        val base64Char: ByteArray = Base64.decode(base64Str.toByteArray(), Base64.DEFAULT)
        val `is` = ByteArrayInputStream(base64Char)
        try {
            result = ObjectInputStream(`is`).readObject()
        } catch (ex: Exception) {
            ex.printStackTrace()
            logTagged("SharedPreferencesUtil", "$key--->getObjectValue error:${ex.message}")
        }
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    /**
     * Stores the value as Base64 of its Java-serialised bytes. The value must implement
     * Serializable, otherwise writeObject throws, the failure is logged and false is returned;
     * true only means the edit was queued, since apply writes to disk in the background.
     */
    @JvmStatic
    fun <T> putObjectPref(context: Context, key: String?, value: T): Boolean {
        val sp: SharedPreferences =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE)
        val `is` = ByteArrayOutputStream()
        return try {
            ObjectOutputStream(`is`).writeObject(value)
            val stringB64 = String(Base64.encode(`is`.toByteArray(), Base64.DEFAULT))
            sp.edit().putString(key, stringB64).apply()
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            logTagged("SharedPreferencesUtil", "$key--->setObjectValue error:${ex.message}")
            false
        }
    }

    /**
     * All typed getters and setters below share the private cloud_game_pref file. apply updates
     * the in-memory copy at once, so a read straight after sees the new value, and reading a key
     * with a different type than it was written with makes SharedPreferences throw
     * ClassCastException.
     */
    @JvmStatic
    fun putStringPref(context: Context, key: String?, value: String?) {
        val editor: SharedPreferences.Editor =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun getStringPref(context: Context, key: String?, default: String?): String? {
        return context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getString(key, default)
    }

    @JvmStatic
    fun putLongPref(context: Context, key: String?, value: Long) {
        val edit: SharedPreferences.Editor =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
        edit.putLong(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getLongPref(context: Context, key: String?, default: Long): Long {
        return context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getLong(key, default)
    }

    /**
     * Keeps the time (ms) of the user's last comment.
     */
    @JvmStatic
    fun saveCommentTime(context: Context, userCode: String?, time: Long) {
        // One key per user code, comment_time_ followed by userCode, so different accounts on the
        // device keep separate times.
        putLongPref(context, "comment_time_$userCode", time)
    }

    @JvmStatic
    fun putIntPref(context: Context, key: String?, value: Int) {
        val edit: SharedPreferences.Editor =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
        edit.putInt(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getIntPref(context: Context, key: String?, default: Int): Int {
        return context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getInt(key, default)
    }

    @JvmStatic
    fun putBooleanPref(context: Context, key: String?, value: Boolean) {
        val edit: SharedPreferences.Editor =
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
        edit.putBoolean(key, value)
        edit.apply()
    }

    @JvmStatic
    fun getBooleanPref(context: Context, key: String?, default: Boolean): Boolean {
        return context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getBoolean(key, default)
    }

    /**
     * Login is judged only by a non-empty user_token; clearUserPrefs sets it to an empty string,
     * which turns this false.
     */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        return !TextUtils.isEmpty(
            context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).getString("user_token", "")
        )
    }

    /**
     * Logs out locally by overwriting each user key with an empty, zero or false value rather than
     * removing it, so readers get these values instead of their own defaults. Every write goes
     * through apply and is visible in memory at once.
     */
    @JvmStatic
    fun clearUserPrefs() {
        putStringPref(ZennoRioApplication.instance, "user_token", "")
        putStringPref(ZennoRioApplication.instance, "user_phone", "")
        putLongPref(ZennoRioApplication.instance, "user_id", 0L)
        putStringPref(ZennoRioApplication.instance, "user_code", "")
        putBooleanPref(ZennoRioApplication.instance, "user_cert", false)
        putStringPref(ZennoRioApplication.instance, "cookie_domain", "")
        putStringPref(ZennoRioApplication.instance, "cookie_value", "")
    }

    /**
     * Byte length in the charset detectCharset picks: abc gives 3, and é gives 1 because Cp850 can
     * hold it, where UTF-8 would need 2.
     */
    fun encodedNameLength(str: String?): Int {
        if (!isNotBlank(str)) {
            throw ZipException("input string is null, cannot calculate encoded String length")
        }
        return encodedLength(str, detectCharset(str))
    }

    /**
     * Counts encoded bytes through the wrapped array, whose buffer limit equals its length. Blank
     * strings and blank charset names throw ZipException; a charset name Charset.forName rejects
     * falls back to UTF-8 bytes.
     */
    fun encodedLength(str: String?, encoding: String?): Int {
        if (!isNotBlank(str)) {
            throw ZipException("input string is null, cannot calculate encoded String length")
        }
        if (!isNotBlank(encoding)) {
            throw ZipException("encoding is not defined, cannot calculate string length")
        }
        val buf: ByteBuffer = try {
            if (encoding == "Cp850") {
                ByteBuffer.wrap(str!!.toByteArray(Charset.forName("Cp850")))
            } else if (encoding == "UTF8") {
                ByteBuffer.wrap(str!!.toByteArray(Charset.forName("UTF8")))
            } else {
                ByteBuffer.wrap(str!!.toByteArray(Charset.forName(encoding)))
            }
        } catch (ex: IllegalArgumentException) {
            ByteBuffer.wrap(str!!.toByteArray())
        } catch (ex: Exception) {
            throw ZipException(ex)
        }
        return buf.limit()
    }

    /**
     * Length in bytes, -1 for a directory, and 0 for a path that does not exist, from File.length;
     * only null throws.
     */
    fun getFileSize(file: File?): Long {
        if (file == null) {
            throw ZipException("input file is null, cannot calculate file length")
        }
        if (file.isDirectory) {
            return -1
        }
        return file.length()
    }

    /**
     * Reads exactly four bytes into the front of the caller's buffer, which must hold at least
     * four, and decodes them little-endian like readIntLe(ByteArray, Int). An early end of stream
     * raises EOFException, an IOException, which is rethrown as ZipException.
     */
    fun readIntLe(inputStream: DataInput, data: ByteArray): Int {
        try {
            inputStream.readFully(data, 0, 4)
        } catch (ex: IOException) {
            throw ZipException(ex)
        }
        val low = (data[0].toInt() and 0xff) or ((data[1].toInt() and 0xff) shl 8)
        val third = data[2].toInt() and 0xff
        return low or ((((data[3].toInt() and 0xff) shl 8) or third) shl 16)
    }

    // Converts to the packed MS-DOS date/time used in zip headers
    fun toDosDateTime(time: Long): Long {
        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = time
        val year: Int = cal.get(Calendar.YEAR)
        // Years before 1980 cannot be stored, so the earliest encodable value is returned: month 1
        // at bit 21 and day 1 at bit 16, with zero time of day.
        if (year < 1980) {
            return (((1 shl 21))
                    or ((1 shl 16))).toLong()
        }
        // Bit layout from the top: year minus 1980 from bit 25, month from bit 21 (Calendar months
        // start at 0, hence + 1), day from bit 16, hour from bit 11, minute from bit 5, and
        // seconds halved in the low five bits, so 59 seconds is stored as 29 and odd seconds lose
        // their last bit.
        return ((year - 1980 shl 25)
                or (cal.get(Calendar.MONTH) + 1 shl 21)
                or (cal.get(Calendar.DAY_OF_MONTH) shl 16)
                or (cal.get(Calendar.HOUR_OF_DAY) shl 11)
                or (cal.get(Calendar.MINUTE) shl 5)
                or (cal.get(Calendar.SECOND) shr 1)).toLong()
    }

    /**
     * Throws ZipException for a blank or missing path instead of returning false; false comes only
     * from File.canRead on an existing file.
     */
    fun canReadFile(path: String?): Boolean {
        if (!isNotBlank(path)) {
            throw ZipException("path is null")
        }
        if (!fileExists(path)) {
            throw ZipException("file does not exist: $path")
        }
        try {
            return File(path).canRead()
        } catch (ex: Exception) {
            throw ZipException("cannot read zip file")
        }
    }

    /**
     * Blank paths throw ZipException; otherwise File.exists decides.
     */
    fun fileExists(path: String?): Boolean {
        if (!isNotBlank(path)) {
            throw ZipException("path is null")
        }
        return File(path).exists()
    }

    /**
     * Deletes every regular file below the given path by recursion; directories, including the
     * starting one, are walked but not deleted, and a directory whose listFiles returns null is
     * skipped.
     */
    fun deleteFiles(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles() ?: return
            for (child in files) {
                deleteFiles(child)
            }
        } else {
            file.delete()
        }
    }

    /**
     * Streams the file through CRC32 in 16384-byte chunks and reports each chunk's byte count to
     * the progress monitor when one is given. Blank or missing paths fail in canReadFile, and any
     * read error is rethrown as ZipException.
     */
    fun calculateFileCrc(path: String?, progressMonitor: net.lingala.zip4j.progress.ProgressMonitor?): Long {
        if (!isNotBlank(path)) {
            throw ZipException("input file is null or empty, cannot calculate CRC for the file")
        }
        var stream: InputStream? = null
        val value: Long
        try {
            try {
                canReadFile(path)
                stream = FileInputStream(File(path))
                val buffer = ByteArray(16384)
                val crc = CRC32()
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    crc.update(buffer, 0, read)
                    progressMonitor?.updateWorkCompleted(read.toLong())
                }
                value = crc.value
            } catch (ex: IOException) {
                throw ZipException(ex)
            } catch (ex: Exception) {
                throw ZipException(ex)
            }
        } catch (failure: Throwable) {
            if (stream != null) {
                try {
                    stream.close()
                } catch (ex: IOException) {
                    throw ZipException("error while closing the file after calculating crc")
                }
            }
            throw failure
        }
        // Success path: the stream is closed after the loop, and the CRC is returned only if
        // closing succeeds.
        try {
            stream!!.close()
            return value
        } catch (ex: IOException) {
            throw ZipException("error while closing the file after calculating crc")
        }
    }

    /**
     * Position of the central-directory header whose name equals the given header's name, ignoring
     * case; the first match wins, and -1 means an empty list or no match. Null arguments, a
     * missing central directory or header list, or a blank name throw ZipException.
     */
    fun getIndexOfFileHeader(zipModel: net.lingala.zip4j.model.ZipModel?, fileHeader: net.lingala.zip4j.model.FileHeader?): Int {
        if (zipModel == null || fileHeader == null) {
            throw ZipException("input parameters is null, cannot determine index of file header")
        }
        val centralDirectory = zipModel.centralDirectory
            ?: throw ZipException("central directory is null, ccannot determine index of file header")
        val headers = centralDirectory.fileHeaders
            ?: throw ZipException("file Headers are null, cannot determine index of file header")
        if (headers.size <= 0) {
            return -1
        }
        val fileName = fileHeader.fileName
        if (!isNotBlank(fileName)) {
            throw ZipException("file name in file header is empty or null, cannot determine index of file header")
        }
        val allHeaders = zipModel.centralDirectory.fileHeaders
        for (i in 0 until allHeaders.size) {
            val otherName = (allHeaders[i] as net.lingala.zip4j.model.FileHeader).fileName
            if (isNotBlank(otherName) && fileName.equals(otherName, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    /**
     * Tries getFileHeaderExact with up to three forms of the name and stops at the first hit: as
     * given, then with every backslash turned into a forward slash, then a backslash-separated
     * variant of that slash form.
     */
    fun getFileHeader(zipModel: net.lingala.zip4j.model.ZipModel?, fileName: String?): net.lingala.zip4j.model.FileHeader? {
        if (zipModel == null) {
            throw ZipException("zip model is null, cannot determine file header for fileName: $fileName")
        }
        if (!isNotBlank(fileName)) {
            throw ZipException("file name is null, cannot determine file header for fileName: $fileName")
        }
        var header = getFileHeaderExact(zipModel, fileName)
        if (header == null) {
            val slashName = fileName!!.replace("\\\\".toRegex(), "/")
            header = getFileHeaderExact(zipModel, slashName)
            if (header == null) {
                header = getFileHeaderExact(zipModel, slashName.replace("/".toRegex(), "\\\\\\\\"))
            }
        }
        return header
    }

    /**
     * Linear, case-insensitive scan of the central directory that returns the first header whose
     * name matches, or null for an empty list or no match; headers with blank names are never
     * matched.
     */
    fun getFileHeaderExact(zipModel: net.lingala.zip4j.model.ZipModel?, fileName: String?): net.lingala.zip4j.model.FileHeader? {
        if (zipModel == null) {
            throw ZipException("zip model is null, cannot determine file header with exact match for fileName: $fileName")
        }
        if (!isNotBlank(fileName)) {
            throw ZipException("file name is null, cannot determine file header with exact match for fileName: $fileName")
        }
        val centralDirectory = zipModel.centralDirectory
            ?: throw ZipException("central directory is null, cannot determine file header with exact match for fileName: $fileName")
        val headers = centralDirectory.fileHeaders
            ?: throw ZipException("file Headers are null, cannot determine file header with exact match for fileName: $fileName")
        if (headers.size <= 0) {
            return null
        }
        val allHeaders = zipModel.centralDirectory.fileHeaders
        for (i in 0 until allHeaders.size) {
            val header = allHeaders[i] as net.lingala.zip4j.model.FileHeader
            val headerName = header.fileName
            if (isNotBlank(headerName) && fileName!!.equals(headerName, ignoreCase = true)) {
                return header
            }
        }
        return null
    }

    /**
     * Depth-first listing that adds each entry before a subdirectory's contents, so parents
     * precede their children. Hidden entries are left out when readHiddenFiles is false, together
     * with their subtrees, and an unreadable or unlistable directory contributes nothing.
     */
    fun getFilesInDirectoryRec(path: File?, readHiddenFiles: Boolean): ArrayList<File> {
        if (path == null) {
            throw ZipException("input path is null, cannot read files in the directory")
        }
        val result = ArrayList<File>()
        val files = path.listFiles()?.asList() ?: return result
        if (!path.canRead()) {
            return result
        }
        for (i in files.indices) {
            val file = files[i]
            if (file.isHidden && !readHiddenFiles) {
                continue
            }
            result.add(file)
            if (file.isDirectory) {
                result.addAll(getFilesInDirectoryRec(file, readHiddenFiles))
            }
        }
        return result
    }

    /**
     * Entry name for a file inside a zip: relative to rootFolderPath when one is given, otherwise
     * the file's own name, then prefixed with rootFolderInZip by plain concatenation, so the
     * prefix needs its own trailing slash. With root /data/src, file /data/src/a/b.txt and prefix
     * top/, the root becomes /data/src/, the relative part a/b.txt, and the result top/a/b.txt.
     * The file path must start with the root path for the substring to line up.
     */
    fun getRelativeFileName(file: String?, rootFolderInZip: String?, rootFolderPath: String?): String {
        if (!isNotBlank(file)) {
            throw ZipException("input file path/name is empty, cannot calculate relative file name")
        }
        var fileName: String?
        if (isNotBlank(rootFolderPath)) {
            val path = File(rootFolderPath).path
            val rootPath = if (!path.endsWith(net.lingala.zip4j.util.InternalZipConstants.FILE_SEPARATOR)) path + net.lingala.zip4j.util.InternalZipConstants.FILE_SEPARATOR else path
            var relative = file!!.substring(rootPath.length)
            if (relative.startsWith(System.getProperty("file.separator"))) {
                relative = relative.substring(1)
            }
            val source = File(file)
            // Directories get a trailing slash; for a file, backslashes in the folder part become
            // forward slashes and the file name is appended unchanged.
            fileName = if (source.isDirectory) {
                relative.replace("\\\\".toRegex(), "/") + "/"
            } else {
                relative.substring(0, relative.lastIndexOf(source.name)).replace("\\\\".toRegex(), "/") + source.name
            }
        } else {
            val source = File(file)
            if (source.isDirectory) {
                fileName = source.name + "/"
            } else {
                val other = File(file)
                fileName = if (other.isDirectory) null else other.name
            }
        }
        if (isNotBlank(rootFolderInZip)) {
            fileName = rootFolderInZip + fileName
        }
        if (!isNotBlank(fileName)) {
            throw ZipException("Error determining file name")
        }
        return fileName!!
    }

    /**
     * Always throws UnsupportedOperationException; the Void return type lets it stand where an
     * expression is expected.
     */
    fun unsupportedReference(): Void = throw UnsupportedOperationException("Not supported for local property reference.")

    /**
     * Requires strictly increasing zoom levels, so equal neighbours fail as well: 1, 1, 3 throws
     * for the minimum.
     */
    fun checkZoomLevels(minZoom: Float, midZoom: Float, maxZoom: Float) {
        if (minZoom >= midZoom) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        }
        if (midZoom >= maxZoom) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }

    /**
     * Accepts radixes 2 through 36, the range the digits 0-9 and letters a-z can express, and
     * returns the radix unchanged; anything else throws IllegalArgumentException.
     */
    fun checkRadix(radix: Int): Int {
        if (2 > radix || 36 < radix) {
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
        }
        return radix
    }

    /**
     * Case-insensitive matching checks upper case and then lower case, because some characters
     * have upper-case forms that differ while their lower-case forms match, and one test alone
     * would miss them.
     */
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second)
    }

    /**
     * Size hint for presizing: the exact size for a Collection, and the given default for any
     * other Iterable, whose size is unknown without iterating it.
     */
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
        return if (iterable is Collection<*>) iterable.size else default
    }

    /**
     * Fills fromIndex inclusive to toIndex exclusive with element; Arrays.fill throws for bounds
     * outside the array or in the wrong order.
     */
    fun <T> fill(array: Array<T>, element: T, fromIndex: Int, toIndex: Int) {
        Arrays.fill(array, fromIndex, toIndex, element)
    }

    /**
     * Returns the only element; an empty array throws NoSuchElementException and a longer one
     * IllegalArgumentException.
     */
    fun single(chars: CharArray): Char {
        val length = chars.size
        if (length == 0) {
            throw NoSuchElementException("Array is empty.")
        }
        if (length != 1) {
            throw IllegalArgumentException("Array has more than one element.")
        }
        return chars[0]
    }

    /**
     * Boxed Java class for a KClass: reference types come back as they are and primitive classes
     * map to their wrappers, so Int::class gives java.lang.Integer. The cast requires a
     * ClassReference, and any other KClass implementation throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> javaObjectType(kClass: kotlin.reflect.KClass<T>): Class<T> {
        var type: Class<*> = (kClass as kotlin.jvm.internal.ClassReference).jClass
        if (!type.isPrimitive) {
            return type as Class<T>
        }
        when (type.name) {
            "double" -> type = java.lang.Double::class.java
            "int" -> type = java.lang.Integer::class.java
            "byte" -> type = java.lang.Byte::class.java
            "char" -> type = java.lang.Character::class.java
            "long" -> type = java.lang.Long::class.java
            "void" -> type = java.lang.Void::class.java
            "boolean" -> type = java.lang.Boolean::class.java
            "float" -> type = java.lang.Float::class.java
            "short" -> type = java.lang.Short::class.java
        }
        return type as Class<T>
    }

    /**
     * Returns the continuation wrapped by its interceptor through the coroutine intrinsic of the
     * same name; the unchecked cast only narrows the variance of the type parameter.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> intercepted(continuation: kotlin.coroutines.Continuation<in T>): kotlin.coroutines.Continuation<T> {
        return (continuation as kotlin.coroutines.Continuation<T>).intercepted()
    }

    /**
     * The bodies call Retrofit's extensions through the import aliases awaitCall and
     * awaitCallResponse, so they do not resolve to these members with the same names. await and
     * awaitNullable throw for an unsuccessful HTTP status, await also for a null body, while
     * awaitResponse returns the response whatever its status.
     */
    suspend fun <T : Any> retrofit2.Call<T>.await(): T {
        return awaitCall()
    }

    suspend fun <T : Any> retrofit2.Call<T?>.awaitNullable(): T? {
        return awaitCall()
    }

    suspend fun <T> retrofit2.Call<T>.awaitResponse(): retrofit2.Response<T> {
        return awaitCallResponse()
    }

    /**
     * Delivers an error to the observer unless it is fatal; rethrowIfFatal runs first so fatal
     * errors escape instead of reaching onError.
     */
    fun rethrowAndNotify(t: Throwable, observer: rx.Observer<*>) {
        rethrowIfFatal(t)
        observer.onError(t)
    }

    /**
     * Like rethrowAndNotify, but attaches the value being processed as the last cause, so the
     * failing item shows up in the reported chain.
     */
    fun onErrorWithValue(t: Throwable, observer: rx.Observer<*>, value: Any?) {
        rethrowIfFatal(t)
        observer.onError(OnErrorThrowable.addValueAsLastCause(t, value))
    }

    /**
     * Errors that must not be swallowed are thrown at once: RxJava's failures inside onError or
     * onCompleted and its missing-onError error, plus VirtualMachineError, ThreadDeath and
     * LinkageError. Anything else returns normally for the caller to route.
     */
    fun rethrowIfFatal(t: Throwable) {
        when (t) {
            is OnErrorNotImplementedException -> throw t
            is OnErrorFailedException -> throw t
            is OnCompletedFailedException -> throw t
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
            else -> {
            }
        }
    }

    /**
     * Follows the cause chain to its innermost throwable. After 25 steps it gives up and returns a
     * new RuntimeException instead of a real cause, which also ends a chain that loops back on
     * itself.
     */
    fun getFinalCause(throwable: Throwable): Throwable {
        var current = throwable
        var depth = 0
        while (current.cause != null) {
            val next = depth + 1
            if (depth >= 25) {
                return RuntimeException("Stack too deep to get final cause")
            }
            current = current.cause!!
            depth = next
        }
        return current
    }

    // Emits queued values after completion, honouring the outstanding request count
    fun <T, R> postCompleteDrain(
        requested: AtomicLong,
        queue: Queue<T>,
        subscriber: rx.Subscriber<in R>,
        transform: rx.functions.Func1<in T, out R>
    ) {
        // Drains the queue after completion while honouring how many items were requested.
        // subscriber.isUnsubscribed is checked before every item; once it is true, the drain stops without
        // completing.
        var current = requested.get()
        // An unbounded request skips all counting. Items flow until the queue is empty, which
        // completes the subscriber, or until subscriber.isUnsubscribed turns true.
        if (current == Long.MAX_VALUE) {
            while (!subscriber.isUnsubscribed) {
                val item = queue.poll()
                if (item == null) {
                    subscriber.onCompleted()
                    return
                }
                subscriber.onNext(transform.call(item))
            }
            return
        }
        // Bounded mode: requested carries Long.MIN_VALUE in its top bit as a completed marker and
        // the outstanding count in the lower 63 bits. emitted starts at Long.MIN_VALUE, the marker
        // with zero items counted, so it can be compared with current directly.
        while (true) {
            var emitted = Long.MIN_VALUE
            while (true) {
                // While emitted differs from current, requested items remain: each pass polls one,
                // maps it through transform and counts it, and an empty queue means everything was
                // delivered, so the subscriber completes.
                if (emitted != current) {
                    if (subscriber.isUnsubscribed) {
                        return
                    }
                    val item = queue.poll()
                    if (item == null) {
                        subscriber.onCompleted()
                        return
                    }
                    subscriber.onNext(transform.call(item))
                    emitted += 1L
                    continue
                }
                // All requested items are out; an empty queue completes now instead of waiting for
                // another request.
                if (emitted == current) {
                    if (subscriber.isUnsubscribed) {
                        return
                    }
                    if (queue.isEmpty()) {
                        subscriber.onCompleted()
                        return
                    }
                }
                // Reload the count: if no new request arrived, the emitted number with the marker
                // masked off is subtracted atomically. Example: current = MIN_VALUE + 2 with three
                // queued items emits two, subtracts 2 and leaves exactly MIN_VALUE, so the drain
                // returns with one item waiting for a later request. A request that raced in
                // either lets the inner loop keep emitting or restarts the outer loop from the new
                // count.
                current = requested.get()
                if (current == emitted) {
                    current = requested.addAndGet(-(emitted and 0x7fffffffffffffffL))
                    if (current == Long.MIN_VALUE) {
                        return
                    }
                    break
                }
            }
        }
    }

    /**
     * Decodes the body as UTF-8 through Kotlin's String(ByteArray), parses it with Gson into clazz
     * and posts the result on the default EventBus, where subscribers for that type receive it; a
     * body that parses to null, such as an empty one, posts nothing.
     */
    fun <T> postJsonResult(body: ByteArray, clazz: Class<T>) {
        val jsonString = String(body)
        val data: Any? = com.google.gson.Gson().fromJson(jsonString, clazz)
        if (data != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(data)
        }
    }

    /**
     * Copies in 8192-byte reads until end of stream and returns the byte total; neither stream is
     * closed or flushed here.
     */
    fun copyStream(input: InputStream, out: OutputStream): Long {
        var bytesCopied: Long = 0
        val buffer = ByteArray(8192)
        var bytes = input.read(buffer, 0, 8192)
        while (bytes != -1) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes.toLong()
            bytes = input.read(buffer, 0, 8192)
        }
        Log.i("openSDK_LOG.SystemUtils", "-->copy, copyed size is: $bytesCopied")
        return bytesCopied
    }

    /**
     * Builds a URL-encoded query from a Bundle's String and String-array values and skips every
     * other value type. Array elements are joined by commas that are encoded with them, so a to
     * [x, y] and b to z give a=x%2Cy&b=z, pairs following the Bundle's key order. A null Bundle
     * gives an empty string, and the one-argument URLEncoder.encode uses the platform default
     * charset.
     */
    fun encodeParams(params: Bundle?): String {
        if (params == null) return ""
        val sb = StringBuilder()
        var first = true
        for (key in params.keySet()) {
            val temp = params[key]
            if (temp !is String && !(temp is Array<*> && temp.isArrayOf<String>())) {
                continue
            }
            if (temp is Array<*>) {
                if (first) first = false else sb.append("&")
                sb.append(URLEncoder.encode(key) + "=")
                val array = params.getStringArray(key) ?: continue
                for (i in array.indices) {
                    if (i == 0) {
                        sb.append(URLEncoder.encode(array[i]))
                    } else {
                        sb.append(URLEncoder.encode("," + array[i]))
                    }
                }
                continue
            }
            if (first) first = false else sb.append("&")
            sb.append(URLEncoder.encode(key) + "=" + URLEncoder.encode(params.getString(key)))
        }
        return sb.toString()
    }

    // Maps a local action type to the action code reported to the server
    @JvmStatic
    fun mapActionCode(code: Int): Int {
        // When EventTracker.isDebug is true each known code is translated to a different server
        // number, while the other table passes each known code through unchanged: code 5 becomes
        // 4201 in debug and stays 5 otherwise. Codes outside 1, 2 and 4 to 13, including 3, map to
        // 0 in both.
        if (EventTracker.isDebug) {
            when (code) {
                1 -> return 2
                2 -> return 119
                4 -> return 126
                5 -> return 4201
                6 -> return 4202
                7 -> return 121
                8 -> return 4203
                9 -> return 147
                10 -> return 127
                11 -> return 148
                12 -> return 149
                13 -> return 150
            }
        } else {
            when (code) {
                1 -> return 1
                2 -> return 2
                4 -> return 4
                5 -> return 5
                6 -> return 6
                7 -> return 7
                8 -> return 8
                9 -> return 9
                10 -> return 10
                11 -> return 11
                12 -> return 12
                13 -> return 13
            }
        }
        return 0
    }

    /**
     * Sends the settings as one conf_data property whose value is the settings object already
     * serialised to a JSON string, so the request body nests escaped JSON rather than an object.
     * The call is queued asynchronously and its outcome goes to callback.
     */
    fun sendSettings(enterGame: Int, soundSwitch: Int, standByTime: Int, callback: ApiCallback<BaseModel>) {
        val `object` = com.google.gson.JsonObject()
        `object`.addProperty("sound_switch", soundSwitch)
        `object`.addProperty("stand_by_time", standByTime)
        `object`.addProperty("entergame", enterGame)
        val params = com.google.gson.JsonObject()
        params.addProperty("conf_data", `object`.toString())
        ApiClient.ApiClientHolder.instance.getService().uploadProfile(params).enqueue(callback)
    }

    /**
     * Message type 38 with an empty payload.
     */
    fun sendSyncCommand() {
        EventTracker.Analytics.INSTANCE.send(38.toShort(), "")
    }

    /**
     * Close request under type 55 carrying the stored user_id and user_token, read at call time;
     * after clearUserPrefs these are 0 and an empty string.
     */
    @JvmStatic
    fun sendCloseGame() {
        val closeGame = SocketCloseGameRequest()
        closeGame.userID = getLongPref(ZennoRioApplication.instance, "user_id", 0L)
        closeGame.token = getStringPref(ZennoRioApplication.instance, "user_token", "")
        val json = com.google.gson.Gson().toJson(closeGame)
        EventTracker.Analytics.INSTANCE.send(55.toShort(), json)
    }

    /**
     * Timeout report under type 34 with the JSON keys Action and Timeout, capitalised as written
     * here.
     */
    @JvmStatic
    fun sendTimeoutAction(mode: Int, count: Long) {
        val timeout = com.google.gson.JsonObject()
        timeout.addProperty("Action", mode)
        timeout.addProperty("Timeout", count)
        EventTracker.Analytics.INSTANCE.send(34.toShort(), timeout.toString())
    }

    /**
     * Message type 60 with an empty payload.
     */
    fun sendEmptyCommand() {
        EventTracker.Analytics.INSTANCE.send(60.toShort(), "")
    }

    /**
     * Switch request under type 52 with the game id, the stored user_id and the pool id; unlike
     * the queue request it carries no token.
     */
    @JvmStatic
    fun sendSwitchGame(gameId: Int, poolId: String?) {
        val switchGame = SocketSwitchGameRequest()
        switchGame.gameID = gameId
        switchGame.userID = getLongPref(ZennoRioApplication.instance, "user_id", 0L)
        switchGame.poolId = poolId
        val json = com.google.gson.Gson().toJson(switchGame)
        EventTracker.Analytics.INSTANCE.send(52.toShort(), json)
    }

    /**
     * Queue request under type 49 with user id, token, game and pool, and the fixed values mode 1
     * and timeout 5.
     */
    @JvmStatic
    fun sendQueueRequest(gameId: Int, poolId: String?) {
        val queue = SocketQueueRequest()
        queue.userID = getLongPref(ZennoRioApplication.instance, "user_id", 0L)
        queue.token = getStringPref(ZennoRioApplication.instance, "user_token", "")
        queue.gameID = gameId
        queue.mode = 1
        queue.timeout = 5
        queue.poolID = poolId
        val json = com.google.gson.Gson().toJson(queue)
        EventTracker.Analytics.INSTANCE.send(49.toShort(), json)
    }

    /**
     * 发送上报信息
     */
    fun sendPoolInfo(gameID: Int, poolID: String?) {
        // Reports the game and pool ids under type 40 as a JSON object with the keys GameID and
        // PoolID.
        val paramsReportRoom = com.google.gson.JsonObject()
        paramsReportRoom.addProperty("GameID", gameID)
        paramsReportRoom.addProperty("PoolID", poolID)
        EventTracker.Analytics.INSTANCE.send(40.toShort(), paramsReportRoom.toString())
    }

    /**
     * Resolves the string through AppContextHolder.appContext and shows it as a short toast.
     */
    @JvmStatic
    fun showToastRes(@StringRes resId: Int) {
        showToast(AppContextHolder.appContext.resources.getString(resId))
    }

    /**
     * Null or empty messages show nothing. Toast.makeText needs a thread with a Looper, so a call
     * from a background thread without one throws.
     */
    @JvmStatic
    fun showToast(msg: String?) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        Toast.makeText(AppContextHolder.appContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Package name from the appContext field, not from AppContextHolder; an empty string while
     * that field is null.
     */
    fun getPackageName2(): String {
        return if (getAppContext() == null) "" else getAppContext()!!.packageName
    }

    /** The app's version name, which begins the names of the log files; [default] when it can't be read. */
    @JvmStatic
    fun resolve(default: String?): String? {
        val context = AppContextHolder.appContext
        return try {
            // A null versionName also yields default.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: default
        } catch (e: PackageManager.NameNotFoundException) {
            default
        }
    }

    fun getAppContext(): Context? {
        return appContext
    }

    /**
     * Every message is logged at error level; a null or empty tag falls back to LogUtil and a null
     * message prints as null.
     */
    @JvmStatic
    fun logTagged(tag: String?, msg: String?) {
        if (TextUtils.isEmpty(tag)) {
            Log.e("LogUtil", msg.toString())
        } else {
            Log.e(tag, msg.toString())
        }
    }

    /** The youth mode password as it is sent: its MD5 digest, never the digits typed. */
    @JvmStatic
    fun encodePassword(password: String): String {
        return md5(password)
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text, 32 characters long; each byte is masked to
     * 0..255 and padded, so byte 0x0a becomes 0a rather than a. If MD5 is unavailable the decimal
     * String.hashCode is returned instead, with a different format and length.
     */
    @JvmStatic
    fun md5(text: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(text.toByteArray())
            val bytes = digest.digest()
            val builder = StringBuilder()
            for (b in bytes) {
                val hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    builder.append('0')
                }
                builder.append(hex)
            }
            builder.toString()
        } catch (ex: NoSuchAlgorithmException) {
            text.hashCode().toString()
        }
    }

    /**
     * Takes the text between time= and ms on the last line that contains time=, trims it and
     * parses it as a decimal, so a line ending in time=12.3 ms gives 12.3. Returns null when no
     * line contains time=.
     */
    @JvmStatic
    fun parsePingTime(output: String): BigDecimal? {
        val lines = output.split("\n")
        var time: String? = null
        for (line in lines) {
            if (line.contains("time=")) {
                val rest = line.substring(line.indexOf("time=") + 5)
                time = rest.substring(0, rest.indexOf("ms"))
                logTagged("Ping Time:", time)
            }
        }
        return if (time != null) BigDecimal(time.trim()) else null
    }

    /**
     * Runs the system ping for one packet with a two-second deadline and reads its output line by
     * line until parsePingTime finds a time, then rounds it up to whole milliseconds, so 12.3
     * becomes 13. Returns null when no reply arrives or anything fails, and blocks the calling
     * thread while the process runs.
     */
    @JvmStatic
    fun ping(host: String?): BigDecimal? {
        val command = "ping -c 1 -w 2 $host"
        var reader: BufferedReader? = null
        var delay: BigDecimal? = null
        try {
            val process = Runtime.getRuntime().exec(command)
            if (process != null) {
                reader = BufferedReader(InputStreamReader(process.inputStream))
                do {
                    val line = reader.readLine() ?: break
                    logTagged("EncodeUtil", "line:$line")
                    delay = parsePingTime(line)
                } while (delay == null)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        }
        return delay?.setScale(0, BigDecimal.ROUND_UP)
    }

    /**
     * Ends a round of pings: asks the game server for the PC pools' queue lengths (message 41). The
     * reply comes back as a SocketPCQueueModel push, from which the PC page makes its pick.
     */
    @JvmStatic
    fun clearPingCache() {
        EventTracker.Analytics.INSTANCE.send(41.toShort(), "")
    }

    /**
     * Opens OkHttp's DiskLruCache in the list folder of the cache directory with app version 221,
     * one value per entry and a limit of 20971520 bytes (20 MiB). An app version different from
     * the one recorded in the cache's journal makes DiskLruCache discard the existing entries.
     */
    @JvmStatic
    fun openListCache(): okhttp3.internal.cache.DiskLruCache {
        val file = File(AppContextHolder.appContext.cacheDir, "list")
        return okhttp3.internal.cache.DiskLruCache.create(okhttp3.internal.io.FileSystem.SYSTEM, file, 221, 1, 20971520L)
    }

    @JvmStatic
    fun buildUploadRequest(uploadType: String?, path: String?): okhttp3.MultipartBody.Builder {
        var filePath = path
        try {
            filePath = ImageCompressor.compress(filePath, 800, 800)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val file = File(filePath)
        val builder = okhttp3.MultipartBody.Builder()
        builder.setType(okhttp3.MultipartBody.FORM)
        if (!TextUtils.isEmpty(uploadType)) {
            builder.addFormDataPart("type", uploadType!!)
        }
        val filename: String = file.name
        val imageType = okhttp3.MediaType.parse("image/*")
        builder.addPart(okhttp3.MultipartBody.Part.createFormData("file", filename, okhttp3.RequestBody.create(imageType, file)))
        return builder
    }

    /**
     * Uploads synchronously with execute, so it must run off the main thread, where Android
     * forbids network calls. Returns the uploaded URL when the body has mCode 0 and data, and an
     * empty string for an empty path, another code, a missing body or an I/O failure.
     */
    @JvmStatic
    fun uploadImage(uploadType: String?, path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var url = ""
        val builder = buildUploadRequest(uploadType, path)
        val call: retrofit2.Call<ImageUploadModel> = ApiClient.ApiClientHolder.instance.getService().uploadFile(builder.build().parts())
        try {
            val response = call.execute()
            if (response.body() != null && (response.body() as ImageUploadModel).mCode == 0) {
                val model = response.body() as ImageUploadModel
                if (model.data != null) {
                    url = model.data.url
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return url
    }

    /**
     * Encoded path plus query: a URL with path /a b and query q=1 gives /a%20b?q=1, and without a
     * query only the path is returned.
     */
    fun requestPath(url: okhttp3.HttpUrl): String {
        val path = url.encodedPath()
        val query = url.encodedQuery()
        return if (query != null) "$path?$query" else path
    }

    /**
     * Queues a maintenance-status request whose answer MaintainStatusCallback handles with
     * listener; the cast only adapts its generic type to the callback type Retrofit expects.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeUpdates(listener: VoidCallback) {
        ApiClient.ApiClientHolder.instance.getService()
            .getMaintainStatus()
            .enqueue(MaintainStatusCallback(listener) as retrofit2.Callback<com.calnelor.zennorio.http.model.MaintainStatusModel>)
    }

    /**
     * Requests the storage read and write permissions and, once RxPermissions emits its result,
     * swaps the update button for the progress text and bar. An empty bean.versionUrl goes
     * straight to VersionUpdateCallback.onFailed; otherwise the URL is fetched and the response is
     * handed to ApkDownloadCallback together with that VersionUpdateCallback.
     */
    @JvmStatic
    fun onUpdateClick(
        activity: Activity,
        updateView: View,
        progressText: TextView,
        progressBar: ProgressBar,
        dialog: AlertDialog,
        bean: CheckVersionModel.CheckVersionBean,
        view: View?
    ) {
        com.tbruyelle.rxpermissions.RxPermissions(activity)
            .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe(rx.functions.Action1<Boolean> { _ ->
                updateView.visibility = View.GONE
                progressText.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                val versionUrl = bean.versionUrl
                val downloadUi = VersionUpdateCallback(activity, dialog, progressText, progressBar)
                if (TextUtils.isEmpty(versionUrl)) {
                    downloadUi.onFailed()
                } else {
                    ApiClient.ApiClientHolder.instance.getService().fetchUrl(versionUrl)
                        .enqueue(ApkDownloadCallback(downloadUi, versionUrl))
                }
            })
    }

    @JvmStatic
    fun syncCookie(view: WebView) {
        // Cookies are enabled globally and for third-party requests from this WebView before the
        // stored cookie is restored.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.acceptCookie()
        logTagged("CookieUtil", "refresh cookie 1")
        cookieManager.setAcceptThirdPartyCookies(view, true)
        // All existing cookies are cleared before the stored cookie_value is set again, so only
        // that one cookie remains for ApiClient.webBaseUrl.
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookies(null)
        // flush writes the emptied cookie store to storage before the stored cookie is set again.
        cookieManager.flush()
        // An empty cookie_value, as after clearUserPrefs, leaves the WebView with no cookies at
        // all.
        val cookie = getStringPref(ZennoRioApplication.instance, "cookie_value", "")
        if (!TextUtils.isEmpty(cookie)) {
            cookieManager.setCookie(ApiClient.webBaseUrl, cookie)
        } else {
            logTagged("CookieUtil", "cookie 1 is null")
        }
    }

    // Returns true when at least the given interval (minimum one second) has passed since the previous call
    @JvmStatic
    fun isIntervalPassed(interval: Long): Boolean {
        // lastCallTime is updated on every call, passed or not, so quick repeated calls keep
        // pushing the window back. With interval 500, raised to 1000, a call at 0 ms that passes,
        // one at 600 ms returns false, and one at 1500 ms returns false too, since only 900 ms
        // passed since the call at 600.
        val minInterval = if (interval < 1000L) 1000L else interval
        val currentTimeMillis = System.currentTimeMillis()
        val passed = currentTimeMillis - lastCallTime >= minInterval
        lastCallTime = currentTimeMillis
        return passed
    }

    /**
     * Splits the Long into bytes from bits 24 to 31 down to bits 0 to 7 and joins them with dots,
     * most significant first; null gives an empty string.
     */
    @JvmStatic
    fun longToIp(ip: Long?): String {
        if (ip == null) {
            return ""
        }
        return (ip shr 24).toString() + "." + ((ip and 0xffffffL) shr 16) + "." + ((ip and 0xffffL) shr 8) + "." + (ip and 0xffL)
    }

    fun hideViews(vararg views: View) {
        for (i in views.indices) {
            views[i].visibility = View.GONE
        }
    }

    /**
     * True when at least one activity can handle the intent; a null context or intent gives false.
     */
    fun canResolveIntent(context: Context?, intent: Intent?): Boolean {
        return context != null && intent != null &&
                context.packageManager.queryIntentActivities(intent, 0).size != 0
    }

    /**
     * Maps fixed request codes to action names; any other code gives null.
     */
    fun getActionNameByRequestCode(requestCode: Int): String? {
        if (requestCode == 10103) {
            return "shareToQQ"
        }
        if (requestCode == 10104) {
            return "shareToQzone"
        }
        if (requestCode == 10105) {
            return "addToQQFavorites"
        }
        if (requestCode == 10106) {
            return "sendToMyComputer"
        }
        if (requestCode == 10107) {
            return "shareToTroopBar"
        }
        if (requestCode == 11101) {
            return "action_login"
        }
        if (requestCode == 10100) {
            return "action_request"
        }
        return null
    }

    /**
     * Turns a content or file URI into a filesystem path. Document URIs are handled by provider
     * authority: media documents by row id, downloads by numeric id, and external-storage
     * documents only on the primary volume; other content URIs query their _data column, file URIs
     * return their path, and any other scheme gives null.
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        var contentUri: Uri? = null
        var path: String? = null
        if (uri == null) {
            return null
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids have the form type:id, e.g. image:42, split into the
                    // media type and the row id for the _id=? selection. A type other than image,
                    // video or audio leaves contentUri null, and getDataColumn then returns null.
                    val type = documentId.split(":").dropLastWhile { it.isEmpty() }[0]
                    val selectionArgs = arrayOf(documentId.split(":").dropLastWhile { it.isEmpty() }[1])
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    path = getDataColumn(context, contentUri, "_id=?", selectionArgs)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // A numeric id is appended to the public downloads URI; any other id is
                    // queried against the original URI.
                    val downloadId = documentId.toLongOrNull()
                    path = if (downloadId == null) getDataColumn(context, uri, null, null) else getDataColumn(
                        context,
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId),
                        null,
                        null
                    )
                } else if ("com.android.externalstorage.documents" == uri.authority) {
                    // The id is volume:relative path; only the primary volume maps to the external
                    // storage directory, so any other volume gives null.
                    val parts = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                    if ("primary".equals(parts[0], ignoreCase = true)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                path = getDataColumn(context, uri, null, null)
            } else if ("file" == uri.scheme) {
                path = uri.path
            }
            return path
        }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Queries only the _data column and returns the first row's value; no row, a missing column or
     * any query failure gives null, and the cursor is closed in every case.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        val projection = arrayOf("_data")
        var path: String? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
            }
        } catch (ex: Exception) {
            // the path stays null when the query fails
        } finally {
            cursor?.close()
        }
        return path
    }

    /**
     * Shows the non-cancelable agreement dialog: the tip text gets a user-agreement span over
     * characters 43 to 48 and a privacy-policy span over 50 to 55, and LinkMovementMethod makes
     * them clickable. The offsets are fixed, so any change to the deal_and_privacy_tip text must
     * keep both linked phrases at those positions. With verify set the cancel button is hidden,
     * and each button dismisses the dialog before calling its listener.
     */
    fun showPolicyDialog(activity: Activity, verify: Boolean, listener: View.OnClickListener?, listener2: View.OnClickListener?) {
        val descriSpan = SpannableString(activity.getString(R.string.deal_and_privacy_tip))
        val userAgreementSpan =
            UserAgreementSpan(activity)
        val privacyPolicySpan =
            PrivacyPolicySpan(activity)
        descriSpan.setSpan(userAgreementSpan, 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriSpan.setSpan(privacyPolicySpan, 50, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_userpolicy, null)
        val tv = view.findViewById<TextView>(R.id.id_content)!!
        tv.text = descriSpan
        tv.movementMethod = LinkMovementMethod.getInstance()
        val cancel = view.findViewById<TextView>(R.id.id_cancel)!!

        if (verify) {
            cancel.visibility = View.GONE
        }
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setView(view)
        cancel.setOnClickListener { v ->
            dialog.dismiss()
            listener2?.onClick(v)
        }
        view.findViewById<View>(R.id.id_agree)!!.setOnClickListener { v ->
            dialog.dismiss()
            listener?.onClick(v)
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Button handlers that dismiss the dialog and then forward to the listener: the first calls
     * onStart, the second onDestroy and the third onStop; with a null listener they only dismiss.
     */
    @JvmStatic
    fun onFirstClick(dialog: AlertDialog, listener: LifecycleListener?, view: View?) {
        dialog.dismiss()
        listener?.onStart()
    }

    @JvmStatic
    fun onSecondClick(dialog: AlertDialog, listener: LifecycleListener?, view: View?) {
        dialog.dismiss()
        listener?.onDestroy()
    }

    @JvmStatic
    fun onThirdClick(dialog: AlertDialog, listener: LifecycleListener?, view: View?) {
        dialog.dismiss()
        listener?.onStop()
    }

    /**
     * Operate dialog with default button styles: title becomes the left button's text, content the
     * right button's, and contentRes is inflated into the body.
     */
    @JvmStatic
    fun createDefaultOperateDialog(
        context: Context,
        contentRes: Int,
        title: String?,
        content: String?,
        padding: IntArray?,
        dialogWidth: Int,
        listener: LifecycleListener?
    ): DialogHolder {
        return createOperateDialog(context, contentRes, title, 0, content, 0, padding, dialogWidth, listener)
    }

    /**
     * Same as the overload above with dialogWidth 0, which makes setDialogWindow use four fifths
     * of the screen's shorter side.
     */
    @JvmStatic
    fun createDefaultOperateDialog(
        context: Context,
        contentRes: Int,
        title: String?,
        content: String?,
        padding: IntArray?,
        listener: LifecycleListener?
    ): DialogHolder {
        return createDefaultOperateDialog(context, contentRes, title, content, padding, 0, listener)
    }

    /**
     * Builds a non-cancelable dialog from dialog_base_operate: the left button shows msg and calls
     * onStart, the right shows rMsg and calls onDestroy, each after dismissing. resId is inflated
     * into the body with dp padding from setPaddingValues. The dialog is not shown here; the
     * returned DialogHolder keeps a lambda that applies setDialogWindow with dialogWidth.
     */
    @JvmStatic
    fun createOperateDialog(
        context: Context,
        resId: Int,
        msg: String?,
        lStyle: Int,
        rMsg: String?,
        rStyle: Int,
        padding: IntArray?,
        dialogWidth: Int,
        listener: LifecycleListener?
    ): DialogHolder {
        val dialog = AlertDialog.Builder(context).create()
        val content = View.inflate(context, R.layout.dialog_base_operate, null)
        content.findViewById<View>(R.id.group_btn)!!.visibility = View.VISIBLE

        val lButton = content.findViewById<TextView>(R.id.tv_first)!!
        lButton.text = msg
        lButton.setOnClickListener {
            dialog.dismiss()
            listener?.onStart()
        }

        val rButton = content.findViewById<TextView>(R.id.tv_second)!!
        rButton.text = rMsg
        rButton.setOnClickListener {
            dialog.dismiss()
            listener?.onDestroy()
        }

        setButtonBackgrounds(lButton, lStyle, rButton, rStyle)

        val container = content.findViewById<FrameLayout>(R.id.fl_content)!!
        setPaddingValues(container, padding)
        container.addView(View.inflate(context, resId, null))

        dialog.setView(content)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        return DialogHolder(dialog) { setDialogWindow(context, dialog, dialogWidth) }
    }

    /**
     * Same layout and button wiring as createOperateDialog, but with a ready view as the body,
     * default button styles and the default width.
     */
    @JvmStatic
    fun createViewOperateDialog(
        context: Context,
        contentView: View,
        title: String?,
        ok: String?,
        padding: IntArray?,
        listener: LifecycleListener?
    ): DialogHolder {
        val dialog = AlertDialog.Builder(context).create()
        val inflateView = View.inflate(context, R.layout.dialog_base_operate, null)
        inflateView.findViewById<View>(R.id.group_btn)!!.visibility = View.VISIBLE

        val lButton = inflateView.findViewById<TextView>(R.id.tv_first)!!
        lButton.text = title
        lButton.setOnClickListener {
            dialog.dismiss()
            listener?.onStart()
        }

        val rButton = inflateView.findViewById<TextView>(R.id.tv_second)!!
        rButton.text = ok
        rButton.setOnClickListener {
            dialog.dismiss()
            listener?.onDestroy()
        }

        setButtonBackgrounds(lButton, 0, rButton, 0)

        val container = inflateView.findViewById<FrameLayout>(R.id.fl_content)!!
        setPaddingValues(container, padding)
        // addView throws IllegalStateException when contentView already has a parent, so the view
        // passed in must be detached.
        container.addView(contentView)

        dialog.setView(inflateView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        return DialogHolder(dialog) { setDialogWindow(context, dialog, 0) }
    }

    /**
     * Style codes: 0 keeps the layout's background on both buttons; on the left, 1 also keeps it
     * and 2 or 3 picks a fixed gradient; on the right, 2 keeps it and 1 or 3 picks a fixed
     * drawable; any other value is used as a drawable resource id.
     */
    fun setButtonBackgrounds(
        lButton: View,
        lStyle: Int,
        rButton: View,
        rStyle: Int
    ) {
        when (lStyle) {
            0, 1 -> {
            }
            2 -> lButton.setBackgroundResource(com.example.core.R.drawable.shape_gradient_4f74ff_6686ff_20)
            3 -> lButton.setBackgroundResource(R.drawable.shape_gradient_eab87b_f8d9ad_20)
            else -> lButton.setBackgroundResource(lStyle)
        }
        when (rStyle) {
            0, 2 -> {
            }
            1 -> rButton.setBackgroundResource(com.example.core.R.drawable.shape_eeeef9_20)
            3 -> rButton.setBackgroundResource(R.drawable.shape_gradient_eab87b_f8d9ad_20)
            else -> rButton.setBackgroundResource(rStyle)
        }
    }

    /**
     * Padding values are in dp and converted to pixels: one value pads all sides, two give
     * horizontal then vertical, three throw, and four or more are left, top, right and bottom with
     * any extra ignored. Null or empty leaves the padding unchanged.
     */
    @JvmStatic
    fun setPaddingValues(container: View, padding: IntArray?) {
        if (padding == null || padding.isEmpty()) {
            return
        }
        when (padding.size) {
            1 -> {
                val paddingValue = DisplayUtils.dp2px(container.context, padding[0].toFloat())
                container.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            }
            2 -> {
                val paddingLeftRight = DisplayUtils.dp2px(container.context, padding[0].toFloat())
                val paddingTopBottom = DisplayUtils.dp2px(container.context, padding[1].toFloat())
                container.setPadding(
                    paddingLeftRight,
                    paddingTopBottom,
                    paddingLeftRight,
                    paddingTopBottom
                )
            }
            3 -> throw IllegalArgumentException("margins length must be 1 or 2 or 4")
            else -> container.setPadding(
                DisplayUtils.dp2px(container.context, padding[0].toFloat()),
                DisplayUtils.dp2px(container.context, padding[1].toFloat()),
                DisplayUtils.dp2px(container.context, padding[2].toFloat()),
                DisplayUtils.dp2px(container.context, padding[3].toFloat())
            )
        }
    }

    /**
     * Sizes the dialog window: a positive width is used as pixels, otherwise four fifths of the
     * screen's shorter side, computed as shorter / 5 * 4 with integer division, so 1080 and 1081
     * both give 864. Height wraps content, the window is centred with a 0.2 dim, and the
     * transparent background lets the layout's own shape show. A dialog without a window is left
     * unchanged.
     */
    @JvmStatic
    fun setDialogWindow(context: Context, dialog: AlertDialog, width: Int) {
        val window = dialog.window
        if (window != null) {
            val point = DisplayUtils.getScreenSize(context)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            if (width > 0) {
                attributes.width = width
            } else {
                attributes.width = Math.min(point.x, point.y) / 5 * 4
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.setDimAmount(0.2f)
            window.attributes = attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
