package app.injection;

/**
 * Base type of the activity-level component.
 */
public abstract class BaseComponent implements
        NavHostActivityInjector,
        I7.a_2.a_3,
        J7.e_2.a_2,
        M7.a_2 {
}
