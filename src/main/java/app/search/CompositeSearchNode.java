/*
 * Collects matches from all children, hands each occurrence back to the child that owns it, and
 * remembers which children received matches or the selection so that the clearing methods reach
 * only those. setMatches and select each clear the previous state first, and every change ends
 * with the notifyChanged hook.
 */
package app.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link RootNode} that aggregates child {@link SearchNode} instances.
 * <p>
 * Composite nodes expose one {@code SearchNode} while delegating to many children. The
 * implementation tracks the child currently owning the selected {@link Occurrence}.
 * </p>
 *
 */
public abstract class CompositeSearchNode implements RootNode
{
    ///////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////////////

    /**
     * the matches keyed by their owner nodes
     */
    private Map<SearchNode, List<Occurrence>> matchesByNode;

    /**
     * the node currently owning the selection
     */
    private SearchNode selectedNode;


    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<Occurrence> findMatches(SearchTerm term)
    {
        // Children's results are joined in child order, and null (not an empty list) comes back
        // when no child matched.
        List<Occurrence> results = new ArrayList<>();
        List<SearchNode> children = getChildren();
        if (children != null && !children.isEmpty()) {
            for (SearchNode child : children) {
                List<Occurrence> matches = child.findMatches(term);
                if (matches != null && !matches.isEmpty()) {
                    results.addAll(matches);
                }
            }
        }
        return !results.isEmpty() ? results : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMatches(List<Occurrence> occurrences)
    {
        // Clearing first resets the children that held matches from the previous call, including
        // those absent from the new list.
        clearMatches();
        if (occurrences != null && !occurrences.isEmpty()) {
            // Group the occurrences by their owner nodes.
            Map<SearchNode, List<Occurrence>> matchesByNode = new HashMap<>();
            for (Occurrence occurrence : occurrences) {
                // Each occurrence needs a non-null owner, because the owner is the node the group
                // is handed to.
                SearchNode owner = occurrence.getOwner();
                List<Occurrence> list = matchesByNode.get(owner);
                if (list == null) {
                    list = new ArrayList<>();
                    matchesByNode.put(owner, list);
                }
                list.add(occurrence);
            }
            if (!matchesByNode.isEmpty()) {
                Set<SearchNode> nodes = matchesByNode.keySet();
                for (SearchNode node : nodes) {
                    // Each child only receives its own group, so its acceptsOccurrence sees none
                    // of the other children's occurrences.
                    node.setMatches(matchesByNode.get(node));
                }
                // The map's keys are the only nodes that clearMatches later walks.
                this.matchesByNode = matchesByNode;
                notifyChanged();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void clearMatches()
    {
        if (matchesByNode != null) {
            Set<SearchNode> nodes = matchesByNode.keySet();
            for (SearchNode node : nodes) {
                node.clearMatches();
            }
            matchesByNode = null;
            notifyChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean select(Occurrence occurrence)
    {
        // Clearing first means a failed select still leaves no selection in any child.
        clearSelection();
        if (occurrence != null) {
            SearchNode owner = occurrence.getOwner();
            List<SearchNode> children = getChildren();
            // The owning child decides alone; for an AbstractSearchNode the check compares the
            // occurrence text with the target text at its offsets.
            boolean result = owner.select(occurrence);
            if (result) {
                // Stored only on success so that clearSelection reaches the right child.
                selectedNode = owner;
                notifyChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void clearSelection()
    {
        if (selectedNode != null) {
            selectedNode.clearSelection();
            selectedNode = null;
            notifyChanged();
        }
    }
    
    /**
     * Called whenever the matches or the selection change.
     */
    protected void notifyChanged()
    {
    }
}
