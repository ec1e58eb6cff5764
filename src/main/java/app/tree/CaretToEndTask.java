package app.tree;

class CaretToEndTask implements Runnable {
    final TypeAheadTree tree;


    CaretToEndTask( TypeAheadTree tree ) {
        this.tree = tree;
    }

    /**
     * Move the caret to the end of the search text.
     */
    @Override
    public void run() {
        int count = tree.searchField.getText().length();
        // An empty selection at the end, so further typing appends instead of replacing the text.
        tree.searchField.select( count, count );
    }
}
