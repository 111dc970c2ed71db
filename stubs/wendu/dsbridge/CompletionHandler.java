// Stand-in for the DSBridge library's CompletionHandler (not served): how a Java method answers a JS call.
package wendu.dsbridge;

/**
 * Handed to a JS-callable method as its last argument when the page passed a callback. complete
 * answers once and ends the call; setProgressData answers and keeps the callback for more.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
