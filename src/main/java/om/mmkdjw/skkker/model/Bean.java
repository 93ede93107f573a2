package om.mmkdjw.skkker.model;

import com.google.gson.annotations.SerializedName;

public class Bean {
    /**
     * Gson maps the hyphenated JSON key onto this field, since a Java name cannot contain a
     * hyphen.
     */
    @SerializedName("HJK-ASD")
    private HJKASDBean HJKASD;

    public HJKASDBean getHJKASD() {
        return HJKASD;
    }

    public void setHJKASD(HJKASDBean HJKASD) {
        this.HJKASD = HJKASD;
    }

}
