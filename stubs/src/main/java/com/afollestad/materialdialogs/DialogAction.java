// Stand-in for material-dialogs 0.9 (com.afollestad.material-dialogs:core), not served here: only the members this app calls.
package com.afollestad.materialdialogs;

/**
 * The dialog's buttons.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
