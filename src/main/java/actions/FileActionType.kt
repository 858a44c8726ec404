package actions

/** What the host does with a file downloaded from Drive. */
enum class FileActionType {
  OPEN
}
