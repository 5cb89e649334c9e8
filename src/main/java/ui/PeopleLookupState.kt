package ui

/** State kept by a profile award list between its loads; it holds nothing yet. */
class PeopleLookupState
