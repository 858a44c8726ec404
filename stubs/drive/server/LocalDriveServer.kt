// LOCAL REPLACEMENT for the Google Drive v3 server, which can't be had here: an HTTP server on the
// loopback address (a free port) that keeps files in memory and answers only the calls the app's
// Drive client makes: files.list with q (name =, mimeType =, 'id' in parents, trashed = false),
// files.create of a folder (JSON) or of a file (uploadType=multipart, metadata with parents),
// files.get with alt=media, files.delete. "root" is the parent of top-level files. A request
// without a bearer token is refused (401). The app reaches it through
// AppPreferences.setDriveRootUrl(context, server.rootUrl).
package drive.server

import com.google.api.client.util.DateTime
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class LocalDriveServer {
  class StoredFile(val id: String, val name: String, val mimeType: String, val parents: List<String>, val bytes: ByteArray) {
    val createdTime: String = DateTime(System.currentTimeMillis()).toStringRfc3339()
  }

  val files: MutableMap<String, StoredFile> = java.util.Collections.synchronizedMap(LinkedHashMap())
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
  private val gson = Gson()

  val rootUrl: String get() = "http://${server.address.hostString}:${server.address.port}/"

  fun start(): LocalDriveServer {
    server.createContext("/") { exchange -> exchange.use { handle(it) } }
    server.start()
    return this
  }

  fun stop() = server.stop(0)

  /** Stores a file as files.create does; "root" is the parent of top-level files. */
  fun put(name: String, mimeType: String, parent: String, bytes: ByteArray = ByteArray(0)): StoredFile =
      StoredFile(UUID.randomUUID().toString(), name, mimeType, listOf(parent), bytes).also { files[it.id] = it }

  private fun handle(ex: HttpExchange) {
    if (ex.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) return send(ex, 401, "{}".toByteArray())
    val path = ex.requestURI.path
    val params = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    val id = path.removePrefix("/drive/v3/files").removePrefix("/")
    when {
      ex.requestMethod == "GET" && path == "/drive/v3/files" -> json(ex, mapOf("files" to list(params["q"] ?: "").map(::resource)))
      ex.requestMethod == "POST" && path == "/drive/v3/files" -> json(ex, resource(create(body(ex).toString(Charsets.UTF_8), ByteArray(0))))
      ex.requestMethod == "POST" && path == "/upload/drive/v3/files" -> upload(ex)
      ex.requestMethod == "GET" && params["alt"] == "media" -> files[id]?.let { send(ex, 200, it.bytes) } ?: send(ex, 404, "{}".toByteArray())
      ex.requestMethod == "DELETE" -> send(ex, if (files.remove(id) != null) 204 else 404, ByteArray(0))
      else -> send(ex, 404, "{}".toByteArray())
    }
  }

  /** Clauses joined by "and": name = '…', mimeType = '…', '…' in parents, trashed = false. */
  private fun list(q: String): List<StoredFile> = synchronized(files) {
    files.values.filter { f ->
      q.split(" and ").all { clause ->
        val eq = Regex("^(\\w+) = '(.*)'$").find(clause.trim())?.groupValues?.map { it.replace(Regex("\\\\(.)"), "$1") }
        val inParents = Regex("^'(.*)' in parents$").find(clause.trim())?.groupValues
        when {
          eq?.get(1) == "name" -> f.name == eq[2]
          eq?.get(1) == "mimeType" -> f.mimeType == eq[2]
          inParents != null -> inParents[1] in f.parents
          else -> true
        }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun create(metadataJson: String, bytes: ByteArray): StoredFile {
    val metadata = gson.fromJson(metadataJson, Map::class.java) as Map<String, Any?>
    return put(metadata["name"] as String, metadata["mimeType"] as String,
        (metadata["parents"] as List<String>?)?.firstOrNull() ?: "root", bytes)
  }

  /** multipart/related: the JSON metadata part, then the media part. */
  private fun upload(ex: HttpExchange) {
    val boundary = ex.requestHeaders.getFirst("Content-Type")!!.substringAfter("boundary=").trim('"')
    val body = body(ex).toString(Charsets.ISO_8859_1)
    val parts = body.split("--$boundary").drop(1).dropLast(1).map { it.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
    json(ex, resource(create(parts[0], parts[1].toByteArray(Charsets.ISO_8859_1))))
  }

  private fun body(ex: HttpExchange): ByteArray =
      (if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(ex.requestBody) else ex.requestBody).readBytes()

  private fun resource(f: StoredFile) = mapOf("kind" to "drive#file", "id" to f.id, "name" to f.name,
      "mimeType" to f.mimeType, "parents" to f.parents, "size" to f.bytes.size.toString(),
      "createdTime" to f.createdTime, "modifiedTime" to f.createdTime, "starred" to false)

  private fun json(ex: HttpExchange, body: Any) {
    ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
    send(ex, 200, gson.toJson(body).toByteArray())
  }

  private fun send(ex: HttpExchange, code: Int, bytes: ByteArray) {
    ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    ex.responseBody.use { it.write(bytes) }
  }
}
