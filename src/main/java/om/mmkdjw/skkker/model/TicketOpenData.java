package om.mmkdjw.skkker.model;

/**
 * Plain public-field record of strings plus a nullable Long timestamp.
 */
public class TicketOpenData {
    public String code;
    public String expect;
    public String name;

    public String time;
    public Long timestamp;
    public String openCode;
}
