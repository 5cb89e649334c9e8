package socialviewmodels

/** Trades a LinkedIn authorisation code for an access token: the request's body is the token URL. */
class LinkedinAccessTokenViewModel : SocialCampaignViewModel()
