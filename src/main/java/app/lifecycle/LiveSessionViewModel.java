/*
 * Joins a live room as its listener and turns the room's messages, metadata, peer lists and polls
 * into chat entries, participant records and LiveData values for the screen's panels. Tutor
 * actions go back to the room in two ways: edits to the room-wide metaJson object, which is then
 * published whole, and per-peer metadata carrying a hand-raise status. Every room call uses
 * roomId, so join must run before any other room call, and onCleared cancels the poll timer and
 * leaves the room. A poll arrives through onPoll and starts a countdown. When the countdown ends,
 * showPollResults builds vote shares from the room's answers, and setSubmitVisible(false) sends
 * the user's answer as an option position.
 */
package app.lifecycle;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import chatmodel.MessageType;
import co.valmera.app.data.model.antmedia.CreatedPollData;
import co.valmera.app.data.model.antmedia.LeaderboardData;
import co.valmera.app.data.model.antmedia.Messages;
import co.valmera.app.data.model.antmedia.OptionData;
import co.valmera.app.data.model.antmedia.RoomParticipants;
import co.valmera.app.data.model.antmedia.SelectedPollOption;
import co.valmera.app.data.model.antmedia.StudentPollResultsModel;
import co.valmera.app.data.model.hms.HMSMetaDataValues;
import co.valmera.app.data.model.liveClasses.LiveSessionCourseDetails;
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState;
import co.valmera.app.utils.AppConstants;
import data.DataManager;
import liveroom.LiveRoom;
import livesession.LiveSessionManager;
import timer.TimerEvent;

/**
 * The live class that the screen has open, shared by its panels (chat, polls, people, trial course):
 * the room's metadata, participants, polls and hand raises, through the live room.
 */
public class LiveSessionViewModel extends ViewModel implements LiveRoom.Listener {

    /** How many students' raised hands the tutor may accept at once. */
    private static final int HAND_RAISE_LIMIT = 1;

    /** The user's own state in this live class. */
    public class StudentStats {
        /**
         * Starts false for each view model and is changed only through the setter.
         */
        private boolean welcomeShown;

        public boolean isWelcomeShown() {
            return welcomeShown;
        }

        /**
         * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed
         * into the field.
         */
        public void setWelcomeShown(Boolean shown) {
            welcomeShown = shown;
        }

        /**
         * Reads through the outer instance's dataManager on each call, since this is an inner
         * class tied to that view model.
         */
        public int getUserId() {
            return dataManager.getUserId();
        }
    }

    private final DataManager dataManager;
    private final Gson gson = new Gson();
    /**
     * Holds the chat messages, the participant list, the peer count and the chat lock that this
     * class reads and writes.
     */
    private final LiveSessionManager manager = LiveSessionManager.getInstance();
    private final StudentStats studentStats = new StudentStats();

    private String roomId;
    private boolean tutor;
    private boolean recordedMode;
    private boolean pcSession;
    /**
     * Holds the value returned by LiveRoom.join; it stays false in recorded mode, because no join
     * happens then.
     */
    private boolean rejoinSession;
    /**
     * The panel tag that setSpeakerOn, setChatOpen, setTrialCourseShown and setSubmitVisible post
     * to closedPanelLive when they close a panel.
     */
    private String tag;

    /**
     * The raw room metadata. The tutor's setters add keys to this object and publish all of it, so
     * keys they don't touch go out unchanged.
     */
    private JsonObject metaJson = new JsonObject();
    /**
     * The typed view of metaJson, rebuilt only in onMetadata, so a tutor edit shows up here only
     * after the room reports new metadata.
     */
    private HMSMetaDataValues metaData = new HMSMetaDataValues();
    private final MutableLiveData<HMSMetaDataValues> sessionMetaDataLive = new MutableLiveData<>();
    /**
     * Set together with sessionMetaDataLive in onMetadata, so both observers get every metadata
     * change.
     */
    private final MutableLiveData<HMSMetaDataValues> sessionMetaDataUpdatedLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> chatEnabledStyleLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tutorChatLabelLive = new MutableLiveData<>();
    private final MutableLiveData<HandRaiseState> chatOptionLive = new MutableLiveData<>();
    private final MutableLiveData<String> closedPanelLive = new MutableLiveData<>();
    private boolean privateChatEnabled;
    private boolean emptyMessageVisible;
    private boolean handRaiseDisplayed;
    /**
     * Changes only when onPeerUpdated reports this user's own peer; setHandRaiseRequested reads it
     * to pick the next state.
     */
    private HandRaiseState handRaiseState = HandRaiseState.HR_NONE;

    private final MutableLiveData<RoomParticipants> participantUpdates = new MutableLiveData<>();
    /**
     * Counted by the screen through updateHandRaise and checked against HAND_RAISE_LIMIT; it never
     * goes below zero.
     */
    private int acceptedHandRaises;
    private boolean speakerOn;

    private final MutableLiveData<CreatedPollData> pollDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> statsVisibilityLiveData = new MutableLiveData<>();
    private final MutableLiveData<TimerEvent> timerEventLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resultModeLive = new MutableLiveData<>();
    /**
     * Non-poll kinds, keyed by poll id, feed the leaderboard. A repeated id replaces the entry but
     * keeps its first insertion position.
     */
    private final Map<String, CreatedPollData> quizzes = new LinkedHashMap<>();
    private CreatedPollData currentPoll;
    private OptionData selectedOption;
    private CountDownTimer pollTimer;
    private boolean pollAvailable;
    private boolean pollActive;
    private boolean resultMode;
    private boolean submitVisible = true;

    private LiveSessionCourseDetails.Course courseDetails;
    private final MutableLiveData<LiveSessionCourseDetails.Course> liveCourseDetails = new MutableLiveData<>();
    private final MutableLiveData<LiveSessionCourseDetails> courseDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> offerOverLiveData = new MutableLiveData<>();
    private boolean trialCourseShown;

    @Inject
    public LiveSessionViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /** Joins the live class [roomId] (a recorded class has no room: its chat stays here). */
    public void join(String roomId, boolean tutor, boolean recordedMode, boolean pcSession) {
        // The flags are stored before anything else, because onCleared and every room call depend
        // on roomId and recordedMode.
        this.roomId = roomId;
        this.tutor = tutor;
        this.recordedMode = recordedMode;
        this.pcSession = pcSession;
        manager.start(roomId, userId());
        // A recorded class never joins a room, so onCleared skips the leave for it as well.
        if (!recordedMode) {
            String name = dataManager.getCurrentUserName();
            // An empty display name falls back to the id: user 42 with name "" shows up to the
            // room as "42".
            rejoinSession = LiveRoom.INSTANCE.join(roomId,
                    new LiveRoom.Peer(userId(), name.isEmpty() ? userId() : name, tutor, ""), this);
        }
    }

    @Override
    protected void onCleared() {
        // Cancelled so onFinish cannot post results after the view model is gone.
        if (pollTimer != null) pollTimer.cancel();
        // roomId is still null when join never ran, and leaving is skipped then.
        if (roomId != null && !recordedMode) LiveRoom.INSTANCE.leave(roomId, userId());
    }

    private String userId() {
        // Ids are compared as strings throughout, so the numeric user id is converted here each
        // time.
        return String.valueOf(dataManager.getUserId());
    }

    // What the room says

    @Override
    public void onMessage(LiveRoom.Message message) {
        // Messages whose sender id equals this user's id are stored as outgoing. The enum's
        // ordinal is stored, so reordering MessageType would change how saved entries read.
        boolean own = message.getSender().getId().equals(userId());
        manager.addMessage(new Messages(message.getSender().getId(), message.getText(),
                message.getSender().getName(),
                (own ? MessageType.OUTGOING_MESSAGE : MessageType.INCOMING_MESSAGE).ordinal(),
                String.valueOf(message.getTime()), message.isPrivate()));
    }

    @Override
    public void onMetadata(String metadata) {
        // An empty string becomes an empty object rather than going to the parser. Metadata that
        // parses to anything but a JSON object makes getAsJsonObject throw.
        metaJson = metadata.isEmpty() ? new JsonObject() : JsonParser.parseString(metadata).getAsJsonObject();
        metaData = gson.fromJson(metaJson, HMSMetaDataValues.class);
        // Only an explicit false hides the label: {"chat":false} gives false, while {} gives a
        // null chat value and so true.
        tutorChatLabelLive.setValue(!Boolean.FALSE.equals(metaData.getChat()));
        sessionMetaDataLive.setValue(metaData);
        sessionMetaDataUpdatedLive.setValue(metaData);
        // The course block is optional. The offer counts as over when the course metadata or its
        // coupon emblem is missing.
        if (metaJson.has("course")) {
            LiveSessionCourseDetails details = gson.fromJson(metaJson.get("course"), LiveSessionCourseDetails.class);
            LiveSessionCourseDetails.MetaData courseMeta = details.getData().getCourse().getMetaData();
            courseDetailsLiveData.setValue(details);
            offerOverLiveData.setValue(courseMeta == null || courseMeta.getCouponEmblem() == null);
        }
    }

    @Override
    public void onPeers(List<LiveRoom.Peer> peers) {
        // Builds the full list on each call and hands it to the manager as a whole.
        List<RoomParticipants> participants = new ArrayList<>();
        for (LiveRoom.Peer peer : peers) participants.add(toParticipant(peer));
        manager.setParticipants(participants);
    }

    @Override
    public void onPeerUpdated(LiveRoom.Peer peer) {
        RoomParticipants participant = toParticipant(peer);
        manager.updateParticipant(participant);
        // Only the user's own peer drives the hand-raise button. valueOf throws
        // IllegalArgumentException for a status string that isn't a HandRaiseState name.
        if (peer.getId().equals(userId())) {
            handRaiseState = HandRaiseState.valueOf(participant.getStudentMetaData().getHandraiseStatus());
            chatOptionLive.setValue(handRaiseState);
        }
        // Posted for every peer, the user included, after the manager has been updated.
        participantUpdates.setValue(participant);
    }

    @Override
    public void onPoll(String poll) {
        // A null poll clears the current poll and posts null so the panel can drop it.
        if (poll == null) {
            currentPoll = null;
            pollDataLiveData.setValue(null);
            return;
        }
        CreatedPollData data = gson.fromJson(poll, CreatedPollData.class);
        // The kind is compared case-insensitively with the POLL value; any other kind is recorded
        // as a quiz for the leaderboard.
        if (!AppConstants.PollType.POLL.getValue().equalsIgnoreCase(data.getKind())) {
            quizzes.put(data.getPollId(), data);
        }
        // Per-poll state is reset so a selection or result mode from the previous poll cannot
        // carry over into this one.
        currentPoll = data;
        selectedOption = null;
        resultMode = false;
        submitVisible = true;
        pollActive = true;
        resultModeLive.setValue(false);
        statsVisibilityLiveData.setValue(false);
        pollDataLiveData.setValue(data);
        startPollTimer(data);
    }

    private RoomParticipants toParticipant(LiveRoom.Peer peer) {
        // Empty peer metadata means HR_NONE. Otherwise the JSON must hold a handraiseStatus key,
        // the one setHandRaiseStatus writes.
        String status = peer.getMetadata().isEmpty() ? HandRaiseState.HR_NONE.name()
                : JsonParser.parseString(peer.getMetadata()).getAsJsonObject().get("handraiseStatus").getAsString();
        return new RoomParticipants(peer.getId(), peer.getName(), peer.isTutor(),
                new RoomParticipants.StudentMetaData(status));
    }

    // The room's metadata, which the tutor sets

    private void publishMetaData() {
        // Sends the whole metaJson, including keys that other setters added earlier.
        LiveRoom.INSTANCE.setMetadata(roomId, metaJson.toString());
    }

    public HMSMetaDataValues getMetaData2() {
        return metaData;
    }

    public LiveData<HMSMetaDataValues> getSessionMetaDataLive() {
        return sessionMetaDataLive;
    }

    public LiveData<HMSMetaDataValues> getSessionMetaDataUpdatedLive() {
        return sessionMetaDataUpdatedLive;
    }

    /** Pins [message] for everyone, or with "" takes the pin down. */
    public void updatePinnedMessage(String message) {
        // The pin is an object with keys m and t. The timestamp changes on every call, so pinning
        // the same text again still yields different metadata.
        JsonObject pin = new JsonObject();
        pin.addProperty("m", message);
        pin.addProperty("t", String.valueOf(System.currentTimeMillis()));
        metaJson.add("pin", pin);
        publishMetaData();
    }

    /** Turns the chat on or off for the students. */
    public void setChatEnabled(boolean enabled) {
        metaJson.addProperty("chat", enabled);
        publishMetaData();
    }

    /** Sets a participant's status: "block" or "unblock" (in the room's list), or a hand-raise state. */
    public void setBlockStatus(String status, String connectionId) {
        // Any status other than block or unblock must be a HandRaiseState name, or valueOf throws.
        if (status.equals("block") || status.equals("unblock")) {
            // The list comes from the last metadata received. Removing before adding keeps each id
            // once: blocking "7" twice leaves a single "7", and unblocking just removes it.
            ArrayList<String> blocked = metaData.getBlocked() == null ? new ArrayList<>() : metaData.getBlocked();
            blocked.remove(connectionId);
            if (status.equals("block")) blocked.add(connectionId);
            metaJson.add("blocked", gson.toJsonTree(blocked));
            publishMetaData();
        } else {
            setHandRaiseStatus(connectionId, HandRaiseState.valueOf(status));
        }
    }

    /** A chat option that the tutor picked on a message: block or unblock its sender. */
    public void updateChatOption(String senderId, String status) {
        // The arguments are passed on in reverse order, because setBlockStatus takes the status
        // first.
        setBlockStatus(status, senderId);
    }

    public boolean isUserBlocked(String userId) {
        return metaData.getBlocked() != null && metaData.getBlocked().contains(userId);
    }

    // Chat

    public boolean isTutor() {
        return tutor;
    }

    public boolean isRecordedMode() {
        return recordedMode;
    }

    public boolean isPcSession() {
        return pcSession;
    }

    public void setPrivateChatEnabled(boolean enabled) {
        privateChatEnabled = enabled;
    }

    public StudentStats getStudentStats() {
        return studentStats;
    }

    public List<Messages> getChatMessages() {
        return manager.messages();
    }

    public void setEmptyMessageVisible(boolean visible) {
        emptyMessageVisible = visible;
    }

    /** True for the expanded chat style. */
    public LiveData<Boolean> getChatEnabledStyleLive() {
        return chatEnabledStyleLive;
    }

    public void setChatExpanded(boolean expanded) {
        chatEnabledStyleLive.setValue(expanded);
    }

    /** The chat input was tapped: the chat expands. */
    public void markChatFocused(String tag) {
        setChatExpanded(true);
    }

    /** For the tutor: true while the chat is on, which hides the chat-off label. */
    public LiveData<Boolean> getTutorChatLabelLive() {
        return tutorChatLabelLive;
    }

    public boolean isChatAllowed() {
        // Tutors can always chat; students can chat only while the manager's chat lock reads
        // false.
        return tutor || !manager.chatLocked.get();
    }

    public boolean isVideoEnabled() {
        return !recordedMode;
    }

    // Hand raise

    /** The user's own hand raise. */
    public LiveData<HandRaiseState> getChatOptionLive() {
        return chatOptionLive;
    }

    /** True while the first-time "Got it" prompt is up, which keeps the message panel away. */
    public boolean isHandRaiseAllowed() {
        return emptyMessageVisible;
    }

    public boolean isHandRaiseEnabled() {
        return metaData.getHr();
    }

    public boolean canRaiseHand() {
        // True only for a student, while hand raising is on in the metadata and this user is not
        // in the blocked list.
        return !tutor && metaData.getHr() && !isUserBlocked(userId());
    }

    public void setHandRaiseDisplayed(boolean displayed) {
        handRaiseDisplayed = displayed;
    }

    /**
     * The hand-raise button: raises the hand (accepted tells whether it comes already accepted), or
     * takes a raised or accepted hand down.
     */
    public void setHandRaiseRequested(boolean accepted) {
        HandRaiseState next;
        // A pending request is withdrawn to HR_NONE and an accepted hand moves to
        // HR_REQ_ACC_WITHDRAW; otherwise a new raise starts. handRaiseState itself changes only
        // when onPeerUpdated reports the room's new value.
        if (handRaiseState == HandRaiseState.HR_REQ) next = HandRaiseState.HR_NONE;
        else if (handRaiseState == HandRaiseState.HR_ACC) next = HandRaiseState.HR_REQ_ACC_WITHDRAW;
        else next = accepted ? HandRaiseState.HR_ACC : HandRaiseState.HR_REQ;
        setHandRaiseStatus(userId(), next);
    }

    private void setHandRaiseStatus(String peerId, HandRaiseState state) {
        // Sends an object holding only handraiseStatus, the key that toParticipant reads back from
        // peer metadata.
        JsonObject peerMeta = new JsonObject();
        peerMeta.addProperty("handraiseStatus", state.name());
        LiveRoom.INSTANCE.updatePeer(roomId, peerId, peerMeta.toString());
    }

    public boolean isHandRaiseLimitAvailable() {
        // With a limit of 1, this is true only while no raised hand is accepted.
        return acceptedHandRaises < HAND_RAISE_LIMIT;
    }

    public void updateHandRaise(boolean add) {
        // Clamped at zero: removing when the count is already 0 leaves it at 0.
        acceptedHandRaises = Math.max(0, acceptedHandRaises + (add ? 1 : -1));
    }

    // People

    public List<RoomParticipants> getParticipants() {
        // Returns a new list, so callers can change it without touching the manager's list.
        return new ArrayList<>(manager.participants());
    }

    public LiveData<RoomParticipants> participantUpdates() {
        return participantUpdates;
    }

    public LiveData<Integer> peopleCountLive() {
        return manager.getPeersCountLive();
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    /** Speaker view on or off; off also closes the panel of [getTag]. */
    public void setSpeakerOn(boolean on) {
        speakerOn = on;
        if (!on) closedPanelLive.setValue(tag);
    }

    /** More than one tutor streams in this class. */
    public boolean isMultiParticipant() {
        int tutors = 0;
        // Counts participants flagged as tutor; the result is true only for two or more.
        for (RoomParticipants participant : manager.participants()) if (participant.isTutor()) tutors++;
        return tutors > 1;
    }

    /** The people of [count] that are not among the [streams] main streams. */
    public int computeStreamSuffix(int count, int streams) {
        // For example, 10 people with 4 main streams gives 6. The result is negative when streams
        // exceeds count.
        return count - streams;
    }

    /** Leaderboard rows of the students, by right answers to this class's quizzes. */
    public ArrayList<LeaderboardData> getLeaderboard() {
        // For each student, counts right and wrong answers over the quizzes seen in this class.
        // Quizzes the student didn't answer count as neither.
        ArrayList<LeaderboardData> rows = new ArrayList<>();
        for (RoomParticipants participant : manager.participants()) {
            if (participant.isTutor()) continue;
            int right = 0;
            int wrong = 0;
            for (CreatedPollData quiz : quizzes.values()) {
                // Answers for each poll id map a peer id to the option position that peer sent.
                Map<String, Integer> answers = LiveRoom.INSTANCE.room(roomId).getAnswers().get(quiz.getPollId());
                Integer answer = answers == null ? null : answers.get(participant.getConnectionID());
                if (answer == null) continue;
                // An answer is right when it equals the quiz's correct answer as reported in the
                // poll data.
                if (answer.equals(quiz.getCorrectAnswer())) right++;
                else wrong++;
            }
            rows.add(new LeaderboardData(participant.getName(), participant.getConnectionID(), right, wrong, 0));
        }
        // Sorts by correct answers, highest first. List.sort is stable, so ties keep the manager's
        // participant order.
        rows.sort((a, b) -> b.getCorrectAnswers() - a.getCorrectAnswers());
        ArrayList<LeaderboardData> ranked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            LeaderboardData row = rows.get(i);
            // Tied students share the rank of the one before them, and the next rank skips:
            // correct counts 5, 5, 3 give ranks 1, 1, 3. ranked is built in step with rows, so
            // index i - 1 matches in both.
            int rank = i > 0 && rows.get(i - 1).getCorrectAnswers() == row.getCorrectAnswers()
                    ? ranked.get(i - 1).getRank() : i + 1;
            ranked.add(new LeaderboardData(row.getName(), row.getUserId(), row.getCorrectAnswers(), row.getWrongAnswers(), rank));
        }
        return ranked;
    }

    // Panels

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The tag of the panel to close. */
    public LiveData<String> getClosedPanelLive() {
        return closedPanelLive;
    }

    public void onChatCloseClicked(String tag) {
        this.tag = tag;
    }

    /** Opening is the screen's (it shows the chat panel); closing closes the panel of [getTag]. */
    public void setChatOpen(boolean open) {
        // Closing posts the current tag; opening changes nothing here.
        if (!open) closedPanelLive.setValue(tag);
    }

    public void closeFragmentWithTag(String tag) {
        this.tag = tag;
    }

    public void setTrialCourseShown(boolean shown) {
        trialCourseShown = shown;
        // Hiding the trial course closes the panel of the current tag.
        if (!shown) closedPanelLive.setValue(tag);
    }

    // Polls

    private void startPollTimer(CreatedPollData data) {
        // Only one countdown runs at a time: a new poll cancels the previous one.
        if (pollTimer != null) pollTimer.cancel();
        // The duration is in seconds and ticks come every second: 30 becomes 30000 ms. The
        // callbacks call setValue, which needs the main thread.
        pollTimer = new CountDownTimer(data.getDuration() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerEventLiveData.setValue(new TimerEvent.Tick(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timerEventLiveData.setValue(TimerEvent.Finished.INSTANCE);
                // Results appear when the countdown ends, whether or not everyone has answered.
                showPollResults(data);
            }
        }.start();
    }

    /** The poll is over: its options with the room's vote counts, in result mode. */
    private void showPollResults(CreatedPollData data) {
        Map<String, Integer> answers = LiveRoom.INSTANCE.room(roomId).getAnswers().get(data.getPollId());
        // total is the number of peers who answered, and it is the base for the percentages.
        int total = answers == null ? 0 : answers.size();
        // Looked up by this user's id, to mark the option the user chose.
        Integer own = answers == null ? null : answers.get(userId());
        List<OptionData> options = new ArrayList<>();
        List<OptionData> sorted = new ArrayList<>(data.getOptionList());
        // Options are sorted by numeric index, so positions 0 to n-1 match the positions that
        // setSubmitVisible sends. A non-numeric index makes parseInt throw.
        sorted.sort((a, b) -> Integer.parseInt(a.getIndex()) - Integer.parseInt(b.getIndex()));
        for (int position = 0; position < sorted.size(); position++) {
            int votes = 0;
            // Counts the answers equal to this option's position.
            if (answers != null) for (int answer : answers.values()) if (answer == position) votes++;
            OptionData option = sorted.get(position);
            // Integer division truncates: 1 vote out of 3 gives 33, so the percentages can add up
            // to less than 100. No answers gives 0 instead of dividing by zero.
            options.add(new OptionData(option.getIndex(), own != null && own == position, option.getText(),
                    votes, total == 0 ? 0 : votes * 100 / total));
        }
        CreatedPollData result = new CreatedPollData(data.getPollId(), data.getKind(), data.getQuestion(),
                data.getCorrectAnswer(), data.getDuration(), options);
        // Result mode blocks selectOption and submission until the next poll resets it.
        resultMode = true;
        pollActive = false;
        resultModeLive.setValue(true);
        statsVisibilityLiveData.setValue(true);
        pollDataLiveData.setValue(result);
    }

    public LiveData<CreatedPollData> getPollDataLiveData() {
        return pollDataLiveData;
    }

    public LiveData<Boolean> getStatsVisibilityLiveData() {
        return statsVisibilityLiveData;
    }

    public LiveData<TimerEvent> getTimerEventLiveData() {
        return timerEventLiveData;
    }

    /** True when the polls panel is to show results (the screen sets its adapter to match). */
    public LiveData<Boolean> getResultModeLive() {
        return resultModeLive;
    }

    public boolean isResultMode() {
        return resultMode;
    }

    public void setPollAvailable(boolean available) {
        pollAvailable = available;
    }

    public void setPollActive(boolean active) {
        pollActive = active;
    }

    public boolean isScreenShareActive() {
        return false;
    }

    public boolean isPortrait() {
        // Reads the system resources' configuration rather than an activity's. Any orientation
        // other than landscape, undefined included, counts as portrait.
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isRejoinSession() {
        return rejoinSession;
    }

    public StudentPollResultsModel getPollResults() {
        return dataManager.getStudentPollResults();
    }

    /** Saves the user's answer to a poll, in place of an earlier one. */
    public void updateSelectedPollOption(SelectedPollOption option) {
        StudentPollResultsModel results = getPollResults();
        // With no saved results yet, starts from an empty list.
        if (results == null) results = new StudentPollResultsModel(new ArrayList<>());
        // Drops an earlier answer for the same poll id, so each poll keeps one saved answer, and
        // the new one goes last.
        results.getPollOptionsList().removeIf(saved -> saved.getPollId().equals(option.getPollId()));
        results.getPollOptionsList().add(option);
        dataManager.setStudentPollResults(results);
    }

    public void selectOption(OptionData option) {
        // A selection made after the results are shown is ignored.
        if (!resultMode) selectedOption = option;
    }

    /** Submit: the selected option goes to the room as the answer, and the panel of [getTag] closes. */
    public void setSubmitVisible(boolean visible) {
        // Hiding the submit button means the user pressed submit.
        submitVisible = visible;
        if (!visible) {
            // Sends only when there is a current poll and a selection and results are not yet
            // shown; the panel closes in every case.
            if (currentPoll != null && selectedOption != null && !resultMode) {
                // Finds the selected option's position in the same index order that
                // showPollResults uses, so the vote is counted against the option that was picked.
                List<OptionData> sorted = new ArrayList<>(currentPoll.getOptionList());
                sorted.sort((a, b) -> Integer.parseInt(a.getIndex()) - Integer.parseInt(b.getIndex()));
                for (int position = 0; position < sorted.size(); position++) {
                    if (sorted.get(position).getIndex().equals(selectedOption.getIndex())) {
                        LiveRoom.INSTANCE.answer(roomId, currentPoll.getPollId(), userId(), position);
                    }
                }
            }
            closedPanelLive.setValue(tag);
        }
    }

    // Trial course

    public MutableLiveData<LiveSessionCourseDetails.Course> getLiveCourseDetails() {
        return liveCourseDetails;
    }

    public LiveSessionCourseDetails.Course getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(LiveSessionCourseDetails.Course course) {
        courseDetails = course;
    }

    public LiveData<LiveSessionCourseDetails> getCourseDetailsLiveData() {
        return courseDetailsLiveData;
    }

    public LiveData<Boolean> getOfferOverLiveData() {
        return offerOverLiveData;
    }

    public boolean isTrialLayoutFixed() {
        return false;
    }
}
