package v4;

/**
 * Marks a View that a text.bidi.ViewWrapper may wrap.
 */
public interface ViewSource {
}
