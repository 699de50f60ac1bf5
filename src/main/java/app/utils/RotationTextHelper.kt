package app.utils

import android.app.Activity
import android.graphics.Paint
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import co.valmera.app.ValmeraApplication
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RotationTextHelper {
    var currentJob: Job? = null

    /**
     * Builds the display string: the first stored value followed on a new line by the second
     * stored value, or by a fallback value when the second one is null or empty.
     */
    fun buildDisplayText(): String {
         var text = ValmeraApplication.instance.appComponent2.getDataManager().getCurrentUserName()
        text +="\n"+if (ValmeraApplication.instance.appComponent2.getDataManager().getCurrentUserMobile()?.isNotEmpty() == true) {
            ValmeraApplication.instance.appComponent2.getDataManager().getCurrentUserMobile()
        } else {
            ValmeraApplication.instance.appComponent2.getDataManager().getCurrentUserEmail()
        }
        return text
    }

    /**
     * Toggles the strike-through (strikethrough) visual style on the provided [textView]. When
     * [strikeThrough] is true, the paint flag is added; otherwise it is removed.
     */
    fun setStrikeThrough(strikeThrough: Boolean, textView: TextView) {
        if (strikeThrough) textView.paintFlags =
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else {
            // Setting the flag and then masking it off clears strike-through whether or not it was
            // set, leaving every other paint flag unchanged.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textView.paintFlags = textView.paintFlags and
                    Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /** Starts or restarts the rotation loop on the provided [rotationView] view */
    fun startRotation(
        activity: Activity,
        playerView: View,
        rotationView: TextView,
        coroutineScope: CoroutineScope
    ) {
        println("Job started")
        rotationView.text = buildDisplayText()
        val metrics = DisplayMetrics()

        // The metrics filled here are never read afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(metrics)
        }
        // If previous job exists, cancel it
        if (currentJob?.isActive == true) {
            currentJob?.cancel()
        }
        currentJob = coroutineScope.launch {
            if (!isActive) return@launch
            // The text stays at its first position for 3 seconds before the first move, then moves
            // once every 3 seconds until the job is cancelled.
            delay(3000)
            // Every 3 seconds, move the text to a random position inside the player view
            while (true) {
                withContext(Dispatchers.Main) {
                    val random = Random()
                    // A random point anywhere in the player's current size; a width of 0 keeps x
                    // at 0.
                    val x = random.nextFloat() * playerView.width
                    val y = random.nextFloat() * playerView.height
                    // Points past 800 or 600 are pulled back by 400 or 200, so a point at x 900
                    // lands at 500; smaller players get no such shift.
                    rotationView.animate()
                        ?.x(if (x > 800f) (x - 400) else x)
                        ?.y(if (y > 600f) (y - 200) else y)
                        ?.setDuration(0)
                        ?.start()
                }

                if (!isActive) return@launch
                delay(3000)
            }
        }
    }

    /** Stops the rotation loop */
    fun stopRotation() {
        currentJob?.cancel()
    }

}
