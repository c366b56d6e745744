package app;

/**
 * Ids of the data binding variables; only viewModel is referenced by name.
 */
public class BR {
    /**
     * Binding classes look up the viewModel variable by this id.
     */
    public static final int viewModel = 20;
}
