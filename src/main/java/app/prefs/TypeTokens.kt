package app.prefs

import com.google.gson.reflect.TypeToken

/** Gson types of the lists kept in the stores. */
object TypeTokens {
    class ListToken : TypeToken<List<Any>>()
}
