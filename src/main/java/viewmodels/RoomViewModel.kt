/*
 * Filters the live session's participants by a case-insensitive name search and exposes three
 * LiveData flags for the people panel: a list-changed signal, a no-match flag and a
 * nobody-else-joined flag. Participants are read afresh from LiveSessionManager on every call, so
 * nothing is cached here.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.antmedia.RoomParticipants
import livesession.LiveSessionManager
import javax.inject.Inject

/**
 * The people panel's search over the participants of the live class.
 */
class RoomViewModel @Inject constructor() : ViewModel() {

    private var searchText = ""
    private val listUpdated = MutableLiveData<Boolean>()
    private val noPeerFoundOnSearch = MutableLiveData<Boolean>()
    private val noPeerJoined = MutableLiveData<Boolean>()

    private fun participants(): List<RoomParticipants> = LiveSessionManager.instance.participants()

    fun setSearch(text: String) {
        searchText = text
        // Only a non-empty search can raise the no-match flag; an empty search leaves it false.
        noPeerFoundOnSearch.value = searchText.isNotEmpty() && getFilteredParticipants().isEmpty()
        listUpdated.value = true
    }

    fun getSearchText(): String = searchText

    fun getFilteredParticipants(): List<RoomParticipants> =
        participants().filter { it.name.contains(searchText, ignoreCase = true) }

    /** Rechecks whether anyone besides this user has joined. */
    fun refresh() {
        // A count of at most one raises the flag (0 or 1); 2 or more participants clear it.
        noPeerJoined.value = participants().size <= 1
    }

    fun listUpdatedLive(): LiveData<Boolean> = listUpdated

    fun noPeerFoundOnSearchLive(): LiveData<Boolean> = noPeerFoundOnSearch

    fun noPeerJoinedLive(): LiveData<Boolean> = noPeerJoined
}
