/*
 * Attribute id arrays in the form passed to obtainStyledAttributes; the returned TypedArray is
 * indexed by position in these arrays, so entries must keep their order.
 */
package app.styleables;

public final class StyleableIds {
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903094, 2130903682};
    public static final int[] FontFamily = {2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903574, 2130903583, 2130903584, 2130903585, 2130904313};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
}
