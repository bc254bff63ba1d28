package com.shop.bandhanmarts.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    /**
     * Formats a date string in format "10:45:56 30-04-25" to human readable format
     * Examples: "Today, 10:45", "Yesterday, 15:30", "Apr 25, 2024"
     *
     * @param dateString Date in format "HH:mm:ss dd-MM-yy"
     * @return Formatted date string
     */
    fun formatDateTime(dateString: String): String {
        return try {
            // Parse the input date string
            val inputFormat = SimpleDateFormat("HH:mm:ss dd-MM-yy", Locale.ENGLISH)
            // A null parse result returns the input unchanged, and a parse exception does the same
            // in the catch. A two-digit year is placed by SimpleDateFormat within roughly 80 years
            // before and 20 years after now.
            val date = inputFormat.parse(dateString) ?: return dateString

            // Get current date for comparison
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // This is midnight at the start of the previous day, in the device's default time
            // zone.
            val yesterday = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            when {
                // If it's today
                date.after(today.time) -> {
                    // The order of the checks matters: anything after today's midnight is also
                    // after yesterday's, so "Today" must be tested first. after() is strict, so
                    // exactly 00:00:00 falls into the earlier bucket.
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    "Today, ${timeFormat.format(date)}"
                }
                // If it's yesterday
                date.after(yesterday.time) -> {
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    "Yesterday, ${timeFormat.format(date)}"
                }
                // For older dates
                else -> {
                    // Locale.ENGLISH keeps month names the same on every device, for example "Apr
                    // 25, 2024".
                    val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                    outputFormat.format(date)
                }
            }
        } catch (e: Exception) {
            dateString // Return original string if parsing fails
        }
    }

    /**
     * Full date time format that includes both date and time
     * Example: "Apr 25, 2024 10:45"
     */
    fun getFullDateTime(date: Date): String {
        val outputFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH)
        return outputFormat.format(date)
    }

    /**
     * Format a long timestamp into human readable format
     * @param timestamp Date timestamp in milliseconds
     * @return Formatted date string
     */
    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp)
        // This round-trips through the "HH:mm:ss dd-MM-yy" text, so milliseconds are dropped
        // before the comparison.
        val dateString = getFormattedDate(date)

        return formatDateTime(dateString)
    }

    /**
     * Get formatted date string in the standard format
     * @param date Date object to format
     * @return Formatted date string in format "HH:mm:ss dd-MM-yy"
     */
    private fun getFormattedDate(date: Date): String {
        val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yy", Locale.ENGLISH)
        return sdf.format(date)
    }
}
