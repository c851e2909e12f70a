/*
 * Acts as a no-argument click handler bound to one book and a one-argument callback. Variant 0 and
 * every variant above 2 pass the Book itself, while variants 1 and 2 pass only its id, so the
 * callback's parameter type must match the chosen variant.
 */
package app.share;

import com.valnoto.monkeyai.data.remote.Book;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookCallbackAction implements Function0 {
    public final int variant;
    public final Function1 onBookClick;
    public final Book book;

    public BookCallbackAction(Function1 function, Book book, int i) {
        this.variant = i;
        this.onBookClick = function;
        this.book = book;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    onBookClick.invoke(book);
                    return Unit.INSTANCE;
                }
            // Cases 1 and 2 behave identically; both send the id string returned by getId.
            case 1:
                {
                    String id = book.getId();
                    onBookClick.invoke(id);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String id = book.getId();
                    onBookClick.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onBookClick.invoke(book);
                    return Unit.INSTANCE;
                }
        }
    }
}
