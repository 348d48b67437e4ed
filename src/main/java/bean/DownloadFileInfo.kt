package bean

/**
 * One definition of an episode: its name, [template] the file's path under the host, its checksum,
 * and [url] the file's name, which the play URL carries encoded when it needs it.
 */
class DownloadFileInfo(val name: String, val template: String?, val md5: String?, val url: String?)
