package socialviewmodels

/** Saves a connected network's token: the request carries the app name and the token fields. */
class ConnectAccountsViewModel : SocialCampaignViewModel()
