/*
 * Holds a paged list payload: a page number kept as a string, a total page count, and two lists of
 * DataListBean records, each record carrying eleven fields. The records implement Parcelable, so a
 * single record can be passed between Android components by writing its fields to a Parcel and
 * rebuilding them through CREATOR. That round trip works only while the write order and the read
 * order match exactly.
 */
package om.mmkdjw.skkker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoBean {

    /**
     * Stored as a String while countPageNum is an int, so callers compare or parse it themselves;
     * the capitalised field name is also the key Gson matches, since no SerializedName is given.
     */
    private String PageNum;
    /**
     * Stays 0 when the JSON omits it, because an int field cannot be null.
     */
    private int countPageNum;
    private List<DataListBean> dataList;

    /**
     * A second list of the same record type, kept separately from dataList; it is null until set
     * or present in the JSON.
     */
    private List<DataListBean> myInfoList;

    public List<DataListBean> getMyInfoList() {
        return myInfoList;
    }

    public void setMyInfoList(List<DataListBean> myInfoList) {
        this.myInfoList = myInfoList;
    }

    public int getCountPageNum() {
        return countPageNum;
    }

    public void setCountPageNum(int countPageNum) {
        this.countPageNum = countPageNum;
    }

    public String getPageNum() {
        return PageNum;
    }

    public void setPageNum(String PageNum) {
        this.PageNum = PageNum;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Field names double as JSON keys under default Gson naming, so renaming any of them stops
     * that value from being filled.
     */
    public static class DataListBean implements Parcelable {


        private int ID;
        private String WORK_NAME;
        private String WORK_TREATMENT;
        private String WORK_SALARY;
        private String WORK_COMPANY;
        private String WORK_SALARY_TYPE;
        private String WORK_PARTICULARS;
        private String WORK_PARTICULARS_TAG;
        private String WORK_TYPE;
        private String WORK_NUM;
        private String WORK_PLACE;

        public String getWORK_NAME() {
            return WORK_NAME;
        }

        public void setWORK_NAME(String WORK_NAME) {
            this.WORK_NAME = WORK_NAME;
        }

        public String getWORK_TREATMENT() {
            return WORK_TREATMENT;
        }

        public void setWORK_TREATMENT(String WORK_TREATMENT) {
            this.WORK_TREATMENT = WORK_TREATMENT;
        }

        public String getWORK_SALARY() {
            return WORK_SALARY;
        }

        public void setWORK_SALARY(String WORK_SALARY) {
            this.WORK_SALARY = WORK_SALARY;
        }

        public String getWORK_COMPANY() {
            return WORK_COMPANY;
        }

        public void setWORK_COMPANY(String WORK_COMPANY) {
            this.WORK_COMPANY = WORK_COMPANY;
        }

        public String getWORK_SALARY_TYPE() {
            return WORK_SALARY_TYPE;
        }

        public void setWORK_SALARY_TYPE(String WORK_SALARY_TYPE) {
            this.WORK_SALARY_TYPE = WORK_SALARY_TYPE;
        }

        public String getWORK_PARTICULARS() {
            return WORK_PARTICULARS;
        }

        public void setWORK_PARTICULARS(String WORK_PARTICULARS) {
            this.WORK_PARTICULARS = WORK_PARTICULARS;
        }

        public String getWORK_PARTICULARS_TAG() {
            return WORK_PARTICULARS_TAG;
        }

        public void setWORK_PARTICULARS_TAG(String WORK_PARTICULARS_TAG) {
            this.WORK_PARTICULARS_TAG = WORK_PARTICULARS_TAG;
        }

        public String getWORK_TYPE() {
            return WORK_TYPE;
        }

        public void setWORK_TYPE(String WORK_TYPE) {
            this.WORK_TYPE = WORK_TYPE;
        }

        public String getWORK_NUM() {
            return WORK_NUM;
        }

        public void setWORK_NUM(String WORK_NUM) {
            this.WORK_NUM = WORK_NUM;
        }

        public String getWORK_PLACE() {
            return WORK_PLACE;
        }

        public void setWORK_PLACE(String WORK_PLACE) {
            this.WORK_PLACE = WORK_PLACE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public static class CREATETIMEBean {

        }

        public static class DATATYPEBean {

        }

        /**
         * Returns 0 because the record holds only strings and an int, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten strings first and ID last; a Parcel stores values in sequence without
         * keys, so this order is the contract the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.WORK_NAME);
            dest.writeString(this.WORK_TREATMENT);
            dest.writeString(this.WORK_SALARY);
            dest.writeString(this.WORK_COMPANY);
            dest.writeString(this.WORK_SALARY_TYPE);
            dest.writeString(this.WORK_PARTICULARS);
            dest.writeString(this.WORK_PARTICULARS_TAG);
            dest.writeString(this.WORK_TYPE);
            dest.writeString(this.WORK_NUM);
            dest.writeString(this.WORK_PLACE);
            // ID goes last even though it is declared first; the reading constructor mirrors this
            // position.
            dest.writeInt(this.ID);
        }

        /**
         * Lets Gson and callers create an empty record whose strings start null and ID starts at
         * 0.
         */
        public DataListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them; reading ID before the
         * strings, for example, would take string data as an int and shift every later field.
         */
        protected DataListBean(Parcel in) {
            this.WORK_NAME = in.readString();
            this.WORK_TREATMENT = in.readString();
            this.WORK_SALARY = in.readString();
            this.WORK_COMPANY = in.readString();
            this.WORK_SALARY_TYPE = in.readString();
            this.WORK_PARTICULARS = in.readString();
            this.WORK_PARTICULARS_TAG = in.readString();
            this.WORK_TYPE = in.readString();
            this.WORK_NUM = in.readString();
            this.WORK_PLACE = in.readString();
            this.ID = in.readInt();
        }

        /**
         * Android looks up this static field by name to unparcel records, and newArray lets a
         * Parcel restore arrays of them.
         */
        public static final Parcelable.Creator<DataListBean> CREATOR = new Parcelable.Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel source) {
                return new DataListBean(source);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };
    }
}
