package adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/** The markets tab's lists: the library's diffing delegation adapter, under the name they import. */
typealias DiffDelegatesAdapter<T> = AsyncListDifferDelegationAdapter<T>
