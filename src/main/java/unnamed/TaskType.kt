package unnamed

/** The kind of a LuckyCat task; LuckyCatService.kt names it only in its signatures. */
enum class TaskType
