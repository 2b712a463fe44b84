// Stand-in for Unity's player (the host engine): it writes each message it gets to the log, tag "Unity".
package com.unity3d.player

import android.util.Log

object UnityPlayer {
    @JvmStatic
    fun UnitySendMessage(gameObject: String, method: String, message: String) {
        Log.i("Unity", "$gameObject.$method $message")
    }
}
