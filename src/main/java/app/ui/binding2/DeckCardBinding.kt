/*
 * Binds a card layout whose frame holds two included layouts, a front and a back. Setters and
 * field-change callbacks OR bits into dirtyFlags and request a rebind. executeBindings then reads
 * and clears those bits under a lock, pushes color and title into the included bindings, and on a
 * full rebind sets the card view's left margin. A binding is built through the public constructor,
 * which maps five views or bindings from the root.
 */
package app.ui.binding2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.R
import app.databinding.TitleBinding
import app.databinding.TwoLabelBinding
import app.ui.util.Dimensions

class DeckCardBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : CardBinding(
    component,
    root,
    bindings[3] as TwoLabelBinding,
    bindings[4] as TitleBinding,
    bindings[1] as View
) {
    // bit 0: front, 1: back, 2: color, 3: title, 4: rebind all
    var dirtyFlags: Long = -1L
    /**
     * The frame at index 2 that holds both included layouts.
     */
    val cardFaces: FrameLayout

    /**
     * mapBindings returns five entries (indices 0–4), which the primary constructor casts by
     * position.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 5, includedLayouts, null)
    )

    /**
     * Marks front and back as contained in this binding and clears the view tags. invalidateAll
     * then schedules the first full bind.
     */
    init {
        setContainedBinding(front)
        setContainedBinding(back)
        cardView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        cardFaces =
            bindings[2] as FrameLayout
        cardFaces.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * This assigns 16 rather than ORing it, replacing any pending bits. Because 0x14 and 0x18 both
     * include 16, a full rebind reapplies color, title and margin.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        front.invalidateAll()
        back.invalidateAll()
        requestRebind()
    }

    /**
     * Pending if this binding has any bit set or either included binding has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (front.hasPendingBindings()) {
            return true
        }
        return if (back.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Local field 0 is front and 1 is back; any other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, fieldObject: Any?, fieldId: Int): Boolean {
        // With localFieldId 1 and fieldId 0, value 2 is set and the method returns true; any other
        // fieldId returns false. localFieldId 0 goes to onChangeFront, which sets value 1.
        if (localFieldId != 0) {
            var changed = false
            if (localFieldId != 1) {
                return false
            }
            // field id 0 stands for any property of the included binding
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        return onChangeFront(fieldId)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        front.setLifecycleOwner(lifecycleOwner)
        back.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * ORs in 4. The 2 passed to notifyPropertyChanged is the same id setVariable maps to color.
     */
    override fun setColor(color: String?) {
        mColor = color
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * ORs in 8, and id 19 matches title in setVariable.
     */
    override fun setTitle(title: String?) {
        mTitle = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Returns false for ids other than 2 and 19. A non-String value makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (variableId == 2) {
            setColor(variable as String?)
        } else if (variableId == 19) {
            setTitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun onChangeFront(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Flags are snapshotted and cleared under the lock, so changes made during binding leave fresh
     * bits for the next pass. With dirty 4, only the color branch runs; with dirty 16, all three
     * branches run.
     */
    override fun executeBindings() {
        var dirty = 0L
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val color = mColor
        val title = mTitle
        val colorDirty = 0x14L and dirty
        val titleDirty = 0x18L and dirty
        val allDirty = dirty and 0x10L
        // The margin is applied only on a full rebind, so setting color or title never touches it.
        val margin = if (allDirty != 0L) Dimensions.cardMargin else 0
        if (colorDirty != 0L) {
            front.setColor(color)
            back.setColorHex(color)
        }
        if (titleDirty != 0L) {
            front.setTitle(title)
        }
        if (allDirty != 0L) {
            val view: View = cardView
            val layoutParams = view.layoutParams
            // This assumes the card view's parent gives MarginLayoutParams; the cast throws
            // otherwise. Reassigning layoutParams makes the view lay out again with the new
            // margin.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = margin
            view.layoutParams = params
        }
        // Included bindings run on every pass whatever the flags are.
        executeBindingsOn(front)
        executeBindingsOn(back)
    }

    companion object {
        /**
         * The count of 5 matches the one passed to mapBindings.
         */
        private val includedLayouts = ViewDataBinding.IncludedLayouts(5)

        init {
            // Two layouts are included in the view at index 2, bound at indices 3 and 4, matching
            // the bindings the constructor casts.
            includedLayouts.setIncludes(
                2, arrayOf(
                    "widget__card_view", "widget__card_view_back"
                ),
                intArrayOf(
                    3,
                    4
                ),
                intArrayOf(
                    R.layout.widget__card_view,
                    R.layout.widget__card_view_back
                )
            )
        }
    }
}
