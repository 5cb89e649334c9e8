package params

/** A back-end answer that is passed on to its subscriber as it came. */
class ResponseData3
