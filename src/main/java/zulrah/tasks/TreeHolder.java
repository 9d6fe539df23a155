/*
 * Holds one TreeNode set at construction and returns it unchanged.
 */
package zulrah.tasks;

public class TreeHolder {
    private TreeNode node;

    public TreeNode getNode() {
        return node;
    }

    public TreeHolder(TreeNode node) {
        this.node = node;
    }
}
