/*
 * Binds the video list screen. Four variables (isEmpty, isDeleting, isLoading and subtitle) drive
 * the empty text and its vertical position, the list, the progress bar and the subtitle. Each
 * setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then takes the accumulated bits and rewrites only the views those bits touch.
 * invalidateAll sets the full-rebind bit, which lets every view write run once, including the
 * subtitle's selection.
 */
package app.binding

import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.quadelix.backgroundvideorecorder.BR
import androidx.recyclerview.widget.RecyclerView
import com.quadelix.backgroundvideorecorder.R
import com.quadelix.backgroundvideorecorder.base.ui.view.TextOutlineView

/**
 * Each cast throws ClassCastException if the view at that slot has another type.
 */
class ListScreenImpl private constructor(view: View, bindings: Array<out Any?>) : ListScreenBinding(null, view,
        bindings[6] as FrameLayout,
        bindings[5] as Toolbar,
        bindings[3] as TextView,
        bindings[1] as TextOutlineView,
        bindings[4] as ProgressBar,
        bindings[2] as RecyclerView
) {

    /**
     * Seven binding slots, indices 0 to 6, cover every index used by the constructor and
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    companion object  {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // These views are looked up by id. The rest are found through their layout tags.
            sViewsWithIds.put(R.id.toolbar, 5)
            sViewsWithIds.put(R.id.ad_frame_layout, 6)
        }
    }

    /**
     * No observable fields are watched, so a field change never marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The initial value is replaced by invalidateAll in init, which leaves only the full-rebind
     * bit set.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        this.emptyText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.subtitleText.setTag(null)
        this.progressBar.setTag(null)
        this.recyclerView.setTag(null)
        // The tags above are cleared once their views are captured. The binding is then stored on
        // the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this)
        // invalidateAll runs last, after every view has been captured and its tag cleared, so the
        // first rebind can reach all of them.
        invalidateAll()
    }

    /**
     * Public, so VideosObserver can ask for a rebind after writing a field and its dirty bit.
     */
    public override fun requestRebind() {
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including one left by a setter, means that a rebind is still due.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning the flags instead of OR-ing them drops any single-field bits. No write is
            // lost, because 0x10 passes every view test in executeBindings.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    fun setIsEmpty(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        synchronized(this) {
            // Setters OR their bit in, so several changes made before one pass are applied
            // together.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // This informs listeners registered on the binding as an Observable. The view update
        // itself comes from requestRebind.
        notifyPropertyChanged(BR.isEmpty)
        requestRebind()
    }

    fun setIsDeleting(isDeleting: Boolean) {
        this.isDeleting = isDeleting
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.isDeleting)
        requestRebind()
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.isLoading)
        requestRebind()
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.subtitle)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // A null or non-Boolean value for these three ids throws at the cast.
            BR.isEmpty -> setIsEmpty(variable as Boolean)
            BR.isDeleting -> setIsDeleting(variable as Boolean)
            BR.isLoading -> setIsLoading(variable as Boolean)
            // subtitle may be null; the pass then writes it as an empty string.
            BR.subtitle -> setSubtitle(variable as String?)
            else -> return false
        }
        return true
    }

    // Dirty bits: 0x1 isEmpty, 0x2 isDeleting, 0x4 isLoading, 0x8 subtitle, 0x10 full rebind.
    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // The flags are read and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The values are read once into locals, so one pass works from a single snapshot even if a
        // setter runs meanwhile.
        val empty = isEmpty
        var deleting = isDeleting
        val loading = isLoading
        var subtitleValue: String? = subtitle
        // 0x17 is isEmpty, isDeleting, isLoading or a full rebind. Bits above 0x10 only note which
        // branch was taken. The view writes below test the low five bits.
        val emptyBits = dirtyFlags and 0x17L
        // Setting 0x400 here, meaning the list is empty, is what lets the showEmpty branch below
        // run. 0x200 records the non-empty case.
        if (emptyBits != 0L && emptyBits != 0L) {
            if (empty) {
                dirtyFlags = dirtyFlags or 0x400L
            } else {
                dirtyFlags = dirtyFlags or 0x200L
            }
        }
        val deletingBits = dirtyFlags and 0x12L
        val emptyTextBias: Float
        val emptyTextString: String?
        val listVisibility: Int
        // Only a deleting change or a full rebind computes the text, bias and list visibility.
        // Otherwise they hold placeholder values that are not written, because the write at the
        // end tests the same 0x12 bits.
        if (deletingBits != 0L) {
            if (deletingBits != 0L) {
                if (deleting) {
                    dirtyFlags = dirtyFlags or 0x40L or 0x4000L or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L or 0x2000L or 0x80000L
                }
            }
            // While deleting, the text moves to bias 0.4 and the list is INVISIBLE (4), so it
            // keeps its layout space.
            emptyTextBias = if (deleting) 0.4f else 0.5f
            emptyTextString = emptyText.resources
                    .getString(if (deleting) R.string.videos_deleting_text else R.string.videos_empty_text)
            if (deleting) {
                listVisibility = 4
            } else {
                listVisibility = 0
            }
        } else {
            emptyTextBias = 0.0f
            emptyTextString = null
            listVisibility = 0
        }
        // 0x16 is isDeleting, isLoading or a full rebind. This branch only records which loading
        // case applied.
        val loadingBits = dirtyFlags and 0x16L
        if (loadingBits != 0L && loadingBits != 0L) {
            if (loading) {
                dirtyFlags = dirtyFlags or 0x1000L
            } else {
                dirtyFlags = dirtyFlags or 0x800L
            }
        }
        val subtitleBits = dirtyFlags and 0x18L
        val subtitleMissing: Boolean
        if (subtitleBits != 0L) {
            subtitleMissing = subtitleValue == null
            if (subtitleBits != 0L) {
                dirtyFlags = dirtyFlags or (if (subtitleMissing) 262144L else 131072L)
            }
        } else {
            subtitleMissing = false
        }
        var showEmpty: Boolean
        // Reached only when 0x400 was set above, that is, when the list is empty and one of bits
        // 0x17 is dirty.
        if ((0x400L and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x16L) != 0L) {
                if (loading) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
            // The empty text counts as shown only when the list is empty and nothing is loading.
            showEmpty = !loading
        } else {
            showEmpty = false
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            if (subtitleMissing) {
                // A null subtitle is written as an empty string.
                subtitleValue = ""
            }
        } else {
            // Outside a subtitle change or a full rebind, the subtitle is not written, so its
            // value is dropped.
            subtitleValue = null
        }
        val emptyStateBits = dirtyFlags and 0x17L
        // Example: with empty true and loading false, showEmpty stays true. With empty false, it
        // is forced to false whatever loading is.
        if (emptyStateBits != 0L) {
            if (!empty) {
                showEmpty = false
            }
            if (emptyStateBits != 0L) {
                dirtyFlags = dirtyFlags or (if (showEmpty) 4194304L else 2097152L)
            }
        } else {
            showEmpty = false
        }
        // This only adds record bits again. No value used by the view writes changes here.
        if ((dirtyFlags and 0x200800L) != 0L && (dirtyFlags and 0x12L) != 0L) {
            if (deleting) {
                dirtyFlags = dirtyFlags or 0x40L or 0x4000L or 0x100000L
            } else {
                dirtyFlags = dirtyFlags or 0x20L or 0x2000L or 0x80000L
            }
        }
        val busyBits = dirtyFlags and 0x16L
        // Starts as GONE (8), and only the visibility branch below can make it VISIBLE.
        var emptyTextVisibility = 8
        val progressVisibility: Int
        if (busyBits != 0L) {
            val busy: Boolean
            // Example: loading false with deleting true gives busy true, so the bar also shows
            // during a delete.
            if (loading) {
                busy = true
            } else {
                // The progress bar is VISIBLE (0) while loading or deleting and GONE (8)
                // otherwise.
                busy = deleting
            }
            if (busyBits != 0L) {
                dirtyFlags = dirtyFlags or (if (busy) 65536L else 32768L)
            }
            if (!busy) {
                progressVisibility = 8
            } else {
                progressVisibility = 0
            }
        } else {
            // Left at 0 when bits 0x16 are clear, but it is not written then.
            progressVisibility = 0
        }
        val visibilityBits = dirtyFlags and 0x17L
        if (visibilityBits != 0L) {
            // Example: empty true, loading false and deleting false give showEmpty true, so
            // emptyTextVisibility becomes 0 and the empty text appears.
            if (showEmpty) {
                // deleting is reused here, so the empty text shows both while deleting and when
                // the empty state applies.
                deleting = true
            }
            if (visibilityBits != 0L) {
                dirtyFlags = dirtyFlags or (if (deleting) 256L else 128L)
            }
            if (deleting) {
                emptyTextVisibility = 0
            }
        } else {
            emptyTextVisibility = 0
        }
        if ((0x12L and dirtyFlags) != 0L) {
            // The text, bias and list visibility are written together, because all three come from
            // the same deleting branch.
            BindingAdapters.setText(emptyText, emptyTextString)
            val view: View = emptyText
            // The cast expects emptyText's parent to be a ConstraintLayout; any other layout
            // params type throws here.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = emptyTextBias
            // Reassigning the layout params requests a new layout, so the changed bias takes
            // effect.
            view.layoutParams = layoutParams
            recyclerView.visibility = listVisibility
        }
        if ((0x17L and dirtyFlags) != 0L) {
            emptyText.visibility = emptyTextVisibility
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // Written on a subtitle change or a full rebind, so clearing the subtitle also clears
            // the shown text.
            BindingAdapters.setText(subtitleText, subtitleValue)
        }
        // Selection is set only on a full rebind, because no single field change affects it.
        if ((0x10L and dirtyFlags) != 0L) {
            val view: TextView = subtitleText
            // isSelected is set to true here and is never cleared by this binding.
            view.isSelected = true
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            // Written whenever loading or deleting changes, so the bar follows whichever of the
            // two is active.
            progressBar.visibility = progressVisibility
        }
    }
}
