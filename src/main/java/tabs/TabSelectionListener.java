/*
 * Callback given the CategoryTab that was selected, which carries its position.
 */
package tabs;

public interface TabSelectionListener {
    void onCategorySelected(CategoryTab tab);
}
