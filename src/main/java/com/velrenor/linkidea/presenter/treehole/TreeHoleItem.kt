/*
 * Renders one tree hole entry as the current user's own message, with the avatar loaded through
 * Glide from the shared current-user LiveData and the text taken from the TreeHole. Long-pressing
 * the text looks up a callback for TreeHoleItem in the optional blockHolder and calls it with the
 * bound item.
 */
package com.velrenor.linkidea.presenter.treehole

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.AppApplication
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHoleFrom
import com.velrenor.linkidea.domain.User

class TreeHoleItem(val treeHole: TreeHole, private val blockHolder: BlockHolder?) :
    AbstractItem<TreeHoleItem.VH>() {
    override val type: Int = TreeHoleFrom.Me.ordinal
    override val layoutRes: Int = R.layout.item_message_me

    override fun getViewHolder(v: View) = VH(v)

    companion object {
        private val userLiveData: LiveData<User> = AppApplication.currentUserLiveData
    }

    class VH(itemView: View) : FastAdapter.ViewHolder<TreeHoleItem>(itemView),
        View.OnLongClickListener {
        /**
         * Set on each bind so that the long-click listener, attached once per holder in init, acts
         * on the item currently shown.
         */
        private var bindingItem: TreeHoleItem? = null

        private val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val text: TextView = itemView.findViewById(R.id.text)

        init {
            text.setOnLongClickListener(this@VH)
        }

        override fun bindView(item: TreeHoleItem, payloads: List<Any>) {
            bindingItem = item
            // The current-user LiveData must hold a value before any bind, because a null value
            // throws here.
            val user = userLiveData.value!!
            Glide.with(avatar)
                .load(user.avatar)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(avatar)
            text.text = item.treeHole.content
        }

        override fun unbindView(item: TreeHoleItem) {}

        override fun onLongClick(v: View?): Boolean {
            val bindingItem = bindingItem
            // With no holder, or no entry for TreeHoleItem, the press is still consumed and
            // nothing else happens.
            val deleteOnLongClick =
                bindingItem?.blockHolder?.get(TreeHoleItem::class) as ((TreeHoleItem) -> Unit)?
                    ?: return true

            deleteOnLongClick(this.bindingItem!!)
            return true
        }
    }
}
