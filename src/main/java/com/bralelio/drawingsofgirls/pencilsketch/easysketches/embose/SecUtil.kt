/*
 * Shared static helpers: the companion holds process-wide state (finalBitmap, selectedImagePath
 * and the secFilters list) plus functions to name, save and media-scan JPEG files under external
 * storage, transform bitmaps (grayscale, scale, crop, rotate), convert dp to pixels and hash
 * strings to MD5 hex. initFilters must run before secFilters holds anything, since it fills the
 * list with one SecFilter per object in the secFilters.json asset. The bitmap functions return a
 * new bitmap or the source itself, and only resizeAndCenterCropBitmap recycles anything, namely
 * its own intermediate.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.net.Uri
import android.os.Environment
import android.text.format.DateFormat

import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

import org.json.JSONArray

class SecUtil {

    companion object {
        var finalBitmap: Bitmap? = null

        /**
         * Keeps the Java accessor names getFilters and setFilters.
         */
        @get:JvmName("getFilters")
        @set:JvmName("setFilters")
        var secFilters: ArrayList<SecFilter> = ArrayList()

        var selectedImagePath = ""

        /**
         * Returns "IMG_" followed by the current time formatted with the pattern, and logs it to
         * standard output.
         */
        fun makePictureName(): String {
            val pattern = "yyyyMMdd_HHmmss.jpg"
            val strFileName = DateFormat.format(pattern, Date()) as String
            println("[apptest]picturename: IMG_$strFileName")
            return "IMG_$strFileName"
        }

        /**
         * Creates Pictures/sketchstudio under the external storage root when absent, ignoring the
         * mkdirs result, and returns its path.
         */
        fun getPictureHome(): String {
            val sdCard = Environment.getExternalStorageDirectory().toString()
            val pictureDir = File("$sdCard/Pictures/sketchstudio")
            pictureDir.mkdirs()
            return pictureDir.path
        }

        fun getPictureHomeDir(): File {
            return File(getPictureHome())
        }

        /**
         * Unlike getPictureHome, this does not create the directory.
         */
        fun getDCIMHome(): String {
            val sdCard = Environment.getExternalStorageDirectory().toString()
            val cameraDir = File("$sdCard/DCIM/Camera")
            return cameraDir.path
        }

        /**
         * Broadcasts the media-scanner intent for the file's URI so the media store can pick it
         * up.
         */
        fun scanFile(file: File, context: Context) {
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
        }

        fun deleteFile(fdelete: File) {
            if (fdelete.exists()) {
                fdelete.delete()
            }
        }

        /**
         * Any existing file is deleted first; write errors are printed and swallowed, and the scan
         * below still runs when a context is given.
         */
        fun saveImage(bmp: Bitmap, path: String, quality: Int, context: Context?) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }

            try {
                FileOutputStream(file).use { out ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)
                    out.flush()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (context != null) scanFile(file, context)
        }

        /**
         * Saturation 0 removes all color; the result has the source's size in ARGB_8888.
         */
        fun toGrayscale(bmpOriginal: Bitmap): Bitmap {
            val height = bmpOriginal.height
            val width = bmpOriginal.width

            val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val c = Canvas(bmpGrayscale)
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            c.drawBitmap(bmpOriginal, 0f, 0f, paint)
            return bmpGrayscale
        }

        fun resizeBitmap(src: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            // Filtering is off, so scaling samples pixels without smoothing.
            return Bitmap.createScaledBitmap(src, newWidth, newHeight, false)
        }

        /**
         * Scales so the longer side equals size, keeping aspect: 4000x3000 with size 1000 gives
         * ratio 0.25 and 1000x750; images already small enough return the same instance.
         */
        fun resizeBitmapByLongSize(src: Bitmap, size: Int): Bitmap {
            var bitmap = src
            val width = bitmap.width
            val height = bitmap.height
            val longSize = Math.max(width, height)
            if (longSize > size) {
                val ratio = size.toFloat() / longSize.toFloat()
                val newWidth = (width * ratio + 0.5).toInt()
                val newHeight = (height * ratio + 0.5).toInt()
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
            }

            return bitmap
        }

        /**
         * Cuts a target-sized region centred on center, clamped to the bitmap: a 1000x800 source,
         * 600x600 target and center (500,400) give offsets 200 and 100; center (900,400) moves x
         * to 600, leaving only 400 pixels of width.
         */
        fun cropBitmap(
            bitmap: Bitmap?,
            targetWidth: Int,
            targetHeight: Int,
            center: PointF
        ): Bitmap? {
            if (bitmap == null) return null

            val srcWidth = bitmap.width
            val srcHeight = bitmap.height
            // Only when both sides are smaller is the source returned uncropped.
            if (srcWidth < targetWidth && srcHeight < targetHeight) {
                return bitmap
            }

            var xOffset = if (srcWidth > targetWidth) (srcWidth - targetWidth) / 2 else 0
            var yOffset = if (srcHeight > targetHeight) (srcHeight - targetHeight) / 2 else 0

            xOffset += (center.x - (srcWidth / 2)).toInt()
            yOffset += (center.y - (srcHeight / 2)).toInt()

            // Offsets are clamped at zero, and width and height below shrink to what remains past
            // the offset.
            if (xOffset < 0) xOffset = 0
            if (yOffset < 0) yOffset = 0

            val availX = srcWidth - xOffset
            val availY = srcHeight - yOffset

            val finalX = if (targetWidth > availX) availX else targetWidth
            val finalY = if (targetHeight > availY) availY else targetHeight

            return Bitmap.createBitmap(bitmap, xOffset, yOffset, finalX, finalY)
        }


        /**
         * Same rounding as resizeBitmapByLongSize, but the shorter side is brought down to size.
         */
        fun resizeBitmapByShortSize(src: Bitmap, size: Int): Bitmap {
            var bitmap = src
            val width = bitmap.width
            val height = bitmap.height
            val shortSize = Math.min(width, height)
            if (shortSize > size) {
                val ratio = size.toFloat() / shortSize.toFloat()
                val newWidth = (width * ratio + 0.5).toInt()
                val newHeight = (height * ratio + 0.5).toInt()
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
            }

            return bitmap
        }

        /**
         * Scales the short side down to size, then takes the central square: 2000x1000 with size
         * 500 becomes 1000x500, cropped at x 250 to 500x500.
         */
        fun resizeAndCenterCropBitmap(src: Bitmap, size: Int): Bitmap {
            val bitmap = resizeBitmapByShortSize(src, size)
            val width = bitmap.width
            val height = bitmap.height
            var resultBitmap: Bitmap? = null
            if (bitmap.width >= bitmap.height) {
                resultBitmap = Bitmap.createBitmap(bitmap, width / 2 - height / 2, 0, height, height)
            } else {
                resultBitmap = Bitmap.createBitmap(bitmap, 0, height / 2 - width / 2, width, width)
            }

            // The intermediate is recycled only when scaling produced a new bitmap, so the
            // caller's source stays usable.
            if (src != bitmap) {
                bitmap.recycle()
            }

            return resultBitmap
        }

        fun dpToPx(dp: Int, context: Context): Int {
            val r = context.resources
            // Multiplies by display density and rounds: 10 dp at density 2.0 gives 20 px.
            return Math.round(dp.toFloat() * r.displayMetrics.density)
        }

        /**
         * Rotation uses filtering; if memory runs out the unrotated source is returned.
         */
        fun rotateBitmap(src: Bitmap, degrees: Int): Bitmap {
            val matrix = Matrix()
            matrix.setRotate(degrees.toFloat())
            try {
                return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                return src
            }

        }


        /**
         * Each digest byte is masked to 0-255 and padded to two hex digits, giving 32 lowercase
         * characters; if MD5 is unavailable the result is an empty string.
         */
        fun md5(key: String): String {
            var cacheKey = ""
            try {
                val mDigest = MessageDigest.getInstance("MD5")
                mDigest.update(key.toByteArray())
                val digest = mDigest.digest()
                val hexString = StringBuilder()
                for (digestByte in digest) {
                    var h = Integer.toHexString(0xFF and digestByte.toInt())
                    while (h.length < 2) {
                        h = "0$h"
                    }
                    hexString.append(h)
                }
                cacheKey = hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return cacheKey
        }

        /**
         * Reads the whole asset into a buffer sized by available(), then parses it as a JSON
         * array; any exception is printed and swallowed.
         */
        fun initFilters(assetManager: AssetManager) {

            try {
                val input = assetManager.open("secFilters.json")
                val size = input.available()

                val buffer = ByteArray(size)
                input.read(buffer)
                input.close()

                val json = String(buffer, charset("UTF-8"))

                val array = JSONArray(json)

                // A fresh list replaces the old one, so repeated calls do not duplicate filters.
                secFilters = ArrayList()

                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    // Each SecFilter decodes its thumbnail during construction.
                    val secFilter = SecFilter(jsonObject, assetManager)
                    secFilters.add(secFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
