/*
 * Lets the user browse device images grouped by folder and open one in a preview screen, or start
 * the editor from a leading placeholder cell. Once storage permission has been answered,
 * initContent loads the last saved folder from Hawk, then a PhotoRepository scan rebuilds the
 * folder list with an "all images" entry at index 0. Choosing a folder refills the shared images
 * list, saves the history to Hawk under "LIST_IMAGE" and puts a placeholder back at position 0. An
 * image returned by the editor is measured, and large files are downscaled into the cache
 * directory before the preview opens.
 */
package pickimage

import widget.AppTextView
import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import app.drarotra.CropPopupEditor
import app.loadimage.FolderAdapter
import app.loadimage.LoadImageAdapter
import app.media.ImageLoader
import app.premium.PremiumActivity
import app.ui.listeners.ImageSelectListener
import app.util.PhotoUtils
import ef.gh.model.PhotoLibrary
import ef.gh.ui.pickimage.datamodel.ImageModel
import model.FolderItem
import java.io.File
import java.io.FileOutputStream
import folder.FolderModel
import editor.ImageEditorActivity
import repository.PhotoRepository
import gallery.ImageScanResult
import app.preview2.PreviewActivity
import aistudio.aiheadshot.aiart.R

class PickImageActivity : AppCompatActivity() {
    companion object {
        const val MAX_IMAGES = 8
    }

    private var imageAdapter: LoadImageAdapter? = null
    private var folderAdapter: FolderAdapter? = null

    /**
     * Backing list for imageAdapter; once filled, index 0 is always an empty placeholder model,
     * and real images start at index 1.
     */
    private val images = ArrayList<ImageModel>()
    /**
     * Filled only by the scan callback; index 0 is the aggregate "all images" folder and the rest
     * are scanned folders that have at least one non-gif image.
     */
    private val folders = ArrayList<FolderModel>()
    /**
     * History of chosen folders, persisted whole to Hawk; loadFolders shows only its last entry.
     */
    var folderItems = ArrayList<FolderItem>()
    val selectedImages = ArrayList<ImageModel>()

    private val pathList = ArrayList<String>()
    private var intentFromSelectImage: String? = null

    /**
     * Mirrors whether layoutFolderList is shown, so the chooser button knows whether to open or
     * close it.
     */
    private var folderListOpen = false

    // Views
    private var btnBack: ImageView? = null
    private var imgFolderArrow: ImageView? = null
    private var btnPremium: AppTextView? = null
    var rvPickImage: RecyclerView? = null
    private var rvFolderList: RecyclerView? = null
    private var layoutFolderList: RelativeLayout? = null
    var txtAllImage: TextView? = null
    private var btnChooseFolder: RelativeLayout? = null


    private var cropEditor: CropPopupEditor? = null
    var selectedModel: ImageModel? = null
    /**
     * Starts at -1 so the first folder click, even on index 0, passes the "different folder" check
     * and rebuilds the grid.
     */
    var selectedFolderPosition: Int = -1
    var currentFolderName = ""


    /**
     * Handles the return from ImageEditorActivity; only result code 100 with data is acted on, and
     * any other result does nothing.
     */
    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == 100) {
            result.data?.let { data ->
                val resultUri = data.getStringExtra("image_uri")

                val model = PhotoLibrary(resultUri)
                model.path = resultUri!!.replace("file://", "")
                model.name = File(model.path!!).name

                // Must run before the intent is built, because it fills width and height and may
                // swap path to a downscaled cached copy.
                resizeAndCacheImage(model)
                selectedModel?.pathImage = resultUri

                val intent = Intent(this, PreviewActivity::class.java).apply {
                    putExtra("image_before", model.path)
                    putExtra("image_width", model.width)
                    putExtra("image_height", model.height)

                }
                startActivity(intent)

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_pick_image)
        // Hawk is initialised before requestStoragePermission, since its callback reaches
        // loadFolders, which reads "LIST_IMAGE".
        Hawk.init(this).build()

        bindViews()
        // Content setup is deferred to the permission callback rather than run directly here.
        requestStoragePermission()
        cropEditor = CropPopupEditor(this)


    }


    private fun bindViews() {
        btnBack = findViewById(R.id.imgBtnBackPickImage)
        btnChooseFolder = findViewById(R.id.rvButtonChooseFolder)
        imgFolderArrow = findViewById(R.id.imgAllFolderDown)
        rvPickImage = findViewById(R.id.rvListPickImage)
        txtAllImage = findViewById(R.id.txtAllImage)
        rvFolderList = findViewById(R.id.mgImageRcvListFolder)
        layoutFolderList = findViewById(R.id.layoutImageListFolderImageVertical)
        btnPremium = findViewById(R.id.btnPremium)

    }

    /**
     * To Show Folder List
     */
    private fun showFolderList() {
        folderListOpen = true
        layoutFolderList?.visibility = View.VISIBLE
    }

    private fun hideFolderList() {
        folderListOpen = false
        // Resets the arrow that the chooser button turned to 180 degrees, so every hide path
        // (button, folder pick, back press) leaves it pointing down.
        imgFolderArrow?.rotation = 0f
        layoutFolderList?.visibility = View.GONE
    }

    /**
     * Order matters: loadFolders may fill images from the Hawk cache before setupImageAdapter
     * hands that same list to the adapter, and the scan callback then notifies adapters that may
     * already be set.
     */
    private fun initContent() {
        Log.d("LOC_DP", "mIntentFromSelectImage = $intentFromSelectImage ")
        loadFolders()
        setupImageAdapter()
        setupFolderAdapter()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        btnBack?.setOnClickListener { finish() }
        btnChooseFolder?.setOnClickListener {
            // folders holds the "all images" entry plus real folders, so the list only toggles
            // when at least one real folder exists, and not at all before the scan finishes.
            if (folders.size > 1) {
                if (!folderListOpen) {
                    showFolderList()
                    imgFolderArrow?.rotation = 180f
                } else {
                    hideFolderList()
                }
            }
        }
        btnPremium?.setOnClickListener { openSourceScreen("library") }
    }

    private fun setupImageAdapter() {
        imageAdapter = LoadImageAdapter(images)
        imageAdapter?.listener = object : ImageSelectListener {
            override fun onImageSelected(position: Int, item: ImageModel) {
                // Position 0 is the placeholder cell with an empty path, so tapping it opens the
                // editor instead of a preview.
                if (position == 0 || item.pathImage == "") {
                    Log.d("LOC_DP_CLICK", "thế có Vào không??")
                    editLauncher.launch(Intent(this@PickImageActivity, ImageEditorActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing)
                } else {
                        selectImageAt(item.pathImage!!, images, position)
                }
            }
        }
        rvPickImage?.adapter = imageAdapter
    }

    private fun setupFolderAdapter() {
        folderAdapter = FolderAdapter(folders) { position ->
            hideFolderList()
            // Re-selecting the current folder only closes the list; the grid and the history stay
            // as they are.
            if (selectedFolderPosition != position) {
                selectedFolderPosition = position
                images.clear()
                selectedImages.clear()
                rvPickImage?.scrollToPosition(0)
                if (folders[position].name != null) {
                    txtAllImage?.text = folders[position].name.toString()
                    currentFolderName = folders[position].name.toString()
                } else {
                    txtAllImage?.text = ""
                }
                // Each image model carries the folder position and a "<position>_<name>" tag, e.g.
                // position 2 of folder "Camera" gives "2_Camera".
                for (i in 0 until folders[position].items.size) {
                    val model = ImageModel(
                        0,
                        position,
                        "${position}_${folders[position].name}",
                        folders[position].items[i].path,
                        0,
                        0
                    )
                    images.add(model)
                }
                // The FolderItem holds a reference to the same images list that this activity
                // keeps mutating, not a separate list.
                folderItems.add(
                    FolderItem(
                        folders[position].name,
                        position,
                        images
                    )
                )

                // Saved before the placeholder is inserted; loadFolders adds its own placeholder
                // when it restores this entry.
                Hawk.put("LIST_IMAGE", folderItems)
                images.add(0, ImageModel(0, 0, "", "", 0, 0))
                imageAdapter?.notifyDataSetChanged()
                folderAdapter?.notifyDataSetChanged()
            }
        }
        rvFolderList?.adapter = folderAdapter
    }

    private fun selectImageAt(path: String, list: ArrayList<ImageModel>, index: Int) {
        selectedModel = list[index]
        openEditor(selectedModel!!)
    }

    private fun openEditor(model: ImageModel) {
        val intent = Intent(this, PreviewActivity::class.java).apply {
            putExtra("image_before", model.pathImage)
            putExtra("image_width", model.width)
            putExtra("image_height", model.height)
        }
        startActivity(intent)

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing)
    }

    private fun loadFolders() {
        // Falls back to an empty list when nothing has been saved yet, so first launch goes
        // straight to the scan.
        folderItems = Hawk.get(
            "LIST_IMAGE",
            arrayListOf<FolderItem>()
        )

        // Shows the most recently chosen folder at once, before the slower scan finishes.
        if (folderItems != null && folderItems.isNotEmpty()) {
            images.clear()
            txtAllImage?.text = folderItems[folderItems.size - 1].name
            images.addAll(folderItems[folderItems.size - 1].images)
            images.add(0, ImageModel(0, 0, "", "", 0, 0))
        }
        // The callback fills folders; the grid is replaced by all images only if nothing was
        // restored from Hawk.
        PhotoRepository.getInstance().loadPhotos(this, object : ImageLoader() {
            override fun onDataLoaded(result: ImageScanResult?) {
                folders.clear()
                // folders is already cleared here, so a null result leaves the chooser empty and
                // the grid untouched.
                if (result == null) return
                for (folder in result.directories) {
                    val model = FolderModel()
                    // skip animated gifs
                    val imgs = folder.items.filter { img -> !img.path.endsWith(".gif") }
                    // Folders left with no images after the gif filter are dropped rather than
                    // shown empty.
                    if (imgs.size > 0) {
                        for (img in imgs) model.items.add(img)
                        model.id = folder.id
                        model.name = folder.name
                        folders.add(model)
                    }
                }

                // add all images folder
                val allModel = FolderModel()
                // The aggregate entry combines every kept folder's images in scan order and is
                // inserted at index 0, which showAllImages and the folders.size > 1 check both
                // rely on.
                allModel.name = getString(R.string.txt_all_image)
                for (folder in folders) {
                    allModel.items.addAll(folder.items)
                }
                folders.add(0, allModel)
                folderAdapter?.notifyDataSetChanged()

                // Only when the Hawk restore left images empty, so a restored folder is not
                // overwritten by the scan.
                if (images.isEmpty()) showAllImages()
            }
        })
    }

    /**
     * Reads folders[0], so it must run after the scan has inserted the aggregate entry; tags use
     * "0_" to match what a folder click on position 0 would build.
     */
    private fun showAllImages() {
        images.clear()
        for (i in 0 until folders[0].items.size) {
            val model = ImageModel(0, 0, "0_" + folders[0].name, folders[0].items[i].path, 0, 0)
            images.add(model)
        }
        images.add(0, ImageModel(0, 0, "", "", 0, 0))

        imageAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills width and height of the model; files at or above a size threshold are decoded at
     * reduced resolution and saved as JPEG in the cache directory, and path and uri then point
     * there.
     */
    private fun resizeAndCacheImage(model: PhotoLibrary?) {
        if (model == null || model.path == null) {
            PhotoUtils.showCustomToast(this@PickImageActivity, getString(R.string.server_busy_try_again_10s))
            return
        }

        var srcFile = File(model.path!!)
        // Byte thresholds: 5,000,000 on SDK 28 and up, 2,000,000 below, e.g. a 3 MB file is
        // recached on SDK 26 but only measured on SDK 30.
        val threshold = if (Build.VERSION.SDK_INT > 27) {
            5000000
        } else {
            2000000
        }

        if (srcFile.length() >= threshold) {
            val cw = ContextWrapper(this)
            val directory = cw.cacheDir
            // The cache name combines category, "Temp_" and the file name, so the same image
            // edited again maps to the same file.
            val dstFile = File(directory, model.category.toString() + "_" + "Temp_" + model.name)

            // An existing cached copy is reused as it is; this branch points the model at it
            // without decoding, so width and height are not set here.
            if (dstFile.exists()) {
                model.path = dstFile.absolutePath
                model.uri = "file://" + dstFile.absolutePath
            } else {
                val options = BitmapFactory.Options()
                // inSampleSize divides each dimension, e.g. a 4000x3000 image with sample 2
                // decodes to 2000x1500; larger files get higher values below.
                options.inSampleSize = 2

                // Checked from largest down, so an 8,000,000-byte file gets 4, a 6,000,000-byte
                // file gets 3 and anything up to 5,000,000 keeps 2.
                when {
                    srcFile.length() > 10000000 -> options.inSampleSize = 5
                    srcFile.length() > 7000000 -> options.inSampleSize = 4
                    srcFile.length() > 5000000 -> options.inSampleSize = 3
                }

                // If decoding fails the method returns with the original path and unchanged
                // dimensions.
                val scaledBitmap = BitmapFactory.decodeFile(model.path, options) ?: return
                model.height = scaledBitmap.height
                model.width = scaledBitmap.width

                // Save resized Bitmap to dstFile
                try {
                    val out = FileOutputStream(dstFile)
                    val result = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()

                    // The model is switched to the cached file only if compress reported success;
                    // on failure or an exception it keeps the original path but the new
                    // dimensions.
                    if (result) {
                        model.path = dstFile.absolutePath
                        model.uri = "file://" + dstFile.absolutePath
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Small files are decoded at full size only to read their dimensions; nothing is
            // written to the cache.
            val options = BitmapFactory.Options()
            options.inSampleSize = 1

            val scaledBitmap = BitmapFactory.decodeFile(model.path, options)
            if (scaledBitmap != null) {
                model.height = scaledBitmap.height
                model.width = scaledBitmap.width
            } else return
        }
    }


    /**
     * SDK 33 and up asks for the media permissions, older versions for external storage read and
     * write.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )

                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Core fundamental are based on these permissions",
                        "OK", "Cancel"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        initContent()
                    } else {
                        // Content is initialised even when some permissions are denied; the
                        // granted and denied lists are only logged.
                        initContent()
                        Log.e("TAG", " grantedList $grantedList")
                        Log.e("TAG", " deniedList $deniedList")
                    }
                }
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Core fundamental are based on these permissions",
                        "OK", "Cancel"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        initContent()
                    } else {
                        initContent()
                        Log.e("TAG", " grantedList $grantedList")
                        Log.e("TAG", " deniedList $deniedList")
                    }
                }
        }
    }

    /**
     * A null src opens the premium screen without a "from" extra.
     */
    fun openSourceScreen(src: String?) {
        val intent = Intent(this, PremiumActivity::class.java)
        if (src != null) {
            intent.putExtra("from", src)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_nothing)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3001 with RESULT_OK triggers a new permission request, which then runs
        // initContent again.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            requestStoragePermission()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open folder list and only finishes the activity when the list is
        // not visible.
        if (layoutFolderList != null && layoutFolderList!!.visibility == View.VISIBLE) {
            hideFolderList()
        } else {
            finish()
        }
    }
}
