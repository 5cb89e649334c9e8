package events

/** Tells the bus's listeners that app settings changed (the drawer is rebuilt from the stored flags). */
class GenericEvent
