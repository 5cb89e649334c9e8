/*
 * Exposes thirty numbered kinds of configuration message, 0 to 29, through one protobuf-lite
 * builder class. Each constructor turns its argument type, or its int arguments, into a kind
 * number. The primary constructor hands the matching default message to
 * GeneratedMessageLite.Builder and stores the number in kind. Every getter then casts the
 * builder's instance to one message type and delegates the read; that type is either fixed per
 * getter or picked by a switch on kind. Every List result is wrapped by
 * Collections.unmodifiableList. By Java's cast rules, a getter succeeds only when the held message
 * really has the type its cast names, so callers must pair getters with a matching kind.
 */
package app.bootstrap;

import app.resources.MainActivityResources;
import com.google.api.AdviceOrBuilder;
import com.google.api.AuthProviderOrBuilder;
import com.google.api.AuthRequirementOrBuilder;
import com.google.api.AuthenticationOrBuilder;
import com.google.api.AuthenticationRuleOrBuilder;
import com.google.api.BackendOrBuilder;
import com.google.api.BackendRuleOrBuilder;
import com.google.api.Billing$BillingDestinationOrBuilder;
import com.google.api.BillingOrBuilder;
import com.google.api.ContextOrBuilder;
import com.google.api.ContextRuleOrBuilder;
import com.google.api.ControlOrBuilder;
import com.google.api.CustomHttpPatternOrBuilder;
import com.google.api.Distribution$BucketOptions$ExplicitOrBuilder;
import com.google.api.Distribution$BucketOptions$ExponentialOrBuilder;
import com.google.api.Distribution$BucketOptions$LinearOrBuilder;
import com.google.api.Distribution$BucketOptionsOrBuilder;
import com.google.api.Distribution$ExemplarOrBuilder;
import com.google.api.Distribution$RangeOrBuilder;
import com.google.api.DocumentationOrBuilder;
import com.google.api.DocumentationRuleOrBuilder;
import com.google.api.EndpointOrBuilder;
import com.google.api.HttpOrBuilder;
import com.google.api.HttpRuleOrBuilder;
import com.google.api.JwtLocationOrBuilder;
import com.google.api.LabelDescriptorOrBuilder;
import com.google.api.LogDescriptorOrBuilder;
import com.google.api.Logging$LoggingDestinationOrBuilder;
import com.google.api.LoggingOrBuilder;
import com.google.api.MetricDescriptorOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import java.util.Collections;
import java.util.List;

/**
 * Builder shared by several API message types; {@code kind} selects which message type is held in
 * {@code instance}, and each getter casts the instance to the type that declares the field.
 */
public final class ServiceConfigView extends com.google.protobuf.GeneratedMessageLite.Builder implements AdviceOrBuilder, AuthProviderOrBuilder,
        AuthRequirementOrBuilder, AuthenticationOrBuilder, AuthenticationRuleOrBuilder, BackendOrBuilder,
        BackendRuleOrBuilder, Billing$BillingDestinationOrBuilder, BillingOrBuilder, ContextOrBuilder,
        ContextRuleOrBuilder, ControlOrBuilder, CustomHttpPatternOrBuilder, Distribution$BucketOptionsOrBuilder,
        Distribution$BucketOptions$ExplicitOrBuilder, Distribution$BucketOptions$ExponentialOrBuilder,
        Distribution$BucketOptions$LinearOrBuilder, Distribution$ExemplarOrBuilder, Distribution$RangeOrBuilder,
        DocumentationOrBuilder, DocumentationRuleOrBuilder, EndpointOrBuilder, HttpOrBuilder, HttpRuleOrBuilder,
        JwtLocationOrBuilder, LabelDescriptorOrBuilder, LogDescriptorOrBuilder, LoggingOrBuilder,
        Logging$LoggingDestinationOrBuilder, MetricDescriptorOrBuilder {
    /**
     * Set once by the primary constructor and read by every switching getter, so it must keep
     * naming the same case of defaultInstanceFor that produced instance. It is public and not
     * final, so a later assignment changes which branch each switch takes while instance keeps its
     * old message type.
     */
    public int kind;

    /**
     * Kind 0 builds on FetchResponseDescription, the same message that defaultInstanceFor returns
     * for unlisted numbers.
     */
    public ServiceConfigView() {
        this(0);
    }

    /**
     * Only the static type of the argument matters here: overload resolution picks this
     * constructor for a FetchResponse, which gives kind 19, the Documentation message.
     */
    public ServiceConfigView(FetchResponse fetchResponse) {
        this(19);
    }

    /**
     * A ShortcutParamGeneratorView argument gives kind 3, held as ContentSource, which serves
     * getProvidersList and the ContentSource branch of the rule getters.
     */
    public ServiceConfigView(ShortcutParamGeneratorView shortcutParamGeneratorView) {
        this(3);
    }

    /**
     * Kind 29 is MetricDescriptor, which is also the default branch of getDescription, getName,
     * getDisplayName and the label getters.
     */
    public ServiceConfigView(DialogClickListener dialogClickListener) {
        this(29);
    }

    /**
     * Kind 24 holds a JwtLocation, read by getHeader, getQuery, getValuePrefix and getInCase.
     */
    public ServiceConfigView(JwtLocationMarker jwtLocationMarker) {
        this(24);
    }

    /**
     * Kind 23 holds an HttpRule, which is also what getSelector reaches through its default
     * branch.
     */
    public ServiceConfigView(HttpRuleMarker httpRuleMarker) {
        this(23);
    }

    /**
     * Kind 11 holds Environment, read only through getEnvironment and its Bytes twin.
     */
    public ServiceConfigView(AnchorMenuListener anchorMenuListener) {
        this(11);
    }

    /**
     * Kind 21 holds ServiceEntry, which getName and getNameBytes select by an explicit case.
     */
    public ServiceConfigView(EndpointMarker endpointMarker) {
        this(21);
    }

    /**
     * Kind 22 holds Http, the default branch of getRulesCount and getRulesList.
     */
    public ServiceConfigView(HttpMarker httpMarker) {
        this(22);
    }

    /**
     * Kind 2 holds AuthRequirement, reached by getAudiences through its default branch.
     */
    public ServiceConfigView(MainActivityResources mainActivityResources) {
        this(2);
    }

    /**
     * Kind 20 holds AppUtils, selected explicitly by getDescription and getSelector.
     */
    public ServiceConfigView(DocumentationRuleMarker documentationRuleMarker) {
        this(20);
    }

    /**
     * Kind 26 holds LogDescriptor, the explicit case in every name, description and label switch.
     */
    public ServiceConfigView(PlacesComponent placesComponent) {
        this(26);
    }

    /**
     * An argument whose static type fits no more specific single-argument overload lands here and
     * gives kind 1, AuthProvider. A value typed as one of the marker classes goes to that class's
     * own constructor instead.
     */
    public ServiceConfigView(Object tag) {
        this(1);
    }

    /**
     * Kind 6 holds FeedPresenter, whose deadline, address and authentication getters have no kind
     * switch.
     */
    public ServiceConfigView(RecentWinnersAdapter recentWinnersAdapter) {
        this(6);
    }

    /**
     * Kind 25 holds LabelDescriptor, the element type returned by getLabels.
     */
    public ServiceConfigView(ViewModel viewModel) {
        this(25);
    }

    /**
     * Kind 5 holds Backend, whose rules are read element by element through getRules_2.
     */
    public ServiceConfigView(BackendMarker backendMarker) {
        this(5);
    }

    /**
     * Kind 9 holds RuleContainer, paired with getRules_3 for indexed reads.
     */
    public ServiceConfigView(AuthenticatorHelper authenticatorHelper) {
        this(9);
    }

    /**
     * Kind 4 holds Repository, whose requirements are AuthRequirement messages.
     */
    public ServiceConfigView(AuthenticationRuleMarker authenticationRuleMarker) {
        this(4);
    }

    /**
     * Chooses among the bucket kinds. An i from 14 to 18 is kept; anything else becomes 13,
     * BucketOptions. For example, i = 15 gives Exponential and i = 18 gives
     * LeftPeopleDrawerBinding, while i = 19 or i = -1 both give BucketOptions.
     */
    public ServiceConfigView(int i, Object tag) {
        this(i >= 14 && i <= 18 ? i : 13);
    }

    /**
     * Only i = 28 keeps LoggingDestination; any other int, such as 0 or 27, gives 27, Monitoring.
     */
    public ServiceConfigView(int i, MainActivityResources mainActivityResources) {
        this(i == 28 ? 28 : 27);
    }

    /**
     * Kind 10 holds PeerAwardDetailBinding, which backs the requested, provided and extension
     * string lists.
     */
    public ServiceConfigView(PeopleListAdapter peopleListAdapter) {
        this(10);
    }

    /**
     * Kind 12 holds FeedSource; the same type is what getCustom returns from an HttpRule.
     */
    public ServiceConfigView(UserLocationProvider userLocationProvider) {
        this(12);
    }

    /**
     * Every other constructor ends here. The call to super must come first in Java, so the default
     * message for i is looked up by a static method before kind can be stored. An i outside 0 to
     * 29 still builds on FetchResponseDescription, but kind keeps the raw value. For i = 30 the
     * switches therefore take their default branches, so getDescription casts to MetricDescriptor
     * rather than following case 0.
     */
    public ServiceConfigView(int i) {
        super(defaultInstanceFor(i));
        this.kind = i;
    }

    /**
     * The first argument alone decides: i = 8 gives ConsumerMonitoring, and any other value, such
     * as 7 or 9, gives 7, MonitoringDestination.
     */
    public ServiceConfigView(int i, int i1) {
        this(i != 8 ? 7 : 8);
    }

    /**
     * Maps a kind number to the default instance of its message type. The unchecked cast to T lets
     * the result fit whatever type the Builder constructor expects. The int-taking constructors
     * can produce only 7, 8, 13 to 18, 27 and 28; the marker constructors cover the remaining
     * numbers.
     */
    private static <T> T defaultInstanceFor(int i) {
        switch (i) {
            case 0:
                return (T) FetchResponseDescription.getDefaultInstance();
            case 12:
                return (T) FeedSource.getDefaultInstance();
            case 13:
                return (T) BucketOptions.getDefaultInstance();
            case 17:
                return (T) Attachment.getDefaultInstance();
            case 14:
                return (T) Explicit.getDefaultInstance();
            case 15:
                return (T) Exponential.getDefaultInstance();
            case 16:
                return (T) LinearBuckets.getDefaultInstance();
            case 8:
                return (T) ConsumerMonitoring.getDefaultInstance();
            case 27:
                return (T) Monitoring.getDefaultInstance();
            case 7:
                return (T) MonitoringDestination.getDefaultInstance();
            case 28:
                return (T) LoggingDestination.getDefaultInstance();
            case 5:
                return (T) Backend.getDefaultInstance();
            case 19:
                return (T) Documentation.getDefaultInstance();
            case 6:
                return (T) FeedPresenter.getDefaultInstance();
            case 22:
                return (T) Http.getDefaultInstance();
            case 23:
                return (T) HttpRule.getDefaultInstance();
            case 1:
                return (T) AuthProvider.getDefaultInstance();
            case 2:
                return (T) AuthRequirement.getDefaultInstance();
            case 4:
                return (T) Repository.getDefaultInstance();
            case 3:
                return (T) ContentSource.getDefaultInstance();
            case 10:
                return (T) PeerAwardDetailBinding.getDefaultInstance();
            case 9:
                return (T) RuleContainer.getDefaultInstance();
            case 21:
                return (T) ServiceEntry.getDefaultInstance();
            case 18:
                return (T) LeftPeopleDrawerBinding.getDefaultInstance();
            case 24:
                return (T) JwtLocation.getDefaultInstance();
            case 20:
                return (T) AppUtils.getDefaultInstance();
            case 25:
                return (T) LabelDescriptor.getDefaultInstance();
            case 26:
                return (T) LogDescriptor.getDefaultInstance();
            case 11:
                return (T) Environment.getDefaultInstance();
            case 29:
                return (T) MetricDescriptor.getDefaultInstance();
            // Reached for any number outside 0 to 29, including negatives, so these numbers start
            // from the same message as kind 0.
            default:
                return (T) FetchResponseDescription.getDefaultInstance();
        }
    }

    /**
     * The wrapper rejects add, remove and set with UnsupportedOperationException, so edits must go
     * through the builder. The cast needs an HttpRule instance, which is kind 23.
     */
    @Override
    public final List getAdditionalBindingsList() {
        return Collections.unmodifiableList(((HttpRule) this.instance).getAdditionalBindingsList());
    }

    /**
     * Reads the ServiceEntry of kind 21; getAliases, getAliasesBytes and getAliasesCount index the
     * same field.
     */
    @Override
    public final List getAliasesList() {
        return Collections.unmodifiableList(((ServiceEntry) this.instance).getAliasesList());
    }

    /**
     * One of four PeerAwardDetailBinding string lists, along with response extensions, provided
     * and requested; all of them need kind 10.
     */
    @Override
    public final List getAllowedRequestExtensionsList() {
        return Collections.unmodifiableList(((PeerAwardDetailBinding) this.instance).getAllowedRequestExtensionsList());
    }

    @Override
    public final List getAllowedResponseExtensionsList() {
        return Collections.unmodifiableList(((PeerAwardDetailBinding) this.instance).getAllowedResponseExtensionsList());
    }

    /**
     * Elements are protobuf Any values from the Attachment of kind 17, matching getAttachments(i).
     */
    @Override
    public final List getAttachmentsList() {
        return Collections.unmodifiableList(((Attachment) this.instance).getAttachmentsList());
    }

    /**
     * Kind 1 reads the AuthProvider's audiences, and every other kind casts to AuthRequirement.
     * Kind 2 reaches AuthRequirement through the default branch; for other kinds the cast succeeds
     * only if the held message is an AuthRequirement.
     */
    @Override
    public final String getAudiences() {
        switch (this.kind) {
            case 1:
                return ((AuthProvider) this.instance).getAudiences();
            default:
                return ((AuthRequirement) this.instance).getAudiences();
        }
    }

    /**
     * Same split as getAudiences, returning the field as a ByteString.
     */
    @Override
    public final ByteString getAudiencesBytes() {
        switch (this.kind) {
            case 1:
                return ((AuthProvider) this.instance).getAudiencesBytes();
            default:
                return ((AuthRequirement) this.instance).getAudiencesBytes();
        }
    }

    /**
     * Double bounds of the Explicit bucket message, kind 14; getBounds(i) and getBoundsCount read
     * the same field.
     */
    @Override
    public final List getBoundsList() {
        return Collections.unmodifiableList(((Explicit) this.instance).getBoundsList());
    }

    /**
     * Unlike getConsumerDestinationsCount, this reader has no switch and always casts to
     * ConsumerMonitoring, whose elements are MonitoringDestination messages. With kind 27 the
     * indexed reader is getConsumerDestinations.
     */
    @Override
    public final MonitoringDestination getConsumerDestinations_2(int i) {
        return ((ConsumerMonitoring) this.instance).getConsumerDestinations_2(i);
    }

    /**
     * Kind 8 counts ConsumerMonitoring destinations and any other kind counts Monitoring's. With
     * kind 8 the count bounds getConsumerDestinations_2; with kind 27 it bounds
     * getConsumerDestinations.
     */
    @Override
    public final int getConsumerDestinationsCount() {
        switch (this.kind) {
            case 8:
                return ((ConsumerMonitoring) this.instance).getConsumerDestinationsCount();
            default:
                return ((Monitoring) this.instance).getConsumerDestinationsCount();
        }
    }

    /**
     * Follows the same kind 8 versus default split as the count.
     */
    @Override
    public final List getConsumerDestinationsList() {
        switch (this.kind) {
            case 8:
                return Collections.unmodifiableList(((ConsumerMonitoring) this.instance).getConsumerDestinationsList());
            default:
                return Collections.unmodifiableList(((Monitoring) this.instance).getConsumerDestinationsList());
        }
    }

    /**
     * Five-way split: 0 FetchResponseDescription, 25 LabelDescriptor, 26 LogDescriptor, 20
     * AppUtils, and every other kind MetricDescriptor. A kind such as 5 therefore casts its
     * Backend to MetricDescriptor.
     */
    @Override
    public final String getDescription() {
        switch (this.kind) {
            case 0:
                return ((FetchResponseDescription) this.instance).getDescription();
            case 25:
                return ((LabelDescriptor) this.instance).getDescription();
            case 26:
                return ((LogDescriptor) this.instance).getDescription();
            case 20:
                return ((AppUtils) this.instance).getDescription();
            default:
                return ((MetricDescriptor) this.instance).getDescription();
        }
    }

    /**
     * Mirrors getDescription's branches, returning the field as a ByteString.
     */
    @Override
    public final ByteString getDescriptionBytes() {
        switch (this.kind) {
            case 0:
                return ((FetchResponseDescription) this.instance).getDescriptionBytes();
            case 25:
                return ((LabelDescriptor) this.instance).getDescriptionBytes();
            case 26:
                return ((LogDescriptor) this.instance).getDescriptionBytes();
            case 20:
                return ((AppUtils) this.instance).getDescriptionBytes();
            default:
                return ((MetricDescriptor) this.instance).getDescriptionBytes();
        }
    }

    /**
     * Kind 26 reads LogDescriptor; every other kind casts to MetricDescriptor.
     */
    @Override
    public final String getDisplayName() {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getDisplayName();
            default:
                return ((MetricDescriptor) this.instance).getDisplayName();
        }
    }

    /**
     * Same split as getDisplayName, as a ByteString.
     */
    @Override
    public final ByteString getDisplayNameBytes() {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getDisplayNameBytes();
            default:
                return ((MetricDescriptor) this.instance).getDisplayNameBytes();
        }
    }

    /**
     * ServiceEntry features (kind 21); the indexed and count getters further down read the same
     * field.
     */
    @Override
    public final List getFeaturesList() {
        return Collections.unmodifiableList(((ServiceEntry) this.instance).getFeaturesList());
    }

    /**
     * JwtLocation elements of the AuthProvider (kind 1); each element has the same type that kind
     * 24 holds.
     */
    @Override
    public final List getJwtLocationsList() {
        return Collections.unmodifiableList(((AuthProvider) this.instance).getJwtLocationsList());
    }

    /**
     * The index is passed through unchanged. Kind 26 indexes LogDescriptor labels and every other
     * kind indexes MetricDescriptor labels; each element is a LabelDescriptor.
     */
    @Override
    public final LabelDescriptor getLabels(int i) {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getLabels(i);
            default:
                return ((MetricDescriptor) this.instance).getLabels(i);
        }
    }

    /**
     * Same split as getLabels, so with either kind the count matches the list that getLabels
     * indexes.
     */
    @Override
    public final int getLabelsCount() {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getLabelsCount();
            default:
                return ((MetricDescriptor) this.instance).getLabelsCount();
        }
    }

    /**
     * Same branches as getLabelsCount, wrapped read-only.
     */
    @Override
    public final List getLabelsList() {
        switch (this.kind) {
            case 26:
                return Collections.unmodifiableList(((LogDescriptor) this.instance).getLabelsList());
            default:
                return Collections.unmodifiableList(((MetricDescriptor) this.instance).getLabelsList());
        }
    }

    /**
     * Log names of the LoggingDestination of kind 28, matching getLogs(i) and getLogsCount.
     */
    @Override
    public final List getLogsList() {
        return Collections.unmodifiableList(((LoggingDestination) this.instance).getLogsList());
    }

    /**
     * Metric names of the MonitoringDestination of kind 7.
     */
    @Override
    public final List getMetricsList() {
        return Collections.unmodifiableList(((MonitoringDestination) this.instance).getMetricsList());
    }

    /**
     * Kind 7 reads MonitoringDestination and every other kind casts to LoggingDestination. Kind 7
     * comes from the (int, int) constructor with any first value but 8; kind 28 comes from the
     * (int, MainActivityResources) constructor with 28.
     */
    @Override
    public final String getMonitoredResource() {
        switch (this.kind) {
            case 7:
                return ((MonitoringDestination) this.instance).getMonitoredResource();
            default:
                return ((LoggingDestination) this.instance).getMonitoredResource();
        }
    }

    /**
     * Same split as getMonitoredResource, as a ByteString.
     */
    @Override
    public final ByteString getMonitoredResourceBytes() {
        switch (this.kind) {
            case 7:
                return ((MonitoringDestination) this.instance).getMonitoredResourceBytes();
            default:
                return ((LoggingDestination) this.instance).getMonitoredResourceBytes();
        }
    }

    /**
     * Kind 26 reads LogDescriptor, kind 21 reads ServiceEntry, and all others cast to
     * MetricDescriptor.
     */
    @Override
    public final String getName() {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getName();
            case 21:
                return ((ServiceEntry) this.instance).getName();
            default:
                return ((MetricDescriptor) this.instance).getName();
        }
    }

    /**
     * Mirrors getName's three branches.
     */
    @Override
    public final ByteString getNameBytes() {
        switch (this.kind) {
            case 26:
                return ((LogDescriptor) this.instance).getNameBytes();
            case 21:
                return ((ServiceEntry) this.instance).getNameBytes();
            default:
                return ((MetricDescriptor) this.instance).getNameBytes();
        }
    }

    /**
     * Kind 15 reads Exponential and every other kind casts to LinearBuckets. The (int, Object)
     * constructor yields these kinds for i = 15 and i = 16.
     */
    @Override
    public final int getNumFiniteBuckets() {
        switch (this.kind) {
            case 15:
                return ((Exponential) this.instance).getNumFiniteBuckets();
            default:
                return ((LinearBuckets) this.instance).getNumFiniteBuckets();
        }
    }

    /**
     * Documentation pages (kind 19), indexed by getPages(i) and counted by getPagesCount.
     */
    @Override
    public final List getPagesList() {
        return Collections.unmodifiableList(((Documentation) this.instance).getPagesList());
    }

    /**
     * Producer side of Monitoring (kind 27); its elements are LoggingDestination messages, like
     * the consumer side.
     */
    @Override
    public final List getProducerDestinationsList() {
        return Collections.unmodifiableList(((Monitoring) this.instance).getProducerDestinationsList());
    }

    /**
     * Provided names of the PeerAwardDetailBinding; getProvided(i) and getProvidedCount share this
     * field.
     */
    @Override
    public final List getProvidedList() {
        return Collections.unmodifiableList(((PeerAwardDetailBinding) this.instance).getProvidedList());
    }

    /**
     * AuthProvider elements of the ContentSource of kind 3.
     */
    @Override
    public final List getProvidersList() {
        return Collections.unmodifiableList(((ContentSource) this.instance).getProvidersList());
    }

    /**
     * Requested names of the PeerAwardDetailBinding, kind 10.
     */
    @Override
    public final List getRequestedList() {
        return Collections.unmodifiableList(((PeerAwardDetailBinding) this.instance).getRequestedList());
    }

    /**
     * AuthRequirement elements of the Repository of kind 4, matching getRequirements(i).
     */
    @Override
    public final List getRequirementsList() {
        return Collections.unmodifiableList(((Repository) this.instance).getRequirementsList());
    }

    /**
     * Each rule parent has its own indexed reader with no switch: Backend gives FeedPresenter
     * here, RuleContainer gives PeerAwardDetailBinding in getRules_3, Http gives HttpRule in
     * getRules_4, ContentSource gives Repository in getRules_5, and Documentation gives AppUtils
     * in getRules. Only the count and the list pick the parent from kind.
     */
    @Override
    public final FeedPresenter getRules_2(int i) {
        return ((Backend) this.instance).getRules_2(i);
    }

    /**
     * Kinds 5, 9, 3 and 19 read their own parent, and every other kind reads Http. For kind 9, for
     * example, the result bounds getRules_3.
     */
    @Override
    public final int getRulesCount() {
        switch (this.kind) {
            case 5:
                return ((Backend) this.instance).getRulesCount();
            case 9:
                return ((RuleContainer) this.instance).getRulesCount();
            case 3:
                return ((ContentSource) this.instance).getRulesCount();
            case 19:
                return ((Documentation) this.instance).getRulesCount();
            default:
                return ((Http) this.instance).getRulesCount();
        }
    }

    /**
     * Same parent choice as getRulesCount; the elements differ in type per kind, so the List is
     * raw.
     */
    @Override
    public final List getRulesList() {
        switch (this.kind) {
            case 5:
                return Collections.unmodifiableList(((Backend) this.instance).getRulesList());
            case 9:
                return Collections.unmodifiableList(((RuleContainer) this.instance).getRulesList());
            case 3:
                return Collections.unmodifiableList(((ContentSource) this.instance).getRulesList());
            case 19:
                return Collections.unmodifiableList(((Documentation) this.instance).getRulesList());
            default:
                return Collections.unmodifiableList(((Http) this.instance).getRulesList());
        }
    }

    /**
     * Kinds 4, 6, 10 and 20 are rule messages; the default branch covers HttpRule, kind 23, which
     * is the element type of Http's rules.
     */
    @Override
    public final String getSelector() {
        switch (this.kind) {
            case 4:
                return ((Repository) this.instance).getSelector();
            case 6:
                return ((FeedPresenter) this.instance).getSelector();
            case 10:
                return ((PeerAwardDetailBinding) this.instance).getSelector();
            case 20:
                return ((AppUtils) this.instance).getSelector();
            default:
                return ((HttpRule) this.instance).getSelector();
        }
    }

    /**
     * Mirrors getSelector's branches, as a ByteString.
     */
    @Override
    public final ByteString getSelectorBytes() {
        switch (this.kind) {
            case 4:
                return ((Repository) this.instance).getSelectorBytes();
            case 6:
                return ((FeedPresenter) this.instance).getSelectorBytes();
            case 10:
                return ((PeerAwardDetailBinding) this.instance).getSelectorBytes();
            case 20:
                return ((AppUtils) this.instance).getSelectorBytes();
            default:
                return ((HttpRule) this.instance).getSelectorBytes();
        }
    }

    /**
     * Reads only LabelDescriptor, returning MetricValueType; MetricDescriptor's typed value comes
     * from getValueType instead.
     */
    @Override
    public final MetricValueType getValueType_2() {
        return ((LabelDescriptor) this.instance).getValueType_2();
    }

    /**
     * Raw numeric value type. Kind 25 reads LabelDescriptor and every other kind reads
     * MetricDescriptor, so this pairs with getValueType_2 for kind 25 and with getValueType for
     * kind 29.
     */
    @Override
    public final int getValueTypeValue() {
        switch (this.kind) {
            case 25:
                return ((LabelDescriptor) this.instance).getValueTypeValue();
            default:
                return ((MetricDescriptor) this.instance).getValueTypeValue();
        }
    }

    /**
     * Indexes the consumer side of Monitoring (kind 27); elements are LoggingDestination, unlike
     * getConsumerDestinations_2.
     */
    @Override
    public final LoggingDestination getConsumerDestinations(int i) {
        return ((Monitoring) this.instance).getConsumerDestinations(i);
    }

    /**
     * RuleContainer's rules (kind 9) are PeerAwardDetailBinding messages, the message that kind 10
     * holds.
     */
    @Override
    public final PeerAwardDetailBinding getRules_3(int i) {
        return ((RuleContainer) this.instance).getRules_3(i);
    }

    /**
     * MetricDescriptor's typed value type, as a NetworkTypeResolver; the raw number comes from
     * getValueTypeValue.
     */
    @Override
    public final NetworkTypeResolver getValueType() {
        return ((MetricDescriptor) this.instance).getValueType();
    }

    /**
     * Http's rules (kind 22) are HttpRule messages, the same type as kind 23.
     */
    @Override
    public final HttpRule getRules_4(int i) {
        return ((Http) this.instance).getRules_4(i);
    }

    /**
     * ContentSource's rules (kind 3) are Repository messages, the same type as kind 4.
     */
    @Override
    public final Repository getRules_5(int i) {
        return ((ContentSource) this.instance).getRules_5(i);
    }

    /**
     * Documentation's rules (kind 19) are AppUtils messages, the same type as kind 20.
     */
    @Override
    public final AppUtils getRules(int i) {
        return ((Documentation) this.instance).getRules(i);
    }

    /**
     * Additional bindings are themselves HttpRule messages, so each element has the getters listed
     * for kind 23.
     */
    @Override
    public final HttpRule getAdditionalBindings(int i) {
        return ((HttpRule) this.instance).getAdditionalBindings(i);
    }

    /**
     * Bounds the index for getAdditionalBindings.
     */
    @Override
    public final int getAdditionalBindingsCount() {
        return ((HttpRule) this.instance).getAdditionalBindingsCount();
    }

    /**
     * FeedPresenter (kind 6) address; the Bytes twin reads the same field.
     */
    @Override
    public final String getAddress() {
        return ((FeedPresenter) this.instance).getAddress();
    }

    @Override
    public final ByteString getAddressBytes() {
        return ((FeedPresenter) this.instance).getAddressBytes();
    }

    /**
     * Indexed alias of ServiceEntry; valid with kind 21, alongside the Bytes and count readers.
     */
    @Override
    public final String getAliases(int i) {
        return ((ServiceEntry) this.instance).getAliases(i);
    }

    @Override
    public final ByteString getAliasesBytes(int i) {
        return ((ServiceEntry) this.instance).getAliasesBytes(i);
    }

    @Override
    public final int getAliasesCount() {
        return ((ServiceEntry) this.instance).getAliasesCount();
    }

    /**
     * ServiceEntry flag, read without a kind switch.
     */
    @Override
    public final boolean getAllowCors() {
        return ((ServiceEntry) this.instance).getAllowCors();
    }

    /**
     * Repository flag, kind 4.
     */
    @Override
    public final boolean getAllowWithoutCredential() {
        return ((Repository) this.instance).getAllowWithoutCredential();
    }

    /**
     * Request-extension strings of PeerAwardDetailBinding: text, bytes and count.
     */
    @Override
    public final String getAllowedRequestExtensions(int i) {
        return ((PeerAwardDetailBinding) this.instance).getAllowedRequestExtensions(i);
    }

    @Override
    public final ByteString getAllowedRequestExtensionsBytes(int i) {
        return ((PeerAwardDetailBinding) this.instance).getAllowedRequestExtensionsBytes(i);
    }

    @Override
    public final int getAllowedRequestExtensionsCount() {
        return ((PeerAwardDetailBinding) this.instance).getAllowedRequestExtensionsCount();
    }

    /**
     * Response-extension counterpart of the request readers above.
     */
    @Override
    public final String getAllowedResponseExtensions(int i) {
        return ((PeerAwardDetailBinding) this.instance).getAllowedResponseExtensions(i);
    }

    @Override
    public final ByteString getAllowedResponseExtensionsBytes(int i) {
        return ((PeerAwardDetailBinding) this.instance).getAllowedResponseExtensionsBytes(i);
    }

    @Override
    public final int getAllowedResponseExtensionsCount() {
        return ((PeerAwardDetailBinding) this.instance).getAllowedResponseExtensionsCount();
    }

    /**
     * Indexed Any from the Attachment of kind 17.
     */
    @Override
    public final com.google.protobuf.Any getAttachments(int i) {
        return ((Attachment) this.instance).getAttachments(i);
    }

    @Override
    public final int getAttachmentsCount() {
        return ((Attachment) this.instance).getAttachmentsCount();
    }

    /**
     * Oneof case of the FeedPresenter; it tells which authentication field, such as getJwtAudience
     * or getDisableAuth, carries the value.
     */
    @Override
    public final AuthenticationCase getAuthenticationCase() {
        return ((FeedPresenter) this.instance).getAuthenticationCase();
    }

    /**
     * AuthProvider (kind 1) URL field, one of several string fields along with id, issuer and
     * jwksUri.
     */
    @Override
    public final String getAuthorizationUrl() {
        return ((AuthProvider) this.instance).getAuthorizationUrl();
    }

    @Override
    public final ByteString getAuthorizationUrlBytes() {
        return ((AuthProvider) this.instance).getAuthorizationUrlBytes();
    }

    /**
     * HttpRule request body field; the HttpRule readers need kind 23.
     */
    @Override
    public final String getBody() {
        return ((HttpRule) this.instance).getBody();
    }

    @Override
    public final ByteString getBodyBytes() {
        return ((HttpRule) this.instance).getBodyBytes();
    }

    /**
     * Indexed double bound of Explicit, kind 14.
     */
    @Override
    public final double getBounds(int i) {
        return ((Explicit) this.instance).getBounds(i);
    }

    @Override
    public final int getBoundsCount() {
        return ((Explicit) this.instance).getBoundsCount();
    }

    /**
     * Custom pattern of the HttpRule, held as FeedSource; hasCustom reports whether it is present.
     */
    @Override
    public final FeedSource getCustom() {
        return ((HttpRule) this.instance).getCustom();
    }

    /**
     * One of three FeedPresenter double deadlines, along with minimum and operation deadlines.
     */
    @Override
    public final double getDeadline() {
        return ((FeedPresenter) this.instance).getDeadline();
    }

    /**
     * One of the HttpRule pattern strings; getPatternCase reports which of get, put, post, delete,
     * patch or custom holds the pattern.
     */
    @Override
    public final String getDelete() {
        return ((HttpRule) this.instance).getDelete();
    }

    @Override
    public final ByteString getDeleteBytes() {
        return ((HttpRule) this.instance).getDeleteBytes();
    }

    /**
     * AppUtils (kind 20) deprecation text and its bytes.
     */
    @Override
    public final String getDeprecationDescription() {
        return ((AppUtils) this.instance).getDeprecationDescription();
    }

    @Override
    public final ByteString getDeprecationDescriptionBytes() {
        return ((AppUtils) this.instance).getDeprecationDescriptionBytes();
    }

    /**
     * FeedPresenter flag read through the authentication oneof.
     */
    @Override
    public final boolean getDisableAuth() {
        return ((FeedPresenter) this.instance).getDisableAuth();
    }

    /**
     * Documentation (kind 19) root URL.
     */
    @Override
    public final String getDocumentationRootUrl() {
        return ((Documentation) this.instance).getDocumentationRootUrl();
    }

    @Override
    public final ByteString getDocumentationRootUrlBytes() {
        return ((Documentation) this.instance).getDocumentationRootUrlBytes();
    }

    /**
     * Kind 11's only field, as String and ByteString.
     */
    @Override
    public final String getEnvironment() {
        return ((Environment) this.instance).getEnvironment();
    }

    @Override
    public final ByteString getEnvironmentBytes() {
        return ((Environment) this.instance).getEnvironmentBytes();
    }

    /**
     * Explicit option of the BucketOptions held by kind 13; hasExplicitBuckets reports presence.
     */
    @Override
    public final Explicit getExplicitBuckets() {
        return ((BucketOptions) this.instance).getExplicitBuckets();
    }

    /**
     * Exponential option of the same BucketOptions.
     */
    @Override
    public final Exponential getExponentialBuckets() {
        return ((BucketOptions) this.instance).getExponentialBuckets();
    }

    /**
     * Indexed feature string of ServiceEntry.
     */
    @Override
    public final String getFeatures(int i) {
        return ((ServiceEntry) this.instance).getFeatures(i);
    }

    @Override
    public final ByteString getFeaturesBytes(int i) {
        return ((ServiceEntry) this.instance).getFeaturesBytes(i);
    }

    @Override
    public final int getFeaturesCount() {
        return ((ServiceEntry) this.instance).getFeaturesCount();
    }

    /**
     * Http (kind 22) flag.
     */
    @Override
    public final boolean getFullyDecodeReservedExpansion() {
        return ((Http) this.instance).getFullyDecodeReservedExpansion();
    }

    /**
     * HttpRule pattern string for the get verb.
     */
    @Override
    public final String getGet() {
        return ((HttpRule) this.instance).getGet();
    }

    @Override
    public final ByteString getGetBytes() {
        return ((HttpRule) this.instance).getGetBytes();
    }

    /**
     * Exponential (kind 15) growth factor, used together with getScale and getNumFiniteBuckets.
     */
    @Override
    public final double getGrowthFactor() {
        return ((Exponential) this.instance).getGrowthFactor();
    }

    /**
     * JwtLocation (kind 24) header name; getInCase tells whether header or query holds the
     * location.
     */
    @Override
    public final String getHeader() {
        return ((JwtLocation) this.instance).getHeader();
    }

    @Override
    public final ByteString getHeaderBytes() {
        return ((JwtLocation) this.instance).getHeaderBytes();
    }

    /**
     * AuthProvider identifier and its bytes.
     */
    @Override
    public final String getId() {
        return ((AuthProvider) this.instance).getId();
    }

    @Override
    public final ByteString getIdBytes() {
        return ((AuthProvider) this.instance).getIdBytes();
    }

    /**
     * Oneof case of JwtLocation, choosing between header and query.
     */
    @Override
    public final InCase getInCase() {
        return ((JwtLocation) this.instance).getInCase();
    }

    /**
     * AuthProvider issuer.
     */
    @Override
    public final String getIssuer() {
        return ((AuthProvider) this.instance).getIssuer();
    }

    @Override
    public final ByteString getIssuerBytes() {
        return ((AuthProvider) this.instance).getIssuerBytes();
    }

    /**
     * AuthProvider JWKS URI.
     */
    @Override
    public final String getJwksUri() {
        return ((AuthProvider) this.instance).getJwksUri();
    }

    @Override
    public final ByteString getJwksUriBytes() {
        return ((AuthProvider) this.instance).getJwksUriBytes();
    }

    /**
     * FeedPresenter JWT audience, one of the authentication oneof fields.
     */
    @Override
    public final String getJwtAudience() {
        return ((FeedPresenter) this.instance).getJwtAudience();
    }

    @Override
    public final ByteString getJwtAudienceBytes() {
        return ((FeedPresenter) this.instance).getJwtAudienceBytes();
    }

    /**
     * Indexed JwtLocation of the AuthProvider; getJwtLocationsCount bounds the index.
     */
    @Override
    public final JwtLocation getJwtLocations(int i) {
        return ((AuthProvider) this.instance).getJwtLocations(i);
    }

    @Override
    public final int getJwtLocationsCount() {
        return ((AuthProvider) this.instance).getJwtLocationsCount();
    }

    /**
     * LabelDescriptor (kind 25) key.
     */
    @Override
    public final String getKey() {
        return ((LabelDescriptor) this.instance).getKey();
    }

    @Override
    public final ByteString getKeyBytes() {
        return ((LabelDescriptor) this.instance).getKeyBytes();
    }

    /**
     * This returns the FeedSource's own string field of kind 12, not the builder's int kind field.
     */
    @Override
    public final String getKind() {
        return ((FeedSource) this.instance).getKind();
    }

    @Override
    public final ByteString getKindBytes() {
        return ((FeedSource) this.instance).getKindBytes();
    }

    /**
     * MetricDescriptor launch stage, as an enum here and as a raw number in getLaunchStageValue.
     */
    @Override
    public final LaunchStage getLaunchStage() {
        return ((MetricDescriptor) this.instance).getLaunchStage();
    }

    @Override
    public final int getLaunchStageValue() {
        return ((MetricDescriptor) this.instance).getLaunchStageValue();
    }

    /**
     * Linear option of the BucketOptions held by kind 13.
     */
    @Override
    public final LinearBuckets getLinearBuckets() {
        return ((BucketOptions) this.instance).getLinearBuckets();
    }

    /**
     * Indexed log name of LoggingDestination, kind 28.
     */
    @Override
    public final String getLogs(int i) {
        return ((LoggingDestination) this.instance).getLogs(i);
    }

    @Override
    public final ByteString getLogsBytes(int i) {
        return ((LoggingDestination) this.instance).getLogsBytes(i);
    }

    @Override
    public final int getLogsCount() {
        return ((LoggingDestination) this.instance).getLogsCount();
    }

    /**
     * LeftPeopleDrawerBinding (kind 18) upper value; getMin reads the lower one.
     */
    @Override
    public final double getMax() {
        return ((LeftPeopleDrawerBinding) this.instance).getMax();
    }

    /**
     * MetricDescriptor metadata; hasMetadata reports presence.
     */
    @Override
    public final MetricMetadata getMetadata() {
        return ((MetricDescriptor) this.instance).getMetadata();
    }

    /**
     * MetricDescriptor metric kind, as an enum here and as a raw number next.
     */
    @Override
    public final MetricKind getMetricKind() {
        return ((MetricDescriptor) this.instance).getMetricKind();
    }

    @Override
    public final int getMetricKindValue() {
        return ((MetricDescriptor) this.instance).getMetricKindValue();
    }

    /**
     * Indexed metric name of MonitoringDestination, kind 7.
     */
    @Override
    public final String getMetrics(int i) {
        return ((MonitoringDestination) this.instance).getMetrics(i);
    }

    @Override
    public final ByteString getMetricsBytes(int i) {
        return ((MonitoringDestination) this.instance).getMetricsBytes(i);
    }

    @Override
    public final int getMetricsCount() {
        return ((MonitoringDestination) this.instance).getMetricsCount();
    }

    /**
     * Lower value of LeftPeopleDrawerBinding.
     */
    @Override
    public final double getMin() {
        return ((LeftPeopleDrawerBinding) this.instance).getMin();
    }

    /**
     * FeedPresenter minimum deadline.
     */
    @Override
    public final double getMinDeadline() {
        return ((FeedPresenter) this.instance).getMinDeadline();
    }

    /**
     * Repository OAuth requirements; hasOauth reports presence.
     */
    @Override
    public final OAuthRequirements getOauth() {
        return ((Repository) this.instance).getOauth();
    }

    /**
     * LinearBuckets (kind 16) offset, used with getWidth.
     */
    @Override
    public final double getOffset() {
        return ((LinearBuckets) this.instance).getOffset();
    }

    /**
     * FeedPresenter operation deadline.
     */
    @Override
    public final double getOperationDeadline() {
        return ((FeedPresenter) this.instance).getOperationDeadline();
    }

    /**
     * Case of the BucketOptions oneof, returned as DefaultViewModel; it tells which of the three
     * bucket options is set.
     */
    @Override
    public final DefaultViewModel getOptionsCase() {
        return ((BucketOptions) this.instance).getOptionsCase();
    }

    /**
     * Documentation overview text.
     */
    @Override
    public final String getOverview() {
        return ((Documentation) this.instance).getOverview();
    }

    @Override
    public final ByteString getOverviewBytes() {
        return ((Documentation) this.instance).getOverviewBytes();
    }

    /**
     * Indexed Page of Documentation.
     */
    @Override
    public final Page getPages(int i) {
        return ((Documentation) this.instance).getPages(i);
    }

    @Override
    public final int getPagesCount() {
        return ((Documentation) this.instance).getPagesCount();
    }

    /**
     * HttpRule patch pattern.
     */
    @Override
    public final String getPatch() {
        return ((HttpRule) this.instance).getPatch();
    }

    @Override
    public final ByteString getPatchBytes() {
        return ((HttpRule) this.instance).getPatchBytes();
    }

    /**
     * FeedSource (kind 12) path.
     */
    @Override
    public final String getPath() {
        return ((FeedSource) this.instance).getPath();
    }

    @Override
    public final ByteString getPathBytes() {
        return ((FeedSource) this.instance).getPathBytes();
    }

    /**
     * FeedPresenter path translation as an enum; getPathTranslationValue gives its raw number.
     */
    @Override
    public final ColorUtils getPathTranslation() {
        return ((FeedPresenter) this.instance).getPathTranslation();
    }

    @Override
    public final int getPathTranslationValue() {
        return ((FeedPresenter) this.instance).getPathTranslationValue();
    }

    /**
     * Tells which HttpRule pattern field is set.
     */
    @Override
    public final PatternCase getPatternCase() {
        return ((HttpRule) this.instance).getPatternCase();
    }

    /**
     * HttpRule post pattern.
     */
    @Override
    public final String getPost() {
        return ((HttpRule) this.instance).getPost();
    }

    @Override
    public final ByteString getPostBytes() {
        return ((HttpRule) this.instance).getPostBytes();
    }

    /**
     * Indexed producer destination of Monitoring, kind 27.
     */
    @Override
    public final LoggingDestination getProducerDestinations(int i) {
        return ((Monitoring) this.instance).getProducerDestinations(i);
    }

    @Override
    public final int getProducerDestinationsCount() {
        return ((Monitoring) this.instance).getProducerDestinationsCount();
    }

    /**
     * FeedPresenter protocol.
     */
    @Override
    public final String getProtocol() {
        return ((FeedPresenter) this.instance).getProtocol();
    }

    @Override
    public final ByteString getProtocolBytes() {
        return ((FeedPresenter) this.instance).getProtocolBytes();
    }

    /**
     * Indexed provided name of PeerAwardDetailBinding.
     */
    @Override
    public final String getProvided(int i) {
        return ((PeerAwardDetailBinding) this.instance).getProvided(i);
    }

    @Override
    public final ByteString getProvidedBytes(int i) {
        return ((PeerAwardDetailBinding) this.instance).getProvidedBytes(i);
    }

    @Override
    public final int getProvidedCount() {
        return ((PeerAwardDetailBinding) this.instance).getProvidedCount();
    }

    /**
     * AuthRequirement (kind 2) provider id.
     */
    @Override
    public final String getProviderId() {
        return ((AuthRequirement) this.instance).getProviderId();
    }

    @Override
    public final ByteString getProviderIdBytes() {
        return ((AuthRequirement) this.instance).getProviderIdBytes();
    }

    /**
     * Indexed AuthProvider of ContentSource, kind 3.
     */
    @Override
    public final AuthProvider getProviders(int i) {
        return ((ContentSource) this.instance).getProviders(i);
    }

    @Override
    public final int getProvidersCount() {
        return ((ContentSource) this.instance).getProvidersCount();
    }

    /**
     * HttpRule put pattern.
     */
    @Override
    public final String getPut() {
        return ((HttpRule) this.instance).getPut();
    }

    @Override
    public final ByteString getPutBytes() {
        return ((HttpRule) this.instance).getPutBytes();
    }

    /**
     * JwtLocation query name.
     */
    @Override
    public final String getQuery() {
        return ((JwtLocation) this.instance).getQuery();
    }

    @Override
    public final ByteString getQueryBytes() {
        return ((JwtLocation) this.instance).getQueryBytes();
    }

    /**
     * Indexed requested name of PeerAwardDetailBinding.
     */
    @Override
    public final String getRequested(int i) {
        return ((PeerAwardDetailBinding) this.instance).getRequested(i);
    }

    @Override
    public final ByteString getRequestedBytes(int i) {
        return ((PeerAwardDetailBinding) this.instance).getRequestedBytes(i);
    }

    @Override
    public final int getRequestedCount() {
        return ((PeerAwardDetailBinding) this.instance).getRequestedCount();
    }

    /**
     * Indexed AuthRequirement of Repository, kind 4.
     */
    @Override
    public final AuthRequirement getRequirements(int i) {
        return ((Repository) this.instance).getRequirements(i);
    }

    @Override
    public final int getRequirementsCount() {
        return ((Repository) this.instance).getRequirementsCount();
    }

    /**
     * HttpRule response body field.
     */
    @Override
    public final String getResponseBody() {
        return ((HttpRule) this.instance).getResponseBody();
    }

    @Override
    public final ByteString getResponseBodyBytes() {
        return ((HttpRule) this.instance).getResponseBodyBytes();
    }

    /**
     * Exponential scale.
     */
    @Override
    public final double getScale() {
        return ((Exponential) this.instance).getScale();
    }

    /**
     * Documentation summary.
     */
    @Override
    public final String getSummary() {
        return ((Documentation) this.instance).getSummary();
    }

    @Override
    public final ByteString getSummaryBytes() {
        return ((Documentation) this.instance).getSummaryBytes();
    }

    /**
     * ServiceEntry target.
     */
    @Override
    public final String getTarget() {
        return ((ServiceEntry) this.instance).getTarget();
    }

    @Override
    public final ByteString getTargetBytes() {
        return ((ServiceEntry) this.instance).getTargetBytes();
    }

    /**
     * Attachment (kind 17) timestamp; hasTimestamp reports presence.
     */
    @Override
    public final Timestamp getTimestamp() {
        return ((Attachment) this.instance).getTimestamp();
    }

    /**
     * MetricDescriptor type string; getUnit reads the unit string.
     */
    @Override
    public final String getType() {
        return ((MetricDescriptor) this.instance).getType();
    }

    @Override
    public final ByteString getTypeBytes() {
        return ((MetricDescriptor) this.instance).getTypeBytes();
    }

    @Override
    public final String getUnit() {
        return ((MetricDescriptor) this.instance).getUnit();
    }

    @Override
    public final ByteString getUnitBytes() {
        return ((MetricDescriptor) this.instance).getUnitBytes();
    }

    /**
     * Attachment double value.
     */
    @Override
    public final double getValue() {
        return ((Attachment) this.instance).getValue();
    }

    /**
     * JwtLocation value prefix.
     */
    @Override
    public final String getValuePrefix() {
        return ((JwtLocation) this.instance).getValuePrefix();
    }

    @Override
    public final ByteString getValuePrefixBytes() {
        return ((JwtLocation) this.instance).getValuePrefixBytes();
    }

    /**
     * LinearBuckets width.
     */
    @Override
    public final double getWidth() {
        return ((LinearBuckets) this.instance).getWidth();
    }

    /**
     * True when the HttpRule holds a custom pattern.
     */
    @Override
    public final boolean hasCustom() {
        return ((HttpRule) this.instance).hasCustom();
    }

    /**
     * These three presence checks read the BucketOptions held by kind 13.
     */
    @Override
    public final boolean hasExplicitBuckets() {
        return ((BucketOptions) this.instance).hasExplicitBuckets();
    }

    @Override
    public final boolean hasExponentialBuckets() {
        return ((BucketOptions) this.instance).hasExponentialBuckets();
    }

    @Override
    public final boolean hasLinearBuckets() {
        return ((BucketOptions) this.instance).hasLinearBuckets();
    }

    /**
     * Presence of MetricDescriptor metadata.
     */
    @Override
    public final boolean hasMetadata() {
        return ((MetricDescriptor) this.instance).hasMetadata();
    }

    /**
     * Presence of Repository OAuth requirements.
     */
    @Override
    public final boolean hasOauth() {
        return ((Repository) this.instance).hasOauth();
    }

    /**
     * Presence of the Attachment timestamp.
     */
    @Override
    public final boolean hasTimestamp() {
        return ((Attachment) this.instance).hasTimestamp();
    }
}
