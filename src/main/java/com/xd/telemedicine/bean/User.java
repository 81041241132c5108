/*
 * Holds one account profile, combining fields such as PatientName, DoctorID, DepartmentName,
 * Position and AVGGrade with identity, contact, login and statistics data in a single object. The
 * primitive int fields ID, Age, Sex, TotalDiagnose and TotalOrder read 0 until set, while Type
 * starts at -1 so that an unset type differs from 0. String fields read null until set. No method
 * validates or derives anything; each accessor reads or writes exactly one field.
 */
package com.xd.telemedicine.bean;

public class User {

    private String Address;
    private int Age;
    /**
     * AVGGrade is text and is not computed from TotalDiagnose, TotalOrder or any other field.
     */
    private String AVGGrade;
    /**
     * ID is an int while DoctorID is a String, so comparing them needs a conversion such as
     * String.valueOf(getID()).
     */
    private int ID;
    private String IDCard;
    private String PassWord;
    private String PatientName;
    private String PhoneNum;
    private String Photo;
    /**
     * Sex is an int code that reads 0 when never set, which looks the same as an explicit
     * setSex(0).
     */
    private int Sex;
    private int TotalDiagnose;
    private int TotalOrder;
    /**
     * Initialised to -1 so that getType() == -1 shows no type was set, though an explicit
     * setType(-1) looks the same.
     */
    private int Type = -1;
    private String DepartmentName;
    private String Position;
    private String Status;
    private String HospitalName;
    /**
     * DotorName and its accessors share this spelling; renaming getDotorName changes the JavaBean
     * property name dotorName derived from it.
     */
    private String DotorName;
    private String DoctorID;
    private String Disease;
    /**
     * MobileIMEI and LoginNotify are Strings with no format checks; each is stored exactly as
     * given.
     */
    private String MobileIMEI;
    private String LoginNotify;

    public String getLoginNotify() {
        return LoginNotify;
    }

    public void setLoginNotify(String loginNotify) {
        LoginNotify = loginNotify;
    }

    public String getMobileIMEI() {
        return MobileIMEI;
    }

    public void setMobileIMEI(String mobileIMEI) {
        MobileIMEI = mobileIMEI;
    }

    public String getDisease() {
        return Disease;
    }

    public void setDisease(String disease) {
        Disease = disease;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    public String getDotorName() {
        return DotorName;
    }

    public void setDotorName(String dotorName) {
        DotorName = dotorName;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getAVGGrade() {
        return AVGGrade;
    }

    public void setAVGGrade(String aVGGrade) {
        AVGGrade = aVGGrade;
    }

    public int getID() {
        return ID;
    }

    /**
     * The parameter iD follows the generated-accessor naming; it assigns the int ID field
     * directly, with no range check, so negative values are stored as given.
     */
    public void setID(int iD) {
        ID = iD;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String iDCard) {
        IDCard = iDCard;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getTotalOrder() {
        return TotalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        TotalOrder = totalOrder;
    }

    public int getTotalDiagnose() {
        return TotalDiagnose;
    }

    public void setTotalDiagnose(int totalDiagnose) {
        TotalDiagnose = totalDiagnose;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
