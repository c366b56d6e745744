package app.injection;

/**
 * Base type of {@link ActivityModuleComponent}.
 */
public abstract class BaseActivityComponent implements
        J7.a_2.a_3,
        J7.c_2.c_3,
        M7.a_2 {
}
