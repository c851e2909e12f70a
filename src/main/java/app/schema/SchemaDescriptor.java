/*
 * Describes a serial type: its name, kind, nullability, inline flag and, for each element index, a
 * name, a nested descriptor and an optional flag.
 */
package app.schema;

public interface SchemaDescriptor {

    SchemaDescriptor getElementDescriptor(int index);

    String getElementName(int index);

    int getElementsCount();

    CapturePageContinuation2 getKind();

    String getSerialName();

    boolean isElementOptional(int index);

    boolean isInline();

    boolean isNullable();
}
