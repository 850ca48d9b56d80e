/*
 * Describes one filter loaded from a JSON object: the constructor reads the name, version, display
 * and color strings, then decodes a PNG thumbnail from assets whose file name is built from name
 * and version. getPath, getWidth and getHeight map a type code (SEC_TYPE_RECT or SEC_TYPE_SQUARE)
 * to a model file name and dimensions, and any other code yields null or -1. The image view,
 * selection flag and alpha fields are plain mutable UI state for callers to set.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.embose

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

import org.json.JSONObject

class SecFilter(json: JSONObject, assets: AssetManager) {

    var name: String? = null
    var sec_version: String? = null
    var sec_display: String? = null
    var sec_color: String? = null
    var sec_thumbBitmap: Bitmap? = null
    var sec_imageView: ImageView? = null
    /**
     * Gives Java callers the getter name isSec_isSelected.
     */
    @get:JvmName("isSec_isSelected")
    var sec_isSelected = false
    var sec_alpha = 255

    init {
        // A missing key or missing thumbnail asset is caught and printed, so fields assigned
        // before the failure keep their values and later ones stay null.
        try {
            this.name = json.getString("name")
            this.sec_version = json.getString("version")
            this.sec_display = json.getString("sec_display")
            this.sec_color = json.getString("color")

            // For example, name "sketch" and version "2" give "sketch-v2-thumb.png".
            val thumbPath = this.name+"-v"+this.sec_version+"-thumb.png"
            // use closes the asset stream after decoding.
            this.sec_thumbBitmap = assets.open(thumbPath).use { BitmapFactory.decodeStream(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun getPath(secType: Int): String? {

        var typeName: String? = null
        if (secType == SEC_TYPE_RECT) {
            typeName = "rect"
        } else if (secType == SEC_TYPE_SQUARE) {
            typeName = "square"
        } else {
            return null

        }

        // For example, name "sketch", version "2" and SEC_TYPE_SQUARE give "sketch-v2-square.pb".
        return this.name+"-v"+this.sec_version+"-"+typeName+".pb"
    }

    fun getHeight(secType: Int): Int {
        if (secType == SEC_TYPE_RECT) {
            return SEC_RECT_HEIGHT
        } else if (secType == SEC_TYPE_SQUARE) {
            return SEC_SQUARE_HEIGHT
        } else {
            return -1
        }
    }

    fun getWidth(secType: Int): Int {
        if (secType == SEC_TYPE_RECT) {
            return SEC_RECT_WIDTH
        } else if (secType == SEC_TYPE_SQUARE) {
            return SEC_SQUARE_WIDTH
        } else {
            return -1
        }
    }


    /**
     * The methods above read only the const SEC_ values; the plain vals repeat the same numbers as
     * non-constant properties.
     */
    companion object Sec_Companion {

        const val sec_pathPrefix = ""

        const val SEC_TYPE_RECT = 1
        const val SEC_TYPE_SQUARE = 2

        const val SEC_RECT_WIDTH = 960
        const val SEC_RECT_HEIGHT = 0

        const val SEC_SQUARE_WIDTH = 960
        const val SEC_SQUARE_HEIGHT = 960

        val pathPrefix = ""

        val TYPE_RECT = 1
        val TYPE_SQUARE = 2

        val RECT_WIDTH = 960
        val RECT_HEIGHT = 0

        val SQUARE_WIDTH = 960
        val SQUARE_HEIGHT = 960
    }
}
