/*
 * Hosts an IdeaDetailFragment for the idea id passed under KEY_ACTION_ID and closes itself when
 * that idea is deleted. onCreate adds the fragment with fromFollow false, so the fragment shows
 * its own toolbar. It then registers with EventBus, and onDestroy unregisters.
 */
package com.velrenor.linkidea.presenter

import android.os.Bundle
import com.velrenor.linkidea.R
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IdeaDetailActivity : BaseActivity() {
   
   companion object {
      const val KEY_ACTION_ID = "key_action_id"
   }
   
   private var ideaId: Long = 0
   
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_action_detail)
      ideaId = intent.getLongExtra(KEY_ACTION_ID, 0)
      // An id of 0 means the extra was absent, so the screen closes before any fragment is added
      // or EventBus registration happens.
      if (ideaId == 0L) {
         finish()
         return
      }
      val fragment = IdeaDetailFragment.newInstance(ideaId, false)
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(R.id.fragment_container, fragment)
            .show(fragment)
            .commit()
      EventBus.getDefault().register(this)
   }
   
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onMessageEvent(event: DeleteIdeaEvent) {
      if (event.id == ideaId) {
         finish()
      }
   }
   
   override fun onDestroy() {
      super.onDestroy()
      EventBus.getDefault().unregister(this)
   }
}
