package app.files;

/** A file of a mixed result page ("listOfItems"), parsed by Gson; no field of it is read yet. */
public final class FileListItem2 {
}
