/*
 * Adapts a one-argument callback into a handler that ignores its own argument and forwards the
 * stored book: variant 0 passes the whole Book, and any other variant passes only its id.
 */
package app.share;

import com.valnoto.monkeyai.data.remote.Book;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookBooleanAction implements Function1 {
    public final int variant;
    public final Function1 onBookClick;
    public final Book book;

    public BookBooleanAction(Function1 function, Book book, int i) {
        this.variant = i;
        this.onBookClick = function;
        this.book = book;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                {
                    Book book = this.book;
                    this.onBookClick.invoke(book);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Book book = this.book;
                    // The callback receives whatever getId returns, so for these variants it must
                    // accept that type rather than a Book.
                    this.onBookClick.invoke(book.getId());
                    return Unit.INSTANCE;
                }
        }
    }
}
