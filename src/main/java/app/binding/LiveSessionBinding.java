/*
 * Connects a data-binding layout for a live session screen to its base binding class. A static
 * table maps view IDs to slots in an array, the data binding runtime fills that array from the
 * view tree, and the constructor casts each slot into the typed views and nested include bindings
 * the base class expects. After wiring, it clears binding tags and requests a first rebind.
 * Pending work is tracked in one flag word guarded by the instance lock; executeBindings only
 * resets that word and the view model setter stores nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.lynde.xzgat.R;

import app.lifecycle.LiveSessionViewModel;

/**
 * The view fields passed to super live in LiveSessionBindingBase; this class adds the slot table,
 * the flag word and the rebind callbacks.
 */
public class LiveSessionBinding extends LiveSessionBindingBase {
    /**
     * No layouts are registered as data-bound includes, so included layouts are found as plain
     * views by ID and wrapped by their own bind methods in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slots 0 and 1 are absent from the table
     * and are filled from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending rebind work. Starting at -1 marks everything dirty until invalidateAll
     * runs in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.include_tutor_video_disabled_layout, 2);
        sViewsWithIds.put(R.id.include_tapping_video_section, 3);
        sViewsWithIds.put(R.id.include_volume_seekbar_layout, 4);
        sViewsWithIds.put(R.id.include_network_toast, 5);
        sViewsWithIds.put(R.id.include_connected_toast, 6);
        sViewsWithIds.put(R.id.include_portrait_header, 7);
        sViewsWithIds.put(R.id.include_live_class_student_loader, 8);
        sViewsWithIds.put(R.id.include_live_class_student_failed, 9);
        sViewsWithIds.put(R.id.include_tutor_not_joined, 10);
        sViewsWithIds.put(R.id.exo_player_am, 11);
        sViewsWithIds.put(R.id.svrScreenShare, 12);
        sViewsWithIds.put(R.id.localGLSurfaceView, 13);
        sViewsWithIds.put(R.id.tvVideoMessage, 14);
        sViewsWithIds.put(R.id.ivLogo, 15);
        sViewsWithIds.put(R.id.ivTutorMuteStatus, 16);
        sViewsWithIds.put(R.id.ivTutorVideoStatus, 17);
        sViewsWithIds.put(R.id.clChatPollNotificationContainer, 18);
        sViewsWithIds.put(R.id.ivChatNotifier, 19);
        sViewsWithIds.put(R.id.tvMessageCountNotifier, 20);
        sViewsWithIds.put(R.id.ivPollNotifier, 21);
        sViewsWithIds.put(R.id.tvPollNotifier, 22);
        sViewsWithIds.put(R.id.llFloatingView, 23);
        sViewsWithIds.put(R.id.llText, 24);
        sViewsWithIds.put(R.id.tvUserName, 25);
        sViewsWithIds.put(R.id.tvUserID, 26);
        sViewsWithIds.put(R.id.cl_livesession_side_menu, 27);
        sViewsWithIds.put(R.id.tvLiveSessionChat, 28);
        sViewsWithIds.put(R.id.tvNewMessageCount, 29);
        sViewsWithIds.put(R.id.tvPeople, 30);
        sViewsWithIds.put(R.id.ivPeople, 31);
        sViewsWithIds.put(R.id.tvSettings, 32);
        sViewsWithIds.put(R.id.tvPolls, 33);
        sViewsWithIds.put(R.id.tvPollCount, 34);
        sViewsWithIds.put(R.id.tvBuyCourse, 35);
        sViewsWithIds.put(R.id.ivHandRaise, 36);
        sViewsWithIds.put(R.id.fragmentContainer, 37);
        sViewsWithIds.put(R.id.llProgressBar, 38);
        sViewsWithIds.put(R.id.progressBar, 39);
        sViewsWithIds.put(R.id.tvConnecting, 40);
        sViewsWithIds.put(R.id.llLiveMessages, 41);
        sViewsWithIds.put(R.id.progressBar2, 42);
        sViewsWithIds.put(R.id.tvLiveMessages, 43);
        sViewsWithIds.put(R.id.llToastMessages, 44);
        sViewsWithIds.put(R.id.ivToastMessages, 45);
        sViewsWithIds.put(R.id.tvToastMessages, 46);
        sViewsWithIds.put(R.id.tv_live_notifications, 47);
        sViewsWithIds.put(R.id.barrier_livesession_video_size, 48);
    }

    public LiveSessionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 49 covers slots 0 through 48, the highest index in the table; a new entry
        // with a larger slot would need this size raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public LiveSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. An include slot is wrapped
        // with its binding's bind only when present, so the base receives null for a missing
        // include instead of an exception. Argument order follows the base constructor's
        // parameters, not slot numbers: for example slot 48, the barrier, comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.media3.ui.PlayerView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[37]
            , bindings[6] != null ? ConnectedToastBinding.bind((View) bindings[6]) : null
            , bindings[9] != null ? StudentFailedBinding.bind((View) bindings[9]) : null
            , bindings[8] != null ? StudentLoaderBinding.bind((View) bindings[8]) : null
            , bindings[5] != null ? NetworkToastBinding.bind((View) bindings[5]) : null
            , bindings[7] != null ? PortraitHeaderBinding.bind((View) bindings[7]) : null
            , bindings[3] != null ? TappingVideoBinding.bind((View) bindings[3]) : null
            , bindings[10] != null ? TutorNotJoinedBinding.bind((View) bindings[10]) : null
            , bindings[2] != null ? TutorVideoDisabledBinding.bind((View) bindings[2]) : null
            , bindings[4] != null ? VolumeSeekbarBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (org.webrtc.SurfaceViewRenderer) bindings[13]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.ProgressBar) bindings[42]
            , (org.webrtc.SurfaceViewRenderer) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            );

        // These two views were located by their layout tags; the tags are cleared now that mapping
        // is done.
        rootLayout.setTag(null);
        frameLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass of executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Guarded by the instance lock, as are the read in hasPendingBindings and the reset in
        // executeBindings, so all three see one consistent value.
        synchronized(this) {
                // Assigns the whole word rather than combining bits, so any earlier flags are
                // replaced.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; this stays true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LiveSessionViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags, which makes hasPendingBindings return false; no view values are
            // set in this pass.
            mDirtyFlags = 0L;
        }
    }

}
