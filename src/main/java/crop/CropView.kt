/*
 * CropView is a FrameLayout that hosts a crop screen: loadBitmap stores the activity and bitmap,
 * shows a loading overlay, builds the rectangle and oval preset lists, then puts a CropFragment
 * into frameCropImage and hands it the bitmap 50 ms later. Tapping a preset pushes a fixed aspect
 * ratio to the fragment through the shared CropOptions. The two mode buttons swap the preset
 * adapter and replace the fragment. Done starts an async crop, and the fragment reports back
 * through onBitmapUpdated, which forwards to the CropCallback. loadBitmap must run before any
 * button is used, with a FragmentActivity, because the fragment and adapters are created there.
 */
package crop

import aistudio.aiheadshot.aiart.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crop.CropFragment
import cropitem.CropItem
import cropfactory.CropListItemFactory
import cropfactory.OvalUtils
import cropfactory.RectangleUtils
import cropoptions.CropOptions
import cropoptions.CropPreset
import cropoptions.CropResultCallback
import cropadapter.OvalCropAdapter
import cropadapter.RectCropAdapter
import baseadapter.CropItemClickListener
import cropcallback.CropCallback
import loading.LoadingHelper

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, CropResultCallback {
    /**
     * Rectangle presets from the factory; deselectRectItems clears selection on this list and then
     * refreshes rectAdapter.
     */
    private var rectItems: ArrayList<CropItem>
    private var activity: Activity? = null
    /**
     * A new instance is created on each setMainFragmentByPreset call; back, done, setRect and
     * onBitmapUpdated all reach the crop view through it.
     */
    private var cropFragment: CropFragment? = null

    private var cropListener: CropCallback? = null
    /**
     * Mutable options object shared by applyCropItem and applyCropOptions; each mutates it and
     * then pushes it to the current fragment.
     */
    private var cropOptions: CropOptions = CropOptions()

    /**
     * True while rectangle presets are active; onClick checks it so pressing the already active
     * mode button does nothing.
     */
    private var rectMode: Boolean = true

    private var bottomCropLayout: LinearLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var drawerLayout: LinearLayout? = null
    private var freeRectButton: RelativeLayout? = null
    private var freeOvalButton: RelativeLayout? = null
    private var cropRectButton: ImageView? = null
    private var cropEclipseButton: ImageView? = null
    private var backButton: ImageView? = null
    private var doneLayout: LinearLayout? = null
    private var cropList: RecyclerView? = null

    private var rectIcon: ImageView? = null
    private var rectLabel: TextView? = null

    private var ovalLabel: TextView? = null
    private var ovalIcon: ImageView? = null

    private var ovalItems: ArrayList<CropItem>
    private var rectAdapter: RectCropAdapter? = null
    private var ovalAdapter: OvalCropAdapter? = null
    private var bitmap: Bitmap? = null

    /**
     * Runs after the loading overlay has been hidden; defaults to a no-op.
     */
    var onLoadingHide: () -> Unit = NoOpAction

    companion object {
        private object NoOpAction : () -> Unit {
            override fun invoke() {}
        }
    }
    /**
     * Reads onLoadingHide only when invoked, so a handler assigned after loading started is still
     * the one called.
     */
    private class HideLoadingAction(private val cropView: CropView) : () -> Unit {
        override fun invoke() {
            cropView.onLoadingHide()
        }
    }

    /**
     * The layout is inflated and attached to this view first, because findViews looks the children
     * up inside it; the item lists stay empty until loadBitmap fills them.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.activity_crop_magic, this, true
        )
        findViews()
        rectItems = ArrayList()
        ovalItems = ArrayList()
        bindClickListeners()
        rectMode = true
    }

    /**
     * With withCropLists false, the bottom bar is hidden and the rectangle fragment is shown
     * directly, without building either adapter.
     */
    fun loadBitmap(bitmap: Bitmap, activity: Activity, withCropLists: Boolean = true) {
        this.activity = activity
        showLoading()
        this.bitmap = bitmap
        if (withCropLists) {
            initCropLists()
        } else {
            bottomCropLayout?.visibility = GONE
            setMainFragmentByPreset(CropPreset.RECT)
        }
    }


    /**
     * Builds the rectangle presets into a horizontal list; a tap selects the item, whitens the
     * icon and label, and applies the item's ratio. It ends by showing the rectangle fragment,
     * which also delivers the bitmap and hides loading.
     */
    private fun initRectItems() {
        rectItems = CropListItemFactory(RectangleUtils()).listCropItem

        rectAdapter = RectCropAdapter(context)
        cropList?.adapter = rectAdapter
        cropList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        rectAdapter!!.addItems(rectItems)
        rectAdapter!!.setClickListener(object : CropItemClickListener<CropItem> {
            override fun click(item: CropItem, position: Int) {
                selectRectItem(item, position)
                rectIcon?.setColorFilter(Color.parseColor("#FFFFFF"))
                styleRectLabelSelected()
                applyCropItem(item)
                rectLabel?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        })

        setMainFragmentByPreset(CropPreset.RECT)
    }

    /**
     * Turns off both free-style and the fixed ratio, so after a reset the crop box is no longer
     * tied to a preset's aspect ratio.
     */
    private fun applyCropOptions() {
        cropOptions.mFreeStyleCropEnabled = false
        cropOptions.fixedAspectRatio = false
        cropFragment?.applyOptions(cropOptions)
    }

    /**
     * Keeps a single selection: every item in the adapter is cleared, then the tapped one is set,
     * and the whole list is redrawn.
     */
    private fun selectCircleItem(item: CropItem, position: Int) {
        ovalAdapter!!.let { adapter ->
            adapter.getListItem().forEach { crop ->
                crop.setSelected(false)
            }
            item.setSelected(true)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same single-selection rule as selectCircleItem, applied to the rectangle adapter.
     */
    private fun selectRectItem(item: CropItem, position: Int) {
        rectAdapter!!.let { adapter ->
            adapter.getListItem().forEach { crop ->
                crop.setSelected(false)
            }
            item.setSelected(true)
            adapter.notifyDataSetChanged()
        }
    }


    private fun bindClickListeners() {
        // Consumes clicks so they do not reach the views below
        drawerLayout?.setOnClickListener {}
        freeRectButton?.setOnClickListener(this)
        freeOvalButton?.setOnClickListener(this)
        cropRectButton?.setOnClickListener(this)
        cropEclipseButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        doneLayout?.setOnClickListener(this)
    }

    /**
     * Clears the oval selection and greys the oval icon (#929292) and label; ovalAdapter must
     * already exist.
     */
    private fun deselectOvalItems() {
        ovalItems.forEach { crop ->
            crop.setSelected(false)
        }
        ovalAdapter!!.notifyDataSetChanged()
        ovalIcon?.setColorFilter(Color.parseColor("#929292"))
        styleOvalLabelUnselected()
    }

    private fun deselectRectItems() {
        rectItems.forEach { crop ->
            crop.setSelected(false)
        }
        rectAdapter!!.notifyDataSetChanged()
        styleRectLabelUnselected()
        rectIcon?.setColorFilter(Color.parseColor("#929292"))
    }

    /**
     * setTextAppearance resets the style first, then the label is set to normal weight in white;
     * the unselected style uses bold instead.
     */
    private fun styleOvalLabelSelected() {
        ovalLabel?.setTextAppearance(context, R.style.Segoe_Regular)
        ovalLabel?.setTypeface(ovalLabel?.typeface,Typeface.NORMAL)
        ovalLabel?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Unlike the oval version, this does not set the colour; the rectangle click listener sets it
     * to white afterwards.
     */
    @SuppressLint("ResourceAsColor")
    private fun styleRectLabelSelected() {
        rectLabel?.setTextAppearance(context, R.style.Segoe_Regular)
        rectLabel?.setTypeface(rectLabel?.typeface,Typeface.NORMAL)
    }

    private fun styleOvalLabelUnselected() {
        ovalLabel?.setTextAppearance(context, R.style.Segoe_Regular)
        ovalLabel?.setTypeface(ovalLabel?.typeface, Typeface.BOLD)
        ovalLabel?.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun styleRectLabelUnselected() {
        rectLabel?.setTextAppearance(context, R.style.Segoe_Regular)
        rectLabel?.setTypeface(rectLabel?.typeface,Typeface.BOLD)
        rectLabel?.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun findViews() {
        bottomCropLayout = findViewById(R.id.layoutBottomCrop)
        loadingLayout = findViewById(R.id.layoutLoadingCenterCrop)
        drawerLayout = findViewById(R.id.drawer_layout)
        freeRectButton = findViewById(R.id.btnFreeRectangle)
        freeOvalButton = findViewById(R.id.btnFreeOval)
        cropRectButton = findViewById(R.id.btnCropRect)
        cropEclipseButton = findViewById(R.id.btnCropEclipse)
        backButton = findViewById(R.id.imgBackCropImage)
        doneLayout = findViewById(R.id.llBtnDoneCropImage)
        cropList = findViewById(R.id.recyclerViewCrop)
        rectIcon = findViewById(R.id.ivFreeRectangle)
        rectLabel = findViewById(R.id.tvFreeRectangle)
        ovalLabel = findViewById(R.id.tvFreeOval)
        ovalIcon = findViewById(R.id.ivFreeOval)
    }

    /**
     * Used when changing mode or pressing a free button: removes the preset highlight and frees
     * the aspect ratio.
     */
    private fun resetOvalSelection() {
        deselectOvalItems()
        applyCropOptions()
    }

    private fun resetRectSelection() {
        deselectRectItems()
        applyCropOptions()
    }

    /**
     * The context must be an AppCompatActivity; any exception, including a failed cast, is caught
     * and printed, and then the overlay is not hidden.
     */
    private fun hideLoading() {
        try {
            (context as AppCompatActivity).runOnUiThread{
                LoadingHelper().hide(loadingLayout!!, HideLoadingAction(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initCropLists() {
        initRectItems()
        initOvalItems()
    }

    /**
     * Unlike initRectItems, this does not attach the adapter to cropList; it appears only when
     * switchAdapter(CIRCULAR) runs.
     */
    private fun initOvalItems() {
        ovalItems = CropListItemFactory(OvalUtils()).listCropItem
        ovalAdapter = OvalCropAdapter(context)
        ovalAdapter!!.setClickListener(object : CropItemClickListener<CropItem> {
            override fun click(item: CropItem, position: Int) {
                selectCircleItem(item, position)
                ovalIcon?.setColorFilter(Color.parseColor("#FFFFFF"))
                styleOvalLabelSelected()
                applyCropItem(item)
            }
        })
        ovalAdapter!!.addItems(ovalItems)
    }

    /**
     * Tints the chosen mode button white (#FFFFFF) and the other one grey (#8D8D8D).
     */
    fun highlightButton(selected: ImageView, unselected: ImageView, context: Context) {
        selected.setColorFilter(Color.parseColor("#FFFFFF"))
        unselected.setColorFilter(Color.parseColor("#8D8D8D"))
    }

    /**
     * A non-null bitmap with a listener set goes to onCropDone; otherwise onCropStart is called.
     * Both paths read the crop rect with !!, so the fragment and its crop view must exist.
     */
    override fun onBitmapUpdated(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if(bitmap!=null && cropListener != null)
            cropListener?.onCropDone(bitmap,cropFragment?.getCropView()?.cropRect!!)
        else
            cropListener?.onCropStart(cropFragment?.getCropView()?.cropRect!!)
    }

    /**
     * For example, a 16:9 item sets aspectRatio to Pair(16, 9) with the fixed ratio on, and pushes
     * the options to the fragment.
     */
    fun applyCropItem(item: CropItem) {
        val ratio = item.getAspectRatio()
        cropOptions.mFreeStyleCropEnabled = false
        cropOptions.fixedAspectRatio = true
        cropOptions.aspectRatio = Pair(ratio.x, ratio.y)
        cropFragment?.applyOptions(cropOptions)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Switching to oval: tint the buttons, flip the mode, replace the fragment with a
            // circular one, swap the list, then clear the oval selection.
            R.id.btnCropEclipse -> {
                if (rectMode) {
                    highlightButton(cropEclipseButton!!, cropRectButton!!, context)
                    rectMode = false
                    setMainFragmentByPreset(CropPreset.CIRCULAR)
                    switchAdapter(CropPreset.CIRCULAR)
                    resetOvalSelection()
                }
            }
            R.id.btnCropRect -> {
                if (!rectMode) {
                    highlightButton(cropRectButton!!,cropEclipseButton!!, context)
                    rectMode = true
                    setMainFragmentByPreset(CropPreset.RECT)
                    switchAdapter(CropPreset.RECT)
                    resetRectSelection()
                }
            }
            R.id.btnFreeOval -> {
                resetOvalSelection()
            }
            // Clears the selection in both lists, so neither kind of preset stays highlighted.
            R.id.btnFreeRectangle -> {
                resetRectSelection()
                resetOvalSelection()
            }
            R.id.imgBackCropImage -> {
                // Back reports the current crop rect as a restart through onCropStart.
                cropListener?.onCropStart(cropFragment?.getCropView()?.cropRect!!)
            }
            R.id.llBtnDoneCropImage -> {
                // Without a fragment or crop view there is nothing to crop, so a short toast is
                // shown instead.
                if (cropFragment == null || cropFragment?.getCropView()==null) {
                    Toast.makeText(activity, R.string.message_cut_img_error, Toast.LENGTH_SHORT).show()
                } else {
                    // The result arrives later, through onBitmapUpdated.
                    cropFragment?.getCropView()?.getCroppedImageAsync()
                }
            }
        }
    }

    /**
     * CIRCULAR shows the oval adapter and only the free-oval button; any other preset shows the
     * rectangle adapter and only the free-rectangle button.
     */
    private fun switchAdapter(cropPreset: CropPreset) {
        if (cropPreset == CropPreset.CIRCULAR) {
            cropList?.adapter = ovalAdapter
            freeRectButton?.visibility = GONE
            freeOvalButton?.visibility = VISIBLE
        } else {
            cropList?.adapter = rectAdapter
            freeRectButton?.visibility = VISIBLE
            freeOvalButton?.visibility = GONE

        }
    }

    /**
     * Same cast-and-catch rule as hideLoading; on failure, the overlay is not shown.
     */
    private fun showLoading() {
        try {
            (context as AppCompatActivity).runOnUiThread {
                LoadingHelper().show(loadingLayout!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * activity must be a FragmentActivity. The transaction commit is asynchronous, so the bitmap
     * is handed over after a 50 ms post on the current thread's looper. A null bitmap is skipped,
     * but loading is still hidden.
     */
    private fun setMainFragmentByPreset(preset: CropPreset) {
        val supportFragmentManager: FragmentManager = (activity as FragmentActivity).supportFragmentManager
        cropFragment = CropFragment(this, preset)
        supportFragmentManager.beginTransaction().replace(R.id.frameCropImage, cropFragment as CropFragment).commit()
        Handler().postDelayed({
            bitmap?.let {
                cropFragment!!.showBitmap(it)
            }
            hideLoading()
        }, 50)
    }

    /**
     * Requires a fragment to exist; the rect goes straight to its crop view.
     */
    fun setRect(rect: Rect){
        cropFragment!!.getCropView()?.cropRect = rect
    }

    fun getCropFragment(): CropFragment? {
        return cropFragment
    }

    fun setCropFragment(value: CropFragment?) {
        cropFragment = value
    }

    /**
     * The new options take effect on the next applyCropItem or applyCropOptions call, both of
     * which mutate this object.
     */
    fun setCurrentOptions(options: CropOptions) {
        cropOptions = options
    }

    /**
     * Receives onCropStart from back and onCropDone or onCropStart from onBitmapUpdated.
     */
    fun setCropListener(callback: CropCallback) {
        cropListener = callback
    }
}
