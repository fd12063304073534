/*
 * Carries a tab's index among the children of MainActivity's tabs group.
 */
package tabs;

public final class CategoryTab {
    public final int position;

    public CategoryTab(int position) {
        this.position = position;
    }
}
