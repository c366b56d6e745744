package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.TitleBinding;
import app.databinding.TwoLabelBinding;

/**
 * Binding of widget__card_stack_view: a card with its front (the card's title on its colour) and
 * its back (the logo on the same colour).
 */
public abstract class CardBinding extends ViewDataBinding {
    /**
     * Bindings of the two faces. They are final, so they are never replaced after construction.
     */
    public final TwoLabelBinding front;
    public final TitleBinding back;
    public final View cardView;
    /**
     * Null until setColor or setTitle is called. The getters return these fields as they stand.
     */
    protected String mColor;
    protected String mTitle;

    protected CardBinding(DataBindingComponent component, View root, TwoLabelBinding front, TitleBinding back, View cardView) {
        super(component, root, 2);
        this.front = front;
        this.back = back;
        this.cardView = cardView;
    }

    public String getColor() {
        return mColor;
    }

    public abstract void setColor(String color);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(String title);
}
