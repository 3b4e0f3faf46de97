package app.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.Dimension
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.encoder.DefaultPlacement
import com.google.zxing.datamatrix.encoder.Encoder
import com.google.zxing.datamatrix.encoder.EncoderContext
import com.google.zxing.datamatrix.encoder.ErrorCorrection
import com.google.zxing.datamatrix.encoder.SymbolInfo
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.google.zxing.qrcode.encoder.ByteMatrix
import io.sentry.t2_2
import io.sentry.w1_2
import io.sentry.x1_2
import kotlin.coroutines.Continuation

class MobileDataMatrixWriter : Writer, x1_2 {
    @Throws(IllegalArgumentException::class)
    override fun e(
        contents: String,
        format: BarcodeFormat,
        hints: java.util.EnumMap<*, *>
    ): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
        }

        var shape = SymbolShapeHint.FORCE_NONE
        var querySymbolShape = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
        if (querySymbolShape != null) {
            shape = querySymbolShape
        }
        var minSize = hints[EncodeHintType.MIN_SIZE] as Dimension?
        if (minSize == null) {
            minSize = null
        }
        var maxSize = hints[EncodeHintType.MAX_SIZE] as Dimension?
        if (maxSize == null) {
            maxSize = null
        }

        val encoders = arrayOf<Encoder>(
            p7.b_2(),
            kotlin.jvm.internal.z_2(),
            xb.h_2(),
            xb.i_2(),
            com.onesignal.i_2(),
            kotlin.jvm.internal.j_2()
        )
        val context = EncoderContext(contents)
        context.shape = shape
        context.minSize = minSize
        context.maxSize = maxSize

        if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword('ì')
            context.skipAtEnd = 2
            context.pos += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword('í')
            context.skipAtEnd = 2
            context.pos += 7
        }

        var encodingMode = 0
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context)
            val newMode = context.newEncoding
            if (newMode >= 0) {
                encodingMode = newMode
                context.newEncoding = -1
            }
        }
        val len = context.codewordCount
        context.updateSymbolInfo(context.codewordCount)

        val symbolInfo = context.symbolInfo
        if (len < symbolInfo.dataCapacity && encodingMode != 0
            && encodingMode != 5
            && encodingMode != 4
        ) {
            context.writeCodeword('þ')
        }

        val codewords = context.codewords
        if (codewords.length < symbolInfo.dataCapacity) {
            codewords.append('\u0081')
        }

        while (codewords.length < symbolInfo.dataCapacity) {
            var pad = (codewords.length + 1) * 149 % 253 + 1 + 129
            if (pad > 254) pad -= 254
            codewords.append(pad.toChar())
        }

        val codewordString = codewords.toString()

        val symbolInfo2 = SymbolInfo.f(
            codewordString.length,
            shape,
            minSize,
            maxSize
        )

        val ct = ErrorCorrection.a
        if (codewordString.length != symbolInfo2.dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val sb = StringBuilder(symbolInfo2.dataCapacity + symbolInfo2.errorCodewords)
        sb.append(codewordString)

        val blockCount = symbolInfo2.interleavedBlockCount
        if (blockCount == 1) {
            sb.append(ErrorCorrection.a(symbolInfo2.errorCodewords, codewordString))
        } else {
            sb.setLength(sb.capacity())
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            val startPos = IntArray(blockCount)
            for (i in 0 until blockCount) {
                dataSizes[i] = symbolInfo2.getDataLengthForInterleavedBlock(i + 1)
                errorSizes[i] = symbolInfo2.rsBlockError
                startPos[i] = 0
                if (i > 0) {
                    startPos[i] = startPos[i - 1] + dataSizes[i]
                }
            }
            for (block in 0 until blockCount) {
                val temp = StringBuilder(dataSizes[block])
                var d = block
                while (d < symbolInfo2.dataCapacity) {
                    temp.append(codewordString[d])
                    d += blockCount
                }
                val errorBytes = ErrorCorrection.a(
                    errorSizes[block],
                    temp.toString()
                )
                var pos = 0
                var e = block
                while (e < errorSizes[block] * blockCount) {
                    sb.setCharAt(symbolInfo2.dataCapacity + e, errorBytes[pos])
                    e += blockCount
                    ++pos
                }
            }
        }
        val transmittedData = sb.toString()

        val matrixWidth = symbolInfo2.matrixWidth
        val matrixHeight = symbolInfo2.matrixHeight

        val placement = DefaultPlacement(
            transmittedData,
            symbolInfo2.horizontalDataRegions * matrixWidth,
            symbolInfo2.verticalDataRegions * matrixHeight
        )
        var pattern = 0
        var row = 4
        var col = 0
        val numColumns = placement.numcols
        val numRows = placement.numrows
        var matrix: ByteArray

        // ECC200 module placement, including the four special corner cases
        do {
            if (row == numRows && col == 0) {
                placement.module(numRows - 1, 0, pattern, 1)
                placement.module(numRows - 1, 1, pattern, 2)
                placement.module(numRows - 1, 2, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 1, pattern, 6)
                placement.module(2, numColumns - 1, pattern, 7)
                placement.module(3, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows - 2 && col == 0 && numColumns % 4 != 0) {
                placement.module(numRows - 3, 0, pattern, 1)
                placement.module(numRows - 2, 0, pattern, 2)
                placement.module(numRows - 1, 0, pattern, 3)
                placement.module(0, numColumns - 4, pattern, 4)
                placement.module(0, numColumns - 3, pattern, 5)
                placement.module(0, numColumns - 2, pattern, 6)
                placement.module(0, numColumns - 1, pattern, 7)
                placement.module(1, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows - 2 && col == 0 && numColumns % 8 == 4) {
                placement.module(numRows - 3, 0, pattern, 1)
                placement.module(numRows - 2, 0, pattern, 2)
                placement.module(numRows - 1, 0, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 1, pattern, 6)
                placement.module(2, numColumns - 1, pattern, 7)
                placement.module(3, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows + 4 && col == 2 && numColumns % 8 == 0) {
                placement.module(numRows - 1, 0, pattern, 1)
                placement.module(numRows - 1, numColumns - 1, pattern, 2)
                placement.module(0, numColumns - 3, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 3, pattern, 6)
                placement.module(1, numColumns - 2, pattern, 7)
                placement.module(1, numColumns - 1, pattern, 8)
                pattern++
            }

            do {
                matrix = placement.bits
                if (row < numRows && col >= 0 && matrix[row * numColumns + col] < 0) {
                    placement.utah(row, col, pattern)
                    pattern++
                }
                row -= 2
                col += 2
            } while (row >= 0 && col < numColumns)
            row++
            col += 3

            do {
                if (row >= 0 && col < numColumns && matrix[row * numColumns + col] < 0) {
                    placement.utah(row, col, pattern)
                    pattern++
                }
                row += 2
                col -= 2
            } while (row < numRows && col >= 0)
            row += 3
            col++
        } while (row < numRows || col < numColumns)

        if (matrix[(numRows - 1) * numColumns + (numColumns - 1)] < 0) {
            matrix[(numRows - 1) * numColumns + (numColumns - 1)] = 1
            matrix[(numRows - 2) * numColumns + (numColumns - 2)] = 1
        }

        val placementWidth = symbolInfo2.horizontalDataRegions * matrixWidth
        val placementHeight = symbolInfo2.verticalDataRegions * matrixHeight

        val output = ByteMatrix(
            symbolInfo2.symbolWidth,
            symbolInfo2.verticalDataRegions * matrixHeight + (2 * symbolInfo2.verticalDataRegions)
        )

        // Copy the data regions into the symbol, framing each region with its finder and timing patterns
        var matrixY = 0
        for (y in 0 until placementHeight) {
            if (y % matrixHeight == 0) {
                var frameX = 0
                for (x in 0 until symbolInfo2.symbolWidth) {
                    output.c(frameX, x % 2 == 0, matrixY)
                    frameX++
                }
                matrixY++
            }

            var matrixX = 0
            for (x in 0 until placementWidth) {
                if (x % matrixWidth == 0) {
                    output.c(matrixX, true, matrixY)
                    matrixX++
                }
                output.c(matrixX, matrix[numColumns * y + x] == 1.toByte(), matrixY)
                matrixX++
                if (x % matrixWidth == matrixWidth - 1) {
                    output.c(matrixX, y % 2 == 0, matrixY)
                    matrixX++
                }
            }
            matrixY++
            if (y % matrixHeight == matrixHeight - 1) {
                var frameX = 0
                for (x in 0 until symbolInfo2.symbolWidth) {
                    output.c(frameX, true, matrixY)
                    frameX++
                }
                matrixY++
            }
        }
        val inputWidth = output.width
        val inputHeight = output.height

        val qrWidth = Math.max(200, inputWidth)
        val qrHeight = Math.max(200, inputHeight)
        val multiple = Math.min(qrWidth / inputWidth, qrHeight / inputHeight)
        var leftPadding = (qrWidth - inputWidth * multiple) / 2
        var topPadding = (qrHeight - inputHeight * multiple) / 2

        val newCanvas: BitMatrix
        if (200 >= inputHeight && 200 >= inputWidth) {
            newCanvas = BitMatrix(200, 200)
        } else {
            newCanvas = BitMatrix(inputWidth, inputHeight)
            leftPadding = 0
            topPadding = 0
        }

        val tempData = newCanvas.bits
        tempData.fill(0)

        var originalY = 0
        for (newY in topPadding until topPadding + (inputHeight * multiple) step multiple) {
            var originalX = 0
            for (newX in leftPadding until leftPadding + (inputWidth * multiple) step multiple) {
                if (output.get(originalX, originalY) == 1.toByte()) {
                    newCanvas.setRegion(newX, newY, multiple, multiple)
                }
                originalX++
            }
            originalY++
        }

        return newCanvas
    }

    override fun g(): w1_2 {
        val instance = t2_2()
        return instance
    }

    companion object {
        @JvmStatic
        fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        @JvmStatic
        fun defaultMessages() = hashMapOf(
            "mobile.error.network" to "No Internet Connection",
            "mobile.error.default" to "Sorry, we are facing some technical issues. Please try again later",
            "mobile.error.wrong_repeat_pin" to "Invalid Pin",
            "mobile.error.config_not_found" to "The required data for this action is missing. Please restart the app for a solution",
            "mobile.error.activity.title" to "Something went wrong",
            "mobile.error.activity.description" to "Please try again later, or restart the application now",
            "mobile.error.activity.try_again" to "Try again",
            "mobile.error.activity.close" to "Close",
            "mobile.error.no_data" to "Data is temporarily unavailable, please try again later",
            "mobile.error.feature_unavailable_title" to "Error",
            "mobile.error.feature_unavailable" to "Option is temporary unavailable.\nPlease try again later.",

            "mobile.biometric_dialog.title" to "Biometric login",
            "mobile.biometric_dialog.subtitle" to "Confirm with biometrics to continue",
            "mobile.biometric_dialog.description" to "Touch the fingerprint sensor",
            "mobile.biometric_dialog.negative_button" to "CANCEL",

            "mobile.password_validation.password_condition_first" to "Contains from 8 to 15 characters",
            "mobile.password_validation.password_condition_second" to "Contains at least one number (0-9)",
            "mobile.password_validation.password_condition_third" to "Contains both lowercase and uppercase Latin letters",
            "mobile.password_validation.password_condition_fourth" to "Contains at least one !#\$&_()*+,'-./:;<=>?@[]^{|}~",
            "mobile.password_validation.password_condition_fifth" to "Contains at least three unique characters",

            "mobile.welcome.sign_in" to "Log in",
            "mobile.welcome.register" to "Get started",

            "mobile.auth_main.create_account.toolbar_title" to "Create account",
            "mobile.auth_main.create_account.question_label" to "Already have an account?",
            "mobile.auth_main.create_account.question_button_label" to "Log in",

            "mobile.auth_main.log_in_account.toolbar_title" to "Log into Nortrade",
            "mobile.auth_main.log_in_account.question_label" to "Don’t have an account?",
            "mobile.auth_main.log_in_account.question_button_label" to "Sign Up",

            "mobile.auth_main.button_email_label" to "Continue with Email",
            "mobile.auth_main.button_google_label" to "Continue with Google",
            "mobile.auth_main.button_facebook_label" to "Continue with Facebook",

            "mobile.registration.account.toolbar_title" to "Create account",
            "mobile.registration.account.country_title" to "Country of residence",
            "mobile.registration.account.country_hint" to "Select country",
            "mobile.registration.account.country_error_label" to "Field required",
            "mobile.registration.account.email_title" to "Email",
            "mobile.registration.account.email_hint" to "Email",
            "mobile.registration.account.error_empty_email" to "Email is a required field",
            "mobile.registration.account.error_invalid_email" to "Must be a valid email format",
            "mobile.registration.account.password_title" to "Password",
            "mobile.registration.account.password_hint" to "Password",
            "mobile.registration.account.partner_code_title" to "Partner code (optional)",
            "mobile.registration.account.partner_code_hint" to "Partner code (optional)",
            "mobile.registration.account.error_partner_code" to "Partner code invalid",
            "mobile.registration.account.confirmation_check_box_label" to "I declare and confirm that I am not a citizen or resident of the US for tax purposes.",
            "mobile.registration.account.collecting_info_label" to "Nortrade collects, transmits, and stores personal data such as email, and country of residence to enable secure and compliant financial services during account registration. Please see our Privacy Policy for more information about how we store and use your data.",
            "mobile.registration.account.continue_button_label" to "Continue",

            "mobile.sign_in.toolbar_title" to "Log into Nortrade",
            "mobile.sign_in.email_title" to "Email",
            "mobile.sign_in.email_hint" to "Email",
            "mobile.sign_in.password_title" to "Password",
            "mobile.sign_in.password_hint" to "Password",
            "mobile.sign_in.sign_in_button_label" to "Log in",
            "mobile.sign_in.forgot_password_button_label" to "Forgot password?",
            "mobile.sign_in.error_empty_email" to "Email is a required field",
            "mobile.sign_in.error_invalid_email" to "Must be a valid email format",
            "mobile.sign_in.error_password_is_empty" to "This value is required",

            "mobile.link_social_network_page.toolbar_title" to "Link your social media",
            "mobile.link_social_network_page.header_title" to "We find an account linked with this email",
            "mobile.link_social_network_page.google_subtitle" to "Link your Google account for quick authorization",
            "mobile.link_social_network_page.facebook_subtitle" to "Link your Facebook account for quick authorization",
            "mobile.link_social_network_page.password_title" to "Password",
            "mobile.link_social_network_page.password_hint" to "Password",
            "mobile.link_social_network_page.password_description" to "Password that you created during registration",
            "mobile.link_social_network_page.link_button_label" to "Link accounts",
            "mobile.link_social_network_page.forgot_password_button_label" to "Forgot password?",

            "mobile.create_pin.from_auth.toolbar_title" to "Create PIN code",
            "mobile.create_pin.from_auth.header" to "Set a PIN code to access your account quickly",
            "mobile.create_pin.from_auth.repeat.header" to "Enter your PIN code again",
            "mobile.create_pin.from_auth.description" to "Change your PIN code at any time in the Profile settings",
            "mobile.create_pin.from_change_pin.toolbar_title" to "Change PIN code",
            "mobile.create_pin.from_change_pin.header" to "Enter your new PIN code",
            "mobile.create_pin.from_change_pin.repeat.header" to "Enter your new PIN code again",
            "mobile.create_pin.from_change_pin.success_message" to "PIN has been changed successfully!",

            "mobile.login.header" to "Unlock with your PIN code to Log in",
            "mobile.login.forgot_pin" to "Forgot your PIN?",
            "mobile.login.biometric_error_dialog.title" to "Error",
            "mobile.login.biometric_error_dialog.description" to "Authentication credentials have been changed or deleted. Please use your PIN.",
            "mobile.login.biometric_error_dialog.positive_button" to "",

            "mobile.check_pin.change_pin.toolbar_title" to "Change PIN code",
            "mobile.check_pin.header" to "Enter your current PIN code",
            "mobile.check_pin.forgot_pin" to "Forgot your PIN?",

            "mobile.select_country.toolbar_title" to "Select country",
            "mobile.select_country.search_label" to "Search",

            "mobile.reset_password.toolbar_title" to "Reset password",
            "mobile.reset_password.email_hint" to "Email",
            "mobile.reset_password.send" to "Send",
            "mobile.reset_password.title" to "Your request has been sent successfully!",
            "mobile.reset_password.description" to "Check your inbox for a password reset instructions in a few minutes",
            "mobile.reset_password.sign_in" to "Log in",
            "mobile.reset_password.check_inbox" to "Check Inbox",

            "mobile.request_biometric.title" to "Protect your account with biometrics",
            "mobile.request_biometric.description" to "You can set it any time in Profile settings",
            "mobile.request_biometric.set_up_button" to "Set up biometrics",
            "mobile.request_biometric.not_now" to "Not now",

            "mobile.finish_biometric.title" to "All done",
            "mobile.finish_biometric.description" to "You can now use biometrics to log in to application",
            "mobile.finish_biometric.continue_button" to "Got it",

            "mobile.account.toolbar_title" to "Accounts",
            "mobile.account.trade_button" to "Trade",
            "mobile.account.transfer_button" to "Transfer",
            "mobile.account.deposit_button" to "Deposit",
            "mobile.account.withdraw_button" to "Withdraw",
            "mobile.account.change_balance_button" to "Change balance",
            "mobile.account.account_settings_button" to "Settings",
            "mobile.account.more_button" to "More",
            "mobile.account.no_accounts_title" to "No accounts",
            "mobile.account.no_accounts_description" to "You don’t have any accounts yet",
            "mobile.account.create_real_acc_button" to "Create real account",
            "mobile.account.create_demo_acc_button" to "Create demo account",
            "mobile.account.open_total_profit_label" to "Open P&L",
            "mobile.account.closed_total_profit_label" to "Closed P&L",

            "mobile.account.deals_stub.mt4.title" to "No in-app trading",
            "mobile.account.deals_stub.mt4.description" to "MT4 positions can be viewed in MT4 app. Select or create MT5 account to access native trading",
            "mobile.account.deals_stub.mt4.button" to "Create MT5 account",
            "mobile.account.deals_stub.mt5.open_title" to "No open positions",
            "mobile.account.deals_stub.mt5.pending_title" to "No pending orders",
            "mobile.account.deals_stub.mt5.closed_title" to "No closed positions",
            "mobile.account.deals_stub.mt5.description" to "Use the opportunity to trade on the world's major financial markets",
            "mobile.account.deals_stub.mt5.open_button" to "Open position",
            "mobile.account.deals_stub.mt5.place_button" to "Place order",
            "mobile.account.deals_stub.mt5.trade_token_title" to "Data unavailable",
            "mobile.account.deals_stub.mt5.trade_token_description" to "Something went wrong while receiving positions. Try to refresh the data",
            "mobile.account.deals_stub.mt5.trade_token_button" to "Reload",

            "mobile.account.open_tab_label" to "Open",
            "mobile.account.pending_tab_label" to "Pending",
            "mobile.account.closed_tab_label" to "Closed",

            "mobile.account.take_profit_label" to "",
            "mobile.account.stop_loss_label" to "",

            "mobile.account.buy_label" to "Buy",
            "mobile.account.sell_label" to "Sell",
            "mobile.account.buy_limit_label" to "Buy limit",
            "mobile.account.sell_limit_label" to "Sell limit",
            "mobile.account.buy_stop_label" to "Buy stop",
            "mobile.account.sell_stop_label" to "Sell stop",
            "mobile.account.buy_stop_limit_label" to "Buy stop limit",
            "mobile.account.sell_stop_limit_label" to "Sell stop limit",
            "mobile.account.lot_label" to "",
            "mobile.account.deals_close_button" to "Close",
            "mobile.account.deals_delete_button" to "Delete",
            "mobile.account.at_label" to "",

            "mobile.account.today_label" to "Today",
            "mobile.account.yesterday_label" to "Yesterday",

            "mobile.account.orders_slow_updating" to "Dynamic data is updated less frequently due to slow internet or a large number of positions.",

            "mobile.account.closing_in_progress_label" to "Closing in progress...",
            "mobile.account.deleting_in_progress_label" to "Deleting in progress...",

            "mobile.account.order" to "Order",
            "mobile.account.position" to "Position",
            "mobile.account.position_rejected" to "rejected",
            "mobile.account.position_closed" to "closed",
            "mobile.account.position_opened" to "opened",
            "mobile.account.position_modified" to "has been modified",
            "mobile.account.order_deleted" to "deleted",
            "mobile.account.order_placed" to "placed",
            "mobile.account.position_partially_closed" to "partially closed",

            "mobile.account.unable_check_request" to "Unable to check your request. Please pull to refresh or restart the app",

            "mobile.account.non_market_time_title" to "Trading operations are currently unavailable due to non-working hours.",
            "mobile.account.non_market_time_button" to "",

            "mobile.account.no_archived_accounts_title" to "No archived accounts",
            "mobile.account.no_archived_accounts_description" to "Once accounts are archived, \nthey’ll appear here.",
            "mobile.account.unarchive" to "Unarchive",
            "mobile.account.archivation_alert.unarchive_title" to "Unarchive account",
            "mobile.account.archivation_alert.android.unarchive_text" to "Unarchive %1s account #%2s?",
            "mobile.account.archivation_alert.confirm" to "Confirm",
            "mobile.account.archivation_alert.cancel" to "Cancel",
            "mobile.account.unarchiving_in_progress" to "Unarchiving may take a few minutes...",

            "mobile.accounts_dialog.dialog_title" to "Accounts",
            "mobile.accounts_dialog.tab_real" to "Real",
            "mobile.accounts_dialog.tab_demo" to "Demo",
            "mobile.accounts_dialog.tab_archived" to "Archived",
            "mobile.accounts_dialog.new_account_button" to "New",
            "mobile.accounts_dialog.create_new_account_title" to "Create new account",
            "mobile.accounts_dialog.create_new_account_subtitle" to "Trade Real or practice on Demo",
            "mobile.accounts_dialog.create_real_account_button" to "Create real account",
            "mobile.accounts_dialog.create_demo_account_button" to "Create demo account",

            "mobile.accounts_transfer_dialog.external_transfer" to "External transfer",
            "mobile.accounts_transfer_dialog.internal_transfer" to "Internal transfer",

            "mobile.closed_position_dialog.open_time_label" to "Open time",
            "mobile.closed_position_dialog.close_time_label" to "Close time",
            "mobile.closed_position_dialog.commission_label" to "Commission",
            "mobile.closed_position_dialog.swap_label" to "Swap",
            "mobile.closed_position_dialog.closed_by_label" to "Closed by",
            "mobile.closed_position_dialog.take_profit_label" to "Take profit",
            "mobile.closed_position_dialog.stop_loss_label" to "Stop loss",
            "mobile.closed_position_dialog.not_set_label" to "Not set",
            "mobile.closed_position_dialog.price_label" to "Price",

            "mobile.closed_position_dialog.deals_closed_type_stop_out" to "Stop out",
            "mobile.closed_position_dialog.deals_closed_type_stop_loss" to "Stop loss",
            "mobile.closed_position_dialog.deals_closed_type_take_profit" to "Take profit",
            "mobile.closed_position_dialog.deals_closed_type_client" to "User",

            "mobile.open_position_dialog.open_time_label" to "Open time",
            "mobile.open_position_dialog.swap_label" to "Swap",
            "mobile.open_position_dialog.take_profit_label" to "Take profit",
            "mobile.open_position_dialog.stop_loss_label" to "Stop loss",
            "mobile.open_position_dialog.not_set_label" to "Not set",
            "mobile.open_position_dialog.price_label" to "Price",
            "mobile.open_position_dialog.clear_button_label" to "Clear",
            "mobile.open_position_dialog.close_button_label" to "Close position",
            "mobile.open_position_dialog.cancel_button_label" to "Cancel",
            "mobile.open_position_dialog.confirm_button_label" to "Confirm",
            "mobile.open_position_dialog.non_market_time_label" to "Market is closed",

            "mobile.pending_position_dialog.placing_time_label" to "Placing time",
            "mobile.pending_position_dialog.trigger_price_label" to "Trigger price",
            "mobile.pending_position_dialog.order_price_label" to "Order price",
            "mobile.pending_position_dialog.take_profit_label" to "Take profit",
            "mobile.pending_position_dialog.stop_loss_label" to "Stop loss",
            "mobile.pending_position_dialog.not_set_label" to "Not set",
            "mobile.pending_position_dialog.price_label" to "Price",
            "mobile.pending_position_dialog.clear_button_label" to "Clear",
            "mobile.pending_position_dialog.delete_button_label" to "Delete order",
            "mobile.pending_position_dialog.cancel_button_label" to "Cancel",
            "mobile.pending_position_dialog.confirm_button_label" to "Confirm",

            "mobile.profile_menu.status_verified" to "Verified",
            "mobile.profile_menu.status_unverified" to "Unverified",
            "mobile.profile_menu.status_under_review" to "Under review",
            "mobile.profile_menu.verification_header_label" to "Verification status",
            "mobile.profile_menu.verification_description.not_required_one_label" to "To make the first deposit fill in your profile information",
            "mobile.profile_menu.verification_description.not_required_two_label" to "Verify your identity to make deposits without limitation",
            "mobile.profile_menu.verification_description.not_required_three_one_label" to "Verify your identity to make deposits without limitation",
            "mobile.profile_menu.verification_description.not_required_three_two_label" to "Verify your residence to make deposit without limitation",
            "mobile.profile_menu.verification_description.required_one_label" to "To make the first deposit fill in your personal information",
            "mobile.profile_menu.verification_description.required_two_label" to "To make the first deposit fill in your profile information",
            "mobile.profile_menu.verification_description.required_three_label" to "Verify your identity to make deposits without limitation",
            "mobile.profile_menu.verification_description.required_four_one_label" to "Verify your identity to make deposits without limitation",
            "mobile.profile_menu.verification_description.required_four_two_label" to "Verify your residence to make deposit without limitation",
            "mobile.profile_menu.swap_free_header_label" to "Swap-free level",
            "mobile.profile_menu.swap_free_status_label" to "Extended",
            "mobile.profile_menu.swap_free_description_label" to "Overnight positions for most instruments are Swap-free",
            "mobile.profile_menu.partnership_header_label" to "Partnership program",
            "mobile.profile_menu.partnership_no_referral_description_label" to "Earn stable income by introducing clients to Nortrade",
            "mobile.profile_menu.partnership_balance_label" to "Balance",
            "mobile.profile_menu.partnership_clients_label" to "Attracted clients",
            "mobile.profile_menu.partnership_total_label" to "Total",
            "mobile.profile_menu.partnership_dialog.copy_link_button_label" to "Copy Partner link",
            "mobile.profile_menu.partnership_dialog.learn_more_button_label" to "Learn more",
            "mobile.profile_menu.partnership_dialog.withdrawal_button_label" to "Withdrawal",
            "mobile.profile_menu.partnership_dialog.transfer_button_label" to "Transfer",
            "mobile.profile_menu.partnership_dialog.partner_area_button_label" to "Go to Partner area",
            "mobile.profile_menu.transaction_history_label" to "Transaction history",
            "mobile.profile_menu.bonuses_label" to "Bonuses & Promotions",
            "mobile.profile_menu.live_chat_label" to "LiveChat",
            "mobile.profile_menu.copytrading_label" to "Copytrading",
            "mobile.profile_menu.success_message" to "Copied",
            "mobile.profile_menu.complete_verification_label" to "Complete verification",

            "mobile.swap_free_info.toolbar_title" to "Swap-free level",
            "mobile.swap_free_info.description_top_label" to "Swap-free level allows users to avoid paying swap fees. This level can be in two states: Extended and Standard.",
            "mobile.swap_free_info.description_bottom_label" to "To keep Extended level active, you need to trade mostly intraday and minimize the number of overnight positions.",
            "mobile.swap_free_info.extended_status_label" to "Extended",
            "mobile.swap_free_info.extended_description_one_label" to "No swaps for: Forex majors, Forex minors, Forex exotics, Crypto, Indices, Stocks, XAUUSD.",
            "mobile.swap_free_info.extended_description_two_label" to "All other instruments: swaps are charged according to the symbol specifications.",
            "mobile.swap_free_info.standard_status_label" to "Standard",
            "mobile.swap_free_info.standard_description_label" to "All instruments: swaps are charged according to the symbol specifications.",

            "mobile.profile_settings.toolbar_title" to "Settings",
            "mobile.profile_settings.section_general_label" to "General",
            "mobile.profile_settings.section_profile_label" to "Profile",
            "mobile.profile_settings.section_trading_label" to "Trading",
            "mobile.profile_settings.section_security_label" to "Security",
            "mobile.profile_settings.notification_settings" to "Notification settings",
            "mobile.profile_settings.personal_data" to "Personal data",
            "mobile.profile_settings.profile_photo" to "Profile photo",
            "mobile.profile_settings.security_settings" to "Security settings",
            "mobile.profile_settings.change_pin" to "Change PIN code",
            "mobile.profile_settings.change_password" to "Change password",
            "mobile.profile_settings.verification" to "Verification",
            "mobile.profile_settings.language" to "Language",
            "mobile.profile_settings.trading_terminal_label" to "Trading terminal",
            "mobile.profile_settings.log_out" to "Log out",
            "mobile.profile_settings.connected_services" to "Connected services",
            "mobile.profile_settings.biometric" to "Biometric login",
            "mobile.profile_settings.disable_biometric_dialog.title" to "Disable biometrics",
            "mobile.profile_settings.disable_biometric_dialog.description" to "Are you sure you want to disable login by biometrics?",
            "mobile.profile_settings.disable_biometric_dialog.positive_button" to "Yes",
            "mobile.profile_settings.disable_biometric_dialog.negative_button" to "",
            "mobile.profile_settings.version" to "version",
            "mobile.profile_settings.legal_documents" to "Legal documents",
            "mobile.profile_settings.other_label" to "Other",
            "mobile.profile_settings.rate_our_app" to "Rate out app",
            "mobile.profile_settings.appearance.title" to "Appearance",
            "mobile.profile_settings.appearance.theme.title" to "Theme",
            "mobile.profile_settings.appearance.theme.dark_mode" to "Dark mode",
            "mobile.profile_settings.appearance.theme.light_mode" to "Light mode",
            "mobile.profile_settings.appearance.theme.system_settings" to "Device settings",

            "mobile.legal_documents.toolbar_title" to "Legal documents",
            "mobile.legal_documents.client_agreement" to "Client Agreement",
            "mobile.legal_documents.broker_agreement" to "Introducing Broker Agreement",
            "mobile.legal_documents.laundering_policy" to "Anti Money Laundering Policy",
            "mobile.legal_documents.application_privacy_policy" to "Application Privacy Policy",
            "mobile.legal_documents.privacy_policy" to "Privacy Policy",
            "mobile.legal_documents.refund_policy" to "Refund Policy",
            "mobile.legal_documents.complaint_procedure" to "Complaint Procedure for Clients",
            "mobile.legal_documents.risk_disclosure" to "Risk Disclosure",
            "mobile.legal_documents.license_sc" to "Nortrade Holdings Ltd., registration number 0000000-0, address: 1 Example Street, Example Town, Seychelles, a company regulated by the Seychelles Financial Services Authority (FSA) under a Securities Dealer License number SD000.",
            "mobile.legal_documents.license_mu" to "Nortrade Holdings (MU) Limited, registration number 000000 GBC, address: 1 Example Street, Example Town, Republic of Mauritius, an Investment Dealer (Full Service Dealer, Excluding Underwriting) regulated by the Financial Services Commission (FSC) in Mauritius under a License number GB00000000.",

            "mobile.personal_data.toolbar_title" to "Personal data",
            "mobile.personal_data.edit_button_label" to "Edit",
            "mobile.personal_data.block_personal_data.block_title" to "Personal data",
            "mobile.personal_data.block_personal_data.first_name_label" to "First name",
            "mobile.personal_data.block_personal_data.last_name_label" to "Last name",
            "mobile.personal_data.block_personal_data.date_of_birth_label" to "Date of birth",
            "mobile.personal_data.block_personal_data.citizenship_label" to "Citizenship",
            "mobile.personal_data.block_place_of_residence.block_title" to "Place of residence",
            "mobile.personal_data.block_place_of_residence.country_label" to "Country",
            "mobile.personal_data.block_place_of_residence.city_label" to "City",
            "mobile.personal_data.block_place_of_residence.address_label" to "Address",
            "mobile.personal_data.block_contact_information.block_title" to "Contact information",
            "mobile.personal_data.block_contact_information.email_label" to "Email",
            "mobile.personal_data.block_contact_information.phone_label" to "Phone",
            "mobile.personal_data.block_identification.block_title" to "Tax identification number",
            "mobile.personal_data.block_identification.tin_label" to "",

            "mobile.change_tin_page.toolbar_title" to "Tax identification number",
            "mobile.change_tin_page.tin_title_label" to "",
            "mobile.change_tin_page.tin_hint_label" to "Tax identification number",
            "mobile.change_tin_page.tin_empty_error" to "Please, indicate the tax identification number",
            "mobile.change_tin_page.button_save_label" to "Save",
            "mobile.change_tin_page.success_message" to "TIN has been changed successfully!",

            "mobile.upload_photo.toolbar_title" to "Profile photo",
            "mobile.upload_photo.guideline_header" to "Guidelines for uploading photo",
            "mobile.upload_photo.guideline_items_label" to "• Keep it appropriate\n• Choose a clear and recognizable photo\n• Use a recent photo\n• Don't use someone else's photo",
            "mobile.upload_photo.take_picture_button_label" to "Take a picture",
            "mobile.upload_photo.select_from_gallery_button_label" to "Select from Gallery",
            "mobile.upload_photo.success_message_loaded_photo" to "Photo uploaded!",
            "mobile.upload_photo.success_message_loaded_for_request" to "Photo uploaded, please waiting for checking it",
            "mobile.upload_photo.dialog_not_have_permission_header" to "Nortrade Trading",
            "mobile.upload_photo.dialog_not_have_camera_permission_message" to "Nortrade Trading does not have access to the camera. To allow access, please change the permission settings.",
            "mobile.upload_photo.dialog_not_have_gallery_permission_message" to "Nortrade Trading does not have access to the gallery. To allow access, please change the permission settings.",
            "mobile.upload_photo.dialog_not_have_permission_settings_button" to "Settings",
            "mobile.upload_photo.dialog_not_have_permission_cancel_button" to "Cancel",
            "mobile.upload_photo.dialog_delete_profile_photo_header" to "Do you really want to delete a profile photo?",
            "mobile.upload_photo.dialog_delete_profile_photo_positive_button" to "Yes",
            "mobile.upload_photo.dialog_delete_profile_photo_negative_button" to "",
            "mobile.upload_photo.photo_pending_label" to "Pending",
            "mobile.upload_photo.privacy_policy_label" to "Nortrade collects, transmits, and stores personal data such as photo to enable secure and compliant financial services during account usage. Please see our Privacy Policy for more information about how we store and use your data.",

            "mobile.change_language.toolbar_title" to "Select language",

            "mobile.change_trading_terminal.toolbar_title" to "Select terminal",
            "mobile.change_trading_terminal.trading_view" to "TradingView",
            "mobile.change_trading_terminal.mt5_built_in" to "Built-in Metatrader 5",

            "mobile.change_password.toolbar_title.trading" to "Change trading password",
            "mobile.change_password.toolbar_title.back_office" to "Change password",
            "mobile.change_password.toolbar_title.investor" to "Change investor password",
            "mobile.change_password.current_password_title" to "Current password",
            "mobile.change_password.current_password_hint" to "Current password",
            "mobile.change_password.new_password_title" to "New password",
            "mobile.change_password.new_password_hint" to "New password",
            "mobile.change_password.new_password_description.trading" to "Trading password allows you to log into MetaTrader terminal",
            "mobile.change_password.new_password_description.back_office" to "This password is used to log into your Personal Area",
            "mobile.change_password.new_password_description.investor" to "This password gives access only to viewing trading statistics. You can share it with other Traders or Investors",
            "mobile.change_password.bottom_description" to "We kindly remind you to save the password as it cannot be sent using email due to security reasons",
            "mobile.change_password.continue_button_label" to "Get a code",

            "mobile.confirmation_code.header" to "Confirmation code",
            "mobile.confirmation_code.change_password.description.code_to_email" to "The code has been sent to your email (you can change it in Security settings). Check your spam folder if you haven't received the code within a few minutes. You can request a new code in %1d second(s)",
            "mobile.confirmation_code.change_password.description.code_to_sms" to "The code has been sent to your phone (you can change it in Security settings). You can request a new code in %1d second(s)",
            "mobile.confirmation_code.change_password.success_message" to "Password has been changed successfully!",
            "mobile.confirmation_code.create_welcome_account.description.code_to_sms_and_email" to "The code has been sent to your email and phone. Check your spam folder if you haven't received the code within a few minutes. You can request a new code in %1d second(s)",
            "mobile.confirmation_code.resend_button" to "Resend code",
            "mobile.confirmation_code.confirmation_button" to "Confirm",

            "mobile.connected_services.toolbar_title" to "Connected services",
            "mobile.connected_services.descriptions" to "Use a third-party account, such as Google or Facebook account to log in to your Nortrade account",
            "mobile.connected_services.link_label" to "Link",
            "mobile.connected_services.unlink_label" to "Unlink",
            "mobile.connected_services.google_label" to "Google",
            "mobile.connected_services.facebook_label" to "Facebook",
            "mobile.connected_services.unlink_dialog.dialog_title" to "Attention!",
            "mobile.connected_services.unlink_dialog.facebook_description" to "Do you really want to unlink Facebook?",
            "mobile.connected_services.unlink_dialog.google_description" to "Do you really want to unlink Google?",
            "mobile.connected_services.unlink_dialog.negative_button_label" to "Cancel",
            "mobile.connected_services.unlink_dialog.positive_button_label" to "Unlink",

            "mobile.bonuses.toolbar_title" to "Bonuses & promotions",
            "mobile.bonuses.trading_contests" to "Trading contests and promotions",
            "mobile.bonuses.receive_bonuses" to "Receive bonuses",
            "mobile.bonuses.promo_code" to "Promo code",
            "mobile.bonuses.refer_friends" to "Refer a friends",

            "mobile.partnership.toolbar_title" to "Partnership",
            "mobile.partnership.main" to "Main",
            "mobile.partnership.promo_materials" to "Promo materials",
            "mobile.partnership.subpartners" to "Subpartners",
            "mobile.partnership.reports" to "Reports",
            "mobile.partnership.faq" to "",
            "mobile.partnership.rebates" to "Rebates",
            "mobile.partnership.registration_tools" to "Registration tools",


            "mobile.spa.withdrawal" to "Withdrawal",
            "mobile.spa.deposit" to "Deposit",
            "mobile.spa.change_balance" to "Change Balance",
            "mobile.spa.internal_transfer" to "Internal Transfer",
            "mobile.spa.external_transfer" to "External Transfer",
            "mobile.spa.transaction_history" to "Transaction History",
            "mobile.spa.personal_data" to "Personal Data",
            "mobile.spa.verification" to "Verification",
            "mobile.spa.security" to "Security",
            "mobile.spa.trading_contests_and_promotions" to "Trading contests and promotions",
            "mobile.spa.received_bonuses" to "Received bonuses",
            "mobile.spa.promo_code" to "Use Promo Code",
            "mobile.spa.refer_friend" to "Refer a friend",
            "mobile.spa.ib_main" to "Main",
            "mobile.spa.promo_materials" to "Promo Materials",
            "mobile.spa.attracted_clients" to "Attracted Clients",
            "mobile.spa.ib_statistics" to "IB Statistics",
            "" to "",
            "mobile.spa.leverage" to "Leverage",
            "mobile.spa.change_residence" to "Change residence",
            "mobile.spa.change_contact_info" to "Change contact info",
            "mobile.spa.successful_deposit_operation" to "Payment is being processed! Processing time depends on the selected payment system. You can track its progress on the Transaction history page.",
            "mobile.spa.successful_withdrawal_operation" to "Your request has been sent successfully! Your withdrawal request will be processed as soon as possible. The maximum processing time can be up to 24 hours.",
            "mobile.spa.successful_internal_transfer_operation" to "Your request has been sent successfully!",
            "mobile.spa.successful_external_transfer_operation" to "Your request has been sent successfully!",
            "mobile.spa.successful_change_residence" to "Your request has been sent successfully!",
            "mobile.spa.successful_change_contact_info" to "Your request has been sent successfully!",
            "mobile.spa.successful_security_settings" to "Security settings changed!",
            "mobile.spa.copied" to "Copied",
            "mobile.spa.copytrading" to "Copytrading",
            "mobile.spa.ib_rebates" to "Rebates",
            "mobile.spa.ib_registration_tools" to "Registration tools",
            "mobile.spa.successful_send_request" to "Your request has been send successfully",
            "mobile.spa.browser_update_header" to "Browser update required!",
            "mobile.spa.browser_update_description" to "Your current browser version is not compatible with our app. To continue using the app, please update your browser",
            "mobile.spa.browser_update_button" to "Update your browser",
            "mobile.spa.success_downloading_file" to "File downloaded",
            "mobile.spa.error_placeholder.title" to "Somethings went wrong",
            "mobile.spa.error_try_later.title" to "Something went wrong. Please try again later",

            "mobile.create_account.choose_account_type.real_title" to "Create Real account",
            "mobile.create_account.choose_account_type.demo_title" to "Create Demo account",
            "mobile.create_account.choose_account_type.tab_one_label" to "MetaTrader 5",
            "mobile.create_account.choose_account_type.tab_two_label" to "MetaTrader 4",
            "mobile.create_account.choose_account_type.popular_label" to "Popular",
            "mobile.create_account.choose_account_type.spatial_trading_label" to "Social Trading",
            "mobile.create_account.choose_account_type.limited_offer_label" to "Limited offer",
            "mobile.create_account.choose_account_type.leverage_label" to "Leverage",
            "mobile.create_account.choose_account_type.commission_label" to "Commission",
            "mobile.create_account.choose_account_type.min_deposit_label" to "Minimal first deposit for trade",

            "mobile.create_account.leverage_title" to "Select Leverage",

            "mobile.create_account.dialog.header" to "Caution!",
            "mobile.create_account.dialog.description" to "Make sure you close all trades before changing Leverage to avoid unnecessary costs.\nChanging the Leverage may affect current margin trading conditions for open trades. A lack of funds on your account supporting open deals may trigger a Stop Out.",
            "mobile.create_account.dialog.button_cancel" to "Cancel",
            "mobile.create_account.dialog.button_apply" to "Apply",

            "mobile.create_account.title_real" to "Create Real account",
            "mobile.create_account.title_demo" to "Create Demo account",
            "mobile.create_account.title_welcome" to "Create Welcome account",
            "mobile.create_account.header" to "Please choose account settings",
            "mobile.create_account.bonus_title" to "Bonus type",
            "mobile.create_account.currency_title" to "Select currency",
            "mobile.create_account.currency_description" to "Base currency of your trading account",
            "mobile.create_account.fixed_rate_title" to "Fixed rate",
            "mobile.create_account.fixed_rate_description" to "Payment methods with fixed rate 1 USD : 100000 IDR available for this account",
            "mobile.create_account.leverage_field_title" to "Leverage",
            "mobile.create_account.leverage_description" to "The ratio of the trader's funds to the broker's funds involved in trading",
            "mobile.create_account.balance_title" to "Set balance",
            "mobile.create_account.balance_description" to "Virtual funds for usage in Demo account",
            "mobile.create_account.phone_title" to "Mobile phone",
            "mobile.create_account.trading_password_title" to "Trading password",
            "mobile.create_account.trading_password_hint" to "Password",
            "mobile.create_account.investor_password_title" to "Investor password",
            "mobile.create_account.investor_password_hint" to "Password",
            "mobile.create_account.terms_of_agreement" to "By clicking on the create account button, I agree with %1s rules",
            "mobile.create_account.button_title" to "Create account",

            "mobile.create_account.fixed_rate.toolbar_title" to "Select fixed rate",
            "mobile.create_account.fixed_rate.nothing" to "",
            "mobile.create_account.fixed_rate.description" to "This option will enable the payment systems with the fixed rate for your new trading account. Please choose 'NO' if you want to use all available payment methods or the fixed rate option if you want to use the payment methods with the fixed rate.",

            "mobile.create_account_completed.header" to "Congratulations",
            "mobile.create_account_completed.subtitle_real" to "Your Real account has been created",
            "mobile.create_account_completed.subtitle_demo" to "Your Demo account has been created",
            "mobile.create_account_completed.account_number" to "Account number",
            "mobile.create_account_completed.server_name" to "Server name",
            "mobile.create_account_completed.description" to "We kindly remind you to save the password as it cannot be sent using email due to security reasons",
            "mobile.create_account_completed.real_button_title" to "Make deposit",
            "mobile.create_account_completed.demo_button_mt5_title" to "Open MT5 terminal",
            "mobile.create_account_completed.demo_button_mt4_title" to "Open MT4 terminal",

            "mobile.account_settings.toolbar_title" to "Account settings",
            "mobile.account_settings.details_title" to "Details",
            "mobile.account_settings.account_number" to "Account number",
            "mobile.account_settings.server_name" to "Server name",
            "mobile.account_settings.account_type" to "Account type",
            "mobile.account_settings.account_currency" to "Account currency",
            "mobile.account_settings.leverage_title" to "Leverage",

            "mobile.account_settings.button.change_trading_password" to "Change trading password",
            "mobile.account_settings.button.change_investor_password" to "Change investor password",
            "mobile.account_settings.success_message" to "Copied",

            "mobile.accounts_more_dialog.account_settings" to "Account settings",
            "mobile.accounts_more_dialog.internal_transfer" to "Internal transfer",

            "mobile.account.leverage_title" to "Select Leverage",
            "mobile.account.leverage_dialog.title" to "Caution!",
            "mobile.account.leverage_dialog.description" to "Please note that changing your leverage to a lower one might lead to a Stop Out. This happens because it increases the amount of margin needed for open positions. To prevent unexpected losses it's better to close all your open positions before reducing the leverage",
            "mobile.account.leverage_dialog.positive_button" to "Apply",
            "mobile.account.leverage_dialog.negative_button" to "Cancel",

            "mobile.account_info.balance_title" to "Balance",
            "mobile.account_info.equity_title" to "Equity",
            "mobile.account_info.profit_title" to "Open P&L",
            "mobile.account_info.margin_title" to "Margin",
            "mobile.account_info.free_margin_title" to "Free margin",
            "mobile.account_info.margin_level_title" to "Margin level",
            "mobile.account_info.leverage_title" to "Leverage",
            "mobile.account_info.trade_button" to "Trade",
            "mobile.account_info.deposit_button" to "Deposit",
            "mobile.account_info.withdraw_button" to "Withdraw",
            "mobile.account_info.transfer_button" to "Transfer",
            "mobile.account_info.change_balance_button" to "Change balance",
            "mobile.account_info.open_positions_title" to "Open positions",
            "mobile.account_info.close_all_title" to "Close all",

            "mobile.account_info.closing_title" to "Closing...",

            "mobile.close_positions.title" to "Close positions at the market price?",
            "mobile.close_positions.group.all_open" to "All open",
            "mobile.close_positions.group.all_profitable" to "All profitable",
            "mobile.close_positions.group.all_losing" to "All losing",
            "mobile.close_positions.group.all_buy" to "All Buy",
            "mobile.close_positions.group.all_sell" to "All Sell",
            "mobile.close_positions.buttons.confirm" to "Confirm",
            "mobile.close_positions.buttons.cancel" to "Cancel",
            "mobile.close_positions.alert.of" to "",
            "mobile.close_positions.alert.positions_closed" to "positions closed",

            "mobile.banner_1_v1.title" to "Provide your personal information",
            "mobile.banner_1_v1.subtitle" to "Get verified and start trading",
            "mobile.banner_2_v1.title" to "Complete full verification",
            "mobile.banner_2_v1.subtitle" to "Make deposit and start trading",
            "mobile.banner_3_v1.title" to "Documents under review",
            "mobile.banner_3_v1.subtitle" to "It usually takes 7-15 min, up to 24 h in some cases",
            "mobile.banner_4_v1.title" to "Update your proof of identity",
            "mobile.banner_4_v1.subtitle_1" to "Document expires in",
            "mobile.banner_4_v1.subtitle_2" to "days!",
            "mobile.banner_5_v1.title" to "Identity document has expired",
            "mobile.banner_5_v1.subtitle_1" to "Update ID within",
            "mobile.banner_5_v1.subtitle_2" to "days to avoid payment limits",
            "mobile.banner_6_v1.title" to "Identity document has expired",
            "mobile.banner_6_v1.subtitle" to "Update ID to avoid any payment restrictions",

            "mobile.update_app.title" to "Important!",
            "mobile.update_app.description" to "Please install the latest version of Nortrade mobile application for the proper functioning.",
            "mobile.update_app.action_button" to "Update in Play Market",

            "mobile.additional_screen.skip_button" to "Not now",
            "mobile.additional_screen.complete_required_verification.title" to "Complete verification",
            "mobile.additional_screen.complete_required_verification.description" to "To make deposit and start trading",
            "mobile.additional_screen.complete_required_verification.info" to "1. Fill out your personal information\n2. Fill out your profile information\n3. Verify your identity\n4. Verify your address of residence",
            "mobile.additional_screen.complete_required_verification.action_button" to "Complete verification",
            "mobile.additional_screen.complete_not_required_verification.title" to "Complete verification",
            "mobile.additional_screen.complete_not_required_verification.description" to "You can deposit up to 2 000 USD. Complete full verification to make deposit without limitations",
            "mobile.additional_screen.complete_not_required_verification.info" to "1. Fill out your profile information\n2. Verify your identity\n3. Verify your address of residence",
            "mobile.additional_screen.complete_not_required_verification.action_button" to "Complete verification",
            "mobile.additional_screen.update_document.action_button" to "Update document",
            "mobile.additional_screen.update_proof.title_1" to "Identity document expires in",
            "mobile.additional_screen.update_proof.title_2" to "days",
            "mobile.additional_screen.update_proof.description" to "Please update your Proof of Identity document. Otherwise your profile will be \"Not verified\". This would restrict your deposit and withdrawal limits and payment methods",
            "mobile.additional_screen.document_expired.title" to "Identity document has expired",
            "mobile.additional_screen.document_expired.description_1" to "Please update your identity document within",
            "mobile.additional_screen.document_expired.description_2" to "days",
            "mobile.additional_screen.document_expired.info" to "Otherwise your profile will be given a \"Not verified\" status. This will put limitations on your deposits/withdrawals and payment methods",
            "mobile.additional_screen.document_expired_without_days.title" to "Identity document has expired",
            "mobile.additional_screen.document_expired_without_days.description" to "Your account status has been changed to \"Not Verified\"",
            "mobile.additional_screen.document_expired_without_days.info" to "To ensure that you can make deposits and withdrawals without any restrictions, you must upload a new ID document",

            "mobile.verification_stub.skip_button" to "Not now",
            "mobile.verification_stub.required.title" to "Verification required",
            "mobile.verification_stub.required.description" to "To continue, it is necessary to complete the verification process, which is a quick and simple procedure",
            "mobile.verification_stub.required.action_button" to "Complete verification",
            "mobile.verification_stub.not_required.title" to "Personal information required",
            "mobile.verification_stub.not_required.description" to "To continue, it is necessary to provide your personal information. This process is simple and will only require a few minutes of your time",
            "mobile.verification_stub.not_required.action_button" to "Provide personal information",
            "mobile.verification_stub.gp_full_verification_required.title" to "Full verification required",
            "mobile.verification_stub.gp_full_verification_required.description" to "To continue, it is necessary to complete verification. This process is simple and will only require a few minutes of your time",
            "mobile.verification_stub.gp_full_verification_required.action_button" to "Complete verification",

            "mobile.close_open_position.header_title" to "Close",
            "mobile.close_open_position.lots_title" to "Lots",
            "mobile.close_open_position.price_title" to "Current close price",
            "mobile.close_open_position.profit_title" to "Profit",
            "mobile.close_open_position.confirm_btn" to "Confirm",
            "mobile.close_open_position.cancel_btn" to "Cancel",

            "mobile.close_pending_position.header_title" to "Delete",
            "mobile.close_pending_position.lots_title" to "Lots",
            "mobile.close_pending_position.order_price_title" to "Order price",
            "mobile.close_pending_position.current_price_title" to "Current price",
            "mobile.close_pending_position.confirm_btn" to "Confirm",
            "mobile.close_pending_position.cancel_btn" to "Cancel",

            "mobile.blocked_user.account_restricted" to "Account restricted",
            "mobile.blocked_user.info_details" to "Your account has been blocked due to a violation of the Client Agreement. For details and assistance, contact Customer Support via LiveChat or by email:",
            "mobile.blocked_user.ok_button" to "Got it",
            "mobile.blocked_user.contact_us" to "Contact support",
            "mobile.blocked_user.email_chooser_title" to "Choose app for send email",

            "mobile.trade.toolbar_title" to "Trade",

            "mobile.trade.stub.mt4.title" to "No in-app trading",
            "mobile.trade.stub.mt4.description" to "You can see MT4 symbols in Metatrader. Select or create MT5 account to access in-app trading",
            "mobile.trade.stub.mt4.button" to "Create MT5 account",

            "mobile.trade.stub.mt5.no_categories_title" to "No trade instruments",
            "mobile.trade.stub.mt5.no_categories_description" to "We can't get the tools for your account. Choose another account or try again later.",
            "mobile.trade.stub.mt5.trade_token_title" to "Data unavailable",
            "mobile.trade.stub.mt5.trade_token_description" to "Something went wrong while receiving trade instruments. Try to refresh the data",
            "mobile.trade.stub.mt5.trade_token_button" to "Reload",

            "mobile.trade.favorite_add_button" to "Add",
            "mobile.trade.favorite_remove_button" to "Remove",

            "mobile.trade_details.button_buy_label" to "Buy",
            "mobile.trade_details.button_sell_label" to "Sell",
            "mobile.trade_details.button_trade" to "Trade",

            "mobile.trade_details.sentiments_button_title" to "Sentiment",
            "mobile.trade_details.sentiments_alert.title" to "Sentiment",
            "mobile.trade_details.sentiments_alert.text" to "Sentiment reflects how traders feel about the market. It shows whether most traders expect prices to go up (bullish) or down (bearish) in the future.",
            "mobile.trade_details.sentiments_alert.ok_button_label" to "",

            "mobile.trade_details.at_label" to "",

            "mobile.trade_details.message.market_unavailable" to "Market is closed",
            "mobile.trade_details.message.only_closing_operations" to "Only closing available",
            "mobile.trade_details.message.trading_disabled" to "Trading disabled",

            "mobile.trade_details.tab_chart" to "Chart",
            "mobile.trade_details.specification" to "Specification",

            "mobile.trade_details.combined_view.directions_label" to "Position",
            "mobile.trade_details.combined_view.volume_label" to "Net volume",
            "mobile.trade_details.combined_view.profit_label" to "",
            "mobile.trade_details.combined_view.price_prefix_label" to "",
            "mobile.trade_details.combined_view.fully_hedged_label" to "Fully hedged",
            "mobile.trade_details.combined_view.closing_positions_success_message" to "%s positions have been closed",

            "mobile.trade_search.toolbar_title" to "Search",
            "mobile.trade_search.search_hint" to "Search",

            "mobile.trade_position_opening_dialog.cancel_button_label" to "Cancel",
            "mobile.trade_position_opening_dialog.confirm_button_label" to "Confirm",
            "mobile.trade_position_opening_dialog.lots_label" to "Lots",
            "mobile.trade_position_opening_dialog.not_set_label" to "Not set",
            "mobile.trade_position_opening_dialog.error_message_max_volume" to "Max volume is %s lots",
            "mobile.trade_position_opening_dialog.error_message_min_volume" to "Min volume is %s lots",
            "mobile.trade_position_opening_dialog.button_buy_label" to "Buy",
            "mobile.trade_position_opening_dialog.button_sell_label" to "Sell",
            "mobile.trade_position_opening_dialog.ask_label" to "",
            "mobile.trade_position_opening_dialog.bid_label" to "",
            "mobile.trade_position_opening_dialog.order_settings_label" to "Order settings",
            "mobile.trade_position_opening_dialog.market_tab_label" to "Market",
            "mobile.trade_position_opening_dialog.pending_tab_label" to "Pending",
            "mobile.trade_position_opening_dialog.order_price_label" to "%s when price is",
            "mobile.trade_position_opening_dialog.take_profit_label" to "Take profit",
            "mobile.trade_position_opening_dialog.stop_loss_label" to "Stop loss",
            "mobile.trade_position_opening_dialog.not_set_label" to "Not set",
            "mobile.trade_position_opening_dialog.price_label" to "Price",
            "mobile.trade_position_opening_dialog.clear_button_label" to "Clear",
            "mobile.trade_position_opening_dialog.button_limit_badge_label" to "Limit",
            "mobile.trade_position_opening_dialog.button_stop_badge_label" to "Stop",

            "mobile.trade_position_opening_dialog.market_validation_error_sl_must_be_lower" to "Stop loss must be lower than current Bid price",
            "mobile.trade_position_opening_dialog.market_validation_error_tp_must_be_lower" to "Take profit must be lower than current Bid price",
            "mobile.trade_position_opening_dialog.market_validation_error_sl_must_be_higher" to "Stop loss must be higher than current Ask price",
            "mobile.trade_position_opening_dialog.market_validation_error_tp_must_be_higher" to "Take profit must be higher than current Ask price",
            "mobile.trade_position_opening_dialog.pending_validation_error_sl_must_be_lower" to "Stop loss must be lower than Order price",
            "mobile.trade_position_opening_dialog.pending_validation_error_tp_must_be_lower" to "Take profit must be lower than Order price",
            "mobile.trade_position_opening_dialog.pending_validation_error_sl_must_be_higher" to "Stop loss must be higher than Order price",
            "mobile.trade_position_opening_dialog.pending_validation_error_tp_must_be_higher" to "Take profit must be higher than Order price",

            "mobile.close_symbol_positions.cancel_button_label" to "Cancel",
            "mobile.close_symbol_positions.confirm_button_label" to "Confirm",
            "mobile.close_symbol_positions.dialog_title_label" to "Close all %s positions at the market price?",
            "mobile.close_symbol_positions.profit_label" to "",

            "mobile.markets.toolbar_title" to "Markets",
            "mobile.markets.upcoming_events_title" to "Upcoming Events",
            "mobile.markets.show_more_title" to "Show more",
            "mobile.markets.actual_title" to "Act:",
            "mobile.markets.consensus_title" to "Cons:",
            "mobile.markets.previous_title" to "Prev:",
            "mobile.markets.today_label" to "Today",
            "mobile.markets.past_label" to "Past",
            "mobile.markets.tomorrow_label" to "Tomorrow",
            "mobile.markets.yesterday_label" to "Yesterday",
            "mobile.markets.economic_calendar_title" to "Economic calendar",
            "mobile.markets.no_event_found" to "No events found",
            "mobile.markets.no_event_description" to "According to your selected filters",
            "mobile.markets.reset_filter" to "Reset filters",
            "mobile.markets.top_news_title" to "Top News",

            "mobile.economic_calendar_filter.filters_label" to "Filters",
            "mobile.economic_calendar_filter.importance_label" to "Importance",
            "mobile.economic_calendar_filter.currencies_label" to "Currencies",
            "mobile.economic_calendar_filter.reset_all_label" to "Reset all",
            "mobile.economic_calendar_filter.high_label" to "High",
            "mobile.economic_calendar_filter.medium_label" to "Medium",
            "mobile.economic_calendar_filter.low_label" to "",
            "mobile.economic_calendar_filter.no_label" to "",
            "mobile.economic_calendar_filter.apply" to "Apply",
            "mobile.economic_calendar_filter.other" to "Other",

            "mobile.profile_menu_info.apply.start_now" to "Start Now",
            "mobile.profile_menu_info.apply.complete_verification" to "Complete Verification",
            "mobile.profile_menu_info.apply.grace_active_label" to "After the %1d-days deadline, you will still be able to request withdrawals, but you won't be able to make any deposits or open new orders. Verify your account to use it without any limitations.",
            "mobile.profile_menu_info.apply.grace_frozen_label" to "Trading and deposits are currently disabled, but you can still withdraw funds. Complete verification to gain access to all features",

            "mobile.notifier_grace_period.title" to "Complete verification",
            "mobile.notifier_grace_period.description" to "To fully verify and activate your account, we're just a few details away. Provide the necessary info before the time runs out.",
            "mobile.notifier_grace_period.description_status_frozen" to "To fully verify and activate your account, we're just a few details away. Provide the necessary info to gain access to all features",
            "mobile.notifier_grace_period.days_left" to "Days left:",
            "mobile.notifier_grace_period.verify_now" to "Verify now",
            "mobile.notifier_grace_period.later" to "Later",

            "mobile.profile_menu_grace_pending.active_up_grace_period" to "<html lang=\"en\">\n<head>\n<style>\n  .popup {\n    margin: 0 auto;\n    padding: 12px 16px;\n\n  }\n\n  .popup.popup--grey {\n    border-radius: 8px;\n    border: 1px solid rgba(238, 238, 238, 1);\n    background: rgba(245, 245, 245, 1);\n  }\n\n  .popup .popup__title,\n  .popup .popup__subtitle,\n  .popup .popup__text {\n    margin: 0;\n    padding: 0;\n  }\n\n  .popup .popup__title {\n    font-family: Poppins;\n    font-size: 15px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 24px;\n  }\n\n  .popup .popup__text {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 20px;\n  }\n\n  .popup .popup__content {\n    margin-top: 16px;\n  }\n\n  .popup .popup__content .popup__subtitle {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 20px;\n    margin-bottom: 8px;\n  }\n\n  .popup .popup__content .popup__list {\n    font-family: Poppins;\n    font-size: 12px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 16px;\n    padding-left: 18px;\n    margin: 0;\n  }\n\n  .popup .popup__content .popup__list.popup__list--md {\n    font-size: 14px;\n    margin: 0;\n  }\n</style>\n</head>\n<body>\n <div class=\"popup popup--grey\">\n    <h4 class=\"popup__title\">\n      Features and limits that available after every steps:\n    </h4>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Filled in profile information\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Deposits up to 2 000 USD within 30 days\n        </li>\n        <li>\n          Global and local payment methods\n        </li>\n        <li>\n          Withdrawals\n        </li>\n      </ul>\n    </div>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Verified identety\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Deposits up to 10 000 USD within 30 days\n        </li>\n      </ul>\n    </div>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Verified address of residence\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Unlimited deposits\n        </li>\n        <li>\n          Bank card and crypto payments\n        </li>\n        <li>\n          Extended trading accounts\n        </li>\n      </ul>\n    </div>\n  </div>\n</body>\n</html>\n",
            "mobile.profile_menu_grace_pending.expired_grace_period" to "<html lang=\"en\">\n<head>\n<style>\n  .popup {\n    margin: 0 auto;\n  }\n\n  .popup.popup--grey {\n    border-radius: 8px;\n    border: 1px solid rgba(238, 238, 238, 1);\n    background: rgba(245, 245, 245, 1);\n  }\n\n  .popup .popup__title,\n  .popup .popup__subtitle,\n  .popup .popup__text {\n    margin: 0;\n    padding: 0;\n  }\n\n  .popup .popup__title {\n    font-family: Poppins;\n    font-size: 15px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 24px;\n  }\n\n  .popup .popup__text {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 20px;\n  }\n\n  .popup .popup__content {\n  }\n\n  .popup .popup__content .popup__subtitle {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 20px;\n    margin-bottom: 8px;\n  }\n\n  .popup .popup__content .popup__list {\n    font-family: Poppins;\n    font-size: 12px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 16px;\n    padding-left: 18px;\n    margin: 0;\n  }\n\n  .popup .popup__content .popup__list.popup__list--md {\n    font-size: 14px;\n    margin: 0;\n  }\n</style>\n</head>\n<div class=\"popup\">\n    <div class=\"popup__content\">\n      <p class=\"popup__text\">\n       Access to trading and deposits is currently active. Please note that in 24 hours, the following restrictions will be applied:\n      </p>\n      <ul class=\"popup__list popup__list--md\">\n        <li>\n      <p class=\"popup__text\">\n          Trading operations will be disabled\n      </p>\n        </li>\n        <li>\n      <p class=\"popup__text\">\n          Ability to deposits will not be available\n      </p>\n        </li>\n        <li>\n      <p class=\"popup__text\">\n          All open positions will be closed at market time\n      </p>\n        </li>\n      </ul>\n      <p class=\"popup__text\"> \n        To maintain full access to functionality, please complete verification\n      </p>\n    </div>\n  </div>\n</body>\n</html>\n",
            "mobile.profile_menu_grace_pending.active_up_grace_period_dark_mode" to "<html lang=\"en\">\n<head>\n<style>\n  body {\n    color: rgba(255, 255, 255, 1);\n  }\n  .popup {\n    margin: 0 auto;\n    padding: 12px 16px;\n\n  }\n\n  .popup.popup--grey {\n    border-radius: 8px;\n    border: 1px solid rgba(47, 47, 53, 1);\n    background: rgba(20, 19, 21, 1);\n  }\n\n  .popup .popup__title,\n  .popup .popup__subtitle,\n  .popup .popup__text {\n    margin: 0;\n    padding: 0;\n  }\n\n  .popup .popup__title {\n    font-family: Poppins;\n    font-size: 15px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 24px;\n  }\n\n  .popup .popup__text {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 20px;\n  }\n\n  .popup .popup__content {\n    margin-top: 16px;\n  }\n\n  .popup .popup__content .popup__subtitle {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 20px;\n    margin-bottom: 8px;\n  }\n\n  .popup .popup__content .popup__list {\n    font-family: Poppins;\n    font-size: 12px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 16px;\n    padding-left: 18px;\n    margin: 0;\n  }\n\n  .popup .popup__content .popup__list.popup__list--md {\n    font-size: 14px;\n    margin: 0;\n  }\n</style>\n</head>\n<body>\n <div class=\"popup popup--grey\">\n    <h4 class=\"popup__title\">\n      Features and limits that available after every steps:\n    </h4>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Filled in profile information\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Deposits up to 2 000 USD within 30 days\n        </li>\n        <li>\n          Global and local payment methods\n        </li>\n        <li>\n          Withdrawals\n        </li>\n      </ul>\n    </div>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Verified identety\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Deposits up to 10 000 USD within 30 days\n        </li>\n      </ul>\n    </div>\n  \n    <div class=\"popup__content\">\n      <p class=\"popup__subtitle\">\n        Verified address of residence\n      </p>\n      <ul class=\"popup__list\">\n        <li>\n          Unlimited deposits\n        </li>\n        <li>\n          Bank card and crypto payments\n        </li>\n        <li>\n          Extended trading accounts\n        </li>\n      </ul>\n    </div>\n  </div>\n</body>\n</html>\n",
            "mobile.profile_menu_grace_pending.expired_grace_period_dark_mode" to "<html lang=\"en\">\n<head>\n<style>\n body {\n    color: rgba(255, 255, 255, 1);\n  }\n  .popup {\n    margin: 0 auto;\n  }\n\n  .popup.popup--grey {\n    border-radius: 8px;\n    border: 1px solid rgba(47, 47, 53, 1);\n    background: rgba(20, 19, 21, 1);\n  }\n\n  .popup .popup__title,\n  .popup .popup__subtitle,\n  .popup .popup__text {\n    margin: 0;\n    padding: 0;\n  }\n\n  .popup .popup__title {\n    font-family: Poppins;\n    font-size: 15px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 24px;\n  }\n\n  .popup .popup__text {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 20px;\n  }\n\n  .popup .popup__content {\n  }\n\n  .popup .popup__content .popup__subtitle {\n    font-family: Poppins;\n    font-size: 14px;\n    font-style: normal;\n    font-weight: 500;\n    line-height: 20px;\n    margin-bottom: 8px;\n  }\n\n  .popup .popup__content .popup__list {\n    font-family: Poppins;\n    font-size: 12px;\n    font-style: normal;\n    font-weight: 400;\n    line-height: 16px;\n    padding-left: 18px;\n    margin: 0;\n  }\n\n  .popup .popup__content .popup__list.popup__list--md {\n    font-size: 14px;\n    margin: 0;\n  }\n</style>\n</head>\n<div class=\"popup\">\n    <div class=\"popup__content\">\n      <p class=\"popup__text\">\n       Access to trading and deposits is currently active. Please note that in 24 hours, the following restrictions will be applied:\n      </p>\n      <ul class=\"popup__list popup__list--md\">\n        <li>\n      <p class=\"popup__text\">\n          Trading operations will be disabled\n      </p>\n        </li>\n        <li>\n      <p class=\"popup__text\">\n          Ability to deposits will not be available\n      </p>\n        </li>\n        <li>\n      <p class=\"popup__text\">\n          All open positions will be closed at market time\n      </p>\n        </li>\n      </ul>\n      <p class=\"popup__text\"> \n        To maintain full access to functionality, please complete verification\n      </p>\n    </div>\n  </div>\n</body>\n</html>\n",

            "mobile.profile_menu_grace_period.complete_verification" to "Complete verification",
            "mobile.profile_menu_grace_period.days_remaining" to "%1d days remaining",

            "mobile.profile_menu_grace_pending.title_first_deposit" to "To make the first deposit fill in your profile information",
            "mobile.profile_menu_grace_pending.title_confirm_residential" to "Please confirm your residential address",
            "mobile.profile_menu_grace_pending.sub_title_make_deposit" to "Make deposit and start trading",
            "mobile.profile_menu_grace_pending.title_confirm_identity" to "Please confirm your identity",
            "mobile.profile_menu_grace_pending.sub_title_information_completed" to "Profile information is completed. You can now deposit up to 2 000 USD",
            "mobile.profile_menu_grace_pending.sub_title_deposits_limited" to "Deposits limited to 2,000 USD. Provide ID to unlock 10,000 USD limit for deposits",
            "mobile.profile_menu_grace_pending.sub_title_identity_verified" to "You identity has been verified. You can now deposit up to 10 000 USD",
            "mobile.profile_menu_grace_pending.title_under_review" to "Document(s) under review. This may take up to 24 hours",
            "mobile.profile_menu_grace_pending.time_expired" to "Time has expired",
            "mobile.profile_menu_grace_pending.update_identity" to "Please update your identity",

            "mobile.all_news.toolbar_title" to "All News",
            "mobile.all_news.try_again_later" to "Try again later",
            "mobile.all_news.reload" to "Reload",
            "mobile.all_news.by" to "",
            "mobile.all_news.source_label" to "Source",
            "mobile.all_news.fx_street_label" to "FXStreet",
            "mobile.all_news.trade_label" to "Trade",
            "mobile.all_news.footer" to "Information on these pages contains forward-looking statements that involve risks and uncertainties. Markets and instruments profiled on this page are for informational purposes only and should not in any way come across as a recommendation to buy or sell in these assets. You should do your own thorough research before making any investment decisions. FXStreet does not in any way guarantee that this information is free from mistakes, errors, or material misstatements. It also does not guarantee that this information is of a timely nature. Investing in Open Markets involves a great deal of risk, including the loss of all or a portion of your investment, as well as emotional distress. All risks, losses and costs associated with investing, including total loss of principal, are your responsibility.",
            "mobile.all_news.no_news_found" to "No news found",
            "mobile.all_news.today_label" to "Today",
            "mobile.all_news.yesterday_label" to "Yesterday",
            "mobile.all_news.no_event_description" to "According to your selected filters",
            "mobile.all_news.reset_filter" to "Reset filters",

            "mobile.all_news_filter.filters_label" to "Filters",
            "mobile.all_news_filter.currencies_label" to "Currencies",
            "mobile.all_news_filter.reset_all_label" to "Reset all",
            "mobile.all_news_filter.apply" to "Apply",


            "mobile.profile_menu.partnership_active_status" to "Active",
            "mobile.profile_menu.partnership_archived_status" to "Archived",
            "mobile.profile_menu.partnership_archived_description" to "IB account is set to archive, please contact the support team to activate the account.",
            "mobile.profile_menu.partnership_archived_try_copy_link_error" to "IB account is set to archive, please contact the support team to activate the account.",

            "mobile.all_news_filter.apply" to "Apply",

            "mobile.hmr.title" to "High margin requirements (HMR)",
            "mobile.hmr.status_title" to "Status",
            "mobile.hmr.status_active" to "Active",
            "mobile.hmr.status_inactive" to "Inactive",
            "mobile.hmr.tomorrow" to "Tomorrow",
            "mobile.hmr.pending_time_active" to "Activates in",
            "mobile.hmr.pending_time_inactive" to "Deactivates in",
            "mobile.hmr.current_period" to "Current period",
            "mobile.hmr.next_period" to "Next period",
            "mobile.hmr.mt_server_time" to "(MT server time)",
            "mobile.hmr.max_leverage" to "Max leverage",
            "mobile.hmr.margin_info" to "Higher margin is required during key macroeconomic events or other specific volatility periods. It allows traders to decrease trading risks and avoid slippages.",
            "mobile.hmr.less_than_a_minute" to "less than a minute",
            "mobile.hmr.today" to "Today",

            "mobile.profile_menu.partnership_archived_try_copy_link_error" to "IB account is set to archive, please contact the support team to activate the account.",
            "mobile.trade_specification.market_is_open" to "Market is open",
            "mobile.trade_specification.market_is_closed" to "Market is closed",
            "mobile.trade_specification.market_will_open_in_time_s" to "Opens in %s",
            "mobile.trade_specification.market_will_close_in_time_s" to "Closes in %s",
            "mobile.trade_specification.less_than_one_minute" to "less than a minute",
            "mobile.trade_specification.contract_size" to "Contract size",
            "mobile.trade_specification.commission" to "Commission",
            "mobile.trade_specification.profit_currency" to "Profit currency",
            "mobile.trade_specification.stops_level_pips" to "Stops level, pips",
            "mobile.trade_specification.volume_lots" to "Volume, lots",
            "mobile.trade_specification.lots_min" to "Min",
            "mobile.trade_specification.lots_max" to "Max",
            "mobile.trade_specification.lots_step" to "Step",
            "mobile.trade_specification.per_lot_side" to "per lot/side",


            "mobile.trade_sessions.title" to "Trading sessions",
            "mobile.trade_sessions.local_time" to "Local time",
            "mobile.trade_sessions.server_time" to "Server time",

            "mobile.week_day.sunday" to "Sunday",
            "mobile.week_day.monday" to "Monday",
            "mobile.week_day.tuesday" to "Tuesday",
            "mobile.week_day.wednesday" to "Wednesday",
            "mobile.week_day.thursday" to "Thursday",
            "mobile.week_day.friday" to "Friday",
            "mobile.week_day.saturday" to "Saturday",

            "mobile.in_app_review.rate_button" to "Rate now",
            "mobile.in_app_review.later_button" to "Later",
            "mobile.in_app_review.enjoying_app.title" to "Enjoying the app?",
            "mobile.in_app_review.request_description" to "We hope you're having a great experience! Please take a moment to rate us. Your feedback helps us improve and serve you better.",
            "mobile.in_app_review.form_title" to "Tell us what we can do better",
            "mobile.in_app_review.send_button" to "Send",
            "mobile.in_app_review.share_feedback" to "Share Feedback",
            "mobile.in_app_review.close" to "Close",
            "mobile.in_app_review.form_text_input_placeholder" to "Your feedback",

            "mobile.notification_permission.title" to "Stay in the know",
            "mobile.notification_permission.details" to "Get important updates about trading activities, deposit and withdrawal status, market alerts and news from Nortrade. You can unsubscribe at any time.",
            "mobile.notification_permission.allow" to "Allow notifications",
            "mobile.notification_permission.not_now" to "Not now",

            "mobile.notifications.toolbar_title" to "Notifications",
            "mobile.notifications.read_all_label" to "Read all",
            "mobile.notifications.today" to "Today",
            "mobile.notifications.yesterday" to "Yesterday",
            "mobile.notifications.stub.title" to "You don`t have any notifications yet",
            "mobile.notifications.stub.description" to "When you get a notification about your activity or account, it'll appear here.",
            "mobile.notifications.stub.inbox_disabled.title" to "Inbox notifications are currently disabled. You can enable them in ‘Notification settings’",
            "mobile.notifications.stub.inbox_disabled.button_title" to "Set now",

            "mobile.notification_settings_screen.title" to "Notification settings",
            "mobile.notification_settings_screen.block_app_notifications.header" to "App push notifications",
            "mobile.notification_settings_screen.block_app_notifications.device_permissions.label" to "Device permission",
            "mobile.notification_settings_screen.block_app_notifications.device_permissions.enabled_value" to "Enabled",
            "mobile.notification_settings_screen.block_app_notifications.device_permissions.disabled_value" to "Disabled",
            "mobile.notification_settings_screen.block_customize_notifications.header" to "Customize notifications",
            "mobile.notification_settings_screen.block_customize_notifications.push_label" to "Push",
            "mobile.notification_settings_screen.block_customize_notifications.in_app_label" to "Inbox",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.account" to "Account activity",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.security" to "Security alerts",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.analytics" to "Analytics",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.trading" to "Trading activity",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.product_announce" to "Product announcement",
            "mobile.notification_settings_screen.block_customize_notifications.notification_type.marketing" to "Marketing events",

            "mobile.notification_toggles.account_activity.toolbar_title" to "Account activity settings",
            "mobile.notification_toggles.security.toolbar_title" to "Security alerts settings",
            "mobile.notification_toggles.analytics.toolbar_title" to "Analytics settings",
            "mobile.notification_toggles.trading.toolbar_title" to "Trading activity settings",
            "mobile.notification_toggles.product_announce.toolbar_title" to "Product announcement settings",
            "mobile.notification_toggles.marketing.toolbar_title" to "Marketing events settings",

            "mobile.notification_toggles.title" to "Preferences",
            "mobile.notification_toggles.sub_title" to "Tell us how you`d like to be notified",
            "mobile.notification_toggles.push" to "Push",
            "mobile.notification_toggles.push_required" to "Push (Required)",
            "mobile.notification_toggles.in_app" to "Inbox",
            "mobile.notification_toggles.in_app_required" to "Inbox (Required)",
            "mobile.notification_toggles.app_push_banner.title" to "App push notifications are currently disabled. You can enable them in ‘Settings’ ",
            "mobile.notification_toggles.app_push_banner.description" to "Set now",
            "mobile.notification_toggles.alert.title" to "Are you sure you want to disable notifications?",
            "mobile.notification_toggles.alert.description" to "Disabling notifications means you might miss out on important updates. Are you sure you want to turn them off?",
            "mobile.notification_toggles.alert.turn_off" to "Yes, turn off",
            "mobile.notification_toggles.alert.default_button" to "Keep it on",

            "mobile.cfd_not_allowed_stub.title" to "CFD trading is not permitted in your country",
            "mobile.cfd_not_allowed_stub.description" to "If you are a resident of another country, please create a new profile. Or access Partner Area in case you are an IB partner.",
            "mobile.cfd_not_allowed_stub.button_title" to "Go to Partner area",
            "mobile.cfd_not_allowed_stub.toast_message" to "Your country is not eligible for CFD trading"
            )

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String =
            if (continuation is zi.g_2<*>) {
                continuation.toString()
            } else {
                runCatching { "$continuation@${hexAddress(continuation)}" }
                    .getOrElse { "${continuation.javaClass.name}@${hexAddress(continuation)}" }
            }
    }
}
