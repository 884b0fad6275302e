package unnamed;

/**
 * The refresh layout's kernel as its header, footer and creators are handed it; they name only the type.
 */
public interface RefreshKernel {
}
