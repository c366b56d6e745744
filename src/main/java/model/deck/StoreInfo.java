/*
 * Contract for an object that reports its name as a string.
 */
package model.deck;

public interface StoreInfo {

    public abstract String getName();
}
