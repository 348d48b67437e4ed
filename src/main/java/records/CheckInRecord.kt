package records

/**
 * One day's check-in as the check-in view lists it (CheckInView.getRecords).
 */
class CheckInRecord
