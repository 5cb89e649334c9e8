/*
 * Applies one of many SQLite schema changes as a Room migration, with the variant number choosing
 * which change runs and the constructors setting the start and end versions Room matches it
 * against. A caller builds an instance with one of three constructors. Room then calls migrate
 * with the open database when an upgrade crosses that version pair, and migrate switches on
 * variant to run CREATE TABLE IF NOT EXISTS or ALTER TABLE ADD COLUMN statements. The version pair
 * and the variant are set independently, so any SQL branch can be registered under whatever
 * versions the caller supplies. Only the variant field carries state from construction to migrate.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.tasks.Utils;
import logging.Logger;

/**
 * Stores nothing beyond the version pair kept by the Migration superclass and the variant kept
 * here.
 */
public final class VersionedMigration extends Migration {
    /**
     * Selects the branch in migrate: values 0 to 21 each have their own case, and any other value,
     * including negatives and 22, falls through to the default branch that adds the two link
     * colour columns.
     */
    public final int variant;

    // The second argument is ignored; this form always migrates from version 1 to 2.
    public VersionedMigration(int variant, int ignored) {
        // Because the versions are fixed, every instance built this way claims the 1 to 2 step
        // whatever its variant; for example new VersionedMigration(5, 0) registers as 1 to 2 but
        // runs the case 5 statements.
        super(1, 2);
        this.variant = variant;
    }

    /**
     * Lets the caller give both versions directly; for instance (12, 13, 15) runs the case 15
     * column addition when Room moves from 12 to 13. Nothing checks that the variant fits the
     * versions.
     */
    public VersionedMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * Derives the version pair from the variant alone: 18 gives 18 to 19, 19 gives 19 to 20, 21
     * gives 2 to 3, 22 gives 4 to 5, and any other value gives 17 to 18.
     */
    public VersionedMigration(int variant) {
        // Both ternary chains test the same values in the same order, which keeps start and end
        // paired; for example variant 22 becomes Migration(4, 5) and then, having no case of its
        // own, runs the default branch, while variant 17 becomes Migration(17, 18) and runs case
        // 17.
        super(variant == 18 ? 18 : variant == 19 ? 19 : variant == 21 ? 2 : variant == 22 ? 4 : 17, variant == 18 ? 19 : variant == 19 ? 20 : variant == 21 ? 3 : variant == 22 ? 5 : 18);
        this.variant = variant;
    }

    /**
     * Runs the statements for this variant against the database Room passes in. Each case returns
     * right after its statements, so one branch runs per call, and an SQL error propagates to the
     * caller unless case 13 absorbs it.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        switch (this.variant) {
            case 0:
                // IF NOT EXISTS turns the create into a no-op when awareness_check is already
                // there, so a rerun passes without error; it does not change an existing table
                // whose columns differ.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `awareness_check` (" +
                        "`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, " +
                        "`lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, " +
                        "PRIMARY KEY(`contentId`))");
                // sessionId is the only NOT NULL column and the primary key, so each polling row
                // is keyed by session and the other three columns accept NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NewsletterPollingData` " +
                        "(`blockId` TEXT, `newsletterid` TEXT, `sessionId` TEXT NOT NULL," +
                        " `createdAt` TEXT, PRIMARY KEY(`sessionId`))");
                return;
            case 1:
                // Adding a nullable TEXT column with no default leaves NULL in every existing row;
                // SQLite rejects the statement if AppConfigTable is missing or already has the
                // column.
                supportSQLiteDatabase.execSQL("ALTER TABLE " + "AppConfigTable" + " ADD COLUMN simpplrRestServicesBaseUrl TEXT");
                return;
            case 2:
                // Keyed on columnName, so two filters with the same columnName conflict;
                // fieldName, columnName and the four integer columns are NOT NULL and must be
                // supplied on insert.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CustomFilterTable` (" +
                        "`syncSource` TEXT," +
                        "`singular` TEXT, " +
                        "`plural` TEXT, " +
                        "`onOff` INTEGER NOT NULL, " +
                        "`itemOrder` INTEGER NOT NULL, " +
                        "`isEditable` INTEGER NOT NULL, " +
                        "`fieldName` TEXT NOT NULL, " +
                        "`displayPeopleFilter` INTEGER NOT NULL, " +
                        "`columnName` TEXT NOT NULL, " +
                        "PRIMARY KEY(`columnName`) )");
                return;
            case 3:
                // Creates the same NewsletterPollingData table as case 0 with the columns in a
                // different order; if the table already exists, this is a no-op.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NewsletterPollingData` " +
                        "(createdAt TEXT, `blockId` TEXT," +
                        "`newsletterid` TEXT, `sessionId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`sessionId`))");
                return;
            case 4:
                // Adds a nullable column, so rows that existed before the change read NULL for it.
                supportSQLiteDatabase.execSQL("ALTER TABLE " + "AppConfigTable" + " ADD COLUMN listenerSuiteAPIURL TEXT");
                return;
            case 5:
                // Passes three table creations and one column addition to Utils.execSqlStatements
                // as separate strings, since execSQL runs a single statement. The three tables use
                // an AUTOINCREMENT _id key, so SQLite hands out increasing ids and does not reuse
                // ids of deleted rows.
                Utils.execSqlStatements(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `content` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT, `publishedAt` TEXT, `modifiedAt` TEXT, `excerpt` TEXT, `authorName` TEXT, `startsAt` TEXT, `timezoneName` TEXT, `startDate` TEXT, `monthDate` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER, `endsAt` TEXT, `isAllDay` INTEGER, `isMultiDay` INTEGER, `imgUrl` TEXT, `imgLandscapeUrl` TEXT, `contentId` TEXT, `hasRead` INTEGER, `isMustRead` INTEGER, `tileType` TEXT NOT NULL, `imgContentDocumentId` TEXT,`audience` TEXT, `siteName` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `people_list_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `country` TEXT, `img` TEXT, `hireDate` TEXT, `isFollowing` INTEGER, `canFavorite` INTEGER, `city` TEXT, `mobile` TEXT, `isFavorited` INTEGER, `sfUserId` TEXT, `relevancyScore` INTEGER, `title` TEXT, `isActive` INTEGER, `url` TEXT, `peopleId` TEXT, `name` TEXT, `canFollow` INTEGER, `location` TEXT, `state` TEXT, `id` TEXT, `designation` TEXT, `department` TEXT, `email` TEXT, `type` TEXT NOT NULL, `isHire` INTEGER NOT NULL)",
                        "ALTER TABLE " + "AppConfigTable" + " ADD COLUMN enterpriseSearch TEXT");
                return;
            case 6:
                // Uses the same awareness_check definition as case 0, on its own; because the DDL
                // matches, either branch yields the same table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `awareness_check` (" +
                        "`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, " +
                        "`lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, " +
                        "PRIMARY KEY(`contentId`))");
                return;
            case 7:
                // Adds one nullable column, so this needs AppConfigTable to exist without
                // simpplrMicroServiceUrl.
                supportSQLiteDatabase.execSQL("ALTER TABLE " + "AppConfigTable" + " ADD COLUMN simpplrMicroServiceUrl TEXT");
                return;
            case 8:
                // The key column is spelled postion, and queries and entity mappings must use that
                // exact name; AUTOINCREMENT keeps each new row's key above all earlier ones.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FileAttachmentRecentSearches` (" +
                        "`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`dataJson` TEXT)");
                return;
            case 9:
                // RecentMentions and RecentTopics share one layout except that only mentions carry
                // the NOT NULL isPrivateSite flag, so a mention insert must set it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentMentions` (`postion`" +
                        " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, " +
                        "`type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, " +
                        "`date` INTEGER, `isPrivateSite` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentTopics` (`postion` " +
                        "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, " +
                        "`type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, " +
                        "`date` INTEGER)");
                return;
            case 10:
                // peopleId is the NOT NULL primary key, so a person appears once; date, itemType,
                // peopleCount and isComingFromSearch are also required on insert.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PeopleTabModel` (" +
                        "`date` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `peopleCount` INTEGER NOT NULL," +
                        " `isComingFromSearch` INTEGER NOT NULL, `videoCallProvider` TEXT, `url` TEXT," +
                        " `sfUserId` TEXT, `peopleId` TEXT NOT NULL, `nickname` TEXT, `name` TEXT, " +
                        "`location` TEXT, `isFollowing` INTEGER, `isFavorited` INTEGER, `isActive` INTEGER," +
                        " `id` TEXT, `hireDate` TEXT, `hasConnectedSharePointAccount` INTEGER, " +
                        "`hasConnectedOneDriveAccount` INTEGER, `hasConnectedGoogleDriveAccount` " +
                        "INTEGER, `hasConnectedDropboxAccount` INTEGER, `email` TEXT, `country` TEXT, " +
                        "`canFollow` INTEGER, `birthday` TEXT, `division` TEXT, `companyName` TEXT, " +
                        "`about` TEXT, `videoCallUsername` TEXT, `title` TEXT, `state` TEXT, " +
                        "`phoneExtension` TEXT, `phone` TEXT, `mobile` TEXT, `city` TEXT, " +
                        "`department` TEXT, `mediumPhotoUrl` TEXT, `smallPhotoUrl` TEXT, `img` TEXT, " +
                        "PRIMARY KEY(`peopleId`))");
                return;
            case 11:
                // Builds AppConfigTable from scratch, keyed on position; the branches that ALTER
                // AppConfigTable need this table to exist first or they fail with no such table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigTable` (`position` INTEGER NOT NULL," +
                        "`smallPhotoUrl` TEXT, `appName` TEXT, `primaryColor` TEXT," +
                        " `userName` TEXT, `BrandColor_Internal` TEXT," +
                        " `OrgIdFromEmail` TEXT, `orgName` TEXT, `MobileContentCSS`" +
                        " TEXT, `MobileContentJS` TEXT, `getErrorMessage` TEXT," +
                        " `BrandingCSS` TEXT, `OrgSfInstanceUrl` TEXT, `SimpplrUserActive`" +
                        " TEXT, `SegmentId` TEXT, `Bundle_code` TEXT, `mydepartment` TEXT," +
                        " `peopleCategoryNameSingular` TEXT, `peopleCategoryNamePlural` TEXT," +
                        " `splashImgUrl` TEXT, `segmentAttributeValue` TEXT, `segmentColumnName`" +
                        " TEXT, `headerBacgroundColor` TEXT, `headerPreset` TEXT, `alertBackgroundColor`" +
                        " TEXT, `feedMode` TEXT, `alerttextColor` TEXT, `facebookAppId`" +
                        " TEXT, `feedPlaceholder` TEXT, `brandcolor` TEXT, `CarouslLayoutTypeForOffline`" +
                        " TEXT, `sfUserId` TEXT, `baseurl` TEXT, `PackageVersion` TEXT," +
                        " `instance_url` TEXT,`signature` TEXT, `fcmToken` TEXT, `peopleId` TEXT, `ClientId` TEXT," +
                        " `csec` TEXT, `AccessToken` TEXT, `RefreshToken` TEXT," +
                        " `isAppInstalledTime` TEXT, `loggedInUserId` TEXT," +
                        " `isFileUploadAllowd` TEXT, `pollTimeStamp_AppConfig` TEXT," +
                        " `pollTimeStamp_People` TEXT, PRIMARY KEY(`position`))");
                // HelpFeedback is keyed on an integer position, as AppConfigTable is, and its
                // three other columns accept NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HelpFeedback` (`position`" +
                        " INTEGER NOT NULL, `feedbackDescriptionValue` TEXT, `feedbackHowCanWeHelp`" +
                        " INTEGER, `feedbackEmailProductResearchValue` INTEGER, PRIMARY KEY(`position`))");
                // ReviewRating requires shownCount and alreadyRated on every row, while both date
                // columns may be NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ReviewRating` (`position`" +
                        " INTEGER NOT NULL, `appInstallDate` TEXT, `LastShownDate` TEXT," +
                        "  `shownCount` INTEGER NOT NULL, `alreadyRated` INTEGER NOT NULL," +
                        " PRIMARY KEY(`position`))");
                return;
            case 12:
                // Adds four nullable TEXT columns to People with one ALTER each, because SQLite's
                // ADD COLUMN takes a single column per statement.
                Utils.execSqlStatements(supportSQLiteDatabase,
                        "ALTER TABLE " + "People" + " ADD COLUMN segmentId TEXT",
                        "ALTER TABLE " + "People" + " ADD COLUMN videoCallUsername TEXT",
                        "ALTER TABLE " + "People" + " ADD COLUMN videoCallProvider TEXT",
                        "ALTER TABLE " + "People" + " ADD COLUMN coverImageFile TEXT");
                return;
            case 13:
                // An already existing column is tolerated; other failures are rethrown.
                try {
                    supportSQLiteDatabase.execSQL("ALTER TABLE " + "Recent_search" + " ADD COLUMN access TEXT");
                } catch (Exception e) {
                    // SQLite reports a repeated column with a message starting duplicate column
                    // name:, for example when this ALTER has already run once. The message is
                    // logged before the prefix check decides whether to rethrow, so a rerun logs
                    // an error yet completes.
                    if (e.getMessage() != null) {
                        Logger.error("AppError", "Migration error : " + e.getMessage());
                        if (!e.getMessage().startsWith("duplicate column name:")) {
                            throw e;
                        }
                    }
                }
                return;
            case 14:
                // Latest is keyed on siteId, declared inline as TEXT PRIMARY KEY NOT NULL; many
                // flag and count columns are INTEGER NOT NULL, so an insert must give each of them
                // a value.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Latest` (" +
                        "`category` TEXT,`isPublic` INTEGER NOT NULL, `isPrivate` INTEGER NOT" +
                        " NULL, `isListed` INTEGER NOT NULL, `isInMandatorySubscription` " +
                        "INTEGER NOT NULL, `isContentManager` INTEGER NOT NULL, `isBroadcast`" +
                        " INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `hasPages` INTEGER" +
                        " NOT NULL, `hasEvents` INTEGER NOT NULL, `hasContent` INTEGER NOT " +
                        "NULL, `hasAlbums` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL," +
                        " `canCreatePage` INTEGER NOT NULL, `canCreateEvent` INTEGER NOT" +
                        " NULL, `canCreateAlbum` INTEGER NOT NULL, `canActivateDeactivate` " +
                        "INTEGER NOT NULL, `imgFile` TEXT, `url` TEXT, `title` TEXT, " +
                        "`imgThumbnail` TEXT, `id` TEXT, `editUrl` TEXT, `description` " +
                        "TEXT, `aboutUrl` TEXT, `informationTitle` TEXT, `information` TEXT," +
                        " `img` TEXT, `itemType` TEXT ,`followerCount` INTEGER NOT NULL," +
                        "`categoryId` TEXT,`isFeedEnabled` INTEGER NOT NULL,`isShowInSimpplrEnabled` INTEGER NOT NULL," +
                        "`isFileEnabled` INTEGER NOT NULL,`isAlbumEnabled` INTEGER NOT NULL" +
                        "," +
                        "`isFavorited` INTEGER NOT NULL,`isPageEnabled` INTEGER NOT NULL," +
                        "`isAboutEnabled` INTEGER NOT NULL,`isDeleted` INTEGER NOT NULL," +
                        "`categoryName` TEXT,`about` TEXT, `postion` INTEGER NOT NULL, `siteId` TEXT PRIMARY KEY NOT NULL ," +
                        "`date` INTEGER, `isEventEnabled` INTEGER NOT NULL, `imgUrl` TEXT, `memberCount` INTEGER NOT NULL, " +
                        "`name` TEXT, `access` TEXT, `chatterGroupId` TEXT, `contentDocumentId` TEXT, `isActivated` INTEGER " +
                        "NOT NULL, `isFeatured` INTEGER NOT NULL, `isOwner` INTEGER  NOT NULL, `isMember` INTEGER  NOT NULL, " +
                        "`isFollower` INTEGER  NOT NULL, `isMandatory` INTEGER  NOT NULL, `isManager` INTEGER NOT NULL, `isAccessRequested` INTEGER NOT NULL)");
                return;
            case 15:
                // Existing rows read NULL for userEmail until the app writes it.
                supportSQLiteDatabase.execSQL("ALTER TABLE " + "AppConfigTable" + " ADD COLUMN userEmail TEXT");
                return;
            case 16:
                // Fails with duplicate column name if confluenceCustomKBName is already present,
                // since this branch catches nothing.
                supportSQLiteDatabase.execSQL("ALTER TABLE " + "AppConfigTable" + " ADD COLUMN confluenceCustomKBName TEXT");
                return;
            case 17:
                // These statements quote names in backticks and state DEFAULT NULL, which gives
                // the same result as the unquoted forms above with no default.
                Utils.execSqlStatements(supportSQLiteDatabase,
                        "ALTER TABLE `AppConfigTable` ADD COLUMN `darkPrimaryColor` TEXT DEFAULT NULL",
                        "ALTER TABLE `AppConfigTable` ADD COLUMN `zeusMicroServiceUrl` TEXT DEFAULT NULL",
                        "ALTER TABLE `AppConfigTable` ADD COLUMN `globalSearchBaseUrl` TEXT DEFAULT NULL",
                        "ALTER TABLE `AppConfigTable` ADD COLUMN `garlanixOrgId` TEXT DEFAULT NULL");
                return;
            case 18:
                // A single column addition; existing rows get NULL for harnessKey.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `harnessKey` TEXT DEFAULT NULL");
                return;
            case 19:
                // Two columns need two execSQL calls, since each ADD COLUMN statement adds one
                // column.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `brandingAnchorPrimaryColor` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `brandingAnchorDarkModeColor` TEXT DEFAULT NULL");
                return;
            case 20:
                // Same CustomFilterTable schema as case 2 in one string; IF NOT EXISTS lets it run
                // on a database where case 2 already made the table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CustomFilterTable` (" +
                        "`syncSource` TEXT, `singular` TEXT, `plural` TEXT, `onOff` INTEGER NOT NULL, " +
                        "`itemOrder` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `fieldName`" +
                        " TEXT NOT NULL, `displayPeopleFilter` INTEGER NOT NULL, `columnName` " +
                        "TEXT NOT NULL, PRIMARY KEY(`columnName`))");
                return;
            case 21:
                // Requires that neither column exists yet: darkPrimaryColor is also added by case
                // 17 and enterpriseSearch by case 5, so after either of those this branch raises
                // duplicate column name, which it does not catch.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `darkPrimaryColor` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `enterpriseSearch` TEXT DEFAULT NULL");
                return;
            default:
                // Reached for variant 22 and any value without a case, adding the two link colour
                // columns to AppConfigTable.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `primaryLinkColor` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `primaryDarkModeLinkColor` TEXT DEFAULT NULL");
                return;
        }
    }
}
