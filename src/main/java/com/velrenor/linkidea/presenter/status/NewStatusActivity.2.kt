package com.velrenor.linkidea.presenter.status

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.velrenor.linkidea.domain.DailyStatus

/**
 * Both launchers use the same Contract; registerForActivityResult must run before the host reaches
 * STARTED. The callback can receive null.
 */
fun ComponentActivity.getDailyStatusLauncher(callback: ActivityResultCallback<DailyStatus?>) = registerForActivityResult(Contract,callback)
fun Fragment.getDailyStatusLauncher(callback: ActivityResultCallback<DailyStatus?>) = registerForActivityResult(Contract,callback)

/**
 * Returns NO_POSITION when there is no layout manager or no view to snap to.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView):Int{
    return recyclerView.layoutManager?.let {layoutManager->
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }?:RecyclerView.NO_POSITION

}
