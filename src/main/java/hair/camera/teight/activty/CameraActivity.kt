/*
 * Runs a camera screen that shows a MagicCameraView2 inside fl_camera, lets the user pick a frame
 * ratio, flash, facing and a countdown, and stores the ratio, facing and countdown under spName so
 * they come back on the next visit. initViews sets up ads, then initSettings creates mSpUtils and
 * restores stored values, then the buttons are wired, and last the camera view is built after
 * layout. The fields countDown, sizeType and cameraView are shared by all handlers. A shot
 * disables the shutter, and the photo callback saves the bitmap, re-enables the shutter, opens
 * HairDiyActivity with the saved path and finishes this screen.
 */
package hair.camera.teight.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quexin.pickmedialib.MediaUtils
import com.zero.magicshow.core.widget.MagicCameraView2

import hair.camera.teight.App
import hair.camera.teight.R
import hair.camera.teight.ads.AdBaseActivity
import hair.camera.teight.util.SpUtils

import kotlinx.android.synthetic.main.activity_camera.*

@SuppressLint("all")
class CameraActivity : AdBaseActivity() {
    // Preference file name that every key below is stored under.
    private val spName: String = "sp_camear"
    private val sizeKey: String = "camera_size"
    private val isBackKey: String = "camera_is_back"
    private val filterKey: String = "camera_filter"
    private val countDownKey: String = "camera_count_down"
    // Delay in seconds before a shot. toggleCountdown only sets 0 (shoot at once) or 3, and any
    // value above 0 makes takePhoto start countdown_view instead of shooting.
    private var countDown = 0
    // Chosen ratio: 0 is 9:16, 2 is 3:4 and 3 is 1:1, matching the size menu.
    private var sizeType = 0
    // Stays null until the block posted in initCameraView runs, and every use goes through ?., so
    // taps before then do nothing.
    private var cameraView: MagicCameraView2? = null


    // Assigned in initSettings, which initViews calls before initCameraView, whose posted block
    // reads it.
    private lateinit var mSpUtils: SpUtils

    /**
     * 初始化设置
     */
    private fun initSettings() {

        mSpUtils = SpUtils(this, spName)

        // A stored 0 keeps the layout's own ratio. At this point cameraView is still null, so
        // applyRatio changes only the layout, and the camera ratio is set later from the measured
        // fl_camera size.
        sizeType = mSpUtils.getInt(sizeKey, sizeType)
        when (sizeType) {
            2 -> applyRatio(3, 4, R.mipmap.ic_camera_size2)
            3 -> applyRatio(1, 1, R.mipmap.ic_camera_size3)
        }

        countDown = mSpUtils.getInt(countDownKey, countDown)
        // The label is shown only when the stored value is 3.
        if (countDown == 3) {
            countdown_view.setSecond(countDown.toString())
        }
        // Focus happens only on ACTION_DOWN. Returning false leaves the touch unconsumed.
        fl_camera.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                setFilterPanelVisible(false)
                if (cameraView != null) {
                    val x = motionEvent.x
                    val y = motionEvent.y
                    camera_focus_view.startFocus(x, y)
                    // The callback ends the focus animation started just above.
                    cameraView?.cameraEngine2?.focusOnPoint(x, y) {
                        camera_focus_view.finishFocus()
                    }
                }
            }
            false
        }
    }

    private fun initButtons() {
        ib_size.setOnClickListener { showSizeMenu() }
        ib_countdown.setOnClickListener { toggleCountdown() }
        // Called by the countdown view when it finishes, which is how a delayed shot from
        // takePhoto is taken.
        countdown_view.setListener {
            cameraView?.cameraEngine2?.takePhoto()
        }
        qib_flash.setOnClickListener { toggleFlash() }
        ib_switch.setOnClickListener { switchCamera() }
        ib_close.setOnClickListener { doOnBackPressed() }
        qib_take_photo.setOnClickListener { takePhoto() }
        ib_filter.setOnClickListener { setFilterPanelVisible(cl_filter.visibility != View.VISIBLE) }
    }

    private fun initCameraView() {
        // Posted so fl_camera has been measured. The ratio is height/width, so 1920 by 1080 gives
        // about 1.78.
        fl_camera_container.post {
            fl_camera.removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)
            cameraView?.setRatio(fl_camera.height.toFloat() / fl_camera.width)
            cameraView?.setIsBackCamera(mSpUtils.getBoolean(isBackKey, true))
            // Gives the stored filter index, or -1 when none is stored.
            cameraView?.setInitFilterListener { mSpUtils.getInt(filterKey, -1) }
            // The UI work is pushed to the main thread with runOnUiThread, while the bitmap is
            // saved on whatever thread calls this listener.
            cameraView?.setTakePhotoListener { bitmap: Bitmap? ->
                runOnUiThread {
                    qib_flash.isSelected = false
                    qib_flash.setImageResource(R.mipmap.ic_camera_flash_off)
                }
                val path = MediaUtils.saveBitmap(
                    this,
                    bitmap, App.getContext().imagePath
                )
                // Re-enables the shutter disabled in takePhoto and restores the countdown label
                // before handing the path to HairDiyActivity.
                runOnUiThread {
                    qib_take_photo.isClickable = true
                    if (countDown > 0) {
                        countdown_view.setSecond(countDown.toString())
                    }
                    HairDiyActivity.start(activity, path)
                    finish()
                }
            }
            fl_camera.addView(cameraView)
        }
    }

    // The camera ratio is height over width, so 3:4 gives 4/3, about 1.33. Pinning top and bottom
    // to the parent with height 0 lets dimensionRatio size the container and centres it
    // vertically.
    private fun applyRatio(ratioWidth: Int, ratioHeight: Int, iconId: Int) {
        cameraView?.setRatio(ratioHeight.toFloat() / ratioWidth)
        val params = fl_camera_container.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = 0
        params.bottomToBottom = 0
        params.dimensionRatio = "$ratioWidth:$ratioHeight"
        params.height = 0
        fl_camera_container.layoutParams = params
        ib_size.setImageResource(iconId)
    }

    /**
     * 竖屏（9:16）
     */
    private fun setPortraitRatio() {
        // Sets 16/9, about 1.78. A bottomToBottom of -1 drops the bottom constraint, so the
        // container hangs from the top instead of being centred.
        cameraView?.setRatio(16f / 9)
        val params = fl_camera_container.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = 0
        params.bottomToBottom = -1
        params.dimensionRatio = "9:16"
        params.height = 0
        fl_camera_container.layoutParams = params
        ib_size.setImageResource(R.mipmap.ic_camera_size1)
    }

    private fun switchCamera() {
        // performClick goes through toggleFlash, which turns the flash off and also hides the
        // filter panel.
        if (qib_flash.isSelected) {
            qib_flash.performClick()
        } else {
            setFilterPanelVisible(false)
        }
        // Stores the opposite of switchCamera(), falling back to true when there is no camera view.
        val isBack = !(cameraView?.switchCamera() ?: false)
        // Saved so that initCameraView opens the same side next time.
        mSpUtils.putBoolean(isBackKey, isBack)
    }

    /**
     * 设置滤镜面板可视性
     */
    private fun setFilterPanelVisible(visible: Boolean) {
        if (visible) {
            cl_filter.visibility = View.VISIBLE
        } else {
            cl_filter.visibility = View.GONE
        }
    }

    /**
     * 切换闪光灯
     */
    private fun toggleFlash() {
        setFilterPanelVisible(false)
        // The button state follows the value returned by setFlash, and is false without a camera
        // view.
        qib_flash.isSelected = cameraView?.cameraEngine2?.setFlash(!qib_flash.isSelected) ?: false
        if (qib_flash.isSelected) {
            qib_flash.setImageResource(R.mipmap.ic_camera_flash_on)
        } else {
            qib_flash.setImageResource(R.mipmap.ic_camera_flash_off)
        }
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        setFilterPanelVisible(false)
        // Stays disabled until the photo callback in initCameraView makes it clickable again.
        qib_take_photo.isClickable = false
        if (countDown > 0) {
            countdown_view.start(countDown)
        } else {
            cameraView?.cameraEngine2?.takePhoto()
        }
    }

    /**
     * 切换延时拍照
     */
    private fun toggleCountdown() {
        setFilterPanelVisible(false)
        // Toggles between 0 and 3 and saves the result.
        if (countDown == 0) {
            countDown = 3
            countdown_view.setSecond("3")
        } else {
            countDown = 0
            countdown_view.setSecond("")
        }
        mSpUtils.putInt(countDownKey, countDown)
    }

    /**
     * 显示拍照尺寸菜单
     */
    private fun showSizeMenu() {
        setFilterPanelVisible(false)
        // The popup items are 60dp wide and 70dp high.
        val popup = QMUIPopups.quickAction(
            context,
            QMUIDisplayHelper
                .dp2px(context, 60),
            QMUIDisplayHelper
                .dp2px(context, 70)
        )
        popup.bgColor(Color.WHITE)
        popup.borderColor(Color.WHITE)
        popup.radius(QMUIDisplayHelper.dp2px(context, 5))
        popup.skinManager(QMUISkinManager.defaultInstance(context))
        popup.shadow(false)
        val one = QMUIQuickAction.Action()
        one.icon(R.mipmap.ic_camera_size1)
        one.text("9:16")
        one.onClick { action, item, position ->
            action.dismiss()
            // Choosing the current size only dismisses the popup, with no relayout and no write.
            if (sizeType == 0) {
                return@onClick
            }
            sizeType = 0
            mSpUtils.putInt(sizeKey, sizeType)
            setPortraitRatio()
        }
        popup.addAction(one)
        val two = QMUIQuickAction.Action()
        two.icon(R.mipmap.ic_camera_size2)
        two.text("3:4")
        two.onClick { action, item, position ->
            action.dismiss()
            if (sizeType == 2) {
                return@onClick
            }
            sizeType = 2
            mSpUtils.putInt(sizeKey, sizeType)
            applyRatio(3, 4, R.mipmap.ic_camera_size2)
        }
        popup.addAction(two)
        val three = QMUIQuickAction.Action()
        three.icon(R.mipmap.ic_camera_size3)
        three.text("1:1")
        three.onClick { action, item, position ->
            action.dismiss()
            if (sizeType == 3) {
                return@onClick
            }
            sizeType = 3
            mSpUtils.putInt(sizeKey, sizeType)
            applyRatio(1, 1, R.mipmap.ic_camera_size3)
        }
        popup.addAction(three)
        popup.show(ib_size)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initViews() {
        // This order is required because initCameraView reads mSpUtils, which initSettings
        // creates.
        showAds(adContainer, adView)
        initSettings()
        initButtons()
        initCameraView()
    }

    override fun doOnBackPressed() {
        // Back first closes an open filter panel, and only a second press leaves the screen.
        if (cl_filter.visibility == View.VISIBLE) {
            setFilterPanelVisible(false)
        } else {
            super.doOnBackPressed()
        }
    }
}
