/*
 * Lets a user pick an avatar from a three-column grid and, if the user is VIP, upload a cropped
 * photo of their own. setAvatars fills the shared adapter and records which tile is checked and
 * where the add tile sits. Taps go either to the upload chain (image picker, then 1:1 crop, then
 * upload) or to onAvatarChoose, which moves the check mark and reports the pick through onChoose.
 * Each pick and each add tap first checks the current user's VIP status and shows the VIP dialog
 * instead when it fails. The Koin scope made for the fragment is closed in onDestroy.
 */
package com.velrenor.linkidea.presenter.avatar

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.logLazy
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Avatar
import com.velrenor.linkidea.domain.AvatarType
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.domain.toAvatar
import com.velrenor.linkidea.interactors.user.UploadUserAvatarUseCase
import com.velrenor.linkidea.presenter.BaseUserFragment
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.util.FileUtil
import com.yalantis.ucrop.createUCropIntent
import com.yalantis.ucrop.registerCrop
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * user gives the avatar URL and type used to pre-check a tile; onChoose only receives avatars that
 * become checked, never a deselection.
 */
class VipAvatarFragment(private val user: User, private val onChoose: (Avatar) -> Unit): BaseUserFragment(), KoinScopeComponent {

    private val adapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private val uploadUserAvatar by inject<UploadUserAvatarUseCase>()

    /**
     * checkedPos and checkedItem together mark the one checked tile, so it can be unchecked and
     * redrawn when another is chosen.
     */
    private var checkedPos = 0
    private var checkedItem: CheckAvatarItem? = null

    /**
     * Lazy, so one dialog instance is reused for every VIP prompt.
     */
    private val vipDialog by lazy { VipBlockDialogFragment() }

    val cropLancher = registerCrop(this) {
        // The crop output path is uploaded and also becomes the URL of the new tile.
        val filePath = it.path!!

        launch {
            val dialog = showProgress(requireContext())
            flow<Unit> {
                val file = File(filePath)
                // getOrThrow turns a failed upload into an exception, so catch logs it and shows a
                // toast, and collect never runs for that upload.
                uploadUserAvatar(file).getOrThrow()
                emit(Unit)
            }.catch { e ->
                logLazy(e) { "上传失败" }
                toast("上传失败, ${e.message}")
            }.onCompletion {
                // onCompletion runs after success and failure alike, so the progress dialog is
                // always dismissed.
                dialog.dismiss()
            }.collect {
                // Replace the add button (or the last uploaded avatar) with the new avatar
                if (addItemPos >= 0) {
                    adapter.remove(addItemPos)
                    addItemPos = -1
                } else {
                    adapter.remove(adapter.itemCount - 1)
                }

                val item = VipUserItem(false, Avatar(filePath, type = AvatarType.user))
                adapter.add(item)
                // Choosing through onAvatarChoose unchecks the old tile and passes the new avatar
                // to onChoose.
                onAvatarChoose(item, adapter.itemCount - 1)
            }

        }
    }

    val imagePickerLauncher = registerImagePicker {
        if (it.size > 0) {
            val image = it.first()
            val path = image.uri.path!!
            // Falls back to ".png" when the path has no extension; the timestamp in the name gives
            // each crop its own cache file.
            val ext = FileUtil.fileExtension(path) ?: ".png"
            cropLancher.launch(
                createUCropIntent(
                    context = requireContext(),
                    source = image.uri,
                    dest = Uri.fromFile(
                        File(
                            FileUtil.cachePath,
                            "user_set_avatar${System.currentTimeMillis()}${ext}"
                        )
                    ),
                    ratioX = 1f,
                    ratioY = 1f,
                    backIconId = R.drawable.ic_vector_back,
                )
            )
        }
    }

    /**
     * Index of the add tile, or -1 when the list ends with the user's own avatar instead.
     */
    private var addItemPos = -1

    fun setAvatars(avatars: List<Avatar>){
        val items = mutableListOf<CheckAvatarItem>()
        avatars.forEachIndexed { i, it ->
            val item: CheckAvatarItem
            when (it.type) {
                AvatarType.vip -> {
                    item = VipAvatarItem(it)
                }
                else -> {
                    item = VipUserItem(avatar = it)
                }
            }

            // Only the first avatar whose URL equals the user's is checked. Items are added after
            // any already in the adapter, so itemCount is added: with an empty adapter and a match
            // at i = 1, checkedPos is 1.
            if (checkedItem == null && user.avatar == it.url) {
                checkedItem = item.also {
                    it.check = true
                }
                checkedPos = adapter.itemCount + i
            }
            items.add(item)
        }

        adapter.add(items)

        // A user-type avatar is appended last as a checked tile and replaces checkedItem; after
        // four avatars it sits at position 4. No add tile is shown then, so an upload replaces
        // this tile.
        if (user.avatarType == AvatarType.user) {
            checkedItem = VipUserItem(true ,user.toAvatar()).also {
                checkedPos = adapter.itemCount
                adapter.add(it)
            }
            addItemPos = -1
        } else {
            // The add tile is appended last, so its index is itemCount - 1.
            adapter.add(VipAddItem())
            addItemPos = adapter.itemCount - 1
        }
    }

    private fun onAddClick(){
        val currentUser = currentUser.value
        if (currentUser?.isVip() != true) {
            showVipDialog()
            return
        }
        imagePickerLauncher.launch(
            ImagePickerConfig(
                mode = ImagePickerMode.SINGLE,
                returnMode = ReturnMode.ALL,
                isShowCamera = true,
            )
        )
    }

    private fun onAvatarChoose(item: CheckAvatarItem, pos: Int) {
        val currentUser = currentUser.value
        if (currentUser?.isVip() != true) {
            showVipDialog()
            return
        }
        // Tapping the checked tile unchecks it without calling onChoose.
        if (item.check) {
            item.check = false
            checkedItem = null
            checkedPos = 0
            adapter.notifyItemChanged(pos)
        } else {
            item.check = true
            checkedItem?.check = false
            checkedItem = item
            onChoose(item.avatar)
            // Redraws the old tile so its check mark clears.
            if (checkedPos >= 0) {
                adapter.notifyItemChanged(checkedPos)
            }
            checkedPos = pos
            adapter.notifyItemChanged(pos)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context


        adapter.onClickListener = {v , _, item, i->
            if (item is VipAddItem || item is VipUserItem) {
                onAddClick()
            } else {
                if (item is CheckAvatarItem) {
                    onAvatarChoose(item, i)
                }
            }
            true
        }

        // Checks the constructor's user, while taps check currentUser.value.
        if (!user.isVip()) {
            showVipDialog()
        }

        return RecyclerView(inflater.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            it.adapter = adapter

            it.addItemDecoration(
                SpaceItemDecoration(
                    dp2Px(8f, context),
                    5
                )
            )

            it.addItemDecoration(
                SpaceItemDecoration(
                    dp2Px(13f, context),
                    10
                )
            )
        }
    }

    private fun showVipDialog() {
        vipDialog.show(parentFragmentManager, "vip_dialog")
    }


    override val scope: Scope by newScope<VipAvatarFragment>()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scope made by newScope, so it lives only as long as the fragment.
        closeScope()
    }
}
