package feedfiles;

import java.util.List;

/** One page of a type-1 file listing: its rows and the token of the next page (null at the end). */
public class FileListResult {
    public List<FileItem2> listOfItems;
    public String nextPageToken;
}
