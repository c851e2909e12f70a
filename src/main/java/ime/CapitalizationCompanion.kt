package ime

/**
 * Companion holder of [Capitalization]; it carries no state of its own.
 */
class CapitalizationCompanion
