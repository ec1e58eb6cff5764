package app.tree;

public interface Describable {
	String describe();
}
