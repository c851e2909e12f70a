/*
 * Menu row item carrying a text classification and an index, with a key passed to RowComparator,
 * and a readable toString.
 */
package app.textmenu;

import app.ui3.CommonUtils2;

import android.view.textclassifier.TextClassification;

public final class TextContextMenuActionItem extends RowComparator {
    public final TextClassification textClassification;
    public final int index;

    public TextContextMenuActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        // The output starts with the label TextContextMenuRemoteActionItem, then key and
        // textClassification; the builder, index and ')' go to CommonUtils2.appendIntCharToString.
        return CommonUtils2.appendIntCharToString(new StringBuilder("TextContextMenuRemoteActionItem(key=").append(key)
                .append(", textClassification=").append(textClassification).append(", index="), index, ')');
    }
}
