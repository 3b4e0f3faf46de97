/*
 * Compares CountryModel items for DiffUtil, using equality for both checks.
 */
package com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.domain.model.country.CountryModel

class SelectCountryPageDiffUtil : DiffUtil.ItemCallback<CountryModel>() {
    /**
     * Because identity is full equality, an edited country appears as removal plus insertion
     * rather than a change.
     */
    override fun areItemsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean =
        oldItem == newItem
}
