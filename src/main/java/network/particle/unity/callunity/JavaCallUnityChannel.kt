/*
 * Passes results to Unity by sending a named method call to a fixed game object, through one
 * shared instance that the private constructor keeps as the only one.
 */
package network.particle.unity.callunity

import com.unity3d.player.UnityPlayer

class JavaCallUnityChannel private constructor() {

    /**
     * Hands the login result JSON to Unity's game object.
     */
    fun loginListCallBack(message: String) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, LOGIN_LIST_CALLBACK, message)
    }

    companion object {
        const val UNITY_GAME_OBJECT = "ParticleUnityCallback"
        const val LOGIN_LIST_CALLBACK = "LoginListCallBack"

        private val instance = JavaCallUnityChannel()

        @JvmStatic
        fun getInstance(): JavaCallUnityChannel = instance
    }
}
