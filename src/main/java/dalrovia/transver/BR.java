/*
 * Constant integer ids for binding variables; each variable name maps to one fixed number.
 */
package dalrovia.transver;

/**
 * Ids of the layouts' binding variables, as the bindings' setters announce them through
 * notifyPropertyChanged and setVariable takes them.
 */
public class BR {
    /**
     * In data binding, 0 means every property at once.
     */
    public static final int _all = 0;
    public static final int bus = 1;
    public static final int presenter = 2;
    public static final int imageLoader = 3;
    public static final int item = 4;
    public static final int title = 5;
    public static final int viewModel = 7;
}
