package app.data.query;

public final class SwitchMapHolder {
   // Maps the EntryKind constants to the case numbers of switch statements over them.
   public static final int[] $SwitchMap$app$data$query$EntryKind = new int[EntryKind.values().length];

   static {
      try {
         // Values start at 1, so any entry left at the array's default 0 marks a constant that no
         // case handles.
         $SwitchMap$app$data$query$EntryKind[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$data$query$EntryKind[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$data$query$EntryKind[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$data$query$EntryKind[3] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
