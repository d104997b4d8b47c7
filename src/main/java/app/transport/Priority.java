package app.transport;

/** The priorities that {@link app.priority.PriorityMapping} maps to and from integer values. */
public enum Priority {
    /**
     * The order of the constants sets their ordinals; reordering them changes ordinal().
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
