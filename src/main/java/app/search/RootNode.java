package app.search;

/**
 * Search node that can serve as a root for an aggregate tree of search nodes.
 */
public interface RootNode extends SearchNode
{
}
