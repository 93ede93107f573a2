/*
 * Immutable event carrying a message string, an optional string value and up to two int positions;
 * each constructor sets a subset, and the rest keep their defaults of empty string and 0.
 */
package om.mmkdjw.skkker.model;

public class MessageEvent {
    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }

    public int getPosition1() {
        return position1;
    }

    public int getPosition2() {
        return position2;
    }

    /**
     * Defaults apply only to fields a constructor leaves unset; passing null to a constructor
     * still stores null.
     */
    private String message = "";

      private String value = "";

    private int position1 = 0;
    private int position2 = 0;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, int position1) {
        this.message = message;
        this.position1 = position1;
    }

    /**
     * position2 is only set by constructors that also take position1.
     */
    public MessageEvent(String message, int position1, int position2) {
        this.message = message;
        this.position1 = position1;
        this.position2 = position2;
    }


    public MessageEvent(String message, String value) {
        this.message = message;
        this.value = value;
    }
    public MessageEvent(String message, String value, int position1) {
        this.message = message;
        this.value = value;
        this.position1 = position1;
    }
    public MessageEvent(String message, String value, int position1, int position2) {
        this.message = message;
        this.value = value;
        this.position1 = position1;
        this.position2 = position2;
    }


}
