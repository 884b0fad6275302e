package unnamed;

/**
 * A piece of drawn content; {@link PathProvider} gives its path and {@link ListVisitor} walks a list of them.
 */
interface Content {
}
