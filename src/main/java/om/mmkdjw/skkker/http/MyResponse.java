/*
 * Generic serializable envelope holding a status code, message text and a payload of type T.
 */
package om.mmkdjw.skkker.http;

import java.io.Serializable;

public class MyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;
}
