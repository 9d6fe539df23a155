package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of ZulrahPhase values in which each node keeps its parent link and an ordered child list.
 * addChild creates the child with this node as parent, so both links stay consistent; the root has
 * a null parent.
 */
public class TreeNode {
    private final TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private final ZulrahPhase value;

    public TreeNode addChild(ZulrahPhase value) {
        TreeNode child = new TreeNode(value, this);
        children.add(child);
        return child;
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode(ZulrahPhase value, TreeNode parent) {
        this.value = value;
        this.parent = parent;
    }

    public ZulrahPhase getValue() {
        return value;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
