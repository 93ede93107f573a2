package om.mmkdjw.skkker.model;

/**
 * Holds one string type with a getter and setter.
 */
public class Updata {
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
