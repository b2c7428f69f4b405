package app.ui.selection;

/**
 * How a drag selects items. RANGE: every item between the first one and the one under the finger.
 */
public enum SelectionMode {
    RANGE
}
