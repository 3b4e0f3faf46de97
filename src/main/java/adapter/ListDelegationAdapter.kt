package adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/** The adapter-delegates list adapter with the parameter names the account-type slide passes (one delegate). */
open class ListDelegationAdapter<T>(
    diffUtilCallback: DiffUtil.ItemCallback<T>,
    adapterDelegates: AdapterDelegate<List<T>>,
) : AsyncListDifferDelegationAdapter<T>(diffUtilCallback, adapterDelegates)
