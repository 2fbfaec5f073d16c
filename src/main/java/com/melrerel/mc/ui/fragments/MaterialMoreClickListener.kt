/*
 * Handles the two choices of the bottom menu shown for one material. The first opens the material
 * editor in edit mode for the item at position. The second asks for confirmation and then deletes
 * the material with the given id.
 */
package com.melrerel.mc.ui.fragments

import android.app.Dialog
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.alibaba.android.arouter.launcher.ARouter

class MaterialMoreClickListener(
    private val fragment: MaterialListFragment,
    private val position: Int,
    private val id: String
) : MediaSelectBottomDialog.Onclick {

    override fun onTakeClick() {
        // materialList!! throws if the list is null, and position must still point at the item the
        // menu was opened for.
        ARouter.getInstance().build("/main/material/edit")
            .withBoolean("isEdit", true)
            .withObject("materialData", fragment.materialList!![position]).navigation()
    }

    override fun onAlbumCLick() {
        CustomDialog(fragment.requireContext())
            .title("确认删除")
            .message("您是否确认删除这条素材")
            .addOnclickListener(object : CustomDialog.OnButtonClick {
                // Starts the deletion under a loading indicator and closes the dialog right away,
                // without waiting for the result.
                override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
                    fragment.deleteContentId = id
                    fragment.showLoading()
                    fragment.repository.deleteMaterial(id)
                    dialog.dismiss()
                }

                override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
                    dialog.dismiss()
                }
            })
            .show()
    }
}
