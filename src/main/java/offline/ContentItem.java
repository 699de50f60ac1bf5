/*
 * Holds one offline content item as plain state. The constructor fixes the item's identity and
 * descriptive fields, most of them final. status, type and downloadId also start there but change
 * later through setDownloadState, setContentType and setDownloadId. Everything else starts at
 * Java's defaults, null or 0, until a setter runs: the host and last seek, the video limits, the
 * attachment's details and the folder placement. So none of those can be expected to be filled
 * right after construction.
 */
package offline;

/**
 * A content item kept for offline use: the item with its download state, its limits and, for a
 * document, the downloaded attachment; and the folder it sits in.
 */
public class ContentItem {
  private final String id;
  private final String name;
  private final String description;
  /**
   * Not final: the constructor sets it and setDownloadState overwrites it, and getStatus returns
   * whichever value was written last.
   */
  private int status;
  /**
   * Set by the constructor and replaced by setContentType.
   */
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
  /**
   * Kept as an int exactly as given; the class itself gives its values no meaning.
   */
  private int hasVideoCountLimit;
  private int hasVideoDurationLimit;
  private int securedDownloads;
  private int attachmentStatus;
  private long attachmentDownloadId;
  private String attachmentName;
  private String attachmentUrl;
  private String attachmentDescription;
  private String attachmentKey;
  private String attachmentPath;
  private String attachmentType;
  private int allowOutsideAppPdfDownload;
  private String folderId;
  private String sectionId;
  private String topicId;
  private String subjectId;
  private String subFolder;

  /**
   * Takes the 14 values fixed at creation, in this order. Several share a type, such as position
   * and progress (both int), so arguments swapped between them still compile.
   */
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

  public int getStatus() { return status; }

  /**
   * Null until setAttachmentPath has run.
   */
  public String getAttachmentPath() { return attachmentPath; }

  public void setHost(String host) { this.host = host; }

  public void setLastSeek(long lastSeek) { this.lastSeek = lastSeek; }

  public void setVideoCountAvailable(int count) { this.videoCountAvailable = count; }

  public void setVideoDurationAvailable(long duration) { this.videoDurationAvailable = duration; }

  public void setVideoMaxDuration(long duration) { this.videoMaxDuration = duration; }

  public void setVideoMaxCount(int count) { this.videoMaxCount = count; }

  public void setHasVideoCountLimit(int limited) { this.hasVideoCountLimit = limited; }

  /**
   * Writes the same field as setHasVideoCountLimit, so whichever of the two runs last decides the
   * value.
   */
  public void setVideoCountLimited(int limited) { this.hasVideoCountLimit = limited; }

  public void setHasVideoDurationLimit(int limited) { this.hasVideoDurationLimit = limited; }

  /**
   * Writes the same field as setHasVideoDurationLimit; the last call wins.
   */
  public void setVideoDurationLimited(int limited) { this.hasVideoDurationLimit = limited; }

  public void setSecuredDownloads(int secured) { this.securedDownloads = secured; }

  public void setAttachmentStatus(int status) { this.attachmentStatus = status; }

  public void setAttachmentDownloadId(long downloadId) { this.attachmentDownloadId = downloadId; }

  public void setAttachmentName(String name) { this.attachmentName = name; }

  public void setAttachmentUrl(String url) { this.attachmentUrl = url; }

  public void setAttachmentDescription(String description) { this.attachmentDescription = description; }

  public void setAttachmentKey(String key) { this.attachmentKey = key; }

  public void setAttachmentPath(String path) { this.attachmentPath = path; }

  public void setAttachmentType(String type) { this.attachmentType = type; }

  public void setAllowOutsideAppPdfDownload(int allowed) { this.allowOutsideAppPdfDownload = allowed; }

  public void setDownloadState(int state) { this.status = state; }

  public void setDownloadId(long downloadId) { this.downloadId = downloadId; }

  public void setFolderId(String folderId) { this.folderId = folderId; }

  public void setSectionId(String sectionId) { this.sectionId = sectionId; }

  public void setTopicId(String topicId) { this.topicId = topicId; }

  public void setSubjectId(String subjectId) { this.subjectId = subjectId; }

  public void setSubFolder(String subFolder) { this.subFolder = subFolder; }

  public void setContentType(String type) { this.type = type; }
}
