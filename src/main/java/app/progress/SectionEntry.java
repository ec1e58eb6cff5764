package app.progress;

/**
     Represents the subsection of work that this progress is tracking
     sectionWeight represents the size of the process relative to the other subsections in the progress
     section expected to be a child of this progress.
     */
class SectionEntry{
    /**
     * Added unscaled into the parent's value; see AbstractSectionedTask.getValue.
     */
    int sectionWeight;
    AbstractSectionedTask section;
}
