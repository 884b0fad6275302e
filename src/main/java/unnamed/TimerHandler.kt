package unnamed

/** A LuckyCat callback/view type; LuckyCatService.kt names it only in its signatures. */
interface TimerHandler
