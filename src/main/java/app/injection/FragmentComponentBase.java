package app.injection;

/**
 * Joins the two interfaces that a fragment-level component must implement.
 */
public abstract class FragmentComponentBase implements
        M7.a_2,
        I7.b_2.b_3 {
}
