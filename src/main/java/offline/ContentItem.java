package offline;

/**
 * A content item kept for offline use: the item with its download state, its limits and the
 * folder it sits in.
 */
public class ContentItem {
  private final String id;
  private final String name;
  private final String description;
  private final int status;
  private String type;
  private final String url;
  private final int position;
  private final String vidKey;
  private final long duration;
  private final String courseName;
  private final String expiryDate;
  private final int progress;
  private long downloadId;
  private final int originalCourseId;
  private String host;
  private long lastSeek;
  private int videoCountAvailable;
  private long videoDurationAvailable;
  private long videoMaxDuration;
  private int videoMaxCount;
  private int videoCountLimited;
  private int videoDurationLimited;
  private int securedDownloads;
  private int downloadState;
  private String folderId;
  private String sectionId;
  private String topicId;
  private String subjectId;
  private String subFolder;
  private int allowOutsideAppPdfDownload;

  public ContentItem(String id, String name, String description, int status, String type, String url,
      int position, String vidKey, long duration, String courseName, String expiryDate, int progress,
      long downloadId, int originalCourseId) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.status = status;
    this.type = type;
    this.url = url;
    this.position = position;
    this.vidKey = vidKey;
    this.duration = duration;
    this.courseName = courseName;
    this.expiryDate = expiryDate;
    this.progress = progress;
    this.downloadId = downloadId;
    this.originalCourseId = originalCourseId;
  }

  public String getId() { return id; }

  public int getDownloadState() { return downloadState; }

  public void setHost(String host) { this.host = host; }

  public void setLastSeek(long lastSeek) { this.lastSeek = lastSeek; }

  public void setVideoCountAvailable(int count) { this.videoCountAvailable = count; }

  public void setVideoDurationAvailable(long duration) { this.videoDurationAvailable = duration; }

  public void setVideoMaxDuration(long duration) { this.videoMaxDuration = duration; }

  public void setVideoMaxCount(int count) { this.videoMaxCount = count; }

  public void setVideoCountLimited(int limited) { this.videoCountLimited = limited; }

  public void setVideoDurationLimited(int limited) { this.videoDurationLimited = limited; }

  public void setSecuredDownloads(int secured) { this.securedDownloads = secured; }

  public void setDownloadState(int state) { this.downloadState = state; }

  public void setDownloadId(long downloadId) { this.downloadId = downloadId; }

  public void setFolderId(String folderId) { this.folderId = folderId; }

  public void setSectionId(String sectionId) { this.sectionId = sectionId; }

  public void setTopicId(String topicId) { this.topicId = topicId; }

  public void setSubjectId(String subjectId) { this.subjectId = subjectId; }

  public void setSubFolder(String subFolder) { this.subFolder = subFolder; }

  public void setContentType(String type) { this.type = type; }

  public void setAllowOutsideAppPdfDownload(int allowed) { this.allowOutsideAppPdfDownload = allowed; }
}
