/*
 * Shows a bottom-anchored dialog where the user picks an image source on a two-item wheel, either
 * the gallery or the camera. It asks for the needed permissions through RxPermissions and then
 * starts the matching system activity. For the camera, the photo goes to a timestamped tempFile
 * under xldUtils.PICDIR; that path is saved in onSaveInstanceState and restored in onCreate, so it
 * survives the activity being recreated while the camera app is in front. onActivityResult turns
 * each result into a file path and checks its extension. It then returns the path to the caller
 * under PATH with RESULT_OK and closes without a transition animation.
 */
package cn.sinata.xldutils.activity

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import cn.sinata.xldutils.R
import cn.sinata.xldutils.utils.alertDialog
import cn.sinata.xldutils.utils.getUrlPath
import cn.sinata.xldutils.xldUtils
import cn.sinata.xldutils.view.WheelView

import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.util.Locale

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectPhotoWheelDialog : DialogActivity() {

    /**
     * Where the camera writes its photo. It stays null until the camera entry is confirmed, is set
     * before the capture activity starts, and is read back for request code 0 in onActivityResult.
     */
    var tempFile: File? = null

    /**
     * Read lazily from the launching intent's "useFile" extra, which defaults to false when
     * absent.
     */
    private val useFile by lazy {
        intent.getBooleanExtra("useFile", false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setShowSOP(false)
        super.onCreate(savedInstanceState)
        // On a first launch savedInstanceState is null, so tempFile stays null; after recreation
        // it points back at the pending capture file.
        tempFile = savedInstanceState?.getString("tempFile")?.let { File(it) }
        setContentView(R.layout.dialog_single_wheel)
        window.setGravity(Gravity.BOTTOM)
        val wheelView = findViewById<WheelView>(R.id.wv_1)
        wheelView.setItems(arrayListOf("相册", "拍照"))
        // Index 0 is the gallery entry, so tapping confirm without scrolling opens the gallery.
        wheelView.setSeletion(0)
        findViewById<View>(R.id.tv_sure).onClick {
            // The choice is made by comparing item text, so any item other than the camera label
            // takes the gallery branch below.
            if (wheelView.seletedItem == "拍照") {
                //先检查拍照权限
                RxPermissions(this@SelectPhotoWheelDialog).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe {
                    // RxPermissions emits one Boolean for the whole request, and it is true only
                    // when every listed permission is granted.
                    if (it) {
                        //通过了，那么拍照
                        xldUtils.initFilePath()
                        val intent1 = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The name is the current epoch milliseconds plus ".jpg", so each capture
                        // gets a fresh file instead of overwriting an earlier one.
                        tempFile = File(xldUtils.PICDIR, "${System.currentTimeMillis()}.jpg")
                        //将拍摄的照片保存到指定路径
                        val uri = Uri.fromFile(tempFile)
                        intent1.putExtra("orientation", 0)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // From Q the media store ignores DATA, so the camera writes tempFile
                            // through the app's FileProvider.
                            intent1.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(this@SelectPhotoWheelDialog, "$packageName.fileprovider", tempFile!!)
                            )
                        } else {
                            // This MediaStore row's DATA column points at tempFile, so the content
                            // Uri that insert returns resolves to that same file.
                            val values = ContentValues(1)
                            values.put(MediaStore.Images.Media.DATA, tempFile?.absolutePath)
                            intent1.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                contentResolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    values
                                )
                            )
                        }
                        // Request code 0 routes the result to the camera branch of
                        // onActivityResult.
                        startActivityForResult(intent1, 0)
                    } else {
                        // When permission is denied, only a toast is shown and the dialog stays
                        // open so the user can try again.
                        Toast.makeText(this@SelectPhotoWheelDialog, "没有访问设备相机权限", Toast.LENGTH_SHORT)
                            .show()
                    }
                }


            } else {
                // The gallery path needs only the storage permissions, not CAMERA.
                RxPermissions(this@SelectPhotoWheelDialog).request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .subscribe {
                        if (it) {
                            //通过了，那么打开相册
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            intent.type = "image/*"
                            // Request code 1 routes the result to the gallery branch of
                            // onActivityResult.
                            startActivityForResult(intent, 1)
                        } else {
                            Toast.makeText(this@SelectPhotoWheelDialog, "没有访问设备存储权限", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
            }
        }
        // No result is set here, so the caller receives the default RESULT_CANCELED.
        findViewById<View>(R.id.tv_cancel).onClick {
            onBackPressed()
        }
    }

    /**
     * Overrides DialogActivity's hook and supplies R.anim.popup_out as the exit animation
     * resource.
     */
    override fun exitAnim(): Int {
        return R.anim.popup_out
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the absolute path is stored, and only when a capture is pending; onCreate rebuilds
        // the File from it.
        tempFile?.let { outState.putString("tempFile", it.absolutePath) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0x0c is handled, and only when its first permission is
        // WRITE_EXTERNAL_STORAGE and that permission was denied. Every denied case ends with the
        // activity finishing, either straight away or from either button of the alert.
        if (requestCode == 0x0c) {
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                /* 如果权限没有授权 */
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // shouldShowRequestPermissionRationale returns false after the user picks
                    // "don't ask again"; only then does an explanatory alert appear before
                    // closing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        //只有选中“不再提醒”才会弹出提示框
                        alertDialog(
                            this, "请注意",
                            "本应用需要使用访问本地存储权限，否则无法正常使用！",
                            false, "确定", "取消",
                            { _, _ -> finish() }) { _, _ -> finish() }
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out of the camera or picker,
        // is ignored and the dialog stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> {
                    //拍照
                    tempFile?.run {
                        // The path is returned only if the camera actually wrote the file; if it
                        // is missing, nothing happens.
                        if (exists()) {
                            val intent = Intent()
                            intent.putExtra(PATH, absolutePath)
                            setResult(Activity.RESULT_OK, intent);
                            // setResult comes before closing so the caller sees it.
                            // overridePendingTransition(0, 0) follows the close to drop the exit
                            // animation.
                            onBackPressed()
                            //消除动画
                            overridePendingTransition(0, 0)
                        }
                    }
                }
                // A picked image goes through getUrlPath and then an extension check. For example,
                // "/sdcard/DCIM/a.JPG" gives the suffix "JPG", which is lowercased to "jpg" and
                // accepted. A path with no dot at all gets index -1 and the toast.
                1 -> {
                    //相册
                    data?.run {
                        val uri = this.data
                        uri?.run {

                            val path = getUrlPath(this@SelectPhotoWheelDialog, uri)
                            path?.run {
                                val index = lastIndexOf(".")
                                if (index != -1) {
                                    // lastIndexOf searches the whole path, so a dot in a directory
                                    // name combined with an extensionless file, as in
                                    // "/x.v2/file", yields "v2/file". That suffix matches nothing
                                    // and hits the else toast.
                                    val hz = substring(index + 1).toLowerCase(Locale.CHINA)
                                    // Accepted extensions fall through the empty branch to the
                                    // result code below. Any other extension shows a toast and
                                    // returns.
                                    when (hz) {
                                        "jpg",
                                        "jpeg",
                                        "bmp",
                                        "gif",
                                        "ico",
                                        "jpe",
                                        "png",
                                        "wbmp" -> {

                                        }
                                        else -> {
                                            Toast.makeText(
                                                this@SelectPhotoWheelDialog,
                                                "无法识别的图片类型！",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            // This return leaves onActivityResult entirely, so no
                                            // result is set and the dialog stays open.
                                            return
                                        }
                                    }
                                    val intent =
                                        Intent()
                                    // Inside path?.run, this is the path String itself, not the
                                    // activity.
                                    intent.putExtra(PATH, this)
                                    setResult(Activity.RESULT_OK, intent);
                                    finish()
                                    //消除动画
                                    overridePendingTransition(0, 0)
                                } else {
                                    Toast.makeText(
                                        this@SelectPhotoWheelDialog,
                                        "无法识别的图片类型！",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } ?: run {
                                // Reached when getUrlPath returns null for the picked Uri.
                                Toast.makeText(
                                    this@SelectPhotoWheelDialog,
                                    "无法识别的图片类型或路径！",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } ?: run {
                            // Reached when the result intent carries no data Uri. A null result
                            // intent skips this whole branch silently.
                            Toast.makeText(
                                this@SelectPhotoWheelDialog,
                                "无法识别的图片类型！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // Request code 2 follows the same Uri-to-path-to-extension flow as the gallery. It
                // accepts office documents and PDF as well as images, and uses its own toast
                // texts.
                2 -> {
                    //选择文件
                    data?.run {
                        val uri = this.data
                        uri?.run {
                            val path = getUrlPath(this@SelectPhotoWheelDialog, uri)
                            // Logs the resolved path, which may be null, before it is checked.
                            Log.e("mmp", "path;${path}")
                            path?.run {
                                val index = lastIndexOf(".")
                                if (index != -1) {
                                    val hz = substring(index + 1).toLowerCase(Locale.CHINA)
                                    // The accepted list adds pdf, doc, docx, xls, xlsx, ppt and
                                    // pptx to the image extensions; anything else shows the
                                    // supported-types toast and returns.
                                    when (hz) {
                                        "jpg",
                                        "pdf", "jpeg", "png",
                                        "doc", "xls", "ppt", "docx", "pptx", "xlsx", "jpg", "png",
                                        "bmp",
                                        "gif",
                                        "ico",
                                        "jpe",
                                        "wbmp" -> {

                                        }
                                        else -> {
                                            Toast.makeText(
                                                this@SelectPhotoWheelDialog,
                                                "仅支持png、jpg、pdf、doc、excel、ppt文件！",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return
                                        }
                                    }
                                    val intent =
                                        Intent()
                                    intent.putExtra(PATH, this)
                                    setResult(Activity.RESULT_OK, intent);
                                    finish()
                                    //消除动画
                                    overridePendingTransition(0, 0)
                                } else {
                                    Toast.makeText(
                                        this@SelectPhotoWheelDialog,
                                        "仅支持png、jpg、pdf、doc、excel、ppt文件！",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } ?: run {
                                // Reached when getUrlPath cannot resolve the Uri to a path.
                                Toast.makeText(
                                    this@SelectPhotoWheelDialog,
                                    "无法访问该文件路径",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } ?: run {
                            Toast.makeText(
                                this@SelectPhotoWheelDialog,
                                "无法访问该文件路径",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key under which the chosen file's absolute path is put into the result intent; callers
         * read the path with this same key.
         */
        val PATH = "path"
    }
}
