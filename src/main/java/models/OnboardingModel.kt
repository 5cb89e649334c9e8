package models

/** One onboarding page: its title and subtitle, picture and background. */
data class OnboardingModel(
    val title: String,
    val drawableId: Int,
    val subtitle: String,
    val backgroundId: Int
)
