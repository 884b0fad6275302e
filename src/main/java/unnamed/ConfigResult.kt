package unnamed

/** A LuckyCat bean; LuckyCatService.kt names it only in its signatures. */
class ConfigResult
