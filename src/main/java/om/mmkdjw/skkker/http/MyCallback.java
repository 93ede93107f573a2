/*
 * Receives the outcome of a request: a parsed result or an error text.
 */
package om.mmkdjw.skkker.http;

public abstract class MyCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onFail(String error);
}
