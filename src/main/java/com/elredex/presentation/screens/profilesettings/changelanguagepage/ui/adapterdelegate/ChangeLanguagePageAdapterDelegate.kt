/*
 * Builds a RecyclerView adapter delegate that shows each LanguageModel as a row with its name and
 * a check mark, and passes the tapped row's model to onLanguageClicked.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate

import android.view.View
import com.elredex.domain.model.language.LanguageModel
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.SelectableItemBinding

fun languageAdapterDelegate(
    onLanguageClicked: (LanguageModel) -> Unit = {}
) = adapterDelegateViewBinding<LanguageModel, LanguageModel, SelectableItemBinding>(
    viewBinding = { layoutInflater, parent ->
        SelectableItemBinding.inflate(layoutInflater, parent)
    }
) {
    bind {
        val model = this.item
        binding.text.text = model.languageName
        // INVISIBLE rather than GONE keeps the check mark's space, so rows keep the same layout
        // whether selected or not.
        binding.check.visibility =
            if (model.isLanguageSelected) View.VISIBLE else View.INVISIBLE
        binding.root.setOnClickListener {
            onLanguageClicked(item)
        }
    }
}
