package com.velrenor.linkidea.presenter.toy

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.tbuonomo.viewpagerdotsindicator.setPaddingHorizontal
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.Toy

class ToyVH(view: View) : BaseToyViewHolder(view), View.OnClickListener {

    private val toyName = itemView.findViewById<TextView>(R.id.toy_name)
    private val toyImage = itemView.findViewById<ImageView>(R.id.toy_image)
    private val toyDesc = itemView.findViewById<TextView>(R.id.toy_desc)
    private val toyCopyright = itemView.findViewById<View>(R.id.toy_copyright)

    override fun bindView(toy: Toy, pos: Int) {
        toyName.text = toy.name
        // toy.id is used as a 1-based index into the six-entry tables. For example, id 5 reads
        // index 4, which gives 48dp padding and a 0 bottom margin, and ids outside 1..6 throw
        // ArrayIndexOutOfBoundsException.
        toyImage.setPaddingHorizontal(ToyImageHorizontalPadding[toy.id - 1])
        toyImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = ToyImageVerticalPadding[toy.id - 1]
        }
        Glide.with(itemView)
            .load("file:///android_asset/toy_id" + toy.id + ".webp")
            .into(toyImage)
        toyDesc.text = toy.desc
        toyCopyright.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Sends an ACTION_VIEW intent for the https address, which is handled by whatever app is
        // registered for web links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://creativecommons.org/licenses/by/4.0"));
        itemView.context.startActivity(intent)
    }

}
