package livesession;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import chatmodel.MessageType;
import co.valmera.app.data.model.antmedia.Messages;
import co.valmera.app.data.model.antmedia.RoomParticipants;
import events.ChatDisabledEvent;
import events.ChatEnabledEvent;
import liveroom.LiveRoom;

/**
 * The chat and the people of the live class that is open: its messages, the draft, whether the
 * tutor has turned the chat off, and its participants; messages go out through the live room.
 */
public class LiveSessionManager {

    /**
     * One shared instance whose state outlives screens, so start must run for each class.
     */
    public static final LiveSessionManager instance = new LiveSessionManager();

    /**
     * Static and left alone by start, so typed text carries over to the next class too.
     */
    private static String draft = "";

    /**
     * A private bus: only events posted on this instance reach the handlers below.
     */
    public final EventBus eventBus = new EventBus();

    /** True while the tutor has the chat turned off. */
    public final AtomicBoolean chatLocked = new AtomicBoolean(false);

    private final List<Messages> messages = new ArrayList<>();
    private final List<RoomParticipants> participants = new ArrayList<>();
    private MutableLiveData<Boolean> chatEnabledLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> chatBlockedLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> keyboardStateLive = new MutableLiveData<>();
    private MutableLiveData<Integer> peersCountLive = new MutableLiveData<>();
    private int lastRemovedIndex = -1;
    private String roomId;
    private String userId;

    private LiveSessionManager() {
        eventBus.register(this);
    }

    public static LiveSessionManager getInstance() {
        return instance;
    }

    public static String savedDraft() {
        return draft;
    }

    public static void saveDraft(String text) {
        draft = text;
    }

    /** Starts the chat of the room that [userId] has joined (or, with a null room, a recorded class). */
    public void start(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
        messages.clear();
        participants.clear();
        chatLocked.set(false);
        // New LiveData objects drop the last class's values; observers must subscribe after start,
        // or they keep watching the old ones.
        chatEnabledLive = new MutableLiveData<>();
        chatBlockedLive = new MutableLiveData<>();
        keyboardStateLive = new MutableLiveData<>();
        peersCountLive = new MutableLiveData<>();
    }

    public List<Messages> messages() {
        return messages;
    }

    /** A message has come in: it joins the list and the chat hears of the insert (true). */
    public void addMessage(Messages message) {
        messages.add(message);
        // setValue must run on the main thread, so messages have to be added from there.
        keyboardStateLive.setValue(true);
    }

    public int lastRemovedIndex() {
        return lastRemovedIndex;
    }

    public void send(String text, boolean isPrivate) {
        LiveRoom.INSTANCE.send(roomId, userId, text, isPrivate);
    }

    /** A recorded class has no room: the message stays in this chat. */
    public void sendRecordedMessage(String text) {
        addMessage(new Messages(userId, text, "", MessageType.OUTGOING_MESSAGE.ordinal(),
                String.valueOf(System.currentTimeMillis()), false));
    }

    public List<RoomParticipants> participants() {
        return participants;
    }

    public void setParticipants(List<RoomParticipants> list) {
        participants.clear();
        participants.addAll(list);
        // The count comes from the new list's size; updateParticipant never changes it.
        peersCountLive.setValue(list.size());
    }

    public void updateParticipant(RoomParticipants participant) {
        for (int i = 0; i < participants.size(); i++) {
            // Replaces every match by connection ID; an unknown participant is not added.
            if (participants.get(i).getConnectionID().equals(participant.getConnectionID())) {
                participants.set(i, participant);
            }
        }
    }

    @Subscribe
    public void onChatEnabled(ChatEnabledEvent event) {
        chatLocked.set(false);
        // EventBus runs handlers on the posting thread by default and setValue needs the main
        // thread, so post these events from it.
        chatEnabledLive.setValue(false);
        chatBlockedLive.setValue(true);
    }

    @Subscribe
    public void onChatDisabled(ChatDisabledEvent event) {
        chatLocked.set(true);
        chatEnabledLive.setValue(true);
        chatBlockedLive.setValue(false);
    }

    /** True while the chat input is locked (the tutor has turned the chat off). */
    public MutableLiveData<Boolean> getChatEnabledLive() {
        return chatEnabledLive;
    }

    /** False while the chat is off, which shows the chat-disabled panel. */
    public LiveData<Boolean> getChatBlockedLive() {
        return chatBlockedLive;
    }

    /** True for each message that comes in, false for each one taken out (at lastRemovedIndex). */
    public LiveData<Boolean> getKeyboardStateLive() {
        return keyboardStateLive;
    }

    public LiveData<Integer> getPeersCountLive() {
        return peersCountLive;
    }
}
