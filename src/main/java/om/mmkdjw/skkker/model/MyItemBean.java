/*
 * Plain data for one row of the my page: an int imgId, a title, an int type and right_text. Each
 * has a getter and setter with no checks, and unset fields stay 0 or null.
 */
package om.mmkdjw.skkker.model;

/**
 * 我的页面的一行
 */
public class MyItemBean {
    private int imgId;
    private String title;
    private int type;
    private String right_text;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }
}
