/*
 * Builds a RecyclerView adapter delegate for country rows: each bind loads the flag with Coil
 * behind a placeholder, sets the name and forwards taps.
 */
package com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate

import coil.load

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.domain.model.country.CountryModel
import com.stopwatch.ex.rev.R

import databinding.ItemCountriesBinding

fun countryAdapterDelegate(
    onCountryClicked: (CountryModel) -> Unit = {}
) =
    adapterDelegateViewBinding<CountryModel, CountryModel, ItemCountriesBinding>(
        { layoutInflater, parent -> ItemCountriesBinding.inflate(layoutInflater, parent, false) }) {
        bind {
            binding.ivIconCountryFlag.load(item.imageUrl) {
                placeholder(R.drawable.ic_default_flag)
            }
            binding.tvNameOfCountry.text = item.name
            // Set again on every bind, so a recycled row reports the item it shows now.
            binding.root.setOnClickListener {
                onCountryClicked.invoke(item)
            }
        }
    }
