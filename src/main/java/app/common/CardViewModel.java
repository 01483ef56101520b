package app.common;

import app.card.CardActions;

/**
 * The view model include_map_fun binds (ItemCardBinding.setViewModel): the map screen's handler of the button
 * slots CardActions names.
 */
public abstract class CardViewModel extends CardActions {
}
