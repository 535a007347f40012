/*
 * Response payload of the greet-count call; Gson maps greet_enable and the capitalized keys Count
 * and Remain, and any missing key keeps its false or 0 default.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class GreetCountBean(@SerializedName("greet_enable")
                          var greetEnable: Boolean = false,
                          @SerializedName("Count")
                          var count: Int = 0,
                          @SerializedName("Remain")
                          var remain: Int = 0) {
    override fun toString(): String {
        return "ApiGreetCountBean(greetEnable=$greetEnable, count=$count, remain=$remain)"
    }
}
