/*
 * Shows an importance level of 1 to 3 as three bars from an inflated layout, colouring one yellow,
 * two orange or all three red, with the rest grey.
 */
package com.elredex.utils.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.stopwatch.ex.rev.R
import r5.setColor

class MarketImportanceIndicator( context: Context, attrs: AttributeSet ) : FrameLayout ( context, attrs ) {

	lateinit var firstView: View
	lateinit var secondView: View
	lateinit var thirdView: View

	init {
		inflate( context, R.layout.market_progress_indicator_view, this )
		// The three ids must exist in the layout, or the !! throws during construction.
		firstView = findViewById<View>( R.id.firstIndicator )!!
		secondView = findViewById<View>( R.id.secondIndicator )!!
		thirdView = findViewById<View>( R.id.thirdIndicator )!!
	}

	fun setImportance( level : Int ) {
		when {
			level == 1 -> {
				firstView.setColor( R.color.yellow_400 )
				secondView.setColor( R.color.grey_400 )
				thirdView.setColor( R.color.grey_400 )
			}
			level == 2 -> {
				firstView.setColor( R.color.orange_400 )
				secondView.setColor( R.color.orange_400 )
				thirdView.setColor( R.color.grey_400 )
			}
			level == 3 -> {
				firstView.setColor( R.color.red_400 )
				secondView.setColor( R.color.red_400 )
				thirdView.setColor( R.color.red_400 )
			}
			else -> {
				firstView.setColor( R.color.grey_400 )
				secondView.setColor( R.color.grey_400 )
				thirdView.setColor( R.color.grey_400 )
			}
		}
	}
}
