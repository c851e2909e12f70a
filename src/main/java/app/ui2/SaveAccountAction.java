/*
 * Save handler for an account form. It validates the name and, when creating, the linked book,
 * writing each error message or null into that field's error state. Only when every check passes
 * does it set savingState to true and start ReimburseAccountSubmit on a scope built from
 * IoDispatcher. It passes the edit flag, the account name, the repository, and the name,
 * selection, book, saving and name-error states.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.Book;

import app.compose.runtime.MutableState2;
import app.coroutines.CoroutineScopeFactory;
import app.coroutines.Dispatchers;
import app.coroutines.scheduling.IoDispatcher;
import app.coroutines.scheduling.MainDispatcher;
import app.ime.TextInputValue;
import app.navigation.NavController;
import app.share.ReimburseAccountSubmit;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SaveAccountAction implements Function0 {
    public final boolean isEdit;
    public final MutableState2 nameState;
    public final MutableState2 nameErrorState;
    public final MutableState2 bookState;
    public final MutableState2 bookErrorState;
    public final MutableState2 savingState;
    public final String accountName;
    public final MutableState2 selectedState;
    public final NavController repository;

    public SaveAccountAction(
            boolean isEdit,
            MutableState2 nameState,
            MutableState2 nameErrorState,
            MutableState2 bookState,
            MutableState2 bookErrorState,
            MutableState2 savingState,
            String accountName,
            MutableState2 selectedState,
            NavController repository
    ) {
        this.isEdit = isEdit;
        this.nameState = nameState;
        this.nameErrorState = nameErrorState;
        this.bookState = bookState;
        this.bookErrorState = bookErrorState;
        this.savingState = savingState;
        this.accountName = accountName;
        this.selectedState = selectedState;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Every check runs even after one fails, so all field errors are set in the same call
        // rather than only the first.
        boolean isValid = true;

        // Blank means empty or only whitespace, and it is tested before length. For example, three
        // spaces gets the empty-name message, not the length one.
        boolean nameIsBlank = StringsKt.isBlank(((TextInputValue) nameState.getValue()).content.text);
        if (nameIsBlank) {
            nameErrorState.setValue("账户名称不能为空");
            isValid = false;
        } else if (((TextInputValue) nameState.getValue()).content.text.length() > 20) {
            nameErrorState.setValue("账户名称不能超过20个字符");
            isValid = false;
        } else {
            nameErrorState.setValue(null);
        }

        boolean isEdit = this.isEdit;
        // Editing skips the book check and clears its error. Creating requires a non-null Book in
        // bookState.
        if (isEdit) {
            bookErrorState.setValue(null);
        } else if (((Book) bookState.getValue()) == null) {
            bookErrorState.setValue("请选择关联账本");
            isValid = false;
        } else {
            bookErrorState.setValue(null);
        }

        // If validation failed, the method returns with savingState untouched, so no submit is
        // started.
        if (isValid) {
            savingState.setValue(true);
            MainDispatcher context = Dispatchers.main;
            BuildersKt.async(CoroutineScopeFactory.create(IoDispatcher.instance), null, new ReimburseAccountSubmit(isEdit, accountName, nameState, selectedState, bookState, repository, savingState, nameErrorState, null), 3);
        }

        return Unit.INSTANCE;
    }
}
