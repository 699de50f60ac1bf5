/*
 * Captures the generic type ArrayList<Int> so Gson can serialize participant id lists.
 */
package chat.recipients

import com.google.gson.reflect.TypeToken

class ParticipantListType : TypeToken<ArrayList<Int>>()
