/*
 * Inflates the account screen layout and turns it into a HomeFragmentBinding by fetching every
 * required child view in one fixed order. Each step records the ID it is about to look up in
 * unmatchedId, passes root and that ID to o_2.q, casts the result to the expected view class and
 * nests the next step inside a null check. Control reaches the constructor only when every step
 * succeeds. The first null result skips all remaining steps and falls through to the end of
 * invoke, which turns the last recorded ID into its resource name and throws. The object keeps no
 * state, and all data lives in the locals of a single invoke call.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.elredex.utils.ui.skeleton.SkeletonView

import app.function.OneArgFunction

import app.binding.HomeFragmentBinding
import app.binding.PositionsSkeletonBinding

import com.stopwatch.ex.rev.R

/**
 * The object has no fields, so it can be passed wherever a OneArgFunction<LayoutInflater,
 * HomeFragmentBinding> is expected and holds nothing between calls. Each call builds a new,
 * independent view tree, and the returned binding owns only views from that tree.
 */
internal object AccountBindingInflater : OneArgFunction<LayoutInflater, HomeFragmentBinding> {
    // Inflates fragment_account and binds its views; the first missing view's ID is reported.
    override fun invoke(inflater: LayoutInflater): HomeFragmentBinding {
        // With a null parent and attachToRoot false, the inflated root is returned unattached. Its
        // own layout_ attributes are not turned into LayoutParams because there is no parent to
        // generate them, so whoever adds this root to a container must supply them. Every step
        // below passes this same root to o_2.q.
        val root = inflater.inflate(R.layout.fragment_account, null, false)
        // unmatchedId holds the ID of the most recent step started. It starts at the first ID so
        // that a failure on the very first step already reports appBarLayout, and each later step
        // overwrites it just before its own lookup. When all steps succeed, its final value is
        // never read.
        var unmatchedId = R.id.appBarLayout
        // The as AppBarLayout? cast lets a null result through to the check below. It throws
        // ClassCastException if the value for this ID is some other class, so a class change in
        // the layout shows up as a cast error and not as the missing-view message.
        val appBarLayout = o_2.q(root, R.id.appBarLayout) as AppBarLayout?
        if (appBarLayout != null) {
            // Each step repeats one pattern: record the ID, call o_2.q, cast, null-check, then
            // nest the next step inside. The assignment must stay before its lookup. If it were
            // placed after, a failure would still carry the previous step's ID and the message
            // would name the wrong view.
            unmatchedId = R.id.clAccountInfo
            // The nesting is what makes every val used by the constructor at the bottom non-null
            // there. Kotlin smart-casts each nullable value, such as this ConstraintLayout?, to
            // its non-null type inside its own if. Flattening the chain would need explicit checks
            // or !! in its place.
            val clAccountInfo = o_2.q(root, R.id.clAccountInfo) as ConstraintLayout?
            if (clAccountInfo != null) {
                // Steps run in alphabetical order of the ID names, from appBarLayout to
                // viewPagerOfPositions. That order also decides which view gets reported when
                // several are absent. For example, if both clAccountSettings and tvMore are
                // missing, only clAccountSettings is named.
                unmatchedId = R.id.clAccountSettings
                val clAccountSettings = o_2.q(root, R.id.clAccountSettings) as ConstraintLayout?
                if (clAccountSettings != null) {
                    // Each call reports at most one missing view, because the first failure in
                    // this order ends the search. A layout missing several views needs one run per
                    // view before the last one is named.
                    unmatchedId = R.id.clBottomContentContainer
                    // Adding a view to the binding takes four changes: an assignment, a lookup and
                    // a nested if at the matching place in this chain; one more closing brace in
                    // the run before the throw; and a constructor argument in the right position.
                    // An assignment without its if would leave the recorded ID out of step with
                    // the check that actually fails.
                    val clBottomContentContainer = o_2.q(root, R.id.clBottomContentContainer) as ConstraintLayout?
                    if (clBottomContentContainer != null) {
                        unmatchedId = R.id.clChangeBalance
                        // A null here does not throw on the spot. The if skips its body, each
                        // enclosing if ends too because nothing follows inside them, and execution
                        // drops through to the resource-name lookup at the end of invoke.
                        val clChangeBalance = o_2.q(root, R.id.clChangeBalance) as ConstraintLayout?
                        if (clChangeBalance != null) {
                            // Worked case: clChangeBalance is present and the step for clDeposit
                            // returns null. unmatchedId then holds R.id.clDeposit, the if on the
                            // next line is false, every outer block closes without returning, and
                            // the thrown message names clDeposit.
                            unmatchedId = R.id.clDeposit
                            // unmatchedId matters only on the null path. If this cast throws, the
                            // exception leaves invoke directly and unmatchedId is never read.
                            val clDeposit = o_2.q(root, R.id.clDeposit) as ConstraintLayout?
                            if (clDeposit != null) {
                                unmatchedId = R.id.clMore
                                // Nothing is cached between calls. Each invoke runs all steps
                                // again against the root from its own inflate call, so two
                                // returned bindings never share a view.
                                val clMore = o_2.q(root, R.id.clMore) as ConstraintLayout?
                                if (clMore != null) {
                                    unmatchedId = R.id.clRootContainer
                                    // Cast targets differ per ID: CoordinatorLayout here,
                                    // ConstraintLayout on either side. Each target must be the
                                    // class the layout declares for that ID, or a superclass of
                                    // it, otherwise the step fails with ClassCastException.
                                    val clRootContainer = o_2.q(root, R.id.clRootContainer) as CoordinatorLayout?
                                    if (clRootContainer != null) {
                                        unmatchedId = R.id.clTrade
                                        // clTrade, clTransfer and clWithdraw follow the same
                                        // steps. Each adds one level of nesting whose closing
                                        // brace sits in the run of braces before the throw, so
                                        // removing a step means removing both its if and one of
                                        // those braces.
                                        val clTrade = o_2.q(root, R.id.clTrade) as ConstraintLayout?
                                        if (clTrade != null) {
                                            unmatchedId = R.id.clTransfer
                                            // A class check also happens one view at a time. A
                                            // view with the wrong class later in the chain is only
                                            // cast after every earlier step has returned a
                                            // non-null value.
                                            val clTransfer = o_2.q(root, R.id.clTransfer) as ConstraintLayout?
                                            if (clTransfer != null) {
                                                unmatchedId = R.id.clWithdraw
                                                // Last of the cl-prefixed container steps; the
                                                // collapsing toolbar step follows.
                                                val clWithdraw = o_2.q(root, R.id.clWithdraw) as ConstraintLayout?
                                                if (clWithdraw != null) {
                                                    unmatchedId = R.id.collapsingLayout
                                                    // CollapsingToolbarLayout comes from the Material
                                                    // components library. The layout must declare that
                                                    // class, or a subclass, for this ID, or the cast
                                                    // fails.
                                                    val collapsingLayout = o_2.q(root, R.id.collapsingLayout) as CollapsingToolbarLayout?
                                                    if (collapsingLayout != null) {
                                                        unmatchedId = R.id.flAccountSettings
                                                        // The fl-prefixed steps from here to flWithdraw
                                                        // expect FrameLayout, except for the three positions
                                                        // containers below, which are cast to
                                                        // LinearLayoutCompat. The cast target follows each
                                                        // view's declared class, not the prefix of its name.
                                                        val flAccountSettings = o_2.q(root, R.id.flAccountSettings) as FrameLayout?
                                                        if (flAccountSettings != null) {
                                                            unmatchedId = R.id.flChangeBalance
                                                            // flChangeBalance, flDeposit and flMore keep the
                                                            // same pattern. Each null check protects the
                                                            // matching constructor argument further down.
                                                            val flChangeBalance = o_2.q(root, R.id.flChangeBalance) as FrameLayout?
                                                            if (flChangeBalance != null) {
                                                                unmatchedId = R.id.flDeposit
                                                                val flDeposit = o_2.q(root, R.id.flDeposit) as FrameLayout?
                                                                if (flDeposit != null) {
                                                                    unmatchedId = R.id.flMore
                                                                    val flMore = o_2.q(root, R.id.flMore) as FrameLayout?
                                                                    if (flMore != null) {
                                                                        unmatchedId = R.id.flPositionsClosedContainer
                                                                        // LinearLayoutCompat is the AppCompat linear layout,
                                                                        // so a layout entry declaring the framework
                                                                        // LinearLayout would fail this cast.
                                                                        val flPositionsClosedContainer = o_2.q(root, R.id.flPositionsClosedContainer) as LinearLayoutCompat?
                                                                        if (flPositionsClosedContainer != null) {
                                                                            unmatchedId = R.id.flPositionsOpenContainer
                                                                            // Same class requirement as the closed-positions
                                                                            // container just above.
                                                                            val flPositionsOpenContainer = o_2.q(root, R.id.flPositionsOpenContainer) as LinearLayoutCompat?
                                                                            if (flPositionsOpenContainer != null) {
                                                                                unmatchedId = R.id.flPositionsPendingContainer
                                                                                // Third LinearLayoutCompat container. Its failure is
                                                                                // reported only if the closed and open containers
                                                                                // before it were found.
                                                                                val flPositionsPendingContainer = o_2.q(root, R.id.flPositionsPendingContainer) as LinearLayoutCompat?
                                                                                if (flPositionsPendingContainer != null) {
                                                                                    unmatchedId = R.id.flTrade
                                                                                    // The FrameLayout pattern resumes for flTrade,
                                                                                    // flTransfer and flWithdraw.
                                                                                    val flTrade = o_2.q(root, R.id.flTrade) as FrameLayout?
                                                                                    if (flTrade != null) {
                                                                                        unmatchedId = R.id.flTransfer
                                                                                        val flTransfer = o_2.q(root, R.id.flTransfer) as FrameLayout?
                                                                                        if (flTransfer != null) {
                                                                                            unmatchedId = R.id.flWithdraw
                                                                                            // If this step fails, the message names flWithdraw,
                                                                                            // because unmatchedId was set on the line above.
                                                                                            val flWithdraw = o_2.q(root, R.id.flWithdraw) as FrameLayout?
                                                                                            if (flWithdraw != null) {
                                                                                                unmatchedId = R.id.gMainContentGroup
                                                                                                // Group is a ConstraintLayout helper class. It is
                                                                                                // looked up and checked like any other view, so it
                                                                                                // must exist under root with this exact ID.
                                                                                                val gMainContentGroup = o_2.q(root, R.id.gMainContentGroup) as Group?
                                                                                                if (gMainContentGroup != null) {
                                                                                                    unmatchedId = R.id.iSkeletonPositions
                                                                                                    // No cast here: the value is handed on as returned,
                                                                                                    // so any view class satisfies this step as long as
                                                                                                    // the result is non-null.
                                                                                                    val iSkeletonPositions = o_2.q(root, R.id.iSkeletonPositions)
                                                                                                    // Only this null check guards the nested binding
                                                                                                    // below. Once it passes, unmatchedId still holds
                                                                                                    // iSkeletonPositions until the next assignment.
                                                                                                    if (iSkeletonPositions != null) {
                                                                                                        // bind runs only after the null check, so it never
                                                                                                        // receives null. Anything bind throws leaves invoke
                                                                                                        // directly, because nothing here catches it, and
                                                                                                        // unmatchedId is not used for that failure.
                                                                                                        val skeletonPositionsBinding = PositionsSkeletonBinding.bind(iSkeletonPositions)
                                                                                                        // The plain pattern resumes after the nested
                                                                                                        // binding. From here on, a missing view is again
                                                                                                        // reported through unmatchedId.
                                                                                                        unmatchedId = R.id.ivAccountInfo
                                                                                                        // AppCompatImageView extends ImageView. Whether a
                                                                                                        // plain ImageView tag satisfies this cast depends on
                                                                                                        // the inflater: AppCompat's view inflation replaces
                                                                                                        // ImageView with AppCompatImageView, and a bare
                                                                                                        // LayoutInflater keeps the framework class.
                                                                                                        val ivAccountInfo = o_2.q(root, R.id.ivAccountInfo) as AppCompatImageView?
                                                                                                        if (ivAccountInfo != null) {
                                                                                                            unmatchedId = R.id.ivAccountSettings
                                                                                                            val ivAccountSettings = o_2.q(root, R.id.ivAccountSettings) as AppCompatImageView?
                                                                                                            if (ivAccountSettings != null) {
                                                                                                                unmatchedId = R.id.ivAccountsArrowIcon
                                                                                                                // The image-view steps continue in alphabetical
                                                                                                                // order, each with the same AppCompatImageView cast.
                                                                                                                val ivAccountsArrowIcon = o_2.q(root, R.id.ivAccountsArrowIcon) as AppCompatImageView?
                                                                                                                if (ivAccountsArrowIcon != null) {
                                                                                                                    unmatchedId = R.id.ivChangeBalance
                                                                                                                    val ivChangeBalance = o_2.q(root, R.id.ivChangeBalance) as AppCompatImageView?
                                                                                                                    if (ivChangeBalance != null) {
                                                                                                                        unmatchedId = R.id.ivDeposit
                                                                                                                        // Same cast; a failure here names ivDeposit.
                                                                                                                        val ivDeposit = o_2.q(root, R.id.ivDeposit) as AppCompatImageView?
                                                                                                                        if (ivDeposit != null) {
                                                                                                                            unmatchedId = R.id.ivMore
                                                                                                                            val ivMore = o_2.q(root, R.id.ivMore) as AppCompatImageView?
                                                                                                                            if (ivMore != null) {
                                                                                                                                unmatchedId = R.id.ivTrade
                                                                                                                                // Same cast as the other image views; ivTrade is
                                                                                                                                // checked only after ivMore succeeds.
                                                                                                                                val ivTrade = o_2.q(root, R.id.ivTrade) as AppCompatImageView?
                                                                                                                                if (ivTrade != null) {
                                                                                                                                    unmatchedId = R.id.ivTransfer
                                                                                                                                    val ivTransfer = o_2.q(root, R.id.ivTransfer) as AppCompatImageView?
                                                                                                                                    if (ivTransfer != null) {
                                                                                                                                        unmatchedId = R.id.ivWithdraw
                                                                                                                                        // Last image-view step before the ll-prefixed
                                                                                                                                        // containers.
                                                                                                                                        val ivWithdraw = o_2.q(root, R.id.ivWithdraw) as AppCompatImageView?
                                                                                                                                        if (ivWithdraw != null) {
                                                                                                                                            unmatchedId = R.id.llAccountButtons
                                                                                                                                            // llAccountButtons is cast to ConstraintLayout,
                                                                                                                                            // despite the ll prefix the next two steps share. As
                                                                                                                                            // elsewhere, the declared class decides the cast.
                                                                                                                                            val llAccountButtons = o_2.q(root, R.id.llAccountButtons) as ConstraintLayout?
                                                                                                                                            if (llAccountButtons != null) {
                                                                                                                                                unmatchedId = R.id.llAccountNumberAndIcon
                                                                                                                                                // LinearLayout here is the framework class, not
                                                                                                                                                // LinearLayoutCompat, so it matches both a plain
                                                                                                                                                // LinearLayout and any subclass of it.
                                                                                                                                                val llAccountNumberAndIcon = o_2.q(root, R.id.llAccountNumberAndIcon) as LinearLayout?
                                                                                                                                                if (llAccountNumberAndIcon != null) {
                                                                                                                                                    unmatchedId = R.id.llAccountNumberRoot
                                                                                                                                                    val llAccountNumberRoot = o_2.q(root, R.id.llAccountNumberRoot) as LinearLayout?
                                                                                                                                                    if (llAccountNumberRoot != null) {
                                                                                                                                                        unmatchedId = R.id.skeletonAccountInfo
                                                                                                                                                        // SkeletonView is the app's own class from
                                                                                                                                                        // com.elredex.utils.ui.skeleton. Six SkeletonView
                                                                                                                                                        // steps run in a row here, each reported under its
                                                                                                                                                        // own ID.
                                                                                                                                                        val skeletonAccountInfo = o_2.q(root, R.id.skeletonAccountInfo) as SkeletonView?
                                                                                                                                                        if (skeletonAccountInfo != null) {
                                                                                                                                                            unmatchedId = R.id.skeletonAccountNumber
                                                                                                                                                            val skeletonAccountNumber = o_2.q(root, R.id.skeletonAccountNumber) as SkeletonView?
                                                                                                                                                            if (skeletonAccountNumber != null) {
                                                                                                                                                                unmatchedId = R.id.skeletonAccountPlatform
                                                                                                                                                                // Same SkeletonView cast; skeletonAccountPlatform is
                                                                                                                                                                // checked after skeletonAccountNumber.
                                                                                                                                                                val skeletonAccountPlatform = o_2.q(root, R.id.skeletonAccountPlatform) as SkeletonView?
                                                                                                                                                                if (skeletonAccountPlatform != null) {
                                                                                                                                                                    unmatchedId = R.id.skeletonAccountServerType
                                                                                                                                                                    val skeletonAccountServerType = o_2.q(root, R.id.skeletonAccountServerType) as SkeletonView?
                                                                                                                                                                    if (skeletonAccountServerType != null) {
                                                                                                                                                                        unmatchedId = R.id.skeletonAccountType
                                                                                                                                                                        val skeletonAccountType = o_2.q(root, R.id.skeletonAccountType) as SkeletonView?
                                                                                                                                                                        if (skeletonAccountType != null) {
                                                                                                                                                                            unmatchedId = R.id.skeletonBalance
                                                                                                                                                                            // Last skeleton step. After it, the root itself is
                                                                                                                                                                            // cast before the lookups continue.
                                                                                                                                                                            val skeletonBalance = o_2.q(root, R.id.skeletonBalance) as SkeletonView?
                                                                                                                                                                            if (skeletonBalance != null) {
                                                                                                                                                                                // The root is cast, not looked up, so no unmatchedId
                                                                                                                                                                                // is set for it. If the layout's top element is not
                                                                                                                                                                                // a SwipeRefreshLayout, this throws
                                                                                                                                                                                // ClassCastException and the missing-view message is
                                                                                                                                                                                // never built.
                                                                                                                                                                                val svRoot = root as SwipeRefreshLayout
                                                                                                                                                                                unmatchedId = R.id.svPositionsTypeContainer
                                                                                                                                                                                // HorizontalScrollView is the framework class, so
                                                                                                                                                                                // the layout entry for this ID must be it or a
                                                                                                                                                                                // subclass.
                                                                                                                                                                                val svPositionsTypeContainer = o_2.q(root, R.id.svPositionsTypeContainer) as HorizontalScrollView?
                                                                                                                                                                                if (svPositionsTypeContainer != null) {
                                                                                                                                                                                    unmatchedId = R.id.toolbarRoot
                                                                                                                                                                                    // ConstraintLayout again. A failure here names
                                                                                                                                                                                    // toolbarRoot.
                                                                                                                                                                                    val toolbarRoot = o_2.q(root, R.id.toolbarRoot) as ConstraintLayout?
                                                                                                                                                                                    if (toolbarRoot != null) {
                                                                                                                                                                                        unmatchedId = R.id.tvAccountBalance
                                                                                                                                                                                        // The text-view steps start here. The AppCompat
                                                                                                                                                                                        // substitution noted for the image views applies
                                                                                                                                                                                        // equally to TextView and AppCompatTextView.
                                                                                                                                                                                        val tvAccountBalance = o_2.q(root, R.id.tvAccountBalance) as AppCompatTextView?
                                                                                                                                                                                        if (tvAccountBalance != null) {
                                                                                                                                                                                            unmatchedId = R.id.tvAccountNumber
                                                                                                                                                                                            val tvAccountNumber = o_2.q(root, R.id.tvAccountNumber) as AppCompatTextView?
                                                                                                                                                                                            if (tvAccountNumber != null) {
                                                                                                                                                                                                unmatchedId = R.id.tvAccountPlatform
                                                                                                                                                                                                // Same AppCompatTextView cast for the platform
                                                                                                                                                                                                // label.
                                                                                                                                                                                                val tvAccountPlatform = o_2.q(root, R.id.tvAccountPlatform) as AppCompatTextView?
                                                                                                                                                                                                if (tvAccountPlatform != null) {
                                                                                                                                                                                                    unmatchedId = R.id.tvAccountServerType
                                                                                                                                                                                                    val tvAccountServerType = o_2.q(root, R.id.tvAccountServerType) as AppCompatTextView?
                                                                                                                                                                                                    if (tvAccountServerType != null) {
                                                                                                                                                                                                        unmatchedId = R.id.tvAccountSettings
                                                                                                                                                                                                        // Same cast; checked only after every account-info
                                                                                                                                                                                                        // text view before it was found.
                                                                                                                                                                                                        val tvAccountSettings = o_2.q(root, R.id.tvAccountSettings) as AppCompatTextView?
                                                                                                                                                                                                        if (tvAccountSettings != null) {
                                                                                                                                                                                                            unmatchedId = R.id.tvAccountType
                                                                                                                                                                                                            val tvAccountType = o_2.q(root, R.id.tvAccountType) as AppCompatTextView?
                                                                                                                                                                                                            if (tvAccountType != null) {
                                                                                                                                                                                                                unmatchedId = R.id.tvChangeBalance
                                                                                                                                                                                                                // The text views for the action labels follow the
                                                                                                                                                                                                                // same steps in alphabetical order.
                                                                                                                                                                                                                val tvChangeBalance = o_2.q(root, R.id.tvChangeBalance) as AppCompatTextView?
                                                                                                                                                                                                                if (tvChangeBalance != null) {
                                                                                                                                                                                                                    unmatchedId = R.id.tvDeposit
                                                                                                                                                                                                                    val tvDeposit = o_2.q(root, R.id.tvDeposit) as AppCompatTextView?
                                                                                                                                                                                                                    if (tvDeposit != null) {
                                                                                                                                                                                                                        unmatchedId = R.id.tvMore
                                                                                                                                                                                                                        val tvMore = o_2.q(root, R.id.tvMore) as AppCompatTextView?
                                                                                                                                                                                                                        if (tvMore != null) {
                                                                                                                                                                                                                            unmatchedId = R.id.tvPositionsClosedCounter
                                                                                                                                                                                                                            // Three counter/name pairs follow, for closed, open
                                                                                                                                                                                                                            // and pending positions, in that alphabetical order.
                                                                                                                                                                                                                            // A failure in any of them stops the chain before
                                                                                                                                                                                                                            // the trade and transfer labels are checked.
                                                                                                                                                                                                                            val tvPositionsClosedCounter = o_2.q(root, R.id.tvPositionsClosedCounter) as AppCompatTextView?
                                                                                                                                                                                                                            if (tvPositionsClosedCounter != null) {
                                                                                                                                                                                                                                unmatchedId = R.id.tvPositionsClosedName
                                                                                                                                                                                                                                val tvPositionsClosedName = o_2.q(root, R.id.tvPositionsClosedName) as AppCompatTextView?
                                                                                                                                                                                                                                if (tvPositionsClosedName != null) {
                                                                                                                                                                                                                                    unmatchedId = R.id.tvPositionsOpenCounter
                                                                                                                                                                                                                                    // Open-positions counter; same AppCompatTextView
                                                                                                                                                                                                                                    // cast.
                                                                                                                                                                                                                                    val tvPositionsOpenCounter = o_2.q(root, R.id.tvPositionsOpenCounter) as AppCompatTextView?
                                                                                                                                                                                                                                    if (tvPositionsOpenCounter != null) {
                                                                                                                                                                                                                                        unmatchedId = R.id.tvPositionsOpenName
                                                                                                                                                                                                                                        val tvPositionsOpenName = o_2.q(root, R.id.tvPositionsOpenName) as AppCompatTextView?
                                                                                                                                                                                                                                        if (tvPositionsOpenName != null) {
                                                                                                                                                                                                                                            unmatchedId = R.id.tvPositionsPendingCounter
                                                                                                                                                                                                                                            // Pending-positions counter, the last of the three
                                                                                                                                                                                                                                            // counters.
                                                                                                                                                                                                                                            val tvPositionsPendingCounter = o_2.q(root, R.id.tvPositionsPendingCounter) as AppCompatTextView?
                                                                                                                                                                                                                                            if (tvPositionsPendingCounter != null) {
                                                                                                                                                                                                                                                unmatchedId = R.id.tvPositionsPendingName
                                                                                                                                                                                                                                                val tvPositionsPendingName = o_2.q(root, R.id.tvPositionsPendingName) as AppCompatTextView?
                                                                                                                                                                                                                                                if (tvPositionsPendingName != null) {
                                                                                                                                                                                                                                                    unmatchedId = R.id.tvSortButton
                                                                                                                                                                                                                                                    // tvSortButton is cast to AppCompatImageView, not
                                                                                                                                                                                                                                                    // AppCompatTextView. The tv prefix does not decide
                                                                                                                                                                                                                                                    // the cast, so the layout must declare an image view
                                                                                                                                                                                                                                                    // for this ID.
                                                                                                                                                                                                                                                    val tvSortButton = o_2.q(root, R.id.tvSortButton) as AppCompatImageView?
                                                                                                                                                                                                                                                    if (tvSortButton != null) {
                                                                                                                                                                                                                                                        unmatchedId = R.id.tvTrade
                                                                                                                                                                                                                                                        // The text-view pattern resumes for tvTrade,
                                                                                                                                                                                                                                                        // tvTransfer and tvWithdraw.
                                                                                                                                                                                                                                                        val tvTrade = o_2.q(root, R.id.tvTrade) as AppCompatTextView?
                                                                                                                                                                                                                                                        if (tvTrade != null) {
                                                                                                                                                                                                                                                            unmatchedId = R.id.tvTransfer
                                                                                                                                                                                                                                                            val tvTransfer = o_2.q(root, R.id.tvTransfer) as AppCompatTextView?
                                                                                                                                                                                                                                                            if (tvTransfer != null) {
                                                                                                                                                                                                                                                                unmatchedId = R.id.tvWithdraw
                                                                                                                                                                                                                                                                // Last AppCompatTextView step.
                                                                                                                                                                                                                                                                val tvWithdraw = o_2.q(root, R.id.tvWithdraw) as AppCompatTextView?
                                                                                                                                                                                                                                                                if (tvWithdraw != null) {
                                                                                                                                                                                                                                                                    unmatchedId = R.id.vAccountCard
                                                                                                                                                                                                                                                                    // Like iSkeletonPositions, this value is not cast,
                                                                                                                                                                                                                                                                    // so any view class passes as long as the result is
                                                                                                                                                                                                                                                                    // non-null.
                                                                                                                                                                                                                                                                    val vAccountCard = o_2.q(root, R.id.vAccountCard)
                                                                                                                                                                                                                                                                    // This check alone makes vAccountCard non-null for
                                                                                                                                                                                                                                                                    // the constructor.
                                                                                                                                                                                                                                                                    if (vAccountCard != null) {
                                                                                                                                                                                                                                                                        unmatchedId = R.id.viewPagerOfPositions
                                                                                                                                                                                                                                                                        // Final step. Only when it is non-null does control
                                                                                                                                                                                                                                                                        // reach the return.
                                                                                                                                                                                                                                                                        val viewPagerOfPositions = o_2.q(root, R.id.viewPagerOfPositions) as ViewPager2?
                                                                                                                                                                                                                                                                        if (viewPagerOfPositions != null) {
                                                                                                                                                                                                                                                                            // Arguments are positional, and many neighbours
                                                                                                                                                                                                                                                                            // share a class: FrameLayout, ConstraintLayout and
                                                                                                                                                                                                                                                                            // AppCompatTextView runs. Swapping two of the same
                                                                                                                                                                                                                                                                            // class still compiles but binds the wrong view.
                                                                                                                                                                                                                                                                            // svRoot fills both the first position and the one
                                                                                                                                                                                                                                                                            // after skeletonBalance, so both must be kept when
                                                                                                                                                                                                                                                                            // reordering.
                                                                                                                                                                                                                                                                            return HomeFragmentBinding(
                                                                                                                                                                                                                                                                                svRoot, appBarLayout, clAccountSettings, clChangeBalance, clDeposit, clMore,
                                                                                                                                                                                                                                                                                clTrade, clTransfer, clWithdraw, flAccountSettings, flChangeBalance, flDeposit, flMore,
                                                                                                                                                                                                                                                                                flPositionsClosedContainer, flPositionsOpenContainer, flPositionsPendingContainer,
                                                                                                                                                                                                                                                                                flTrade, flTransfer, flWithdraw, gMainContentGroup, skeletonPositionsBinding,
                                                                                                                                                                                                                                                                                ivAccountInfo, llAccountNumberAndIcon, llAccountNumberRoot,
                                                                                                                                                                                                                                                                                skeletonAccountInfo, skeletonAccountNumber, skeletonAccountPlatform,
                                                                                                                                                                                                                                                                                skeletonAccountServerType, skeletonAccountType, skeletonBalance,
                                                                                                                                                                                                                                                                                svRoot, svPositionsTypeContainer, toolbarRoot,
                                                                                                                                                                                                                                                                                tvAccountBalance, tvAccountNumber, tvAccountPlatform, tvAccountServerType,
                                                                                                                                                                                                                                                                                tvAccountSettings, tvAccountType, tvChangeBalance, tvDeposit, tvMore,
                                                                                                                                                                                                                                                                                tvPositionsClosedCounter, tvPositionsClosedName, tvPositionsOpenCounter,
                                                                                                                                                                                                                                                                                tvPositionsOpenName, tvPositionsPendingCounter, tvPositionsPendingName,
                                                                                                                                                                                                                                                                                tvTrade, tvTransfer, tvWithdraw, vAccountCard, viewPagerOfPositions
                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some null check failed, because the single return sits
        // inside the innermost if. getResourceName returns the form package:type/entry, resolved
        // through the resources of the inflater's context. It throws Resources.NotFoundException
        // if the ID is unknown to those resources.
        val missingId = root.resources.getResourceName(unmatchedId)
        // Callers see a NullPointerException whose message ends with that full resource name, for
        // example Missing required view with ID: <package>:id/clDeposit.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
