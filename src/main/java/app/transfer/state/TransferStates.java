/*
 * Holds three shared BillExportRecordLambda constants, each built from its own label string.
 */
package app.transfer.state;

import app.internal.BillExportRecordLambda;

public abstract class TransferStates {
    /**
     * Each constant is created once, when the class is initialised.
     */
    public static final BillExportRecordLambda stateReg = new BillExportRecordLambda("STATE_REG");
    public static final BillExportRecordLambda stateCompleted = new BillExportRecordLambda("STATE_COMPLETED");
    public static final BillExportRecordLambda stateCancelled = new BillExportRecordLambda("STATE_CANCELLED");

    static {
        new BillExportRecordLambda("NO_RESULT");
        new BillExportRecordLambda("PARAM_CLAUSE_0");
    }
}
