// Stand-in for the LiveChat in-app chat library (com.livechatinc:chat-window-android, not served by
// Maven): the chat screen. It reaches no chat server; it shows the visitor and licence it was
// opened with.
package com.livechatinc.inappchat

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class ChatWindowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        setContentView(TextView(this).apply {
            text = "Chat ${extras?.getString(ChatWindowConfiguration.KEY_LICENCE_NUMBER).orEmpty()}: " +
                extras?.getString(ChatWindowConfiguration.KEY_VISITOR_NAME).orEmpty()
        })
    }
}
