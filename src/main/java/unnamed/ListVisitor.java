/*
 * Callback that walks or edits a list of Content through its ListIterator.
 */
package unnamed;

import java.util.ListIterator;

interface ListVisitor {
    void visit(ListIterator<Content> iterator);
}
