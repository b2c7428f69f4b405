package app.ui.selection;

/**
 * The adapter side of drag selection: which positions may be selected, which are, and the change
 * of one position.
 */
public interface SelectableAdapter {

    boolean canSelect(int index);

    boolean isSelected(int index);

    void setSelected(int index, boolean selected);
}
