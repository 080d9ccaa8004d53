package unnamed

/**
 * The user's gender as the profile screens show it; the order is the radio order of the update
 * dialog (male, female, other). UserProfileMapper maps "MALE"/"FEMALE" and anything else to [NA].
 */
enum class Gender {
    MALE,
    FEMALE,
    NA
}
