/*
 * Lets the user pick an image or PDF license, resolve it to a local file through PickiT, preview
 * it, and upload it as a multipart request with the customer id, FCM token and file extension.
 * Control runs from the picker click through the permission check and the document chooser to
 * onActivityResult, which stores the URI and asks PickiT for a path. PickiTonCompleteListener then
 * fills filePath, fileName and extension, enforcing a 4 MiB limit and showing a preview. Continue
 * calls upload_file, whose response either shows a confirmation that closes the screen or an error
 * dialog offering a retry. fileUri must be set before PickiT reports back, and filePath must be
 * non-null before an upload starts; PickiT's temporary file is deleted on the final back press and
 * on a real destroy.
 */
package com.dravitec.supplyapply.ui.auth

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.LicenseModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.networking.RetrofitClient
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import java.io.File
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadLicense : AppCompatActivity(), View.OnClickListener, PickiTCallbacks {
    /**
     * Request code for the combined permission request, matched again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1095
    /**
     * Request code for the document chooser, matched in onActivityResult.
     */
    private val SELECT_FILE_REQUEST = 777
    /**
     * Content URI returned by the chooser; used for the image preview and, at upload time, for
     * looking up the content type.
     */
    private var fileUri: Uri? = null
    private lateinit var pickiT: PickiT
    /**
     * Local file resolved by PickiT; stays null until a pick resolves and is reset to null when
     * the file is over 4 MiB, so Continue checks this field rather than fileUri.
     */
    private var filePath: File? = null
    private var fileName: String? = null
    /**
     * Includes the leading dot, e.g. ".pdf", and is sent as the "type" part of the upload.
     */
    private var extension: String? = null
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Customer id sent with the upload, taken from the launching intent or from stored
     * preferences.
     */
    private var customerdata: String? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.LicenseCancel -> {
                finishAfterTransition()
            }
            R.id.licensepicker, R.id.txtliecncepicker -> {
                // Returns false when it had to request permissions; the chooser then opens from
                // onRequestPermissionsResult once all three are granted.
                if (checkAndRequestPermissions()) {
                    getFileChooser()
                }
            }
            R.id.Licensecontinue -> {
                try {
                    // A file rejected for size still leaves fileUri set, so gating on filePath
                    // keeps it from being uploaded. The catch also absorbs a NullPointerException
                    // thrown inside upload_file, e.g. when the content type or FCM token is null.
                    if (filePath != null) {
                        upload_file(fileUri!!)
                    } else {
                        RootUtil.getInstance().ABHIToast("Please select License to upload...")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_license)

        pickiT = PickiT(this, this)

        // Because also returns the non-null Bundle, the fallback runs only when the intent has no
        // extras at all; extras without "userid" leave customerdata null, which upload_file later
        // turns into "".
        intent.extras?.also { customerdata = it.getString("userid") } ?: kotlin.run {
            customerdata = SupplyApplyPref.GETUSERID() ?: Config.custid
        }

        findViewById<AppCompatImageView>(R.id.licensepicker).setOnClickListener(this)
        findViewById<TextView>(R.id.txtliecncepicker).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.Licensecontinue).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.LicenseCancel).setOnClickListener(this)

        // Checked once at creation only; a token that is still null at upload time makes
        // createPartFromString throw inside the Continue handler's catch.
        if (SupplyApplyPref.GETFCMTOKEN() == null)
            RootUtil.getInstance().ABHIToast("Device token found null! please try after some time...")
    }

    /**
     * Collects each of the three permissions not yet granted and requests any missing ones in a
     * single call, returning false in that case so callers open the chooser only on true.
     */
    fun checkAndRequestPermissions(): Boolean {
        val internetPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
        val writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val listPermissionsNeeded = ArrayList<String>()
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (internetPermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.INTERNET)
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                // Presetting every entry to granted means a permission absent from the results
                // counts as granted; e.g. if only READ was requested and denied, READ maps to
                // denied and the other two stay granted, so the else branch runs.
                val perms = HashMap<String, Int>()
                // Initialize the map with all three permissions
                perms[Manifest.permission.INTERNET] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    // Check for all three permissions
                    if (perms[Manifest.permission.INTERNET]!! == PackageManager.PERMISSION_GRANTED &&
                            perms[Manifest.permission.READ_EXTERNAL_STORAGE]!! == PackageManager.PERMISSION_GRANTED &&
                            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE]!! == PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d("welcome", " Storage Services permission granted")
                        // process the normal flow
                        getFileChooser()
                    } else {
                        Log.d("welcome", "Some permissions are not granted ask again ")
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            showDialogOK("Storage Read/Write Permission required to run app Smoothly, without these permissions some of the app features would be unavailable.") { _, which ->
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> checkAndRequestPermissions()
                                    DialogInterface.BUTTON_NEGATIVE -> {
                                        RootUtil.getInstance().ABHIToast("Storage Read/Write Permission required. Please allow in App Settings for additional functionality.")
                                    }
                                }
                            }
                        } else {
                            //permission is denied (and never ask again is checked)
                            //shouldShowRequestPermissionRationale will return false
                            showDialogOK("Storage Read/Write Permission required to run app Smoothly, without these permissions some of the app features would be unavailable. Please allow in App Settings for additional functionality.") { _, which ->
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> {
                                        // Opens this app's details page in system settings, where
                                        // denied permissions can be granted by hand.
                                        val intent = Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", packageName, null)
                                        )
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        startActivity(intent)
                                    }
                                    DialogInterface.BUTTON_NEGATIVE -> {
                                        RootUtil.getInstance().ABHIToast("Storage Read/Write Permission required. Please allow in App Settings for additional functionality.")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    private fun showDialogOK(message: String, okListener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton("Grant permission", okListener)
            .setNegativeButton("Later", okListener)
            .create()
            .show()
    }

    /**
     * Retry/cancel variant used after a failed upload; its caller's listener calls upload_file
     * again on the positive button.
     */
    private fun showDialogERROR(message: String, okListener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton("Retry Again", okListener)
            .setNegativeButton("Cancel", okListener)
            .create()
            .show()
    }

    /**
     * Single-button variant used when the server answers but reports success as false.
     */
    private fun showDialogERRORSIMPLE(message: String, okListener: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton("Dismiss", okListener)
            .create()
            .show()
    }

    private fun getFileChooser() {
        // Rechecks permissions, so a call from onRequestPermissionsResult after a grant gets true
        // here and opens the chooser straight away.
        if (checkAndRequestPermissions()) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val mimetypes = arrayOf("image/*", "application/pdf")
            // The wildcard type is narrowed by EXTRA_MIME_TYPES, so the picker offers only images
            // and PDFs.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intent.putExtra("return-data", true)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivityForResult(Intent.createChooser(intent, "Select Image/Pdf File to Upload"), SELECT_FILE_REQUEST)
            } catch (ex: ActivityNotFoundException) {
                // ActivityNotFoundException means no installed app can handle the open-document
                // intent.
                RootUtil.getInstance().ABHIToast("Please install a File Manager.")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled pick, leaves the current selection untouched.
        if (requestCode == SELECT_FILE_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.data != null) {
                    try {
                        // Stored before getPath because the completion callback loads the image
                        // preview from fileUri.
                        fileUri = data.data
                        pickiT.getPath(data.data, Build.VERSION.SDK_INT)
                        // Continue is enabled before PickiT finishes resolving the path; the
                        // filePath check in onClick covers that gap.
                        findViewById<MaterialButton>(R.id.Licensecontinue).isEnabled = true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Required by PickiTCallbacks; start and progress events are not shown to the user.
     */
    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {
    }

    /**
     * A null path makes the !! throw before assignment, so filePath keeps its previous value and
     * the exception is only printed.
     */
    override fun PickiTonCompleteListener(path: String?, wasDriveFile: Boolean, wasUnknownProvider: Boolean, wasSuccessful: Boolean, Reason: String?) {
        try {
            filePath = File(path!!)
            // Text after the last slash, e.g. "/sdcard/Download/lic.pdf" gives "lic.pdf".
            fileName = path.substring(path.lastIndexOf("/") + 1)
            // Compared in bytes, so anything above 4 MiB is rejected. The rejected file is cleared
            // from filePath, so Continue cannot upload it.
            if (filePath!!.length() > 4L * 1024L * 1024L) {
                filePath = null
                RootUtil.getInstance().ABHIToast("File size exceeded! max length 4 mb")
            } else {
                // Taken from the last dot inclusive and compared case-sensitively, so "scan.PNG"
                // yields ".PNG" and gets the PDF icon; a path with no dot makes substring(-1)
                // throw, which the catch below absorbs.
                extension = path.substring(path.lastIndexOf("."))
                if (extension == ".jpg" || extension == ".png" || extension == ".jpeg") {
                    // Previews from the content URI rather than the resolved file, with disk
                    // caching off so a new pick is not served from cache.
                    GlideApp.with(applicationContext)
                        .load(fileUri)
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .apply(RequestOptions.centerCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(findViewById<AppCompatImageView>(R.id.licensepicker))
                } else {
                    GlideApp.with(applicationContext)
                        .load(R.drawable.ic_pdf)
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .apply(RequestOptions.fitCenterTransform())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(findViewById<AppCompatImageView>(R.id.licensepicker))
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The URI is used only to look up the content type; the bytes come from filePath, and
     * requireNonNull throws if the resolver reports no type.
     */
    private fun upload_file(paths: Uri) {
        // Replacing null with "" keeps createPartFromString's non-null assertion from throwing for
        // the customer id.
        if (customerdata.isNullOrEmpty()) customerdata = ""
        val customerid: RequestBody = createPartFromString(customerdata)
        val fcmid: RequestBody = createPartFromString(SupplyApplyPref.GETFCMTOKEN())
        val type: RequestBody = createPartFromString(extension)
        val imagefile = filePath!!.asRequestBody(Objects.requireNonNull(contentResolver.getType(paths)).toString().toMediaTypeOrNull())
        // The file goes under the form field "file", named after the resolved file on disk.
        val multiPartFiles = MultipartBody.Part.createFormData(
            "file",
            filePath!!.name,
            imagefile
        )
        // Shown before the call is queued and hidden again in both onResponse and onFailure.
        showProgress(true)
        val call: Call<LicenseModel> = RetrofitClient.getInstance().api.uploadLicense(customerid, fcmid, type, multiPartFiles)
        call.enqueue(object : Callback<LicenseModel> {
            override fun onResponse(call: Call<LicenseModel>, response: Response<LicenseModel>) {
                if (response.isSuccessful) {
                    // A 2xx response with success true shows a confirmation whose OK closes the
                    // screen, and stores the returned licenseUrl in preferences.
                    if (response.body()!!.success) {
                        showAlert(response.body()!!.message)
                        SupplyApplyPref.PUTUSERLICENSE(response.body()!!.licenseUrl)
                    } else {
                        // The isFinishing and isDestroyed checks keep a dialog from being attached
                        // to an activity that is already going away when the callback arrives.
                        if (!isFinishing && !isDestroyed) showDialogERRORSIMPLE(response.body()!!.message) { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }
                    Log.d("media file", "Upload License Response: " + Gson().toJson(response.body()))
                } else {
                    RootUtil.getInstance().ABHIToast("Server response marked failure/unsuccessfull! please retry or try after some time")
                    val errMsg = "Server response : ----> " + Gson().toJson(response.errorBody())
                    if (!isFinishing && !isDestroyed) showDialogERROR(errMsg) { dialog, which ->
                        when (which) {
                            // Retry rebuilds every part from the current fields and sends a fresh
                            // request, since a Retrofit Call cannot be enqueued twice.
                            DialogInterface.BUTTON_POSITIVE -> {
                                try {
                                    if (filePath != null) {
                                        upload_file(fileUri!!)
                                    } else {
                                        RootUtil.getInstance().ABHIToast("Please select License to upload...")
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                dialog?.dismiss()
                            }
                        }
                    }
                }
                // Runs after both the success and the HTTP-error branches.
                showProgress(false)
            }

            // Retrofit calls this for network failures or when the request or response cannot be
            // processed, not for HTTP error codes.
            override fun onFailure(call: Call<LicenseModel>, t: Throwable) {
                // Progress is hidden first so the retry dialog appears over the restored form.
                showProgress(false)
                val errMsg = "on error is called and the error is : ---->${t.message}"
                if (!isFinishing && !isDestroyed) showDialogERROR(errMsg) { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            try {
                                if (filePath != null) {
                                    upload_file(fileUri!!)
                                } else {
                                    RootUtil.getInstance().ABHIToast("Please select License to upload...")
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog?.dismiss()
                        }
                    }
                }
                Log.e("Image file", "on error is called and the error is  ----> " + t.localizedMessage)
            }
        })
    }

    private fun createPartFromString(string: String?): RequestBody {
        // A null argument makes the assertion throw a NullPointerException; the body is sent with
        // the multipart form-data media type.
        return string!!.toRequestBody(MultipartBody.FORM)
    }

    private fun showProgress(show: Boolean) {
        // Cross-fade between the form container and the progress indicator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
            // Visibility is set at once and again when the fade ends, so each view ends in the
            // final state even if the animation is cut short.
            findViewById<ConstraintLayout>(R.id.licensecontainer).visibility = if (show) View.GONE else View.VISIBLE
            findViewById<ConstraintLayout>(R.id.licensecontainer).animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<ConstraintLayout>(R.id.licensecontainer).visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
            findViewById<ProgressBar>(R.id.licenseloading).visibility = if (show) View.VISIBLE else View.GONE
            findViewById<ProgressBar>(R.id.licenseloading).animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<ProgressBar>(R.id.licenseloading).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            findViewById<ProgressBar>(R.id.licenseloading).visibility = if (show) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(R.id.licensecontainer).visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    private fun showAlert(message: String) {
        // Not cancelable, so the user can leave it only through OK, which finishes the activity.
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setTitle("ACCOUNT CONFIRMATION")
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
                finishAfterTransition()
            }
            .show()
    }

    override fun onBackPressed() {
        // A second press within 2000 ms deletes PickiT's temporary file and performs the normal
        // back action.
        if (doubleBackToExitPressedOnce) {
            pickiT.deleteTemporaryFile()
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        RootUtil.getInstance().ABHIToast("Press again to go back.")
        // The no-argument Handler posts to the current thread's looper, here the main thread, to
        // clear the flag after two seconds.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the temporary file is kept; on any other destroy it is
        // deleted.
        if(!isChangingConfigurations) pickiT.deleteTemporaryFile()
    }
}
