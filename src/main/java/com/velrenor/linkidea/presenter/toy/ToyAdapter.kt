/*
 * Shows each toy as one ViewPager2 page and picks one of two page layouts per item from the toy's
 * lock state. Toys whose lockState converts to true get an unlocked detail page (ToyVH). All
 * others get a locked page (LockingToyVH), which receives this adapter and so can reach the pager,
 * the toy list and both use cases. The adapter is also a coroutine scope on the main thread, and
 * release() cancels it.
 */
package com.velrenor.linkidea.presenter.toy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Toy
import com.velrenor.linkidea.interactors.part.CheckCompositeUseCase
import com.velrenor.linkidea.interactors.part.PartCompositeUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * 适配器
 * */
class ToyAdapter(
    internal val viewPager2: ViewPager2,
    internal val toys: List<Toy>,
    internal val checkComposite: CheckCompositeUseCase,
    internal val toyComposite: PartCompositeUseCase
) : RecyclerView.Adapter<BaseToyViewHolder>(), CoroutineScope {

    /**
     * A dedicated Job makes every coroutine launched in this scope its child, so one cancel stops
     * them all. A cancelled Job stays cancelled, so launches after release() never run.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * 是否有 未解锁的拼搭
     * */
    var hasUnlockingItem: Boolean = false

    override fun onViewAttachedToWindow(holder: BaseToyViewHolder) {
        holder.onViewAttachedToWindow()
    }

    fun release() {
        // Call when the pager goes away, so no coroutine started here outlives the adapter.
        coroutineContext.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseToyViewHolder {
        // viewType comes from getItemViewType. Only TypeUnlock inflates the detail layout, and any
        // other value falls through to the locking layout.
        return if (viewType == TypeUnlock) ToyVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_toy_detail, parent, false)
        ) else
            LockingToyVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_toy_locking, parent, false), this
            )
    }

    override fun onBindViewHolder(holder: BaseToyViewHolder, position: Int) {
        holder.bindView(toys[position], position)
    }

    override fun getItemCount(): Int {
        return toys.size
    }

    /**
     * For example, a toy whose lockState converts to true returns TypeUnlock (1). Anything else
     * returns TypeLocked (2).
     */
    override fun getItemViewType(position: Int): Int {
        // 1: 解锁模式, 2: 锁定模式
        return if (toys[position].lockState.toBoolean()) TypeUnlock else TypeLocked
    }
}
