/*
 * Gson-mapped wrapper for a JSON response: the top-level object under key "HJK-ASD" holds a head
 * with a string code and an InfoBean payload, so callers reach the page data through
 * getHJKASD().getHead().getMsgData(), where any step is null if its key is missing from the JSON.
 */
package om.mmkdjw.skkker.model;

import com.google.gson.annotations.SerializedName;

public class Bean {
    @SerializedName("HJK-ASD")
    private HJKASDBean HJKASD;

    public HJKASDBean getHJKASD() {
        return HJKASD;
    }

    public void setHJKASD(HJKASDBean HJKASD) {
        this.HJKASD = HJKASD;
    }

    public static class HJKASDBean {
        private HeadBean head;

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public static class HeadBean {
            private String code;
            private InfoBean msgData;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public InfoBean getMsgData() {
                return msgData;
            }

            public void setMsgData(InfoBean msgData) {
                this.msgData = msgData;
            }
        }
    }
}
