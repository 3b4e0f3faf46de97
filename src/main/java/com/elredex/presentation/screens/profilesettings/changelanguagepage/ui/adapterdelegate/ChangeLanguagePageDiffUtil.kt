/*
 * Tells DiffUtil how to match LanguageModel rows across list updates: rows are matched by language
 * name.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.domain.model.language.LanguageModel

class ChangeLanguagePageDiffUtil : DiffUtil.ItemCallback<LanguageModel>() {
    override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean {
        return oldItem.languageName == newItem.languageName
    }

    /**
     * Only the selection flag is compared, so a matched row is rebound only when its check mark
     * should appear or disappear.
     */
    override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel): Boolean {
        return (oldItem.isLanguageSelected == newItem.isLanguageSelected)
    }
}
