/*
 * Shows one slide of account types as a vertical list and passes item taps to a callback from the
 * caller. newInstance stores the list and the callback in fields. onViewCreated then loads the
 * list into the lazily built delegation adapter and attaches that adapter to the RecyclerView. The
 * view binding exists only between onCreateView and onDestroyView, so every view access goes
 * through the nullable binding.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentChooseAccountTypeSlideBinding
import adapter.ListDelegationAdapter
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate.ChooseAccountTypeSlideDiffUtil
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate.chooseAccountTypeAdapterDelegate
import com.stopwatch.ex.rev.R
import decoration.ItemSpacingDecoration

class ChooseAccountTypeSlideFragment : Fragment(R.layout.fragment_choose_account_type_slide) {
  /**
   * Gets the tapped item's accountTypeKey, name, titleRes and isActive values. While it is null,
   * taps are ignored.
   */
  var onAccountTypeClicked: ((String, String, String, Boolean) -> Unit)? = null

  private var _binding: FragmentChooseAccountTypeSlideBinding? = null
  private val binding get() = _binding

  private var listOfAccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()

  /**
   * Built on first use. The wrapper lambda reads onAccountTypeClicked at tap time, so a callback
   * assigned after the adapter exists is still called.
   */
  private val adapter: ListDelegationAdapter<ChooseAccountTypeDataUiModel> by lazy {
    ListDelegationAdapter(
      diffUtilCallback = ChooseAccountTypeSlideDiffUtil(),
      adapterDelegates = chooseAccountTypeAdapterDelegate(onAccountTypeClicked = { accountTypeKey, name, titleRes, isActive ->
        onAccountTypeClicked?.invoke(accountTypeKey, name, titleRes, isActive)
      }),
    )
  }

  /**
   * Replaces the whole list and redraws every row, which is why the lint warning is suppressed.
   */
  @SuppressLint("NotifyDataSetChanged")
  private fun setupData(listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>) {
    adapter.items = listOfAccountsTypes
    adapter.notifyDataSetChanged()
  }

  private fun setupUi() {
    binding?.apply {
      rvListOfAccountTypes.adapter = adapter
      rvListOfAccountTypes.layoutManager = LinearLayoutManager(requireContext())

      // Top, right and left spacing all use double_pad, and no bottom spacing is set. Each view
      // creation brings a new RecyclerView, so decorations do not pile up.
      rvListOfAccountTypes.addItemDecoration(
        ItemSpacingDecoration(
          top = resources.getDimensionPixelSize(R.dimen.double_pad),
          right = resources.getDimensionPixelSize(R.dimen.double_pad),
          left = resources.getDimensionPixelSize(R.dimen.double_pad),
        ),
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    _binding = FragmentChooseAccountTypeSlideBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Items go in before setupUi attaches the adapter, and the RecyclerView reads them once it is
    // attached.
    setupData(listOfAccountsTypes)
    setupUi()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not held. Later binding?.apply calls
    // then do nothing.
    _binding = null
  }

  companion object {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChooseAccountTypeSlideFragment.
     */
    fun newInstance(
      listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>,
      onAccountTypeClicked: (String, String, String, Boolean) -> Unit,
    ): ChooseAccountTypeSlideFragment {
      val fragment = ChooseAccountTypeSlideFragment()
      // Set before the fragment is attached, because onViewCreated reads this list each time the
      // view is created.
      fragment.listOfAccountsTypes = listOfAccountsTypes
      fragment.onAccountTypeClicked = onAccountTypeClicked
      return fragment
    }
  }
}
