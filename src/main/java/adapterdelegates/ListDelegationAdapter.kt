package adapterdelegates

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/** The diffing delegation adapter (a DiffUtil callback, then the delegates; `items` set). */
typealias ListDelegationAdapter<T> = AsyncListDifferDelegationAdapter<T>
