/*
 * Shows a crop view over the activity for a bitmap that is first shrunk to fit a size limit.
 * loadBitmap stores the scaled copy in sourceBitmap, then setupCropView looks up the view, makes
 * it visible, hands it the bitmap and registers a listener. The listener hides the view again when
 * cropping starts or finishes. loadBitmap returns the editor itself, so calls can be chained.
 */
package app.drarotra

import aistudio.aiheadshot.aiart.R
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.View
import crop.CropView
import cropcallback.CropCallback

class CropPopupEditor(private val activity: Activity) {

    private val logTag = "PopupEditorEdit"

    private var sourceBitmap: Bitmap? = null

    private fun setupCropView() {
        cropView = activity.findViewById(R.id.cropMagicView)
        cropView?.visibility = View.VISIBLE
        // Nothing is loaded into the view while sourceBitmap is null.
        sourceBitmap?.let { btmp ->
            cropView?.loadBitmap(btmp, activity)
        }
        cropView?.setCropListener(object : CropCallback {
            override fun onCropStart(cropRect: Rect) {
                cropView?.visibility = View.GONE
            }

            override fun onCropDone(bmp: Bitmap, cropRect: Rect) {
                cropView?.visibility = View.GONE
                Log.e("DEV_DPPPPPPPPP_IMG1111", "bitmap = " + bmp)
            }
        })

    }


    /**
     * Keeps the aspect ratio using integer math, so sizes truncate: 2560x1920 becomes 1280x960,
     * 1500x3000 becomes 640x1280, and 1000x2000 becomes 640x1280. Images already within the limit
     * on both sides are returned unchanged.
     */
    fun scaleBitmap(input: Bitmap, maxLongSideSize: Int = 1280) : Bitmap {
        if (input.width <= maxLongSideSize && input.height <= maxLongSideSize) {
            return input
        }
        var bitmapWidth = 0
        var bitmapHeight = 0
        if (input.width > maxLongSideSize) {
            bitmapHeight = input.height * maxLongSideSize / input.width
            if (bitmapHeight > maxLongSideSize) {
                bitmapWidth = input.width * maxLongSideSize / input.height
                bitmapHeight = maxLongSideSize
            } else {
                bitmapWidth = maxLongSideSize
            }
        }
        if (input.height > maxLongSideSize && input.width <= maxLongSideSize) {
            bitmapWidth = input.width * maxLongSideSize / input.height
            bitmapHeight = maxLongSideSize
        }

        return Bitmap.createScaledBitmap(input, bitmapWidth, bitmapHeight, true)
    }

    private var cropView: CropView? = null



    fun loadBitmap(temp: Bitmap) : CropPopupEditor {
        sourceBitmap = scaleBitmap(input = temp)
        setupCropView()

        return this
    }
}
