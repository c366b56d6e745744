/*
 * Error type that only forwards its message to the superclass constructor.
 */
package error;

import z4.f_2;

public final class ErrorDetail extends f_2 {
    public ErrorDetail(String errorMsg) {
        super(errorMsg);
    }
}
