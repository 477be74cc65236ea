/*
 * Carries one person profile record as a plain data holder with a getter and setter per field and
 * no logic of its own. Most fields are typed Object, so they accept any value and a reader must
 * check the runtime type before use. userUid, userName, grade and mainPic are Strings. The three
 * totals are ints, evalAverage is a Float and languages is a list of strings. Any unset reference
 * field reads as null, while an unset int reads as zero.
 */
package com.bribetor.dest.model;

import java.util.List;

public class PlayThereBean {

    private String userUid;
    private String userName;
    /**
     * Object-typed fields keep whatever value is assigned, so code reading them has to test with
     * instanceof or convert before treating them as text or numbers.
     */
    private Object cardNumber;
    private Object sex;
    private Object nation;
    private Object birthday;
    private Object travelName;
    private Object mobilephone;
    private Object telephone;
    private Object guideCard;
    private Object certificateNumber;
    /**
     * grade is a String, not a number, so any ordering or arithmetic on it needs a parse first.
     */
    private String grade;
    private Object school;
    private Object education;
    private Object political;
    private Object joinDate;
    private Object workExperience;
    private Object adeptLine;
    private Object mail;
    private Object labels;
    private Object privacy;
    private Object introduction;
    /**
     * A Float wrapper, so it can be null; unboxing a null here into a float throws
     * NullPointerException.
     */
    private Float evalAverage;
    /**
     * The totals are primitive ints that start at zero, so a value never set cannot be told apart
     * from a real count of zero.
     */
    private int orderTotal;
    private int evalTotal;
    private int wellTotal;
    private Object destination;
    private String mainPic;
    private Object scenicNo;
    private Object isInterpreter;
    private Object pricePerDay;
    private Object eguideCard;
    /**
     * The getter hands back this same list, not a copy, so edits made by a caller change this
     * record.
     */
    private List<String> languages;

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Object cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getNation() {
        return nation;
    }

    public void setNation(Object nation) {
        this.nation = nation;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getTravelName() {
        return travelName;
    }

    public void setTravelName(Object travelName) {
        this.travelName = travelName;
    }

    public Object getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(Object mobilephone) {
        this.mobilephone = mobilephone;
    }

    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    public Object getGuideCard() {
        return guideCard;
    }

    public void setGuideCard(Object guideCard) {
        this.guideCard = guideCard;
    }

    public Object getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(Object certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Object getSchool() {
        return school;
    }

    public void setSchool(Object school) {
        this.school = school;
    }

    public Object getEducation() {
        return education;
    }

    public void setEducation(Object education) {
        this.education = education;
    }

    public Object getPolitical() {
        return political;
    }

    public void setPolitical(Object political) {
        this.political = political;
    }

    public Object getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Object joinDate) {
        this.joinDate = joinDate;
    }

    public Object getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(Object workExperience) {
        this.workExperience = workExperience;
    }

    public Object getAdeptLine() {
        return adeptLine;
    }

    public void setAdeptLine(Object adeptLine) {
        this.adeptLine = adeptLine;
    }

    public Object getMail() {
        return mail;
    }

    public void setMail(Object mail) {
        this.mail = mail;
    }

    public Object getLabels() {
        return labels;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public Object getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Object privacy) {
        this.privacy = privacy;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    /**
     * May return null; compare with null before doing math, for example before dividing or
     * formatting it.
     */
    public Float getEvalAverage() {
        return evalAverage;
    }

    public void setEvalAverage(Float evalAverage) {
        this.evalAverage = evalAverage;
    }

    /**
     * Returns zero when the count was never set, as with the other two totals.
     */
    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public int getEvalTotal() {
        return evalTotal;
    }

    public void setEvalTotal(int evalTotal) {
        this.evalTotal = evalTotal;
    }

    public int getWellTotal() {
        return wellTotal;
    }

    public void setWellTotal(int wellTotal) {
        this.wellTotal = wellTotal;
    }

    public Object getDestination() {
        return destination;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public Object getScenicNo() {
        return scenicNo;
    }

    public void setScenicNo(Object scenicNo) {
        this.scenicNo = scenicNo;
    }

    /**
     * Typed Object, so a yes/no flag may come back as a Boolean, a String or something else; check
     * its type before branching on it.
     */
    public Object getIsInterpreter() {
        return isInterpreter;
    }

    public void setIsInterpreter(Object isInterpreter) {
        this.isInterpreter = isInterpreter;
    }

    /**
     * Like the other Object fields, the price has no fixed type; convert it explicitly before
     * computing with it.
     */
    public Object getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(Object pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public Object getEguideCard() {
        return eguideCard;
    }

    public void setEguideCard(Object eguideCard) {
        this.eguideCard = eguideCard;
    }

    /**
     * Returns the stored list or null; callers iterating it need a null check first.
     */
    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }
}
