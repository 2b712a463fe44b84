package network.particle.unity.model

import com.google.gson.Gson

/**
 * The JSON that Unity reads: status 1 with the data, or status 0 with the message.
 */
class UnityCallBack(val status: Int, val data: Any? = null, val message: String? = null) {

    companion object {
        const val SUCCESS = 1
        const val FAILED = 0

        @JvmStatic
        fun success(data: Any): String = Gson().toJson(UnityCallBack(SUCCESS, data = data))

        @JvmStatic
        fun failed(message: String?): String = Gson().toJson(UnityCallBack(FAILED, message = message))
    }
}
