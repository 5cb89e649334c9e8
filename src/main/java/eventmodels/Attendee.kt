package eventmodels

/** A person attending a type-1 event, shown as an avatar in its attending row. */
typealias Attendee = com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.Organizer
