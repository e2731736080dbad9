/*
 * Shows avatars in a three-column grid and lets the user select at most one, reporting each new
 * selection through onChoose. setAvatars appends items and pre-checks the one that matches the
 * user's avatar. The click listener then moves the check between items. checkedItem and checkedPos
 * are shared by both paths and must name the same item, so the old cell can be redrawn unchecked.
 * Because the adapter is created with the fragment, setAvatars can run before onCreateView.
 */
package com.velrenor.linkidea.presenter.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.velrenor.linkidea.domain.Avatar
import com.velrenor.linkidea.domain.User

class NormalAvatarFragment(
    private val currentUser: User,
    private val onChoose: (Avatar) -> Unit
) :
    Fragment() {
    private val adapter = FastItemAdapter<AvatarItem>()

    /**
     * Only the first avatar whose url equals the user's current avatar is pre-checked, and
     * checkedPos records its position in the adapter. Items are appended, so a later call keeps an
     * earlier check.
     */
    fun setAvatars(avatars: List<Avatar>) {
        val currentUser = currentUser
        // Positions start after the items already in the adapter, so checkedPos stays correct
        // across repeated calls.
        var index = adapter.itemCount
        val items = avatars.map { avatar ->
            val item = AvatarItem(avatar)
            if (checkedItem == null && currentUser.avatar == avatar.url) {
                item.check=true
                checkedItem = item
                checkedPos = index
            }
            index++
            item
        }
        adapter.add(items)
    }

    private var checkedPos: Int = 0
    private var checkedItem: AvatarItem?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        adapter.onClickListener={v,adp,item,pos->
            if(item.check){
                item.check=false
                checkedItem=null
                checkedPos=0
                adapter.notifyItemChanged(pos)
            }else{
                item.check=true
                // The previous item's flag is cleared here, and its old position is redrawn below.
                // With no earlier selection, checkedPos is 0, so position 0 is only redrawn.
                checkedItem?.check=false
                checkedItem=item
                onChoose(item.avatar)
                if(checkedPos>=0) adapter.notifyItemChanged(checkedPos)
                checkedPos=pos
                adapter.notifyItemChanged(pos)
            }
            true
        }
        val rv = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Three columns, scrolling vertically.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = this@NormalAvatarFragment.adapter
            addItemDecoration(SpaceItemDecoration(21f.dp2Px(context), 5))
            addItemDecoration(SpaceItemDecoration(16f.dp2Px(context), 10))

        }
        return rv
    }

}
