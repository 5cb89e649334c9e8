package drive;

import com.oblalin.aurora.sfcore.model.feed.AttachedFile;

/** A file picked from a connected drive or the file library, as the picker hands it back (JSON). */
public class DriveFile extends AttachedFile {
}
