package upload

/** A back-end answer that is passed on to its subscriber as it came. */
class ZeusResponse
