package actions

// The account buttons helper under the name the trade detail middleware imports.
typealias ActionButtonsHelper = actionbuttons.ActionButtonsHelper2
