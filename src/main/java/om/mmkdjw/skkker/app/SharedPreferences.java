/*
 * Wraps one private Android preferences file named "Lottery1" behind typed save and read methods
 * for login, user, vehicle, location and flag values. The constructor opens the file and keeps a
 * single editor that every save method reuses. Each save puts one key and calls commit at once, so
 * the value is written before the method returns. Each read method uses the same key string as its
 * save method and returns a fixed default when the key is absent. That default is mostly an empty
 * string, but it is 50 for the shock value, "2" for account state and "0" for freeway, insurance
 * and integral. Keys must match exactly between save and read, since a different spelling creates
 * a separate entry.
 */
package om.mmkdjw.skkker.app;

import android.content.Context;

public class SharedPreferences {
	/**
	 * Handle on the stored file, used by every read method.
	 */
	private android.content.SharedPreferences sharedPreferences;
	/**
	 * One editor shared by all save methods; each put is followed straight away by commit, so no
	 * change is left pending between calls.
	 */
	private android.content.SharedPreferences.Editor editor;

	public SharedPreferences(Context context){
		if(sharedPreferences == null){
			// MODE_PRIVATE keeps the file readable only by this app, and every instance built with
			// the same name works on the same file.
			sharedPreferences = context.getSharedPreferences("Lottery1",
					Context.MODE_PRIVATE);
			editor= sharedPreferences.edit();
		}
	}
	
	/**清除软件数据**/
	public void clear(){
		// Removes every key in the file, after which each read returns its default; for example,
		// readShockNum gives 50 and readAccountState gives "2".
		editor.clear().commit();
	}
	
	/**用户是否自动登陆**/
	public void saveAutoLogin(String autoLogin) {
		// commit writes synchronously on the calling thread, as does every save method in this
		// class.
		editor.putString("AutoLogin", autoLogin).commit();
	}
	public String readAutologin() {
		return sharedPreferences.getString("AutoLogin", "");
	}

	/**缓存用户的登录手机号码**/
	public void savePhone(String phone) {
		editor.putString("Phone",phone).commit();
	}
	public String readPhone() {
		return sharedPreferences.getString("Phone", "");
	}

	/**缓存用户的登录密码**/
	public void saveLoginPwd(String loginPwd) {
		editor.putString("loginPwd", loginPwd).commit();
	}
	public String readLoginPwd() {
		return sharedPreferences.getString("loginPwd", "");
	}

	/**缓存用户的id**/
	public void saveUserId(String userId) {
		editor.putString("userId", userId).commit();
	}
	public String readUserID() {
		// Returns "" when no id was saved or after clear().
		return sharedPreferences.getString("userId", "");
	}
	/**缓存Obd设备的id**/
	public void saveObdId(String obdId) {
		editor.putString("obdId", obdId).commit();
	}
	public String readObdID() {
		return sharedPreferences.getString("obdId", "");
	}

	/**缓存token**/
	public void saveToken(String token) {
		editor.putString("token", token).commit();
	}
	public String readToken() {
		return sharedPreferences.getString("token", "");
	}

	/**缓存用户的昵称**/
	public void saveNickName(String nickName) {
		editor.putString("nickName",nickName).commit();
	}
	public String readNickName() {
		return sharedPreferences.getString("nickName", "");
	}
	/**按类型缓存用户积分，默认为0**/
	public void saveUserIntegral(String integral,String type) {
		// The type is appended to form the key, so each type keeps its own value; for type "3" the
		// key is "userIntegral3".
		editor.putString("userIntegral"+type,integral).commit();
	}
	public String readUserIntegral(String type) {
		// A type that was never saved reads as "0", so a missing entry and a stored zero look the
		// same.
		return sharedPreferences.getString("userIntegral"+type,"0");
	}
	/**缓存用户的车牌号码**/
	public void savePlateNum(String plateNum) {
		editor.putString("plateNum", plateNum).commit();
	}
	public String readPlateNum() {
		return sharedPreferences.getString("plateNum","");
	}
	/**缓存车辆识别代码**/
	public void saveVincode(String vincode) {
		editor.putString("vincode", vincode).commit();
	}
	public String readVincode() {
		return sharedPreferences.getString("vincode","");
	}
	/**缓存用户头像的路径**/
	public void saveHeadPath(String headPath) {
		editor.putString("headPath", headPath).commit();
	}
	public String readHeadPath() {
		return sharedPreferences.getString("headPath", "");
	}
	/**缓存用户的驾驶证编号**/
	public void saveDriverNum(String driverNum) {
		editor.putString("driverNum",driverNum).commit();
	}
	public String readDriverNum() {
		return sharedPreferences.getString("driverNum","");
	}
	/**缓存用户的驾驶证的有效期**/
	public void saveDriverEffectiveDate(String driverEffectiveDate) {
		editor.putString("driverEffectiveDate",driverEffectiveDate).commit();
	}
	public String readDriverEffectiveDate() {
		return sharedPreferences.getString("driverEffectiveDate","");
	}
	/**缓存用户的驾驶年限**/
	public void saveDriverEffectiveYear(String driverEffectiveYear) {
		editor.putString("driverEffectiveYear",driverEffectiveYear).commit();
	}
	public String readDriverEffectiveYear() {
		return sharedPreferences.getString("driverEffectiveYear","");
	}
	/**缓存用户的性别**/
	public void saveSex(String sex) {
		editor.putString("sex",sex).commit();
	}
	public String readSex() {
		return sharedPreferences.getString("sex","");
	}
	/**缓存发动机号**/
	public void saveEngineCode(String engine_code) {
		editor.putString("engine_code",engine_code).commit();
	}
	public String readEngineCode() {
		return sharedPreferences.getString("engine_code","");
	}

	/**缓存震动临界值，默认为50**/
	public void saveShockNum(int shockNum) {
		editor.putInt("shockNum",shockNum).commit();
	}
	public int readShockNum() {
		// The default of 50 applies until saveShockNum stores a value; this is the only int entry
		// in the file.
		return sharedPreferences.getInt("shockNum",50);
	}
	/**缓存品牌**/
	public void savePP(String pp) {
		editor.putString("pp",pp).commit();
	}
	public String readPP() {
		return sharedPreferences.getString("pp","");
	}
	/**缓存车型**/
	public void saveCX(String cx) {
		editor.putString("cx",cx).commit();
	}
	public String readCX() {
		return sharedPreferences.getString("cx","");
	}
	/**缓存排量**/
	public void savePL(String pl) {
		editor.putString("pl",pl).commit();
	}
	public String readPL() {
		return sharedPreferences.getString("pl","");
	}
	/**缓存年款**/
	public void saveNK(String nk) {
		editor.putString("nk",nk).commit();
	}
	public String readNK() {
		return sharedPreferences.getString("nk","");
	}
	/**缓存变速箱**/
	public void saveBSX(String bsx) {
		editor.putString("bsx",bsx).commit();
	}
	public String readBSX() {
		return sharedPreferences.getString("bsx","");
	}
	/**缓存备注**/
	public void saveRemark(String remark) {
		editor.putString("remark",remark).commit();
	}
	public String readRemark() {
		return sharedPreferences.getString("remark","");
	}
	public void savePZ(String pz) {
		// Stores the value under key "pz" with an immediate commit.
		editor.putString("pz",pz).commit();
	}
	/**按类型缓存是否允许消息**/
	public void saveMessage(boolean msg,String type) {
		// Uses the same key scheme as the integral entries: type "a" gives key "msga", and a type
		// that was never saved reads as false.
		editor.putBoolean("msg"+type,msg).commit();
	}
	public boolean readMessage(String type) {
		return sharedPreferences.getBoolean("msg"+type,false);
	}

	/**缓存wifi名**/
	public void saveWIFI(String wifi) {
		editor.putString("wifi", wifi).commit();
	}
	public String readWIFI() {
		return sharedPreferences.getString("wifi", "");
	}

	/**缓存wifi密码**/
	public void saveWIFIPWD(String wifipwd) {
		editor.putString("wifipwd", wifipwd).commit();
	}
	public String readWIFIPWD() {
		return sharedPreferences.getString("wifipwd", "");
	}

	/**是否已阅读并同意隐私条款**/
	public void savePrivacy(boolean privacy) {
		editor.putBoolean("privacy", privacy).commit();
	}
	public boolean readPrivacy() {
		// Reads false until savePrivacy(true) has been committed, and again after clear().
		return sharedPreferences.getBoolean("privacy", false);
	}

	/**缓存freeway标记，默认为0**/
	public void saveFreeway(String freeway) {
		editor.putString("freeway", freeway).commit();
	}
	public String readFreeway() {
		return sharedPreferences.getString("freeway", "0");
	}
	/**缓存账户状态，默认为2**/
	public void saveAccountState(String flag) {
		editor.putString("accountState", flag).commit();
	}
	public String readAccountState() {
		// Unlike most entries, the account state defaults to "2" rather than an empty string.
		return sharedPreferences.getString("accountState", "2");
	}
	/**缓存保险标记，默认为0**/
	public void saveInsFlag(String flag) {
		editor.putString("insFlag", flag).commit();
	}
	public String readInsFlag() {
		return sharedPreferences.getString("insFlag", "0");
	}
	/**缓存分类id**/
	public void saveCategoryId(String categoryId) {
		editor.putString("categoryId",categoryId).commit();
	}
	public String readCategoryId() {
		return sharedPreferences.getString("categoryId","");
	}
	/**缓存车辆类型**/
	public void saveCarType(String carType) {
		editor.putString("carType",carType).commit();
	}
	public String readCarType() {
		return sharedPreferences.getString("carType","");
	}
	public void saveCJ(String cj) {
		editor.putString("cj",cj).commit();
	}
	public String readCJ() {
		// Returns "" until saveCJ stores a value under key "cj".
		return sharedPreferences.getString("cj","");
	}
	/**
	 * 保存车辆id
	 * */
	public void saveCarId(String carid) {
		editor.putString("carid", carid).commit();
	}
	public String readCarId() {
		return sharedPreferences.getString("carid", "");
	}
	/**
	 * 保存当前城市名称
	 * */
	public void saveCity(String city) {
		editor.putString("city", city).commit();
	}
	public String readCity() {
		return sharedPreferences.getString("city", "");
	}
	/**
	 * 保存当前城市code
	 * */
	public void saveCityCode(String city_code) {
		editor.putString("city_code", city_code).commit();
	}
	public String readCityCode() {
		return sharedPreferences.getString("city_code", "");
	}
	/**
	 * 保存分数
	 * */
	public void saveScore(String score) {
		editor.putString("score", score).commit();
	}
	public String readScore() {
		// Scores are stored as strings; a missing score reads as "" rather than "0", unlike the
		// integral entries.
		return sharedPreferences.getString("score", "");
	}

}
