package app.ui.snackbar

/**
 * What a view model asks the screen to show in a snackbar; null resources are left blank.
 */
data class MelteFenSnackBarData(val duration: Int, val textRes: Int?, val iconRes: Int?, val backgroundRes: Int?)
