// Stand-in for DSBridge (not served here): hands a JavaScript call's result, or its progress, back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void setProgressData(T value);
}
