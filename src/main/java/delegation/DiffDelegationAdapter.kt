package delegation

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/** The diffing delegation adapter (a DiffUtil callback, then the delegates; `setItems`). */
typealias DiffDelegationAdapter<T> = AsyncListDifferDelegationAdapter<T>
