package app.card;

/**
 * Clicks of the map buttons that include_map_fun lays over a map; ItemCardBindingImpl hands each button's click
 * to one slot. A map screen extends this and overrides the slots it shows; the others do nothing.
 * Slots (include_map_fun): left card: leftImage (icon), leftRoot (the row with the title), leftPanel (the row
 * below); right column: rightRoot (upper button with rightImage inside it), rightPanel (lower button, shown by
 * thirdVisible); bottomImage (lower right, shown by fourthVisible).
 */
public abstract class CardActions {
    public void onLeftImageClick() {
    }

    public void onLeftRootClick() {
    }

    public void onLeftPanelClick() {
    }

    public void onRightImageClick() {
    }

    public void onRightRootClick() {
    }

    public void onRightPanelClick() {
    }

    public void onBottomImageClick() {
    }
}
