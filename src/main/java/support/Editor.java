package support;

// An edit in progress on a disk cache entry: while an entry holds one, the journal marks it DIRTY.
public final class Editor {
}
