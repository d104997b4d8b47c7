package app.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import app.text.StringDecryptor

import com.mibelix.connection.fast.one.click.R
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingDialog(
    val onFinished: () -> Unit
) : DialogFragment() {

    var animator: ObjectAnimator? = null
    private var countdown: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.layout_loading_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        ImmersionBar.with(this).statusBarAlpha(0f).autoDarkModeEnable(true)
            .statusBarDarkFont(false).init()

        val iv = this.view?.findViewById<AppCompatImageView>(R.id.iv_loading)
        animator = ObjectAnimator.ofFloat(iv, StringDecryptor.decrypt("", ""), 0f, 360f)
        animator?.apply {
            setDuration(1000)
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.RESTART)
        }
        animator?.start()

        countdown = GlobalScope.launch {
            delay(2000)
            withContext(Dispatchers.Main) {
                dismiss()
                onFinished.invoke()
            }
        }
    }
}
