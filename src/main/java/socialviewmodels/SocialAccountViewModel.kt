package socialviewmodels

/** The connect screen's network account requests. */
class SocialAccountViewModel : SocialCampaignViewModel()
